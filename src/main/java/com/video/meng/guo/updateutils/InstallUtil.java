/*
 * Each install() call either opens the unknown-sources settings screen and stops, or launches the
 * installer. Nothing here retries, so the caller must call install() again once permission is
 * granted. On 7.0 and later the apk is shared as a FileProvider content URI instead of a file
 * path.
 */
package com.video.meng.guo.updateutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands the downloaded apk to the system installer, asking first for the unknown-sources permission on 8.0+. */
public class InstallUtil {
    /**
     * Request code for the settings screen that install() opens; the result comes back to the
     * activity's onActivityResult under it.
     */
    public static int UNKNOWN_CODE = 2018;
    public static String apkName;
    private final Activity activity;
    private final String apkPath;

    public InstallUtil(Activity activity, String apkPath) {
        this.activity = activity;
        // A null path falls back to DownloadAppUtils.getApkFilePath().
        this.apkPath = apkPath == null ? DownloadAppUtils.getApkFilePath() : apkPath;
    }

    public void install() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri), UNKNOWN_CODE);
            // Returns without installing.
            return;
        }
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer run as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider". It must match a provider
            // declared in the manifest whose paths cover the apk, or getUriForFile throws
            // IllegalArgumentException. The read grant lets the installer open the content URI.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
