/*
 * Fetches one page of the common-question list over HTTP and passes the raw response string, or
 * the error message, to the attached activity. getQuestionList returns the Call that OkHttpTask
 * gives back, and its callbacks reach the screen only through the presenter's reference.
 */
package com.video.meng.guo.question;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

public class UsualQuestionPresenter extends BasePresenter<BaseActivity> {


    public static UsualQuestionPresenter getInstance() {
        return new UsualQuestionPresenter();
    }


    Call getQuestionList(Context context, int current, int size) {
        return OkHttpTask.getQuestionList(context, current, size, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The result is dropped if no view is attached, the view is gone, or the view is
                // not a UsualQuestionListActivity. The failure path below uses the same check.
                if (reference != null && reference.get() != null && reference.get() instanceof UsualQuestionListActivity)
                    ((UsualQuestionListActivity) reference.get()).getDataSuccessCallBack(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get() instanceof UsualQuestionListActivity)
                    ((UsualQuestionListActivity) reference.get()).getDataFailCallBack(errorMsg);
            }
        });
    }

}
