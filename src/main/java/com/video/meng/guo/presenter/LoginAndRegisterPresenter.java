/*
 * Runs the login, register and register-code requests through OkHttpTask and forwards their
 * results to the fragment the presenter holds. Login results go only to a LoginFragment. Register
 * and register-code results go only to a RegisterFragment, and both use the same success and
 * failure callbacks. A callback does nothing when the reference is missing, returns null, or holds
 * another type. Each method returns its Call so the caller can cancel it.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.login.LoginFragment;
import com.video.meng.guo.login.RegisterFragment;

import okhttp3.Call;

public class LoginAndRegisterPresenter extends BasePresenter<BaseFragment> {

    public static LoginAndRegisterPresenter getInstance() {
        // Not a singleton: every call returns a new presenter.
        return new LoginAndRegisterPresenter();
    }

    public Call login(Context context, String mobile, String password) {
        return OkHttpTask.login(context, mobile, password, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String data) {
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
     * The four fields pass through unchanged and none is checked here, so an empty or mismatched
     * value reaches OkHttpTask as is.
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

    /**
     * Requests a code for the given mobile number. It reuses loginOrRegisterSuccessCallBack and
     * loginOrRegisterFailCallBack, so RegisterFragment gets this result through the same methods
     * as a register result and can tell them apart only by the data itself.
     */
    public Call getRegisterCode(Context context, String mobile) {
        return OkHttpTask.getRegisterCode(context, mobile, new OkHttpRequestManager.ReqCallBack<String>() {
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
