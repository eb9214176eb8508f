/*
 * Starts the VIP info request and passes its result to the attached view. reference comes from
 * BasePresenter. A reply is delivered only while reference still holds a RetailStoreActivity;
 * otherwise it is dropped. The returned Call lets the caller cancel the request.
 */
package com.video.meng.guo.person;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

public class RetaillStorePresenter extends BasePresenter<BaseActivity> {


    /**
     * Returns a fresh instance on each call, not a shared one.
     */
    public static RetaillStorePresenter getInstance(){
        return new RetaillStorePresenter();
    }

    public Call getVIPInfo(Context context, String token){
        Call call = OkHttpTask.getVIPInfo(context, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The null checks keep a reply that arrives after the view is gone from reaching
                // it.
                if (reference != null && reference.get() != null){
                    BaseActivity baseActivity = (BaseActivity) reference.get();
                    if(baseActivity instanceof RetailStoreActivity){
                        ((RetailStoreActivity) reference.get()).getDataSuccessCallBack(result);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null){
                    BaseActivity baseActivity = (BaseActivity) reference.get();
                    if(baseActivity instanceof RetailStoreActivity){
                        ((RetailStoreActivity) reference.get()).getDataFailCallBack(errorMsg);
                    }
                }
            }
        });
        // The caller stores this Call so that it can be cancelled when the screen is destroyed.
        return call;
    }

}
