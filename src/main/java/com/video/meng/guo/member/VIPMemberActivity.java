/*
 * Shows the member's VIP status, points and VIP price options, and lets them trade points for VIP
 * time, redeem or buy an activation card, or open the points screens. On creation it asks the
 * presenter for VIP info. The presenter answers through the VIPView callbacks with raw JSON, which
 * each callback parses with Gson. Every request's Call is kept in a set so onDestroy can cancel
 * it. After a successful exchange or card redemption, an EventObject with what 4 is posted; this
 * activity receives it and asks for the info again, so the shown points and VIP time are
 * refreshed.
 */
package com.video.meng.guo.member;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.CardPathPayBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.bean.VIPInfoBean;
import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.DateUtil;
import com.video.meng.guo.utils.GlideUtil;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPMemberActivity extends BaseActivity implements IVIPContact.VIPView{

    /**** 界面控件 ****/
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_start_time)
    TextView tvVipStartTime;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.tv_integral_withdraw)
    TextView tvIntegralWithdraw;
    @BindView(R.id.tv_get_integral)
    TextView tvGetIntegral;
    @BindView(R.id.price_recycler_view)
    RecyclerView priceRecyclerView;
    @BindView(R.id.tv_charge_integral)
    TextView tvRechargeIntegral;
    @BindView(R.id.tv_now_exchange)
    TextView tvNowExchange;
    @BindView(R.id.et_recharge_card_number)
    EditText etRechargeCardNumber;
    @BindView(R.id.et_recharge_card_psd)
    EditText etRechargeCardPsd;
    @BindView(R.id.ll_recharge_psd)
    LinearLayout llRechargePsd;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_buy_recharge_card)
    TextView tvBuyRechargeCard;
    /**** 其它相关 ****/
    private VIPPriceAdapter vipPriceAdapter;  //VIP价格列表
    /**
     * Set from the selected price item; the exchange button reads inputScore, not this field.
     */
    private int vipNeedIntegral = 0;  //兑换vip所需积分
    /**
     * Id of the selected price item, sent as the duration key when upgrading; an empty value means
     * nothing is chosen yet.
     */
    private String vipDuration = "";  //所选vip时长
    private String userName = "";  //用户名称
    /**
     * Points from the last VIP info response; it stays 0 until that response arrives, so an early
     * exchange is refused.
     */
    private int myScore;  //我的积分
    private int inputScore;  //所选时长所需积分
    private int totalIntegral = 0; //总积分
    /**
     * Keeps every Call started here so onDestroy can cancel them; entries are only removed there.
     */
    private Set<Call> callSet;  //请求集合
    /**
     * EventBus registration and the call set must be ready before initData runs, because initData
     * adds its Call to the set.
     */
    @Override
    public void initView() {
        tvTitle.setText(R.string.string_vip_member);
        setStatusBarColor(this, R.color.color_shape_bg_purple5);
        EventBus.getDefault().register(this);
        callSet = new HashSet<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal price list turns off nested scrolling so it does not take part in the
        // parent's scrolling.
        priceRecyclerView.setNestedScrollingEnabled(false);
        priceRecyclerView.setLayoutManager(manager);
        vipPriceAdapter = new VIPPriceAdapter(this);
        priceRecyclerView.setAdapter(vipPriceAdapter);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // The request is skipped if the presenter is of another type, so no Call is added in that
        // case.
        if (iPresenter instanceof VIPMemberPresenter){
            String token = UserInfoManager.getInstance(this).getToken();
            Call vipInfo = ((VIPMemberPresenter) iPresenter).getVIPInfo(this, token);
            callSet.add(vipInfo);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return VIPMemberPresenter.getInstance();
    }
    @Override
    public void initListener() {
        // A tap copies the item's price and id into the exchange state, then marks position i as
        // selected in the adapter.
        vipPriceAdapter.setOnItemClickListener((bean, i) -> {
            vipNeedIntegral = bean.getPrice();
            inputScore = bean.getPrice();
            vipDuration = bean.getId();
            if (vipDuration != null){
                switch (vipDuration){
                    case "month1":{
                        break;
                    }
                    case "month3":{
                        break;
                    }
                    case "month6":{
                        break;
                    }
                    case "firstmonth":{
                        break;
                    }
                    case "day7":{
                        break;
                    }
                    case "month12":{
                        break;
                    }
                }
            }
            vipPriceAdapter.setCurrentPosition(i);
        });
    }

    /**
     * Called on the main thread, so initData may start its request and the callback may touch
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(EventObject object){
        // Only what 4 is handled; it reloads VIP info and is posted by the two success callbacks
        // below.
        switch (object.what){
            case 4:{  //刷新VIP信息
                initData();
                break;
            }
        }
    }

    @OnClick({R.id.imv_back, R.id.tv_now_exchange, R.id.tv_charge_integral,
            R.id.tv_recharge, R.id.tv_buy_recharge_card, R.id.tv_integral_withdraw, R.id.tv_get_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:{
                finish();
                break;
            }
            case R.id.tv_now_exchange:{  //立即兑换
                // Exchange checks run in order: a duration must be picked, then points must cover
                // its price. For example, myScore 100 and inputScore 300 shows a toast and sends
                // no request.
                if (TextUtils.isEmpty(vipDuration)){
                    ToastUtil.showMsgToast("请选择需要兑换的时长");
                    return;
                }
                if (myScore < inputScore){
                    Log.e("积分调试", "myScore = "+ myScore +"， inputScore = "+ inputScore);
                   ToastUtil.showMsgToast("您的积分不足");
                    return;
                }
                String token = UserInfoManager.getInstance(this).getToken();
                if (iPresenter instanceof VIPMemberPresenter){
                    Call call = ((VIPMemberPresenter) iPresenter).UpgradeVipDuration(this, token, vipDuration);
                    callSet.add(call);
                }
                break;
            }
            case R.id.tv_charge_integral:{  //充值积分
                ChargeIntegralActivity.newInstance(this);
                break;
            }
            case R.id.tv_recharge:{  //激活码充值
                // The card number is sent as typed; only the password box is checked by
                // checkInput.
                if (checkInput()){
                    if (iPresenter instanceof VIPMemberPresenter){
                        String token = UserInfoManager.getInstance(this).getToken();
                        Call call = ((VIPMemberPresenter) iPresenter).chargeCard(this, token, etRechargeCardNumber.getText().toString(), etRechargeCardPsd.getText().toString());
                        callSet.add(call);
                    }
                }
                break;
            }
            case R.id.tv_buy_recharge_card:{  //订购激活码
                if (iPresenter instanceof VIPMemberPresenter){
                    Call call = ((VIPMemberPresenter) iPresenter).chargeCardPathPay(this);
                    callSet.add(call);
                }
                break;
            }
            case R.id.tv_integral_withdraw:{  //积分提现
                // Passes the name and total points cached by the last setUserInfo call, so it gets
                // "" and 0 before the first response.
                IntegralWithdrawActivity.newInstance(this, userName, totalIntegral);
                break;
            }
            case R.id.tv_get_integral:{  //获取积分
                Intent intent = new Intent(this, MainActivity.class);
                // Opens MainActivity with tab index 2 through its CURRENT_TAB_INDEX extra.
                intent.putExtra(MainActivity.CURRENT_TAB_INDEX, 2);
                startActivity(intent);
                break;
            }
        }
    }
    @Override
    public void upgradeVipDurationFailCallBack(String tips) {
        ToastUtil.showMsgToast(tips);
    }
    @Override
    public void upgradeVipDurationSuccessCallBack(String tips) {
        LogUtil.log_e("兑换会员：" + tips);
        // The reply is parsed as a MsgBean; its message is always shown, and only code 1 triggers
        // a refresh of the VIP info.
        MsgBean result = new Gson().fromJson(tips, MsgBean.class);
        if (result != null){
            ToastUtil.showMsgToast(result.getMsg());
            if (result.getCode() == 1){
                EventBus.getDefault().post(new EventObject(4, null));
            }
        }
    }
    @Override
    public void cardPathPayFailCallBack(String tips) {
        ToastUtil.showMsgToast(tips);
    }
    @Override
    public void cardPathPaySuccessCallBack(String tips) {
        // The page is opened only when data.card.url is present and begins with "http"; in any
        // other case nothing happens.
        CardPathPayBean cardPathPayBean = new Gson().fromJson(tips, CardPathPayBean.class);
        if (cardPathPayBean != null && cardPathPayBean.getData() != null){
            CardPathPayBean.PathBean card = cardPathPayBean.getData().getCard();
            if (card != null){
                String url = card.getUrl();
                if (url != null){
                    if (url.startsWith("http")){
                        CommonUtil.toWebPage(this, url);
                    }
                }
            }
        }
    }
    @Override
    public void cardChargeFailCallBack(String tips) {
        ToastUtil.showMsgToast(tips);
    }
    @Override
    public void cardChargeSuccessCallBack(String tips) {
        MsgBean afterChargeCardBean = new Gson().fromJson(tips, MsgBean.class);
        if (afterChargeCardBean != null){
            ToastUtil.showMsgToast(afterChargeCardBean.getMsg());
            if (afterChargeCardBean.getCode() == 1){
                EventBus.getDefault().post(new EventObject(4, null));
            }
        }
    }

    @Override
    public void getDataFailCallBack(String tips) {
        // The server's tips text is not shown; a fixed retry message is used instead.
        ToastUtil.showMsgToast("获取数据失败，请重试");
    }

    @Override
    public void getDataSuccessCallBack(String tips) {
        LogUtil.log_e("充值信息：" + tips);
        // User info and the price list are applied separately, so a response with only one of them
        // still updates that part. An empty price list leaves the adapter's current items in
        // place.
        VIPInfoBean vipInfoBean = new Gson().fromJson(tips,VIPInfoBean.class);
        if (vipInfoBean != null){
            VIPInfoBean.PriceDataBean data = vipInfoBean.getData();
            if (data !=  null){
                VIPInfoBean.UserInfoBean userInfo = data.getUser_info();
                if (userInfo != null){
                    setUserInfo(userInfo);
                }
                if (data.getVip_price() != null && data.getVip_price().size() > 0){
                    vipPriceAdapter.setAllDataList(data.getVip_price());
                }
            }
        }else {
            ToastUtil.showMsgToast("获取数据失败，请重试");
        }
    }
    private void setUserInfo(VIPInfoBean.UserInfoBean userInfo){
        // Falls back to the name stored in UserInfoManager when the server name is null or blank.
        GlideUtil.setCircleImageViewAuto(userInfo.getAvater(), ivHead);  //设置头像
        userName = userInfo.getUser_name();  //用户名称
        if (StringUtils.isNullOrBlank(userName)){
            userName = UserInfoManager.getInstance(this).getUserName();
        }
        tvUserName.setText(userName);
        // A limit_time of 0 shows the not-opened text. Any other value is multiplied by 1000 to
        // turn seconds into milliseconds for DateUtil, so 60 becomes 60000.
        if (userInfo.getLimit_time() == 0L){  //判断是否是VIP
            tvVipStartTime.setVisibility(View.VISIBLE);
            tvVipStartTime.setText("未开通");
        }else {
            tvVipStartTime.setVisibility(View.VISIBLE);
            String signTime = DateUtil.getDateTo3String(userInfo.getLimit_time() * 1000L);
            tvVipStartTime.setText(String.format("VIP续费时间：%s", signTime));
        }
        // Both the exchange check and the withdraw screen read the score stored here.
        myScore = userInfo.getScore();
        totalIntegral = userInfo.getScore();
        tvMyIntegral.setText(String.format("我的积分：%s", userInfo.getScore()));  //设置积分
    }
    /**
     * 检测输入框
     * @return true：全部合法
     */
    private boolean checkInput(){
        // Returns false and shows a toast when the password is null or blank; otherwise true.
        String psd = etRechargeCardPsd.getText().toString();
        if (StringUtils.isNullOrBlank(psd)){
            ToastUtil.showMsgToast("请输入激活码");
            return false;
        }
        return true;
    }
    /**** 生命周期相关 ****/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each tracked Call is cancelled and the set cleared. The EventBus registration is then
        // dropped, so no pending request or refresh event keeps working for a destroyed screen.
        if (callSet != null){
            for (Call call : callSet) {
                if (call != null){
                    call.cancel();
                }
            }
            callSet.clear();
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public int getView() {
        return R.layout.activity_vip_member;
    }
}
