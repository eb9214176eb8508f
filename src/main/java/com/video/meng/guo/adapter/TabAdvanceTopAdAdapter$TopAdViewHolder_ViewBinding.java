/*
 * Finds the four views of a top-ad row in the given item view and stores them in the holder's
 * fields. unbind later sets those fields back to null. It works only once, because the first call
 * drops the stored holder.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.guo.widget.ShapedImageView;

public class TabAdvanceTopAdAdapter$TopAdViewHolder_ViewBinding implements Unbinder {
  private TabAdvanceTopAdAdapter.TopAdViewHolder target;

  @UiThread
  public TabAdvanceTopAdAdapter$TopAdViewHolder_ViewBinding(TabAdvanceTopAdAdapter.TopAdViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the item layout must contain all four ids.
    target.rlAdBg = Utils.findRequiredViewAsType(source, R.id.rl_ad_bg, "field 'rlAdBg'", RelativeLayout.class);
    target.imvAd = Utils.findRequiredViewAsType(source, R.id.imv_ad, "field 'imvAd'", ShapedImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.tvAdSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_sub_title, "field 'tvAdSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabAdvanceTopAdAdapter.TopAdViewHolder target = this.target;
    // A second unbind finds the holder already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdBg = null;
    target.imvAd = null;
    target.tvAdTitle = null;
    target.tvAdSubTitle = null;
  }
}
