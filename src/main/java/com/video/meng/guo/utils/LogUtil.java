/*
 * Writes error-level log messages under one shared tag.
 */
package com.video.meng.guo.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "meng";

    public static void log_e(String msg) {
        Log.e(TAG, msg);
    }
}
