/*
 * Sends the topic-detail request and routes its outcome back to the attached screen. Success text
 * goes to getDataSuccessCallBack and error text to getDataFailCallBack. The returned Call lets the
 * caller cancel the request.
 */
package com.video.meng.guo.topic;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import java.util.HashMap;

import okhttp3.Call;

public class TopicPresenter2 extends BasePresenter<BaseActivity> {
  public static TopicPresenter2 getInstance() {
    // Returns a fresh presenter on each call, not a shared one.
    return new TopicPresenter2();
  }

  public Call getTopicDetail(Context mcontext, HashMap<String, Object> param) {
    return OkHttpTask.requestTopicDetail(mcontext, param, new OkHttpRequestManager.ReqCallBack<String>() {
      @Override
      public void onReqSuccess(String result) {
        // The result is dropped when no view is attached or when the view is not a
        // TopicDetailActivity.
        if (reference != null && reference.get() != null) {
          if (reference.get() instanceof TopicDetailActivity) {
            ((TopicDetailActivity) reference.get()).getDataSuccessCallBack(result);
          }
        }
      }

      @Override
      public void onReqFailed(String errorMsg) {
        if (reference != null && reference.get() != null) {
          if (reference.get() instanceof TopicDetailActivity) {
            ((TopicDetailActivity) reference.get()).getDataFailCallBack(errorMsg);
          }
        }
      }
    });
  }
}
