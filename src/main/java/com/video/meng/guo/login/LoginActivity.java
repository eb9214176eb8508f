/*
 * Runs the login screen, where a user signs in with an account and password or through QQ or
 * WeChat via ShareSDK. initView fetches base info from the server, caches it, and shows each
 * third-party button only when the server flags it "1". Password login goes through login(). On
 * success it stores the token, name and id in UserInfoManager, posts EventObject(1, null) on
 * EventBus and closes the screen. A third-party login runs authorize(), then onComplete, then
 * getBindState. That either logs in directly or opens a dialog leading to registration (request
 * 98) or phone binding (request 99), and onActivityResult follows up on both.
 */
package com.video.meng.guo.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.BaseInfoBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.FastLoginBean;
import com.video.meng.guo.bean.LoginBean;
import com.video.meng.guo.dialog.tdialog.TDialog;
import com.video.meng.guo.dialog.tdialog.base.BindViewHolder;
import com.video.meng.guo.dialog.tdialog.listener.OnBindViewListener;
import com.video.meng.guo.dialog.tdialog.listener.OnViewClickListener;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.KeyBoardUtils;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the PlatformActionListener, so ShareSDK results for any platform it
 * authorizes arrive in onComplete, onError or onCancel below.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.et_accout)
    EditText etAccout;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.iv_login_qq)
    View iv_login_qq;
    @BindView(R.id.iv_login_wechat)
    View iv_login_wechat;

    /**
     * Taken from the platform in onComplete; the third-party user id, name, gender and avatar are
     * read from it.
     */
    private PlatformDb platDB;

    /**
     * Created in initView and filled with requests whose callbacks touch this screen, so onDestroy
     * can cancel them; the login branch of onViewClicked adds to it and so needs it created first.
     */
    private Set<Call> callSet;

    /**
     * Third-party user id remembered by getBindState so onActivityResult can repeat the bind-state
     * check after BindPhoneActivity returns; stays empty until a QQ or WeChat login completes.
     */
    private String openId = "";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        callSet = new HashSet<>();

        Call call = OkHttpTask.baseInfo(this, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                LogUtil.log_e("基础数据：" + result);
                LogUtil.log_e("baseInfo信息：" + result);
                BaseInfoBean baseInfoBean = new Gson().fromJson(result, BaseInfoBean.class);
                // Only a non-null response with code 1 and a data block is acted on; on any other
                // reply nothing is cached and both buttons keep the visibility set in the layout.
                if (baseInfoBean != null && baseInfoBean.getCode() == 1 && baseInfoBean.getData() != null) {

                    //将基础数据存储到本地
                    CommonUtil.setBaseInfoData(LoginActivity.this, result);

                    BaseInfoBean.DataBean baseInfo = baseInfoBean.getData();

                    String qqLogin = baseInfo.getQq_login();   //qq是否开启登录
                    String wechatLogin = baseInfo.getWeixin_login();   //微信是否开启登录

                    // Only the exact string "1" shows a button; null or any other value hides it
                    // with GONE, so it takes no space.
                    if ("1".equals(qqLogin)) {
                        iv_login_qq.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_qq.setVisibility(View.GONE);
                    }

                    if ("1".equals(wechatLogin)) {
                        iv_login_wechat.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_wechat.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast(errorMsg);
            }
        });
        // Kept so onDestroy can cancel the request if the screen closes before the reply arrives.
        callSet.add(call);

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the look changes: "12345" has length 5 and keeps bg_login_normal, "123456"
                // reaches 6 and gets bg_login_select. checkInput tests only for blank input, so
                // the button still works below six characters.
                String password = "" + etPassword.getText().toString();
                if (password.length() >= 6) {
                    btnLogin.setBackgroundResource(R.drawable.bg_login_select);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.bg_login_normal);
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.ivClose, R.id.btnLogin, R.id.btnRegister, R.id.btnForgetPsw, R.id.iv_login_wechat, R.id.iv_login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_qq:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            case R.id.iv_login_wechat:
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);

                break;
            case R.id.ivClose:

                finish();
                break;
            case R.id.btnLogin:
                if (checkInput()) {  //判断账号密码是否符合要求
                    Call call = login(this, etAccout.getText().toString(), etPassword.getText().toString());
                    // Tracked like the base-info call so it is cancelled if the screen is
                    // destroyed mid-request.
                    callSet.add(call);
                }
                break;
            case R.id.btnRegister:

                Intent registerIntent = new Intent(this, RegisterActivity.class);

                // Request 98 pairs with onActivityResult, which closes this screen when
                // registration returns result 102.
                startActivityForResult(registerIntent, 98);

                break;
            case R.id.btnForgetPsw:
                Intent intent = new Intent(this, SetNewPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the credentials and returns the Call so the caller can cancel it. The toast shows the
     * server message for every parsed reply, success or not. Only a reply with code 1 and a result
     * stores the session, hides the keyboard, notifies listeners and closes.
     */
    public Call login(Context context, String mobile, String password) {
        return OkHttpTask.login(context, mobile, password, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                LogUtil.log_e("登录：" + result);
                LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                if (loginBean != null) {
                    ToastUtil.showMsgToast(loginBean.getMsg());
                    // Checked after the toast, so the message still shows when the screen has
                    // already been closed, but no session is stored then.
                    if (isFinishing()) { //当前页面已关闭
                        return;
                    }
                    if (loginBean.getCode() == 1 && loginBean.getResult() != null) {
                        UserInfoManager.getInstance(LoginActivity.this).setToken(loginBean.getResult().getToken());   //存储token
                        UserInfoManager.getInstance(LoginActivity.this).setUserName(loginBean.getResult().getUser_name());   //存储名字
                        // The user id is turned into a string by concatenating it with an empty
                        // string before it is stored.
                        UserInfoManager.getInstance(LoginActivity.this).setUId("" + loginBean.getResult().getUser_id());  //存储Id

                        KeyBoardUtils.closeKeyboard(LoginActivity.this, etAccout);   //关闭键盘
                        EventBus.getDefault().post(new EventObject(1, null)); //发送登录成功的事件
                        // Result 102 tells an activity that started this one for a result that
                        // login succeeded.
                        setResult(102);
                        finish();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast(errorMsg);
            }
        });
    }

    /**
     * 登录前先判断账号密码输入是否合法
     */
    private boolean checkInput() {
        if (StringUtils.isNullOrBlank(etAccout.getText().toString())) {
            ToastUtil.showMsgToast(R.string.string_input_phone_number);
            return false;
        } else if (StringUtils.isNullOrBlank(etPassword.getText().toString())) {
            ToastUtil.showMsgToast(R.string.string_input_pass_word);
            return false;
        }
        return true;
    }


    /**
     * 授权
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        plat.SSOSetting(false);
        // The listener must be set before authorize so the results come back to this activity.
        plat.setPlatformActionListener(this);
        plat.authorize();
        // Requests the authorized user's profile; its arrival is the ACTION_USER_INFOR case
        // handled in onComplete.
        plat.showUser(null);
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        String userId = null;
        String name = null;
        String gender = null;
        String headImageUrl = null;
        String loginName = null;

        if (action == Platform.ACTION_USER_INFOR) {    //获取用户资料成功
            platDB = platform.getDb();
            if (platform.getName().equals(Wechat.NAME)) {  //判断成功的平台是微信
                loginName = "微信";
                userId = platDB.getUserId();   //微信登录的UserId
                name = platDB.getUserName();     //微信登录的Name
                String wx_gender = platDB.getUserGender();  //微信登录的性别
                headImageUrl = platDB.getUserIcon();   //微信登录的头像

                // "m" maps to "1", and anything else, null included, maps to "2"; the value is
                // only logged.
                if ("m".equals(wx_gender)) {  //获取性别
                    gender = "1";
                } else {
                    gender = "2";
                }

                // Code 1 selects the WeChat bind-state request.
                getBindState(1, userId, name, headImageUrl);

            } else if (platform.getName().equals(SinaWeibo.NAME)) { //判断成功的平台是新浪微博
                loginName = "微博";
                userId = platDB.getUserId();   //新浪微博登录的UserId
                name = hashMap.get("nickname").toString();    //新浪微博登录的Name
                gender = hashMap.get("gender").toString();  //新浪微博登录的性别
                headImageUrl = hashMap.get("figureurl_qq_2").toString();    //新浪微博登录的头像

            } else if (platform.getName().equals(QQ.NAME)) { //判断成功的平台是QQ
                loginName = "QQ";
                userId = platDB.getUserId();   //QQ登录的UserId
                name = hashMap.get("nickname").toString();     //QQ登录的Name
                gender = hashMap.get("gender").toString();    //QQ登录的性别
                headImageUrl = hashMap.get("figureurl_qq_2").toString();  //QQ登录的头像

                // Code 2 selects the QQ path; getBindState treats any code other than 1 as QQ.
                getBindState(2, userId, name, headImageUrl);
            }
            LogUtil.log_e("第三方登录成功，登录方式：" + loginName + ",userId:" + userId + ",name:" + name + ",gender:" + gender + ",headImageUrl:" + headImageUrl);
        }
    }

    private void getBindState(int code, String uuid, String name, String url) {
        // Saved first so onActivityResult can rerun this check for the same account after phone
        // binding, when the id is no longer passed in.
        openId = uuid;
        if (code == 1) {      //微信登录
            OkHttpTask.getBindStateWeChat(this, uuid, new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    LogUtil.log_e("微信登录：" + result);
                    FastLoginBean fastLoginBean = new Gson().fromJson(result, FastLoginBean.class);
                    // Code 1 logs in at once. Code 1001 with a message starting "微信号未绑定" opens the
                    // register-or-bind dialog, and any other 1001 message or other code is only
                    // toasted.
                    if (fastLoginBean != null && fastLoginBean.getCode() == 1) {   //说明已绑定手机号
                        UserInfoManager.getInstance(LoginActivity.this).setToken(fastLoginBean.getResult().getToken());  //保存token
                        UserInfoManager.getInstance(LoginActivity.this).setUserName(fastLoginBean.getResult().getUser_name()); //保存名字
                        UserInfoManager.getInstance(LoginActivity.this).setUId("" + fastLoginBean.getResult().getUser_id());  //保存Id
                        EventBus.getDefault().post(new EventObject(1, null)); //发送登录成功事件
                        // Closes without setResult, unlike the password path.
                        finish();
                    } else if (fastLoginBean != null && fastLoginBean.getCode() == 1001) {
                        if (fastLoginBean.getMsg().startsWith("微信号未绑定")) {
                            showSwitchTDialog(code, uuid, name, url);
                        } else {
                            ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        }
                    } else if (fastLoginBean != null) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // The transport error is replaced with a fixed retry prompt.
                    ToastUtil.showMsgToast("获取微信信息失败，请重试");
                }
            });

        } else {       //qq登录
            OkHttpTask.getBindStateQQ(this, uuid, new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    LogUtil.log_e("QQ登录：" + result);
                    FastLoginBean fastLoginBean = new Gson().fromJson(result, FastLoginBean.class);
                    // Same decision as the WeChat branch, except the unbound prefix checked is
                    // "QQ未绑定".
                    if (fastLoginBean != null && fastLoginBean.getCode() == 1) {   //说明已绑定手机号
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        UserInfoManager.getInstance(LoginActivity.this).setToken(fastLoginBean.getResult().getToken());
                        UserInfoManager.getInstance(LoginActivity.this).setUserName(fastLoginBean.getResult().getUser_name());
                        UserInfoManager.getInstance(LoginActivity.this).setUId("" + fastLoginBean.getResult().getUser_id());
                        EventBus.getDefault().post(new EventObject(1, null)); //发送登录成功事件
                        finish();

                    } else if (fastLoginBean != null && fastLoginBean.getCode() == 1001) {
                        if (fastLoginBean.getMsg().startsWith("QQ未绑定")) {
                            showSwitchTDialog(code, uuid, name, url);
                        } else {
                            ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        }
                    } else if (fastLoginBean != null) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // As with WeChat, the transport error text is not shown.
                    ToastUtil.showMsgToast("获取QQ信息失败，请重试");
                }
            });
        }
    }


    /**
     * Shows a centred modal dialog sized to 70% of screen width and 20% of height that cannot be
     * dismissed by tapping outside. Code 1 picks the WeChat title and anything else the QQ one.
     * The two clickable views lead to RegisterActivity under request 98 or BindPhoneActivity under
     * request 99.
     */
    public void showSwitchTDialog(final int code, final String userId, final String name, final String url) {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_login_switch)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .setScreenWidthAspect(this, 0.7f)
                .setScreenHeightAspect(this, 0.2f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_dialog_login_title);
                        if (code == 1) {
                            tv_title.setText("此微信号暂未绑定手机号 \n请选择注册账号或绑定已有手机号");
                        } else {
                            tv_title.setText("此QQ号暂未绑定手机号 \n请选择注册账号或绑定已有手机号");
                        }
                    }
                })
                .addOnClickListener(R.id.tv_dialog_login_resgter, R.id.tv_dialog_login_bind)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Dismissed before dispatch so the dialog closes whichever option is
                        // chosen.
                        tDialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_dialog_login_resgter:   //去注册
                                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                startActivityForResult(intent, 98);
                                break;

                            case R.id.tv_dialog_login_bind:   //去绑定
                                Intent intent1 = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                // The extras carry the platform code, third-party id, nickname and
                                // avatar URL that the bind screen works with.
                                intent1.putExtra("code", code);
                                intent1.putExtra("userId", userId);
                                intent1.putExtra("name", name);
                                intent1.putExtra("url", url);
                                startActivityForResult(intent1, 99);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    private void getLoginResigter(final int code, final String userId, final String name, final String url) {
        if (code == 1) {

            OkHttpTask.getBindStateWeChatRegister(this, userId, name, url, "", new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    LogUtil.log_e("去注册新的微信：" + result);
                    FastLoginBean fastLoginBean = new Gson().fromJson(result, FastLoginBean.class);
                    if (fastLoginBean != null && fastLoginBean.getCode() == 1) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        UserInfoManager.getInstance(LoginActivity.this).setToken(fastLoginBean.getResult().getToken());
                        UserInfoManager.getInstance(LoginActivity.this).setUserName(fastLoginBean.getResult().getUser_name());
                        UserInfoManager.getInstance(LoginActivity.this).setUId("" + fastLoginBean.getResult().getUser_id());
                    } else if (fastLoginBean != null) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                    }
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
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
            OkHttpTask.getBindStateQQRegister(this, userId, name, url, "", new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    LogUtil.log_e("去注册新的QQ：" + result);
                    FastLoginBean fastLoginBean = new Gson().fromJson(result, FastLoginBean.class);
                    if (fastLoginBean != null && fastLoginBean.getCode() == 1) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                        UserInfoManager.getInstance(LoginActivity.this).setToken(fastLoginBean.getResult().getToken());
                        UserInfoManager.getInstance(LoginActivity.this).setUserName(fastLoginBean.getResult().getUser_name());
                        UserInfoManager.getInstance(LoginActivity.this).setUId("" + fastLoginBean.getResult().getUser_id());
                    } else if (fastLoginBean != null) {
                        ToastUtil.showMsgToast(fastLoginBean.getMsg());
                    }
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("userId", userId);
                    intent.putExtra("name", name);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 99);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    ToastUtil.showMsgToast("获QQ信息失败，请重试");
                }
            });
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtil.log_e("第三方登录失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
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

    @Override
    protected void onDestroy() {
        // Null-checked because callSet only exists once initView has run; cancelling stops pending
        // replies from reaching a destroyed screen.
        if (callSet != null) {
            for (Call c : callSet) {
                if (c != null) {
                    c.cancel();
                }
            }
            callSet.clear();
        }
        super.onDestroy();
    }
}
