/*
 * Wires the views of one advance-list row into an AdvanceViewHolder and later clears them. The
 * constructor looks up each view in the row's root by id, casts it to the field's declared type
 * and stores it straight into the holder's fields. unbind must come after the constructor; it
 * drops the holder reference first, so a second call fails with IllegalStateException.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.video.meng.guo.R;
import com.video.meng.guo.widget.ShapedImageView;

public class TabAdvanceAdapter$AdvanceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private TabAdvanceAdapter.AdvanceViewHolder target;

  @UiThread
  public TabAdvanceAdapter$AdvanceViewHolder_ViewBinding(TabAdvanceAdapter.AdvanceViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent from the row or the
    // view has another type. The quoted field name is only used in that error message.
    target.flAdvanceVideoPlay = Utils.findRequiredViewAsType(source, R.id.fl_advance_video_play, "field 'flAdvanceVideoPlay'", FrameLayout.class);
    target.advanceVideoView = Utils.findRequiredViewAsType(source, R.id.advance_video_view, "field 'advanceVideoView'", TXCloudVideoView.class);
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ShapedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    target.advanceMediaController = Utils.findRequiredViewAsType(source, R.id.advance_media_controller, "field 'advanceMediaController'", FrameLayout.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvAllDuration = Utils.findRequiredViewAsType(source, R.id.tv_all_duration, "field 'mTvAllDuration'", TextView.class);
    target.imvPlayOrPause = Utils.findRequiredViewAsType(source, R.id.imv_play_or_pause, "field 'imvPlayOrPause'", ImageView.class);
    target.imvFullScreen = Utils.findRequiredViewAsType(source, R.id.imv_full_screen, "field 'imvFullScreen'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_image_view, "field 'mLoadingView'", ImageView.class);
    target.imvSourceAvatar = Utils.findRequiredViewAsType(source, R.id.imv_source_avatar, "field 'imvSourceAvatar'", ImageView.class);
    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvDisLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_disLike_num, "field 'tvDisLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the views can still be nulled below.
    TabAdvanceAdapter.AdvanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled so the holder no longer keeps the row's views reachable after
    // unbinding.
    target.flAdvanceVideoPlay = null;
    target.advanceVideoView = null;
    target.imvCover = null;
    target.tvTitle = null;
    target.imvPlay = null;
    target.advanceMediaController = null;
    target.tvCurrentProgress = null;
    target.mSeekBar = null;
    target.mTvAllDuration = null;
    target.imvPlayOrPause = null;
    target.imvFullScreen = null;
    target.mLoadingView = null;
    target.imvSourceAvatar = null;
    target.tvSourceName = null;
    target.tvLikeNum = null;
    target.tvDisLikeNum = null;
  }
}
