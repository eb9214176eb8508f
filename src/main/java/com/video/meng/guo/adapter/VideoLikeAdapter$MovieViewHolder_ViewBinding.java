/*
 * Connects a MovieViewHolder's three view fields to child views of the inflated row and later
 * releases them. The constructor looks each view up by id under source and casts it to the
 * expected widget type, failing if one is absent. unbind nulls the same fields so the holder no
 * longer points at them.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class VideoLikeAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  private VideoLikeAdapter.MovieViewHolder target;

  @UiThread
  public VideoLikeAdapter$MovieViewHolder_ViewBinding(VideoLikeAdapter.MovieViewHolder target,
                                                      View source) {
    this.target = target;

    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLikeAdapter.MovieViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvCover = null;
    target.tvScore = null;
    target.tvTitle = null;
  }
}
