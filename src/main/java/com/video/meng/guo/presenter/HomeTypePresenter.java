/*
 * Offers the same pair of home content requests, but delivers to HomeTypeFragment.
 * getHomeContentData and getHomeContentChange each call OkHttpTask with classId and pullStatus,
 * then route success or failure to the matching fragment callback. Each callback first checks that
 * the reference exists, that its target is non-null, and that the target is a HomeTypeFragment.
 * Results for any other view are discarded.
 */
package com.video.meng.guo.presenter;

import android.content.Context;
import android.util.Log;

import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.home.pageOne.HomeTypeFragment;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

public class HomeTypePresenter extends BasePresenter<BaseFragment> {

    public static HomeTypePresenter getInstance() {
        // Each call builds a new presenter.
        return new HomeTypePresenter();
    }

    public Call getHomeContentData(Context context, int classId, int pullStatus) {
        // Logs the class id and pullStatus at error level on every data request; the change
        // request logs nothing.
        Log.e("接口调试","https://video-api.example/api.php/provide/home_data id = " + classId + ", page = " + pullStatus);
        return OkHttpTask.getHomeContentData(context, classId, pullStatus, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String data) {
                if (reference != null && reference.get() != null && reference.get() instanceof HomeTypeFragment) {
                    ((HomeTypeFragment) reference.get()).getDataSuccessCallBack(data);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get() instanceof HomeTypeFragment) {
                    ((HomeTypeFragment) reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * Returns the Call so the caller can cancel it; its results go to the change callbacks, not
     * the data ones.
     */
    public Call getHomeContentChange(Context context, int classId, int pullStatus) {
        return OkHttpTask.getHomeContentChange(context, classId, pullStatus, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String data) {
                if (reference != null && reference.get() != null && reference.get() instanceof HomeTypeFragment) {
                    ((HomeTypeFragment) reference.get()).getDataChangeSuccessCallBack(data);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get() instanceof HomeTypeFragment) {
                    ((HomeTypeFragment) reference.get()).getDataChangeFailCallBack(errorMsg);
                }
            }
        });
    }
}
