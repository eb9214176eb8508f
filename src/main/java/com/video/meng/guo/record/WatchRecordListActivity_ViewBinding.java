/*
 * Connects WatchRecordListActivity's view fields to views found under a root view, and sends
 * clicks on five of them to the activity's single onViewClicked handler. The one-argument
 * constructor uses the window's decor view as that root and passes it to the two-argument
 * constructor. That constructor looks up each required view, casts it, stores it on the target,
 * and keeps each clickable one in its own field. unbind reverses this once: it clears the target's
 * fields, removes the click listeners from the kept views and drops its reference to the target.
 */
package com.video.meng.guo.record;

import android.view.View;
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
import com.video.meng.library.ptr.PtrFrameLayout;

public class WatchRecordListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private WatchRecordListActivity target;

  /**
   * Kept only so unbind can detach the click listener; the four View fields below do the same for
   * their views.
   */
  private View imvBackView;

  private View tvEditView;

  private View tvCancelView;

  private View tvChooseAllOrNotView;

  private View tvDeleteView;

  @UiThread
  public WatchRecordListActivity_ViewBinding(WatchRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchRecordListActivity_ViewBinding(WatchRecordListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout missing one of these views fails at bind time rather than later through
    // a null field.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click was
    // handled. It then forwards the view to onViewClicked, which must switch on the id because all
    // five buttons share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.video.enlienli.R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, com.video.enlienli.R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the pull-to-refresh container get no click handling, so no View reference is
    // kept for them.
    target.watchRecyclerView = Utils.findRequiredViewAsType(source, R.id.watch_recycler_view, "field 'watchRecyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_all_or_not, "field 'tvChooseAllOrNot' and method 'onViewClicked'");
    target.tvChooseAllOrNot = Utils.castView(view, R.id.tv_choose_all_or_not, "field 'tvChooseAllOrNot'", TextView.class);
    tvChooseAllOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvEdit = null;
    target.tvCancel = null;
    target.watchRecyclerView = null;
    target.ptrLayout = null;
    target.tvChooseAllOrNot = null;
    target.tvDelete = null;
    target.llBottomBtn = null;

    // These views stay reachable through the private fields after the target's fields are nulled,
    // which is why they were kept. Clearing the listeners stops the anonymous classes from holding
    // the target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChooseAllOrNotView.setOnClickListener(null);
    tvChooseAllOrNotView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
