/*
 * Shows one video's detail page and plays it with a TXVodPlayer. initView reads the id, builds the
 * lists, dialogs and player, then asks the presenter for details. getDataSuccessCallBack feeds
 * parserJson, which splits the playlist into parallel label and URI lists and picks an entry.
 * Direct .mp4 or .m3u8 URIs go through setSourceUri to startPlayVod, and other URIs go to the
 * presenter to be resolved. Player events in onPlayEvent drive the seek bar, the loading GIF and
 * the mVideoPlay/mVideoPause flags. Lifecycle methods pause the player, save a watch record and
 * cancel the calls collected in callSet.
 */
package com.video.meng.guo.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.video.meng.guo.Icontract.IPlayerContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.PlayTVEpisodesAdapter;
import com.video.meng.guo.adapter.TabItemMovieVerticalAdapter;
import com.video.meng.guo.app.MyApplication;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.AdvertBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.bean.StringUrlBean;
import com.video.meng.guo.bean.VideoDetailBean;
import com.video.meng.guo.db.DBManager;
import com.video.meng.guo.db.WatchRecordVideoBean;
import com.video.meng.guo.dialog.BottomSelectedTVEpisodeDialog;
import com.video.meng.guo.dialog.CommonDialog;
import com.video.meng.guo.dialog.RightSelectedTVEpisodeDialog;
import com.video.meng.guo.feedback.NeedFilmFeedBackActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.presenter.VideoPlayerPresenter;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.DataUtil;
import com.video.meng.guo.utils.DimenUtil;
import com.video.meng.guo.utils.ImageUtil;
import com.video.meng.guo.utils.NetWorkUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.SystemUtil;
import com.video.meng.guo.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view through the IPlayerContact.View callbacks and receives player
 * events as the ITXVodPlayListener. Many of the contract callbacks are left empty here.
 */
public class VideoPlayerActivity extends BaseActivity implements IPlayerContact.View, ITXVodPlayListener, MyJzvdStd.DanmuLoadingListener {
    private static final String TAG = VideoPlayerActivity.class.getSimpleName();

    /**
     * Launches this screen for one video id. initView reads the "id" extra back and falls back to
     * 0 when it is absent. The recommended-list click calls this too, which stacks a new instance
     * of the same screen.
     */
    public static void newInstance(Context context, int id) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.imv_up) ImageView imvUp;
    @BindView(R.id.tv_need_film) TextView tvNeedFilm;   //发求片
    @BindView(R.id.imv_full_screen) ImageView imvFullScreen;//全屏按钮
    @BindView(R.id.tv_player_type) TextView tvPlayerType;   //源切换
    @BindView(R.id.ll_top_btn) LinearLayout llTopBtn;       //上方按钮布局
    @BindView(R.id.fl_video_play) FrameLayout flVideoPlay;  //视频布局
    @BindView(R.id.imv_play_or_pause) ImageView imvPlayOrPause;//播放按钮
    @BindView(R.id.media_controller) FrameLayout mediaController;//播放控制栏
    @BindView(R.id.tv_video_name) TextView tvVideoName;     //视频名称
    @BindView(R.id.tv_video_title) TextView tvVideoTitle;   //视频标题
    @BindView(R.id.tv_video_score) TextView tvVideoScore;   //评分
    @BindView(R.id.tv_video_type) TextView tvVideoType;     //类型
    @BindView(R.id.tv_video_info) TextView tvVideoInfo;     //内容
    @BindView(R.id.tv_share) TextView tvShare;              //分享
    @BindView(R.id.tv_download) TextView tvDownload;        //下载
    @BindView(R.id.tv_collection) TextView tvCollection;    //收藏
    @BindView(R.id.tv_video_source) TextView tvVideoSource; //视频源
    @BindView(R.id.tv_update_number) TextView tvUpdateNumber;//更新集数
    @BindView(R.id.like_recycler_view) RecyclerView likeRecyclerView;       //猜你喜欢
    @BindView(R.id.episodes_recycler_view) RecyclerView episodesRecyclerView;//选集列表
    private TabItemMovieVerticalAdapter likeMovieAdapter;            //猜你喜欢适配器
    private PlayTVEpisodesAdapter tvEpisodesAdapter;         //选集适配器

    private BottomSelectedTVEpisodeDialog episodeDialog;    //选集弹窗
    private RightSelectedTVEpisodeDialog rightEpisodeDialog;//右侧选集弹窗

    /**
     * Measured once in initView from the default display, in pixels. Only the width is used, and
     * it is handed to the recommended-list adapter.
     */
    private int screenWidth; //屏幕宽度
    private int screenHeight;      //屏幕高度

    /**
     * Every Call started by this screen is added here so onDestroy can cancel whatever is still in
     * flight. Entries are never removed when a call finishes, so the set only grows until
     * onDestroy clears it.
     */
    private Set<Call> callSet;  //网络请求
    private int videoId = 0;    //视频Id
    /**
     * uriList and typeList are parallel: index i of uriList is the address for the label at index
     * i of typeList. VideoData and TVData clear and rebuild both lists.
     */
    private ArrayList<String> uriList = new ArrayList<>();  //视频uri
    private ArrayList<String> typeList = new ArrayList<>(); //解析类型
    /**
     * Built from the detail bean's player_info and shown in the source dialog.
     * selectPlayVideoSource reads it with the same index it uses for uriList, and
     * selectPlayTVSource reads it with sourcePosition.
     */
    private ArrayList<StringUrlBean> sourceList = new ArrayList<>();    //播放源列表
    private boolean isCollection;   //是否收藏
    private boolean isMovie = true; //是否是电影 ，默认是电影
    /**
     * Written only by setFull. It decides whether back exits fullscreen and which episode dialog
     * opens.
     */
    private boolean isFull = false; //是否全屏   false不全屏，准备全屏
    /**
     * Flipped by taps on the video area and cleared by the hide message after 4 seconds. It must
     * match the visibility of llTopBtn and mediaController, because the tap handler toggles based
     * on this flag and not on the views.
     */
    private boolean isShowBtn = true;   //是否显示操作按钮  默认显示
    /**
     * Carries two kinds of work: what-0 messages that hide the controls after 4 s, and the one-off
     * 30-minute TimeRunnable. onDestroy removes both.
     */
    private HideBtnHandler hideBtnHandler;  //隐藏播放按钮的hander

    @BindView(R.id.tv_forward) TextView tvForward;
    @BindView(R.id.tv_all_duration) TextView mTvAllDuration;
    @BindView(R.id.tv_current_progress) TextView tvCurrentProgress;
    @BindView(R.id.imv_player_ad) ImageView imvPlayerAd;
    @BindView(R.id.tv_video_intro) TextView tvVideoIntro;
    @BindView(R.id.video_view) TXCloudVideoView mPlayerView;
    @BindView(R.id.root) LinearLayout mRootView;
    @BindView(R.id.tv_ad_title) TextView tvAdTitle;
    @BindView(R.id.loading_image_view) ImageView mLoadingView;
    @BindView(R.id.seek_bar) SeekBar mSeekBar;
    @BindView(R.id.imv_fast_forward) ImageView imvFastForward;
    @BindView(R.id.imv_fast_back) ImageView imvFastBack;
    @BindView(R.id.tv_choose_episode) TextView tvChooseEpisode;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    /**
     * Playback position in milliseconds. Progress events, the seek bar and the swipe gesture all
     * update it. startPlayVod uses it as the start time once isContinue is set.
     */
    private int currProgress;

    private TXVodPlayer mVodPlayer;
    private TXPhoneStateListener mPhoneListener = null;
    /**
     * Both render fields keep their default of 0 and are passed unchanged to the player in
     * initPlayerView.
     */
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    /**
     * True from the moment the user grabs the seek bar until 500 ms after release. While it is
     * set, progress events are dropped so the thumb does not jump away from the user's finger.
     */
    private boolean mStartSeek = false;
    /**
     * mVideoPlay becomes true only when startPlayVod succeeds from the play button, onResume or setSourceUri.
     * mVideoPause flips on each play-button press while playing. Both are reset by stopPlayVod and
     * by some player events.
     */
    private boolean mVideoPause = false;
    private boolean mVideoPlay = false;
    private float mPlayRate = 1.0f;
    private TXVodPlayConfig mPlayConfig;
    /**
     * Stamped when startPlay succeeds, and subtracted in onPlayEvent to log the time until the
     * first frame renders.
     */
    private long mStartPlayTS = 0;
    private boolean mEnableCache = false;
    /**
     * Pauses the player when a call rings or is answered, and resumes it when the line goes idle.
     * It also counts activity resumes and stops across the whole application to judge whether the
     * app is in the background. The player is held weakly and only the application context is
     * kept.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        WeakReference<TXVodPlayer>  mPlayer;
        Context                     mContext;
        /**
         * Starts at 0. It goes up on every onActivityResumed and down on every onActivityStopped
         * of any activity in the application, since the callbacks are registered on the
         * application.
         */
        int                         activityCount;
        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            this.mPlayer = new WeakReference<>(player);
            this.mContext = context.getApplicationContext();
        }

        /**
         * Must be called before any call-state or lifecycle event arrives. It registers on both
         * TelephonyManager and the application, and stopListen undoes both; onDestroy makes that
         * call.
         */
        public void startListen() {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(this, LISTEN_CALL_STATE);
            MyApplication.getApplication().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // getSystemService may return null, so the unregister step is guarded.
            if (telephonyManager != null) {
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
            MyApplication.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // The player may already have been collected, so every branch checks for null before
            // touching it.
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d(TAG, "CALL_STATE_IDLE");
                    if (player != null) {
                        // Resumes only when the count is not negative, which is the same test
                        // isInBackground uses to report foreground.
                        if (activityCount >= 0) {
                            player.resume();
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d(TAG, "CALL_STATE_RINGING");
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.d(TAG, "CALL_STATE_OFFHOOK");
                    if (player != null) {
                        player.pause();
                    }
                    break;
            }
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            activityCount++;
            Log.d(TAG, "onActivityResumed" + activityCount);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            activityCount--;
            Log.d(TAG, "onActivityStopped" + activityCount);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }

        /**
         * onPlayEvent checks this when the first frame renders, and pauses playback at once if the
         * count is negative.
         */
        boolean isInBackground() {
            return activityCount < 0;
        }
    }
    @Override
    public int getView() {
        return R.layout.activity_video_player;
    }

    /**
     * Order matters here. callSet, the adapters, the dialogs and the player must all exist before
     * initData, because its requests add to callSet and their results fill those objects. A
     * missing network only shows a toast, and setup continues.
     */
    @Override
    public void initView() {
        callSet = new HashSet<>();
        if (getIntent() != null) {
            videoId = getIntent().getIntExtra("id", 0);
        }
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        //开启30分钟的定时任务
        hideBtnHandler = new HideBtnHandler(this);
        // 30 × 60 × 1000 = 1,800,000 ms. It is posted once at creation and is not paused by
        // onPause, so it fires after 30 minutes of the screen existing, whatever the playback
        // state. onDestroy removes it if the screen closes first.
        hideBtnHandler.postDelayed(TimeRunnable, 30 * 60 * 1000);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecyclerView.setLayoutManager(layoutManager);
        likeRecyclerView.setNestedScrollingEnabled(false);
        likeMovieAdapter = new TabItemMovieVerticalAdapter(this, screenWidth);
        likeRecyclerView.setAdapter(likeMovieAdapter);

        LinearLayoutManager episodeLayoutManager = new LinearLayoutManager(this);
        episodeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        episodesRecyclerView.setLayoutManager(episodeLayoutManager);
        episodesRecyclerView.setNestedScrollingEnabled(false);
        tvEpisodesAdapter = new PlayTVEpisodesAdapter(this);
        episodesRecyclerView.setAdapter(tvEpisodesAdapter);

        episodeDialog = new BottomSelectedTVEpisodeDialog(this);
        rightEpisodeDialog = new RightSelectedTVEpisodeDialog(this);

        if (!NetWorkUtil.isNetworkAvailable(this)) {
            ToastUtil.showMsgToast(R.string.network_connect_fail);
        }

        initPlayerView();

        initData();
    }

    /**
     * Reuses an existing player when there is one. A progress interval of 200 ms means a progress
     * event about five times a second. Auto-play means startPlay begins playback without a
     * separate resume call.
     */
    private void initPlayerView() {
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
        mVodPlayer.setPlayerView(mPlayerView);
        mVodPlayer.setVodListener(this);
        mVodPlayer.setRate(mPlayRate);
        mVodPlayer.setRenderRotation(mCurrentRenderRotation);
        mVodPlayer.setRenderMode(mCurrentRenderMode);
        mPlayConfig = new TXVodPlayConfig();

        mPlayConfig.setProgressInterval(200);
        mVodPlayer.setConfig(mPlayConfig);
        mVodPlayer.setAutoPlay(true);

        // The phone listener is bound to this player instance. A new player created later would
        // not be seen by it.
        mPhoneListener = new TXPhoneStateListener(this, mVodPlayer);
        mPhoneListener.startListen();

        mPlayerView.showLog(false);
        // Keeps the screen awake for as long as this window is shown. The flag is not cleared
        // anywhere in this class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The detail and actor requests are sent only when the presenter is a VideoPlayerPresenter.
     * The pause-ad request is sent regardless. The detail result arrives in getDataSuccessCallBack
     * or getDataFailCallBack.
     */
    private void initData() {
        if (iPresenter instanceof VideoPlayerPresenter) {
            Call call = ((VideoPlayerPresenter) iPresenter).getVideoDetail(this, "vod_detail", videoId);
            callSet.add(call);

            Call likeCall = ((VideoPlayerPresenter) iPresenter).getActors(this, videoId);
            callSet.add(likeCall);
        }
        getPlayAd();
    }

    //暂停广告
    private void getPlayAd() {
        // Requests the ad with the key "test". A failure leaves the ad views and fields as they
        // were.
        Call call = DataUtil.getAdvert(this, "test", new DataUtil.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                AdvertBean advertBean = new Gson().fromJson(result, AdvertBean.class);
                if (advertBean != null && advertBean.getData() != null) {
                    AdvertBean.AdBean bean = advertBean.getData();
                    // A blank title is skipped, so adTitle keeps its previous value, which starts
                    // as an empty string.
                    if (!StringUtils.isNullOrBlank(bean.getTitle())) {
                        adTitle = bean.getTitle();
                    }
                    adUrl = bean.getUrl();
                    // A missing image or a missing data object hides the ad view. Otherwise Glide
                    // loads the image into it.
                    if (StringUtils.isNullOrBlank(bean.getImg())) {
                        imvPlayerAd.setVisibility(View.GONE);
                    } else {
                        imvPlayerAd.setVisibility(View.VISIBLE);
                        Glide.with(VideoPlayerActivity.this).load(bean.getImg()).fitCenter().dontAnimate().into(imvPlayerAd);
                    }
                } else {
                    imvPlayerAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        callSet.add(call);
    }

    @Override
    public void initListener() {
        likeMovieAdapter.setOnItemClickListener((bean, position) -> newInstance(VideoPlayerActivity.this, bean.getId()));
        // The inline list and both dialogs share this logic. Each sets TVPosition and calls
        // selectPlayTVSource, which pushes the new position back into all three so their
        // highlights stay in step.
        tvEpisodesAdapter.setOnItemClickListener((item, position) -> {
            TVPosition = position;
            selectPlayTVSource();
        });

        if (episodeDialog != null) {
            episodeDialog.setOnItemSelectedClickListener((item, position) -> {
                TVPosition = position;
                selectPlayTVSource();
            });
        }
        if (rightEpisodeDialog != null) {
            rightEpisodeDialog.setOnItemSelectedClickListener((item, position) -> {
                TVPosition = position;
                selectPlayTVSource();
            });
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is in milliseconds, because setMax receives the duration in
                // milliseconds. For example, 125,000 ms gives 125 s and "02:05". Minutes are not
                // capped at 59, so 3,725,000 ms shows as "62:05".
                currProgress = progress;
                tvCurrentProgress.setText(String.format(Locale.getDefault(),"%02d:%02d", (progress/1000)/60, (progress/1000)%60));
                if (mVodPlayer != null && fromUser) {
                    mVodPlayer.seek(seekBar.getProgress() / 1000f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null) {
                    mVodPlayer.seek(seekBar.getProgress() / 1000f);
                }
                // Keeps ignoring progress events for 500 ms after release, so events reporting the
                // old position do not pull the thumb back before the seek takes effect.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });

        // A horizontal drag to the right, longer than FLIP_DISTANCE, shows a fast-forward preview,
        // and release applies it if a video is playing. Downward drags are only logged. Returning
        // false lets the normal click go on to onViewClicked.
        flVideoPlay.setOnTouchListener((view, motionEvent) -> {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Reset on every move event, so only the latest move decides whether the
                    // gesture counts as a right swipe.
                    isSlipRight = false;
                    // The gesture counts as vertical when the vertical distance from the down
                    // point is larger than the horizontal distance.
                    if (Math.abs(x - mDownX) < Math.abs(y - mDownY)) {
                        if ((y - mDownY) > 0 && (Math.abs(y - mDownY) > FLIP_DISTANCE)) {
                            Log.d(TAG, "向下滑动");

                        }
                    } else {
                        if ((x - mDownX) > 0 && (Math.abs(x - mDownX) > FLIP_DISTANCE)) {
                            Log.d(TAG, "向右滑动");
                            isSlipRight = true;
                            tvForward.setVisibility(View.VISIBLE);
                            int moveToProgress = moveToCurrProgress(x);
                            tvForward.setText(String.format(Locale.getDefault(),"快进 %02d:%02d", (moveToProgress/1000)/60, (moveToProgress/1000)%60));
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    tvForward.setVisibility(View.GONE);
                    // A right swipe is applied only when mVideoPlay is true. Otherwise the preview
                    // is hidden, isSlipRight stays set, and the following click handler clears it.
                    if (isSlipRight && mVideoPlay) {
                        currProgress = moveToCurrProgress(x);
                        mSeekBar.setProgress(currProgress);
                        tvCurrentProgress.setText(String.format(Locale.getDefault(),"%02d:%02d", (currProgress/1000)/60, (currProgress/1000)%60));
                        if (mVodPlayer != null) {
                            mVodPlayer.seek(currProgress / 1000f);
                        }
                        // Consumes the up event, so no click fires for a swipe that seeked.
                        return true;

                    }
                    break;
            }
            return false;

        });
    }

    // 每滑动 FLIP_DISTANCE 像素快进一秒
    private int moveToCurrProgress(int x) {
        int rate = Math.abs(x - mDownX) / FLIP_DISTANCE;
        return currProgress + rate * 1000;
    }

    /**
     * When it fires after 30 minutes, it reports task 96 through CommonUtil.CompleteTask. The task
     * ids here come from the inline comments and are not explained further.
     */
    private Runnable TimeRunnable = () ->
    {
        //30分钟完成
        CommonUtil.CompleteTask(VideoPlayerActivity.this, 96);
    };

    /**
     * In pixels, this is both the minimum drag for a swipe and the step size in
     * moveToCurrProgress.
     */
    private static final int FLIP_DISTANCE = 25;
    private int mDownX = 0;
    private int mDownY = 0;
    private boolean isSlipRight = false;

    @Override
    protected BasePresenter createPresenter() {
        // Returns the shared presenter instance from getInstance instead of creating a new one per
        // screen.
        return VideoPlayerPresenter.getInstance();
    }

    @OnClick({R.id.fl_video_play, R.id.imv_back, R.id.imv_full_screen, R.id.imv_play_or_pause,
            R.id.imv_player_ad, R.id.tv_choose_episode, R.id.tv_collection, R.id.tv_download,
            R.id.tv_need_film, R.id.tv_share, R.id.tv_update_number, R.id.tv_video_intro, R.id
            .tv_video_source})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_video_play:
                // A tap that ends a swipe only clears the swipe flag, so seeking does not also
                // toggle the controls.
                if (isSlipRight) {
                    isSlipRight = false;
                    return;
                }
                // Cancels any pending hide. Showing the controls schedules a fresh 4-second hide,
                // and hiding them leaves nothing scheduled.
                hideBtnHandler.removeMessages(WHAT_HIDE_BTN);
                if (isShowBtn) {
                    isShowBtn = false;
                    llTopBtn.setVisibility(View.GONE);
                    mediaController.setVisibility(View.GONE);
                } else {
                    isShowBtn = true;
                    llTopBtn.setVisibility(View.VISIBLE);
                    mediaController.setVisibility(View.VISIBLE);
                    hideBtnHandler.sendEmptyMessageDelayed(WHAT_HIDE_BTN, 4000);
                }
                break;
            case R.id.imv_back:
                // In fullscreen, back only returns to the normal layout. Outside fullscreen it
                // stops playback and closes the screen.
                if (isFull) {
                    setFull(false);
                } else {
                    stopPlayVod();
                    finish();
                }
                break;
            case R.id.imv_full_screen:        //全屏
                // mVodPlayer is null only after onDestroy, so a late click does nothing.
                if (mVodPlayer == null) return;
                if (isFull) {
                    setFull(false);
                } else {
                    setFull(true);
                }
                break;
            case R.id.imv_play_or_pause:
                Log.d(TAG, "click playBtn isPlay:" + mVideoPlay + " isPause:" + mVideoPause);
                // Before anything has played, the button tries the last address stored in uriPath.
                // startPlayVod returns false for a blank one, which leaves mVideoPlay false.
                if (mVideoPlay) {
                    if (!mVodPlayer.isPlaying()) {
                        mVodPlayer.resume();
                        imvPlayOrPause.setImageResource(R.mipmap.icon_pause);
                    } else {
                        mVodPlayer.pause();
                        imvPlayOrPause.setImageResource(R.mipmap.icon_play);
                    }
                    // Flipped on every press while playing, so it tracks whether the user asked
                    // for a pause. onResume reads it.
                    mVideoPause = !mVideoPause;
                } else {
                    mVideoPlay = startPlayVod(uriPath);
                }
                break;
            case R.id.tv_need_film: //求片
                startToActivity(this, NeedFilmFeedBackActivity.class);
                break;

            case R.id.tv_share:            //分享
                ShareManager.getInstance().showShareList(this,
                        String.format("正在播放《%s》", tvVideoName.getText().toString()),
                        "https://share.example/Android", videoCover, String.format(getString(R.string.string_video_share_content), getString(R.string.app_name), tvVideoName.getText().toString()),
                        new ShareManager.ShareCallback() {
                            @Override
                            public void onComplete(String platform) {
                                // Each share platform reports its own task id. SinaWeibo and any
                                // platform not listed report nothing.
                                switch (platform) {
                                    case "Wechat": //微信
                                        CommonUtil.CompleteTask(VideoPlayerActivity.this, 94);
                                        break;
                                    case "WechatMoments": //朋友圈
                                        CommonUtil.CompleteTask(VideoPlayerActivity.this, 95);
                                        break;
                                    case "QQ": //QQ
                                        CommonUtil.CompleteTask(VideoPlayerActivity.this, 91);
                                        break;
                                    case "QZone": //QQ空间
                                        CommonUtil.CompleteTask(VideoPlayerActivity.this, 93);
                                        break;
                                    case "SinaWeibo": //微博
                                        break;
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            case R.id.tv_collection:         //收藏
                // Collecting requires a login. A guest is sent to the login page and no request is
                // made.
                if (!CommonUtil.isLogin(this)) {
                    CommonUtil.toLoginPage(this);
                    return;
                }
                // isCollection picks the request, removal or addition. The flag and icon change
                // only when the server replies with code 1. Any reply that parses also shows its
                // message as a toast, and a null parse shows a fixed failure text.
                if (isCollection) {  //取消收藏
                    Call call = DataUtil.collectDelete(this, UserInfoManager.getInstance(this).getToken(), String.valueOf(videoId), new DataUtil.OnRequestListener() {
                        @Override
                        public void onSuccess(String result) {
                            MsgBean msgBean = new Gson().fromJson(result, MsgBean.class);
                            if (msgBean != null) {
                                ToastUtil.showMsgToast(msgBean.getMsg());
                                if (msgBean.getCode() == 1) {
                                    isCollection = false;
                                    ImageUtil.setDrawableTop(VideoPlayerActivity.this, tvCollection, R.mipmap.icon_no_collection);
                                    // Posts an EventObject on the default EventBus so subscribers
                                    // elsewhere can react to the change in collected items.
                                    EventBus.getDefault().post(new EventObject(3, null));
                                }
                            } else {
                                ToastUtil.showMsgToast("取消收藏失败");
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtil.showMsgToast(errorMsg);
                        }
                    });
                    callSet.add(call);
                } else {
                    Call call = DataUtil.collectAdd(this, UserInfoManager.getInstance(this).getToken(), videoId, new DataUtil.OnRequestListener() {
                        @Override
                        public void onSuccess(String result) {
                            MsgBean msgBean = new Gson().fromJson(result, MsgBean.class);
                            if (msgBean != null) {
                                ToastUtil.showMsgToast(msgBean.getMsg());
                                if (msgBean.getCode() == 1) {
                                    isCollection = true;
                                    ImageUtil.setDrawableTop(VideoPlayerActivity.this, tvCollection, R.mipmap.icon_collection);
                                    EventBus.getDefault().post(new EventObject(3, null));
                                }
                            } else {
                                ToastUtil.showMsgToast("收藏失败");
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtil.showMsgToast(errorMsg);
                        }
                    });
                    callSet.add(call);
                }

                break;
            case R.id.tv_video_source:    //视频源
                // For a movie, the chosen row indexes uriList directly. For a series, it only
                // changes sourcePosition and replays the current episode. selectPlayTVSource uses
                // sourcePosition just for the source title and still takes the address by
                // TVPosition.
                CommonDialog.showListDialog(this, "选择播放源", "", sourceList, (bean, position) -> {
                    if (isMovie) {
                        selectPlayVideoSource(position);
                    } else {
                        sourcePosition = position;
                        selectPlayTVSource();
                    }
                });
                break;

            case R.id.tv_video_intro:      //视频介绍
                if (tvVideoInfo.getVisibility() == View.VISIBLE) {
                    tvVideoInfo.setVisibility(View.GONE);
                } else {
                    tvVideoInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imv_player_ad:    //广告点击
                CommonUtil.toWebPage(this, adUrl);
                break;

            case R.id.tv_choose_episode:    //选择播放剧集
                // In fullscreen the right-side dialog opens; otherwise the bottom dialog opens.
                // The update-count label always opens the bottom one.
                if (isFull) {
                    if (rightEpisodeDialog != null) {
                        rightEpisodeDialog.show();
                    }
                } else {
                    if (episodeDialog != null) {
                        episodeDialog.show();
                    }
                }

                break;
            case R.id.tv_update_number:     //选择剧集
                if (episodeDialog != null) {
                    episodeDialog.show();
                }
                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setFull(boolean b) {
        ViewGroup.LayoutParams layoutParams = flVideoPlay.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (b) {    //全屏
            SystemUtil.setOrientation(this, 2);
            SystemUtil.hideNavigationBar(getWindow());
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flVideoPlay.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            SystemUtil.setOrientation(this, 1);

            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DimenUtil.dip2px(220f);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flVideoPlay.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        isFull = b;
        flVideoPlay.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        if (mVideoPlay && !mVideoPause) {
            if (mVodPlayer != null) {
                mVodPlayer.resume();
                imvPlayOrPause.setImageResource(R.mipmap.icon_pause);
            }
        } else if (!mVideoPlay) {
            mVideoPlay = startPlayVod(uriPath);
        }
    }

    /**
     * Only ever set to true in this class, by onPause and onStop. From the first pause on, every
     * startPlayVod call passes currProgress as the start time, including calls for a newly chosen
     * episode.
     */
    private boolean isContinue = false;
    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        isContinue = true;
        if (mVodPlayer != null) {
            mVodPlayer.pause();
            imvPlayOrPause.setImageResource(R.mipmap.icon_play);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop()");
        isContinue = true;
        if (mVodPlayer != null) {
            mVodPlayer.pause();
            imvPlayOrPause.setImageResource(R.mipmap.icon_play);
        }
        if (CommonUtil.isLogin(this)) {
            saveWatchVideoToLocal();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callSet != null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
        Log.d(TAG, "VRender onDestroy");
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
        }
        if (hideBtnHandler != null) {
            hideBtnHandler.removeCallbacks(TimeRunnable);
            hideBtnHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds a watch record from what is currently shown in the views and saves it through
     * DBManager.
     */
    private void saveWatchVideoToLocal() {
        /** 存储观看记录，时间以秒计，相对固定的起始时间戳 */
        long createTime = (System.currentTimeMillis() - 1604931323735L) / 1000;
        WatchRecordVideoBean videoBean = new WatchRecordVideoBean();
        videoBean.setVideoId(videoId);
        videoBean.setVideoName(tvVideoName.getText().toString());
        videoBean.setVideoCover(videoCover);
        videoBean.setVideoType(tvVideoType.getText().toString());
        if (isMovie) {
            videoBean.setWatchToNumber(0);
        } else {
            // Episodes are stored one-based, so TVPosition 0 is saved as 1, and a movie stores 0.
            videoBean.setWatchToNumber(TVPosition + 1);
        }
        videoBean.setWatchProgress((int) (mSeekBar.getProgress() * 100L / mSeekBar.getMax()));
        videoBean.setMovie(isMovie);
        videoBean.setCollect(isCollection);
        videoBean.setCreateTime((int) createTime);
        DBManager.getInstance(this).saveWatchRecordVideo(videoBean);
    }

    @Override
    public void onBackPressed() {
        stopPlayVod();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyBackClick() {
        if (isFull) {
            setFull(false);
            return true;
        } else {
            stopPlayVod();
        }
        return super.onKeyBackClick();
    }

    /**
     * setVideoInfo runs first. isMovie must be set before VideoData, because selectPlayVideoSource
     * reads it to decide whether to update tvPlayerType.
     */
    private void parserJson(VideoDetailBean bean) {
        setVideoInfo(bean);
        isMovie = bean.isMovie();
        if (isMovie) {
            VideoData(bean);
            tvChooseEpisode.setVisibility(View.GONE);
        } else {
            TVData(bean);
            tvChooseEpisode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A movie playlist holds sources separated by "$$$", each written as "label$uri". For example,
     * "HD$a.m3u8$$$SD$b.html" gives the labels [HD, SD] and the addresses [a.m3u8, b.html]. A
     * playlist without "$$$" is one such pair. An entry with no "$" has no index 1, so reading
     * sites[1] throws.
     */
    private void VideoData(VideoDetailBean bean) {
        tvUpdateNumber.setVisibility(View.GONE);
        episodesRecyclerView.setVisibility(View.GONE);
        tvPlayerType.setVisibility(View.VISIBLE);
        uriList.clear();
        typeList.clear();
        sourceList.clear();

        String playListStr = bean.getPlaylist();
        if (!StringUtils.isNullOrBlank(playListStr)) {
            if (playListStr.contains("$$$")) {
                // String.split takes a regular expression, so "$" must be escaped; unescaped, it
                // would match the end of input.
                String[] listStr = playListStr.split("\\$\\$\\$");
                for (String lis : listStr) {
                    String[] sites = lis.split("\\$");
                    typeList.add(sites[0]);
                    uriList.add(sites[1]);
                }
            } else {
                String[] listStr = playListStr.split("\\$");
                typeList.add(listStr[0]);
                uriList.add(listStr[1]);
            }
            if (bean.getPlayer_info() != null && bean.getPlayer_info().size() > 0) {
                for (VideoDetailBean.PlayerInfo info : bean.getPlayer_info()) {
                    StringUrlBean stringUrlBean = new StringUrlBean(0, info.getIcon(), info.getShow(), info.getFrom());
                    sourceList.add(stringUrlBean);
                }
            }
            // Plays the first source at once. selectPlayVideoSource reads sourceList at the same
            // index when it has an entry there.
            selectPlayVideoSource(0);
            tvPlayerType.setText(typeList.get(0));
        } else {
            ToastUtil.showMsgToast("该视频暂无资源");
        }
    }

    /**
     * TVPosition is the index of the current episode in uriList and typeList. sourcePosition
     * indexes sourceList and is used only for the source title.
     */
    private int TVPosition = 0;
    private int sourcePosition = 0;

    /**
     * A series playlist holds episodes separated by "#", each written as "label$uri". For example,
     * "01$a.m3u8#02$b.m3u8" gives two episodes, and the label reads "更新至2集 >". Unlike VideoData,
     * the sources, the label and selectPlayTVSource are processed even for a blank playlist, and
     * selectPlayTVSource then shows its no-resource toast.
     */
    private void TVData(VideoDetailBean bean) {
        tvPlayerType.setVisibility(View.GONE);
        tvUpdateNumber.setVisibility(View.VISIBLE);
        episodesRecyclerView.setVisibility(View.VISIBLE);
        uriList.clear();
        typeList.clear();
        sourceList.clear();

        String playListStr = bean.getPlaylist();
        if (!StringUtils.isNullOrBlank(playListStr)) {
            if (playListStr.contains("#")) {
                String[] listStr = playListStr.split("#");
                for (String lis : listStr) {
                    String[] sites = lis.split("\\$");
                    typeList.add(sites[0]);
                    uriList.add(sites[1]);
                }
            } else {
                String[] listStr = playListStr.split("\\$");
                typeList.add(listStr[0]);
                uriList.add(listStr[1]);
            }
        }
        if (bean.getPlayer_info() != null && bean.getPlayer_info().size() > 0) {
            for (VideoDetailBean.PlayerInfo info : bean.getPlayer_info()) {
                StringUrlBean stringUrlBean = new StringUrlBean(0, info.getIcon(), info.getShow(), info.getFrom());
                sourceList.add(stringUrlBean);
            }
        }
        tvUpdateNumber.setText(String.format("更新至%s集 >", typeList.size()));
        // The inline list and both dialogs share the same typeList object as their data.
        tvEpisodesAdapter.setAllDataList(typeList);
        episodeDialog.setDataList(typeList);
        rightEpisodeDialog.setDataList(typeList);
        selectPlayTVSource();
    }

    /**
     * Moves the highlight in the list and both dialogs to TVPosition, then routes that episode's
     * address. TVPosition must be below uriList's size, or the get calls throw; the source title
     * is shown only when sourceList has an entry at sourcePosition.
     */
    private void selectPlayTVSource() {
        if (uriList != null && uriList.size() > 0) {
            if (sourcePosition < sourceList.size()) {
                tvVideoSource.setText(sourceList.get(sourcePosition).getTitle());
            }
            episodesRecyclerView.scrollToPosition(TVPosition);
            tvEpisodesAdapter.setCurrentPosition(TVPosition);

            episodeDialog.setCurrentPosition(TVPosition);
            rightEpisodeDialog.setCurrentPosition(TVPosition);
            // The suffix test is case-sensitive and looks at the very end of the string. An
            // address ending in ".MP4", or one with a query string after ".m3u8", goes to the
            // resolving request instead of playing directly.
            if (uriList.get(TVPosition).endsWith(".mp4") || uriList.get(TVPosition).endsWith(".m3u8")) {
                setSourceUri(uriList.get(TVPosition));
            } else {
                httpTransToMP4(TVPosition, uriList.get(TVPosition));
            }
        } else {
            ToastUtil.showMsgToast("无法获取视频资源，请稍后再试");
        }
    }

    /**
     * The last address handed to setSourceUri. The play button and onResume replay it.
     */
    private String uriPath = "";

    private void selectPlayVideoSource(int position) {
        if (uriList != null && uriList.size() > 0) {
            if (position < sourceList.size()) {
                tvVideoSource.setText(sourceList.get(position).getTitle());
            }
            if (isMovie) {
                tvPlayerType.setText(typeList.get(position));
            }
            if (uriList.get(position).endsWith(".mp4") || uriList.get(position).endsWith(".m3u8")) {
                setSourceUri(uriList.get(position));
            } else {
                httpTransToMP4(position, uriList.get(position));
            }
        } else {
            ToastUtil.showMsgToast("无法获取视频资源，请稍后再试");
        }
    }

    /**
     * Sends the address and its index to the presenter for resolving. A failure comes back through
     * analyticHtmlFailCallBack, which shows a toast.
     */
    private void httpTransToMP4(int position, String url) {
        if (iPresenter instanceof VideoPlayerPresenter) {
            Call call = ((VideoPlayerPresenter) iPresenter).analyticHtmlToVideo(this, "", position, url);
            callSet.add(call);
        }
    }

    /**
     * uriPath is stored before the network check, so even if the user cancels the mobile-data
     * dialog, a later play-button press or onResume still has the address. On Wi-Fi it plays
     * directly; otherwise it waits for the user to confirm.
     */
    private void setSourceUri(String url) {
        if (!url.equals(uriPath)) {
            currProgress = 0;
        }
        uriPath = url;
        if (NetWorkUtil.isWiFi(this)) {
            mVideoPlay = startPlayVod(url);
        } else {
            CommonDialog.showConfirmDialog(this, "", getResources().getString(R.string.network_connect_msg),
                    getResources().getString(R.string.network_connect_enter), getResources().getString(R.string.network_connect_cancel),
                    new CommonDialog.OnDialogEnterClickListener() {
                        @Override
                        public void onEnterClick() {
                            mVideoPlay = startPlayVod(url);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }
    }

    private String videoCover = "";
    /**
     * Only the literal "<p>" and "</p>" tags are stripped from the description, and the
     * description must not be null. The collection icon and flag are set from the server's value,
     * which the collect button then toggles.
     */
    private void setVideoInfo(VideoDetailBean bean) {
        videoCover = bean.getImg();
        tvVideoName.setText(bean.getName());
        tvVideoTitle.setText(bean.getName());
        tvVideoScore.setText(String.format("评分：%s", bean.getScore()));
        tvVideoType.setText(String.format("%s %s", bean.getType(), bean.getMsg()));
        String text = bean.getInfo().replace("<p>", "").replace("</p>", "");
        tvVideoInfo.setText(text);
        isCollection = bean.isCollect();
        if (isCollection) {
            ImageUtil.setDrawableTop(this, tvCollection, R.mipmap.icon_collection);
        } else {
            ImageUtil.setDrawableTop(this, tvCollection, R.mipmap.icon_no_collection);
        }
    }

    /**
     * adUrl is opened when the ad image is tapped. adTitle is filled by getPlayAd but is not read
     * elsewhere in this class.
     */
    private String adUrl = "";
    private String adTitle = "";

    @Override
    public void getDataFailCallBack(String errorMsg) {
        ToastUtil.showMsgToast(errorMsg);
    }

    @Override
    public void getDataSuccessCallBack(String result) {
        VideoDetailBean bean = new Gson().fromJson(result, VideoDetailBean.class);
        if (bean != null) {
            parserJson(bean);
        } else {
            ToastUtil.showMsgToast("获取视频详情失败，请重试");
        }
    }

    @Override
    public void getCommentListFail(String errorMsg) {

    }

    @Override
    public void getCommentListSuccess(String result) {

    }

    @Override
    public void getVipInfoFailCallBack(String errorMsg) {

    }

    @Override
    public void getVipInfoSuccessCallBack(String result) {

    }

    @Override
    public void getMyInfoFailCallBack(String errorMsg) {

    }

    @Override
    public void getMyInfoSuccessCallBack(String result) {

    }

    @Override
    public void passWordUrlFailCallBack(String errorMsg) {

    }

    @Override
    public void passWordUrlSuccessCallBack(int position, String mp4Url, String errorMsg) {

    }

    @Override
    public void buyVideoFailCallBack(String errorMsg) {

    }

    @Override
    public void buyVideoSuccessCallBack(String result) {

    }

    @Override
    public void analyticHtmlFailCallBack(String errorMsg) {
        ToastUtil.showMsgToast(errorMsg);
    }

    @Override
    public void analyticHtmlSuccessCallBack(int position, String result) {
    }

    @Override
    public void requestDanmuListFail(String message) {

    }

    @Override
    public void requestDanmuListSuccess(String json) {

    }

    @Override
    public void loadDamu(int page) {
    }

    @Override
    public void sendZanSuccessResult(String s) {

    }

    @Override
    public void sendZanFailResult(String message) {

    }

    //隐藏按钮的handler
    static class HideBtnHandler extends Handler {
        private WeakReference<VideoPlayerActivity> reference;

        private HideBtnHandler(VideoPlayerActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The screen may have been collected by the time a delayed message arrives, so the
            // message is dropped in that case.
            if ((reference != null) && (reference.get() != null)) {
                VideoPlayerActivity activity = reference.get();
                switch (msg.what) {
                    case WHAT_HIDE_BTN:
                        activity.isShowBtn = false;
                        activity.llTopBtn.setVisibility(View.GONE);
                        activity.mediaController.setVisibility(View.GONE);
                        break;
                    case WHAT_WATCH_TIME:
                        break;
                }
            }
        }
    }


    /**
     * Returns false for a blank address without touching the player. TXVodPlayer.startPlay returns
     * 0 on success; any other value restores the play icon and reports failure. On success, it
     * schedules a hide of the controls 4 s later and stamps the start time.
     */
    private boolean startPlayVod(String playUrl) {
        if (StringUtils.isNullOrBlank(playUrl)) {
            return false;
        }
        imvPlayOrPause.setImageResource(R.mipmap.icon_pause);
        if(isContinue){
            // From the first pause on, playback begins at currProgress instead of the beginning.
            mVodPlayer.setStartTime(currProgress);
        }
        mVodPlayer.setVodListener(this);
        int result = mVodPlayer.startPlay(playUrl);
        if (result != 0) {
            imvPlayOrPause.setImageResource(R.mipmap.icon_play);
            return false;
        }
        hideBtnHandler.sendEmptyMessageDelayed(WHAT_HIDE_BTN, 4000);
        Log.w("video render", "time track start play");
        mStartPlayTS = System.currentTimeMillis();
        return true;
    }

    /**
     * The listener is removed before stopping, so no further events reach onPlayEvent from this
     * player until startPlayVod sets it again. Both flags are cleared, so the next play-button press or onResume goes through
     * startPlayVod.
     */
    private void stopPlayVod() {
        imvPlayOrPause.setImageResource(R.mipmap.icon_play);
        stopLoadingAnimation();
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(false);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * Shows the looping loading GIF, with Glide caching it on disk. stopLoadingAnimation only
     * hides the view and leaves the image in place.
     */
    private void startLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.icon_loading_video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLoadingView);
        }
    }

    private void stopLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private static final int WHAT_HIDE_BTN = 0;
    private static final int WHAT_WATCH_TIME = 1;

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

        if (event != 2005) {
            String playEventLog = "receive event: " + event + ", " + param.getString("EVT_MSG");
            Log.d(TAG, playEventLog);
        }
        if (event == 2013 || event == 2014) {
            stopLoadingAnimation();
        }
        if (event == 2004) {
            stopLoadingAnimation();
            long endTs = System.currentTimeMillis();
            long cost = endTs - mStartPlayTS;
            Log.d("AutoMonitor", "PlayFirstRender,cost=" + cost);

            // If the lifecycle count says the app is in the background when the first frame
            // renders, playback is paused at once.
            if (mPhoneListener.isInBackground()) {
                mVodPlayer.pause();
            }
        } else if (event == 2005) {  //播放进度
            // Progress is ignored while the user is dragging, and for 500 ms after release.
            if (mStartSeek) {
                return;
            }
            // All three values are in milliseconds. For example, a progress of 65,432 shows
            // "01:05", and a duration of 5,400,000 shows "90:00". The secondary progress marks how
            // far the video is buffered, and the maximum is reset to the duration on every event.
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
            currProgress = progress;
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }
            if (tvCurrentProgress != null) {
                tvCurrentProgress.setText(String.format(Locale.getDefault(),"%02d:%02d", (progress/1000)/60, (progress/1000)%60));
            }
            if (mTvAllDuration != null) {
                mTvAllDuration.setText(String.format(Locale.getDefault(),"%02d:%02d", (duration/1000)/60, (duration/1000)%60));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == 2006) {
            mVideoPlay = false;
            mVideoPause = false;
        } else if (event == -2301 || event == -2303) {
            stopPlayVod();
            mVideoPlay = false;
            mVideoPause = false;
            if (tvCurrentProgress != null) {
                tvCurrentProgress.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
        } else if (event == 2007) {
            startLoadingAnimation();
        } else if (event == 2003) {
            stopLoadingAnimation();
            // Applies the same background check as the first-frame branch.
            if (mPhoneListener.isInBackground()) {
                mVodPlayer.pause();
            }
        } else if (event == -2305) {
            stopPlayVod();
        } else if (event == 2103) {
            startLoadingAnimation();
        } else if (event == 2011) {
            return;
        }
        // Negative codes that reach this point show the player's own message text.
        if (event < 0) {
            ToastUtil.showMsgToast(param.getString("EVT_MSG"));
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }
}
