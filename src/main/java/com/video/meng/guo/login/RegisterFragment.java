/*
 * Runs a phone-number registration form inside LoginOrRegisterActivity and sends its requests
 * through the shared LoginAndRegisterPresenter. Clicks start presenter calls whose Call objects
 * are kept in callSet so onDestroy can cancel them. Replies are handled in the ILoginContact.View
 * callback methods: a successful registration stores the session and closes the host activity, and
 * a failed code request resets the countdown. The SMS code request prefixes the chosen dial code
 * to the number. CodeHandler runs a 60-second, one-tick-per-second countdown that also restyles
 * the button.
 */
package com.video.meng.guo.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.ILoginContact;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.RegisterBean;
import com.video.meng.guo.bean.RegisterCodeBean;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.presenter.LoginAndRegisterPresenter;
import com.video.meng.guo.utils.KeyBoardUtils;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment implements ILoginContact.View{
    @BindView(R.id.imv_clear)
    ImageView imvClear;
    @BindView(R.id.imv_show_password)
    ImageView imvShowPassword;
    @BindView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @BindView(R.id.et_input_auth_code)
    EditText etInputAuthCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    private static final String TAG = "RegisterFragment";
    private static final int NEXT_GET_CODE_TIME = 60;

    /**
     * Created in initView and holding the fragment only weakly, so pending ticks do not keep a
     * destroyed fragment reachable.
     */
    private CodeHandler codeHandler;
    //获取验证码中
    private static final int GET_AUTH_CODE_ING = 0;
    //可以获取验证码
    private static final int CAN_GET_AUTH_CODE = 1;

    /**
     * Seconds left before another code can be requested. It is decremented before being shown, so
     * 59s appears first.
     */
    private int nextGetCodeTime = 60;
    /**
     * Host activity, cast in initView; the cast throws if the fragment sits in any other activity
     * type.
     */
    private LoginOrRegisterActivity activity;
    private boolean isShowPwd;
    /**
     * Every Call started here, cancelled and cleared in onDestroy.
     */
    private Set<Call> callSet;
    @BindView(R.id.phone_code)
    TextView phone_code;
    /**
     * Dial code prefixed to the number for the SMS request. It is 86 until the picker returns
     * another value and becomes empty after the "(null)" marker.
     */
    private String code="86";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Must run before any click or callback, because onViewClicked and the callbacks rely on
     * activity, callSet and codeHandler.
     */
    @Override
    protected void initView() {
        activity = ((LoginOrRegisterActivity) getActivity());
        callSet = new HashSet<>();
        codeHandler = new CodeHandler(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the shared presenter from getInstance. onViewClicked sends requests only when
        // fPresenter is of this type.
        return LoginAndRegisterPresenter.getInstance();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_register;
    }

    /**
     * Single click entry for the bound views; the view id chooses the action.
     */
    @OnClick({R.id.imv_clear, R.id.imv_show_password, R.id.tv_get_auth_code, R.id.tv_register,R.id.phone_code_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_clear:
                etInputPhoneNumber.setText("");
                break;
            case R.id.imv_show_password:
                // Each tap flips isShowPwd. True shows the password as plain text, false masks it
                // again.
                isShowPwd = !isShowPwd;
                if (isShowPwd) {
                    etInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_get_auth_code:
                String phone = etInputPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMsgToast("请输入手机号");
                    return;
                }
                // 发送请求并开始倒计时
                if (fPresenter instanceof com.video.meng.guo.presenter.LoginAndRegisterPresenter) {
                    // Dial code and number are joined with no separator, so code 86 and number
                    // 123456 become 86123456. With an empty code, only the number is sent.
                    Call call = ((LoginAndRegisterPresenter) fPresenter).getRegisterCode(getContext(), code+ phone);
                    callSet.add(call);

                    // The button is greyed out and disabled before any reply arrives;
                    // getCodeFailCallBack restores it.
                    tvGetAuthCode.setEnabled(false);
                    tvGetAuthCode.setBackgroundResource(R.drawable.shape_half_circle_gray2);
                    ToastUtil.showMsgToast("已发送验证码，请注意查收");
                    codeHandler.sendEmptyMessage(GET_AUTH_CODE_ING);
                }
                break;
            case R.id.tv_register:
                //发送注册接口
                if (checkInput()) {
                    if (fPresenter instanceof com.video.meng.guo.presenter.LoginAndRegisterPresenter) {
                        etInputPhoneNumber.getText().toString();
                        // Registration sends the number as typed, along with password, SMS code
                        // and invite code.
                        Call call = ((LoginAndRegisterPresenter) fPresenter).register(getContext(),
                                etInputPhoneNumber.getText().toString(), etInputPassword.getText().toString(), etInputAuthCode.getText().toString(), etInviteCode.getText().toString());
                        callSet.add(call);
                    }
                }
                break;
            case R.id.phone_code_parent:
                // Opens the country picker with request code 200; onActivityResult handles the
                // answer.
                Intent intent = new Intent(getActivity(), CountryCodeActivity.class);
                startActivityForResult(intent, 200);
                break;

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 200 is used; any other result leaves code and the label
        // unchanged.
        if (resultCode == 0x01 && requestCode == 200) {
            if (data != null) {
                code = data.getStringExtra("code");
                if (code.equals("(null)")) {//没有国家代码，显示原值并清空
                    phone_code.setText(code);
                    code = "";
                } else {


                    // Shows the code with a leading plus, so 86 displays as "+86".
                    phone_code.setText("+" + code);
                }

            }
            Log.i(TAG, "code=" + code);
        }
    }
    @Override
    public void loginOrRegisterFailCallBack(String s) {
        ToastUtil.showMsgToast(s);

    }

    @Override
    public void loginOrRegisterSuccessCallBack(String s) {
        LogUtil.log_e("注册并登录：");
        RegisterBean registerBean = new Gson().fromJson(s,RegisterBean.class);
        if(registerBean!=null){
            //弹出信息
            ToastUtil.showMsgToast(registerBean.getMsg());

            if(registerBean.getCode() == 1 && registerBean.getResult()!=null){
                UserInfoManager.getInstance(getContext()).setToken(registerBean.getResult().getToken());
                UserInfoManager.getInstance(getContext()).setUserName(registerBean.getResult().getUser_name());
                UserInfoManager.getInstance(getContext()).setUId(""+registerBean.getResult().getUserId());
                // getContext can be null once the fragment is detached, and the keyboard call is
                // skipped in that case.
                if(getContext()!=null){
                    KeyBoardUtils.closeKeyboard(getContext(),etInputPhoneNumber);
                }
                EventBus.getDefault().post(new EventObject(1,null));
                // Result 102 and finish go to the host activity, so the whole login or register
                // screen closes.
                activity.setResult(102);
                activity.finish();
            }else{
                ToastUtil.showMsgToast(registerBean.getMsg());

            }
        }
    }

    /**
     * Removes the pending tick before queuing CAN_GET_AUTH_CODE. This stops the countdown and
     * restores the button right away instead of waiting out the remaining seconds.
     */
    @Override
    public void getCodeFailCallBack(String s) {
        //重新设置
        codeHandler.removeMessages(GET_AUTH_CODE_ING);
        codeHandler.sendEmptyMessage(CAN_GET_AUTH_CODE);
        ToastUtil.showMsgToast("获取短信验证码失败，请重试");
    }

    /**
     * On code 1 it toasts the message and, when a result is present, fills the SMS code field with
     * the returned code. The countdown keeps running either way.
     */
    @Override
    public void getCodeSuccessCallBack(String s) {
        LogUtil.log_e("注册验证码："+s);
        RegisterCodeBean registerCodeBean = new Gson().fromJson(s,RegisterCodeBean.class);
        if(registerCodeBean!=null){
            //弹出信息
            if(registerCodeBean.getCode() == 1 ){
                ToastUtil.showMsgToast(registerCodeBean.getMsg());
                if(registerCodeBean.getResult()!=null){
                    etInputAuthCode.setText(registerCodeBean.getResult().getCode());
                }
            }
        }
    }

    /**
     * 检查输入是否合法
     */
    private boolean checkInput() {
        // Checks phone, then SMS code, then password, and stops with a toast at the first blank
        // field.
        String phone = etInputPhoneNumber.getText().toString();
        if (StringUtils.isNullOrBlank(phone)) {
            ToastUtil.showMsgToast(R.string.string_input_phone_number);
            return false;
        }
        String authCode = etInputAuthCode.getText().toString();
        if (StringUtils.isNullOrBlank(authCode)) {
            ToastUtil.showMsgToast(R.string.string_input_auth_code);
            return false;
        }
        String password = etInputPassword.getText().toString();
        if (StringUtils.isNullOrBlank(password)) {
            ToastUtil.showMsgToast(R.string.string_input_pass_word);
            return false;
        }
        return true;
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

    /**
     * Same two message states as the activity's countdown, plus styling. The click sets the gray
     * background while counting, and CAN_GET_AUTH_CODE restores the red one along with the label
     * and enabled state.
     */
    static class CodeHandler extends Handler {
        private WeakReference<RegisterFragment> reference;

        private CodeHandler(RegisterFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            RegisterFragment fragment = reference.get();
            // Drops the message when the fragment has already been collected.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case CAN_GET_AUTH_CODE:
                    fragment.nextGetCodeTime = NEXT_GET_CODE_TIME;
                    fragment.tvGetAuthCode.setEnabled(true);
                    fragment.tvGetAuthCode.setBackgroundResource(R.drawable.shape_half_circle_red);
                    fragment.tvGetAuthCode.setText(R.string.string_get_auth_code);
                    break;
                case GET_AUTH_CODE_ING:
                    // While seconds remain, it decrements, shows the new value and reposts itself
                    // in 1000 ms. At 0 it posts the reset instead, so a full run lasts about 60
                    // seconds.
                    if (fragment.nextGetCodeTime > 0) {
                        fragment.nextGetCodeTime--;
                        fragment.tvGetAuthCode.setText(String.format("%ss", fragment.nextGetCodeTime));
                        sendEmptyMessageDelayed(GET_AUTH_CODE_ING, 1000);
                    } else {
                        sendEmptyMessage(CAN_GET_AUTH_CODE);
                    }
                    break;
            }
        }
    }
}
