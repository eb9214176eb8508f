/*
 * Connects the three ad views of a TabMeAdAdapter row to TestViewHolder and releases them on
 * unbind, using the same lookup and clearing steps as the other holder binding.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class TabMeAdAdapter$TestViewHolder_ViewBinding implements Unbinder {
  private TabMeAdAdapter.TestViewHolder target;

  @UiThread
  public TabMeAdAdapter$TestViewHolder_ViewBinding(TabMeAdAdapter.TestViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the row or the view
    // is of another class.
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.imvAd = Utils.findRequiredViewAsType(source, R.id.imv_ad, "field 'imvAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMeAdAdapter.TestViewHolder target = this.target;
    // Unbinding twice fails here, and the holder is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAd = null;
    target.tvAdTitle = null;
    target.imvAd = null;
  }
}
