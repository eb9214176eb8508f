/*
 * Shows a recharge screen for an amount passed in the launching Intent, creates an order through
 * the presenter when the screen opens, then pays for that order with the chosen method. initView
 * reads the amount and calls initData, which requests the order. getDataSuccessCallBack stores the
 * returned orderCode, and the pay button refuses to go on until it is set. The button then asks
 * for payment parameters, and getPayParaSuccessCallBack passes them to Alipay. Every request Call
 * is kept in callSet so that onDestroy can cancel any still pending. payType and payment always
 * change together when a method row is tapped.
 */
package com.video.meng.guo.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.AppUtils;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值
 */
public class ChargeIntegralActivity_ extends BaseActivity implements IVIPContact.PayView{

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_charge_money)
    TextView tvChargeMoney;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.imv_ali_choose)
    ImageView imvAliChoose;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    @BindView(R.id.imv_wx_choose)
    ImageView imvWxChoose;
    @BindView(R.id.tv_now_charge)
    TextView tvNowCharge;

    /**
     * Holds each request this screen starts so onDestroy can cancel it; it is created in initView,
     * so it is null before that runs.
     */
    private Set<Call> callSet;
    /**
     * Amount to charge, read from the PAY_MONEY extra; it stays 0 when the extra is absent.
     */
    private int payMoney = 0;
    private int payType = 0;//0代表支付宝支付  1代表微信支付
    /**
     * Method name sent with chargeGoPay; it starts as "alipay" to match payType 0 and is set in
     * step with payType by onViewClicked.
     */
    private String payment = "alipay";
    /**
     * Stays empty until an order reply is parsed, and the pay button will not request parameters
     * while it is blank.
     */
    private String orderCode = "";//获取支付信息的时候  会返回用户的订单号


    public static final String PAY_MONEY = "payMoney";//支付金额

    /**
     * Puts the amount under PAY_MONEY so initView can read it back with the same key.
     */
    public static void newInstance(Context context,int payMoney){
        Intent intent = new Intent(context,ChargeIntegralActivity_.class);
        intent.putExtra(PAY_MONEY,payMoney);
        context.startActivity(intent);
    }



    @Override
    public int getView() {
        return R.layout.activity_charge_integral;
    }

    @Override
    public void initView() {
        tvTitle.setText("充值");
        // Must exist before initData runs, because initData adds its Call to it.
        callSet = new HashSet<>();
        if (getIntent() != null){
            payMoney = getIntent().getIntExtra(PAY_MONEY,0);
        }
        tvChargeMoney.setText(String.valueOf(payMoney));
        // Runs after payMoney is read, so the order is created for the intended amount.
        initData();
    }



    /**
     * The amount goes as a decimal string, e.g. 100 becomes "100". If the presenter is not a
     * VIPMemberPresenter, no order is requested and orderCode stays empty.
     */
    private void initData() {
        if (iPresenter instanceof VIPMemberPresenter) {
            String userToken = UserInfoManager.getInstance(this).getToken();
            Call call = ((VIPMemberPresenter) iPresenter).chargeBuy(this, userToken,""+payMoney);
            callSet.add(call);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return VIPMemberPresenter.getInstance();
    }


    @Override
    public void getDataFailCallBack(String msg) {
        // A failed order request leaves orderCode empty, so a later pay tap shows the retry
        // message instead of paying.
        ToastUtil.showMsgToast("获取支付信息失败，请重试");
    }

    @Override
    public void getDataSuccessCallBack(String jsonStr) {
        Gson gson = new Gson();
        // If the reply or its data is null, orderCode keeps its old value.
        ChargeInfoBean bean = gson.fromJson(jsonStr,ChargeInfoBean.class);
        if (bean != null && bean.getData() != null){
            orderCode = bean.getData().getOrder_code();
        }
    }

    @Override
    public void getPayParaFailCallBack(String msg) {
        ToastUtil.showMsgToast("获取支付参数失败，请重试");
    }

    @Override
    public void getPayParaSuccessCallBack(String jsonStr) {
        Gson gson = new Gson();
        ChargePayBean payBean = gson.fromJson(jsonStr,ChargePayBean.class);
        // The payinfo string is passed to payByAli only when payType is 0.
        if (payBean != null && payBean.getData() != null){
            ChargePayBean.DataBean dataBean = payBean.getData();
            if (payType == 0){
                payByAli(dataBean.getPayinfo());
            }
        }
    }

    /**
     * Stops with a message when Alipay is not available, and calls paySuccess only when the result
     * listener reports success; any other result does nothing.
     */
    private void payByAli(String payInfo){
        boolean isSupport = AppUtils.isAliPayAvailable(this);
        if (!isSupport){
            ToastUtil.showMsgToast("您未安装支付宝，无法支付");
            return;
        }
        AlipayManager alipayManager = new AlipayManager(this);
        alipayManager.aliPay(payInfo, new AlipayManager.AliPayResultListener() {
            @Override
            public void payResultCallback(boolean isSuccess) {
                if (isSuccess) {
                    paySuccess();
                }
            }
        });
    }

    private void paySuccess(){
        ToastUtil.showMsgToast("支付成功");
        // Posts events with codes 3 and 4 and no payload for subscribers elsewhere, then closes
        // the screen.
        EventBus.getDefault().post(new EventObject(3, null));
        EventBus.getDefault().post(new EventObject(4, null));
        finish();
    }



    /**
     * Row taps set payType, payment and the two check icons together. The pay button needs
     * orderCode, then requests payment parameters for that order and method.
     */
    @OnClick({R.id.imv_back, R.id.ll_ali_pay, R.id.ll_wx_pay, R.id.tv_now_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.ll_ali_pay:
                payType = 0;
                payment = "alipay";
                imvAliChoose.setImageResource(R.mipmap.icon_checked2);
                imvWxChoose.setImageResource(R.mipmap.icon_unchecked2);
                break;
            case R.id.ll_wx_pay:
                payType = 1;
                payment = "weixin";
                imvAliChoose.setImageResource(R.mipmap.icon_unchecked2);
                imvWxChoose.setImageResource(R.mipmap.icon_checked2);
                break;
            case R.id.tv_now_charge:
                //进行支付参数获取
                if (StringUtils.isNullOrBlank(orderCode)){
                    ToastUtil.showMsgToast("获取支付信息失败，请退出重试");
                    return;
                }
                ToastUtil.showMsgToast("正在支付中...");
                if (iPresenter instanceof VIPMemberPresenter) {
                    String userToken = UserInfoManager.getInstance(this).getToken();
                    // Passes this screen as the view, along with the token, order code and method
                    // name.
                    Call call = ((VIPMemberPresenter) iPresenter).chargeGoPay(this, userToken,orderCode,payment);
                    callSet.add(call);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // callSet is only created in initView, so it can still be null here.
        if (callSet != null) {
            for (Call call:callSet){
                if (call != null)
                    call.cancel();
            }
            // Clearing drops references to the cancelled calls.
            callSet.clear();
        }
    }
}
