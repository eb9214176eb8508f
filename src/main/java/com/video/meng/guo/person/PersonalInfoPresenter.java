/*
 * Sends avatar and nickname changes through OkHttpTask and routes each failure or success to the
 * matching PersonalInfoActivity callback. A reply is delivered only while the inherited reference
 * holds a PersonalInfoActivity; otherwise it is dropped. Each method returns the Call so the
 * activity can cancel it.
 */
package com.video.meng.guo.person;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

public class PersonalInfoPresenter extends BasePresenter<BaseActivity> {
    /**
     * 获取该Presenter实例
     */
    public static PersonalInfoPresenter getInstance() {
        // Each call builds a new presenter, so no state is shared between screens.
        return new PersonalInfoPresenter();
    }

    /**
     * 修改头像
     *
     * @param token   用户token
     * @param file    图片的base64数据
     */
    Call editPortrait(Context context, String token, String file) {
        // The file argument is the data URI string built by the activity's handleCrop.
        return OkHttpTask.editPortrait(context, token, file, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqFailed(String errorMsg) {
                // The null checks and the type check drop the reply silently if the view is gone
                // or is a different kind of view.
                if (null != reference && null != reference.get()) {
                    if (reference.get() instanceof PersonalInfoActivity) {
                        ((PersonalInfoActivity) reference.get()).editPortraitFailCallBack(errorMsg);
                    }
                }
            }

            @Override
            public void onReqSuccess(String result) {
                // The raw response string is passed on unparsed; the activity turns it into
                // EditPortraitResultBean.
                if (null != reference && null != reference.get()) {
                    if (reference.get() instanceof PersonalInfoActivity) {
                        ((PersonalInfoActivity) reference.get()).editPortraitSuccessCallBack(result);
                    }
                }
            }
        });
    }

    /**
     * 修改用户名
     *
     * @param token    用户token
     * @param userName 用户名
     */
    Call editNickName(Context context, String token, String userName) {
        // Same routing as editPortrait, but it ends in the name callbacks, whose success path
        // parses a MsgBean.
        return OkHttpTask.editNickName(context, token, userName, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqFailed(String errorMsg) {
                if (null != reference && null != reference.get()) {
                    if (reference.get() instanceof PersonalInfoActivity) {
                        ((PersonalInfoActivity) reference.get()).editNameFailCallBack(errorMsg);
                    }
                }
            }

            @Override
            public void onReqSuccess(String result) {
                // Success here means the request completed; the activity still checks the reply's
                // code before treating the change as saved.
                if (null != reference && null != reference.get()) {
                    if (reference.get() instanceof PersonalInfoActivity) {
                        ((PersonalInfoActivity) reference.get()).editNameSuccessCallBack(result);
                    }
                }
            }
        });
    }
}
