/*
 * Fills the cover frame, cover image, score, update count and title fields of
 * SiftingVideoAdapter.VideoViewHolder from the item view by id, and nulls them again on unbind.
 * The title id comes from com.video.enlienli.R rather than this package's R, so the inflated
 * layout must contain that id.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class SiftingVideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private SiftingVideoAdapter.VideoViewHolder target;

  @UiThread
  public SiftingVideoAdapter$VideoViewHolder_ViewBinding(SiftingVideoAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another class, naming the quoted field.
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvUpdateCount = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tvUpdateCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiftingVideoAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the null check above.
    this.target = null;

    target.flCover = null;
    target.imvCover = null;
    target.tvScore = null;
    target.tvUpdateCount = null;
    target.tvTitle = null;
  }
}
