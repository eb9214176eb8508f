/*
 * Built once in the constructor: 取消 only closes, while 去充值 calls recharge on whatever listener is
 * set at that moment.
 */
package com.video.meng.guo.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Says the points do not cover the operator upgrade and offers to recharge.
 */
public class YysRechargeDialog {
    private AlertDialog mDialog;
    private RechargeListener listener;

    public YysRechargeDialog(Context context) {
        mDialog = new AlertDialog.Builder(context).setTitle("积分不足")
                .setMessage("您的积分不足以升级运营商，是否去充值积分？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去充值", (dialog, which) -> {
                    // The null check lets the dialog be shown with no listener; confirm then only
                    // closes it.
                    if (listener != null) {
                        listener.recharge();
                    }
                }).create();
    }

    public void showDialog() {
        mDialog.show();
    }

    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }

    public interface RechargeListener {
        void recharge();
    }
}
