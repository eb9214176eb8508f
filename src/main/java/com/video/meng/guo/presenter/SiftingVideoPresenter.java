/*
 * Runs the filtered, paged video listing request. The raw reply or error goes to
 * SiftingVideoActivity while that activity is attached; otherwise it is discarded.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.search.SiftingVideoActivity;

import okhttp3.Call;

public class SiftingVideoPresenter extends BasePresenter<BaseActivity> {

    /**
     * Creates a new instance per call.
     */
    public static SiftingVideoPresenter getInstance() {
        return new SiftingVideoPresenter();
    }

    /**
     * page and page_size are forwarded without range checks. Paging state, such as moving from
     * page 1 to page 2, lives entirely in the caller.
     */
    public Call getSiftingData(Context ctx, int page, int page_size, String cate, String order_key, String token) {
        return OkHttpTask.getSiftingData(ctx, page, page_size, cate, order_key, token, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // If another activity or nothing is attached, the page result is dropped and no
                // error is raised.
                if (reference != null && reference.get() != null && reference.get()instanceof SiftingVideoActivity) {
                    ((SiftingVideoActivity)reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof SiftingVideoActivity) {
                    ((SiftingVideoActivity)reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }
}
