/*
 * Lets a user sign in through WeChat or QQ using ShareSDK, or switch to the account and password
 * screen. A tap authorizes the chosen platform and asks for its user profile. onComplete takes the
 * third-party user id and profile values from the platform database or the result map, then asks
 * the server whether that id is bound to an account. For a bound id, the token, user name and user
 * id go into UserInfoManager, a login event is posted on EventBus, and the activity closes. For an
 * unbound id, a dialog offers registration or phone binding, and openId keeps the id so
 * onActivityResult can repeat the check when binding returns.
 */
package com.video.meng.guo.login;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.FastLoginBean;
import com.video.meng.guo.config.Constant;
import com.video.meng.guo.dialog.tdialog.TDialog;
import com.video.meng.guo.dialog.tdialog.base.BindViewHolder;
import com.video.meng.guo.dialog.tdialog.listener.OnBindViewListener;
import com.video.meng.guo.dialog.tdialog.listener.OnViewClickListener;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FastLoginActivity extends BaseActivity implements PlatformActionListener {


    @BindView(R.id.img_fast_logo)
    ImageView imgFastLogo;
    /**
     * Database of the platform that last finished a user-info request; it is replaced each time
     * onComplete handles ACTION_USER_INFOR.
     */
    private PlatformDb platDB;
    /**
     * Third-party id from the most recent binding check. onActivityResult reuses it after
     * BindPhoneActivity returns. It stays empty until getBindState has run once.
     */
    private String openId = "";

    @Override
    public int getView() {
        return R.layout.activity_fast_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; requests go straight through OkHttpTask.
        return null;
    }

    @Override
    public void initView() {
        // The logo comes from a fixed URL and is scaled to fit the image view, with no fade-in.
        Glide.with(this).load(Constant.LOGO_URL).fitCenter().dontAnimate().into(imgFastLogo);
    }

    @Override
    public void initListener() {

    }

    /**
     * Request code 98 for the "more" button pairs with result code 102 in onActivityResult, so
     * this screen closes when that login screen reports success.
     */
    @OnClick({R.id.tv_fast_login_wechat, R.id.tv_fast_login_qq, R.id.tv_fast_login_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fast_login_wechat:
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.tv_fast_login_qq:
                authorize(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.tv_fast_login_more:
                startActivityForResult(new Intent(this, LoginOrRegisterActivity.class), 98);
                break;
        }
    }

    /**
     * 授权
     */
    private void authorize(Platform plat) {
        // A null platform is ignored, so nothing is authorized and no listener callback runs.
        if (plat == null) {
            return;
        }
        plat.SSOSetting(false);
        // This activity receives the outcome through onComplete, onError or onCancel.
        plat.setPlatformActionListener(this);
        plat.authorize();
        // showUser(null) asks for the signed-in user's own profile. Its result reaches onComplete
        // with ACTION_USER_INFOR, the only action that onComplete acts on.
        plat.showUser(null);  //授权并获取用户信息
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Completions for any other action, such as authorization alone, fall through and do
        // nothing.
        if (i == Platform.ACTION_USER_INFOR) {
            platDB = platform.getDb();
            String userId = null;
            String name = null;
            String gender = null;
            String headImageUrl = null;
            String loginType = null;
            if (platform.getName().equals(Wechat.NAME)) {
                userId = platDB.getUserId();
                name = platDB.getUserName();
                String platGender = platDB.getUserGender();
                headImageUrl = platDB.getUserIcon();
                loginType = "微信";
                // "m" maps to "1"; any other value, including null, maps to "2". For example, "f"
                // gives "2". The result is only used in the log line below.
                gender = ("m".equals(platGender)) ? "1" : "2";
                // Code 1 selects the WeChat request in getBindState; QQ passes 2.
                getBindState(1, userId, name, headImageUrl);
            } else if (platform.getName().equals(SinaWeibo.NAME)) {
                // This branch only gathers values for the log line below and starts no binding
                // check.
                userId = platDB.getUserId();
                name = hashMap.get("nickname").toString();   //微博名称
                gender = hashMap.get("gender").toString();   //性别
                headImageUrl = hashMap.get("figureurl_qq_2").toString();  //微博头像
                loginType = "微博";
            } else if (platform.getName().equals(QQ.NAME)) {
                userId = platDB.getUserId();
                // For QQ only the user id comes from the platform database; name, gender and
                // avatar come from the result map keys.
                name = hashMap.get("nickname").toString();   //QQ名称
                gender = hashMap.get("gender").toString();   //性别
                headImageUrl = hashMap.get("figureurl_qq_2").toString();  //QQ头像
                loginType = "QQ";
                getBindState(2, userId, name, headImageUrl);
            }
            // Logs whichever branch ran. If the platform name matches none of them, every value
            // logs as null.
            LogUtil.log_e("第三方登录成功，登录方式：" + loginType
                    + ",userId:" + userId + ",name:" + name + ",gender:" + gender + ",headImageUrl:" + headImageUrl);
        }
    }


    /**
     * 查询微信、QQ OpenID 的绑定状态
     */
    private void getBindState(int code, String userId, String name, String url) {
        // Stored before the request so a later onActivityResult can check the same id again.
        openId = userId;
        if (code == 1) {// 微信登录
            OkHttpTask.getBindStateWeChat(this, userId, new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String response) {
                    LogUtil.log_e("微信登录：" + response);
                    Gson gson = new Gson();
                    FastLoginBean fastLoginBean = gson.fromJson(response, FastLoginBean.class);
                    // Code 1 means the id is bound to an account. The user id is turned into a
                    // string by appending an empty string. EventObject type 1 tells listeners that
                    // a login happened before this screen closes.
                    if (fastLoginBean != null && fastLoginBean.getCode() == 1) {
                        UserInfoManager.getInstance(FastLoginActivity.this).setToken(fastLoginBean.getResult().getToken());
                        UserInfoManager.getInstance(FastLoginActivity.this).setUserName(fastLoginBean.getResult().getUser_name());
                        UserInfoManager.getInstance(FastLoginActivity.this).setUId(fastLoginBean.getResult().getUser_id() + "");
                        EventBus.getDefault().post(new EventObject(1, null));
                        finish();
                    } else if (fastLoginBean != null && fastLoginBean.getCode() == 1001) {//未注册
                        if (fastLoginBean.getMsg().startsWith("微信号未绑定")) {// 微信账号未绑定，弹出注册或绑定手机号的选择框
                            showSwitchTDialog(code, userId, name, url);
                        } else {
                            ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        }
                    } else if (fastLoginBean != null) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // Only a transport failure reaches here; a server error code arrives through
                    // onReqSuccess.
                    ToastUtil.showMsgToast("获取微信信息失败，请重试");
                }
            });
        } else {// QQ登录
            OkHttpTask.getBindStateQQ(this, userId, new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String response) {
                    LogUtil.log_e("QQ登录：" + response);
                    Gson gson = new Gson();
                    FastLoginBean fastLoginBean = gson.fromJson(response, FastLoginBean.class);

                    if (fastLoginBean != null && fastLoginBean.getCode() == 1) {
                        // Unlike the WeChat path, the QQ path also shows the server's success
                        // message before saving the login.
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        UserInfoManager.getInstance(FastLoginActivity.this).setToken(fastLoginBean.getResult().getToken());
                        UserInfoManager.getInstance(FastLoginActivity.this).setUserName(fastLoginBean.getResult().getUser_name());
                        UserInfoManager.getInstance(FastLoginActivity.this).setUId(fastLoginBean.getResult().getUser_id() + "");
                        EventBus.getDefault().post(new EventObject(1, null));
                        finish();
                    } else if (fastLoginBean != null && fastLoginBean.getCode() == 1001) {//未注册
                        // QQ has its own message prefix for the unbound case; it must match the
                        // server text exactly at the start.
                        if (fastLoginBean.getMsg().startsWith("QQ未绑定")) {// QQ账号未绑定，弹出注册或绑定手机号的选择框
                            showSwitchTDialog(code, userId, name, url);
                        } else {
                            ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        }
                    } else if (fastLoginBean != null) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    ToastUtil.showMsgToast("获取QQ信息失败，请重试");
                }
            });
        }
    }

    /**
     * 创建一个tDialog
     */
    public void showSwitchTDialog(int code, String userId, String name, String url) {
        // Shows a centered dialog 70% of the screen wide and 20% high that a tap outside cannot
        // close. Its title depends on code: 1 for WeChat, anything else for QQ.
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_login_switch)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .setScreenWidthAspect(this, 0.7f)
                .setScreenHeightAspect(this, 0.2f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_dialog_login_title);
                        if (code == 1) {
                            tvTitle.setText("此微信号暂未绑定手机号 \n请选择注册账号或绑定已有手机号");
                        } else {
                            tvTitle.setText("此QQ号暂未绑定手机号 \n请选择注册账号或绑定已有手机号");
                        }
                    }
                })
                .addOnClickListener(R.id.tv_dialog_login_resgter, R.id.tv_dialog_login_bind)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Dismissing first means either choice closes the dialog before
                        // navigating.
                        tDialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_dialog_login_resgter:
                                Intent intent1 = new Intent(FastLoginActivity.this, LoginOrRegisterActivity.class);
                                intent1.putExtra("currIndex", 1);
                                // Started without a request code, so returning from it never
                                // reaches onActivityResult.
                                startActivity(intent1);
                                tDialog.dismiss();
                                break;
                            case R.id.tv_dialog_login_bind:
                                Intent intent = new Intent(FastLoginActivity.this, BindPhoneActivity.class);
                                // Passes the platform code, id, name and avatar URL on. Request 99
                                // lets onActivityResult check binding again when the screen
                                // returns 100 or 101.
                                intent.putExtra("code", code);
                                intent.putExtra("userId", userId);
                                intent.putExtra("name", name);
                                intent.putExtra("url", url);
                                startActivityForResult(intent, 99);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 微信、QQ注册
     */
    private void getLoginResigter(int code, String userId, String name, String url) {
        // Registers the third-party id with its name and avatar URL, passing an empty string as
        // the last argument. On success it saves the returned login but neither posts a login
        // event nor closes this screen.
        if (code == 1) {
            OkHttpTask.getBindStateWeChatRegister(FastLoginActivity.this, userId, name, url, "", new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String response) {
                    LogUtil.log_e("去注册新的微信：" + response);
                    Gson gson = new Gson();
                    FastLoginBean fastLoginBean = gson.fromJson(response, FastLoginBean.class);
                    if (fastLoginBean != null && fastLoginBean.getCode() == 1) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        UserInfoManager.getInstance(FastLoginActivity.this).setToken(fastLoginBean.getResult().getToken());
                        UserInfoManager.getInstance(FastLoginActivity.this).setUserName(fastLoginBean.getResult().getUser_name());
                        UserInfoManager.getInstance(FastLoginActivity.this).setUId(fastLoginBean.getResult().getUser_id() + "");
                    } else if (fastLoginBean != null) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                    }
                    // Runs after any successful response, whatever the code, and even when parsing
                    // gave null, so phone binding always follows.
                    Intent intent = new Intent(FastLoginActivity.this, BindPhoneActivity.class);// 跳转到绑定手机号
                    intent.putExtra("code", code);
                    intent.putExtra("userId", userId);
                    intent.putExtra("name", name);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 99);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    ToastUtil.showMsgToast("获取微信信息失败，请重试");
                }
            });
        } else {
            // Same flow for QQ: register, save the login if code is 1, then open phone binding
            // with request 99.
            OkHttpTask.getBindStateQQRegister(FastLoginActivity.this, userId, name, url, "", new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String response) {
                    LogUtil.log_e("去注册新的QQ：" + response);
                    Gson gson = new Gson();
                    FastLoginBean fastLoginBean = gson.fromJson(response, FastLoginBean.class);
                    if (fastLoginBean != null && fastLoginBean.getCode() == 1) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        UserInfoManager.getInstance(FastLoginActivity.this).setToken(fastLoginBean.getResult().getToken());
                        UserInfoManager.getInstance(FastLoginActivity.this).setUserName(fastLoginBean.getResult().getUser_name());
                        UserInfoManager.getInstance(FastLoginActivity.this).setUId(fastLoginBean.getResult().getUser_id() + "");
                    } else if (fastLoginBean != null) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                    }
                    // 跳转到绑定手机号
                    Intent intent = new Intent(FastLoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("userId", userId);
                    intent.putExtra("name", name);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 99);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // A failed request opens no binding screen; the user stays here with only a
                    // toast.
                    ToastUtil.showMsgToast("获QQ信息失败，请重试");
                }
            });
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Errors and cancellations are only logged; the user sees no message and can tap again.
        LogUtil.log_e("第三方登录失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtil.log_e("第三方登录取消");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 100) {
            getBindState(1, openId, "", "");
        } else if (requestCode == 99 && resultCode == 101) {
            getBindState(2, openId, "", "");
        } else if (requestCode == 98 && resultCode == 102) {
            finish();
        }
    }
}
