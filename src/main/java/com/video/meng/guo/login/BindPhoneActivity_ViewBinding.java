/*
 * Looks up the activity's layout views by id, stores them in its fields, and routes clicks on four
 * of them to onViewClicked; unbind undoes all of this. Each required lookup throws if its id is
 * missing or the view has the wrong type, and the message names the field. The four clickable
 * views are also kept in fields here, so unbind can detach their listeners after it has cleared
 * the activity's view fields.
 */
package com.video.meng.guo.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View imvBackView;

  private View imvClearView;

  private View tvGetAuthCodeView;

  private View tvBindLoginView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searching from the window's decor view lets every id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped first, then cast to the field type, then kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
    // posts after the first one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBindLogo = Utils.findRequiredViewAsType(source, R.id.img_bind_logo, "field 'imgBindLogo'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", TextView.class);
    target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_clear, "field 'imvClear' and method 'onViewClicked'");
    target.imvClear = Utils.castView(view, R.id.imv_clear, "field 'imvClear'", ImageView.class);
    imvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneCodeParent = Utils.findRequiredViewAsType(source, R.id.phone_code_parent, "field 'phoneCodeParent'", LinearLayout.class);
    target.etInputAuthCode = Utils.findRequiredViewAsType(source, R.id.et_input_auth_code, "field 'etInputAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    tvGetAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_login, "field 'tvBindLogin' and method 'onViewClicked'");
    target.tvBindLogin = Utils.castView(view, R.id.tv_bind_login, "field 'tvBindLogin'", TextView.class);
    tvBindLoginView = view;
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
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.imgBindLogo = null;
    target.tvEdit = null;
    target.tvCancel = null;
    target.phoneCode = null;
    target.etInputPhoneNumber = null;
    target.imvClear = null;
    target.phoneCodeParent = null;
    target.etInputAuthCode = null;
    target.tvGetAuthCode = null;
    target.tvBindLogin = null;

    // Detaching the listeners stops the views holding the activity through the anonymous
    // listeners, which capture target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvClearView.setOnClickListener(null);
    imvClearView = null;
    tvGetAuthCodeView.setOnClickListener(null);
    tvGetAuthCodeView = null;
    tvBindLoginView.setOnClickListener(null);
    tvBindLoginView = null;
  }
}
