/*
 * The message is built once in the constructor; showDialog shows the AlertDialog, and however it
 * closes, the dismiss listener is called if one is set.
 */
package com.video.meng.guo.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Result of a daily sign-in: days in a row and points earned; tomorrow's points unless the round
 * is done (isDone 1).
 */
public class SignDialog {
    private AlertDialog mDialog;
    private OnDisMissListener disMissListener;

    public SignDialog(Context context, int isDone, String title, String day, String point, String nextPoint) {
        // day and point are Strings and appear as given; e.g. day "3" and point "10" give
        // 已连续签到3天，获得10积分.
        String msg = "已连续签到" + day + "天，获得" + point + "积分";
        // Any isDone other than 1, including 0, adds the next-day line.
        if (isDone != 1) {
            msg += "\n明日签到可获得" + nextPoint + "积分";
        }
        mDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("知道了", null).create();
        // The listener field is read at dismiss time, so setDisMissListener still takes effect
        // when called after construction.
        mDialog.setOnDismissListener(dialog -> {
            if (disMissListener != null) {
                disMissListener.onDismiss();
            }
        });
    }

    public void showDialog() {
        mDialog.show();
    }

    public void setDisMissListener(OnDisMissListener disMissListener) {
        this.disMissListener = disMissListener;
    }

    public interface OnDisMissListener {
        void onDismiss();
    }
}
