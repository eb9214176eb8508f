/*
 * Extends the Jzvd player view into a full player screen. On top of the base player it adds
 * scrolling danmaku, playback speed, a screen lock, volume and brightness sliders, definition
 * switching, resuming from a saved position and trial-watch gating. The base class drives playback
 * through the onState* hooks, each of which applies a changeUi* method that feeds seven visibility
 * values into setAllControlsVisiblity. Surface taps go through a delayed-runnable scheme that
 * tells a single tap (show or hide controls) from a double tap (play or pause), and a static Timer
 * hides the controls 2.5 s after the last interaction. onProgress is the per-tick hub: it checks
 * the trial limit, updates the thin bottom bar, requests danmaku once through DanmuLoadingListener
 * and emits queued danmaku whose second matches the playhead. Several paths call
 * OnJzvdControllerListener and DanmuLoadingListener directly, so both need to be set before those
 * paths run.
 */
package com.video.meng.guo.videoplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.meng.guo.R;
import com.video.meng.guo.app.MyApplication;
import com.video.meng.guo.bean.VideoDetailBean;
import com.video.meng.guo.config.Constant;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.library.Util.SpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class MyJzvdStd extends Jzvd {
    /**
     * Whether danmaku display is on; the switch button flips it, and turning it off also empties
     * danmuList so onProgress has nothing left to emit.
     */
    private boolean mIsDanMuOpen = true;
    /**
     * False while the screen is locked: a single tap then no longer toggles the controls and can
     * only bring back the lock icon.
     */
    private boolean mIsScreenOpen = true;
    protected ImageView iv_switch_danmu;
    protected ImageView iv_lock_screen;

    public TextView tv_choose_speed;
    public View viewSpeed, speedCancle;
    public TextView speed075, speed001, speed125, speed150, speed200, btnSendDanmu, edtDanmu;
    public LinearLayout viewDanmu;

    public View viewMore, moreCancle;
    public View btnPumanNormal, btnPumanDone;
    public SeekBar seekSound, seekLinght;
    public View btnMore;

    DanmakuContext mDanMuContext;
    private DanmakuView danmakuView;
    /**
     * Pending danmaku as JSON objects with a "process" second and a "content" text; onProgress
     * removes each entry once it has been shown.
     */
    JSONArray danmuList = new JSONArray();

    /**
     * Time of the previous ACTION_UP on the surface; a next ACTION_UP less than doubleTime (500
     * ms) later counts as a double tap.
     */
    private long lastClickTime = 0;
    private long doubleTime = 500;

    /**
     * Holds at most the two newest single-tap runnables, so a double tap can cancel both the first
     * tap's pending toggle and its own.
     */
    private ArrayDeque<Runnable> delayTask = new ArrayDeque<>();

    private long progressTime;
    /**
     * Current playback rate; it is reapplied on each fullscreen switch so the chosen speed and its
     * highlighted label carry over.
     */
    float mSpeed = 1f;
    public boolean isFullScreen = false;
    /**
     * Reported to OnFullScreenListener together with isFullScreen each time showControlView runs.
     */
    private boolean isShowControlView = false;

    private OnJzvdControllerListener onJzvdControllerListener;


    protected TextView tvChooseEpisode;
    protected FrameLayout llTryWatchEndView;//试看结束弹框
    protected ImageView imvPayBack;//支付页返回按钮
    protected TextView tvPayVideoTitle;//相关影片标题
    protected TextView tvPayWatchEndMsg;//结束弹框显示信息
    protected TextView tvIntegralBuy;//积分购买
    protected FrameLayout flVipBuy;//vip购买布局
    protected TextView tvFirstVip;//首月vip
    protected TextView tvVipBuy;//开通会员&&会员购买显示
    protected TextView tvWatchAgain;//再看一次

    private ImageView img_tv_logo;
    protected FrameLayout fShare;//分享免费布局
    protected TextView tvShare;//分享免费
    protected TextView tvShareAgain;//再看一次

    protected FrameLayout flPlayErrorView;//播放失败页
    protected ImageView imvPlayErrorBack;//失败页返回按钮
    protected TextView tvTryPlayAgain;//再次播放

    private VideoDetailBean detailBean;//影片详情

    /**
     * Trial length in ms; a value of 0 or less turns off the trial check in onProgress.
     */
    private long canWatchInMilliSeconds = 0; //试看视频时长
    /**
     * Last playhead position in ms, overwritten on every onProgress tick.
     */
    private long progress;//视频播放进度

    private OnFullScreenListener onFullScreenListener;
    private OnTryWatchEndListener onTryWatchEndListener;

    boolean isTV;
    public ImageView ivScreenCast;
    /**
     * Episode index shared by all instances; with the title it forms the saved-progress key and
     * the shown episode number, which is one-based.
     */
    public static int TVPosition = 0;

    /**
     * Cache shared by all instances: the battery is re-read through a broadcast at most once per
     * 30 s, and between reads setBatteryLevel draws the last percent, which starts at 70.
     */
    public static long LAST_GET_BATTERYLEVEL_TIME = 0;
    public static int LAST_GET_BATTERYLEVEL_PERCENT = 70;


    /**
     * Static, so only one pending auto-hide exists across all player instances; each start cancels
     * the previous timer.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;

    public ImageView backButton;
    public ProgressBar bottomProgressBar;
    public TextView titleTextView;
    public TextView titleButton;
    public ImageView posterImageView;
    public ImageView tinyBackImageView;

    public LinearLayout batteryTimeLayout;
    public TextView videoCurrentTime;
    public ImageView batteryLevel;
    public TextView replayTextView;
    public TextView clarity;
    public PopupWindow clarityPopWindow;
    protected ImageView loadingImageView;

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    /**
     * Returns a parser that yields an empty set, so the danmaku view starts with nothing and every
     * item is added at runtime through addDanmaku.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {

        return new BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views inflated from XML start with the start button hidden; updateStartImage and
        // setAllControlsVisiblity show it again later.
        startButton.setVisibility(View.GONE);
    }


    @Override
    public void init(Context context) {
        // Binds the extra controls of jz_layout_std after the base init, routes all their clicks
        // to onClick, starts the loading GIF and prepares the danmaku layer.
        super.init(context);
        viewDanmu = findViewById(R.id.viewDanmu);
        btnSendDanmu = findViewById(R.id.btnSendDanmu);
        edtDanmu = findViewById(R.id.edtDanmu);

        tv_choose_speed = findViewById(R.id.tv_choose_speed);
        viewSpeed = findViewById(R.id.viewSpeed);
        speedCancle = findViewById(R.id.speedCancle);

        speed075 = findViewById(R.id.speed075);
        speed001 = findViewById(R.id.speed001);
        speed125 = findViewById(R.id.speed125);
        speed150 = findViewById(R.id.speed150);
        speed200 = findViewById(R.id.speed200);

        viewMore = findViewById(R.id.viewMore);
        moreCancle = findViewById(R.id.moreCancle);

        btnPumanNormal = findViewById(R.id.btnPumanNormal);
        btnPumanDone = findViewById(R.id.btnPumanDone);

        seekSound = findViewById(R.id.seekSound);
        seekLinght = findViewById(R.id.seekLinght);
        btnMore = findViewById(R.id.btnMore);


        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        titleButton = findViewById(R.id.title);
        posterImageView = findViewById(R.id.poster);
        tinyBackImageView = findViewById(R.id.back_tiny);
        ivScreenCast = findViewById(R.id.iv_screen_cast);


        batteryLevel = findViewById(R.id.battery_level);
        videoCurrentTime = findViewById(R.id.video_current_time);
        replayTextView = findViewById(R.id.replay_text);
        clarity = findViewById(R.id.clarity);
        loadingImageView = findViewById(R.id.loading_image_view);

        tvChooseEpisode = findViewById(R.id.tv_choose_episode);
        llTryWatchEndView = findViewById(R.id.ll_try_watch_end_view);
        imvPayBack = findViewById(R.id.imv_pay_back);
        tvPayVideoTitle = findViewById(R.id.tv_pay_video_title);
        tvPayWatchEndMsg = findViewById(R.id.tv_pay_watch_end_msg);
        tvIntegralBuy = findViewById(R.id.tv_integral_buy);
        flVipBuy = findViewById(R.id.fl_vip_buy);
        tvFirstVip = findViewById(R.id.tvFirstVip);
        tvVipBuy = findViewById(R.id.tv_vip_buy);
        tvWatchAgain = findViewById(R.id.tv_watch_again);

        img_tv_logo = findViewById(R.id.img_tv_logo);

        fShare = findViewById(R.id.ll_try_watch_end_view_share);
        tvShare = findViewById(R.id.tv_integral_share);
        tvShareAgain = findViewById(R.id.tv_watch_again_share);

        flPlayErrorView = findViewById(R.id.fl_play_error_view);
        imvPlayErrorBack = findViewById(R.id.imv_pay_error_back);
        tvTryPlayAgain = findViewById(R.id.tv_try_play_again);
        iv_switch_danmu = findViewById(R.id.iv_switch_danmu);
        iv_lock_screen = findViewById(R.id.iv_lock_screen);

        // The loading GIF is shown from the start; setAllControlsVisiblity reloads it whenever the
        // loading view becomes visible again.
        loadingImageView.setVisibility(View.VISIBLE);

        if (loadingImageView.getVisibility() == View.VISIBLE) {
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.icon_loading_video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(loadingImageView);
        }

        posterImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
        clarity.setOnClickListener(this);
        speedCancle.setOnClickListener(this);
        speed075.setOnClickListener(this);
        speed001.setOnClickListener(this);
        speed125.setOnClickListener(this);
        speed150.setOnClickListener(this);
        speed200.setOnClickListener(this);
        tvChooseEpisode.setOnClickListener(this);
        iv_switch_danmu.setOnClickListener(this);
        imvPayBack.setOnClickListener(this);
        tvIntegralBuy.setOnClickListener(this);
        flVipBuy.setOnClickListener(this);
        tvWatchAgain.setOnClickListener(this);
        imvPlayErrorBack.setOnClickListener(this);
        tvTryPlayAgain.setOnClickListener(this);
        ivScreenCast.setOnClickListener(this);
        viewDanmu.setOnClickListener(this);
        tv_choose_speed.setOnClickListener(this);
        iv_lock_screen.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        moreCancle.setOnClickListener(this);
        btnPumanNormal.setOnClickListener(this);
        btnPumanDone.setOnClickListener(this);


        tvShare.setOnClickListener(this);
        tvShareAgain.setOnClickListener(this);

        initDanmuView();
        // The logo is loaded from Constant.LOGO_URL; setAllControlsVisiblity shows it exactly when
        // the top bar is hidden.
        Glide.with(context)
                .load(Constant.LOGO_URL)
                .fitCenter()
                .dontAnimate()
                .into(img_tv_logo);
    }

    /**
     * Runs on every switch to fullscreen: it first syncs both sliders with the current volume and
     * brightness, then attaches listeners that write slider moves back to the audio stream and the
     * window.
     */
    private void initMoreView() {
        refreshAudio();
        seekSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                int progress = seekBar.getProgress();
                // Maps bar progress 0–100 onto the full stream volume. With a maximum of 15:
                // progress 0 gives 0, 50 gives 8, and 100 gives 15.
                int volume = Math.round(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * progress / 100.0f);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

                // Keeps mGestureDownVolume equal to the stream's actual level after the slider
                // change, as refreshAudio also does.
                mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        refreshBrightness();
        seekLinght.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps 0–100 onto 0–255 with integer math, then onto a 0–1 window brightness.
                // Progress 50 gives 127, about 0.498; progress 100 gives 255, exactly 1; progress
                // 0 is floored to 0.01 instead of 0.
                int percent = seekBar.getProgress() * 255 / 100;

                WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
                if (percent / 255.0f >= 1) {
                    lp.screenBrightness = 1;
                } else if (percent / 255.0f <= 0) {
                    lp.screenBrightness = (float) 0.01;
                } else {
                    lp.screenBrightness = percent / 255.0f;
                }

                JZUtils.getWindow(getContext()).setAttributes(lp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Converts the stream volume to a slider percent. With a maximum of 15 and a level of 8, 100 *
     * 8 / 15 is 53.3, truncated to 53. Nothing happens while mAudioManager is null.
     */
    private void refreshAudio() {

        if (mAudioManager != null) {

            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            int progress = (int) ((float) 100 * mGestureDownVolume / maxVolume);

            seekSound.setMax(100);
            seekSound.setProgress(progress);

        }
    }

    private void refreshBrightness() {

        //获取屏幕的亮度
        float current = JZUtils.getWindow(getContext()).getAttributes().screenBrightness;
        // A negative window brightness means the window follows the system setting, so the system
        // value (0–255) is read and scaled; 128 gives about 0.502 and a slider value of 50.
        if (current < 0) {
            try {
                current = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        //转换成0-100
        int progress = (int) (100 * current);
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 1;
        }

        seekLinght.setMax(100);
        seekLinght.setProgress(progress);
    }

    /**
     * Sets up the danmaku overlay. Its touch handler applies the same delayed single-tap toggle as
     * onTouch, but its double-tap branch only logs. Returning false lets the event continue to
     * other handlers.
     */
    private void initDanmuView() {
        danmakuView = findViewById(R.id.dv);
        danmakuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                int touchType = motionEvent.getAction();

                switch (touchType) {
                    case MotionEvent.ACTION_UP:

                        startDismissControlViewTimer();

                        if (mChangePosition) {
                            long duration = getDuration();
                            // Percent of the seek target, guarded against a zero duration: a seek
                            // to 30000 ms of 120000 ms gives 25.
                            long progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
                            bottomProgressBar.setProgress((int) progress);
                        }

                        Runnable runnable = () -> {
                            if (!mChangePosition && !mChangeVolume) {
                                if (isFullScreen) {
                                    iv_lock_screen.setVisibility(View.VISIBLE);
                                    btnMore.setVisibility(View.VISIBLE);
                                }
                                if (mIsScreenOpen) {
                                    onClickUiToggle();
                                } else {
                                    if (iv_lock_screen.getVisibility() == View.INVISIBLE) {
                                        iv_lock_screen.setVisibility(View.VISIBLE);
                                        onClickUiToggle();
                                    }
                                }
                            }
                        };


                        // Every ACTION_UP schedules a toggle 520 ms later, and a further ACTION_UP
                        // within 500 ms removes the queued runnables. For taps at 0 ms and 300 ms,
                        // the first toggle is due at 520 ms; the second tap sees a gap of 300 <
                        // 500 and cancels both, so no toggle runs.
                        view.postDelayed(runnable, doubleTime + 20);

                        delayTask.add(runnable);
                        // Caps the queue at the two newest runnables, which a double tap then
                        // cancels.
                        while (delayTask.size() > 2) {
                            delayTask.pollFirst();
                        }
                        long currentClickTime = System.currentTimeMillis();
                        if ((currentClickTime - lastClickTime) < doubleTime) {
                            for (Runnable task : delayTask) {

                                view.removeCallbacks(task);
                            }
                            //双击逻辑写在这里
                            if (state == Jzvd.STATE_PAUSE || state == Jzvd.STATE_PLAYING) {


                                Log.d("JZVD", "doublClick [" + this.hashCode() + "] ");

                            }
                        }
                        // lastClickTime moves on every tap, so three taps 300 ms apart make two
                        // double taps, at 300 ms and at 600 ms.
                        lastClickTime = currentClickTime;

                        break;

                }

                return false;//如果为true的话，touch里面管不住任何点击事件
            }
        });

        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(7, 16); // 最大显示16行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(4, true);
        // Duplicate merging is off, so identical texts each scroll separately; scroll speed and
        // text scale are both raised by a factor of 1.2.
        mDanMuContext = DanmakuContext.create();

        mDanMuContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        if (danmakuView != null) {
            final BaseDanmakuParser parser = getDefaultDanmakuParser();
            // Drawing starts only from prepared(), which the view calls once prepare below has
            // finished with the empty parser.
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    danmakuView.start();
                }
            });
            danmakuView.prepare(parser, mDanMuContext);
            danmakuView.enableDanmakuDrawingCache(true);
        }

    }

    /**
     * Replaces rather than appends: the list is cleared first, so a reload after switching danmaku
     * back on doesn't duplicate entries.
     */
    public void setDamuList(JSONArray json) {
        danmuList.clear();
        danmuList.addAll(json);
    }

    /**
     * Implemented by the host to fetch danmaku for the video; it is called with the duration in
     * whole seconds, so 125000 ms gives 125.
     */
    public interface DanmuLoadingListener {

        public void loadDamu(int duration);
    }

    DanmuLoadingListener danmuLoadingListener;
    /**
     * Makes onProgress request danmaku only on its first tick; the danmu switch requests again
     * directly.
     */
    boolean isLoadDanmu = false;

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        // Calls arriving within 200 ms of the base class's last fullscreen enter or exit timestamp
        // are dropped, leaving the source and screen as they are.
        if (System.currentTimeMillis() - gobakFullscreenTime < 200) {
            return;
        }
        if (System.currentTimeMillis() - gotoFullscreenTime < 200) {
            return;
        }
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        if (isTV) {
            // For series, the title gets the episode number from TVPosition, shown one-based:
            // index 2 shows as 第3集.
            titleTextView.setText(jzDataSource.title + " 第" + (MyJzvdStd.TVPosition + 1) + "集");
        } else {
            titleTextView.setText(jzDataSource.title);
        }
        setScreen(screen);
    }

    /**
     * Only edits the layout params in place; no requestLayout is issued here, so the new size
     * takes effect on the next layout pass.
     */
    public void changeStartButtonSize(int size) {
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.height = size;
        lp.width = size;
    }

    public void changeLoadingImageSize(int size) {
        ViewGroup.LayoutParams lp = loadingImageView.getLayoutParams();
        lp.height = size;
        lp.width = size;
    }

    /**
     * Each onState* hook lets the base class update its state first and then applies this class's
     * visibility set for that state.
     */
    @Override
    public void onStateNormal() {
        Log.e("播放状态", "onStateNormal");
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        Log.e("播放状态", "onStatePreparing");
        super.onStatePreparing();
        changeUiToPreparing();

    }

    @Override
    public void onStatePreparingPlaying() {
        Log.e("播放状态", "onStatePreparingPlaying");
        super.onStatePreparingPlaying();
        changeUIToPreparingPlaying();

    }

    @Override
    public void onStatePreparingChangeUrl() {
        Log.e("播放状态", "onStatePreparingChangeUrl");
        super.onStatePreparingChangeUrl();
        changeUIToPreparingChangeUrl();

    }

    public static int getTVPosition() {
        return MyJzvdStd.TVPosition;
    }

    public static void setTVPosition(int TVPosition) {
        MyJzvdStd.TVPosition = TVPosition;
    }

    @Override
    public void onStatePlaying() {
        Log.e("播放状态", "onStatePlaying");
        super.onStatePlaying();
        changeUiToPlayingClear();
        long progress;
        if (isTV) {
            // Resume position stored in SpUtil under the title, or under the title plus the
            // episode index for series (title "A", episode 2 gives key "A2"); 0 means nothing is
            // saved.
            progress = SpUtil.getLong(MyApplication.getContext(), jzDataSource.title + MyJzvdStd.TVPosition, 0L);
            Log.e("播放状态", "获取进度 url = " + jzDataSource.title + MyJzvdStd.TVPosition + ", progress = " + progress);
        } else {
            progress = SpUtil.getLong(MyApplication.getContext(), jzDataSource.title + "", 0L);
            Log.e("播放状态", "获取进度 url = " + jzDataSource.title + ", progress = " + progress);
        }
        // A saved position is applied once: after the seek, the stored value is reset to 0, so the
        // next play of the same key starts from the beginning.
        if (progress != 0) {
            setMoveToProgress_(progress);
            if (isTV) {
                SpUtil.setLong(MyApplication.getContext(), jzDataSource.title + MyJzvdStd.TVPosition, 0L);

                Log.e("播放状态", "清除进度 url = " + jzDataSource.title + MyJzvdStd.TVPosition);
            } else {
                SpUtil.setLong(MyApplication.getContext(), jzDataSource.title + "", 0L);
                Log.e("播放状态", "清除进度 url = " + jzDataSource.title);
            }
        }
    }

    @Override
    public void onStatePause() {
        Log.e("播放状态", "onStatePause");
        super.onStatePause();
        changeUiToPauseShow();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStateError() {
        Log.e("播放状态", "onStateError");
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.e("播放状态", "onStateAutoComplete");
        changeUiToComplete();
        cancelDismissControlViewTimer();
        bottomProgressBar.setProgress(100);

        // Series auto-advance: unless the isAutoPlay preference is false (it defaults to true),
        // the controller listener is asked for the next episode.
        if (isTV) {
            if (SpUtil.getBoolean(jzvdContext, "isAutoPlay", true)) {
                onJzvdControllerListener.nextSet();
            }
        }
    }

    public void setIsTv(boolean isTv) {
        isTV = isTv;
    }

    @Override
    public void onCompletion() {
        Log.e("播放状态", "onCompletion");
        // For series with auto-play on, completion runs its own teardown: timers, dialogs, the
        // auto-complete UI, media release and the keep-screen-on flag. It then stores the final
        // position under the current URL. In every other case the base completion runs and the
        // replay label is hidden.
        if (isTV) {
            if (SpUtil.getBoolean(jzvdContext, "isAutoPlay", true)) {

                Runtime.getRuntime().gc();
                Log.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");


                cancelProgressTimer();
                dismissBrightnessDialog();
                dismissProgressDialog();
                dismissVolumeDialog();
                onStateAutoComplete();

                mediaInterface.release();
                JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), getCurrentDuration());

                Log.e("播放状态", "保存进度 1 = " + getCurrentDuration());
            } else {
                super.onCompletion();
                replayTextView.setVisibility(GONE);
            }
        } else {
            super.onCompletion();
            replayTextView.setVisibility(GONE);
        }
    }

    public void changeUrl() {
        Log.e("进度调试", "changeUrl");
        // Reloads the current source from position 0 through the base changeUrl.
        super.changeUrl(jzDataSource, 0);
    }

    @Override
    public void startVideo() {
        Log.e("进度调试", "startVideo");
        super.startVideo();
    }


    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // On a surface tap, ACTION_UP restarts the auto-hide timer and, after a drag, shows the
        // seek target on the thin bar. It then runs the delayed single/double-tap scheme; a double
        // tap in play or pause presses the start button.
        switch (v.getId()) {
            case R.id.surface_container:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Log.e("双击调试", "ACTION_UP");

                        startDismissControlViewTimer();

                        if (mChangePosition) {

                            long duration = getDuration();
                            long progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);

                            bottomProgressBar.setProgress((int) progress);

                        }

                        Runnable runnable = () -> {
                            if (!mChangePosition && !mChangeVolume) {
                                if (isFullScreen) {
                                    iv_lock_screen.setVisibility(View.VISIBLE);
                                    btnMore.setVisibility(View.VISIBLE);
                                }
                                if (mIsScreenOpen) {
                                    onClickUiToggle();
                                } else {
                                    if (iv_lock_screen.getVisibility() == View.INVISIBLE) {
                                        iv_lock_screen.setVisibility(View.VISIBLE);
                                        onClickUiToggle();
                                    }
                                }
                            }
                        };

                        v.postDelayed(runnable, doubleTime + 20);

                        delayTask.add(runnable);
                        while (delayTask.size() > 2) {
                            delayTask.pollFirst();
                        }
                        long currentClickTime = System.currentTimeMillis();
                        if ((currentClickTime - lastClickTime) < doubleTime) {
                            for (Runnable task : delayTask) {

                                v.removeCallbacks(task);

                            }
                            //双击逻辑写在这里
                            if (state == Jzvd.STATE_PAUSE || state == Jzvd.STATE_PLAYING) {
                                startButton.performClick();
                            }
                        }
                        lastClickTime = currentClickTime;

                        break;
                }
                break;
            // While the seek bar is held the auto-hide timer is stopped, so the controls stay up
            // during the drag; releasing restarts the 2.5 s countdown.
            case R.id.bottom_seek_progress:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelDismissControlViewTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                        startDismissControlViewTimer();
                        break;
                }
                break;
        }
        // The base handler still receives every event, whichever branch ran above.
        return super.onTouch(v, event);
    }

    @Override
    public void onClick(View v) {
        // This branch runs before super.onClick and reads isFullScreen before the switch. True
        // means leaving fullscreen, so the episode, lock and more buttons are hidden and the
        // danmaku input shrinks; false means entering, so they appear and the input widens.
        if (v.getId() == R.id.fullscreen) {
            if (((ViewGroup) this.getParent()).getContext() == null) {
                return;
            }
            if (isFullScreen) {

                iv_switch_danmu.setVisibility(View.VISIBLE);
                tvChooseEpisode.setVisibility(View.GONE);
                iv_lock_screen.setVisibility(View.INVISIBLE);
                btnMore.setVisibility(View.GONE);
                setNormalDanmu();

            } else {
                tvChooseEpisode.setVisibility(View.VISIBLE);
                iv_lock_screen.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
                setLargeDanmu();
            }
            // Reapplies the chosen speed so the rate and its highlighted label stay in place
            // across the switch.
            setSpeendOprate(mSpeed);
        }
        super.onClick(v);
        if (v.getId() == R.id.poster) {
            // Poster tap: a missing source or URL shows a toast. In the normal state, a network
            // URL (one not starting with "file" or "/") off Wi-Fi opens the Wi-Fi dialog unless it
            // was already confirmed; otherwise playback starts.
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            } else {

                if (state == Jzvd.STATE_NORMAL) {
                    if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !
                            jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                            !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                        return;
                    }
                    startVideo();
                } else if (state == Jzvd.STATE_AUTO_COMPLETE) {
                    onClickUiToggle();
                }
            }
        } else if (v.getId() == R.id.surface_container) {
            startDismissControlViewTimer();
        } else if (v.getId() == R.id.title || v.getId() == R.id.back) {

            // Back or title: in fullscreen it restores the small danmaku input and leaves
            // fullscreen; otherwise the host is asked to close the screen.
            if (isFullScreen) {
                setNormalDanmu();
                backPress();
            } else {
                if (onJzvdControllerListener != null) {
                    onJzvdControllerListener.finishView();
                }
            }
        } else if (v.getId() == R.id.back_tiny) {
            clearFloatScreen();
        } else if (v.getId() == R.id.clarity) {

            // Builds a new definition popup on each tap, with one item per URL key, tagged with
            // its index, and the current item highlighted.
            final LinearLayout gridView = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.jz_layout_clarity, null);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching keeps the playhead: changeUrl receives the current position, then
                    // the label and item colors update and the popup closes.
                    int index = Integer.parseInt(v.getTag().toString());

                    jzDataSource.currentUrlIndex = index;
                    changeUrl(jzDataSource, getCurrentPositionWhenPlaying());
                    clarity.setText(jzDataSource.getCurrentKey().toString());

                    for (int j = 0; j < gridView.getChildCount(); j++) {
                        if (j == jzDataSource.currentUrlIndex) {
                            ((TextView) gridView.getChildAt(j)).setTextColor(Color.parseColor("#fff85959"));
                        } else {
                            ((TextView) gridView.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                }
            };
            for (int j = 0; j < jzDataSource.urlsMap.size(); j++) {
                String key = jzDataSource.getKeyFromDataSource(j);
                TextView clarityItem = (TextView) View.inflate(getContext(), R.layout.jz_layout_clarity_item, null);
                clarityItem.setText(key);
                clarityItem.setTag(j);
                gridView.addView(clarityItem, j);
                clarityItem.setOnClickListener(listener);
                if (j == jzDataSource.currentUrlIndex) {
                    clarityItem.setTextColor(Color.parseColor("#fff85959"));
                }
            }
            clarityPopWindow = new PopupWindow(gridView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            clarityPopWindow.setContentView(gridView);
            clarityPopWindow.showAsDropDown(clarity);
            gridView.measure(0, 0);
            // The popup is shifted left and up by a third of the clarity label's size and widened
            // to twice the list's measured width; a label 90 px wide gives an x offset of −30.
            int offsetX = clarity.getMeasuredWidth() / 3;
            int offsetY = clarity.getMeasuredHeight() / 3;
            clarityPopWindow.update(clarity, -offsetX, -offsetY, Math.round(gridView.getMeasuredWidth() * 2), gridView.getMeasuredHeight());
        } else if (v.getId() == R.id.tv_try_play_again) {//重试播放

            // Retry: no source gives a failure toast, and an empty URL map or null URL gives an
            // invalid-URL toast. A network URL off Wi-Fi opens the Wi-Fi dialog. Otherwise a new
            // texture view is added and the preparing UI is shown.
            if (jzDataSource == null) {
                ToastUtil.showMsgToast("播放失败");
                return;
            }

            if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.string_url_invalid), Toast.LENGTH_SHORT).show();
                return;
            } else {

                if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !
                        jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                        !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                addTextureView();
                onStatePreparing();
            }
        } else if (v.getId() == R.id.tv_choose_episode) {
            //选集
            if (onJzvdControllerListener != null) {
                onJzvdControllerListener.onChooseEpisode(isFullScreen);
            }
        } else if (v.getId() == R.id.imv_pay_back || v.getId() == R.id.imv_pay_error_back) {
            //返回

            if (isFullScreen) {
                setNormalDanmu();
                backPress();
            } else {
                if (onJzvdControllerListener != null) {
                    onJzvdControllerListener.finishView();
                }
            }

        } else if (v.getId() == R.id.tv_integral_buy) {
            if (onJzvdControllerListener != null) {
                onJzvdControllerListener.onIntegralBuy();
            }
        } else if (v.getId() == R.id.fl_vip_buy) {
            if (onJzvdControllerListener != null) {
                onJzvdControllerListener.onVipBuy();
            }
        } else if (v.getId() == R.id.tv_watch_again) {
            if (onJzvdControllerListener != null) {
                onJzvdControllerListener.onWatchAgain(2);
            }
        } else if (v.getId() == R.id.iv_screen_cast) {
            onJzvdControllerListener.goScreenCastActivity();
        } else if (v.getId() == R.id.iv_switch_danmu) {

            // Turning danmaku off clears both the screen and the pending list; turning it on asks
            // the host to reload, because the list was emptied.
            if (mIsDanMuOpen) {
                iv_switch_danmu.setImageResource(R.mipmap.icon_danmu_close);
                danmakuView.removeAllDanmakus(true);//清除屏幕弹幕
                danmuList.clear();
                mIsDanMuOpen = false;
            } else {
                iv_switch_danmu.setImageResource(R.mipmap.icon_danmu_open);
                danmuLoadingListener.loadDamu((int) getDuration() / 1000);
                mIsDanMuOpen = true;
            }
        } else if (v.getId() == R.id.btnMore) {
            if (viewMore.getVisibility() == View.VISIBLE) {
                viewMore.setVisibility(View.GONE);
            } else {
                viewMore.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.moreCancle) {
            viewMore.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btnPumanNormal) {
            // Toggles the video display type between 1 and 0; the icon and label then show the
            // newly set mode, "正常" for 0 and "铺满" for 1.
            if (VIDEO_IMAGE_DISPLAY_TYPE == 1) {
                setVideoImageDisplayType(0);
                ImageView img = findViewById(R.id.ivPuman);
                TextView tv = findViewById(R.id.tvPuman);
                img.setImageResource(R.drawable.video_puman);
                tv.setText("正常");
            } else {
                setVideoImageDisplayType(1);
                ImageView img = findViewById(R.id.ivPuman);
                TextView tv = findViewById(R.id.tvPuman);
                img.setImageResource(R.drawable.video_puman_2);
                tv.setText("铺满");
            }
        } else if (v.getId() == R.id.speedCancle) {
            viewSpeed.setVisibility(View.GONE);
        } else if (v.getId() == R.id.speed075) {
            setSpeendOprate(0.75f);

        } else if (v.getId() == R.id.speed001) {
            setSpeendOprate(1f);

        } else if (v.getId() == R.id.speed125) {
            setSpeendOprate(1.25f);

        } else if (v.getId() == R.id.speed150) {
            setSpeendOprate(1.5f);

        } else if (v.getId() == R.id.speed200) {
            setSpeendOprate(2f);

        } else if (v.getId() == R.id.tv_choose_speed) {
            if (viewSpeed.getVisibility() == View.VISIBLE) {
                viewSpeed.setVisibility(View.GONE);
            } else {
                viewSpeed.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.viewDanmu) {

            onJzvdControllerListener.openSendDanmuDialog();
        } else if (v.getId() == R.id.iv_lock_screen) {
            // Locking hides the controls and, after 4 s, the lock icon itself. Unlocking marks the
            // controls as shown and toggles them back.
            if (mIsScreenOpen) {

                iv_lock_screen.setImageResource(R.mipmap.icon_screen_lock);
                mIsScreenOpen = false;
                dissmissControlView();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_lock_screen.setVisibility(View.GONE);
                    }
                }, 4000);

            } else {
                isShowControlView = true;
                onClickUiToggle();

                iv_lock_screen.setImageResource(R.mipmap.icon_screen_open);
                mIsScreenOpen = true;

            }
        } else if (v.getId() == R.id.tv_integral_share) {
            if (onJzvdControllerListener != null) {
                onJzvdControllerListener.shareToFree();
            }
        } else if (v.getId() == R.id.tv_watch_again_share) {
            if (onJzvdControllerListener != null) {
                onJzvdControllerListener.onWatchAgain(1);
            }
        }
    }

    /**
     * Only used to post the delayed hiding of the lock icon; it handles no messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

        }
    };

    /**
     * Resets all five labels, stores the rate, applies it when a current player with a media
     * interface exists, then highlights the matching label. A rate outside the five leaves no
     * label highlighted.
     */
    private void setSpeendOprate(float f) {

        speed075.setTextColor(Color.parseColor("#ffffff"));
        speed001.setTextColor(Color.parseColor("#ffffff"));
        speed125.setTextColor(Color.parseColor("#ffffff"));
        speed150.setTextColor(Color.parseColor("#ffffff"));
        speed200.setTextColor(Color.parseColor("#ffffff"));

        mSpeed = f;
        // The rate goes through the static Jzvd.CURRENT_JZVD, not through this instance's own
        // mediaInterface field.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface != null) {
            Jzvd.CURRENT_JZVD.mediaInterface.setSpeed(mSpeed);
        }

        if (mSpeed == 0.75f) {
            speed075.setTextColor(Color.parseColor("#817bf5"));

        } else if (mSpeed == 1.0f) {
            speed001.setTextColor(Color.parseColor("#817bf5"));

        } else if (mSpeed == 1.25f) {
            speed125.setTextColor(Color.parseColor("#817bf5"));

        } else if (mSpeed == 1.5f) {
            speed150.setTextColor(Color.parseColor("#817bf5"));

        } else if (mSpeed == 2f) {
            speed200.setTextColor(Color.parseColor("#817bf5"));
        }

    }

    /**
     * The danmaku input width comes from a dimension resource: dmWidth on the normal screen,
     * dmWidth_full in fullscreen.
     */
    private void setNormalDanmu() {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewDanmu.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dmWidth);
        viewDanmu.setLayoutParams(lp);
    }

    private void setLargeDanmu() {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewDanmu.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dmWidth_full);
        viewDanmu.setLayoutParams(lp);

    }

    /**
     * Same effect as setSpeendOprate, which also stores the rate.
     */
    public void setSpeed(float mSpeed) {

        this.mSpeed = mSpeed;

        setSpeendOprate(mSpeed);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // The flag is updated before showControlView so the listener learns the new mode; the
        // normal screen then drops the lock, more, battery and clarity controls.
        isFullScreen = false;

        showControlView();

        fullscreenButton.setImageResource(R.drawable.jz_enlarge);
        backButton.setVisibility(View.VISIBLE);
        iv_lock_screen.setVisibility(View.INVISIBLE);
        btnMore.setVisibility(View.GONE);
        tinyBackImageView.setVisibility(View.INVISIBLE);

        changeLoadingImageSize((int) getResources().getDimension(R.dimen.dimen_video_player_loading_image_view_width_height));

        batteryTimeLayout.setVisibility(View.GONE);
        clarity.setVisibility(View.GONE);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        isFullScreen = true;
        showControlView();
        fullscreenButton.setImageResource(R.drawable.jz_shrink);
        backButton.setVisibility(View.VISIBLE);
        iv_lock_screen.setVisibility(View.VISIBLE);
        btnMore.setVisibility(View.VISIBLE);
        tinyBackImageView.setVisibility(View.INVISIBLE);
        batteryTimeLayout.setVisibility(View.VISIBLE);
        // The definition label appears only when there is more than one URL to choose from.
        if (jzDataSource.urlsMap.size() == 1) {
            clarity.setVisibility(View.GONE);
        } else {
            clarity.setText(jzDataSource.getCurrentKey().toString());
            clarity.setVisibility(View.VISIBLE);
        }

        changeLoadingImageSize((int) getResources().getDimension(R.dimen.dimen_video_player_loading_image_view_width_height));

        // Entering fullscreen also refreshes the clock and battery and re-syncs the sliders with
        // the current volume and brightness.
        setSystemTimeAndBattery();
        initMoreView();

    }

    @Override
    public void setScreenTiny() {
        super.setScreenTiny();
        tinyBackImageView.setVisibility(View.VISIBLE);
        // The tiny window hides every control and keeps only its close button.
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        batteryTimeLayout.setVisibility(View.GONE);
        clarity.setVisibility(View.GONE);
    }

    public void showWifiDialog() {
        super.showWifiDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        // Confirming sets the shared WIFI_TIP_DIALOG_SHOWED flag so later checks skip the dialog,
        // then resumes a paused video or starts a new one. Cancelling or dismissing releases all
        // videos and clears the floating screen.
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), (dialog, which) -> {
            dialog.dismiss();
            WIFI_TIP_DIALOG_SHOWED = true;
            if (state == STATE_PAUSE) {
                startButton.performClick();
            } else {
                startVideo();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), (dialog, which) -> {
            dialog.dismiss();
            Jzvd.releaseAllVideos();
            clearFloatScreen();
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                Jzvd.releaseAllVideos();
                clearFloatScreen();
            }
        });
        builder.create().show();
    }

    /**
     * Dragging the main seek bar keeps the controls on screen; releasing restarts the auto-hide
     * countdown.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        startDismissControlViewTimer();
    }

    /**
     * The bottom bar's visibility decides the toggle: visible means hide, otherwise show. Before
     * showing, the clock, battery and definition label are refreshed. Preparing only reapplies the
     * preparing layout. States other than preparing, playing and pause change nothing but still
     * notify the listener.
     */
    public void onClickUiToggle() {

        if (bottomContainer.getVisibility() != View.VISIBLE) {
            //显示
            setSystemTimeAndBattery();
            clarity.setText(jzDataSource.getCurrentKey().toString());
        }
        if (state == STATE_PREPARING) {
            changeUiToPreparing();
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                setSystemTimeAndBattery();
            }
        } else if (state == STATE_PLAYING) {

            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
                isShowControlView = false;
            } else {
                changeUiToPlayingShow();
                isShowControlView = true;

            }
        } else if (state == STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
                isShowControlView = false;
            } else {
                changeUiToPauseShow();
                isShowControlView = true;

            }
        }
        showControlView();
    }

    public void setSystemTimeAndBattery() {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        videoCurrentTime.setText(sdf.format(date));

        // The battery broadcast is sticky, so registering delivers the latest reading at once. It
        // is requested at most every 30 s, and the cached percent is drawn in between.
        if (System.currentTimeMillis() - LAST_GET_BATTERYLEVEL_TIME > 30000) {
            LAST_GET_BATTERYLEVEL_TIME = System.currentTimeMillis();
            getContext().registerReceiver(
                    battertReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            );
        } else {
            setBatteryLevel();
        }


    }

    /**
     * Bands: below 15, 15–39, 40–59, 60–79, 80–94 and 95–100, each with its own icon; 37 falls in
     * the 15–39 band.
     */
    public void setBatteryLevel() {
        if (LAST_GET_BATTERYLEVEL_PERCENT < 15) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_10);
        } else if (LAST_GET_BATTERYLEVEL_PERCENT >= 15 && LAST_GET_BATTERYLEVEL_PERCENT < 40) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_30);
        } else if (LAST_GET_BATTERYLEVEL_PERCENT >= 40 && LAST_GET_BATTERYLEVEL_PERCENT < 60) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_50);
        } else if (LAST_GET_BATTERYLEVEL_PERCENT >= 60 && LAST_GET_BATTERYLEVEL_PERCENT < 80) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_70);
        } else if (LAST_GET_BATTERYLEVEL_PERCENT >= 80 && LAST_GET_BATTERYLEVEL_PERCENT < 95) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_90);
        } else if (LAST_GET_BATTERYLEVEL_PERCENT >= 95 && LAST_GET_BATTERYLEVEL_PERCENT <= 100) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_100);
        }
    }

    private BroadcastReceiver battertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // Integer math: level 37 with scale 100 gives 37, and level 1 with scale 3 gives
                // 33.
                LAST_GET_BATTERYLEVEL_PERCENT = level * 100 / scale;
                setBatteryLevel();

                try {
                    // Unregisters after one reading, so each request yields one update; the try
                    // catches the exception thrown if the receiver is no longer registered.
                    getContext().unregisterReceiver(battertReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 为了在点击的时候不显示出底部 进度和底部的其他按钮在全屏
     */
    public void onCLickUiToggleToClear() {
        // Hide-only counterpart of onClickUiToggle: each state clears its controls when the bottom
        // bar is visible and never shows them. The gesture dialogs call it while they are open.
        if (state == STATE_PREPARING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPreparing();
            }
        } else if (state == STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
                isShowControlView = false;
            }

        } else if (state == STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
                isShowControlView = false;
            }

        } else if (state == STATE_AUTO_COMPLETE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToComplete();
            }
        }
        showControlView();
    }

    public long getProgress() {
        return progress;
    }

    public MyJzvdStd setProgress(long progress) {
        this.progress = progress;
        return this;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // The playhead is stored before the trial check, so getProgress reports the position where
        // the trial stopped.
        this.progress = position;
        //当播放进度大于试看播放时长弹出相应提示
        if (canWatchInMilliSeconds > 0 && position >= canWatchInMilliSeconds) {
            // With a 360000 ms trial, the first tick at 360000 ms or later pauses playback and
            // reports type 1 (share offer) or type 2 (purchase). The method returns early only
            // when a trial listener is set.
            if (detailBean != null && !detailBean.isPurchase()) {//是否已购买
                if (!detailBean.isSharevip() && detailBean.isOpen_sharevip()) {//分享会员未分享&&开启分享会员
                    goOnPlayOnPause();
                    if (onTryWatchEndListener != null) {
                        onTryWatchEndListener.onTryWatchEnd(1);
                        return;
                    }
                } else if (!detailBean.isOpen_sharevip() && !detailBean.isSharevip()) {//未开启分享会员但是视频是试看视频需要购买
                    goOnPlayOnPause();
                    if (onTryWatchEndListener != null) {
                        onTryWatchEndListener.onTryWatchEnd(2);
                        return;
                    }
                }
            }

        }
        // A zero percent is not written, so the thin bar keeps its last value on such ticks.
        if (progress != 0) {
            bottomProgressBar.setProgress(progress);
        }

        // The first tick requests danmaku for the whole video, which needs the loading listener to
        // be set by then.
        if (isLoadDanmu == false) {
            danmuLoadingListener.loadDamu((int) getDuration() / 1000);
            isLoadDanmu = true;
        }
        if (danmuList.size() > 0) {
            for (int i = 0; i < danmuList.size(); i++) {
                // Entries match by whole seconds: position 12345 ms gives second 12, so every
                // entry with "process" 12 is shown on the first tick during that second.
                if (danmuList.getJSONObject(i).getInteger("process") == (int) position / 1000) {
                    BaseDanmaku danmaku = mDanMuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                    danmaku.text = danmuList.getJSONObject(i).getString("content");
                    danmaku.padding = 5;
                    danmaku.priority = 0;
                    danmaku.isLive = false;
                    // Scheduled 1200 ms ahead of the danmaku clock, so it enters from the right
                    // shortly after.
                    danmaku.setTime(danmakuView.getCurrentTime() + 1200);
                    danmaku.textSize = 32;
                    danmaku.textColor = Color.WHITE;

                    danmakuView.addDanmaku(danmaku);

                    danmuList.remove(danmuList.getJSONObject(i));
                    // Removing an entry shifts later ones down one slot; stepping i back keeps the
                    // next entry from being skipped.
                    i--;
                }

            }
        }
    }

    /**
     * Shows one message at once, like a list danmaku but with text size 28 instead of 32, and
     * leaves danmuList untouched.
     */
    public void addSocketDanmu(String msg) {
        BaseDanmaku danmaku = mDanMuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = msg;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = false;
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        danmaku.textSize = 28;
        danmaku.textColor = Color.WHITE;

        danmakuView.addDanmaku(danmaku);

    }


    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // A zero buffer value leaves the secondary progress as it is; resetProgressAndTime clears
        // both values to 0.
        if (bufferProgress != 0) bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /**
     * Each changeUi* method applies its fixed visibility set only in the normal and fullscreen
     * screens; the tiny screen keeps what setScreenTiny set.
     */
    public void changeUiToNormal() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUiToPreparing() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUIToPreparingPlaying() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUIToPreparingChangeUrl() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }


    public void changeUiToPlayingShow() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);


                updateStartImage();
                break;
        }
    }


    public void changeUiToPlayingClear() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:

                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
        }
    }

    public void changeUiToPauseShow() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:

                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);


                updateStartImage();
                break;
        }
    }

    public void changeUiToPauseClear() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:

                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
        }
    }

    public void changeUiToComplete() {
        switch (screen) {
            case SCREEN_NORMAL:
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Errors show the retry layout; the top bar with its back button stays visible in fullscreen
     * only.
     */
    public void changeUiToError() {
        switch (screen) {
            case SCREEN_NORMAL:

                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:

                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Central visibility setter. The logo shows exactly when the top bar is hidden, the danmaku
     * input follows the bottom bar, and lock and more follow it only in fullscreen. The loading
     * GIF is reloaded whenever it is shown, and the thin bottom progress bar is hidden here in
     * every case.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        img_tv_logo.setVisibility(topCon == View.VISIBLE ? View.GONE : View.VISIBLE);
        bottomContainer.setVisibility(bottomCon);
        viewDanmu.setVisibility(bottomCon);
        if (isFullScreen) {
            iv_lock_screen.setVisibility(bottomCon);
            btnMore.setVisibility(bottomCon);
        }
        startButton.setVisibility(startBtn);
        loadingImageView.setVisibility(loadingPro);
        if (loadingImageView.getVisibility() == View.VISIBLE) {
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.icon_loading_video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(loadingImageView);
        }
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(View.GONE);
        flPlayErrorView.setVisibility(retryLayout);
    }

    public void showError() {
        flPlayErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Playing shows a pause icon, auto-complete shows a play icon plus the replay label, and error
     * hides the button. Other states set the play icon and leave the button's visibility
     * unchanged.
     */
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.mipmap.icon_pause);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.mipmap.icon_play);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.mipmap.icon_play);
            replayTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The gesture dialogs are created on first use and kept for reuse.
     */
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;

    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
            mDialogProgressBar = localView.findViewById(R.id.duration_progressbar);
            mDialogSeekTime = localView.findViewById(R.id.tv_current);
            mDialogTotalTime = localView.findViewById(R.id.tv_duration);
            mDialogIcon = localView.findViewById(R.id.duration_image_tip);
            mProgressDialog = createDialogWithView(localView);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jz_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jz_backward_icon);
        }

        onCLickUiToggleToClear();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    protected Dialog mVolumeDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    protected TextView mDialogVolumeTextView;
    protected ImageView mDialogVolumeImageView;

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_volume, null);
            mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = localView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar);
            mVolumeDialog = createDialogWithView(localView);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }

        // The icon is chosen before clamping, so 0 or less shows the muted icon. The percent is
        // then held in 0–100, so 130 shows 100%, and the volume slider is re-synced afterwards.
        if (volumePercent <= 0) {
            mDialogVolumeImageView.setBackgroundResource(R.drawable.jz_close_volume);
        } else {
            mDialogVolumeImageView.setBackgroundResource(R.drawable.jz_add_volume);
        }
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        mDialogVolumeTextView.setText(volumePercent + "%");
        mDialogVolumeProgressBar.setProgress(volumePercent);

        onCLickUiToggleToClear();
        refreshAudio();
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
    }

    protected Dialog mBrightnessDialog;
    protected ProgressBar mDialogBrightnessProgressBar;
    protected TextView mDialogBrightnessTextView;

    @Override
    public void showBrightnessDialog(int brightnessPercent) {
        super.showBrightnessDialog(brightnessPercent);
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_brightness, null);
            mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness);
            mDialogBrightnessProgressBar = localView.findViewById(R.id.brightness_progressbar);
            mBrightnessDialog = createDialogWithView(localView);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        // Clamped to 0–100 like the volume, then the brightness slider is re-synced from the
        // window.
        if (brightnessPercent > 100) {
            brightnessPercent = 100;
        } else if (brightnessPercent < 0) {
            brightnessPercent = 0;
        }
        mDialogBrightnessTextView.setText(brightnessPercent + "%");
        mDialogBrightnessProgressBar.setProgress(brightnessPercent);


        onCLickUiToggleToClear();
        refreshBrightness();
    }

    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
    }

    /**
     * The gesture dialogs are neither focusable nor touchable, so touches reach the player
     * underneath while they show; they are wrap-content and centered.
     */
    public Dialog createDialogWithView(View localView) {
        Dialog dialog = new Dialog(getContext(), R.style.jz_style_dialog_progress);
        dialog.setContentView(localView);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return dialog;
    }


    /**
     * Restarts the 2.5 s auto-hide. The task runs on the Timer's thread, and dissmissControlView
     * posts the view changes back to the UI thread.
     */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    /**
     * Cancels both the timer and its task; it does nothing when nothing was scheduled.
     */
    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();

        }

    }

    /**
     * Reset also stops the auto-hide and closes an open definition popup.
     */
    @Override
    public void reset() {
        super.reset();
        cancelDismissControlViewTimer();
        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }

    }

    /**
     * Register and unregister use the same context, which unregisterReceiver needs in order to
     * find the receiver.
     */
    public void registerWifi() {
        registerWifiListener(getApplicationContext());
    }

    public void unregisterWifi() {
        unregisterWifiListener(getApplicationContext());

    }

    /**
     * Hides the controls only while a video is active (not normal, error or auto-complete); the
     * changes are posted because the timer calls in from a background thread.
     */
    public void dissmissControlView() {
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            post(() -> {
                bottomContainer.setVisibility(INVISIBLE);
                viewDanmu.setVisibility(INVISIBLE);
                iv_lock_screen.setVisibility(INVISIBLE);
                btnMore.setVisibility(GONE);
                topContainer.setVisibility(INVISIBLE);
                img_tv_logo.setVisibility(View.VISIBLE);

                startButton.setVisibility(INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            dissmissControlView();
        }
    }


    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean isWifiConnected = JZUtils.isWifiConnected(context);
                // Reacts only to changes of the Wi-Fi state. On losing Wi-Fi while playing, unless
                // the dialog was already confirmed, it pauses through the start button and asks
                // again.
                if (mIsWifi == isWifiConnected) {
                    return;
                }
                mIsWifi = isWifiConnected;
                if (!mIsWifi && !Jzvd.WIFI_TIP_DIALOG_SHOWED && state == STATE_PLAYING) {
                    startButton.performClick();
                    showWifiDialog();
                }
            }
        }
    };
    private boolean mIsWifi;

    private void registerWifiListener(Context context) {
        if (context == null) return;
        // Records the current Wi-Fi state first, so a broadcast counts only when the state
        // actually differs from it.
        mIsWifi = JZUtils.isWifiConnected(context);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(wifiReceiver, filter);
    }

    private void unregisterWifiListener(Context context) {
        if (context == null) return;
        context.unregisterReceiver(wifiReceiver);
    }

    /**
     * True only while playing or paused.
     */
    public boolean isWatchedVideo() {
        return state == STATE_PLAYING || state == STATE_PAUSE;
    }


    public long getAllDuration() {
        return super.getDuration();
    }

    public long getCurrentDuration() {
        return super.getCurrentPositionWhenPlaying();
    }

    /**
     * 设置试看时长
     *
     * @param milliSeconds 毫秒值
     */
    public void setCanWatchInMilliSeconds(long milliSeconds) {
        this.canWatchInMilliSeconds = milliSeconds;
    }

    /**
     * 设置影片详情
     */
    public void setVideoInfo(VideoDetailBean detailBean) {
        Log.e("播放状态", detailBean == null ? "" : detailBean.toString());
        this.detailBean = detailBean;
    }

    public void setOnTryWatchEndListener(OnTryWatchEndListener onTryWatchEndListener) {
        this.onTryWatchEndListener = onTryWatchEndListener;
    }

    /**
     * Seeks, mirrors the position as a percent on both bars and resumes: 30000 of 120000 ms gives
     * 25, and a zero duration divides by 1.
     */
    public void setMoveToProgress(int progress) {

        mediaInterface.seekTo(progress);
        long duration = getDuration();
        int progressPosition = (int) (progress * 100 / (duration == 0 ? 1 : duration));
        progressBar.setProgress(progressPosition);
        bottomProgressBar.setProgress(progressPosition);
        goOnPlayOnResume();

    }

    /**
     * Long variant of setMoveToProgress; onStatePlaying uses it to restore a saved position.
     */
    public void setMoveToProgress_(long progress_) {

        mediaInterface.seekTo(progress_);
        long duration = getDuration();
        int progressPosition = (int) (progress_ * 100 / (duration == 0 ? 1 : duration));
        progressBar.setProgress(progressPosition);
        bottomProgressBar.setProgress(progressPosition);
        goOnPlayOnResume();
    }

    public void goOnPlayResume() {
        goOnPlayOnResume();
    }

    /**
     * 设置全屏监听
     */
    public void setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    /**
     * 通知Activity显示与隐藏各种控件
     */
    public void showControlView() {
        // Nothing is sent unless a full-screen listener is set.
        if (onFullScreenListener != null) {
            onFullScreenListener.onFullScreen(isFullScreen, isShowControlView);
        }
    }

    /**
     * 全屏监听
     */
    public interface OnFullScreenListener {
        //是否处于全屏  显示控制栏
        void onFullScreen(boolean fullScreen, boolean showControlView);


    }

    /**
     * 设置选集的显示或者隐藏
     */
    public void setTvEpisodeVisibility(boolean isShow) {
        tvChooseEpisode.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 视频播放交互回调
     */
    public interface OnJzvdControllerListener {
        //下一集
        void nextSet();
        // 选集
        void onChooseEpisode(boolean isFullScreen);

        //积分购买
        void onIntegralBuy();

        //vip 购买
        void onVipBuy();

        //再播放一次
        void onWatchAgain(int shareType);

        //结束当前activity
        void finishView();

        //打开发表弹幕弹窗
        void openSendDanmuDialog();

        //投屏
        void goScreenCastActivity();

        //分享给好友 解锁视频
        void shareToFree();
    }


    public void setOnJzvdControllerListener(OnJzvdControllerListener onJzvdControllerListener) {
        this.onJzvdControllerListener = onJzvdControllerListener;
    }

    public void setDanmuLoadingListener(DanmuLoadingListener danmuLoadingListener) {
        this.danmuLoadingListener = danmuLoadingListener;
    }

    /**
     * 显示或隐藏试看结束弹框
     */
    public void canWatchVideo(int type, boolean isCanPlay) {
        //1 分享会员弹窗
        if (type == 1) {
            // Type 1 drives the share overlay and any other type the purchase overlay; isCanPlay
            // true shows it, false hides it.
            fShare.setVisibility(isCanPlay ? VISIBLE : GONE);
        } else {
            llTryWatchEndView.setVisibility(isCanPlay ? VISIBLE : GONE);
        }
    }

    /**
     * 设置开通VIP 播放弹窗
     */
    public void openVIPWatch(int money) {
        // VIP-only variant: hides the points-purchase button and shows the first-month price.
        tvPayWatchEndMsg.setText(R.string.string_try_watch_end_join_vip_msg);
        tvIntegralBuy.setVisibility(View.GONE);
        tvVipBuy.setText(R.string.string_try_watch_end_open_vip);
        String value = String.format("VIP首月%s积分", String.valueOf(money));
        tvFirstVip.setText(value);
    }

    /**
     * 设置积分购买弹窗
     */
    public void integralBuyWatch(int score, int vipPrice) {
        tvPayWatchEndMsg.setText(R.string.string_try_watch_end_can_buy_msg);
        tvIntegralBuy.setVisibility(View.VISIBLE);
        String value = String.format(getResources().getString(R.string.string_try_watch_end_no_vip_integral_buy), String.valueOf(score));
        tvIntegralBuy.setText(value);
        // The VIP price is half the points price with integer division: 100 gives 50, and 101 also
        // gives 50.
        value = String.format(getResources().getString(R.string.string_try_watch_end_vip_integral_buy), String.valueOf(score / 2));
        tvVipBuy.setText(value);
        value = String.format("VIP首月%s积分", String.valueOf(vipPrice));
        tvFirstVip.setText(value);
    }

    /**
     * 设置弹幕的播放  暂停 销毁
     */
    public void setDanmuResume() {
        // Resumes only when the view is prepared and paused; pausing only needs it to be prepared.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public void setDanmuPause() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * Releases the view and clears the field; the null checks in the resume and pause methods then
     * skip.
     */
    public void releaseDanmu() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    public void setDanmuDestory() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * Called with 1 for the share overlay and 2 for the purchase overlay, matching the onProgress
     * branches.
     */
    public interface OnTryWatchEndListener {
        void onTryWatchEnd(int type);
    }

}
