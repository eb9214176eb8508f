/*
 * Binds LoginOrRegisterActivity's back icon, title, two tab texts and ContentViewPager, and sends
 * clicks on the back icon and both tabs to the activity's onViewClicked. The one-argument
 * constructor binds against the window's decor view; the two-argument one accepts any root view.
 * unbind nulls the activity fields and removes the three click listeners, and it may run only
 * once.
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
import com.video.meng.guo.widget.ContentViewPager;

public class LoginOrRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private LoginOrRegisterActivity target;

    private View imvBackView;
    private View tvLoginView;
    private View tvRegisterView;

    @UiThread
    public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target) {
        // The decor view is the root of the whole window, so the content layout must already be
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginOrRegisterActivity_ViewBinding(final LoginOrRegisterActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent; the description names the field and the
        // method for that error.
        View imvBackView = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
        target.imvBack = Utils.castView(imvBackView, R.id.imv_back, "field 'imvBack'", ImageView.class);
        this.imvBackView = imvBackView;
        imvBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The title id comes from com.video.enlienli.R rather than this package's R; the lookup
        // still throws if source has no view with that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
        View tvLoginView = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(tvLoginView, R.id.tv_login, "field 'tvLogin'", TextView.class);
        this.tvLoginView = tvLoginView;
        tvLoginView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View tvRegisterView = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(tvRegisterView, R.id.tv_register, "field 'tvRegister'", TextView.class);
        this.tvRegisterView = tvRegisterView;
        tvRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The pager gets no click listener, so only its field is set, and unbind has no listener
        // to remove for it.
        target.loginViewPager = Utils.findRequiredViewAsType(source, R.id.login_view_pager, "field 'loginViewPager'", ContentViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginOrRegisterActivity target = this.target;
        // target is nulled right after this check, so only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvBack = null;
        target.tvTitle = null;
        target.tvLogin = null;
        target.tvRegister = null;
        target.loginViewPager = null;

        // The stored view references are used here because the activity's fields were nulled just
        // above.
        imvBackView.setOnClickListener(null);
        this.imvBackView = null;
        tvLoginView.setOnClickListener(null);
        this.tvLoginView = null;
        tvRegisterView.setOnClickListener(null);
        this.tvRegisterView = null;
    }
}
