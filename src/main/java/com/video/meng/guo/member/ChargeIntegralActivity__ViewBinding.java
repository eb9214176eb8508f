/*
 * Binds ten view fields of ChargeIntegralActivity_ by looking up each id under a root view. It
 * also sends clicks on four views (back, the Alipay row, the WeChat row and the pay button) to the
 * activity's onViewClicked. The four clickable views are kept here so unbind can detach their
 * listeners. unbind nulls the view fields and listeners and may run only once. The ids and types
 * match the activity's @BindView and @OnClick declarations.
 */
package com.video.meng.guo.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class ChargeIntegralActivity__ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as a sign that bindings were already cleared.
   */
  private ChargeIntegralActivity_ target;

  private View imvBackClickView;

  private View llAliPayClickView;

  private View llWxPayClickView;

  private View tvNowChargeClickView;

  @UiThread
  public ChargeIntegralActivity__ViewBinding(ChargeIntegralActivity_ target) {
    // The decor view is the root, so every id is looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeIntegralActivity__ViewBinding(final ChargeIntegralActivity_ target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the id is absent, and castView fails
    // if the view has another type.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackClickView = view;
    // Clicks are debounced before reaching onViewClicked, so a quick double tap on the pay button
    // starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tvChargeMoney'", TextView.class);
    // tvAliPay and tvWxPay are bound as fields only and get no click listener.
    target.tvAliPay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
    target.imvAliChoose = Utils.findRequiredViewAsType(source, R.id.imv_ali_choose, "field 'imvAliChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onViewClicked'");
    target.llAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    llAliPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWxPay = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay, "field 'tvWxPay'", TextView.class);
    target.imvWxChoose = Utils.findRequiredViewAsType(source, R.id.imv_wx_choose, "field 'imvWxChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'llWxPay' and method 'onViewClicked'");
    target.llWxPay = Utils.castView(view, R.id.ll_wx_pay, "field 'llWxPay'", LinearLayout.class);
    llWxPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_charge, "field 'tvNowCharge' and method 'onViewClicked'");
    target.tvNowCharge = Utils.castView(view, R.id.tv_now_charge, "field 'tvNowCharge'", TextView.class);
    tvNowChargeClickView = view;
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
    ChargeIntegralActivity_ target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.tvChargeMoney = null;
    target.tvAliPay = null;
    target.imvAliChoose = null;
    target.llAliPay = null;
    target.tvWxPay = null;
    target.imvWxChoose = null;
    target.llWxPay = null;
    target.tvNowCharge = null;

    // Removing the listeners drops the anonymous listener objects that hold the activity.
    imvBackClickView.setOnClickListener(null);
    imvBackClickView = null;
    llAliPayClickView.setOnClickListener(null);
    llAliPayClickView = null;
    llWxPayClickView.setOnClickListener(null);
    llWxPayClickView = null;
    tvNowChargeClickView.setOnClickListener(null);
    tvNowChargeClickView = null;
  }
}
