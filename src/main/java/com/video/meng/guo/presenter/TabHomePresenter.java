/*
 * Fetches the home tab's navigation data with one request. The raw reply or error goes to
 * TabHomeFragment only while that fragment is held by the inherited reference.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.home.TabHomeFragment;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

/**
 * Bound to BaseFragment, so delivery requires the instanceof check and a cast to TabHomeFragment.
 */
public class TabHomePresenter extends BasePresenter<BaseFragment> {

    /**
     * Returns a new instance on each call.
     */
    public static TabHomePresenter getInstance() {
        return new TabHomePresenter();
    }

    /**
     * Needs only the context; no token or paging is passed.
     */
    public Call getHomeNavData(Context ctx) {
        return OkHttpTask.getHomeNavData(ctx, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // A missing or mismatched fragment makes the reply vanish silently.
                if (reference != null && reference.get() != null && reference.get()instanceof TabHomeFragment) {
                    ((TabHomeFragment)reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof TabHomeFragment) {
                    ((TabHomeFragment)reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }
}
