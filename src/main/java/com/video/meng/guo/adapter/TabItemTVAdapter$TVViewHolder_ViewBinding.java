/*
 * Binds the five views of TabItemTVAdapter.TVViewHolder by id from an item view, with the cover
 * typed as RoundImageView, and nulls them on unbind. The target reference is its only state and
 * records whether the bindings are live.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.guo.widget.RoundImageView;

public class TabItemTVAdapter$TVViewHolder_ViewBinding implements Unbinder {
  private TabItemTVAdapter.TVViewHolder target;

  @UiThread
  public TabItemTVAdapter$TVViewHolder_ViewBinding(TabItemTVAdapter.TVViewHolder target,
      View source) {
    this.target = target;

    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    // The cover view in the layout must be a RoundImageView, or this typed lookup throws. Any
    // missing id also throws.
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", RoundImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvUpdateCount = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tvUpdateCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemTVAdapter.TVViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCover = null;
    target.imvCover = null;
    target.tvScore = null;
    target.tvUpdateCount = null;
    target.tvTitle = null;
  }
}
