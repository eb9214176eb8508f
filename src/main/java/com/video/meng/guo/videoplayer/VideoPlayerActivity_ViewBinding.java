/*
 * Wires a VideoPlayerActivity to its layout the same way. The constructor finds each required view
 * below a root and assigns it to the activity's field. For thirteen views it also attaches a
 * debouncing listener that calls the activity's onViewClicked(View). Besides the player surface it
 * binds playback controls: a seek bar, progress and duration labels, play/pause, fast back and
 * forward, and full-screen and episode buttons. unbind runs once, clearing the activity's fields
 * and removing the listeners through the view references kept here.
 */
package com.video.meng.guo.videoplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.video.meng.guo.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; unbind nulls it and treats a null value as already unbound.
     */
    private VideoPlayerActivity target;

    /**
     * Each view7f0a… field keeps one clickable view, here flVideoPlay, only so unbind can detach
     * its listener; thirteen are held, one per listener.
     */
    private View view7f0a0149;

    private View view7f0a02ae;

    private View view7f0a02b5;

    private View view7f0a02ac;

    private View view7f0a0489;

    private View view7f0a010a;

    private View view7f0a00d4;

    private View view7f0a00dd;

    private View view7f0a00f2;

    private View view7f0a0091;

    private View view7f0a048a;

    private View view7f0a048b;

    private View view7f0a0458;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        // Defaults the search root to the window's decor view, so lookups cover the whole window;
        // the content must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must exist under source and match its declared type. Otherwise an
     * IllegalStateException carrying the quoted description is thrown, so a missing or retyped
     * view in the layout surfaces at bind time.
     */
    @UiThread
    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_video_play, "field 'flVideoPlay' and method 'onViewClicked'");
        target.flVideoPlay = Utils.castView(view, R.id.fl_video_play, "field 'flVideoPlay'", FrameLayout.class);
        view7f0a0149 = view;
        // The anonymous listener captures target, tying the view to the activity until unbind.
        // Debouncing is shared by all such listeners: after one click, later clicks are ignored
        // until a reset posted to the main thread runs, so two quick taps across, say, play/pause
        // and full-screen yield one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view calls this same method with itself as the argument, leaving the
                // activity to tell them apart.
                target.onViewClicked(p0);
            }
        });
        // mPlayerView must be a TXCloudVideoView; the cast fails for any other widget under
        // video_view.
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
        target.tvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'tvForward'", TextView.class);
        target.llTopBtn = Utils.findRequiredViewAsType(source, R.id.ll_top_btn, "field 'llTopBtn'", LinearLayout.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        // The controller group, its seek bar, the progress and duration labels and the fast back
        // button are bound without listeners; no seek or touch handling is set up here.
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", FrameLayout.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mTvAllDuration = Utils.findRequiredViewAsType(source, R.id.tv_all_duration, "field 'mTvAllDuration'", TextView.class);
        target.imvFastBack = Utils.findRequiredViewAsType(source, R.id.imv_fast_back, "field 'imvFastBack'", ImageView.class);
        // imvPlayOrPause needs both a typed field and a click, so the view is looked up once, cast
        // for the field, and the untyped reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.imv_play_or_pause, "field 'imvPlayOrPause' and method 'onViewClicked'");
        target.imvPlayOrPause = Utils.castView(view, R.id.imv_play_or_pause, "field 'imvPlayOrPause'", ImageView.class);
        view7f0a02ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imvFastForward, like imvFastBack, gets a field but no listener here.
        target.imvFastForward = Utils.findRequiredViewAsType(source, R.id.imv_fast_forward, "field 'imvFastForward'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_episode, "field 'tvChooseEpisode' and method 'onViewClicked'");
        target.tvChooseEpisode = Utils.castView(view, R.id.tv_choose_episode, "field 'tvChooseEpisode'", TextView.class);
        view7f0a02b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_full_screen, "field 'imvFullScreen' and method 'onViewClicked'");
        target.imvFullScreen = Utils.castView(view, R.id.imv_full_screen, "field 'imvFullScreen'", ImageView.class);
        view7f0a02ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_image_view, "field 'mLoadingView'", ImageView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
        // tvVideoIntro is clickable, unlike the plain text fields bound around it.
        view = Utils.findRequiredView(source, R.id.tv_video_intro, "field 'tvVideoIntro' and method 'onViewClicked'");
        target.tvVideoIntro = Utils.castView(view, R.id.tv_video_intro, "field 'tvVideoIntro'", TextView.class);
        view7f0a0489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVideoScore = Utils.findRequiredViewAsType(source, R.id.tv_video_score, "field 'tvVideoScore'", TextView.class);
        target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
        target.tvVideoInfo = Utils.findRequiredViewAsType(source, R.id.tv_video_info, "field 'tvVideoInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_need_film, "field 'tvNeedFilm' and method 'onViewClicked'");
        target.tvNeedFilm = Utils.castView(view, R.id.tv_need_film, "field 'tvNeedFilm'", TextView.class);
        view7f0a010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view7f0a00d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        view7f0a00dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        view7f0a00f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_player_ad, "field 'imvPlayerAd' and method 'onViewClicked'");
        target.imvPlayerAd = Utils.castView(view, R.id.imv_player_ad, "field 'imvPlayerAd'", ImageView.class);
        view7f0a0091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvVideoSource takes clicks directly here, while tvPlayerType, bound just after it, is
        // stored only.
        view = Utils.findRequiredView(source, R.id.tv_video_source, "field 'tvVideoSource' and method 'onViewClicked'");
        target.tvVideoSource = Utils.castView(view, R.id.tv_video_source, "field 'tvVideoSource'", TextView.class);
        view7f0a048a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPlayerType = Utils.findRequiredViewAsType(source, R.id.tv_player_type, "field 'tvPlayerType'", TextView.class);
        target.imvUp = Utils.findRequiredViewAsType(source, R.id.imv_up, "field 'imvUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_update_number, "field 'tvUpdateNumber' and method 'onViewClicked'");
        target.tvUpdateNumber = Utils.castView(view, R.id.tv_update_number, "field 'tvUpdateNumber'", TextView.class);
        view7f0a048b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.episodesRecyclerView = Utils.findRequiredViewAsType(source, R.id.episodes_recycler_view, "field 'episodesRecyclerView'", RecyclerView.class);
        target.likeRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_recycler_view, "field 'likeRecyclerView'", RecyclerView.class);
        // imv_back is the only view here bound for clicks without an activity field, so
        // view7f0a0458 is its sole reference.
        view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
        view7f0a0458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and then clears it, so a repeated unbind meets the null check
        // and throws before touching the already-nulled view fields.
        VideoPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty-four view fields are reset to null; activity code that runs after unbind sees
        // null in them.
        target.mRootView = null;
        target.flVideoPlay = null;
        target.mPlayerView = null;
        target.tvForward = null;
        target.llTopBtn = null;
        target.tvVideoTitle = null;
        target.mediaController = null;
        target.tvCurrentProgress = null;
        target.mSeekBar = null;
        target.mTvAllDuration = null;
        target.imvFastBack = null;
        target.imvPlayOrPause = null;
        target.imvFastForward = null;
        target.tvChooseEpisode = null;
        target.imvFullScreen = null;
        target.mLoadingView = null;
        target.tvVideoName = null;
        target.tvVideoIntro = null;
        target.tvVideoScore = null;
        target.tvVideoType = null;
        target.tvVideoInfo = null;
        target.tvNeedFilm = null;
        target.tvCollection = null;
        target.tvDownload = null;
        target.tvShare = null;
        target.llAd = null;
        target.tvAdTitle = null;
        target.imvPlayerAd = null;
        target.tvVideoSource = null;
        target.tvPlayerType = null;
        target.imvUp = null;
        target.tvUpdateNumber = null;
        target.episodesRecyclerView = null;
        target.likeRecyclerView = null;

        // Detaching each listener drops the captured target from the view; the null assignment
        // that follows would otherwise lose the only handle for doing so.
        view7f0a0149.setOnClickListener(null);
        view7f0a0149 = null;
        view7f0a02ae.setOnClickListener(null);
        view7f0a02ae = null;
        view7f0a02b5.setOnClickListener(null);
        view7f0a02b5 = null;
        view7f0a02ac.setOnClickListener(null);
        view7f0a02ac = null;
        view7f0a0489.setOnClickListener(null);
        view7f0a0489 = null;
        view7f0a010a.setOnClickListener(null);
        view7f0a010a = null;
        view7f0a00d4.setOnClickListener(null);
        view7f0a00d4 = null;
        view7f0a00dd.setOnClickListener(null);
        view7f0a00dd = null;
        view7f0a00f2.setOnClickListener(null);
        view7f0a00f2 = null;
        view7f0a0091.setOnClickListener(null);
        view7f0a0091 = null;
        view7f0a048a.setOnClickListener(null);
        view7f0a048a = null;
        view7f0a048b.setOnClickListener(null);
        view7f0a048b = null;
        view7f0a0458.setOnClickListener(null);
        view7f0a0458 = null;
    }
}
