/*
 * Links VIPMemberActivity's annotated fields to the views of its layout. It also wires seven
 * clickable views to the activity's onViewClicked through debouncing listeners that suppress rapid
 * repeat taps. The constructor finds every view by id, casts it to the field's type and stores it
 * in the activity. It keeps the clickable views in its own fields so unbind can detach their
 * listeners and clear all references.
 */
package com.video.meng.guo.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class VIPMemberActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as already cleared.
   */
  private VIPMemberActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove that view's listener.
   */
  private View imvBackView;
  private View integralWithdrawView;
  private View getIntegralView;
  private View chargeIntegralView;
  private View nowExchangeView;
  private View rechargeView;
  private View buyRechargeCardView;

  @UiThread
  public VIPMemberActivity_ViewBinding(VIPMemberActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPMemberActivity_ViewBinding(final VIPMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // All seven listeners forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are looked up and cast in a single step, since they need no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVipStartTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_start_time, "field 'tvVipStartTime'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral_withdraw, "field 'tvIntegralWithdraw' and method 'onViewClicked'");
    target.tvIntegralWithdraw = Utils.castView(view, R.id.tv_integral_withdraw, "field 'tvIntegralWithdraw'", TextView.class);
    integralWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_integral, "field 'tvGetIntegral' and method 'onViewClicked'");
    target.tvGetIntegral = Utils.castView(view, R.id.tv_get_integral, "field 'tvGetIntegral'", TextView.class);
    getIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView must be bound before the activity's initView sets its layout manager and
    // adapter.
    target.priceRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_recycler_view, "field 'priceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_charge_integral, "field 'tvRechargeIntegral' and method 'onViewClicked'");
    target.tvRechargeIntegral = Utils.castView(view, R.id.tv_charge_integral, "field 'tvRechargeIntegral'", TextView.class);
    chargeIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_exchange, "field 'tvNowExchange' and method 'onViewClicked'");
    target.tvNowExchange = Utils.castView(view, R.id.tv_now_exchange, "field 'tvNowExchange'", TextView.class);
    nowExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRechargeCardNumber = Utils.findRequiredViewAsType(source, R.id.et_recharge_card_number, "field 'etRechargeCardNumber'", EditText.class);
    target.etRechargeCardPsd = Utils.findRequiredViewAsType(source, R.id.et_recharge_card_psd, "field 'etRechargeCardPsd'", EditText.class);
    target.llRechargePsd = Utils.findRequiredViewAsType(source, R.id.ll_recharge_psd, "field 'llRechargePsd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_recharge_card, "field 'tvBuyRechargeCard' and method 'onViewClicked'");
    target.tvBuyRechargeCard = Utils.castView(view, R.id.tv_buy_recharge_card, "field 'tvBuyRechargeCard'", TextView.class);
    buyRechargeCardView = view;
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
    VIPMemberActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulls every bound field so the activity holds no references to its views after unbinding.
    target.imvBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvVipStartTime = null;
    target.tvMyIntegral = null;
    target.tvIntegralWithdraw = null;
    target.tvGetIntegral = null;
    target.priceRecyclerView = null;
    target.tvRechargeIntegral = null;
    target.tvNowExchange = null;
    target.etRechargeCardNumber = null;
    target.etRechargeCardPsd = null;
    target.llRechargePsd = null;
    target.tvRecharge = null;
    target.tvBuyRechargeCard = null;

    // Each listener is removed before its reference is dropped, so a late tap cannot reach the
    // activity's onViewClicked.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    integralWithdrawView.setOnClickListener(null);
    integralWithdrawView = null;
    getIntegralView.setOnClickListener(null);
    getIntegralView = null;
    chargeIntegralView.setOnClickListener(null);
    chargeIntegralView = null;
    nowExchangeView.setOnClickListener(null);
    nowExchangeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    buyRechargeCardView.setOnClickListener(null);
    buyRechargeCardView = null;
  }
}
