/*
 * Binds the views of ChargeIntegralActivity to its fields by looking up each id under a root view,
 * and sends clicks on seven views to target.onViewClicked through DebouncingOnClickListener. Each
 * clickable view is also kept in its own field here so unbind can remove its listener later.
 * unbind nulls the target's view fields, detaches those listeners and may run only once.
 * findRequiredView fails at bind time when an id is missing from the layout.
 */
package com.video.meng.guo.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class ChargeIntegralActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as a sign that bindings were already cleared.
   */
  private ChargeIntegralActivity target;

  /**
   * These click-view fields exist only so unbind can detach the listeners set in the constructor.
   */
  private View imvBackClickView;

  private View llAliPayClickView;

  private View llWxPayClickView;

  private View tvNowChargeClickView;

  private View btnConfirmClickView;

  private View btnCloseDialogClickView;

  private View btnPayTypeClickView;

  @UiThread
  public ChargeIntegralActivity_ViewBinding(ChargeIntegralActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeIntegralActivity_ViewBinding(final ChargeIntegralActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvChargeMoney is checked and cast as an EditText here.
    target.tvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tvChargeMoney'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    // btnConfirm is assigned as a plain View, with no cast to a subtype.
    target.btnConfirm = view;
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vChargeType is bound for use by the activity but gets no click listener.
    target.vChargeType = Utils.findRequiredView(source, R.id.vChargeType, "field 'vChargeType'");
    view = Utils.findRequiredView(source, R.id.btnCloseDialog, "field 'btnCloseDialog' and method 'onViewClicked'");
    target.btnCloseDialog = view;
    btnCloseDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.ivPayIcon, "field 'ivPayIcon'", ImageView.class);
    target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.tvPayIcon, "field 'tvPayIcon'", TextView.class);
    // btnPayType has no field on the target; its view is kept only to attach and later remove the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnPayType, "method 'onViewClicked'");
    btnPayTypeClickView = view;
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
    ChargeIntegralActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.imvBack = null;
    target.tvTitle = null;
    target.tvChargeMoney = null;
    target.imvAliChoose = null;
    target.llAliPay = null;
    target.imvWxChoose = null;
    target.llWxPay = null;
    target.tvNowCharge = null;
    target.btnConfirm = null;
    target.vChargeType = null;
    target.btnCloseDialog = null;
    target.ivPayIcon = null;
    target.tvPayIcon = null;

    // Detaching the listeners drops the anonymous listener objects, each of which holds target.
    imvBackClickView.setOnClickListener(null);
    imvBackClickView = null;
    llAliPayClickView.setOnClickListener(null);
    llAliPayClickView = null;
    llWxPayClickView.setOnClickListener(null);
    llWxPayClickView = null;
    tvNowChargeClickView.setOnClickListener(null);
    tvNowChargeClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    btnCloseDialogClickView.setOnClickListener(null);
    btnCloseDialogClickView = null;
    btnPayTypeClickView.setOnClickListener(null);
    btnPayTypeClickView = null;
  }
}
