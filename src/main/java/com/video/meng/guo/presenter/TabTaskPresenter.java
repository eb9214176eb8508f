/*
 * Serves the task tab. getTasksList fetches the task list and doTasks submits one task action,
 * both sending the token. Each reply goes to its own TabTaskFragment hook. The presenter stores
 * nothing between calls, so refreshing the list after a task action is up to the fragment.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.home.TabTaskFragment;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

public class TabTaskPresenter extends BasePresenter<BaseFragment> {

    /**
     * A fresh presenter per call; the fragment attaches itself to the one it keeps.
     */
    public static TabTaskPresenter getInstance() {
        return new TabTaskPresenter();
    }

    /**
     * The token is passed as given; this method does not check it for null or empty.
     */
    public Call getTasksList(Context ctx, String token) {
        return OkHttpTask.getTasksList(ctx, token, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null && reference.get()instanceof TabTaskFragment) {
                    ((TabTaskFragment)reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof TabTaskFragment) {
                    ((TabTaskFragment)reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * task_type is a plain int passed on with no range check here.
     */
    public Call doTasks(Context ctx, String token, int task_type) {
        return OkHttpTask.doTasks(ctx, token, task_type, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Task-action replies use doTaskSuccessCallBack and doTaskFailCallBack, kept apart
                // from the list hooks, so the fragment can tell the two requests apart.
                if (reference != null && reference.get() != null && reference.get()instanceof TabTaskFragment) {
                    ((TabTaskFragment)reference.get()).doTaskSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof TabTaskFragment) {
                    ((TabTaskFragment)reference.get()).doTaskFailCallBack(errorMsg);
                }
            }
        });
    }
}
