/*
 * Wires SharePhotoActivity's views and click handlers to the inflated layout, then releases them
 * later. The constructor finds each view by id, stores it in the activity's field, and attaches a
 * debouncing click listener to the back, copy and save-photo views. All three listeners call the
 * activity's onViewClicked with the clicked view. The three clicked views are kept in this object
 * so unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.video.meng.guo.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.youth.banner.Banner;

public class SharePhotoActivity_ViewBinding implements Unbinder {
  private SharePhotoActivity target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public SharePhotoActivity_ViewBinding(SharePhotoActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePhotoActivity_ViewBinding(final SharePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The save-photo view gets only a click listener and no activity field, so the activity tells
    // it apart by the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnSavePhoto, "method 'onViewClicked'");
    viewSource2 = view;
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
    SharePhotoActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.btnCopy = null;
    target.tvInviteCode = null;
    target.mBanner = null;

    // Removes the anonymous listeners, which hold the activity, from the views before dropping
    // them.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
