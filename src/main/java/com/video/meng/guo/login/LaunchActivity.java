/*
 * Shows a full-screen splash, asks for runtime permissions, fetches a launch advert, then counts
 * down before opening MainActivity. LaunchHandler drives the timeline with two messages. Message 0
 * waits out the splash delay and starts the advert request. The advert request's success and
 * failure callbacks each post message 1, which runs the skip countdown. The permission callbacks
 * share isApplyPermission and isWaitPermission with the handler, so the countdown pauses until the
 * permission request answers.
 */
package com.video.meng.guo.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.AdvertBean;
import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.DataUtil;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * @文件描述：    闪屏页面
 */
public class LaunchActivity extends BaseActivity {

    @BindView(R.id.imv_launch)
    ImageView imvLaunch;
    @BindView(R.id.imv_ad)
    ImageView imvAd;
    @BindView(R.id.tv_ad_seconed)
    TextView tvAdSecond;


    /**
     * Length of every handler step: the splash wait and each countdown tick are both one second.
     */
    private static final long START_DELAY_MILLIS = 1000; // 启动页延时时间

    private LaunchHandler launchHandler;
    private String adTitle = "";
    private String adUrl = "";
    /**
     * Holds network calls so onDestroy can cancel them; only the advert request is ever added.
     */
    private Set<Call> callSet;
    /**
     * Both permission callbacks set this, whether access was granted or denied, so it records that
     * the request answered, not that access was given.
     */
    private boolean isApplyPermission = false;//应用权限
    /**
     * Set by message 1 when no answer had come yet; resumeCountdown re-posts message 1 only while
     * this is true, so an early answer posts nothing extra.
     */
    private boolean isWaitPermission = false;
    String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is added, so both window calls
        // come ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        callSet = new HashSet<>();
        launchHandler = new LaunchHandler(this);
        setNeedPermission();
        // With count starting at 1, message 0 runs twice, so the advert request starts about two
        // seconds after launch.
        launchHandler.sendEmptyMessageDelayed(0, START_DELAY_MILLIS);
    }

    private void setNeedPermission() {
        requestRuntimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                isApplyPermission = true;
                resumeCountdown();
            }

            @Override
            public void onDenied(Activity mActivity, List<String> deniedList) {
                isApplyPermission = true;
                resumeCountdown();
            }
        });
    }

    private void resumeCountdown() {
        // The isFinishing check keeps a late permission answer from restarting the countdown after
        // the activity has been closed.
        if(isWaitPermission && !isFinishing()){
            isWaitPermission = false;
            launchHandler.sendEmptyMessageDelayed(1, START_DELAY_MILLIS);
        }
    }

    private void getPlayAd(){
        Call call = DataUtil.getAdvert(this, "launchAd", new DataUtil.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log_e("广告图片："+result);
                AdvertBean adBean = new Gson().fromJson(result, AdvertBean.class);
                // A body that parses to nothing or carries no data still moves on to the
                // countdown, so a bad response does not stall the splash.
                if(adBean == null || adBean.getData() == null){
                    launchHandler.sendEmptyMessageDelayed(1, START_DELAY_MILLIS);
                    return;
                }
                AdvertBean.AdBean dataBean = adBean.getData();
                adTitle = dataBean.getTitle();
                adUrl = dataBean.getUrl();
                // With no image, or while closing, no image is loaded but the countdown still
                // starts; adUrl is already stored, so tapping imv_ad can still open it.
                if(StringUtils.isNullOrBlank(dataBean.getImg()) || isFinishing()){
                    launchHandler.sendEmptyMessageDelayed(1, START_DELAY_MILLIS);
                    return;
                }
                Glide.with(LaunchActivity.this).load(dataBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imvAd);
                // The countdown starts as soon as the Glide load is queued, without waiting for
                // the image to arrive.
                launchHandler.sendEmptyMessageDelayed(1, START_DELAY_MILLIS);
            }

            @Override
            public void onFail(String errorMsg) {
                launchHandler.sendEmptyMessageDelayed(1, START_DELAY_MILLIS);
            }
        });
        callSet.add(call);
    }

    @OnClick({R.id.tv_ad_seconed, R.id.imv_ad})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.imv_ad:
                // A tap on the advert does nothing when no URL was received, and the countdown
                // keeps running.
                if(!StringUtils.isNullOrBlank(adUrl)){
                    goToAdPage();
                }
                break;
            case R.id.tv_ad_seconed:
                startToActivity(this, MainActivity.class);
                finish();
                break;
        }
    }

    /**
     * MainActivity is started before the web page, and the splash is then finished so it does not
     * stay in the back stack.
     */
    private void goToAdPage() {
        startActivity(new Intent(this, MainActivity.class));
        CommonUtil.toWebPage(this, adUrl);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops a queued message 1 from opening MainActivity after
        // this activity is gone.
        if(launchHandler != null){
            launchHandler.removeCallbacksAndMessages(null);
        }
        if(callSet != null){
            for (Call call : callSet){
                call.cancel();
            }
            callSet.clear();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_launch;
    }

    @Override
    public void initListener() {

    }

    class LaunchHandler extends Handler{
        /**
         * Extra splash ticks before the advert request; message 0 re-posts itself while this is
         * above zero.
         */
        private int count = 1;
        /**
         * Number of skip countdown ticks shown before MainActivity opens.
         */
        private int mcount = 5;
        private WeakReference<LaunchActivity> reference;

        private LaunchHandler(LaunchActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Ignores the message once the activity has been collected.
            LaunchActivity activity = reference.get();
            if(activity == null){
                return;
            }
            if(msg.what == 0){
                if(count > 0){
                    count--;
                    sendEmptyMessageDelayed(0, START_DELAY_MILLIS);
                    return;
                }
                // Reached on the second message 0, after count goes from 1 to 0: the skip label
                // appears and the advert request starts.
                tvAdSecond.setVisibility(View.VISIBLE);
                tvAdSecond.setText("跳过");
                getPlayAd();
            } else if(msg.what == 1){
                // Both permission callbacks set this flag, so this branch only runs while the
                // permission request has not answered yet. It asks again and does not re-post
                // message 1; the permission callback posts it again once the request is answered.
                if(!activity.isApplyPermission){
                    activity.isWaitPermission = true;
                    ToastUtil.showMsgToast("请重新赋予应用权限");
                    setNeedPermission();
                    return;
                }
                // count is 0 by now, so this text only stays on the last tick. mcount shows 5, 4,
                // 3, 2 and 1 on five ticks one second apart, and the sixth message 1 leaves "跳过 0"
                // while MainActivity starts.
                tvAdSecond.setText("跳过 " + count);
                if(mcount > 0){
                    tvAdSecond.setText("跳过 " + mcount);
                    mcount--;
                    sendEmptyMessageDelayed(1, START_DELAY_MILLIS);
                    return;
                }
                activity.startToActivity(activity, MainActivity.class);
                activity.finish();
            }
        }
    }
}
