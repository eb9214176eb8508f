/*
 * Connects ApplyCashActivity's annotated fields to the views in its layout and routes clicks on
 * the back and top-right buttons to onViewClicked. The constructor looks up each view by id, casts
 * it to the field's type, and keeps the two clickable views so unbind can detach their listeners.
 * unbind clears the target's fields and listeners, then drops the target. A second call throws, so
 * it must run at most once.
 */
package com.video.meng.guo.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class ApplyCashActivity_ViewBinding implements Unbinder {
    private ApplyCashActivity target;

    private View imvBackView;
    private View tvTopRightBtnView;

    @UiThread
    public ApplyCashActivity_ViewBinding(ApplyCashActivity target) {
        // With no source view given, lookups run against the window's decor view, which holds the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyCashActivity_ViewBinding(final ApplyCashActivity target, View source) {
        this.target = target;

        View view;
        // When the id is missing from the layout, findRequiredView throws with this description of
        // the field and method, so a layout mismatch shows up as soon as binding runs.
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.imv_back, "field 'btnBack'", ImageView.class);
        imvBackView = view;
        // The debouncing listener ignores further clicks arriving before the current one is
        // handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvTitle is looked up through a different R class than the other views, so the layout
        // must contain a view with that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right_btn, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.tv_top_right_btn, "field 'btnRight'", TextView.class);
        tvTopRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'tvTime1'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
        target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tvTime3, "field 'tvTime3'", TextView.class);

        target.tvCashMoney = Utils.findRequiredViewAsType(source, R.id.tvCashMoney, "field 'tvCashMoney'", TextView.class);
        target.tvUseMoney = Utils.findRequiredViewAsType(source, R.id.tvUseMoney, "field 'tvUseMoney'", TextView.class);
        target.tvCashType = Utils.findRequiredViewAsType(source, R.id.tvCashType, "field 'tvCashType'", TextView.class);
        target.tvCashUser = Utils.findRequiredViewAsType(source, R.id.tvCashUser, "field 'tvCashUser'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null, which marks
        // the binding as released.
        ApplyCashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.tvTime1 = null;
        target.tvTime2 = null;
        target.tvTime3 = null;
        target.tvCashMoney = null;
        target.tvUseMoney = null;
        target.tvCashType = null;
        target.tvCashUser = null;


        // Removing the listeners ends the views' references to the activity through the anonymous
        // listener objects.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
        tvTopRightBtnView.setOnClickListener(null);
        tvTopRightBtnView = null;


    }
}
