/*
 * Builds the user profile tab. initView sets up two four-column shortcut grids and a horizontal
 * watch-history list, reads the share link from cached base info, and requests the banner ads and
 * the user profile. A successful profile response is first cached as raw JSON with
 * CommonUtil.setMyInfoData, and setInfoData then renders the header, counters and provider labels
 * from that cache. judgeIsLogin switches between the logged-in and logged-out layouts; it runs
 * when the tab is shown again, on EventBus events and through a delayed handler message. Each
 * network Call goes into callSet so that onDestroy can cancel it, along with pending handler
 * messages and the EventBus registration.
 */
package com.video.meng.guo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.AdMeBannerAdapter;
import com.video.meng.guo.adapter.TabMeBottomAdapter;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.AdvertBean;
import com.video.meng.guo.bean.AdvertListBean;
import com.video.meng.guo.bean.BaseInfoBean;
import com.video.meng.guo.bean.BuyStoreBean;
import com.video.meng.guo.bean.CommonBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MyInfoBean;
import com.video.meng.guo.collection.MyCollectionListActivity;
import com.video.meng.guo.customer.ContactCustomerServiceActivity;
import com.video.meng.guo.db.DBManager;
import com.video.meng.guo.db.WatchRecordVideoBean;
import com.video.meng.guo.feedback.NeedFilmFeedBackActivity;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.IntegralWithdrawActivity;
import com.video.meng.guo.member.VIPMemberActivity;
import com.video.meng.guo.msg.MessageListActivity;
import com.video.meng.guo.offlineCache.OfflineCacheActivity;
import com.video.meng.guo.person.JhmListActivity;
import com.video.meng.guo.person.PersonalInfoActivity;
import com.video.meng.guo.person.RetailStoreActivity;
import com.video.meng.guo.person.SharePhotoActivity;
import com.video.meng.guo.person.YysUpdateActivity;
import com.video.meng.guo.question.UsualQuestionListActivity;
import com.video.meng.guo.record.TabMeWatchAdapter;
import com.video.meng.guo.record.WatchRecordListActivity;
import com.video.meng.guo.setting.SettingActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.DataUtil;
import com.video.meng.guo.utils.GlideUtil;
import com.video.meng.guo.utils.GlideBlurTransformation;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.widget.ShareDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的 Frgment
public class TabMeFragment extends BaseFragment {

    /**
     * ButterKnife binds these views by id from the layout that getLayoutID returns; initView and
     * every callback below depend on them being bound.
     */
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivBackGroud)
    ImageView ivBackGroud;
    @BindView(R.id.tvNikeName)
    TextView tvNikeName;
    /**
     * judgeIsLogin toggles vHasLogin and vNotLogin as a pair, using INVISIBLE rather than GONE so
     * the header keeps its size in both states.
     */
    @BindView(R.id.vHasLogin)
    View vHasLogin;

    @BindView(R.id.vNotLogin)
    View vNotLogin;
    /**
     * The iv_head view is shown only while logged out, and onViewClicked handles its click the
     * same way as the avatar click.
     */
    @BindView(R.id.iv_head)
    View vNotLoginHead;

    /**
     * Shown with the level-1 badge only for users whose profile says they are not a provider;
     * hidden otherwise.
     */
    @BindView(R.id.vVipLevel)
    TextView vVipLevel;
    @BindView(R.id.layoutMsg)
    RelativeLayout layoutMsg;
    @BindView(R.id.vipTip)
    TextView vipTip;

    /**
     * Its text also serves as state: a btnUpgradeYys click compares it with the provider label
     * that setInfoData writes, to choose which screen to open.
     */
    @BindView(R.id.vipText)
    TextView vipText;
    @BindView(R.id.btnUpgradeYys)
    View btnUpgradeYys;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_collection_count)
    TextView tvCollectionCount;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.otherRecy)
    androidx.recyclerview.widget.RecyclerView otherRecy;
    /**
     * Unread-message badge; setInfoData caps the shown number at 99 and hides the badge when the
     * count is zero or less.
     */
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.watch_record_recycler_view)
    RecyclerView watchRecordRecyclerView;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.vWatchRecord)
    View vWatchRecord;
    @BindView(R.id.tvDayUpdate)
    TextView tvDayUpdate;
    @BindView(R.id.normalRecy)
    RecyclerView normalRecy;
    /**
     * Holds the ad banner; getPlayAd makes it visible only when the ad list has at least one entry
     * and hides it on a failed request or a null parse.
     */
    @BindView(R.id.fl_view_pager)
    FrameLayout flViewPager;
    @BindView(R.id.banner_view_pager_me)
    Banner meBanner;
    @BindView(R.id.my_info)
    RelativeLayout myInfo;
    /**
     * Holds this fragment weakly and re-runs judgeIsLogin when it receives MESSAGE_LOGIN; it is
     * created in initView before any request or event can post to it.
     */
    private MeHandler meHandler;
    /**
     * Starts empty so the share calls always receive a string; getShareUrl replaces it only when
     * the cached base info has code 1 and a data block.
     */
    private String shareUrl="";

    private static final String TAG = TabMeFragment.class.getSimpleName();
    /**
     * Message what codes for meHandler.
     */
    private static final int MESSAGE_LOGIN = 0;
    private static final int MESSAGE_BANNER_PLAY = 1;

    /**
     * The profile result that setInfoData applied most recently; the withdraw button reads the
     * name and score from it and does nothing while it is still null.
     */
    MyInfoBean.ResultBean userBean;

    private Context mContext;
    private TabMeBottomAdapter normalAdapter;
    private TabMeBottomAdapter otherAdapter;
    private TabMeWatchAdapter watchAdapter;
    /**
     * Every request started here is added to this set. Finished calls are not removed, so the set
     * is emptied only in onDestroy, after each call in it has been cancelled.
     */
    private Set<Call> callSet;

    /**
     * Order matters: callSet and meHandler must exist before the requests below store calls or
     * events post messages, and EventBus registration here is matched by the unregister in
     * onDestroy.
     */
    @Override
    protected void initView() {
        // Lets onHiddenChanged refresh the login state only after the views have been bound.
        isCreateView = true;
        callSet = new HashSet<>();
        EventBus.getDefault().register(this);
        meHandler = new MeHandler(this);

        // Horizontal history strip; nested scrolling is turned off so the strip doesn't take
        // vertical scroll gestures from its scrolling parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        watchRecordRecyclerView.setLayoutManager(linearLayoutManager);
        watchRecordRecyclerView.setNestedScrollingEnabled(false);
        watchAdapter = new TabMeWatchAdapter(getContext());
        watchRecordRecyclerView.setAdapter(watchAdapter);

        // initListener dispatches on item position, so the order of DataUtil.getNormalList and
        // getOtherList must match the switch cases there.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        normalRecy.setLayoutManager(manager);
        normalRecy.setNestedScrollingEnabled(false);//禁止RecyclerView滑动
        ArrayList<CommonBean> normalList = DataUtil.getNormalList();
        normalAdapter = new TabMeBottomAdapter(getContext());
        normalAdapter.addAllDataList(normalList);
        normalRecy.setAdapter(normalAdapter);

        GridLayoutManager otherManager = new GridLayoutManager(getContext(), 4);
        otherRecy.setLayoutManager(otherManager);
        otherRecy.setNestedScrollingEnabled(false); //禁止RecyclerView滑动
        ArrayList<CommonBean> otherList = DataUtil.getOtherList();
        otherAdapter = new TabMeBottomAdapter(getContext());
        otherAdapter.addAllDataList(otherList);
        otherRecy.setAdapter(otherAdapter);

        // getMyInfo is asynchronous, so judgeIsLogin first renders from whatever profile is
        // already cached; when the response arrives, setInfoData renders the header again.
        getShareUrl();
        getPlayAd();
        getMyInfo();
        judgeIsLogin();
    }
    /**
     * Parses the base-info JSON cached by CommonUtil with Gson; a null result, a code other than 1
     * or a missing data block leaves shareUrl unchanged.
     */
    private void getShareUrl(){
        String data = CommonUtil.getBaseInfoData(getContext());
        BaseInfoBean baseInfoBean = new Gson().fromJson(data, BaseInfoBean.class);
        if (baseInfoBean != null) {
            if (baseInfoBean.getCode() == 1) {
                if (baseInfoBean.getData()!=null) {
                    shareUrl = baseInfoBean.getData().getApp_share_url();
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the attaching context in mContext.
        this.mContext = context;
    }

    @Override
    protected void initListener() {

        // Other grid by position: 0 opens customer service, 1 fetches the online store link and
        // uses the item title as the page title, 2 opens the FAQ list, and 3 shares the app when
        // logged in or opens the login page otherwise. Any other position does nothing.
        otherAdapter.setOnItemClickListener((bean, position) -> {
            switch (position) {
                case 0: {
                    startToActivity(getActivity(), ContactCustomerServiceActivity.class);
                    break;
                }

                case 1: {
                    //在线购买
                    getBuyStore(bean.getTitle());
                    break;
                }
                case 2: {
                    startToActivity(getActivity(), UsualQuestionListActivity.class);
                    break;
                }
                case 3: {
                    Log.e("调试","分享调试");
                    if(CommonUtil.isLogin(getContext())) {
                        shareToFree();
                    }else{
                        CommonUtil.toLoginPage(getActivity());
                    }
                    break;
                }
            }
        });
        // Normal grid by position: only position 0 (VIP member) requires a login; positions 1 to 3
        // open their screens directly.
        normalAdapter.setOnItemClickListener((bean, position) -> {
            switch (position) {
                case 0: {
                    if (CommonUtil.isLogin(getContext())) {
                        startToActivity(getActivity(), VIPMemberActivity.class);
                    } else {
                        CommonUtil.toLoginPage(getActivity());
                    }
                    break;
                }

                case 1: {
                    startToActivity(getActivity(), MyCollectionListActivity.class);
                    break;
                }
                case 2: {
                    startToActivity(getActivity(), OfflineCacheActivity.class);
                    break;
                }
                case 3: {
                    startToActivity(getActivity(), NeedFilmFeedBackActivity.class);
                    break;
                }

            }
        });

        watchAdapter.setOnItemClickListener((bean, position) -> {
            // Opens the player for the tapped history record's video id.
            VideoPlayerActivity3.startPlayerAct(context, bean.getVideoId());
        });
    }

    /**
     * 分享APP，按分享平台完成对应任务
     */

    public void shareToFree() {
        // Opens the share dialog with shareUrl and a message built from the app name. onComplete
        // maps four platform names to different task numbers passed to CommonUtil.CompleteTask;
        // any other name, and every error, credits nothing.
        ShareManager.showShareDialog(getActivity(), "分享一款好的看电影软件", shareUrl, null, String.format("我正在使用%s观看电影邀请你和我一起观看，点击下载APP,赢七天免费", getString(R.string.app_name)), new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String platform) {
                // Switching on a String compares with equals, so the platform names must match
                // exactly, including case.
                switch (platform) {
                    case "WechatMoments":
                        CommonUtil.CompleteTask(getActivity(), 95);
                        break;
                    case "Wechat":
                    {
                        CommonUtil.CompleteTask(getActivity(), 94);

                        break;
                    }
                    case "QQ":
                    {
                        CommonUtil.CompleteTask(getActivity(), 91);

                        break;
                    }
                    case "QZone":
                    {
                        CommonUtil.CompleteTask(getActivity(), 93);

                        break;
                    }
                }

            }

            @Override
            public void onError() {
            }
        });
    }


    /**
     * 在线购买
     */
    private void getBuyStore(String buyStoreName) {
        UserInfoManager.getInstance(getActivity()).getToken();
        // On success, the store page opens in the web view only when the parsed response has a
        // non-empty URL; a null parse, a blank URL or a failure only logs.
        Call buyStore = OkHttpTask.getBuyStore(this.context, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("接口调试", "result：" + result);
                BuyStoreBean buyStoreBean = new Gson().fromJson(result, BuyStoreBean.class);
                if (buyStoreBean != null) {
                    if (!TextUtils.isEmpty(buyStoreBean.getUrl())) {
                        CommonUtil.toWebViewPage(getContext(), false, buyStoreName, buyStoreBean.getUrl(),null);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.e("接口调试", "errorMsg：" + errorMsg);
            }
        });
        // Tracked so that onDestroy can cancel the request if the fragment goes away first.
        callSet.add(buyStore);
    }

    private void getPlayAd() {
        // Requests ads for the "myInfo" slot. A non-empty list shows the container and starts the
        // banner; a null parse or a failure hides it; a parsed but null or empty list leaves the
        // container's visibility as it was.
        Call advert = DataUtil.getAdvert(getContext(), "myInfo", new DataUtil.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log_e("我的广告："+result);
                AdvertListBean advertListBean = new Gson().fromJson(result, AdvertListBean.class);
                if (advertListBean!=null) {
                    ArrayList<AdvertBean.AdBean> list = advertListBean.getData();
                    if (list != null&&list.size()>0) {
                        flViewPager.setVisibility(View.VISIBLE);
                        // The banner follows the host activity's lifecycle through its observer;
                        // scroll time 1200, corner radius 10 and a right-aligned circle indicator
                        // set its look.
                        meBanner.addBannerLifecycleObserver(getActivity())
                                .setAdapter(new AdMeBannerAdapter(getActivity(), list))
                                .setScrollTime(1200)
                                .setBannerRound(10)
                                .setIndicator(new CircleIndicator(getActivity()))
                                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(Object data, int position) {
                                        // The banner passes the clicked list item as data, so the
                                        // cast matches the AdBean list given to the adapter; the
                                        // ad's URL opens in a web page.
                                        AdvertBean.AdBean adBean = (AdvertBean.AdBean) data;
                                        CommonUtil.toWebPage(getContext(),adBean.getUrl());
                                    }
                                })
                                .start();

                        if (list.size()>1){
                            meHandler.sendEmptyMessageDelayed(MESSAGE_BANNER_PLAY,3000L);
                        }
                    }
                }else {
                    flViewPager.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                flViewPager.setVisibility(View.GONE);
            }
        });
        callSet.add(advert);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the profile on every resume, so changes made in other screens (collections,
        // score, messages) appear when the user returns.
        getMyInfo();
    }

    /**
     * Profile fetch. Code 1 caches the raw JSON, copies the VIP flag, name, avatar and uid into
     * UserInfoManager, then renders through setInfoData. Code 2002 shows the server message and,
     * if a token is still stored, logs the user out. Other codes and request failures change
     * nothing.
     */
    private void getMyInfo() {
        String token = UserInfoManager.getInstance(getActivity()).getToken();
        Log.e("调试","getMyInfo");
        Call myInfo = OkHttpTask.getMyInfo(this.context, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("支付调试", "用户信息 : " + result);
                MyInfoBean myInfoBean = new Gson().fromJson(result, MyInfoBean.class);
                if (myInfoBean != null) {
                    if (myInfoBean.getCode() == 1 && myInfoBean.getResult() != null) {
                        // Must run before setInfoData, which reads this cached JSON rather than
                        // the parsed object.
                        CommonUtil.setMyInfoData(getActivity(), result);
                        MyInfoBean.ResultBean user = myInfoBean.getResult();
                        UserInfoManager.getInstance(getActivity()).setIsVIP(user.isVIP());
                        UserInfoManager.getInstance(getActivity()).setUserName(user.getUser_name());
                        UserInfoManager.getInstance(getActivity()).setHeadImg(user.getAvater());
                        // The uid is stored as a string, built by concatenation; for example uid
                        // 123 becomes "123".
                        UserInfoManager.getInstance(getActivity()).setUId(user.getUid() + "");
                        setInfoData();
                    }else if (myInfoBean.getCode() == 2002){
                        ToastUtil.showMsgToast(myInfoBean.getMsg());
                        // The token check makes the logout run only once: after clearUserInfo the
                        // token should be blank, so a later 2002 response only shows the toast.
                        if (!StringUtils.isNullOrBlank(UserInfoManager.getInstance(getActivity()).getToken())) {
                            // 清除用户缓存
                            UserInfoManager.getInstance(getActivity()).clearUserInfo();
                            // 登陆
                            EventBus.getDefault().post(new EventObject(2, null));
                            // 跳转登陆页
                            CommonUtil.toLoginPage(getActivity());
                        }
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
        callSet.add(myInfo);
    }

    /**
     * False until initView runs, so onHiddenChanged skips view updates before the views are bound.
     */
    private boolean isCreateView = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.d(TAG, "onHiddenChanged hidden" + hidden);
        // Showing a fragment that was hidden with a FragmentTransaction does not trigger onResume,
        // so the login state is re-checked here when the tab becomes visible again.
        if (!hidden && isCreateView) {
            judgeIsLogin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Handled on the main thread. Codes: 2 re-renders the login state, 3 reloads the avatar,
     * blurred background and history, 1 re-checks login after 1000 ms through meHandler, and 4
     * fetches the profile again. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventObject event) {
        switch (event.what) {
            case 2: 
                judgeIsLogin();
                break;
            case 3:
                //设置头像
                String headImg = UserInfoManager.getInstance(getContext()).getHeadImg();
                if (getContext() != null) {
                    if (!TextUtils.isEmpty(headImg)) {
                        String url = "";
                        // A path starting with "http" is used as is; otherwise it is appended to
                        // the base taken from the "meng.media.url" system property, or from the
                        // given default when that property is unset. For example, "u/1.jpg"
                        // becomes that base followed by "u/1.jpg".
                        if (headImg.startsWith("http")) {
                            url = headImg;
                        } else {
                            url = System.getProperty("meng.media.url", "https://media.example/")+headImg;
                        }
                        GlideUtil.setMineAvatar(url,ivAvatar);

                        //加载背景图片
                        Glide.with(this)
                                .load(url)
                                .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(getActivity())))
                                .into(new ViewTarget<ImageView, Drawable>(ivBackGroud) {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        Drawable current = resource.getCurrent();
                                        ivBackGroud.setImageDrawable(current);
                                    }
                                });
                    }
                }
                // The history refresh runs even when no avatar is stored or the fragment has no
                // context.
                setWatchRecordData();
                break;
            case 1:
                meHandler.sendEmptyMessageDelayed(MESSAGE_LOGIN, 1000L);
                break;
            case 4:
                getMyInfo();
                break;
        }
    }

    /**
     * The logged-in branch shows the avatar and the logged-in block, then renders the cached
     * profile and history. The logged-out branch resets the collection count to 0, masks the
     * score, hides the message badge and restores the default header background.
     */
    private void judgeIsLogin() {
        if (CommonUtil.isLogin(getContext())) {
            vNotLogin.setVisibility(View.INVISIBLE);
            vNotLoginHead.setVisibility(View.INVISIBLE);
            ivAvatar.setVisibility(View.VISIBLE);
            vHasLogin.setVisibility(View.VISIBLE);

            setInfoData();
            setWatchRecordData();
            
        } else {
            vNotLogin.setVisibility(View.VISIBLE);
            vNotLoginHead.setVisibility(View.VISIBLE);
            ivAvatar.setVisibility(View.INVISIBLE);
            vHasLogin.setVisibility(View.INVISIBLE);

            tvCollectionCount.setText(String.valueOf(0));
            tvIntegralNum.setText("¥ ****");

            tvMsgCount.setVisibility(View.GONE);

            ivBackGroud.setImageResource(R.mipmap.bg_me_top);
        }
    }

    /**
     * Renders only a cached profile with code 1 and a result; anything else leaves the views as
     * they were. The result is kept in userBean for the withdraw button.
     */
    private void setInfoData() {
        String data = CommonUtil.getMyInfoData(getContext());
        MyInfoBean myInfoBean = new Gson().fromJson(data, MyInfoBean.class);
        if (myInfoBean != null) {
            if (myInfoBean.getCode() == 1 && myInfoBean.getResult() != null) {
                MyInfoBean.ResultBean result = myInfoBean.getResult();
                userBean = result;

                //设置头像
                String headImg = UserInfoManager.getInstance(getContext()).getHeadImg();
                if (getContext() != null) {
                    String url = "";
                    if (headImg.startsWith("http")) {
                        url = headImg;
                    } else {
                        url = System.getProperty("meng.media.url", "https://media.example/")+headImg;
                    }
                    GlideUtil.setMineAvatar(url,ivAvatar);

                    //加载背景图片
                    Glide.with(this)
                            .load(url)
                            .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(getActivity())))
                            .into(new ViewTarget<ImageView, Drawable>(ivBackGroud) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    Drawable current = resource.getCurrent();
                                    ivBackGroud.setImageDrawable(current);
                                }
                            });
                }
                tvNikeName.setText(result.getUser_name());

                // Non-providers get the level badge and an upgrade prompt. Providers lose the
                // badge, and vipText gets the activation-code label that btnUpgradeYys checks.
                if (!result.is_provider()) {
                    vVipLevel.setBackgroundResource(R.mipmap.mine_vip_level_1);
                    vVipLevel.setVisibility(View.VISIBLE);
                    vipTip.setText("升级运营商收益可加倍");
                    vipText.setText("去升级");
                } else {
                    vVipLevel.setVisibility(View.GONE);
                    vipTip.setText("欢迎回来");
                    vipText.setText("生成激活码");
                }

                tvCollectionCount.setText(String.valueOf(result.getCollect()));
                // Shows the score with a currency sign; the logged-out branch of judgeIsLogin
                // replaces it with a masked value.
                tvIntegralNum.setText("￥ " + String.valueOf(result.getScore()));
                if (result.getMessage() > 0) {
                    tvMsgCount.setVisibility(View.VISIBLE);
                    // Caps the badge: 150 unread shows "99", 7 shows "7", and 0 hides the badge
                    // through the else branch.
                    if (result.getMessage()>99){
                        tvMsgCount.setText("99");
                    }else {
                        tvMsgCount.setText(String.valueOf(result.getMessage()));
                    }
                }else {
                    tvMsgCount.setVisibility(View.GONE);
                }
                tvDayUpdate.setText("今日更新："+String.valueOf(result.getToday_update()));
            }
        }
    }

    /**
     * Reads the list that DBManager returns for arguments 1 and 5 and gives it to the adapter as
     * is, even when null. The whole history section is hidden when the list is null or empty.
     */
    private void setWatchRecordData() {
        DBManager.getInstance(getContext()).getWatchRecordVideoCount();
        ArrayList<WatchRecordVideoBean> watchRecordVideoList = DBManager.getInstance(getContext()).getWatchRecordVideoList(1, 5);
        watchAdapter.setAllDataList(watchRecordVideoList);
        if (watchRecordVideoList == null || watchRecordVideoList.isEmpty()) {
            vWatchRecord.setVisibility(View.GONE);
        }else {
            vWatchRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Most targets send a logged-out user to the login page instead. Settings, fans, the
     * invite-code picture and "look more" open without a login check, and withdraw depends only on
     * userBean.
     */
    @OnClick({R.id.vNotLogin, R.id.ivAvatar, R.id.btnSetting, R.id.btnUpgradeYys,
            R.id.iv_head, R.id.tv_look_more,R.id.btnYaoQma,
            R.id.btnMeFensi, R.id.btnWithdraw, R.id.fl_share,
            R.id.layoutMsg, R.id.ll_collection, R.id.ll_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_share:
                // This share needs a login, because the title is built from the stored user name.
                if (!CommonUtil.isLogin(getContext())) {
                    CommonUtil.toLoginPage(getActivity());
                    return;
                }

                String userName = UserInfoManager.getInstance(getContext()).getUserName();
                ShareManager.getInstance().showShareList(getContext(),
                        String.format("%s邀请您", userName), shareUrl, null,
                        String.format("更多精彩，尽在%s", getString(R.string.app_name)), new ShareManager.ShareCallback() {
                            @Override
                            public void onComplete(String platform) {
                            }

                            @Override
                            public void onError() {
                            }
                        });
                break;
            case R.id.vNotLogin:
                CommonUtil.toLoginPage(getActivity());
                break;
            case R.id.ivAvatar:
            case R.id.iv_head:
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), PersonalInfoActivity.class);
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            case R.id.btnSetting:
                startToActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.btnUpgradeYys:
                if (CommonUtil.isLogin(getContext())) {
                    // Providers have this label, written by setInfoData, and go to the
                    // activation-code list. Others need a cached profile with code 1 and a score
                    // above zero to open the upgrade screen; otherwise a toast asks them to top up
                    // points.
                    if ("生成激活码".equals(vipText.getText().toString())){
                        startActivity(new Intent(getActivity(),JhmListActivity.class));
                    }else {
                        String data = CommonUtil.getMyInfoData(getContext());
                        MyInfoBean myInfoBean = new Gson().fromJson(data, MyInfoBean.class);
                        if (myInfoBean != null && myInfoBean.getCode() == 1 && myInfoBean.getResult() != null
                                && myInfoBean.getResult().getScore()>0){ //判断是否有积分
                            // Request code 111 is matched in onActivityResult to reload the
                            // profile after the upgrade screen returns.
                            startActivityForResult(new Intent(getActivity(), YysUpdateActivity.class),111);
                        }else {
                            ToastUtil.showMsgToast("请先充值积分");
                        }
                    }
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            case R.id.btnMeFensi:
                //粉丝
                startToActivity(getActivity(), RetailStoreActivity.class);
                break;
            case R.id.btnWithdraw:
                // Does nothing until setInfoData has applied a profile with code 1.
                if (userBean != null) {
                    String nick_name = userBean.getUser_name();
                    int score = userBean.getScore();
                    IntegralWithdrawActivity.newInstance(getActivity(), nick_name, score);
                }
                break;
                case R.id.btnYaoQma:
                {
                    Intent intent=new Intent(getContext(),SharePhotoActivity.class);
                    // Started through the context without a login check.
                    getContext().startActivity(intent);
                }
                break;
            case R.id.layoutMsg:
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), MessageListActivity.class);
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            case R.id.ll_collection:
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), MyCollectionListActivity.class);
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            case R.id.ll_integral:
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), VIPMemberActivity.class);
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            case R.id.tv_look_more: {
                startToActivity(getActivity(), WatchRecordListActivity.class);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the upgrade screen, request 111 with RESULT_OK, fetches
        // the profile again, so the provider labels change at once.
        if (requestCode==111&&resultCode==Activity.RESULT_OK){
            //升级运营商成功
            getMyInfo();
        }
    }

    /**
     * Cleanup: passing null to removeCallbacksAndMessages drops every pending message, the
     * EventBus unregister matches the register in initView, and each tracked call is cancelled
     * before the set is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (meHandler!=null){
            meHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (callSet!=null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
    }

    /**
     * The fragment uses no presenter and returns null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tab_me;
    }

    /**
     * Static, holding only a WeakReference, so queued messages don't keep the fragment alive; once
     * the fragment has been collected, messages are dropped.
     */
    static class MeHandler extends Handler{
        private WeakReference<TabMeFragment> reference;
        private MeHandler(TabMeFragment context){
            this.reference= new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // get() may return null after collection, so the fragment is read once into a local
            // and used only when present.
            if (reference!=null&&reference.get()!=null){
                TabMeFragment context = reference.get();
                if (msg.what==MESSAGE_LOGIN){
                    context.judgeIsLogin();
                }
            }
        }
    }
}
