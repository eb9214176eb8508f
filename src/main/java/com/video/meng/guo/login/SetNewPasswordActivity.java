/*
 * Drives a reset-password screen: the user enters a phone number, requests a verification code,
 * types a new password and submits, while network work goes to a presenter that reports back
 * through the four callback methods. Requesting a code disables the request button and starts a
 * one-second countdown run by the nested handler, which reads and writes the activity's
 * nextGetCodeTime. When the count reaches zero or the request fails, the button is re-enabled and
 * the counter reset to 60. Each request returns an OkHttp call kept in a set, so onDestroy can
 * cancel calls still running and drop pending countdown messages.
 */
package com.video.meng.guo.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.INewPasswordContact;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.bean.RegisterCodeBean;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.presenter.SetNewPasswordPresenter;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.KeyBoardUtils;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

public class SetNewPasswordActivity extends BaseActivity implements INewPasswordContact.View {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @BindView(R.id.et_input_new_password)
    EditText etInputNewPassword;
    @BindView(R.id.et_input_auth_code)
    EditText etInputAuthCode;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.imv_enter)
    ImageView imvEnter;
    /**
     * Shared with CodeHandler, which decrements it once per tick and resets it to
     * NEXT_GET_CODE_TIME when the button is re-enabled.
     */
    private int nextGetCodeTime = NEXT_GET_CODE_TIME;//下次可获取倒计时时间
    private static final int NEXT_GET_CODE_TIME = 60;//下次可获取倒计时时间
    private static final int GET_AUTH_CODE_ING = 0;//正在获取验证码（倒计时）
    private static final int CAN_GET_AUTH_CODE = 1;//可以获取验证码
    private CodeHandler codeHandler;//处理验证码的倒计时
    /**
     * Calls started from this screen; clicks add to it and only onDestroy empties it, after
     * cancelling each entry.
     */
    private Set<Call> callSet;

    @Override
    public int getView() {
        return R.layout.activity_set_new_password;
    }

    @Override
    public void initView() {
        setStatusBarColor(this, R.color.color_shape_bg_blue1);
        codeHandler = new CodeHandler(this);
        callSet = new HashSet<>();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from a getInstance accessor; the click handlers still check its type
        // before casting and skip the request if it is another presenter.
        return SetNewPasswordPresenter.getInstance();
    }

    @OnClick({R.id.imv_back, R.id.imv_enter, R.id.tv_get_auth_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.imv_enter:
                if (checkInput() && iPresenter instanceof SetNewPasswordPresenter) {
                    SetNewPasswordPresenter setNewPasswordPresenter = (SetNewPasswordPresenter) iPresenter;
                    // When logged in, the stored token is sent in place of the phone number,
                    // although checkInput has still required an 11-character phone number first.
                    String promissName = CommonUtil.isLogin(this) ? UserInfoManager.getInstance(this).getToken() : etInputPhoneNumber.getText().toString();
                    Call call = setNewPasswordPresenter.EditPwd(this,CommonUtil.isLogin(this), promissName, etInputNewPassword.getText().toString(), etInputAuthCode.getText().toString());
                    callSet.add(call);
                }
                break;
            case R.id.tv_get_auth_code:
                String phoneNumber = etInputPhoneNumber.getText().toString();
                if (StringUtils.isNullOrBlank(phoneNumber)) {
                    ToastUtil.showMsgToast(R.string.string_input_phone_number);
                    return;
                }
                // Only the trimmed length is compared with 11, while getPhoneCode receives the
                // text as typed.
                if (phoneNumber.trim().length() != 11) {
                    ToastUtil.showMsgToast("请输入正确的手机号");
                    return;
                }
                getPhoneCode(phoneNumber);
                // The countdown starts as soon as the request is sent, not when it succeeds, and
                // getCodeFailCallBack undoes it on failure. For example, the first tick shows
                // "59s", and about sixty seconds later the tick that finds zero re-enables the
                // button.
                tvGetAuthCode.setEnabled(false);
                codeHandler.sendEmptyMessage(GET_AUTH_CODE_ING);
                ToastUtil.showMsgToast("已发送验证码，请注意查收");
                break;
        }
    }

    /**
     * INewPasswordContact +回调
     * 获取验证码失败回调
     */
    @Override
    public void getCodeFailCallBack(String msg) {
        // Pending ticks are removed first; otherwise a tick queued before the reset would run
        // after it and restart the countdown from 60 with the button already enabled.
        codeHandler.removeMessages(GET_AUTH_CODE_ING);
        codeHandler.sendEmptyMessage(CAN_GET_AUTH_CODE);
        ToastUtil.showMsgToast(msg);
    }

    @Override
    public void getCodeSuccessCallBack(String info) {
        // Gson returns null for an empty body, which the null check covers; a malformed body
        // throws instead.
        RegisterCodeBean bean = new Gson().fromJson(info, RegisterCodeBean.class);
        if (bean != null) {
            ToastUtil.showMsgToast(bean.getMsg());
            // With code 1 and a non-null result, the returned code is written into the auth code
            // field, so the user need not type it.
            if (bean.getCode() == 1 && bean.getResult() != null) {
                etInputAuthCode.setText(bean.getResult().getCode());
            }
        }
    }
    /**
     * INewPasswordContact +回调
     * 设置密码回调失败
     */
    @Override
    public void setPasswordFailCallBack(String msg) {
        ToastUtil.showMsgToast(msg);
    }

    @Override
    public void setPasswordSuccessCallBack(String info) {
        MsgBean bean = new Gson().fromJson(info, MsgBean.class);
        if (bean != null) {
            ToastUtil.showMsgToast(bean.getMsg());
            // Only code 1 closes the keyboard and leaves the screen; any other code just shows the
            // message and keeps the form open.
            if (bean.getCode() == 1) {
                KeyBoardUtils.closeKeyboard(this, etInputPhoneNumber);
                finish();
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getPhoneCode(String mobile) {
        if (iPresenter instanceof SetNewPasswordPresenter) {
            SetNewPasswordPresenter setNewPasswordPresenter = (SetNewPasswordPresenter) iPresenter;
            // The returned call is stored so onDestroy can cancel it if the screen closes before
            // the reply arrives.
            Call call = setNewPasswordPresenter.setPsdCode(this,mobile);
            callSet.add(call);
        }
    }
    /**
     * 验证码倒计时处理
     */
    static class CodeHandler extends Handler {
        /**
         * Weak, so a delayed tick still queued after the activity is gone does not keep it alive;
         * ticks that find it collected do nothing.
         */
        private WeakReference<SetNewPasswordActivity> reference;

        private CodeHandler(SetNewPasswordActivity activity) {
            reference = new WeakReference<SetNewPasswordActivity>(activity);
        }

        @Override

        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            SetNewPasswordActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case GET_AUTH_CODE_ING:
                        // Trace: at 60 the tick stores 59, shows "59s" and schedules the next one
                        // in 1000 ms; at 1 it stores 0 and shows "0s"; the tick that then finds 0
                        // posts CAN_GET_AUTH_CODE instead of rescheduling.
                        if (activity.nextGetCodeTime > 0) {
                            activity.nextGetCodeTime--;
                            activity.tvGetAuthCode.setText(String.format("%ss", activity.nextGetCodeTime));
                            sendEmptyMessageDelayed(GET_AUTH_CODE_ING, 1000);
                        } else {
                            sendEmptyMessage(CAN_GET_AUTH_CODE);
                        }
                        break;
                    case CAN_GET_AUTH_CODE:
                        // Resetting here lets the next request count down again from the full 60
                        // seconds.
                        activity.nextGetCodeTime = NEXT_GET_CODE_TIME;
                        activity.tvGetAuthCode.setEnabled(true);
                        activity.tvGetAuthCode.setText(R.string.string_auth_code);
                        break;
                }
            }
        }
    }
    /**
     * 验证输入框
     */
    private boolean checkInput() {
        // Fields are checked in screen order and only the first failure is toasted; the phone
        // rules match those of the get-code click.
        String phoneNumber = etInputPhoneNumber.getText().toString();
        if (StringUtils.isNullOrBlank(phoneNumber)) {
            ToastUtil.showMsgToast(R.string.string_input_phone_number);
            return false;
        }
        if (phoneNumber.trim().length() != 11) {
            ToastUtil.showMsgToast("请输入正确的手机号");
            return false;
        }

        if (StringUtils.isNullOrBlank(etInputNewPassword.getText().toString())) {
            ToastUtil.showMsgToast(R.string.string_input_new_password);
            return false;
        }
        if (StringUtils.isNullOrBlank(etInputAuthCode.getText().toString())) {
            ToastUtil.showMsgToast(R.string.string_input_auth_code);
            return false;
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeHandler != null) {
            // Passing null removes every pending message and callback of this handler, so no
            // countdown tick runs after destroy.
            codeHandler.removeCallbacksAndMessages(null);
        }
        if (callSet != null) {
            for (Call call : callSet) {
                // Each entry is null-checked before cancel, since the set stores whatever the
                // presenter returned.
                if (call != null) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
    }
}
