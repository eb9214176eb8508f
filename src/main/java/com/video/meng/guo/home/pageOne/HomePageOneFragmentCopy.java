/*
 * Builds a home tab page with a pull-to-refresh layout, two banner carousels and three video
 * lists, then fills them from a home-content request made through the presenter and a headline
 * list fetched with Retrofit. initView reads the tab position, creates the adapters, the banner
 * handler and the call set, then starts the first load; initListener dereferences those adapters,
 * so it relies on initView having run first. Results come back through getDataSuccessCallBack,
 * which ends the refresh spinner and hands the parsed bean to parserJson to show or hide each
 * section. Tracked OkHttp calls and the banner's delayed messages are both released in onDestroy.
 */
package com.video.meng.guo.home.pageOne;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.video.meng.guo.Icontract.IHomeContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.NewBannerAdapter;
import com.video.meng.guo.adapter.TabHomeBannerAdapter;
import com.video.meng.guo.adapter.TabItemMovieVerticalAdapter;
import com.video.meng.guo.adapter.TabItemTVAdapter;
import com.video.meng.guo.adapter.TabItemVideoCommonAdapter;
import com.video.meng.guo.app.Constants;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.AdvertBean;
import com.video.meng.guo.bean.AdvertListBean;
import com.video.meng.guo.bean.HomePageOneBean;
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
import com.video.meng.guo.utils.DataUtil;
import com.video.meng.guo.utils.DimenUtil;
import com.video.meng.guo.utils.ImageDownLoader;
import com.video.meng.guo.utils.NetWorkUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.widget.TabBannerViewPager;
import com.video.meng.guo.widget.TabHomeRecyclerView;
import com.video.meng.library.ptr.PtrFrameLayout;
import com.video.meng.library.ptr.PtrHandler;
import com.video.meng.library.ptr.header.MaterialHeader;
import com.video.meng.library.widget.JudgeNestedScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import retrofit2.Response;

/*
首页总布局
 */
public class HomePageOneFragmentCopy extends BaseFragment implements IHomeContact.View {
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.nested_scroll_view)
    JudgeNestedScrollView nestedScrollView;
    @BindView(R.id.fl_view_pager)
    FrameLayout flViewPager;
    /**
     * Advanced every five seconds by BannerHandler, and asked through isCanRefresh whether a
     * pull-to-refresh may start.
     */
    @BindView(R.id.banner_view_pager)
    TabBannerViewPager bannerViewPager;
    /**
     * A second carousel, configured in parserJson from the same slide list as bannerViewPager.
     */
    @BindView(R.id.banner_view_pager_new)
    Banner newBanner;
    @BindView(R.id.recommend_recycler_view)
    TabHomeRecyclerView recommendRecyclerView;
    @BindView(R.id.tv_play_recycler_view)
    RecyclerView tvPlayRecyclerView;
    @BindView(R.id.movie_recycler_view)
    RecyclerView movieRecyclerView;

    @BindView(R.id.fl_leave_msg_look_film)
    FrameLayout flLeaveMsgLookFilm;
    @BindView(R.id.fl_join_vip)
    FrameLayout flJoinVip;
    @BindView(R.id.fl_new_tv_play)
    FrameLayout flNewTvPlay;
    @BindView(R.id.tv_look_more_tv_play)
    TextView tvLookMoreTvPlay;
    @BindView(R.id.tv_recommend_video)
    TextView tvRecommendVideo;
    @BindView(R.id.ll_toutiao)
    LinearLayout llToutiao;
    @BindView(R.id.more_toutiao)
    ImageView moreToutiao;
    @BindView(R.id.vf)
    ViewFlipper vf;
     @BindView(R.id.ll_ad)
     LinearLayout llAd;
     @BindView(R.id.imv_ad)
     ImageView imvAd;
     @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    /**
     * 头部轮播图的适配器
     */
    private TabHomeBannerAdapter tabHomeBannerAdapter;
    /**
     * 页面一二级菜单->推荐电影视频适配器
     */
    private TabItemMovieVerticalAdapter recommendMovieAdapter;
    /**
     * 页面一二级菜单->最新上映适配器
     */
    private TabItemTVAdapter itemNewTVAdapter;
    /**
     * 页面一二级菜单->电影一级菜单下的各种视频列表-该菜单指->剧情、科幻、爱情等
     */
    private TabItemVideoCommonAdapter itemMovieAdapter;


    /**
     * Created in initView; its pending messages drive the banner auto-scroll loop and are removed
     * in onDestroy.
     */
    private BannerHandler bannerHandler;
    /**
     * Handed to TabHomeBannerAdapter at construction; new slides reach the adapter through
     * setAllBannerList, not by adding to this list.
     */
    private ArrayList<HomePageOneBean.BannerBean> bannerList = new ArrayList<>();

    /**
     * 首页菜单的位置
     */
    private int typePosition = 0;
     /**
      * OkHttp calls started by initData and getPlayAd, kept so onDestroy can cancel them. The
      * Retrofit headline request is not stored here; its callback checks getContext and vf before
      * touching views.
      */
     private Set<Call> callSet;
    /**
     * Defaults passed by the "look more" TV link until parserJson replaces them with the server's
     * TV section id and name.
     */
    private int tvId=2;
    private String tvName="电视剧";
    /**
     * 创建实例
     *
     * @param position 位置
     * @return fragment
     */
    public static Fragment newInstance(int position) {
        // The position stored under "position" is read back in initView, which defaults to 0 when
        // arguments are absent.
        HomePageOneFragmentCopy fragment = new HomePageOneFragmentCopy();
        Bundle b = new Bundle();
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_page_one;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            typePosition = getArguments().getInt("position", 0);
        }
        // Position 0 hides the VIP entry and shows the leave-a-message panel below; every other
        // position does the reverse.
        if (typePosition == 0) {
            flJoinVip.setVisibility(View.GONE);
        } else {
            flJoinVip.setVisibility(View.VISIBLE);
        }
        // The handler and call set must exist before initData runs at the end of this method,
        // because initData adds calls to callSet.
        bannerHandler = new BannerHandler(this);
        callSet = new HashSet<>();
        MaterialHeader header = new MaterialHeader(getContext());
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        // The banner frame is half as tall as the screen is wide, e.g. a 1080-pixel-wide screen
        // gives a 1080 x 540 frame.
        int width = DimenUtil.getScreenWidth();
       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width / 2);
        flViewPager.setLayoutParams(params);
        tabHomeBannerAdapter = new TabHomeBannerAdapter(getContext(), bannerList);
        bannerViewPager.setAdapter(tabHomeBannerAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off on each inner list so the outer JudgeNestedScrollView
        // does the vertical scrolling.
        recommendRecyclerView.setNestedScrollingEnabled(false);
        recommendMovieAdapter = new TabItemMovieVerticalAdapter(getContext(), 0);
        recommendRecyclerView.setAdapter(recommendMovieAdapter);

        // The newest-TV list is laid out as a two-column grid.
        GridLayoutManager managerTV = new GridLayoutManager(getContext(), 2);
        tvPlayRecyclerView.setLayoutManager(managerTV);
        tvPlayRecyclerView.setNestedScrollingEnabled(false);
        itemNewTVAdapter = new TabItemTVAdapter(getContext());
        tvPlayRecyclerView.setAdapter(itemNewTVAdapter);

        LinearLayoutManager managerMovie = new LinearLayoutManager(getContext());
        managerMovie.setOrientation(LinearLayoutManager.VERTICAL);
        movieRecyclerView.setLayoutManager(managerMovie);
        movieRecyclerView.setNestedScrollingEnabled(false);
        // The category adapter receives typePosition, so each tab's list is built for that tab.
        itemMovieAdapter = new TabItemVideoCommonAdapter(getContext(), typePosition, 0);
        movieRecyclerView.setAdapter(itemMovieAdapter);
        if (typePosition == 0) {
            flLeaveMsgLookFilm.setVisibility(View.VISIBLE);
        } else {
            flLeaveMsgLookFilm.setVisibility(View.GONE);
        }
        // The first load starts only after all views and adapters have been set up.
        initData();
    }
private  Context mContext;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /*
           播放下面的广告
            */
    private String adUrl = "", adTitle = "";

    /**
     * Requests adverts of type "index_type" through DataUtil and shows the first entry's title and
     * image in the ad strip, or hides the strip when the response has no data.
     */
    private void getPlayAd() {
        Call call = DataUtil.getAdvert(getContext(), "index_type", new DataUtil.OnRequestListener() {
            @Override
            public void onSuccess(String jsonStr) {
                AdvertListBean bean = new Gson().fromJson(jsonStr, AdvertListBean.class);
                if (bean != null && bean.getData() != null) {
                    // Only the first element of the data list is displayed.
                    AdvertBean.AdBean adBean = (AdvertBean.AdBean) bean.getData().get(0);
                    llAd.setVisibility(View.VISIBLE);
                    adUrl = adBean.getUrl();
                    adTitle = adBean.getTitle();
                    tvAdTitle.setText(adBean.getTitle());
                    // The image is loaded only when its URL is not blank and the fragment still
                    // has a context, since Glide needs one.
                    if (!StringUtils.isNullOrBlank(adBean.getImg()) && getContext() != null) {
                        Glide.with(getContext()).load(adBean.getImg()).fitCenter().dontAnimate().into(imvAd);
                    }
                } else {
                    llAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
        // Stored so onDestroy can cancel the request if the fragment goes away first.
        callSet.add(call);
    }

    @Override
    protected void initListener() {
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Refresh is declined whenever the banner pager or the horizontal recommend list
                // reports it cannot refresh. Otherwise it is allowed only when the outer scroll
                // view is at the very top (scrollY 0), so pulling mid-page scrolls the content
                // instead.
                if (bannerViewPager != null && !bannerViewPager.isCanRefresh()) {
                    return false;
                }
                if (recommendRecyclerView != null && !recommendRecyclerView.isCanRefresh()) {
                    return false;
                }
                return nestedScrollView.getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh reloads both the home content and the headlines; the spinner is
                // stopped later by stopLoadData in the presenter callbacks.
                initData();
            }
        });
        // Clicks on the banner, hot, TV and category items all open the player with the clicked
        // item's id.
        tabHomeBannerAdapter.setOnItemClickListener((bean, position) -> toPlayerVideo(bean.getId()));
        recommendMovieAdapter.setOnItemClickListener((bean, position) -> toPlayerVideo(bean.getId()));
        itemNewTVAdapter.setOnItemClickListener((bean, position) -> toPlayerVideo(bean.getId()));
        itemMovieAdapter.setOnVideoClickListener(new TabItemVideoCommonAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int id, TabVideoBean.DataBean bean) {
                toPlayerVideo(bean.getId());
            }

            @Override
            public void onLookMore(int type, String from) {
                // Opens the filtered list screen with the category type and label supplied by the
                // adapter.
                SiftingVideoActivity.newInstance(getContext(), type, from);
            }

            @Override
            public void onChangeClick(int id, String from) {
            }

            @Override
            public void onAdClick(String from, String url) {
                // 该广告链接交给外部浏览器打开，其余在应用内网页打开
                if(url.equals("https://promo.example/link")){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                    CommonUtil.toWebPage(getContext(), url);
                }
            }
        });
    }

    /*
    跳转到播放界面
     */
    private void toPlayerVideo(int id){
        // Uses the inherited context field, not mContext or getContext().
        VideoPlayerActivity3.startPlayerAct(context,id);
    }

    /**
     * Static, holding only a WeakReference, so queued messages do not keep a destroyed fragment
     * reachable. Each message moves the pager forward one page and schedules the next in 5000 ms,
     * forming a loop that runs until its messages are removed.
     */
    static class BannerHandler extends Handler {
        private WeakReference<HomePageOneFragmentCopy> reference;

        private BannerHandler(HomePageOneFragmentCopy fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Once the fragment has been collected, the message is dropped and no follow-up is
            // scheduled, which ends the loop.
            if (reference == null || reference.get() == null) {
                return;
            }
            HomePageOneFragmentCopy fragment = reference.get();
            int current = fragment.bannerViewPager.getCurrentItem();
            fragment.bannerViewPager.setCurrentItem(current + 1);
            sendEmptyMessageDelayed(0, 5000);
        }
    }


    /**
     * Ends the pull-to-refresh animation; ptrLayout is null-checked before use.
     */
    private void stopLoadData() {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is a shared singleton obtained from getInstance, not a new instance per
        // fragment.
        return HomePageOnePresenter.getInstance();
    }

    private void initData() {
        // With no network only a toast is shown; the requests below are still sent.
        if (!NetWorkUtil.isNetworkAvailable(context)){
            ToastUtil.showMsgToast(R.string.network_connect_fail);
        }
        if (fPresenter instanceof HomePageOnePresenter) {
            // Requests page 1 of this tab's content; the result arrives through
            // getDataSuccessCallBack or getDataFailCallBack.
            Call call = ((HomePageOnePresenter) fPresenter).getHomeContentData(getContext(), typePosition, 1);
            callSet.add(call);
        }
        getToutiaoList();
    }

    private void getToutiaoList() {
        //新动态
        ApiService.INSTANCE.getRetrofit().getToutiaoList(20, 1).enqueue(new retrofit2.Callback<ToutiaoListEntity>() {
            @Override
            public void onResponse(retrofit2.Call<ToutiaoListEntity> call, Response<ToutiaoListEntity> response) {
                // The response can arrive after the fragment detaches or its views are gone, so
                // nothing is touched then.
                if (getContext() == null || vf == null) {
                    return;
                }
                ToutiaoListEntity ttModel = response.body();
                // Headlines are shown only when the body is present and its code equals API_OK;
                // any other result leaves the current flipper as it is.
                if (ttModel != null && ttModel.getCode() == Constants.INSTANCE.getAPI_OK()) {
                    ArrayList<ToutiaoModel> toutiaoModels = ttModel.getData().getList();
                    vf.setFlipInterval(2000);//2秒更新一条头条新闻
                    // Old headlines are cleared first so repeated refreshes do not pile up
                    // duplicates.
                    vf.removeAllViews(); //刷新时先清除旧的头条
                    for (ToutiaoModel model : toutiaoModels) {
                        View dynamic = LayoutInflater.from(getContext()).inflate(R.layout.layout_toutiao, null);
                        TextView content = (TextView) dynamic.findViewById(R.id.tv_ttxw);
                        content.setText(model.getTitle());
                        vf.addView(dynamic); //每添加一个数据则循环切换一个图片

                        // Each headline view opens the detail screen with its model's id under the
                        // extra key "ID".
                        dynamic.setOnClickListener(v -> {
                            Intent intent = new Intent(context, ToutiaoDetailActivity.class);
                            intent.putExtra("ID", model.getId());
                            startActivity(intent);
                        });
                    }
                    vf.startFlipping(); //设置开始轮播
                    vf.setInAnimation(getContext(), R.anim.tt_in); //设置图片切换动画，前者为进入时对应的动画
                    vf.setOutAnimation(getContext(), R.anim.tt_out); //后者为下一张图片进入时刚开始的动画，如果以上没有提供则不会有动画效果，切换看起来会很显的突兀
            }

            }

            @Override
            public void onFailure(retrofit2.Call<ToutiaoListEntity> call, Throwable t) {

            }
        });
    }

    @Override
    public void getDataSuccessCallBack(String jsonStr) {
        // The spinner is stopped before parsing, so it also ends when the bean turns out to be
        // null.
        stopLoadData();
        HomePageOneBean bean = new Gson().fromJson(jsonStr, HomePageOneBean.class);
        // A null parse result shows a no-data toast and leaves every section as it was.
        if (bean == null) {
            ToastUtil.showMsgToast("暂无数据");
            return;
        }
        parserJson(bean);
    }

    @Override
    public void getDataChangeSuccessCallBack(String jsonStr) {
    }

    @Override
    public void getDataFailCallBack(String msg) {
        stopLoadData();
        ToastUtil.showMsgToast(msg);
    }

    @Override
    public void getDataChangeFailCallBack(String msg) {

    }

    private void parserJson(HomePageOneBean bean) {
        // Slides are only applied when the list is non-empty; each slide image is passed to
        // ImageDownLoader before both carousels receive the list.
        if (bean.getSlide() != null && bean.getSlide().size() > 0) {
            for (HomePageOneBean.BannerBean banner : bean.getSlide()) {
                ImageDownLoader.getInstance().bindBitmap(banner.getImg());
            }
            tabHomeBannerAdapter.setAllBannerList(bean.getSlide());
            // The new carousel follows the activity's lifecycle, scrolls for 1200 ms, uses a
            // corner radius of 10 and a circle indicator; a click casts the item back to
            // BannerBean and opens the player with its id.
            newBanner.addBannerLifecycleObserver(getActivity())
                    .setAdapter(new NewBannerAdapter(getActivity(), bean.getSlide()))
                    .setScrollTime(1200)
                    .setBannerRound(10)
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setIndicatorGravity(2)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            HomePageOneBean.BannerBean newBean = (HomePageOneBean.BannerBean) data;
                            VideoPlayerActivity3.startPlayerAct(getActivity(),newBean.getId());
                        }
                    }).start();

            // Auto-advance runs only with more than one slide. Old messages are removed first so
            // repeated refreshes keep a single loop: without this, two refreshes would run two
            // chains and move the pager twice in each 5-second period.
            if (bean.getSlide().size() > 1) {
                bannerHandler.removeMessages(0);
                bannerHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }

        // The hot-video result also shows or hides the headline strip, llToutiao, together with
        // its own title and list.
        if (bean.getHotvideo() != null && bean.getHotvideo().size() > 0) {
            llToutiao.setVisibility(View.VISIBLE);
            tvRecommendVideo.setVisibility(View.VISIBLE);
            recommendRecyclerView.setVisibility(View.VISIBLE);
            recommendMovieAdapter.setAllDataList(bean.getHotvideo());
        } else {
            llToutiao.setVisibility(View.GONE);
            tvRecommendVideo.setVisibility(View.GONE);
            recommendRecyclerView.setVisibility(View.GONE);
        }

        // The TV section needs a non-empty data list; its id and name then replace the defaults
        // used by the "look more" TV link.
        if (bean.getTv() != null && bean.getTv().getData() != null && bean.getTv().getData().size() > 0) {
            flNewTvPlay.setVisibility(View.VISIBLE);
            tvPlayRecyclerView.setVisibility(View.VISIBLE);
            tvId=bean.getTv().getId();
            tvName=bean.getTv().getName();
            itemNewTVAdapter.setAllDataList(bean.getTv().getData());
        } else {
            flNewTvPlay.setVisibility(View.GONE);
            tvPlayRecyclerView.setVisibility(View.GONE);
        }

        // Categories with null or empty data are filtered out, e.g. three categories where one is
        // empty give the adapter two. If every category is filtered out, the list stays visible
        // with an empty adapter.
        if (bean.getVideo() != null && bean.getVideo().size() > 0) {
            movieRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<TabVideoBean> allList = new ArrayList<>();
            for (TabVideoBean movieBean : bean.getVideo()) {
                if (movieBean.getData() != null && movieBean.getData().size() > 0) {
                    allList.add(movieBean);
                }
            }
            itemMovieAdapter.setAllDataList(allList);
        } else {
            movieRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Leave-a-message and VIP both send users who are not logged in to the login page instead of
     * the target screen.
     */
    @OnClick({R.id.fl_leave_msg_look_film, R.id.tv_look_more_tv_play, R.id.fl_join_vip, R.id.more_toutiao,R.id.imv_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_leave_msg_look_film:
                if (!CommonUtil.isLogin(getContext())) {
                    CommonUtil.toLoginPage(getActivity());
                } else {
                    startToActivity(getActivity(), NeedFilmFeedBackActivity.class);
                }
                break;
            case R.id.tv_look_more_tv_play:
                SiftingVideoActivity.newInstance(getContext(), tvId, tvName);
                break;
            case R.id.fl_join_vip:
                if (!CommonUtil.isLogin(getContext())) {
                    CommonUtil.toLoginPage(getActivity());
                } else {
                    startToActivity(getActivity(), VIPMemberActivity.class);
                }
                break;
            case R.id.more_toutiao:
                startToActivity(getActivity(), MoreToutiaoActivity.class);
                break;
            case R.id.imv_ad:
                // Opens whatever adUrl getPlayAd last stored, which is empty until an ad has
                // loaded.
                CommonUtil.toWebPage(getContext(),adUrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the banner loop even though the handler only holds
        // a weak reference.
        if (bannerHandler != null) {
            bannerHandler.removeCallbacksAndMessages(null); //延迟消息暂停
        }
        if (callSet != null) {
            // Each tracked request is cancelled and the set is cleared, so no late response
            // reaches this fragment through these calls.
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
    }
}
