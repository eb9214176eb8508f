/*
 * Connects a VideoPlayerActivity3 to its layout. The constructor looks up each required view under
 * a root view and stores it in the activity's fields. Views that take clicks also get a debouncing
 * listener that forwards to the activity's single onViewClicked(View) handler. Those clickable
 * views are also kept in this object's own fields so unbind can later remove their listeners,
 * including the four click-only views that have no activity field. unbind nulls the activity's
 * view fields and detaches those listeners, and may run only once per binding; construction must
 * happen on the UI thread once the content view is in place, since every lookup is required.
 */
package com.video.meng.guo.videoplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class VideoPlayerActivity3_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; unbind sets this to null, and that null is how a second unbind
     * call is detected.
     */
    private VideoPlayerActivity3 target;

    /**
     * Holds the view behind flVideoPlay so unbind can clear its click listener; each view7f0a…
     * field below plays the same role for one clickable view.
     */
    private View view7f0a0149;

    private View view7f0a010a;

    private View view7f0a00d4;

    private View view7f0a02e2;

    private View view7f0a00dd;

    private View view7f0a00f2;

    private View view7f0a00f0;

    private View view7f0a014e;

    private View view7f0a033d;

    private View view7f0a0091;

    private View view7f0a0458;

    @UiThread
    public VideoPlayerActivity3_ViewBinding(VideoPlayerActivity3 target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window; getWindow() must already hold the content, so call this once the activity
        // has set its layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view under source. Each lookup throws an IllegalStateException naming the
     * quoted field or method if the id is absent, and the cast throws if the view has another
     * type. A layout missing any of these ids therefore fails here rather than on first use.
     */
    @UiThread
    public VideoPlayerActivity3_ViewBinding(final VideoPlayerActivity3 target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", LinearLayout.class);
        // For views that are both stored and clickable, the view is found once untyped, then cast
        // for the activity field, and the untyped reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.fl_video_play, "field 'flVideoPlay' and method 'onViewClicked'");
        target.flVideoPlay = Utils.castView(view, R.id.fl_video_play, "field 'flVideoPlay'", FrameLayout.class);
        view7f0a0149 = view;
        // The listener captures target directly, so the view keeps the activity reachable until
        // unbind removes it. DebouncingOnClickListener drops further clicks on any such listener
        // until a reset posted to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share this one handler and pass themselves as the argument,
                // so the activity must branch on the view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // mPlayerView is typed as MyJzvdStd; any other widget under video_view makes the cast
        // throw.
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", MyJzvdStd.class);
        target.tvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'tvForward'", TextView.class);
        target.llTopBtn = Utils.findRequiredViewAsType(source, R.id.ll_top_btn, "field 'llTopBtn'", LinearLayout.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_image_view, "field 'mLoadingView'", ImageView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
        target.tvVideoScore = Utils.findRequiredViewAsType(source, R.id.tv_video_score, "field 'tvVideoScore'", TextView.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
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
        // llAd and tvAdTitle are stored only, with no listener; of this group only imvPlayerAd
        // below gets one.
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
        // tvVideoSource gets no listener here; rl_video_source, bound further down, is the one
        // wired for clicks.
        target.tvVideoSource = Utils.findRequiredViewAsType(source, R.id.tv_video_source, "field 'tvVideoSource'", TextView.class);
        target.imvUp = Utils.findRequiredViewAsType(source, R.id.imv_up, "field 'imvUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_update_number, "field 'tvUpdateNumber' and method 'onViewClicked'");
        target.tvUpdateNumber = Utils.castView(view, R.id.tv_update_number, "field 'tvUpdateNumber'", TextView.class);
        view7f0a033d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
        target.episodesRecyclerView = Utils.findRequiredViewAsType(source, R.id.episodes_recycler_view, "field 'episodesRecyclerView'", RecyclerView.class);
        target.likeRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_recycler_view, "field 'likeRecyclerView'", RecyclerView.class);
        target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecycleView'", RecyclerView.class);
        target.iv_xianlu = Utils.findRequiredViewAsType(source, R.id.iv_xianlu, "field 'iv_xianlu'", ImageView.class);
        target.imgFloatAd = Utils.findRequiredViewAsType(source, R.id.imageAd, "field 'imgFloatAd'", ImageView.class);
        // llAdView is kept as a plain View, so no type cast is applied and any widget type under
        // that id is accepted.
        target.llAdView = Utils.findRequiredView(source, R.id.llAdView, "field 'llAdView'");
        target.tvFloatAdTitle = Utils.findRequiredViewAsType(source, R.id.tvFloatAdTitle, "field 'tvFloatAdTitle'", TextView.class);
        // Click-only views from here on: the activity has no field for them, so the view7f0a…
        // field is the only reference unbind has for removing the listener.
        view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
        view7f0a0458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_info, "method 'onViewClicked'");
        view7f0a02e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_video_source, "method 'onViewClicked'");
        view7f0a014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
        view7f0a00f0 = view;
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
        // Reads target into a local and clears the field first, so a second call hits the null
        // check and fails with a clear message instead of a NullPointerException on the
        // already-cleared listener views.
        VideoPlayerActivity3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty view fields are reset so the activity no longer holds the view tree; activity
        // code running after unbind sees null in them.
        target.mRootView = null;
        target.flVideoPlay = null;
        target.mPlayerView = null;
        target.tvForward = null;
        target.llTopBtn = null;
        target.tvVideoTitle = null;
        target.mLoadingView = null;
        target.tvVideoName = null;
        target.tvVideoScore = null;
        target.tvHot = null;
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
        target.imvUp = null;
        target.tvUpdateNumber = null;
        target.tv_comment_num = null;
        target.episodesRecyclerView = null;
        target.likeRecyclerView = null;
        target.commentRecycleView = null;
        target.iv_xianlu = null;
        target.imgFloatAd = null;
        target.llAdView = null;
        target.tvFloatAdTitle = null;

        // Each of the eleven stored views has its listener removed before its field is nulled,
        // because the anonymous listener holds target and the field is the only handle left to
        // detach it.
        view7f0a0149.setOnClickListener(null);
        view7f0a0149 = null;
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
        view7f0a033d.setOnClickListener(null);
        view7f0a033d = null;
        view7f0a0458.setOnClickListener(null);
        view7f0a0458 = null;
        view7f0a02e2.setOnClickListener(null);
        view7f0a02e2 = null;
        view7f0a014e.setOnClickListener(null);
        view7f0a014e = null;
        view7f0a00f0.setOnClickListener(null);
        view7f0a00f0 = null;
    }
}
