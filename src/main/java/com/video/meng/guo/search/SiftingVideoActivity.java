/*
 * Shows a filterable video grid for one channel: the intent supplies the channel id and title, and
 * initView builds three horizontal filter rows and a three-column grid, fills the rows from cached
 * navigation JSON, then requests page one. Each filter tap stores the chosen region, type or year
 * (an empty string means no filter) and calls getVideoData(true), which cancels pending calls and
 * resets paging. Reaching the bottom of the scroll view calls getVideoData(false) for the next
 * page. The presenter answers through getDataSuccessCallBack or getDataFailCallBack, which read
 * the shared isRefresh, page and isLoading fields to decide whether to replace the grid, append to
 * it or roll back.
 */
package com.video.meng.guo.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.video.meng.guo.Icontract.ISearchContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.SiftTopContentAdapter;
import com.video.meng.guo.adapter.SiftingVideoAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.NavigationDataBean;
import com.video.meng.guo.bean.TabVideoBean;
import com.video.meng.guo.presenter.SiftingVideoPresenter;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * 描    述：影片类别的筛选
 */
public class SiftingVideoActivity extends BaseActivity implements ISearchContact.View{
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search)
    ImageView tvSearch;
    @BindView(R.id.area_recycler_view)
    RecyclerView areaRecyclerView;
    @BindView(R.id.year_recycler_view)
    RecyclerView yearRecyclerView;
    @BindView(R.id.type_recycler_view)
    RecyclerView typeRecyclerView;
    @BindView(R.id.video_recycler_view)
    RecyclerView videoRecyclerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * One instance of the same adapter class per filter row; their click listeners write type,
     * year and area respectively.
     */
    private SiftTopContentAdapter typeTopContentAdapter;
    private SiftTopContentAdapter yearTopContentAdapter;
    private SiftTopContentAdapter areaTopContentAdapter;
    private SiftingVideoAdapter itemMovieAdapter;

    /**
     * Read from the "position" extra; it selects the navigation entry in initData and is sent with
     * every request.
     */
    private int typeId = 1;//视频频道类型
    /**
     * Mode of the latest request, read by both callbacks: true replaces the grid contents, false
     * appends to them.
     */
    private boolean isRefresh = true;
    /**
     * Set while a request is pending; only load-more requests are skipped because of it, and a
     * refresh always goes through.
     */
    private boolean isLoading = false;
    /**
     * Cleared when a load-more returns an empty list; each refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * 1-based page number: a refresh sets it to 1, a load-more increments it before requesting,
     * and a failed load-more undoes the increment.
     */
    private int page = 1;
    /**
     * An empty string means the filter is not applied, which is what the 全部 entry and each row's
     * own label map to.
     */
    private String type = "";//类型名字 例如：动作
    private String area = "";//地区名字  例如：内地
    private String year = "";//年份名字 例如：2017

    /**
     * Holds the calls returned by the presenter so they can be cancelled.
     */
    private Set<Call> callSet;

    /**
     * Starts this screen; position becomes typeId, falling back to 1 when the extra is absent, and
     * title fills the header.
     */
    public static void newInstance(Context context, int position, String title) {
        Intent intent = new Intent(context, SiftingVideoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setStatusBarColor(this, R.color.color_title_bg);

        callSet = new HashSet<>();
        if (null != getIntent()) {
            typeId = getIntent().getIntExtra("position", 1);
            String title = getIntent().getStringExtra("title");
            tvTitle.setText(title);
        }

        //地区
        LinearLayoutManager areaLinearLayoutManager = new LinearLayoutManager(this);
        areaLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        areaRecyclerView.setLayoutManager(areaLinearLayoutManager);
        // Nested scrolling is turned off on every list so that the outer NestedScrollView does all
        // the scrolling; its scroll listener is what triggers paging.
        areaRecyclerView.setNestedScrollingEnabled(false);
        areaTopContentAdapter = new SiftTopContentAdapter(this);
        areaRecyclerView.setAdapter(areaTopContentAdapter);
        //类型
        LinearLayoutManager typeLinearLayoutManager = new LinearLayoutManager(this);
        typeLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecyclerView.setLayoutManager(typeLinearLayoutManager);
        typeRecyclerView.setNestedScrollingEnabled(false);
        typeTopContentAdapter = new SiftTopContentAdapter(this);
        typeRecyclerView.setAdapter(typeTopContentAdapter);
        //年份
        LinearLayoutManager yearLinearLayoutManager = new LinearLayoutManager(this);
        yearLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        yearRecyclerView.setLayoutManager(yearLinearLayoutManager);
        yearRecyclerView.setNestedScrollingEnabled(false);
        yearTopContentAdapter = new SiftTopContentAdapter(this);
        yearRecyclerView.setAdapter(yearTopContentAdapter);
        //视频列表
        GridLayoutManager movieGridLayoutManager = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(movieGridLayoutManager);
        videoRecyclerView.setNestedScrollingEnabled(false);
        itemMovieAdapter = new SiftingVideoAdapter(this, typeId);
        videoRecyclerView.setAdapter(itemMovieAdapter);

        // The filter rows are filled first, then page one is requested with all three filters
        // empty.
        initData();
        getVideoData(true);
    }

    /**
     * 动态绑定 分类描述数据
     */
    private void initData() {

        // The navigation JSON is a list of channels, each holding named filter groups; the channel
        // whose id equals typeId supplies the chips, and when none matches, all three rows are
        // left without data.
        String navigationData = CommonUtil.getNavigationData(this);
        Type type1 = new TypeToken<List<NavigationDataBean>>() {
        }.getType();
        List<NavigationDataBean> navigationDataBeanList = new Gson().fromJson(navigationData, type1);

        NavigationDataBean bean = null;
        for (NavigationDataBean dataBean : navigationDataBeanList) {
            if (dataBean.getId() == typeId) {
                bean = dataBean;
                break;
            }
        }

        if (bean != null) {
            //根据接口数据的数据去过滤填充
            List<NavigationDataBean.MsgBean> msgBeans = bean.getMsg();
            for (NavigationDataBean.MsgBean msgBean : msgBeans) {
                // Groups are matched by name: the "type" and "area" rows are hidden when their
                // list is null or empty, while the "year" list is handed over as is and its
                // visibility is left unchanged.
                if (StringUtils.equals(msgBean.getName(), "type")) {
                    if (null != msgBean.getData() && msgBean.getData().size() > 0) {
                        typeRecyclerView.setVisibility(View.VISIBLE);
                        typeTopContentAdapter.setAllDataList(msgBean.getData());
                    } else {
                        typeRecyclerView.setVisibility(View.GONE);
                    }
                } else if (StringUtils.equals(msgBean.getName(), "area")) {
                    if (null != msgBean.getData() && msgBean.getData().size() > 0) {
                        areaRecyclerView.setVisibility(View.VISIBLE);
                        areaTopContentAdapter.setAllDataList(msgBean.getData());
                    } else {
                        areaRecyclerView.setVisibility(View.GONE);
                    }
                } else if (StringUtils.equals(msgBean.getName(), "year")) {
                    yearTopContentAdapter.setAllDataList(msgBean.getData());
                }
            }
        }

    }

    /**
     *
     * @param isRefresh         是否为下拉请求
     */
    private void getVideoData(boolean isRefresh) {
        // A load-more is dropped while another request is pending, but a refresh never is; for
        // example, two bottom-scroll events in a row produce a single page-2 request.
        if (!isRefresh && isLoading) {
            return;
        }

        this.isRefresh = isRefresh;
        // Cancelling every earlier call before starting the new one leaves only the request for
        // the latest filter combination running.
        if (this.isRefresh) {
            for (Call call : callSet) {
                if (null != call) {
                    call.cancel();
                }
            }
            callSet.clear();
            page = 1;
            hasMore = true;
        } else {
            // The page is advanced before the request, and getDataFailCallBack steps it back if
            // the request fails.
            page++;
        }

        // When the presenter is not of this type, no request is made and isLoading stays
        // unchanged.
        if (iPresenter instanceof SiftingVideoPresenter) {
            isLoading = true;
            Call call = ((SiftingVideoPresenter) iPresenter).getSiftingData(this, typeId, page, type, area, year);
            // Every call is kept until onDestroy or the next refresh so that requests still in
            // flight can be cancelled there.
            callSet.add(call);
        }
    }

    @Override
    public void initListener() {

        //滑动监听
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断是否滑到最底部分
                View childAtView = v.getChildAt(0);
                int childAtHeight = childAtView.getMeasuredHeight();
                int scrollViewHeight = v.getMeasuredHeight();
                // The bottom is reached when the scroll offset equals the content height minus the
                // viewport height; for example, 3000 px of content in an 1800 px view fires at
                // scrollY 1200.
                if (scrollY == (childAtHeight - scrollViewHeight)) {
                    // Once hasMore is false, each further bottom hit only shows the end-of-data
                    // toast again.
                    if (hasMore) {
                        getVideoData(false);
                    } else {
                        setLoadMoreIsLastPage();
                    }
                }
            }
        });

        //地区点击
        areaTopContentAdapter.setOnItemClickListener((value, position) -> {
            // The highlight moves to the tapped chip, and the 全部 entry or the row label 地区 clears
            // the region filter before the list is reloaded from page 1.
            areaTopContentAdapter.setCurrentPosition(position);
            area = "全部".equals(value) || "地区".equals(value) ? "" : value;
            getVideoData(true);
        });

        //类型点击
        typeTopContentAdapter.setOnItemClickListener((value, position) -> {
            typeTopContentAdapter.setCurrentPosition(position);
            // Same mapping as the region row, with 类型 as the row label.
            type = "全部".equals(value) || "类型".equals(value) ? "" : value;
            getVideoData(true);
        });

        //年份点击
        yearTopContentAdapter.setOnItemClickListener((value, position) -> {
            yearTopContentAdapter.setCurrentPosition(position);
            // Same mapping, with 年份 as the row label.
            year = "全部".equals(value) || "年份".equals(value) ? "" : value;
            getVideoData(true);
        });

        //具体视频点击
        itemMovieAdapter.setOnItemClickListener((value, position) -> {
            // Opens the player with the tapped video's id.
            VideoPlayerActivity3.startPlayerAct(SiftingVideoActivity.this ,value.getId());
        });
    }

    /**
     * 设置加载更多是最后一页数据了
     */
    private void setLoadMoreIsLastPage() {
        // Stops load-more until the next refresh sets hasMore back to true.
        hasMore = false;
        ToastUtil.showMsgToast("没有数据了");
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is the shared instance returned by getInstance.
        return SiftingVideoPresenter.getInstance();
    }

    @Override
    public void getDataFailCallBack(String errorMessage) {
        isLoading = false;
        // Undoes the increment from getVideoData for a failed load-more so the same page is
        // requested next time; page 1 is never decremented.
        if (!isRefresh && page > 1) {
            page--;
        }
        ToastUtil.showMsgToast(errorMessage);
    }

    @Override
    public void getDataSuccessCallBack(String result) {
        isLoading = false;
        try {
            // The result is parsed as a bare JSON array of video items.
            Type type = new TypeToken<ArrayList<TabVideoBean.DataBean>>() {
            }.getType();
            ArrayList<TabVideoBean.DataBean> dataList = new Gson().fromJson(result, type);
            if (null != dataList && dataList.size() > 0) {
                if (isRefresh) {
                    itemMovieAdapter.setAllDataList(dataList);
                } else {
                    itemMovieAdapter.addAllDataList(dataList);
                }
            } else {
                // With an empty or null result, a refresh clears the grid and shows a no-data
                // toast, while a load-more marks the last page.
                if (isRefresh) {
                    ToastUtil.showMsgToast("暂无此条件的数据");
                    itemMovieAdapter.clearData();
                } else {
                    setLoadMoreIsLastPage();
                }
            }

        } catch (Exception e) {
            // Parse errors are only printed; isLoading has already been cleared, so later requests
            // are not blocked.
            e.printStackTrace();
        }
    }

    @Override
    public int getView() {
        return R.layout.activity_sifting_video;
    }

    @OnClick({R.id.imv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_search:
                startToActivity(this, SearchVideoActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // callSet is null only if initView never ran.
        if (null != callSet) {
            for (Call call : callSet) {
                if (null != call) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
    }
}
