/*
 * Fetches an update APK in one of two ways: it hands the link to a browser, or it downloads the
 * file with FileDownloader into the app's external files folder and then installs it. download
 * stores the file path in static fields that getApkFilePath and InstallUtil also read. It reports
 * progress, completion and errors to an optional DownProcess, and on completion it builds an
 * InstallUtil for the saved file. If external storage is not mounted, nothing is downloaded and
 * only a log line marks that case.
 */
package com.video.meng.guo.updateutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;

import java.io.File;

public class DownloadAppUtils {
    private static final String TAG = DownloadAppUtils.class.getSimpleName();
    public static long downloadUpdateApkId = -1;
    public static String downloadUpdateApkFilePath;

    /**
     * 使用浏览器下载
     *
     * @param context
     * @param url     下载链接
     */
    public static void downloadForWebView(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // This flag lets the browser start even when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取保存的apk文件路径
     *
     * @return
     */
    public static String getApkFilePath() {
        // Holds the path set by the most recent download call, or null before any call.
        return downloadUpdateApkFilePath;
    }

    /**
     * 使用filedownloader下载
     *
     * @param context
     * @param url         下载链接
     * @param apkName     app名称,
     * @param downProcess 下载进度回调
     */
    public static void download(final Context context, final String url, final String apkName,
                                final DownProcess downProcess) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String apkPath = context.getExternalFilesDir(null).getAbsolutePath();
            // The file is named after apkName, so a name of app gives app.apk directly in the
            // external files folder; a repeat download with the same name targets the same file.
            final String apkFilePath = apkPath + File.separator + apkName + ".apk";

            // These static values are set before the task starts, so they always describe the
            // newest request, even while an earlier download is still running.
            DownloadAppUtils.downloadUpdateApkFilePath = apkFilePath;
            InstallUtil.apkName = apkName;
            // FileDownloader must be set up with a context before getImpl creates any task.
            FileDownloader.setup(context);
            FileDownloader.getImpl().create(url)
                    .setPath(apkFilePath)
                    .setListener(new FileDownloadLargeFileListener() {

                        @Override
                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                            // The logged percentage is truncated: 999 of 2000 bytes gives 49.
                            LogUtil.log_e("版本更新进度：" + (int) (soFarBytes * 100.0 / totalBytes));

                            // The callback is optional; with a null DownProcess the file still
                            // downloads and installs.
                            if (downProcess != null) {
                                downProcess.onProgress(soFarBytes, totalBytes);
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {//下载完成
                            if (downProcess != null) {
                                downProcess.onCompleted();
                            }
                            LogUtil.log_e("版本更新,开始安装");
                            // The context is cast to Activity here, so download must be given an
                            // Activity or completion throws a ClassCastException.
                            new InstallUtil((Activity) context, downloadUpdateApkFilePath).install();
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            if (downProcess != null) {
                                downProcess.onError();
                            }
                            LogUtil.log_e("版本更新出错" + e.getMessage());
                            // The user sees this toast on any download error, whether or not a
                            // DownProcess is set.
                            ToastUtil.showMsgToast("APP下载地址出错，版本更新失败");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        } else {
            Log.i(TAG, "没有SD卡");
        }
    }

    public interface DownProcess {
        void onProgress(long progress, long totalLength);

        void onError();

        void onCompleted();
    }
}
