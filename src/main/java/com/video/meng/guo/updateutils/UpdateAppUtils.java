/*
 * Collects update settings through chained setters after from(activity); update() then compares
 * serverVersionName with the installed version name and shows a ConfirmDialog if they differ.
 * Choosing method 1 either hands apkPath to DownloadAppUtils.downloadForWebView or downloads it
 * with DownloadAppUtils.download. A download feeds its progress into the dialog and dismisses it
 * on error or completion. Any other choice finishes the activity when the update is forced.
 */
package com.video.meng.guo.updateutils;

import android.app.Activity;

import com.video.meng.guo.utils.AppUtils;

/** Builder for the update prompt: shows ConfirmDialog when the server version name differs and downloads the apk on confirm. */
public class UpdateAppUtils {
    public static final int CHECK_BY_VERSION_NAME = 1001;
    public static final int DOWNLOAD_BY_APP = 1003;
    public static final int DOWNLOAD_BY_BROWSER = 1004;
    private final Activity activity;
    /**
     * Passed to both download paths as the source. It stays empty unless apkPath() sets it.
     */
    private String apkPath = "";
    private int checkBy = CHECK_BY_VERSION_NAME;
    private String serverVersionName = "";
    private int downloadBy = DOWNLOAD_BY_APP;
    /**
     * When true, the dialog cannot be cancelled, and any choice other than method 1 finishes the
     * activity.
     */
    private boolean isForce = false;
    private boolean needFitAndroidN = true;
    private boolean showNotification = true;
    private String updateInfo = "";

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils checkBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
        return this;
    }

    public UpdateAppUtils isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    public UpdateAppUtils needFitAndroidN(boolean needFitAndroidN) {
        this.needFitAndroidN = needFitAndroidN;
        return this;
    }

    public UpdateAppUtils showNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public void update(int type) {
        // Any difference in version name prompts, not only a higher one: an installed "1.2.0"
        // against a server "1.1.9" still shows the dialog. A null server name, or an exact match,
        // returns without any UI.
        if (serverVersionName == null || serverVersionName.equals(AppUtils.getVersionName(activity))) return;
        // A one-element array lets the listener lambda reach the dialog, which is only assigned
        // after the constructor that receives the lambda returns.
        final ConfirmDialog[] dialog = new ConfirmDialog[1];
        dialog[0] = new ConfirmDialog(activity, method -> {
            if (method == 1) {
                if (downloadBy == DOWNLOAD_BY_BROWSER) {
                    DownloadAppUtils.downloadForWebView(activity, apkPath);
                    return;
                }
                // The download is named after the package name plus "_" plus the server version,
                // so a server version of 2.0.1 ends in "_2.0.1".
                DownloadAppUtils.download(activity, apkPath, activity.getPackageName() + "_" + serverVersionName, new DownloadAppUtils.DownProcess() {
                    @Override
                    public void onProgress(long progress, long totalLength) {
                        dialog[0].updateProgress(progress, totalLength);
                    }

                    @Override
                    public void onError() {
                        dialog[0].dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        dialog[0].dismiss();
                    }
                });
            } else if (isForce) {
                activity.finish();
            }
        });
        dialog[0].setCancelable(!isForce);
        dialog[0].setContent(serverVersionName, updateInfo);
        dialog[0].show();
    }
}
