/*
 * Shows the daily sign-in screen. initView fetches the sign-in info with the user's token, and the
 * success callback fills the banner, avatar, name, due time, point counters and a seven-column
 * grid of sign-in days. Tapping a child view of a grid item whose status is 0 calls toSign, which
 * posts the sign-in and shows a SignDialog. Closing that dialog calls getSignInfo again, so the
 * grid and totals are fetched fresh. onViewClicked handles back, the points list and the VIP
 * upgrade, and sends logged-out users to the login page instead of the VIP page.
 */
package com.video.meng.guo.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.ImageAdapter;
import com.video.meng.guo.adapter.SignGridAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.SignBean;
import com.video.meng.guo.bean.ToSignBean;
import com.video.meng.guo.dialog.SignDialog;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.VIPMemberActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * @Description 签到页面
 */
public class SignActivity extends BaseActivity {


    @BindView(R.id.imv_back)
    ImageView mImvBack;
    @BindView(R.id.iv_sign_head)
    ImageView mIvSignHead;
    @BindView(R.id.tv_sign_user_name)
    TextView mTvSignUserName;
    @BindView(R.id.tv_sign_due_time)
    TextView mTvSignDueTime;
    @BindView(R.id.tv_sign_to_vip)
    TextView mTvSignToVip;
    @BindView(R.id.my_info)
    RelativeLayout mMyInfo;
    @BindView(R.id.recycler_sign)
    RecyclerView mRecyclerSign;
    @BindView(R.id.tv_sign_today_money)
    TextView mTvSignTodayMoney;
    @BindView(R.id.tv_sign_today_no)
    TextView mTvSignTodayNo;
    @BindView(R.id.tv_sign_all)
    TextView mTvSignAll;

    /**
     * Looked up by id in initView rather than bound, so the binding class never sets or clears it.
     */
    private Banner mBanner;
    /**
     * Seven columns to match the seven-day sign-in list; created once and set on the grid again on
     * every successful load.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * A new adapter replaces this one on every successful getSignInfo response.
     */
    private SignGridAdapter mSignGridAdapter;

    @Override
    public int getView() {
        return R.layout.activity_sign;
    }

    @Override
    public void initView() {
        mBanner = findViewById(R.id.banner_sign);
        // Created before getSignInfo so the response callback can attach it to the grid.
        gridLayoutManager = new GridLayoutManager(this, 7);

        getSignInfo();
    }

    /**
     * 获取签到列表
     */
    private void getSignInfo() {
        // The token is read from UserInfoManager at call time, and the raw response body arrives
        // as a String in ReqCallBack.
        OkHttpTask.getSignInfo(this, UserInfoManager.getInstance(this).getToken(), new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                LogUtil.log_e("签到信息：" + result);
                // Gson yields null for an empty body; in that case nothing is shown, not even a
                // toast.
                final SignBean signBean = new Gson().fromJson(result, SignBean.class);
                if (signBean != null) {
                    // Only code 1 counts as success; any other code shows the server's msg and
                    // leaves every view as it was.
                    if (signBean.getCode() == 1) {

                        // The banner gets a new ImageAdapter on each successful load, including
                        // the reload that follows closing the dialog.
                        mBanner.addBannerLifecycleObserver(SignActivity.this)//添加生命周期观察者
                                .setAdapter(new ImageAdapter(SignActivity.this, signBean.getVod_slider()))
                                .setIndicator(new CircleIndicator(SignActivity.this));//设置圆形指示器;

                        // The avatar is cropped to a circle, and the launcher icon shows while it
                        // loads and if loading fails.
                        Glide.with(SignActivity.this).load(signBean.getUinfo().getAvater()).placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).fitCenter().dontAnimate().transform(new CircleCrop()).into(mIvSignHead);
                        mTvSignUserName.setText(signBean.getUinfo().getUser_name());
                        mTvSignDueTime.setText(signBean.getUinfo().getLimit_time());
                        // Appending an empty string makes a String, so setText shows the value as
                        // text rather than taking a number as a resource id.
                        mTvSignTodayMoney.setText(signBean.getUinfo().getToday_score() + "");//今天可以签到的积分
                        mTvSignTodayNo.setText(signBean.getUinfo().getToday_score_more() + "");
                        mTvSignAll.setText(signBean.getUinfo().getScore() + "");//累计积分

                        //7日的签到信息
                        mSignGridAdapter = new SignGridAdapter(R.layout.item_sign, signBean.getData());
                        // The same GridLayoutManager instance is set again on each reload.
                        mRecyclerSign.setLayoutManager(gridLayoutManager);
                        mRecyclerSign.setAdapter(mSignGridAdapter);

                        //签到按钮的点击事件
                        mSignGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // signBean is the response captured when this grid was built, and
                                // position indexes the same list the adapter was given. Status 0
                                // means claimable and calls toSign, 1 means already claimed, and
                                // any other value is reported as unsupported.
                                if (signBean.getData().get(position).getSignin_status() == 0) {//立即领取
                                    toSign();
                                } else if (signBean.getData().get(position).getSignin_status() == 1) {//已领取
                                    ToastUtil.showMsgToast("已经领取了哦");
                                } else {//暂不支持
                                    ToastUtil.showMsgToast("暂不支持签到");
                                }
                            }
                        });
                    } else {
                        ToastUtil.showMsgToast(signBean.getMsg());
                    }
                }
            }

            // On failure the error is shown and the screen keeps whatever it last showed.
            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast(errorMsg);
            }
        });
    }

    /**
     * 点击“立即领取”签到
     */
    private void toSign() {
        // Posts today's sign-in. On code 1, a SignDialog receives is_done, the day count, the
        // points earned and the next day's points, with each number turned into a String.
        OkHttpTask.toSign(this, UserInfoManager.getInstance(this).getToken(), new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                LogUtil.log_e("今日签到：" + result);
                ToSignBean bean = new Gson().fromJson(result, ToSignBean.class);
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        final SignDialog signDialog = new SignDialog(
                                SignActivity.this,
                                bean.getData().getIs_done(),
                                "签到成功",
                                bean.getData().getDay() + "",
                                bean.getData().getPoint() + "",
                                bean.getData().getNext_point() + ""
                        );
                        signDialog.showDialog();
                        //设置回调
                        signDialog.setDisMissListener(new SignDialog.OnDisMissListener() {
                            @Override
                            public void onDismiss() {
                                getSignInfo();
                            }
                        });
                    } else {
                        // Any code other than 1 shows the server message and triggers no reload.
                        ToastUtil.showMsgToast(bean.getMsg());
                    }
                }

            }

            // When the sign-in request fails the error is shown and no reload happens.
            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast(errorMsg);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls OkHttpTask directly.
        return null;
    }


    /**
     * Receives clicks from the three views wired in SignActivity_ViewBinding; tv_sign_score has no
     * field and is bound only for this click.
     */
    @OnClick({R.id.imv_back, R.id.tv_sign_score, R.id.tv_sign_to_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_sign_score://积分
                startToActivity(this, PointListActvity.class);
                break;
            case R.id.tv_sign_to_vip://升级会员
                // Only the VIP page checks login; the points list opens whether or not the user is
                // logged in.
                if (CommonUtil.isLogin(this)) {
                    startToActivity(this, VIPMemberActivity.class);
                } else {
                    CommonUtil.toLoginPage(this);
                }
                break;
        }
    }
}
