/*
 * Connects the film-request feedback screen to two OkHttpTask requests: an image upload and the
 * feedback submission. Each raw String reply or error goes to NeedFilmFeedBackActivity. Delivery
 * happens only while the inherited reference holds that activity; with any other view attached, or
 * none, the reply is dropped.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.feedback.NeedFilmFeedBackActivity;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import java.util.ArrayList;

import okhttp3.Call;

public class NeedFilmPresenter extends BasePresenter<BaseActivity> {

    /**
     * Returns a fresh presenter each time, so each caller attaches its own view.
     */
    public static NeedFilmPresenter getInstance() {
        return new NeedFilmPresenter();
    }

    /**
     * Only the token and the type string pass through here; no image data goes through this
     * method.
     */
    public Call uploadImage(Context ctx, String token, String type) {
        return OkHttpTask.uploadImageOne(ctx, token, type, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null && reference.get()instanceof NeedFilmFeedBackActivity) {
                    ((NeedFilmFeedBackActivity)reference.get()).uploadImageSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof NeedFilmFeedBackActivity) {
                    ((NeedFilmFeedBackActivity)reference.get()).uploadImageFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * Every field is forwarded unchecked, including a null or empty image_one list. The returned
     * Call lets the caller cancel a submission that is still in flight.
     */
    public Call submitFeedback(Context ctx, int type, String content, String title, ArrayList<String> image_one, String token) {
        return OkHttpTask.submitFeedback(ctx, type, content, title, image_one, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The instanceof test guards the cast, so a different attached activity never
                // receives feedback results.
                if (reference != null && reference.get() != null && reference.get()instanceof NeedFilmFeedBackActivity) {
                    ((NeedFilmFeedBackActivity)reference.get()).submitDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof NeedFilmFeedBackActivity) {
                    ((NeedFilmFeedBackActivity)reference.get()).submitDataFailCallBack(errorMsg);
                }
            }
        });
    }
}
