/*
 * Requests topic-tab data using a parameter map the caller builds. The raw reply or error goes to
 * TabTopicFragment while that fragment is attached.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.home.TabTopicFragment;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import java.util.HashMap;

import okhttp3.Call;

public class TopicPresenter extends BasePresenter<BaseFragment> {

    /**
     * Returns a new presenter on every call.
     */
    public static TopicPresenter getInstance() {
        return new TopicPresenter();
    }

    /**
     * params goes straight to OkHttpTask.requestTopicData, so the caller chooses every key and
     * value. An empty map is passed on as is.
     */
    public Call getTopicData(Context ctx, HashMap<String, Object> params) {
        return OkHttpTask.requestTopicData(ctx, params, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // Replies are delivered only when the attached fragment is a TabTopicFragment.
                if (reference != null && reference.get() != null && reference.get()instanceof TabTopicFragment) {
                    ((TabTopicFragment)reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof TabTopicFragment) {
                    ((TabTopicFragment)reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }
}
