/*
 * Drives password reset in two steps. setPsdCode asks for a verification code for an account, and
 * EditPwd sends the new password together with a code. The presenter keeps nothing between the two
 * calls, so the activity must carry the code into EditPwd itself. Each reply reaches
 * SetNewPasswordActivity only while that activity is the attached reference.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.login.SetNewPasswordActivity;

import okhttp3.Call;

public class SetNewPasswordPresenter extends BasePresenter<BaseActivity> {

    /**
     * Returns a new presenter on every call; no instance is shared.
     */
    public static SetNewPasswordPresenter getInstance() {
        return new SetNewPasswordPresenter();
    }

    /**
     * This method does no format check on phoneNum; it is forwarded as given.
     */
    public Call setPsdCode(Context ctx, String phoneNum) {
        return OkHttpTask.setPsdCode(ctx, phoneNum, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null && reference.get()instanceof SetNewPasswordActivity) {
                    ((SetNewPasswordActivity)reference.get()).getCodeSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof SetNewPasswordActivity) {
                    ((SetNewPasswordActivity)reference.get()).getCodeFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * isEmail is only forwarded alongside phoneNum. This method neither interprets the flag nor
     * checks phoneNum against it.
     */
    public Call EditPwd(Context ctx, boolean isEmail, String phoneNum, String new_pwd, String code) {
        return OkHttpTask.EditPwd(ctx, isEmail, phoneNum, new_pwd, code, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Code-request and password-change replies use separate hooks, so the activity can
                // tell which step succeeded or failed.
                if (reference != null && reference.get() != null && reference.get()instanceof SetNewPasswordActivity) {
                    ((SetNewPasswordActivity)reference.get()).setPasswordSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof SetNewPasswordActivity) {
                    ((SetNewPasswordActivity)reference.get()).setPasswordFailCallBack(errorMsg);
                }
            }
        });
    }
}
