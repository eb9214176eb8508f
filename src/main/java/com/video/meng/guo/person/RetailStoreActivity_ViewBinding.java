/*
 * Connects the annotated fields of RetailStoreActivity to views in its inflated layout and sends
 * the five clickable views to onViewClicked. Each lookup throws an exception naming the field if
 * the id is missing or the view has the wrong type. unbind reverses this by nulling the activity's
 * fields and removing the click listeners. A second unbind throws because target is already null
 * by then.
 */
package com.video.meng.guo.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

/**
 * Keeps the target and the clickable views so that unbind can later detach them.
 */
public class RetailStoreActivity_ViewBinding implements Unbinder {
  private RetailStoreActivity target;

  /**
   * These five references exist only so that unbind can remove each click listener; btnTixianView
   * has no matching activity field.
   */
  private View imvBackView;
  private View btnOneUserView;
  private View btnTwoUserView;
  private View btnThreeUserView;
  private View btnTixianView;

  /**
   * Uses the window's decor view as the root for every lookup, so the content view must already be
   * set.
   */
  @UiThread
  public RetailStoreActivity_ViewBinding(RetailStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailStoreActivity_ViewBinding(final RetailStoreActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one, from any view
    // bound this way, has been handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnOneUser, "field 'btnOneUser' and method 'onViewClicked'");
    target.btnOneUser = view;
    btnOneUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTwoUser, "field 'btnTwoUser' and method 'onViewClicked'");
    target.btnTwoUser = view;
    btnTwoUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThreeUser, "field 'btnThreeUser' and method 'onViewClicked'");
    target.btnThreeUser = view;
    btnThreeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOneUser = Utils.findRequiredViewAsType(source, R.id.tvOneUser, "field 'tvOneUser'", TextView.class);
    target.tvTwoUser = Utils.findRequiredViewAsType(source, R.id.tvTwoUser, "field 'tvTwoUser'", TextView.class);
    target.tvThreeUser = Utils.findRequiredViewAsType(source, R.id.tvThreeUser, "field 'tvThreeUser'", TextView.class);
    target.lineOneUser = Utils.findRequiredView(source, R.id.lineOneUser, "field 'lineOneUser'");
    target.lineTwoUser = Utils.findRequiredView(source, R.id.lineTwoUser, "field 'lineTwoUser'");
    target.lineThreeUser = Utils.findRequiredView(source, R.id.lineThreeUser, "field 'lineThreeUser'");
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvScoreToday = Utils.findRequiredViewAsType(source, R.id.tvScoreToday, "field 'tvScoreToday'", TextView.class);
    target.tvScoreYesterday = Utils.findRequiredViewAsType(source, R.id.tvScoreYesterday, "field 'tvScoreYesterday'", TextView.class);
    target.tvScoreLastmonth = Utils.findRequiredViewAsType(source, R.id.tvScoreLastmonth, "field 'tvScoreLastmonth'", TextView.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btnTixian, "method 'onViewClicked'");
    btnTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then cleared first, so a repeated unbind throws instead of running the
    // nulling twice.
    RetailStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.btnOneUser = null;
    target.btnTwoUser = null;
    target.btnThreeUser = null;
    target.tvOneUser = null;
    target.tvTwoUser = null;
    target.tvThreeUser = null;
    target.lineOneUser = null;
    target.lineTwoUser = null;
    target.lineThreeUser = null;
    target.tvScore = null;
    target.tvScoreToday = null;
    target.tvScoreYesterday = null;
    target.tvScoreLastmonth = null;

    // Each listener captures the activity, so clearing the listeners stops the views from keeping
    // a reference to it.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    btnOneUserView.setOnClickListener(null);
    btnOneUserView = null;
    btnTwoUserView.setOnClickListener(null);
    btnTwoUserView = null;
    btnThreeUserView.setOnClickListener(null);
    btnThreeUserView = null;
    btnTixianView.setOnClickListener(null);
    btnTixianView = null;
  }
}
