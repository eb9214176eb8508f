/*
 * Binds FastLoginActivity's logo image and sends taps on the WeChat, QQ and "more" text views to
 * onViewClicked through debouncing listeners. Each clickable view is kept in a field so unbind can
 * detach its listener and drop the reference, along with the target's image field.
 */
package com.video.meng.guo.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class FastLoginActivity_ViewBinding implements Unbinder {
  private FastLoginActivity target;

  private View view7f090363;

  private View view7f090362;

  private View view7f090361;

  @UiThread
  public FastLoginActivity_ViewBinding(FastLoginActivity target) {
    // The activity's window decor view is the search root, so its layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastLoginActivity_ViewBinding(final FastLoginActivity target, View source) {
    this.target = target;

    View view;
    target.imgFastLogo = Utils.findRequiredViewAsType(source, R.id.img_fast_logo, "field 'imgFastLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fast_login_wechat, "method 'onViewClicked'");
    view7f090363 = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked, so one
    // burst starts one authorization.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_login_qq, "method 'onViewClicked'");
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_login_more, "method 'onViewClicked'");
    view7f090361 = view;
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
    FastLoginActivity target = this.target;
    // A second unbind throws here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFastLogo = null;

    // Removing the listeners keeps the views from holding the activity after unbinding.
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
  }
}
