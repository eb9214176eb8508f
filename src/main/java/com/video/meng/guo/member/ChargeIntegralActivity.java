/*
 * Lets the user enter a whole-number amount, pick WeChat or Alipay, and start a recharge through
 * two chained presenter requests. Confirming a valid amount calls chargeBuy. Its success callback
 * reads an order code and calls chargeGoPay with the chosen payment string. That success callback
 * gets a pay URL, opens it and asks whether payment finished; answering yes posts two EventBus
 * events and closes the screen. Every network Call goes into callSet so onDestroy can cancel the
 * ones still pending.
 */
package com.video.meng.guo.member;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.alipay.AlipayManager;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.ChargeInfoBean;
import com.video.meng.guo.bean.ChargePayBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.dialog.ConfirmDialog;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.AppUtils;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值
 */
public class ChargeIntegralActivity extends BaseActivity implements IVIPContact.PayView {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvPayIcon)
    TextView tvPayIcon;
    @BindView(R.id.ivPayIcon)
    ImageView ivPayIcon;


    @BindView(R.id.tv_charge_money)
    EditText tvChargeMoney;
    @BindView(R.id.tv_now_charge)
    TextView tvNowCharge;

    // 充值方式
    @BindView(R.id.vChargeType)
    View vChargeType;
    @BindView(R.id.btnCloseDialog)
    View btnCloseDialog;
    @BindView(R.id.btnConfirm)
    View btnConfirm;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.imv_ali_choose)
    ImageView imvAliChoose;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.imv_wx_choose)
    ImageView imvWxChoose;

    /**
     * Holds the last amount parsed from the input; it keeps its previous value when the text is
     * empty or not a number.
     */
    private int payMoney = 0;
    private int payType = 1;    //支付类型 1 微信，0 支付宝
    public final static String PAY_MONEY = "payMoney";

    // 充值方式
    private String payment = "weixin";


    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ChargeIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getView() {
        return R.layout.activity_charge_integral;
    }

    @Override
    public void initView() {
        tvTitle.setText("充值");

        // callSet is created only here, so gotoCreateOrder and the order callback rely on initView
        // having run first.
        callSet = new HashSet<>();

        tvChargeMoney.setText(String.valueOf(payMoney));
        tvChargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit first resets the button to its inactive background and switches it to
                // the active one only when the text parses to a positive int. For example, "50"
                // gives payMoney 50 and the active look. Text that is not an int, or is too large
                // for one, throws; the exception is swallowed and the inactive look stays.
                tvNowCharge.setBackgroundResource(R.drawable.shape_bg_gradient_recharge);

                try {
                    String chargeStr = tvChargeMoney.getText().toString();
                    if (!TextUtils.isEmpty(chargeStr)) {
                        payMoney = Integer.parseInt(chargeStr);
                        if (payMoney > 0) {
                            tvNowCharge.setBackgroundResource(R.drawable.shape_bg_gradient_recharge_confirm);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Shared presenter instance; it reports both request results back through the PayView
        // callbacks below.
        return VIPMemberPresenter.getInstance();
    }

    @Override
    public void getDataFailCallBack(String msg) {
        ToastUtil.showMsgToast("获取支付信息失败，请重试");
    }

    @Override
    public void getDataSuccessCallBack(String data) {
        // A null body parses to null and a missing data object is skipped, both without a message;
        // only a blank order code shows one.
        ChargeInfoBean infoBean = new Gson().fromJson(data, ChargeInfoBean.class);
        if (infoBean != null && infoBean.getData() != null) {
            orderCode = infoBean.getData().getOrder_code();
            if (StringUtils.isNullOrBlank(orderCode)) {
                ToastUtil.showMsgToast("获取支付信息失败，请退出重试");
                return;
            }

            ToastUtil.showMsgToast("正在支付中...");
            if (iPresenter instanceof VIPMemberPresenter) {
                String token = UserInfoManager.getInstance(this).getToken();
                // Second request: the order code and the chosen payment string ask for payment
                // parameters, answered in getPayParaSuccessCallBack or getPayParaFailCallBack.
                Call call = ((VIPMemberPresenter) iPresenter).chargeGoPay(this, token, orderCode, payment);
                callSet.add(call);
            }
        }
    }

    @Override
    public void getPayParaFailCallBack(String msg) {
        ToastUtil.showMsgToast("获取支付参数失败，请重试");
    }

    @Override
    public void getPayParaSuccessCallBack(String data) {
        ChargePayBean infoBean = new Gson().fromJson(data, ChargePayBean.class);

        if (infoBean != null && infoBean.getData() != null) {
            final String url = infoBean.getData().getPay_url();
            Log.e("支付url", "支付url = " + url);

            // View work is posted to the main thread, so it happens there whichever thread
            // delivers this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vChargeType.setVisibility(View.GONE);
                    CommonUtil.toWebViewPay(ChargeIntegralActivity.this, "支付", url);

                    // Completion is decided by the user's answer. "是" runs paySuccess and
                    // dismisses the dialog; "否" does nothing in this listener.
                    ConfirmDialog confirmDialog = new ConfirmDialog(ChargeIntegralActivity.this, "支付", "是否已完成付款？", "是", "否");
                    confirmDialog.show();
                    confirmDialog.setEnterClickListener(new ConfirmDialog.EnterClickListener() {
                        @Override
                        public void onEnterClick() {
                            paySuccess();
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            });
        }
    }

    /**
     * Pays with an order string through AlipayManager after checking that the Alipay app is
     * installed; only a successful result leads to paySuccess.
     */
    private void payByAli(String orderInfo) {
        if (!AppUtils.isAliPayAvailable(this)) {
            ToastUtil.showMsgToast("您未安装支付宝，无法支付");
            return;
        }

        AlipayManager alipayManager = new AlipayManager(this);
        alipayManager.aliPay(orderInfo, success -> {
            if (success) {
                paySuccess();
            }
        });
    }

    private void paySuccess() {
        // Events with codes 3 and 4 are posted on the default bus before finish, so subscribers
        // are notified while this screen is still open.
        EventBus.getDefault().post(new EventObject(3, null));
        EventBus.getDefault().post(new EventObject(4, null));
        finish();
    }

    @OnClick({R.id.imv_back, R.id.tv_now_charge, R.id.ll_wx_pay, R.id.ll_ali_pay, R.id.btnCloseDialog, R.id.btnPayType, R.id.btnConfirm})
    public void onViewClicked(View v) {
        // Read up front for every click, though only the two confirm buttons use it.
        String chargeStr = tvChargeMoney.getText().toString();

        switch (v.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_now_charge:

                // Same check as btnConfirm: empty text, a value of 0 or less, or text that is not
                // an int shows the prompt and returns before any request is sent.
                try {
                    if (TextUtils.isEmpty(chargeStr)) {
                        ToastUtil.showMsgToast("请输入金额");
                        return;
                    }
                    payMoney = Integer.parseInt(chargeStr);
                    if (payMoney <= 0) {
                        ToastUtil.showMsgToast("请输入金额");
                        return;
                    }
                    tvNowCharge.setBackgroundResource(R.drawable.shape_bg_gradient_recharge_confirm);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMsgToast("请输入金额");
                    return;
                }
                gotoCreateOrder();
                break;

            // Opens the payment-type panel that btnCloseDialog and btnConfirm hide again.
            case R.id.btnPayType:
                vChargeType.setVisibility(View.VISIBLE);
                break;

            case R.id.btnCloseDialog:
                vChargeType.setVisibility(View.GONE);
                break;

            case R.id.btnConfirm:

                try {
                    if (TextUtils.isEmpty(chargeStr)) {
                        ToastUtil.showMsgToast("请输入金额");
                        return;
                    }
                    payMoney = Integer.parseInt(chargeStr);
                    if (payMoney <= 0) {
                        ToastUtil.showMsgToast("请输入金额");
                        return;
                    }
                    tvNowCharge.setBackgroundResource(R.drawable.shape_bg_gradient_recharge_confirm);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMsgToast("请输入金额");
                    return;
                }
                gotoCreateOrder();
                // The panel is hidden only after the order request has been sent; an invalid
                // amount returns earlier and leaves it open.
                vChargeType.setVisibility(View.GONE);
                break;

            case R.id.ll_ali_pay:
                // payType, payment, the check icons and the summary icon and label change
                // together, keeping the visible choice and the value sent in step.
                payType = 0;
                payment = "alipay";
                imvAliChoose.setImageResource(R.mipmap.icon_checked2);
                imvWxChoose.setImageResource(R.mipmap.icon_unchecked2);

                ivPayIcon.setImageResource(R.mipmap.icon_ali_pay2);
                tvPayIcon.setText("支付宝支付");
                break;
            case R.id.ll_wx_pay:
                payType = 1;
                payment = "weixin";
                imvAliChoose.setImageResource(R.mipmap.icon_unchecked2);
                imvWxChoose.setImageResource(R.mipmap.icon_checked2);

                ivPayIcon.setImageResource(R.mipmap.icon_wx_pay2);
                tvPayIcon.setText("微信支付");
                break;
        }
    }

    /**
     * Field initialisers run at construction, before initView, so orderCode starts as an empty
     * string and callSet as null.
     */
    private String orderCode = "";
    private Set<Call> callSet;

    private void gotoCreateOrder() {
        if (iPresenter instanceof VIPMemberPresenter) {
            String token = UserInfoManager.getInstance(this).getToken();
            // First request: the amount goes as a decimal string, for example 50 becomes "50", and
            // the reply arrives in getDataSuccessCallBack or getDataFailCallBack.
            Call call = ((VIPMemberPresenter) iPresenter).chargeBuy(this, token, "" + payMoney);
            callSet.add(call);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // callSet is null if initView never ran; otherwise each tracked Call is cancelled so
        // requests still in flight stop, and the set is emptied.
        if (callSet != null) {
            for (Call call : callSet) {
                if (call != null) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
    }
}
