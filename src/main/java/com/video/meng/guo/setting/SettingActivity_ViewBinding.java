/*
 * Wires SettingActivity to its layout: the constructor looks up nine views by id under a root
 * view, assigns them to the activity's fields, and gives seven of them debouncing click listeners
 * that call onViewClicked. The seven clickable views are also kept in private fields so unbind can
 * detach their listeners after the activity's fields are cleared. unbind nulls the activity's view
 * fields and removes every listener it set, and a second call throws.
 */
package com.video.meng.guo.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SettingActivity target;

  /**
   * Held separately from the activity's fields so unbind can still reach the view to remove its
   * listener.
   */
  private View viewImvBack;

  private View viewFlExitLogin;

  private View viewFlPersonInfo;

  private View viewFlAccountSafety;

  private View viewFlUserAgreement;

  private View viewFlClearCache;

  private View viewImvIsAutoPlay;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using the quoted description
    // in its message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind clears the listener. Rapid repeat clicks are filtered by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_exit_login, "field 'flExitLogin' and method 'onViewClicked'");
    target.flExitLogin = Utils.castView(view, R.id.fl_exit_login, "field 'flExitLogin'", FrameLayout.class);
    viewFlExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_person_info, "field 'flPersonInfo' and method 'onViewClicked'");
    target.flPersonInfo = Utils.castView(view, R.id.fl_person_info, "field 'flPersonInfo'", FrameLayout.class);
    viewFlPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_account_safety, "field 'flAccountSafety' and method 'onViewClicked'");
    target.flAccountSafety = Utils.castView(view, R.id.fl_account_safety, "field 'flAccountSafety'", FrameLayout.class);
    viewFlAccountSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_agreement, "field 'flUserAgreement' and method 'onViewClicked'");
    target.flUserAgreement = Utils.castView(view, R.id.fl_user_agreement, "field 'flUserAgreement'", FrameLayout.class);
    viewFlUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_clear_cache, "field 'flClearCache' and method 'onViewClicked'");
    target.flClearCache = Utils.castView(view, R.id.fl_clear_cache, "field 'flClearCache'", FrameLayout.class);
    viewFlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_is_auto_play, "field 'imvIsAutoPlay' and method 'onViewClicked'");
    target.imvIsAutoPlay = Utils.castView(view, R.id.imv_is_auto_play, "field 'imvIsAutoPlay'", ImageView.class);
    viewImvIsAutoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // These two views are bound without listeners, so taps on them are not routed to
    // onViewClicked.
    target.flAutoPlayNext = Utils.findRequiredViewAsType(source, R.id.fl_auto_play_next, "field 'flAutoPlayNext'", FrameLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy is used for the cleanup below.
    this.target = null;

    target.imvBack = null;
    target.flExitLogin = null;
    target.flPersonInfo = null;
    target.flAccountSafety = null;
    target.flUserAgreement = null;
    target.flClearCache = null;
    target.imvIsAutoPlay = null;
    target.flAutoPlayNext = null;
    target.tvVersion = null;

    // Removing the listeners breaks the views' path back to the activity held by the anonymous
    // listeners.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewFlExitLogin.setOnClickListener(null);
    viewFlExitLogin = null;
    viewFlPersonInfo.setOnClickListener(null);
    viewFlPersonInfo = null;
    viewFlAccountSafety.setOnClickListener(null);
    viewFlAccountSafety = null;
    viewFlUserAgreement.setOnClickListener(null);
    viewFlUserAgreement = null;
    viewFlClearCache.setOnClickListener(null);
    viewFlClearCache = null;
    viewImvIsAutoPlay.setOnClickListener(null);
    viewImvIsAutoPlay = null;
  }
}
