/*
 * Loads data for the advance tab with a single request. The raw String reply or error goes to
 * TabAdvanceFragment only while that fragment is the attached reference.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.home.TabAdvanceFragment;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

/**
 * Typed on BaseFragment, unlike the activity presenters, so it is attached to a fragment and casts
 * to TabAdvanceFragment before each callback.
 */
public class TabAdvancePresenter extends BasePresenter<BaseFragment> {

    /**
     * Each call builds a separate presenter.
     */
    public static TabAdvancePresenter getInstance() {
        return new TabAdvancePresenter();
    }

    public Call getAdvanceData(Context ctx) {
        return OkHttpTask.getAdvanceData(ctx, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // If reference holds nothing or a different fragment, the reply is dropped without
                // error.
                if (reference != null && reference.get() != null && reference.get()instanceof TabAdvanceFragment) {
                    ((TabAdvanceFragment)reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof TabAdvanceFragment) {
                    ((TabAdvanceFragment)reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }
}
