/*
 * Wraps a non-cancelable AlertDialog with an optional title and message and two buttons, and
 * reports which button was pressed through an EnterClickListener set after construction.
 */
package com.video.meng.guo.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.video.meng.guo.utils.StringUtils;

public class ConfirmDialog {
    private AlertDialog mDialog;

    private EnterClickListener enterClickListener;


    public ConfirmDialog(Context context, String title, String message, String enterText, String cancelText) {
        mDialog = new AlertDialog.Builder(context).create();
        // Neither the back key nor a touch outside closes it; only the buttons do.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        // A null or blank title or message is not set on the dialog at all.
        if (!StringUtils.isNullOrBlank(title)) {
            mDialog.setTitle(title);
        }
        if (!StringUtils.isNullOrBlank(message)) {
            mDialog.setMessage(message);
        }
        // Cancel always dismisses, even with no listener set, whereas the positive button below
        // dismisses only when a listener is present.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (dialog, i) -> {
            if (enterClickListener != null) {
                enterClickListener.onCancelClick();
            }
            dismiss();
        });
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, enterText, (dialog, i) -> {
            if (enterClickListener != null) {
                enterClickListener.onEnterClick();
                dismiss();
            }
        });
    }


    public void show() {
        // The isShowing check makes a repeated show() a no-op while the dialog is visible.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    public void setEnterClickListener(EnterClickListener enterClickListener) {
        this.enterClickListener = enterClickListener;
    }

    public interface EnterClickListener {
        void onEnterClick();

        void onCancelClick();
    }
}
