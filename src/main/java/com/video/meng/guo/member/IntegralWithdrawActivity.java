/*
 * Runs the points withdrawal screen: it shows the point balance passed in by newInstance, lets the
 * user pick WeChat or Alipay and enter an amount, a real name and an account, then submits them
 * through VIPMemberPresenter.takeOutCash. The entered amount is in money units worth 100 points
 * each, so the checks and the local balance update multiply it by 100. When the reply has code 1,
 * it opens ApplyCashActivity, lowers the shown balance and posts event 4. Event 6 from the bus
 * closes the page. Pending calls are kept in callSet so onDestroy can cancel them, and onDestroy
 * also undoes the bus registration made in initView.
 */
package com.video.meng.guo.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：积分提现页面
 */

public class IntegralWithdrawActivity extends BaseActivity implements IVIPContact.CashView {

    /**
     * These fields are filled by IntegralWithdrawActivity_ViewBinding from the layout and are null
     * again after its unbind runs.
     */
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_integral)
    TextView tvTotalIntegral;
    @BindView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @BindView(R.id.imv_wx_choose)
    ImageView imvWxChoose;
    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    @BindView(R.id.imv_ali_choose)
    ImageView imvAliChoose;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.et_input_real_name)
    EditText etInputRealName;
    @BindView(R.id.et_input_account)
    EditText etInputAccount;
    @BindView(R.id.tv_confirm_withdraw)
    TextView tvConfirmWithdraw;
    /**
     * Each request started by the confirm button is added here so onDestroy can cancel any that
     * are still running; the set is created in initView.
     */
    private Set<Call> callSet;
    private int totalIntegral = 0;  //总积分
    /**
     * Holds the amount as typed, so one unit equals 100 points; for example 12 means 1200 points.
     */
    private int inputIntegral = 0;    //输入的需要提现的积分
    private int payeeWay = -1;     //提现方式，0--微信，1--支付宝
    /**
     * This label, not payeeWay, is what gets sent to the server and passed to ApplyCashActivity.
     * It is set together with payeeWay in onViewClicked and stays empty until a method is chosen.
     */
    private String payeeWayName="";
    /**
     * Starts the screen; initView reads the balance from the "integral" extra.
     */
    public static void newInstance(Context context, String userName, int integral) {
        Intent intent = new Intent(context, IntegralWithdrawActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("integral", integral);
        context.startActivity(intent);
    }

    @Override
    public int getView() {
        return R.layout.activity_integral_withdraw;
    }

    @Override
    public void initView() {
        tvTitle.setText("积分提现");
        callSet = new HashSet<>();
        EventBus.getDefault().register(this);
        getIntent().getStringExtra("userName");
        // A missing extra gives 0, and then every amount fails a check: 10 gives 1000 > 0, and 0
        // falls under the 1000-point minimum.
        totalIntegral = getIntent().getIntExtra("integral", 0);

        tvTotalIntegral.setText(String.valueOf(totalIntegral));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return VIPMemberPresenter.getInstance();
    }

    @Override
    public void cashFailCallBack(String result) {
        ToastUtil.showMsgToast(result);
    }

    /**
     * Only code 1 moves on; any other code just shows its message. A null parse result does
     * nothing. The account is read from the field at reply time, not taken from the submitted
     * request.
     */
    @Override
    public void cashSuccessCallBack(String result) {
        MsgBean bean = new Gson().fromJson(result, MsgBean.class);
        if (bean != null) {
            ToastUtil.showMsgToast(bean.getMsg());
            if (bean.getCode() == 1) {
                Intent intent = new Intent(this, ApplyCashActivity.class);
                String account = etInputAccount.getText().toString();
                intent.putExtra("inputIntegral", inputIntegral);
                intent.putExtra("payeeWayName", payeeWayName);
                intent.putExtra("cashAccount", account);
                startActivity(intent);
                // Example: balance 2500 and amount 15 deducts 1500 points, so 1000 is shown. The
                // shown balance is updated only locally.
                totalIntegral = totalIntegral - inputIntegral * 100;
                tvTotalIntegral.setText(String.valueOf(totalIntegral));
                //通知提现记录更新
                EventBus.getDefault().post(new EventObject(4, null));
            }
        }
    }

    /**
     * Delivered on the main thread, so finish() can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(EventObject eventObject) {
        if (eventObject.what == 6) {  //提现申请成功，关闭本页
            finish();
        }
    }

    @OnClick({R.id.imv_back, R.id.imv_wx_choose, R.id.imv_ali_choose, R.id.tv_confirm_withdraw, R.id.tv_wx_pay, R.id.tv_ali_pay})
    public void onViewClicked(View view) {
        // The icon and the text of each method share a case, and each case sets both icons so only
        // one appears checked.
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.imv_wx_choose:
            case R.id.tv_wx_pay:
                //选择微信提现
                payeeWay = 0;
                payeeWayName="微信";
                imvWxChoose.setImageResource(R.mipmap.icon_checked);
                imvAliChoose.setImageResource(R.mipmap.icon_unchecked);
                break;
            case R.id.imv_ali_choose:
            case R.id.tv_ali_pay:
                //选择支付宝提现
                payeeWay = 1;
                payeeWayName="支付宝";
                imvWxChoose.setImageResource(R.mipmap.icon_unchecked);
                imvAliChoose.setImageResource(R.mipmap.icon_checked);
                break;
            case R.id.tv_confirm_withdraw:
                //确定提现
                if (checkInput() && iPresenter instanceof VIPMemberPresenter) {
                    String token = UserInfoManager.getInstance(this).getToken();
                    Call call = ((VIPMemberPresenter) iPresenter).takeOutCash(this, token,
                            payeeWayName, etInputAccount.getText().toString(), etInputRealName.getText().toString(),
                            inputIntegral);
                    // Kept so onDestroy can cancel it if the page closes before the reply arrives.
                    callSet.add(call);
                }
                break;
        }
    }

    //校验输入是否合法
    private boolean checkInput() {
        String integralStr = etWithdrawMoney.getText().toString();
        if (StringUtils.isNullOrBlank(integralStr)) {
            ToastUtil.showMsgToast("请输入提现金额");
            return false;
        }
        if (!StringUtils.isNumeric(etWithdrawMoney.getText().toString())) {
            ToastUtil.showMsgToast("请输入正确的提现金额");
            return false;
        }
        // This is reached only after isNumeric has accepted the text.
        inputIntegral = Integer.valueOf(etWithdrawMoney.getText().toString());
        if (inputIntegral * 100 > totalIntegral) {
            ToastUtil.showMsgToast("提现金额超过可提现积分，请重新输入");
            return false;
        }
        if (inputIntegral * 100 < 1000) {
            ToastUtil.showMsgToast("单次提现最少1000积分");
            return false;
        }
        if (payeeWay == -1) {
            ToastUtil.showMsgToast("请选择提现方式");
            return false;
        }
        if (StringUtils.isNullOrBlank(etInputRealName.getText().toString())) {
            ToastUtil.showMsgToast("请输入您的真实姓名");
            return false;
        }
        if (StringUtils.isNullOrBlank(etInputAccount.getText().toString())) {
            ToastUtil.showMsgToast("请输入支付宝/微信账号");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束请求
        if (callSet != null) {
            for (Call call : callSet) {
                if (call != null) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
        // The check avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
