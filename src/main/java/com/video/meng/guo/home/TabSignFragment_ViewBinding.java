/*
 * Connects a TabSignFragment to the views of its inflated layout and sends clicks on four of those
 * views to the fragment's single onViewClicked method. The constructor finds each view by resource
 * id, casts it and stores it in the matching fragment field. Each clickable view is also kept in a
 * field of this binding so that unbind can remove its listener later. unbind reverses all of this
 * and may run only once; a second call throws.
 */
package com.video.meng.guo.home;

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
import com.youth.banner.Banner;

public class TabSignFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks bindings that are already cleared.
   */
  private TabSignFragment target;

  /**
   * This field and the next three keep the clickable views so that unbind can detach their
   * listeners.
   */
  private View view7f0903c4;

  private View view7f0903bd;

  private View view7f0903c1;

  private View view7f0903c0;

  @UiThread
  public TabSignFragment_ViewBinding(final TabSignFragment target, View source) {
    this.target = target;

    View view;
    target.mImvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'mImvBack'", ImageView.class);
    target.mIvSignHead = Utils.findRequiredViewAsType(source, R.id.iv_sign_head, "field 'mIvSignHead'", ImageView.class);
    // The view is fetched as a plain View first because it is used twice: once cast into a field
    // and once given a listener. The description string is used in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_sign_user_name, "field 'mTvSignUserName' and method 'onViewClicked'");
    target.mTvSignUserName = Utils.castView(view, R.id.tv_sign_user_name, "field 'mTvSignUserName'", TextView.class);
    view7f0903c4 = view;
    // All four listeners call the same onViewClicked, so the fragment must tell the sources apart
    // by the view passed in; the debouncing listener suppresses clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_due_time, "field 'mTvSignDueTime' and method 'onViewClicked'");
    target.mTvSignDueTime = Utils.castView(view, R.id.tv_sign_due_time, "field 'mTvSignDueTime'", TextView.class);
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_to_vip, "field 'mTvSignToVip' and method 'onViewClicked'");
    target.mTvSignToVip = Utils.castView(view, R.id.tv_sign_to_vip, "field 'mTvSignToVip'", TextView.class);
    view7f0903c1 = view;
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
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_sign, "field 'mBanner'", Banner.class);
    // This view gets a listener but no fragment field, so the only reference to it is the binding
    // field used in unbind.
    view = Utils.findRequiredView(source, R.id.tv_sign_score, "method 'onViewClicked'");
    view7f0903c0 = view;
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
    TabSignFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind reaches this check and fails
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout it no longer shows.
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
    target.mBanner = null;

    // The listeners are anonymous classes that capture the target, so removing them releases the
    // fragment from the views.
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
  }
}
