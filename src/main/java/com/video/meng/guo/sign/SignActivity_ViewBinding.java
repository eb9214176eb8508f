/*
 * Wires SignActivity's annotated views and click handlers. The constructor looks up each required
 * view by id in the given root, casts it and stores it on the activity. It routes back, VIP and
 * score clicks to onViewClicked through debouncing listeners. unbind reverses this by nulling the
 * activity's fields and removing the three click listeners, and it may run only once.
 */
package com.video.meng.guo.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View imvBackView;

  private View tvSignToVipView;

  private View tvSignScoreView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The one-argument form uses the window's decor view as the root, so lookups cover the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'mImvBack' and method 'onViewClicked'");
    target.mImvBack = Utils.castView(view, R.id.imv_back, "field 'mImvBack'", ImageView.class);
    // Kept so that unbind can remove the listener; it is the same object stored in the activity
    // field.
    imvBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSignHead = Utils.findRequiredViewAsType(source, R.id.iv_sign_head, "field 'mIvSignHead'", ImageView.class);
    target.mTvSignUserName = Utils.findRequiredViewAsType(source, R.id.tv_sign_user_name, "field 'mTvSignUserName'", TextView.class);
    target.mTvSignDueTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_due_time, "field 'mTvSignDueTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_to_vip, "field 'mTvSignToVip' and method 'onViewClicked'");
    target.mTvSignToVip = Utils.castView(view, R.id.tv_sign_to_vip, "field 'mTvSignToVip'", TextView.class);
    tvSignToVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyInfo = Utils.findRequiredViewAsType(source, R.id.my_info, "field 'mMyInfo'", RelativeLayout.class);
    target.mRecyclerSign = Utils.findRequiredViewAsType(source, R.id.recycler_sign, "field 'mRecyclerSign'", RecyclerView.class);
    target.mTvSignTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_sign_today_money, "field 'mTvSignTodayMoney'", TextView.class);
    target.mTvSignTodayNo = Utils.findRequiredViewAsType(source, R.id.tv_sign_today_no, "field 'mTvSignTodayNo'", TextView.class);
    target.mTvSignAll = Utils.findRequiredViewAsType(source, R.id.tv_sign_all, "field 'mTvSignAll'", TextView.class);
    // tv_sign_score is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_sign_score, "method 'onViewClicked'");
    tvSignScoreView = view;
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
    SignActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImvBack = null;
    target.mIvSignHead = null;
    target.mTvSignUserName = null;
    target.mTvSignDueTime = null;
    target.mTvSignToVip = null;
    target.mMyInfo = null;
    target.mRecyclerSign = null;
    target.mTvSignTodayMoney = null;
    target.mTvSignTodayNo = null;
    target.mTvSignAll = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    tvSignToVipView.setOnClickListener(null);
    tvSignToVipView = null;
    tvSignScoreView.setOnClickListener(null);
    tvSignScoreView = null;
  }
}
