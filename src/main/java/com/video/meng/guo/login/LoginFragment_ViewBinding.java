/*
 * Binds LoginFragment's input fields and link texts from its layout and sends clicks on the login,
 * find-password and register texts to the fragment's onViewClicked. The constructor looks up each
 * required view by id and casts it into the matching field. It also keeps the clickable views so
 * that unbind can later remove their listeners. unbind clears the fragment's fields and these
 * listeners once; a second call throws IllegalStateException.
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

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private LoginFragment target;

    /**
     * Kept after binding so unbind can remove the click listeners, since the fragment's own fields
     * are nulled there first.
     */
    private View tvLoginView;
    private View tvFindPasswordView;
    private View tvToRegisterView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
        target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and the method in that error.
        View tvLoginView = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(tvLoginView, R.id.tv_login, "field 'tvLogin'", TextView.class);
        this.tvLoginView = tvLoginView;
        // DebouncingOnClickListener drops taps that follow too quickly after the previous one
        // before calling onViewClicked.
        tvLoginView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View tvFindPasswordView = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword' and method 'onViewClicked'");
        target.tvFindPassword = Utils.castView(tvFindPasswordView, R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
        this.tvFindPasswordView = tvFindPasswordView;
        tvFindPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View tvToRegisterView = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onViewClicked'");
        target.tvToRegister = Utils.castView(tvToRegisterView, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
        this.tvToRegisterView = tvToRegisterView;
        tvToRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // target is set to null before anything else, so a second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputPhoneNumber = null;
        target.etInputPassword = null;
        target.tvLogin = null;
        target.tvFindPassword = null;
        target.tvToRegister = null;

        // The stored view references are used here because the fragment's fields were nulled just
        // above.
        tvLoginView.setOnClickListener(null);
        this.tvLoginView = null;
        tvFindPasswordView.setOnClickListener(null);
        this.tvFindPasswordView = null;
        tvToRegisterView.setOnClickListener(null);
        this.tvToRegisterView = null;
    }
}
