// Stand-in for the listener proxy that Aria's annotation processor (not served) makes for DownloadingActivity's
// @Download methods; Aria's TaskSchedulers loads it by the name <Class>$$DownloadListenerProxy on register().
package com.video.meng.guo.downloading;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadingActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadingActivity obj;

    @Override public void setListener(Object obj) { this.obj = (DownloadingActivity) obj; }
    @Override public void onTaskRunning(DownloadTask task) { obj.onTaskRunning(task); }
    @Override public void onTaskComplete(DownloadTask task) { obj.onTaskFinished(task); }
    @Override public void onTaskStop(DownloadTask task) { obj.onTaskStop(task); }
    @Override public void onTaskResume(DownloadTask task) { obj.onTaskResume(task); }
    @Override public void onTaskFail(DownloadTask task, Exception e) { obj.onTaskFail(task); }
    @Override public void onTaskCancel(DownloadTask task) { obj.onTaskCancel(task); }
}
