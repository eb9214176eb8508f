/*
 * Connects LoginActivity's annotated fields to views found under a root view and routes clicks on
 * six views to onViewClicked through debouncing listeners. Each clicked view is also kept in a
 * field of its own, so unbind can detach the listener and then drop every reference.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These six fields hold the views given click listeners; register, forgot-password and close
     * have no field on the activity, so only these references reach them at unbind time.
     */
    private View view2131296372;
    private View view2131296677;
    private View view2131296678;
    private View view2131296379;
    private View view2131296371;
    private View view2131296650;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown when the view is missing or has
        // the wrong type.
        target.etAccout = Utils.findRequiredViewAsType(source, R.id.et_accout, "field 'etAccout'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
        view2131296372 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'iv_login_qq' and method 'onViewClicked'");
        target.iv_login_qq = view;
        view2131296677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'iv_login_wechat' and method 'onViewClicked'");
        target.iv_login_wechat = view;
        view2131296678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click handler; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnForgetPsw, "method 'onViewClicked'");
        view2131296371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
        view2131296650 = view;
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
        LoginActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity release its views after unbinding.
        target.etAccout = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.iv_login_qq = null;
        target.iv_login_wechat = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds the activity through the click callback.
        view2131296372.setOnClickListener(null);
        view2131296372 = null;
        view2131296677.setOnClickListener(null);
        view2131296677 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131296650.setOnClickListener(null);
        view2131296650 = null;
    }
}
