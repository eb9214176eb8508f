/*
 * Connects RegisterActivity's annotated fields to views found under a source view, and routes
 * clicks on btnVerifiCode, tv86, btnRegister and ivClose to its onViewClicked. The constructor
 * needs the layout to be in place already, because each lookup requires its view to exist. unbind
 * undoes every field and listener and may run only once.
 */
package com.video.meng.guo.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Views that got click listeners, kept so unbind can detach them.
   */
  private View viewBtnVerifiCode;

  private View viewTv86;

  private View viewBtnRegister;

  private View viewIvClose;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etAccout = Utils.findRequiredViewAsType(source, R.id.etAccout, "field 'etAccout'", EditText.class);
    target.etVerifiCode = Utils.findRequiredViewAsType(source, R.id.etVerifiCode, "field 'etVerifiCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    // One lookup serves both the field and the click binding; the description string names both
    // for the error text.
    view = Utils.findRequiredView(source, R.id.btnVerifiCode, "field 'btnVerifiCode' and method 'onViewClicked'");
    target.btnVerifiCode = Utils.castView(view, R.id.btnVerifiCode, "field 'btnVerifiCode'", TextView.class);
    viewBtnVerifiCode = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv86, "field 'tv86' and method 'onViewClicked'");
    target.tv86 = Utils.castView(view, R.id.tv86, "field 'tv86'", TextView.class);
    viewTv86 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewYzm stays a plain View because it is only shown or hidden, so it needs no cast.
    target.viewYzm = Utils.findRequiredView(source, R.id.viewYzm, "field 'viewYzm'");
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", TextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivClose has a click handler but no field, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    viewIvClose = view;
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
    RegisterActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so that, after unbinding, the activity no longer
    // holds the views and the listeners no longer hold the activity.
    target.etAccout = null;
    target.etVerifiCode = null;
    target.etPassword = null;
    target.etInviteCode = null;
    target.btnVerifiCode = null;
    target.tv86 = null;
    target.viewYzm = null;
    target.btnRegister = null;

    viewBtnVerifiCode.setOnClickListener(null);
    viewBtnVerifiCode = null;
    viewTv86.setOnClickListener(null);
    viewTv86 = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
