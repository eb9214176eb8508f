// Stand-in for the listener proxy that Aria's annotation processor (not served) makes for OfflineCacheActivity's
// @Download methods; Aria's TaskSchedulers loads it by the name <Class>$$DownloadListenerProxy on register().
package com.video.meng.guo.offlineCache;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class OfflineCacheActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private OfflineCacheActivity obj;

    @Override public void setListener(Object obj) { this.obj = (OfflineCacheActivity) obj; }
    @Override public void onTaskFail(DownloadTask task, Exception e) { obj.onTaskFail(task); }
    @Override public void onTaskCancel(DownloadTask task) { obj.onTaskCancel(task); }
    @Override public void onTaskRunning(DownloadTask task) { obj.onTaskRunning(task); }
    @Override public void onTaskComplete(DownloadTask task) { obj.onTaskFinished(task); }
}
