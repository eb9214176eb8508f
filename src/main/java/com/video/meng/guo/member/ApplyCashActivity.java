/*
 * Shows a read-only summary of a withdrawal request: the amount, that amount less 1, the payout
 * method and account, and three timestamps. initView fills every field from the launching Intent's
 * extras and the current time. Both header buttons only close the screen.
 */
package com.video.meng.guo.member;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.multi.image.utils.TimeUtils;

public class ApplyCashActivity extends BaseActivity {

    @BindView(R.id.imv_back)
    ImageView btnBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_right_btn)
    TextView btnRight;

    @BindView(R.id.tvTime1)
    TextView tvTime1;
    @BindView(R.id.tvTime2)
    TextView tvTime2;
    @BindView(R.id.tvTime3)
    TextView tvTime3;

    @BindView(R.id.tvCashMoney)
    TextView tvCashMoney;
    @BindView(R.id.tvUseMoney)
    TextView tvUseMoney;
    @BindView(R.id.tvCashType)
    TextView tvCashType;
    @BindView(R.id.tvCashUser)
    TextView tvCashUser;

    @Override
    public int getView() {
        return R.layout.activity_apply_cash;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        tvTitle.setText("提现详情");
        btnRight.setText("完成");
        btnRight.setVisibility(View.VISIBLE);

        long timeNow = System.currentTimeMillis();
        // Three days is 259,200,000 milliseconds, which fits in an int, so the product does not
        // overflow before it is added to the long.
        long time3 = timeNow + 3 * 24 * 60 * 60 * 1000;
        String timeNowStr = TimeUtils.timeFormat(timeNow, "MM-dd HH:mm");
        String time3Str = TimeUtils.timeFormat(time3, "MM-dd HH:mm");
        // The first two time fields get the same current time and the third the time three days
        // later, all formatted as month-day hour:minute.
        tvTime1.setText(timeNowStr);
        tvTime2.setText(timeNowStr);
        tvTime3.setText(time3Str);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing inputIntegral extra gives 0, so the labels then read "0元" and "-1元".
            int cashMoney = intent.getIntExtra("inputIntegral", 0);
            String cashType = intent.getStringExtra("payeeWayName");
            String cashName = intent.getStringExtra("cashAccount");

            tvCashMoney.setText(cashMoney + "元");
            // This label is always one less than the requested amount: an input of 100 shows
            // "100元" above and "99元" here.
            tvUseMoney.setText((cashMoney - 1) + "元");
            tvCashType.setText(cashType);
            tvCashUser.setText(cashName);
        }
    }


    @OnClick({R.id.imv_back, R.id.tv_top_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
            case R.id.tv_top_right_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
