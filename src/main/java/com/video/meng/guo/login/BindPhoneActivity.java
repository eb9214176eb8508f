/*
 * Binds a phone number to a social-login account. The user types a number, requests an SMS code,
 * then submits the number and code together. The "code" extra read in initView picks the
 * endpoints: 1 selects the WeChat pair, and any other value selects the QQ pair. A successful code
 * request starts a one-second countdown, driven by CodeHandler messages, that keeps the get-code
 * button disabled. A successful bind sets result 100 for extra 1 or 101 for extra 2, then
 * finishes.
 */
package com.video.meng.guo.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.RegisterCodeBean;
import com.video.meng.guo.config.Constant;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.img_bind_logo)
    ImageView imgBindLogo;
    @BindView(com.video.enlienli.R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.phone_code)
    TextView phoneCode;
    @BindView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @BindView(R.id.imv_clear)
    ImageView imvClear;
    @BindView(R.id.phone_code_parent)
    LinearLayout phoneCodeParent;
    @BindView(R.id.et_input_auth_code)
    EditText etInputAuthCode;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.tv_bind_login)
    TextView tvBindLogin;


    /**
     * Login source from the "code" extra, 0 when absent. 1 routes both the code request and the
     * bind to the WeChat endpoints; every other value routes them to the QQ ones.
     */
    private int fromCode;
    @Override
    public int getView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The handler must exist before any click, because both request callbacks post to it.
        codeHandler = new CodeHandler(this);
        fromCode = getIntent().getIntExtra("code",0);
        // openID is sent as the account id in the bind request.
        openID = getIntent().getStringExtra("userId");
        nickName = getIntent().getStringExtra("name");
        logoUrl = getIntent().getStringExtra("url");
        // The logo shown is the fixed Constant.LOGO_URL, not the "url" extra.
        Glide.with(this).load(Constant.LOGO_URL)
                .fitCenter()
                .dontAnimate()
                .into(imgBindLogo);
    }

    @Override
    public void initListener() {

    }

    /**
     * All four ids share this one method, which switches on the clicked view's id.
     */
    @OnClick({R.id.imv_back,  R.id.tv_bind_login, R.id.tv_get_auth_code,R.id.imv_clear})
    public void onViewClicked(View view) {
        String phoneNumber;
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;

            case R.id.tv_get_auth_code:
                phoneNumber = etInputPhoneNumber.getText().toString();
                // Only an empty field is rejected; no format check is made before the request is
                // sent.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMsgToast("请输入手机号");
                    return;
                }
                getRegisterCode(this,phoneNumber);
                break;

            case R.id.imv_clear:
                etInputPhoneNumber.setText("");
                break;

            case R.id.tv_bind_login:
                // Both fields must be non-blank; checkInput shows the toast for the first one that
                // is missing.
                if (!checkInput()) {
                    return;
                }

                toBindPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Submits the number and the typed code to the bind endpoint chosen by fromCode. When the
     * parsed reply has code 1, it shows the server message, sets the result and finishes. Any
     * other code, or a null parse, shows a failure toast and leaves the screen open for another
     * try.
     */
    private void toBindPhone(){
        if(fromCode == 1){
            OkHttpTask.toBindPhone(this, openID, etInputPhoneNumber.getText().toString(), etInputAuthCode.getText().toString(), new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    LogUtil.log_e("微信绑定手机号：" + result);
                    RegisterCodeBean data = new Gson().fromJson(result, RegisterCodeBean.class);

                    if (data != null && data.getCode() == 1) {
                        ToastUtil.showMsgToast(data.getMsg());
                        if (fromCode == 1) {
                            setResult(100);
                        } else if (fromCode == 2) {
                            setResult(101);
                        }
                        finish();
                    } else {
                        ToastUtil.showMsgToast("微信绑定失败，"+(data != null ? data.getMsg() : ""));
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // A failed request resets the counter to 60 and re-enables the get-code button
                    // at once.
                    codeHandler.removeMessages(GET_AUTH_CODE_ING);
                    codeHandler.sendEmptyMessage(CAN_GET_AUTH_CODE);
                    ToastUtil.showMsgToast("微信获取短信验证码失败，请重试");
                }
            });
        }else {
            // Any fromCode other than 1, including the default 0, takes this QQ path. The result
            // below is 101 only for fromCode 2; other values finish without setting a result.
            OkHttpTask.toBindQQPhone(this, openID, etInputPhoneNumber.getText().toString(), etInputAuthCode.getText().toString(), new OkHttpRequestManager.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    LogUtil.log_e("QQ绑定手机号：" + result);
                    RegisterCodeBean data = new Gson().fromJson(result, RegisterCodeBean.class);

                    if (data != null && data.getCode() == 1) {
                        ToastUtil.showMsgToast(data.getMsg());
                        if (fromCode == 1) {
                            setResult(100);
                        } else if (fromCode == 2) {
                            setResult(101);
                        }
                        finish();
                    } else {
                        ToastUtil.showMsgToast("QQ绑定失败，" +(data != null ? data.getMsg() : ""));
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    codeHandler.removeMessages(GET_AUTH_CODE_ING);
                    codeHandler.sendEmptyMessage(CAN_GET_AUTH_CODE);
                    ToastUtil.showMsgToast("QQ获取短信验证码失败，请重试");
                }
            });
        }

    }
    /**
     * 检测输入的合法性
     */
    private boolean checkInput() {
        // Fields are checked in order, so when both are blank only the phone-number toast appears.
        if (StringUtils.isNullOrBlank(etInputPhoneNumber.getText().toString())) {

            ToastUtil.showMsgToast(R.string.string_input_phone_number);
            return false;
        }

        if (StringUtils.isNullOrBlank(etInputAuthCode.getText().toString())) {

            ToastUtil.showMsgToast(R.string.string_input_auth_code);
            return false;
        }

        return true;
    }

    private String code = "86";

    /**
     * 获取手机验证码
     *
     */
    private void getRegisterCode(Context context, String phone) {
        if(fromCode == 1) {
            OkHttpTask.getBindPhoneCode(context, phone, new OkHttpRequestManager.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {

                    LogUtil.log_e("wechat绑定手机号，获取验证码：" + result);
                    RegisterCodeBean data = new Gson().fromJson(result, RegisterCodeBean.class);

                    if (data != null && data.getCode() == 1) {
                        tvGetAuthCode.setEnabled(false);
                        tvGetAuthCode.setBackgroundResource(R.drawable.shape_half_circle_gray2);
                        // The first GET_AUTH_CODE_ING is handled at once, so the label drops from
                        // the button text to "59s" straight away and then changes once a second.
                        codeHandler.sendEmptyMessage(GET_AUTH_CODE_ING);
                        ToastUtil.showMsgToast(data.getMsg());
                    } else if (data != null && data.getCode() == 1001) {
                        ToastUtil.showMsgToast(data.getMsg());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    codeHandler.sendEmptyMessage(CAN_GET_AUTH_CODE);

                    ToastUtil.showMsgToast("wechat获取短信验证码失败，请重试");

                }
            });
        }else {
            OkHttpTask.getQQBindPhoneCode(context, phone, new OkHttpRequestManager.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {

                    LogUtil.log_e("QQ绑定手机号，获取验证码：" + result);
                    RegisterCodeBean data = new Gson().fromJson(result, RegisterCodeBean.class);

                    if (data != null && data.getCode() == 1) {
                        tvGetAuthCode.setEnabled(false);
                        tvGetAuthCode.setBackgroundResource(R.drawable.shape_half_circle_gray2);
                        codeHandler.sendEmptyMessage(GET_AUTH_CODE_ING);
                        ToastUtil.showMsgToast(data.getMsg());
                    } else if (data != null && data.getCode() == 1001) {
                        ToastUtil.showMsgToast(data.getMsg());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    codeHandler.sendEmptyMessage(CAN_GET_AUTH_CODE);

                    ToastUtil.showMsgToast("QQ获取短信验证码失败，请重试");

                }
            });
        }

    }

    /**
     * Seconds left before another code may be requested. The handler counts it down, and
     * CAN_GET_AUTH_CODE restores it to NEXT_GET_CODE_TIME.
     */
    private int nextGetCodeTime = 60;
    //获取验证码倒计时handler的消息类型
    private static final int GET_AUTH_CODE_ING = 0;
    private static final int CAN_GET_AUTH_CODE = 1;
    private String openID;
    private String nickName;
    private String logoUrl;
    private CodeHandler codeHandler;
    /**
     * Runs the countdown on the thread that created it (initView's main thread) by posting
     * messages to itself. It holds the activity only weakly, so queued messages do not keep the
     * activity alive, and messages that arrive after the activity is collected do nothing.
     */
    static class CodeHandler extends Handler {
        private WeakReference<BindPhoneActivity> reference;

        private CodeHandler(BindPhoneActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BindPhoneActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case GET_AUTH_CODE_ING: //正在获取验证码

                        // With 60 left, each message decrements the counter and shows the new
                        // value, so the label reads 59s, 58s … 0s over about a minute. The message
                        // that then finds 0 sends CAN_GET_AUTH_CODE instead of rescheduling.
                        if (activity.nextGetCodeTime > 0) {
                            activity.nextGetCodeTime--;
                            activity.tvGetAuthCode.setText(String.format("%ss", activity.nextGetCodeTime));
                            sendEmptyMessageDelayed(GET_AUTH_CODE_ING, 1000);
                        } else {
                            //可以获取验证码
                            sendEmptyMessage(CAN_GET_AUTH_CODE);
                        }

                        break;

                    case CAN_GET_AUTH_CODE:

                        // Restoring the counter here lets the next successful request count from
                        // 60 again.
                        activity.nextGetCodeTime = NEXT_GET_CODE_TIME;
                        activity.tvGetAuthCode.setEnabled(true);
                        activity.tvGetAuthCode.setText(R.string.string_get_auth_code);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Full countdown length in seconds, the same as nextGetCodeTime's starting value.
     */
    private static final int NEXT_GET_CODE_TIME = 60;
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing queued messages stops the countdown from touching views after the activity is
        // gone.
        if (codeHandler != null) {
            codeHandler.removeCallbacksAndMessages(null);
        }
    }
}
