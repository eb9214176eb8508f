/*
 * Binds YysUpdateActivity's back button, title, upgrade button and background image from the
 * layout, and clears them on unbind. Only the back button gets a listener here, a debouncing one
 * that calls onViewClicked; the activity sets the upgrade button's click handler itself.
 * viewSource keeps the back view so unbind can remove its listener, and unbind throws if it runs
 * twice.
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

public class YysUpdateActivity_ViewBinding implements Unbinder {
  private YysUpdateActivity target;

  private View viewSource;

  @UiThread
  public YysUpdateActivity_ViewBinding(YysUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YysUpdateActivity_ViewBinding(final YysUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which closes the activity.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Required lookups: a missing id or a wrong view type throws while the binding is built.
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btnUpgrade, "field 'btnUpgrade'", TextView.class);
    target.bgYys = Utils.findRequiredViewAsType(source, R.id.bgYys, "field 'bgYys'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YysUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.btnUpgrade = null;
    target.bgYys = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
