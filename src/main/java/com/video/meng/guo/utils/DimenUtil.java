/*
 * Reads display metrics from the application context on every call, so MyApplication.getContext()
 * must already be set.
 */
package com.video.meng.guo.utils;

import android.util.DisplayMetrics;

import com.video.meng.guo.app.MyApplication;

public class DimenUtil {
    private static DisplayMetrics metrics() {
        return MyApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5 = 28 px.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
