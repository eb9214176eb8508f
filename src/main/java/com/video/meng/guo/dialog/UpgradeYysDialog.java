/*
 * The AlertDialog is built in the constructor with cancel and confirm buttons; only confirm
 * reaches the listener, through updateYys.
 */
package com.video.meng.guo.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks to confirm the upgrade to operator (运营商); confirming calls the listener.
 */
public class UpgradeYysDialog {
    private AlertDialog mDialog;
    private OnYysClickListener listener;

    public UpgradeYysDialog(Context context) {
        mDialog = new AlertDialog.Builder(context).setTitle("升级运营商")
                .setMessage("确定使用积分升级为运营商吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The listener is looked up at click time, so one set after construction still
                    // works; with none set, confirm only closes the dialog.
                    if (listener != null) {
                        listener.updateYys();
                    }
                }).create();
    }

    public void showDialog() {
        mDialog.show();
    }

    public void setListener(OnYysClickListener listener) {
        this.listener = listener;
    }

    public interface OnYysClickListener {
        void updateYys();
    }
}
