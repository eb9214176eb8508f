/*
 * Static helpers that read package info and free space on the internal data partition.
 */
package com.video.meng.guo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

public class AppUtils {
    public static String getVersionName(Context context) {
        try {
            // Returns "" when the package is not found; UpdateAppUtils compares this value with
            // the server version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAliPayAvailable(Context context) {
        try {
            // Counts as installed exactly when getPackageInfo for that package name succeeds.
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static long getRomAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Free bytes are available blocks times block size: 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
