// Stand-in for the listener proxy that Aria's annotation processor (not served) makes for DownloadVideoActivity's
// @Download methods; Aria's TaskSchedulers loads it by the name <Class>$$DownloadListenerProxy on register().
package com.video.meng.guo.videoDownload;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadVideoActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadVideoActivity obj;

    @Override public void setListener(Object obj) { this.obj = (DownloadVideoActivity) obj; }
    @Override public void onNoSupportBreakPoint(DownloadTask task) { obj.onNoSupportBreakPoint(task); }
    @Override public void onTaskStart(DownloadTask task) { obj.onTaskStart(task); }
    @Override public void onTaskStop(DownloadTask task) { obj.onTaskStop(task); }
    @Override public void onTaskCancel(DownloadTask task) { obj.onTaskCancel(task); }
    @Override public void onTaskFail(DownloadTask task, Exception e) { obj.onTaskFail(task); }
    @Override public void onTaskComplete(DownloadTask task) { obj.onComplete(task); }
    @Override public void onTaskRunning(DownloadTask task) { obj.onTaskRunning(task); }
}
