/*
 * Drives one tab of the home screen: a banner, a recommended row, a two-column TV grid, a list of
 * category sections and, on tab 0 only, a flipping strip of headlines. initView reads the tab
 * position, wires each RecyclerView to its adapter, sets up the banner and then calls initData,
 * which asks the presenter for the whole page and, on tab 0, fetches the headlines directly
 * through Retrofit. The presenter reports back through the IHomeContact.View callbacks, and
 * parserJson spreads a full result over the sections. Each category keeps a page counter that goes
 * up on every "change" request and goes back to 1 on pull-to-refresh. Pending requests are held in
 * callSet and toutiaoCall so that onDestroy can cancel them.
 */
package com.video.meng.guo.home.pageOne;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.video.meng.guo.Icontract.IHomeContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.NewBannerAdapter;
import com.video.meng.guo.adapter.TabItemMovieVerticalAdapter;
import com.video.meng.guo.adapter.TabItemTVAdapter;
import com.video.meng.guo.adapter.TabItemVideoCommonAdapter;
import com.video.meng.guo.app.Constants;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.HomeChangeInfoBean;
import com.video.meng.guo.bean.HomePageOneBean;
import com.video.meng.guo.bean.TVBean;
import com.video.meng.guo.bean.TabVideoBean;
import com.video.meng.guo.feedback.NeedFilmFeedBackActivity;
import com.video.meng.guo.home.toutiao.MoreToutiaoActivity;
import com.video.meng.guo.home.toutiao.ToutiaoDetailActivity;
import com.video.meng.guo.member.VIPMemberActivity;
import com.video.meng.guo.net.ApiService;
import com.video.meng.guo.net.entitys.ToutiaoListEntity;
import com.video.meng.guo.net.entitys.ToutiaoModel;
import com.video.meng.guo.presenter.HomePageOnePresenter;
import com.video.meng.guo.search.SiftingVideoActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.NetWorkUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.widget.TabHomeRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view side of the home contract: requests leave through fPresenter, and results come
 * back through the getData*CallBack methods, which fill the adapters created in initView.
 */
public class HomePageOneFragment extends BaseFragment implements IHomeContact.View {
    @BindView(R.id.refresh_layout_home)
    SmartRefreshLayout smartRefreshLayout;
    //轮播图
    @BindView(R.id.banner_view_pager_new)
    Banner newBanner;
    @BindView(R.id.fl_join_vip)
    FrameLayout flJoinVip;
    @BindView(R.id.fl_leave_msg_look_film)
    FrameLayout flLeaveMsgLookFilm;
    @BindView(R.id.tv_recommend_video)
    TextView tvRecommendVideo;
    @BindView(R.id.more_toutiao)
    ImageView moreToutiao;
    @BindView(R.id.recommend_recycler_view)
    TabHomeRecyclerView recommendRecyclerView;
    //最新看爽剧
    @BindView(R.id.fl_new_tv_play)
    FrameLayout flNewTvPlay;
    @BindView(R.id.tv_look_more_tv_play)
    TextView tvLookMoreTvPlay;
    @BindView(R.id.tv_play_recycler_view)
    RecyclerView tvPlayRecyclerView;
    @BindView(R.id.tv_home_more)
    TextView tvHomeMore;
    @BindView(R.id.frame_home_more)
    FrameLayout frameLayoutMore;
    //电影等其他板块
    @BindView(R.id.movie_recycler_view)
    RecyclerView movieRecyclerView;
    @BindView(R.id.imv_ad)
    ImageView imvAd;
    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.tv_home_change)
    TextView tvHomeChange;
    @BindView(R.id.frame_home_change)
    FrameLayout frameLayoutChange;
    @BindView(R.id.ll_home_change)
    LinearLayout llHomeChange;
    @BindView(R.id.ll_toutiao)
    LinearLayout llToutiao;
    @BindView(R.id.vf)
    ViewFlipper vf;

    private TabItemTVAdapter itemNewTVAdapter;
    private TabItemVideoCommonAdapter itemMovieAdapter;
    private TabItemMovieVerticalAdapter recommendMovieAdapter;
    private int screenWidth, screenHeight;//屏幕宽高
    /**
     * 0 selects the home layout, with the change row, the film-request entry and headlines; any
     * other value shows the VIP entry instead. The same value is passed to the section adapter and
     * the presenter.
     */
    private int typePosition = 0;//区别哪一种布局
    private Context mContext;

    /**
     * Holds the okhttp calls returned by the presenter so onDestroy can cancel them. It is created
     * in initView before initData runs, because initData adds to it.
     */
    private Set<Call> callSet;
    private retrofit2.Call<ToutiaoListEntity> toutiaoCall;
    private ArrayList<HomePageOneBean.BannerBean> bannerList = new ArrayList<>();
    /**
     * Defaults to 2 until a full load replaces it with the id of the server's TV block. The home
     * change and "more" buttons both use it.
     */
    private int tvId = 2;
    /**
     * Each counter is the next page to request for its category. It is used and then incremented,
     * so the first click asks for page 1 and the second for page 2, and a pull-to-refresh sets it
     * back to 1.
     */
    private int tvPage = 1;// 电视剧换一换
    private int moivePage = 1;// 电影换一换
    private int dongPage = 1;// 动漫换一换
    private int zongPage = 1;// 综艺换一换
    private String tvName = "电视剧";
    private String adUrl = "";
    private String adTitle = "";
    /**
     * The banner adapter is built on this exact list, so parserJson refills it in place instead of
     * replacing it.
     */
    private ArrayList<HomePageOneBean.BannerBean> mBannerList = new ArrayList<>();

    /**
     * The position goes into the arguments bundle under "position", and initView reads it back
     * from there.
     */
    public static Fragment newInstance(int position) {
        HomePageOneFragment fragment = new HomePageOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Missing arguments or a missing key leave the home layout (0).
            typePosition = getArguments().getInt("position", 0);
        }

        //獲取屏幕寬度
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();

        LogUtil.log_e("加载的布局：" + typePosition);
        if (typePosition == 0) {
            flJoinVip.setVisibility(View.GONE);
            llHomeChange.setVisibility(View.VISIBLE);
        } else {
            flJoinVip.setVisibility(View.VISIBLE);
            llHomeChange.setVisibility(View.GONE);
        }

        // Must exist before initData at the end of this method, which adds the presenter's call to
        // it.
        callSet = new HashSet<>();

        // Only pull-to-refresh is active; the page has no paging beyond the per-category change
        // buttons.
        smartRefreshLayout.setEnableLoadMore(false);
        //只推荐
        LinearLayoutManager smallManager = new LinearLayoutManager(getContext());
        smallManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecyclerView.setLayoutManager(smallManager);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        // The screen width is passed to the recommend and section adapters along with the context.
        recommendMovieAdapter = new TabItemMovieVerticalAdapter(getContext(), screenWidth);
        recommendRecyclerView.setAdapter(recommendMovieAdapter);
        //最新看爽剧
        GridLayoutManager newTVManager = new GridLayoutManager(getContext(), 2);
        tvPlayRecyclerView.setLayoutManager(newTVManager);
        tvPlayRecyclerView.setNestedScrollingEnabled(false);
        itemNewTVAdapter = new TabItemTVAdapter(getContext());
        tvPlayRecyclerView.setAdapter(itemNewTVAdapter);
        //其他板块
        LinearLayoutManager otherPlatesManager = new LinearLayoutManager(getContext());
        otherPlatesManager.setOrientation(LinearLayoutManager.VERTICAL);
        movieRecyclerView.setLayoutManager(otherPlatesManager);
        movieRecyclerView.setNestedScrollingEnabled(false);
        // This adapter also gets typePosition, so the section rows can differ between the home tab
        // and other tabs.
        itemMovieAdapter = new TabItemVideoCommonAdapter(getContext(), typePosition, screenWidth);
        movieRecyclerView.setAdapter(itemMovieAdapter);
        if (typePosition == 0) {
            flLeaveMsgLookFilm.setVisibility(View.VISIBLE);
        } else {
            flLeaveMsgLookFilm.setVisibility(View.GONE);
        }
        //banner
        newBanner
                .addBannerLifecycleObserver(getActivity())
                .setStartPosition(0)
                .setAdapter(new NewBannerAdapter(getActivity(), mBannerList))
                .isAutoLoop(true)
                .setLoopTime(5000)
                .setScrollTime(1200)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The cast holds because the banner adapter is fed only BannerBean items
                        // from mBannerList.
                        HomePageOneBean.BannerBean bean = (HomePageOneBean.BannerBean) data;
                        VideoPlayerActivity3.startPlayerAct(getActivity(),bean.getId());
                    }
                });

        // Runs last, once every adapter exists, because the success callbacks write straight into
        // them.
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initListener() {
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets all four change counters before reloading, so the next change click in
                // any category starts again at page 1.
                tvPage = 1;
                moivePage = 1;
                dongPage = 1;
                zongPage = 1;
                initData();
            }
        });

        // Clicks from the recommended row, the TV grid and the section videos all open the player
        // with the clicked item's id.
        recommendMovieAdapter.setOnItemClickListener((data, position) -> {
            toPlayerVideo(data.getId());
        });
        itemNewTVAdapter.setOnItemClickListener((data, position) -> {
            toPlayerVideo(data.getId());
        });
        //最新更新模块点击事件
        itemMovieAdapter.setOnVideoClickListener(new TabItemVideoCommonAdapter.OnVideoClickListener() {
            @Override
            public void onAdClick(String title, String url) {
                //跳转去外部浏览器链接
                Uri uri = Uri.parse(url);
                // Opens the ad's link with whatever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onLookMore(int typeId, String title) {
                SiftingVideoActivity.newInstance(getContext(), typeId, title);
            }

            @Override
            public void onVideoClick(int typeId, TabVideoBean.DataBean dataBean) {
                toPlayerVideo(dataBean.getId());
            }

            @Override
            public void onChangeClick(int typeId, String title) {
                // The section title picks which counter to use. Any title other than the three
                // listed falls to tvPage, which the home change button also uses. For example, two
                // "电影" clicks request pages 1 and 2, and moivePage ends at 3.
                if (title.equals("电影")) {
                    initChange(typeId, moivePage);
                    moivePage = moivePage + 1;
                } else if (title.equals("动漫")) {
                    initChange(typeId, dongPage);
                    dongPage = dongPage + 1;
                } else if (title.equals("综艺")) {
                    initChange(typeId, zongPage);
                    zongPage = zongPage + 1;
                } else {
                    initChange(typeId, tvPage);
                    tvPage = tvPage + 1;
                }
            }
        });
    }

    private void toPlayerVideo(int id) {
        VideoPlayerActivity3.startPlayerAct(context, id);
    }

    @Override
    protected BasePresenter createPresenter() {
        // initData and initChange send requests only when fPresenter is a HomePageOnePresenter;
        // otherwise nothing is issued and nothing is tracked.
        return HomePageOnePresenter.getInstance();
    }

    private void initData() {
        // The toast only informs the user: the request below is issued whether or not a network is
        // available.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showMsgToast(R.string.network_connect_fail);
        }
        Call urlCall = null;
        if (fPresenter instanceof HomePageOnePresenter) {
            //加载全部
            urlCall = ((HomePageOnePresenter) fPresenter).getHomeContentData(getContext(), typePosition, 1);
            callSet.add(urlCall);
        }

        // 首页添加头条数据
        if (typePosition == 0) {
            // Headlines are fetched only for the home tab, which is the only tab that shows the
            // strip.
            getToutiaoList();
        }
    }

    private void initChange(int typeid, int page) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showMsgToast(R.string.network_connect_fail);
        }
        Call urlCall = null;
        if (fPresenter instanceof HomePageOnePresenter) {
            // Fetches one page of a single category. The reply goes to
            // getDataChangeSuccessCallBack, which chooses the target section from the type id in
            // the data.
            urlCall = ((HomePageOnePresenter) fPresenter).getHomeContentChange(getContext(), typeid, page);
            callSet.add(urlCall);
        }
    }

    /**
     * 加载头条列表并放入滚动栏
     */
    private void getToutiaoList() {
        // Asks for the first page of 20 headlines and keeps the call so onDestroy can cancel it.
        toutiaoCall = ApiService.INSTANCE.getRetrofit().getToutiaoList(20, 1);
        toutiaoCall.enqueue(new Callback<ToutiaoListEntity>() {
            @Override
            public void onResponse(retrofit2.Call<ToutiaoListEntity> call, Response<ToutiaoListEntity> response) {
                ToutiaoListEntity entity = response.body();
                // A null body or a code other than API_OK is ignored, and onFailure does nothing,
                // so in those cases the flipper keeps whatever it already showed.
                if (entity != null && entity.getCode() == Constants.INSTANCE.getAPI_OK()) {
                    ArrayList<ToutiaoModel> list = entity.getData().getList();
                    vf.setFlipInterval(2000);
                    // Old headline views are removed before new ones are added, so a refresh does
                    // not duplicate the strip.
                    vf.removeAllViews();
                    for (ToutiaoModel model : list) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_toutiao, null);
                        TextView tvttxw = view.findViewById(R.id.tv_ttxw);
                        tvttxw.setText(model.getTitle());
                        vf.addView(view);
                        view.setOnClickListener(v -> {
                            Intent intent = new Intent(context, ToutiaoDetailActivity.class);
                            // Each view's listener captures its own model, so a tap opens the
                            // detail screen with that headline's id as the "ID" extra.
                            intent.putExtra("ID", model.getId());
                            startActivity(intent);
                        });
                    }
                    vf.startFlipping();
                    // The in and out animations are set after flipping starts, so they take effect
                    // from the next flip.
                    vf.setInAnimation(getContext(), R.anim.tt_in);
                    vf.setOutAnimation(getContext(), R.anim.tt_out);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ToutiaoListEntity> call, Throwable t) {

            }
        });
    }

    //失败的回调
    @Override
    public void getDataFailCallBack(String json) {
        // Stops the refresh spinner as failed; the string passed in is shown to the user as the
        // error message.
        smartRefreshLayout.finishRefresh(false);
        ToastUtil.showMsgToast(json);
    }

    @Override
    public void getDataChangeSuccessCallBack(String json) {
        LogUtil.log_e("换一换：" + json);
        // A success here needs code 1. A null bean, another code or an empty data list leaves both
        // sections as they were.
        HomeChangeInfoBean bean = new Gson().fromJson(json, HomeChangeInfoBean.class);
        if (bean != null && bean.getCode() == 1) {
            if (bean.getData().size() > 0){
                List<HomeChangeInfoBean.DataBean> data = bean.getData();
                // The first item's typeid decides the target: 2 goes to the TV grid and anything
                // else goes to the section list.
                if (data.get(0).getTypeid() == 2){
                    //最新看爽剧
                    ArrayList<TVBean.DataBean> dataBeans = new ArrayList<>() ;
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Each change item is copied field by field into a TVBean.DataBean because
                        // the TV adapter takes that type. Only id, img, msg, name, score and
                        // section are carried over.
                        TVBean.DataBean dataBean = new TVBean.DataBean();
                        dataBean.setId(bean.getData().get(i).getId());
                        dataBean.setImg(bean.getData().get(i).getImg());
                        dataBean.setMsg(bean.getData().get(i).getMsg());
                        dataBean.setName(bean.getData().get(i).getName());
                        dataBean.setScore(bean.getData().get(i).getScore());
                        dataBean.setSection(bean.getData().get(i).getSection());
                        dataBeans.add(dataBean) ;
                    }
                    // Replaces the whole TV grid with the new page.
                    itemNewTVAdapter.setAllDataList(dataBeans);
                }else {
                    // The raw change items go to the section adapter as a partial update rather
                    // than a full replacement.
                    itemMovieAdapter.setPartDataList(bean.getData());
                }
            }
        }
    }

    @Override
    public void getDataChangeFailCallBack(String message) {
        ToastUtil.showMsgToast(message);
    }

    @Override
    public void getDataSuccessCallBack(String json) {
        LogUtil.log_e("刷新数据：" + json);
        // The spinner is stopped as successful before parsing, so it stops even when the body
        // turns out to be empty.
        smartRefreshLayout.finishRefresh(true);
        HomePageOneBean bean = new Gson().fromJson(json, HomePageOneBean.class);
        // Gson returns null for an empty JSON string, which is reported here as "no data".
        if (bean == null) {
            ToastUtil.showMsgToast("暂无数据");
            return;
        }
        parserJson(bean);
    }

    /**
     * 解析json数据
     */
    private void parserJson(HomePageOneBean bean) {
        //轮播图
        if (bean.getSlide() != null && bean.getSlide().size() > 0) {
            //轮播图数据
            mBannerList.clear();
            // The banner is updated only when slides are present; a null or empty slide list keeps
            // the previous banner.
            mBannerList.addAll(bean.getSlide());
            newBanner.setDatas(mBannerList);
        }
        //只推荐
        if (bean.getHotvideo() != null && bean.getHotvideo().size() > 0) {
            // The headline strip is shown only on tab 0, and is hidden together with the
            // recommended row, so it disappears whenever hotvideo is empty, even on tab 0.
            llToutiao.setVisibility(typePosition == 0 ? View.VISIBLE : View.GONE);
            tvRecommendVideo.setVisibility(View.VISIBLE);
            recommendRecyclerView.setVisibility(View.VISIBLE);
            recommendMovieAdapter.setAllDataList(bean.getHotvideo());
        }else{
            llToutiao.setVisibility(View.GONE);
            tvRecommendVideo.setVisibility(View.GONE);
            recommendRecyclerView.setVisibility(View.GONE);
        }
        //电视剧最近更新
        if (bean.getTv() != null && bean.getTv().getData() != null && bean.getTv().getData().size() > 0) {
            flNewTvPlay.setVisibility(View.VISIBLE);
            tvPlayRecyclerView.setVisibility(View.VISIBLE);

            // Remembers which category the server sent as the TV block, so the change and "more"
            // buttons target that category and not the default 2.
            tvId = bean.getTv().getId();
            tvName = bean.getTv().getName();

            // The TV grid is filled from the full load here, and later replaced by typeid 2 change
            // results.
            itemNewTVAdapter.setAllDataList(bean.getTv().getData());
        } else {
            flNewTvPlay.setVisibility(View.GONE);
            tvPlayRecyclerView.setVisibility(View.GONE);
        }
        //其他模块
        if (bean.getVideo() != null && bean.getVideo().size() > 0) {
            movieRecyclerView.setVisibility(View.VISIBLE);
            //其他模块数据,过滤掉data为空的模块
            ArrayList<TabVideoBean> video = new ArrayList<>();
            // Sections with null or empty data are dropped. For example, three sections where one
            // has no data give the adapter two rows.
            for (TabVideoBean bean1 : bean.getVideo()) {
                if (bean1.getData() != null && bean1.getData().size() > 0) {
                    video.add(bean1);
                }
            }
            itemMovieAdapter.setAllDataList(video);
        } else {
            movieRecyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.fl_join_vip, R.id.fl_leave_msg_look_film, R.id.tv_home_change, R.id.frame_home_change, R.id.tv_home_more, R.id.frame_home_more
            , R.id.tv_look_more_tv_play, R.id.imv_ad, R.id.more_toutiao})
    public void onViewClicked(View view) {
        // Joining VIP and requesting a film both need a logged-in user; otherwise the login page
        // opens instead.
        switch (view.getId()) {
            case R.id.fl_join_vip:
                //加入vip
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), VIPMemberActivity.class);
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            case R.id.fl_leave_msg_look_film:
                //留言求片
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), NeedFilmFeedBackActivity.class);
                } else {
                    //代表没登录，需要提示并跳转到登录界面
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            case R.id.frame_home_change:
            case R.id.tv_home_change:
                // The home change button uses tvId with tvPage, the same counter the section
                // adapter's default branch advances.
                initChange(tvId, tvPage);
                tvPage = tvPage + 1;
                break;

            case R.id.frame_home_more:
            case R.id.tv_home_more:
                // Both "more" targets and the TV "look more" link open the filter screen for the
                // current TV category id and name.
                SiftingVideoActivity.newInstance(getContext(), tvId, tvName);
                break;

            case R.id.tv_look_more_tv_play:
                SiftingVideoActivity.newInstance(getContext(), tvId, tvName);
                break;

            //广告点击事件
            case R.id.imv_ad:
                CommonUtil.toWebPage(getContext(), adUrl);
                break;

            //更多头条
            case R.id.more_toutiao:
                // Opens the full headline list; single headlines open from the flipper items
                // instead.
                startToActivity(getActivity(), MoreToutiaoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every tracked presenter call before the fragment is destroyed. The null check
        // skips entries that the presenter returned as null.
        if (callSet != null) {
            for (Call call : callSet) {
                if (call != null) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
        // The headline request is cancelled as well, because it is kept outside callSet.
        if (toutiaoCall != null) {
            toutiaoCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_page_one;
    }
}
