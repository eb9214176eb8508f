/*
 * Loads home content for one class id and hands it to HomePageOneFragment. Two requests are
 * offered, a data load and a change load, and each has its own success and failure callback on the
 * fragment, so the fragment can tell which request answered. classId and pullStatus go to
 * OkHttpTask unchanged. Results are delivered only while the presenter's reference holds a
 * HomePageOneFragment; a missing target or any other type drops them.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.home.pageOne.HomePageOneFragment;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

public class HomePageOnePresenter extends BasePresenter<BaseFragment> {

    public static HomePageOnePresenter getInstance() {
        // Returns a fresh presenter on every call rather than a shared instance.
        return new HomePageOnePresenter();
    }

    /**
     * The returned Call is the caller's handle for cancelling the request.
     */
    public Call getHomeContentData(Context context, int classId, int pullStatus) {
        return OkHttpTask.getHomeContentData(context, classId, pullStatus, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String data) {
                if (reference != null && reference.get() != null && reference.get() instanceof HomePageOneFragment) {
                    ((HomePageOneFragment) reference.get()).getDataSuccessCallBack(data);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get() instanceof HomePageOneFragment) {
                    ((HomePageOneFragment) reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }

    public Call getHomeContentChange(Context context, int classId, int pullStatus) {
        return OkHttpTask.getHomeContentChange(context, classId, pullStatus, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String data) {
                // Change results use callbacks separate from getHomeContentData's, so both
                // requests may be in flight without their results being confused.
                if (reference != null && reference.get() != null && reference.get() instanceof HomePageOneFragment) {
                    ((HomePageOneFragment) reference.get()).getDataChangeSuccessCallBack(data);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get() instanceof HomePageOneFragment) {
                    ((HomePageOneFragment) reference.get()).getDataChangeFailCallBack(errorMsg);
                }
            }
        });
    }
}
