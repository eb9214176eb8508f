/*
 * Shows short toasts through the application context, from either a text or a string resource id.
 */
package com.video.meng.guo.utils;

import android.widget.Toast;

import com.video.meng.guo.app.MyApplication;

public class ToastUtil {
    public static void showMsgToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsgToast(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
