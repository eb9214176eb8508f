/*
 * Sends login and register requests through OkHttpTask and hands each result to the view the
 * presenter holds. Each callback checks that the reference exists, that its target is non-null,
 * and that the target is the expected fragment type: LoginFragment for login, RegisterFragment for
 * register. Otherwise the result is dropped without notice. The returned Call lets the caller
 * cancel the request.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.login.LoginFragment;
import com.video.meng.guo.login.RegisterFragment;

import okhttp3.Call;

public class BindPhonePresenter extends BasePresenter<BaseActivity> {

    public static BindPhonePresenter getInstance() {
        // Each call makes a new presenter, so nothing is shared between callers.
        return new BindPhonePresenter();
    }

    public Call login(Context context, String mobile, String password) {
        return OkHttpTask.login(context, mobile, password, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String data) {
                // The checks skip the update when no reference is set, when its get() returns
                // null, or when the target is not a LoginFragment.
                if (reference != null && reference.get() != null && reference.get() instanceof LoginFragment) {
                    ((LoginFragment) reference.get()).loginOrRegisterSuccessCallBack(data);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get() instanceof LoginFragment) {
                    ((LoginFragment) reference.get()).loginOrRegisterFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * The result goes to a RegisterFragment only; a LoginFragment target gets nothing from this
     * request.
     */
    public Call register(Context context, String mobile, String captcha, String password, String confirmPwd){
        return OkHttpTask.register(context, mobile, captcha, password, confirmPwd, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String data) {
                if (reference != null && reference.get() != null && reference.get() instanceof RegisterFragment) {
                    ((RegisterFragment) reference.get()).loginOrRegisterSuccessCallBack(data);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get() instanceof RegisterFragment) {
                    ((RegisterFragment) reference.get()).loginOrRegisterFailCallBack(errorMsg);
                }
            }
        });
    }
}
