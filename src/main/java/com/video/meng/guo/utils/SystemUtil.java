/*
 * Small platform helpers: clipboard copy through the application context, opening this app's
 * system settings page, locking orientation and hiding system bars.
 */
package com.video.meng.guo.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.video.meng.guo.app.MyApplication;

public class SystemUtil {
    public static void copyTxt(String text) {
        ClipboardManager cm = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content with plain text labelled "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void showInstalledAppDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** 1 = portrait, 2 = landscape. */
    public static void setOrientation(Activity activity, int orientation) {
        // Any value other than 2 locks portrait, including 0 or 3.
        activity.setRequestedOrientation(orientation == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void hideNavigationBar(Window window) {
        // Setting these flags replaces any other UI visibility flags on the decor view; with
        // immersive sticky, the bars reappear briefly on a swipe and then hide again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
