/*
 * Binds LaunchActivity's views by id and routes clicks on the advert image and the skip label to
 * onViewClicked. unbind later clears the fields and detaches the listeners.
 */
package com.video.meng.guo.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View imvAdView;
  private View tvAdSecondView;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Uses the window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.imvLaunch = Utils.findRequiredViewAsType(source, R.id.imv_launch, "field 'imvLaunch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_ad, "field 'imvAd' and method 'onViewClicked'");
    target.imvAd = Utils.castView(view, R.id.imv_ad, "field 'imvAd'", ImageView.class);
    // The raw view is kept so unbind can detach its listener.
    imvAdView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad_seconed, "field 'tvAdSecond' and method 'onViewClicked'");
    target.tvAdSecond = Utils.castView(view, R.id.tv_ad_seconed, "field 'tvAdSecond'", TextView.class);
    tvAdSecondView = view;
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
    LaunchActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvLaunch = null;
    target.imvAd = null;
    target.tvAdSecond = null;

    // Detaching the listeners releases their hold on the activity.
    imvAdView.setOnClickListener(null);
    imvAdView = null;
    tvAdSecondView.setOnClickListener(null);
    tvAdSecondView = null;
  }
}
