/*
 * Shows one home-page category: an auto-looping banner, a horizontal strip of section titles and a
 * three-column grid of videos for the selected title. initView reads the category position from
 * the arguments, sets up the views and adapters, then asks the presenter for page 1 of that
 * category's content. Each returned Call is kept in callSet so onDestroy can cancel any that are
 * still running. On success, the JSON is parsed and parserJson fills the banner and builds
 * titleList and listMap. checkListByIndex then looks up a title's list in listMap and hands it to
 * the grid adapter. Pull-to-refresh repeats the request.
 */
package com.video.meng.guo.home.pageOne;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.video.meng.guo.Icontract.IHomeContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.NewBannerAdapter;
import com.video.meng.guo.adapter.TabItemChildVideoAdapter;
import com.video.meng.guo.adapter.TitleItemAdapter;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.CommonBean;
import com.video.meng.guo.bean.HomeChangeInfoBean;
import com.video.meng.guo.bean.HomePageOneBean;
import com.video.meng.guo.bean.TVBean;
import com.video.meng.guo.bean.TabVideoBean;
import com.video.meng.guo.presenter.HomeTypePresenter;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.NetWorkUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class HomeTypeFragment extends BaseFragment implements IHomeContact.View {
    /**
     * Set in onAttach and used by initView for the grid layout manager and adapter, so it relies
     * on onAttach having run first.
     */
    private Context mContext;

    @BindView(R.id.refresh_layout_home)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.banner_view_pager_new)
    Banner newBanner;      //轮播图
    @BindView(R.id.title_recycler_view)
    RecyclerView titleRecycler;      //标题列表
    @BindView(R.id.movie_recycler_view)
    RecyclerView recyclerView;   //数据列表
    private RecyclerView.RecycledViewPool pool;

    private int screenWidth, screenHeight;
    private TabItemChildVideoAdapter adapter;
    /**
     * Read back from the "position" argument and passed to both the presenter request and the grid
     * adapter.
     */
    private int typePosition = 0; // 加载的是哪个布局，即首页顶部“电影、电视剧”等 value

    private int tvId = 2;
    /**
     * All four counters are reset to 1 on each pull-to-refresh; initData itself always asks for
     * page 1.
     */
    private int tvPage = 1;
    private int moivePage = 1;
    private int dongPage = 1;
    private int zongPage = 1;
    private String tvName = "\u7535\u89c6\u5267";

    private String adUrl = "";
    private String adTitle = "";

    private ArrayList<HomePageOneBean.BannerBean> mBannerList = new ArrayList<>();
    private TitleItemAdapter titleAdapter;
    private ArrayList<CommonBean> titleList = new ArrayList<>();
    /**
     * Created in initView, so it is still null if the fragment is destroyed before initView runs;
     * onDestroy checks for this.
     */
    private Set<Call> callSet;
    /**
     * Keyed by section name, so two sections with the same name share one entry, and the later
     * section's list wins.
     */
    private Map<String, ArrayList<TabVideoBean.DataBean>> listMap = new HashMap<>();  // k-v 存储标题 对应的数据列表

    /**
     * The "position" key must match the one initView reads; without arguments, typePosition stays
     * 0.
     */
    public static Fragment newInstance(int typePosition) {
        HomeTypeFragment fragment = new HomeTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", typePosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            typePosition = getArguments().getInt("position", 0);
        }
        pool = new RecyclerView.RecycledViewPool();
        // The screen width is handed to the grid adapter.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        LogUtil.log_e("\u52a0\u8f7d\u7684\u5e03\u5c40\uff1a" + typePosition);
        callSet = new HashSet<>();

        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(getContext());
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(titleLayoutManager);
        titleAdapter = new TitleItemAdapter(getContext());
        titleRecycler.setAdapter(titleAdapter);

        // Only pull-to-refresh is enabled; the grid is filled from the data that is already
        // loaded, not paged in.
        smartRefresh.setEnableLoadMore(false);   //关闭LoadMore功能
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);    //设置列表布局管理器
        recyclerView.setHasFixedSize(true);    //RecyclerView 大小固定
        recyclerView.setRecycledViewPool(pool);
        // Keeps up to 200 off-screen grid cells attached to the RecyclerView instead of sending
        // them back to the pool for rebinding.
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setNestedScrollingEnabled(false);
        // Starts empty; checkListByIndex supplies its list after data arrives.
        adapter = new TabItemChildVideoAdapter(mContext, typePosition, screenWidth);
        recyclerView.setAdapter(adapter);

        //初始化新轮播图
        newBanner.addBannerLifecycleObserver(getActivity())
                .setStartPosition(0)
                .setAdapter(new NewBannerAdapter(getActivity(), mBannerList))
                .isAutoLoop(true) //设置自动轮播
                .setLoopTime(5000L) //自动轮播间隔时间
                .setScrollTime(1200)  //滑动动画时间
                .setIndicator(new CircleIndicator(getActivity()))  //设置点的样式
                .setIndicatorGravity(2);    //控制圆点位置
        // Banner items come from mBannerList, so the cast to BannerBean holds; the item's id opens
        // the player.
        newBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {   //处理点击事件
                HomePageOneBean.BannerBean bannerBean = (HomePageOneBean.BannerBean) data;
                VideoPlayerActivity3.startPlayerAct(getActivity(), bannerBean.getId());
            }
        });
        // Runs last, because the response callbacks write into the views and adapters set up
        // above.
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        if (callSet != null) {
            // Cancels requests still in flight so their callbacks do not touch views of a
            // destroyed fragment.
            for (Call call : callSet) {
                if (call != null) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the counters before reloading so the refresh starts again from the first
                // page.
                tvPage = 1;
                moivePage = 1;
                dongPage = 1;
                zongPage = 1;
                initData();
            }
        });
    }

    private void toPlayerVideo(int id) {
        VideoPlayerActivity3.startPlayerAct(context, id);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_type;
    }

    @Override
    protected BasePresenter createPresenter() {
        return HomeTypePresenter.getInstance();
    }

    private void initData() {
        // When offline, only a toast is shown; the request below is still sent and its failure
        // reaches getDataFailCallBack.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showMsgToast(R.string.network_connect_fail);
        }
        if (fPresenter instanceof HomeTypePresenter) {
            // Always requests page 1 of the current category; the Call is stored so onDestroy can
            // cancel it.
            Call call = ((HomeTypePresenter) fPresenter).getHomeContentData(getContext(), typePosition, 1);
            callSet.add(call);
        }
    }

    /**
     * Asks for a replacement batch for one type id and page; the answer arrives in
     * getDataChangeSuccessCallBack or getDataChangeFailCallBack.
     */
    private void initChange(int typeId, int changePage) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showMsgToast(R.string.network_connect_fail);
        }
        if (fPresenter instanceof HomeTypePresenter) {
            Call call = ((HomeTypePresenter) fPresenter).getHomeContentChange(
                    getContext(), typeId, changePage);
            callSet.add(call);
        }
    }

    @Override
    public void getDataFailCallBack(String strErrorMsg) {
        // Passing false stops the refresh header and marks the refresh as failed.
        smartRefresh.finishRefresh(false);
        ToastUtil.showMsgToast(strErrorMsg);
    }

    @Override
    public void getDataChangeSuccessCallBack(String json) {
        LogUtil.log_e("\u6362\u4e00\u6362\uff1a" + json);
        HomeChangeInfoBean infoBean = new Gson().fromJson(json, HomeChangeInfoBean.class);
        // Requires code 1 and at least one item; the first item's typeid picks the branch. For
        // example, typeid 2 copies id, img, msg, name, score and section of every item into a new
        // TVBean.DataBean.
        if (infoBean != null && infoBean.getCode() == 1 && infoBean.getData().size() > 0) {
            int typeId = infoBean.getData().get(0).getTypeid();
            switch (typeId) {
                case 2:
                    ArrayList<TVBean.DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < infoBean.getData().size(); i++) {
                        TVBean.DataBean dataBean = new TVBean.DataBean();
                        dataBean.setId(infoBean.getData().get(i).getId());
                        dataBean.setImg(infoBean.getData().get(i).getImg());
                        dataBean.setMsg(infoBean.getData().get(i).getMsg());
                        dataBean.setName(infoBean.getData().get(i).getName());
                        dataBean.setScore(infoBean.getData().get(i).getScore());
                        dataBean.setSection(infoBean.getData().get(i).getSection());
                        dataBeans.add(dataBean);
                    }
                    break;

            }
        }
    }

    @Override
    public void getDataChangeFailCallBack(String strErrorMsg) {
        ToastUtil.showMsgToast(strErrorMsg);
    }

    @Override
    public void getDataSuccessCallBack(String json) {
        LogUtil.log_e("\u5237\u65b0\u6570\u636e\uff1a" + json);
        // The refresh is ended before parsing, so the spinner stops even when the body holds no
        // data.
        smartRefresh.finishRefresh(true);
        HomePageOneBean homePageOneBean = new Gson().fromJson(json, HomePageOneBean.class);
        // Gson returns null for an empty body, which lands here.
        if (homePageOneBean == null) {
            ToastUtil.showMsgToast("\u6682\u65e0\u6570\u636e");
        } else {
            parserJson(homePageOneBean);
        }
    }

    private void parserJson(HomePageOneBean bean) {
        // 轮播图
        if (bean.getSlide() != null && bean.getSlide().size() > 0) {
            mBannerList.clear();
            mBannerList.addAll(bean.getSlide());
            newBanner.setDatas(mBannerList);
        }
        // 列表
        if (bean.getVideo() != null && bean.getVideo().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            titleList.clear();
            // Both are rebuilt together, so each title in titleList has its list in listMap.
            listMap.clear();
            for (TabVideoBean entity : bean.getVideo()) {
                CommonBean titleBean = new CommonBean();
                titleBean.setTitle(entity.getName());
                titleList.add(titleBean);
                listMap.put(entity.getName(), entity.getData());
                Log.e("\u8c03\u8bd5", "map\u6570\u636e\u5b58\u50a8. key = " + entity.getName() +
                        ", value = " + (entity.getData() == null ? "" : entity.getData().size()));
            }
            titleAdapter.setAllDataList(titleList);
            // Re-registered on every parse; a tap highlights the title and swaps the grid's list.
            titleAdapter.setOnItemClickListener((data, position) -> {
                titleAdapter.setCurrentPosition(position);
                checkListByIndex(position);
            });
            Log.e("\u8c03\u8bd5", "titleAdapter setAllDataList");
            // Shows the first section by default. For example, sections A with 6 items and B with
            // 9 give titles [A, B], and the grid shows A's 6 items.
            checkListByIndex(0);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void checkListByIndex(int index) {
        Log.e("\u8c03\u8bd5", "checkListByIndex index = " + index + ", titleList = "
                + (titleList == null ? "" : titleList.size()));
        // An empty title list or an index outside 0..size-1 clears the grid with null instead of
        // throwing.
        if (titleList != null && !titleList.isEmpty() && index > -1 && index < titleList.size()) {
            String title = titleList.get(index).getTitle();
            ArrayList<TabVideoBean.DataBean> dataBeans = listMap.get(title);
            Log.e("\u8c03\u8bd5", "map\u6570\u636e\u5b58\u50a8 \u83b7\u53d6 . key = " + title +
                    ", value = " + (dataBeans == null ? "" : dataBeans.size()));
            if (dataBeans != null) {
                adapter.setAllDataList(dataBeans);
                // Re-set on each switch; tapping a cell opens the player with that video's id.
                adapter.setOnItemClickListener((data, position1) -> {
                    toPlayerVideo(data.getId());
                });
            } else {
                adapter.setAllDataList(null);
            }
        } else {
            adapter.setAllDataList(null);
        }
    }
}
