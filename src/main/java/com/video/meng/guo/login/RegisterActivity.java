/*
 * Runs a sign-up screen that registers either by account name or by phone number with an SMS code.
 * The choice comes from a reg_type value read from cached base info in initView. Clicks arrive in
 * onViewClicked, which validates input with checkInput and starts network calls through
 * OkHttpTask. Each returned Call is kept in callSet so that onDestroy can cancel all pending
 * requests. A successful registration reply goes to loginOrRegisterSuccessCallBack, which stores
 * the session, posts an event and finishes with result 102, while the SMS button runs a 60-second
 * countdown through CodeHandler.
 */
package com.video.meng.guo.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.PlatformDb;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.BaseInfoBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.RegisterBean;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.KeyBoardUtils;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.etAccout)
    EditText etAccout;
    @BindView(R.id.etVerifiCode)
    EditText etVerifiCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.btnVerifiCode)
    TextView btnVerifiCode;
    @BindView(R.id.tv86)
    TextView tv86;
    @BindView(R.id.viewYzm)
    View viewYzm;
    @BindView(R.id.btnRegister)
    TextView btnRegister;

    /**
     * Length of the SMS resend countdown in seconds. CodeHandler resets nextGetCodeTime to this
     * value whenever it re-enables the button.
     */
    private static final int NEXT_GET_CODE_TIME = 60;
    //获取验证码中
    private static final int GET_AUTH_CODE_ING = 0;
    //可以获取验证码
    private static final int CAN_GET_AUTH_CODE = 1;
    /**
     * Created in initView. It holds the activity only through a weak reference, so queued
     * countdown messages do not keep a finished screen reachable.
     */
    private CodeHandler codeHandler;
    /**
     * Seconds left in the current countdown. CodeHandler decrements it before showing it, so the
     * button reads 59s first and 0s last.
     */
    private int nextGetCodeTime = 60;
    /**
     * Holds every Call started from this screen until onDestroy cancels them and empties the set.
     */
    private Set<Call> callSet;
    private boolean isShowPwd;

    private String openId = "";
    private PlatformDb platDB;
    /**
     * Country dial code chosen in CountryCodeActivity. It starts as 86 and becomes empty when the
     * picker returns the "(null)" marker.
     */
    private String code = "86";
    private static final String TAG = "RegisterActivity";
    /**
     * Registration mode. "1" selects account-name registration without SMS; any other value,
     * including the default "0", selects phone registration with a verification code.
     */
    private String regType = "0";

    @Override
    public void initView() {
        callSet = new HashSet<>();
        codeHandler = new CodeHandler(this);

        // The cached JSON only changes regType when it parses to a bean with code 1 and non-null
        // data. Otherwise the default "0" stays and phone registration is used.
        String baseInfoData = CommonUtil.getBaseInfoData(RegisterActivity.this);
        BaseInfoBean baseInfoBean = new Gson().fromJson(baseInfoData,BaseInfoBean.class);
        if(baseInfoBean!=null && baseInfoBean.getCode() ==1 ){
            if(baseInfoBean.getData()!=null){
                regType = baseInfoBean.getData().getReg_type();
            }
        }
        // Account mode hides the verification-code row and uses the account hint. Phone mode shows
        // the row and uses the phone-number hint.
        if("1".equals(regType)){
            viewYzm.setVisibility(View.GONE);
            etAccout.setHint("请输入账号");
        }else{
            viewYzm.setVisibility(View.VISIBLE);
            etAccout.setHint("请输入手机号");
        }

        // Only afterTextChanged does any work. It switches the register button to the selected
        // background once the password has at least 6 characters, so 5 characters keep the normal
        // style and typing a 6th switches it. It only restyles the button; checkInput does the
        // validation.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = "" + etPassword.getText().toString();
                if(pwd.length()>=6){
                    btnRegister.setBackgroundResource(R.drawable.bg_login_select);
                }else{
                    btnRegister.setBackgroundResource(R.drawable.bg_login_normal);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Single click entry for the four bound views; the view id chooses the action.
     */
    @OnClick({R.id.btnVerifiCode, R.id.btnRegister,R.id.ivClose,R.id.tv86})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                this.finish();
                break;
            case R.id.tv86:
                // Opens the country picker with request code 200; onActivityResult handles the
                // answer.
                Intent intent = new Intent(RegisterActivity.this, CountryCodeActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.btnVerifiCode:
                // Only emptiness is checked here, and the typed text is passed on as it is.
                String phone = etAccout.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMsgToast("请输入手机号");
                    return;
                }
                // The request runs asynchronously. The button is disabled and the countdown starts
                // at once, before any reply; the failure branch in getRegisterCode undoes both.
                Call verifiCode = getRegisterCode(this,phone);

                callSet.add(verifiCode);
                btnVerifiCode.setEnabled(false);

                ToastUtil.showMsgToast("已发送验证码，请注意查收");
                // The first tick runs immediately and shows 59s, then reschedules itself one
                // second later.
                codeHandler.sendEmptyMessage(GET_AUTH_CODE_ING);
                break;
            case R.id.btnRegister:
                // regType, set in initView, selects which registration request is sent.
                if ("1".equals(regType)) {
                    registerByName();
                } else {
                    registerByPhone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order: account, then the SMS code only when isPhone is true,
     * then password. It toasts and returns false at the first blank field.
     */
    private boolean checkInput(boolean isPhone) {
        String phone = etAccout.getText().toString();
        if (StringUtils.isNullOrBlank(phone)) {
            ToastUtil.showMsgToast(R.string.string_input_phone_number);
            return false;
        }

        if(isPhone) {
            String authCode = etVerifiCode.getText().toString();
            if (StringUtils.isNullOrBlank(authCode)) {
                ToastUtil.showMsgToast(R.string.string_input_auth_code);
                return false;
            }
        }
        String password = etPassword.getText().toString();
        if (StringUtils.isNullOrBlank(password)) {
            ToastUtil.showMsgToast(R.string.string_input_pass_word);
            return false;
        }
        return true;
    }

    /**
     * Sends account, password and invite code. Whatever is in the verification-code field is
     * ignored in this mode.
     */
    private void registerByName() {
        if (checkInput(false)) {
            Call call = nameRegister(RegisterActivity.this, etAccout.getText().toString(), etPassword.getText().toString(),
                    etInviteCode.getText().toString());
            callSet.add(call);
        }
    }

    /**
     * Sends phone, password, verification code and invite code in the order phoneRegister takes
     * them.
     */
    private void registerByPhone() {
        if (checkInput(true)) {
            Call call = phoneRegister(RegisterActivity.this, etAccout.getText().toString(), etPassword.getText().toString(),
                    etVerifiCode.getText().toString(), etInviteCode.getText().toString());
            callSet.add(call);
        }
    }


    /**
     * Both registration requests share loginOrRegisterSuccessCallBack as their success path. A
     * failure only toasts the error text and leaves the form as it is.
     */
    public Call nameRegister(Context context, String account_name, String pwd, String code) {
        Call call = OkHttpTask.nameRegister(context, account_name, pwd, code, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                loginOrRegisterSuccessCallBack(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast(errorMsg);
            }
        });
        return call;
    }

    /**
     * Same callback shape as nameRegister, but it goes through OkHttpTask.register and carries the
     * SMS code.
     */
    public Call phoneRegister(Context context, String phone, String pwd, String code, String invitecode) {
        Call call = OkHttpTask.register(context, phone, pwd, code, invitecode, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                loginOrRegisterSuccessCallBack(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast(errorMsg);
            }
        });
        return call;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1 for request 200 is used; any other result leaves code and the label
        // unchanged.
        if (resultCode == 0x01 && requestCode == 200) {
            if (intent != null) {
                code = intent.getStringExtra("code");
                // The "(null)" marker is shown as it is and clears code. Any other value is shown
                // with a leading plus, so 86 displays as "+86".
                if (code.equals("(null)")) {
                    tv86.setText(code);
                    code = "";
                } else {
                    tv86.setText("+" + code);
                }

            }
            Log.i(TAG, "code=" + code);
        }
    }

    /**
     * A success only toasts the server message, and the countdown keeps running. A failure removes
     * the pending tick and queues CAN_GET_AUTH_CODE, which re-enables the button and resets the
     * counter to 60.
     */
    public Call getRegisterCode(Context context, String phone) {
        Call call = OkHttpTask.getRegisterCode(context, phone, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("短信测试", "请求成功：" + result);
                RegisterBean codeBean = new Gson().fromJson(result, RegisterBean.class);
                if (codeBean != null) {
                    ToastUtil.showMsgToast(codeBean.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.e("短信测试", "请求失败：" + errorMsg);
                ToastUtil.showMsgToast(errorMsg);
                codeHandler.removeMessages(GET_AUTH_CODE_ING);
                codeHandler.sendEmptyMessage(CAN_GET_AUTH_CODE);
            }
        });
        return call;
    }


    /**
     * Toasts the message of any non-null parsed RegisterBean. Only code 1 together with a non-null
     * result counts as success.
     */
    public void loginOrRegisterSuccessCallBack(String s) {
        LogUtil.log_e("注册并登录：");
        RegisterBean registerBean = new Gson().fromJson(s, RegisterBean.class);
        if (registerBean != null) {
            //弹出信息
            ToastUtil.showMsgToast(registerBean.getMsg());

            if (registerBean.getCode() == 1 && registerBean.getResult() != null) {
                // Token, user name and user id are stored before the event is posted and the
                // screen closes. The numeric user id is turned into a string by concatenating it
                // with an empty string.
                UserInfoManager.getInstance(RegisterActivity.this).setToken(registerBean.getResult().getToken());
                UserInfoManager.getInstance(RegisterActivity.this).setUserName(registerBean.getResult().getUser_name());
                UserInfoManager.getInstance(RegisterActivity.this).setUId(registerBean.getResult().getUserId() + "");
                KeyBoardUtils.closeKeyboard(RegisterActivity.this, etAccout);
                EventBus.getDefault().post(new EventObject(1, null));
                // Result 102 is delivered to whatever started this activity for a result.
                setResult(102);
                this.finish();
            } else {
                ToastUtil.showMsgToast(registerBean.getMsg());

            }
        }
    }

    /**
     * Removes every queued countdown message, then cancels each tracked request and empties the
     * set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeHandler != null) {
            codeHandler.removeCallbacksAndMessages(null);
        }
        if (callSet != null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_register;
    }


    /**
     * Counts down in two states. GET_AUTH_CODE_ING decrements the counter and reposts itself every
     * 1000 ms while seconds remain; once the counter is 0 it posts CAN_GET_AUTH_CODE, which resets
     * the counter to 60 and re-enables the button. Starting from 60, the button shows 59s at once
     * and 0s after 59 seconds, and is re-enabled about a second later.
     */
    static class CodeHandler extends Handler {
        private WeakReference<RegisterActivity> reference;

        private CodeHandler(RegisterActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            RegisterActivity activity = reference.get();
            // If the activity has already been collected, the reference is empty and the message
            // is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case CAN_GET_AUTH_CODE:
                    activity.nextGetCodeTime = NEXT_GET_CODE_TIME;
                    activity.btnVerifiCode.setEnabled(true);
                    activity.btnVerifiCode.setText(R.string.string_get_auth_code);
                    break;
                case GET_AUTH_CODE_ING:
                    // Only counts down while seconds remain. At 0 it switches to the reset state
                    // instead of going negative.
                    if (activity.nextGetCodeTime > 0) {
                        activity.nextGetCodeTime--;
                        activity.btnVerifiCode.setText(String.format("%ss", activity.nextGetCodeTime));
                        sendEmptyMessageDelayed(GET_AUTH_CODE_ING, 1000);
                    } else {
                        sendEmptyMessage(CAN_GET_AUTH_CODE);
                    }
                    break;
            }
        }
    }
}
