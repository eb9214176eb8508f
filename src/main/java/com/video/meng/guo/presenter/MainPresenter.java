/*
 * Connects the main screen to the HTTP layer. Each public method starts one OkHttpTask request and
 * returns its Call. The anonymous ReqCallBack it passes routes the raw String reply or error
 * message to a matching MainActivity method. Every callback reads the inherited reference field
 * when the reply arrives, not when the request starts. A result therefore reaches the screen only
 * if a MainActivity is held there at that moment; otherwise it is dropped with no notice. The
 * requests share no state and the code imposes no order among them, and parsing the replies is
 * left entirely to the activity.
 */
package com.video.meng.guo.presenter;

import android.content.Context;
import android.util.Log;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

/**
 * Typed on BaseActivity rather than MainActivity, so each callback must test and cast before it
 * can call the screen-specific hooks.
 */
public class MainPresenter extends BasePresenter<BaseActivity> {

    /**
     * Builds a new presenter on every call instead of sharing one, so each caller must attach its
     * own view to the instance it receives.
     */
    public static MainPresenter getInstance() {
        return new MainPresenter();
    }

    /**
     * 获取用户信息
     */
    public Call getMyInfo(Context ctx, String token) {
        // The returned Call lets the caller cancel the request, for example when the screen
        // closes. The token is forwarded unchanged, with no null or empty check here.
        return OkHttpTask.getMyInfo(ctx, token, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // The null checks come before the instanceof test and the cast. A reply arriving
                // when nothing is attached, or while another BaseActivity is attached, is ignored
                // rather than throwing.
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getMyInfoSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getMyInfoFailCallBack(errorMsg);
                }
            }
        });
    }

    public Call upgradeApp(Context ctx) {
        // The platform value is fixed here, so callers cannot ask for any platform but "android".
        return OkHttpTask.upgradeApp(ctx, "android", new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getUpgradeDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getMyInfoFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * Success and failure go to two separate MainActivity hooks, so the activity alone decides how
     * each outcome is shown.
     */
    public Call checkMessage(Context ctx, String token) {
        return OkHttpTask.checkMessage(ctx, token, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).checkMessageSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).checkMessageFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * The id selects the message to mark. Like the token, it passes straight through unchecked, so
     * a null or empty id reaches OkHttpTask as given.
     */
    public Call setMessageRead(Context ctx, String token, String id) {
        return OkHttpTask.setMessageRead(ctx, token, id, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).setMessageReadSucessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).setMessageReadFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * Passes only the context to OkHttpTask, with no token, so nothing user-specific is supplied
     * from this method.
     */
    public Call getBaseInfo(Context ctx) {
        return OkHttpTask.getBaseInfo(ctx, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getBaseInfoSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getBaseInfoFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * 获取应用配置
     */
    public Call getConfigInfo(Context ctx) {
        // Like getBaseInfo, it sends no token. The reply is handed on unparsed to
        // getConfigInfoSuccessCallBack.
        return OkHttpTask.getConfigInfo(ctx, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getConfigInfoSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getConfigInfoFailCallBack(errorMsg);
                }
            }
        });
    }
    /**
     * 获取VIP页面数据
     */
    public Call getVIPInfo(Context ctx, String token) {
        Log.e("获取vip页面数据", "token = <hidden>");
        return OkHttpTask.getVIPInfo(ctx, token, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // Writes the full response body, and on failure the error text, to the error log
                // before handing it on. The VIP payload therefore appears in the device log.
                Log.e("获取vip页面数据", "成功 result = " + result);
                // The guard runs after logging, so the reply is logged even when no MainActivity
                // is attached to receive it.
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getVipInfoSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.e("获取vip页面数据", "失败 errorMsg = " + errorMsg);
                if (reference != null && reference.get() != null && reference.get()instanceof MainActivity) {
                    ((MainActivity)reference.get()).getVipInfoFailCallBack(errorMsg);
                }
            }
        });
    }

}
