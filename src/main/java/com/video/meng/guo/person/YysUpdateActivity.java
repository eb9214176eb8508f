/*
 * Shows the upgrade offer and sends the user either to recharge or to an upgrade request. On every
 * resume it reads two cached JSON strings: the user's score comes from one, and the upgrade price
 * and background image come from the other. It then sets the button label, loads the image with
 * Glide and installs the button's click handler. A click compares score with price: a score below
 * the price opens a recharge dialog, otherwise a confirm dialog whose action sends the upgrade
 * request. Each request Call is kept in callSet and cancelled in onDestroy.
 */
package com.video.meng.guo.person;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.BaseInfoBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MyInfoBean;
import com.video.meng.guo.dialog.UpgradeYysDialog;
import com.video.meng.guo.dialog.YysRechargeDialog;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.ChargeIntegralActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class YysUpdateActivity extends BaseActivity {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btnUpgrade)
    TextView btnUpgrade;
    @BindView(R.id.bgYys)
    ImageView bgYys;
    /**
     * Last score read from the cached user info; it stays 0.0 until a successful parse supplies
     * one, and keeps its old value when a later parse fails.
     */
    double score;
    double provider_point;
    String provider_bgimg;

    private Set<Call> callSet;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the network call goes straight through OkHttpTask.
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_yys_update;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; updateYysApi adds to it only after a click, which comes
        // later.
        callSet = new HashSet<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cached values each time this screen returns to the foreground.
        getYusInfo();
    }

    private void getYusInfo(){
        String userData = CommonUtil.getMyInfoData(this);
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so a missing cache skips this block; score
        // is set only when code is 1 and result is present.
        MyInfoBean myInfoBean = gson.fromJson(userData, MyInfoBean.class);
        if(myInfoBean != null && myInfoBean.getCode() == 1){
            if(myInfoBean.getResult() != null){
                score = myInfoBean.getResult().getScore();
            }
        }

        String baseInfoData = CommonUtil.getBaseInfoData(this);
        BaseInfoBean baseInfoBean = gson.fromJson(baseInfoData, BaseInfoBean.class);
        if(baseInfoBean != null && baseInfoBean.getCode() == 1 && baseInfoBean.getData() != null){
            BaseInfoBean.DataBean dataBean = baseInfoBean.getData();
            provider_bgimg = dataBean.getProvider_bgimg();
            provider_point = dataBean.getProvider_point();

            // The double is concatenated as is, so a price of 100 shows as "100.0".
            btnUpgrade.setText("仅需" + provider_point + "成为运营商");
            Glide.with(this).load(provider_bgimg).into(bgYys);
            // The handler is installed only when base info parsed with code 1; otherwise this pass
            // leaves the button's listener as it was. Each successful resume replaces the listener
            // with a new one.
            btnUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared at click time against the latest values read. A score of 50 with a
                    // price of 100 opens recharge, while a score of 100 with a price of 100 is not
                    // less and opens the upgrade dialog.
                    if(score < provider_point){
                        showRechargeDialog();
                    }else{
                        showUpdateYysDialog();
                    }
                }
            });
        }
    }

    @OnClick(R.id.imv_back)
    public void onViewClicked() {
        finish();
    }


    private void showRechargeDialog() {
        YysRechargeDialog rechargeDialog = new YysRechargeDialog(this);
        rechargeDialog.showDialog();
        rechargeDialog.setListener(new YysRechargeDialog.RechargeListener() {
            @Override
            public void recharge() {
                // Opens the recharge screen; the score is re-read from cache when this activity
                // resumes.
                ChargeIntegralActivity.newInstance(YysUpdateActivity.this);
            }
        });
    }

    private void showUpdateYysDialog() {
        UpgradeYysDialog updateYysDialog = new UpgradeYysDialog(this);
        updateYysDialog.showDialog();
        updateYysDialog.setListener(new UpgradeYysDialog.OnYysClickListener() {
            @Override
            public void updateYys() {
                updateYysApi();
            }
        });
    }

    private void updateYysApi(){
        String token = UserInfoManager.getInstance(this).getToken();
        Log.e("调试","upgradeYys request");
        // On success it posts an EventObject with code 4 for EventBus subscribers, returns
        // RESULT_OK to the caller and closes. On failure it only shows a toast with the error and
        // stays open.
        Call upgradeYys = OkHttpTask.upgradeYys(this, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("调试","upgradeYys result = " + result);
                EventBus.getDefault().post(new EventObject(4,null));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast("升级失败，errorMsg = " + errorMsg);
            }
        });
        // Recorded so onDestroy can cancel it if the screen closes first.
        callSet.add(upgradeYys);
    }


    /**
     * 取消请求
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callSet != null) {
            for (Call call : callSet) {
                // Cancels each request started here, then empties the set.
                call.cancel();
            }
            callSet.clear();
        }
    }
}
