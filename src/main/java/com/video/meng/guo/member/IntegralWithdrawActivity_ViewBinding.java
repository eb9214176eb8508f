/*
 * Connects IntegralWithdrawActivity to its layout: the constructor looks up each view by id and
 * stores it in the activity's fields. For the back, payment-choice and confirm views it also
 * attaches a click listener that forwards to onViewClicked. Those clickable views are kept here so
 * unbind can remove their listeners. unbind clears the activity fields and these references, and
 * it may run only once per binding.
 */
package com.video.meng.guo.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class IntegralWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private IntegralWithdrawActivity target;

  /**
   * These are the views that received click listeners, held only so unbind can detach them.
   */
  private View imvBackView;
  private View imvWxChooseView;
  private View tvWxPayView;
  private View imvAliChooseView;
  private View tvAliPayView;
  private View tvConfirmWithdrawView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's layout
   * has been set.
   */
  @UiThread
  public IntegralWithdrawActivity_ViewBinding(IntegralWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralWithdrawActivity_ViewBinding(final IntegralWithdrawActivity target,
          View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent under source, so a
    // missing view fails at bind time rather than later in the activity.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    // castView fails in the same way if the found view is not an ImageView.
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so two quick taps do not both reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_wx_choose, "field 'imvWxChoose' and method 'onViewClicked'");
    target.imvWxChoose = Utils.castView(view, R.id.imv_wx_choose, "field 'imvWxChoose'", ImageView.class);
    imvWxChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay' and method 'onViewClicked'");
    target.tvWxPay = Utils.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'", TextView.class);
    tvWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_ali_choose, "field 'imvAliChoose' and method 'onViewClicked'");
    target.imvAliChoose = Utils.castView(view, R.id.imv_ali_choose, "field 'imvAliChoose'", ImageView.class);
    imvAliChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay' and method 'onViewClicked'");
    target.tvAliPay = Utils.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
    tvAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputRealName = Utils.findRequiredViewAsType(source, R.id.et_input_real_name, "field 'etInputRealName'", EditText.class);
    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
    // The confirm view uses the same debounced forwarding; this guards against a double tap
    // submitting twice.
    view = Utils.findRequiredView(source, R.id.tv_confirm_withdraw, "field 'tvConfirmWithdraw' and method 'onViewClicked'");
    target.tvConfirmWithdraw = Utils.castView(view, R.id.tv_confirm_withdraw, "field 'tvConfirmWithdraw'", TextView.class);
    tvConfirmWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding: it nulls the activity's view fields and detaches and drops each stored
   * listener view, so no listener keeps the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntegralWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call hits the check above even if this call fails
    // partway.
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.tvTotalIntegral = null;
    target.etWithdrawMoney = null;
    target.imvWxChoose = null;
    target.tvWxPay = null;
    target.imvAliChoose = null;
    target.tvAliPay = null;
    target.etInputRealName = null;
    target.etInputAccount = null;
    target.tvConfirmWithdraw = null;

    // Each listener must be removed because its anonymous class holds the activity through target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvWxChooseView.setOnClickListener(null);
    imvWxChooseView = null;
    tvWxPayView.setOnClickListener(null);
    tvWxPayView = null;
    imvAliChooseView.setOnClickListener(null);
    imvAliChooseView = null;
    tvAliPayView.setOnClickListener(null);
    tvAliPayView = null;
    tvConfirmWithdrawView.setOnClickListener(null);
    tvConfirmWithdrawView = null;
  }
}
