/*
 * Login page of the login/register pager: it checks the phone number and password, asks
 * LoginAndRegisterPresenter to log in, and handles the JSON reply through the ILoginContact.View
 * callbacks. Each login request returns an OkHttp Call, which is kept in callSet so onDestroy can
 * cancel any still pending. A reply with code 1 and a result object counts as success: the token,
 * user name and user id go into UserInfoManager, an EventObject is posted on the default EventBus,
 * and the host LoginOrRegisterActivity gets result 102 and finishes. The find-password link starts
 * SetNewPasswordActivity, and the register link asks the host to show page 1.
 */
package com.video.meng.guo.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.ILoginContact;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.LoginBean;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.presenter.LoginAndRegisterPresenter;
import com.video.meng.guo.utils.KeyBoardUtils;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment implements ILoginContact.View {
    @BindView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_find_password)
    TextView tvFindPassword;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    /**
     * Host activity, cast and stored only in initView. It is used to switch to the register page
     * and to finish after a successful login.
     */
    private LoginOrRegisterActivity activity;
    /**
     * Calls started by login clicks; all of them are cancelled and the set emptied in onDestroy.
     */
    private Set<Call> callSet;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        // The cast requires the fragment to be hosted by LoginOrRegisterActivity; any other host
        // throws ClassCastException here.
        activity = (LoginOrRegisterActivity) getActivity();
        callSet = new HashSet<>();
    }

    @Override
    protected BasePresenter createPresenter() {
        return LoginAndRegisterPresenter.getInstance();
    }

    @OnClick({R.id.tv_login, R.id.tv_find_password, R.id.tv_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Nothing is sent unless both fields are non-blank; checkInput shows the toast for
                // the first empty one.
                if (checkInput()) {
                    if (fPresenter instanceof LoginAndRegisterPresenter) {
                        // The field text is passed as typed, because checkInput only rejects blank
                        // values. The returned Call is stored so it can be cancelled if the
                        // fragment is destroyed before the reply arrives.
                        Call call = ((LoginAndRegisterPresenter) fPresenter).login(getContext(), etInputPhoneNumber.getText().toString(),
                                etInputPassword.getText().toString());
                        callSet.add(call);
                    }
                }
                break;
            case R.id.tv_find_password:
                startToActivity(getActivity(), SetNewPasswordActivity.class);
                break;
            case R.id.tv_to_register:
                // Register is page 1 because LoginOrRegisterActivity.initView adds the fragments
                // in the order login, register.
                if (activity != null)
                    activity.switchCurrentPage(1);
                break;
        }
    }

    @Override
    public void getCodeSuccessCallBack(String result) {
    }

    @Override
    public void getCodeFailCallBack(String error) {
    }

    @Override
    public void loginOrRegisterFailCallBack(String error) {
        ToastUtil.showMsgToast(error);
    }

    @Override
    public void loginOrRegisterSuccessCallBack(String result) {
        LogUtil.log_e("登录：" + result);
        Gson gson = new Gson();
        // fromJson returns null for an empty reply, which the null check below covers; malformed
        // JSON throws instead.
        LoginBean bean = gson.fromJson(result, LoginBean.class);
        if (bean != null) {
            // The server message is shown for every parsed reply, so failure replies also appear
            // as a toast.
            ToastUtil.showMsgToast(bean.getMsg());
            // Only code 1 with a non-null result counts as success; any other reply leaves the
            // user on this page.
            if (bean.getCode() == 1) {
                if (bean.getResult() != null) {
                    UserInfoManager.getInstance(getContext()).setToken(bean.getResult().getToken());
                    UserInfoManager.getInstance(getContext()).setUserName(bean.getResult().getUser_name());
                    // Concatenating with an empty string stores the id in its text form.
                    UserInfoManager.getInstance(getContext()).setUId(bean.getResult().getUser_id() + "");
                    // The keyboard is closed before the host activity finishes.
                    if (getContext() != null)
                        KeyBoardUtils.closeKeyboard(getContext(), etInputPhoneNumber);
                    //发送登录成功广播
                    EventObject eventObject = new EventObject(1, null);
                    EventBus.getDefault().post(eventObject);
                    // Result code 102 goes back to whoever started the host activity, and then the
                    // host is closed.
                    activity.setResult(102);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Checks the phone first, then the password, and returns false at the first blank field, so
     * only one toast appears; with both fields empty, only the phone prompt is shown.
     */
    private boolean checkInput() {
        if (StringUtils.isNullOrBlank(etInputPhoneNumber.getText().toString())) {
            ToastUtil.showMsgToast(R.string.string_input_phone_number);
            return false;
        }
        if (StringUtils.isNullOrBlank(etInputPassword.getText().toString())) {
            ToastUtil.showMsgToast(R.string.string_input_pass_word);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // callSet is created in initView, so the null check covers a fragment destroyed before
        // that ran. Cancelling each Call stops requests that are still pending once the fragment
        // is gone.
        if (callSet != null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
    }
}
