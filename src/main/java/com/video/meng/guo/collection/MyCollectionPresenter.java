/*
 * getCollectionList hands the token and paging values to OkHttpTask and returns its Call, so a
 * caller can cancel the request. getInstance builds a new presenter on each call, not a shared
 * one.
 */
package com.video.meng.guo.collection;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

/**
 * Requests the collection list and forwards results to the MyCollectionListActivity held in reference.
 */
public class MyCollectionPresenter extends BasePresenter<BaseActivity> {

    public static MyCollectionPresenter getInstance() {
        return new MyCollectionPresenter();
    }

    /**
     * Package-private; page and pageSize pass through unchanged.
     */
    Call getCollectionList(Context context, String token, int page, int pageSize) {
        return OkHttpTask.getCollectionList(context, token, page, pageSize, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The null check covers an unset reference; instanceof is also false when get()
                // returns null, so a gone view or a view of another type drops the reply silently.
                if (reference != null && reference.get() instanceof MyCollectionListActivity) {
                    ((MyCollectionListActivity) reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The same guard as on success, so failures also reach only a
                // MyCollectionListActivity.
                if (reference != null && reference.get() instanceof MyCollectionListActivity) {
                    ((MyCollectionListActivity) reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }
}
