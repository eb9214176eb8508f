/*
 * Dialog that takes its layout resource and both cancel flags at construction and applies them in
 * onCreate. It then pins its window to the bottom of the screen at full width and half the screen
 * height.
 */
package com.video.meng.guo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.video.meng.guo.R;
import com.video.meng.guo.utils.DimenUtil;

public class BottomDialog extends Dialog {
    private Context mContext;
    private boolean isCancelable;
    private boolean isCancelableOutside;
    /**
     * Kept until onCreate, where it becomes the content view.
     */
    private int viewResId;

    public BottomDialog(Context context, int layoutResID, boolean cancelable, boolean cancelableOutside) {
        super(context, R.style.style_bottom_dialog);
        mContext = context;
        viewResId = layoutResID;
        isCancelable = cancelable;
        isCancelableOutside = cancelableOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(viewResId);
        // cancelable covers the back key; cancelableOutside controls touches outside the dialog.
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelableOutside);
        Window window = getWindow();
        // getWindow can return null, in which case the default placement and size stay.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int height = DimenUtil.getScreenHeight();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Integer division: a screen height of 1920 gives 960, and an odd 2341 gives 1170.
            layoutParams.height = height / 2;
            window.setAttributes(layoutParams);
        }
    }
}
