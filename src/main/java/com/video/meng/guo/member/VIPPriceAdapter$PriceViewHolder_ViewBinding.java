/*
 * Attaches the three views of a VIP price row to a PriceViewHolder and detaches them again on
 * unbind.
 */
package com.video.meng.guo.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class VIPPriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  private VIPPriceAdapter.PriceViewHolder target;

  @UiThread
  public VIPPriceAdapter$PriceViewHolder_ViewBinding(VIPPriceAdapter.PriceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the
    // requested type, so a layout change fails at binding time instead of leaving a null field.
    target.llItemPrice = Utils.findRequiredViewAsType(source, R.id.ll_item_price, "field 'llItemPrice'", LinearLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPPriceAdapter.PriceViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemPrice = null;
    target.tvMonth = null;
    target.tvPrice = null;
  }
}
