package com.video.meng.guo.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * FlycoDialog-style dialog shown full width at the bottom of the screen.
 */
public abstract class BaseTvSelectDialog<T extends BaseTvSelectDialog<T>> extends BaseDialog<T> {

    public BaseTvSelectDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
