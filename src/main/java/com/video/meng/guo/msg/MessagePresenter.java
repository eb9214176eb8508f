/*
 * Sends message-list and mark-read requests through OkHttpTask and returns each Call so the caller
 * can cancel it. List replies go back to the view held in the inherited reference, but only while
 * that view is present and is a MessageListActivity. getInstance builds a fresh presenter on every
 * call rather than sharing one.
 */
package com.video.meng.guo.msg;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

public class MessagePresenter extends BasePresenter<BaseActivity> {

	public static MessagePresenter getInstance() {
		return new MessagePresenter();
	}

	/**
	 * 消息列表
	 * @param context
	 * @param token
	 * @param page
	 * @param pageSize
	 * @return
	 */
	Call getMessageList(Context context, String token, int page, int pageSize) {
		return OkHttpTask.getMessageList(context, token, page, pageSize, new OkHttpRequestManager.ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				// The reference may be absent, emptied or hold another activity type, so both
				// callbacks check all three before casting; otherwise the reply is dropped.
				if (MessagePresenter.this.reference != null && MessagePresenter.this.reference.get() != null
					&& MessagePresenter.this.reference.get() instanceof MessageListActivity)
				{
					((MessageListActivity) MessagePresenter.this.reference.get()).getDataSuccessCallBack(result);
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				if (MessagePresenter.this.reference != null && MessagePresenter.this.reference.get() != null
					&& MessagePresenter.this.reference.get() instanceof MessageListActivity)
				{
					((MessageListActivity) MessagePresenter.this.reference.get()).getDataFailCallBack(errorMsg);
				}
			}
		});
	}

	/**
	 * 标记消息已读
	 * @param context
	 * @param token
	 * @param messageId
	 * @return
	 */
	Call messageRead(Context context, String token, int messageId) {
		return OkHttpTask.messageRead(context, token, messageId, new OkHttpRequestManager.ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {

			}

			@Override
			public void onReqFailed(String errorMsg) {

			}
		});
	}
}
