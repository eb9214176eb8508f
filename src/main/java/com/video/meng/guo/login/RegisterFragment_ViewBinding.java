/*
 * Binds the views of a registration fragment layout onto the fragment's fields and routes clicks
 * from five views to the fragment's single onViewClicked handler, using Butterknife's helpers. The
 * constructor runs on the UI thread with the inflated root as source. Later, unbind reverses each
 * field assignment and detaches every listener. Views that carry a listener are also kept in this
 * object's own fields, because unbind still needs them to remove listeners after the fragment's
 * fields are nulled.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, which marks the
   * bindings as released.
   */
  private RegisterFragment target;

  /**
   * Raw references to the clickable views, kept only so unbind can remove their listeners; the
   * phone code parent has no matching fragment field at all.
   */
  private View imvClearView;
  private View tvGetAuthCodeView;
  private View imvShowPasswordView;
  private View tvRegisterView;
  private View phoneCodeParentView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // A required lookup throws, with the quoted description, when the id is missing from the
    // source tree or the view has another type, so a layout change fails here instead of as a
    // later null.
    target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imv_clear, "field 'imvClear' and method 'onViewClicked'");
    target.imvClear = Utils.castView(view, R.id.imv_clear, "field 'imvClear'", ImageView.class);
    imvClearView = view;
    // Debouncing listeners drop a click that arrives while an earlier click is still being
    // handled, so rapid taps reach onViewClicked once; the fragment tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etInputAuthCode = Utils.findRequiredViewAsType(source, R.id.et_input_auth_code, "field 'etInputAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    tvGetAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_show_password, "field 'imvShowPassword' and method 'onViewClicked'");
    target.imvShowPassword = Utils.castView(view, R.id.imv_show_password, "field 'imvShowPassword'", ImageView.class);
    imvShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phone_code = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phone_code'", TextView.class);
    // Bound for its click only: the description names just the method and no fragment field
    // receives this view, while the phone_code text is bound separately above.
    view = Utils.findRequiredView(source, R.id.phone_code_parent, "method 'onViewClicked'");
    phoneCodeParentView = view;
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
    RegisterFragment target = this.target;
    // A second call throws instead of silently succeeding, because the target reference is the
    // only record of whether bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPhoneNumber = null;
    target.imvClear = null;
    target.etInputAuthCode = null;
    target.tvGetAuthCode = null;
    target.etInputPassword = null;
    target.imvShowPassword = null;
    target.etInviteCode = null;
    target.tvRegister = null;
    target.phone_code = null;

    // Removing listeners drops the anonymous listeners that capture the fragment, so these views
    // no longer keep it reachable.
    imvClearView.setOnClickListener(null);
    imvClearView = null;
    tvGetAuthCodeView.setOnClickListener(null);
    tvGetAuthCodeView = null;
    imvShowPasswordView.setOnClickListener(null);
    imvShowPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    phoneCodeParentView.setOnClickListener(null);
    phoneCodeParentView = null;
  }
}
