/*
 * Binds the reset-password activity's views onto its fields and sends clicks on back, get-code and
 * enter to the activity's onViewClicked; unbind undoes both. The one-argument constructor uses the
 * window's decor view as the lookup root, so it needs the activity's content view already set. The
 * other constructor accepts any root that contains these ids.
 */
package com.video.meng.guo.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private SetNewPasswordActivity target;

  /**
   * Kept so unbind can detach listeners after the activity's fields are nulled.
   */
  private View imvBackView;
  private View tvGetAuthCodeView;
  private View imvEnterView;

  @UiThread
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    // The decor view spans the whole window, so every id below is searched from the top of the
    // activity's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Title and text fields are bound without listeners, which is why only three clickable views
    // have fields above.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    target.etInputNewPassword = Utils.findRequiredViewAsType(source, R.id.et_input_new_password, "field 'etInputNewPassword'", EditText.class);
    target.etInputAuthCode = Utils.findRequiredViewAsType(source, R.id.et_input_auth_code, "field 'etInputAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    tvGetAuthCodeView = view;
    // All three listeners call one method, where the activity's switch on view id picks the
    // action; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_enter, "field 'imvEnter' and method 'onViewClicked'");
    target.imvEnter = Utils.castView(view, R.id.imv_enter, "field 'imvEnter'", ImageView.class);
    imvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // Calling unbind twice throws, since the target reference is the only record of live bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.etInputPhoneNumber = null;
    target.etInputNewPassword = null;
    target.etInputAuthCode = null;
    target.tvGetAuthCode = null;
    target.imvEnter = null;

    // Detaching listeners releases the anonymous listeners that hold the activity, so these views
    // stop keeping it reachable.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    tvGetAuthCodeView.setOnClickListener(null);
    tvGetAuthCodeView = null;
    imvEnterView.setOnClickListener(null);
    imvEnterView = null;
  }
}
