/*
 * Shows the daily sign-in screen inside a tab. initView, and every later showing of the tab, calls
 * getSignInfo, whose response fills the banner, the user card, the score counters and a
 * seven-column grid of days. Tapping a day branches on that day's signin_status, and status 0
 * calls toSign. The SignDialog that toSign shows calls getSignInfo again when dismissed, so the
 * grid picks up the claim. onViewClicked routes the score, name and VIP views to the points list,
 * the login page or the membership screen, and the membership screen needs a login first.
 */
package com.video.meng.guo.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.ImageAdapter;
import com.video.meng.guo.adapter.SignGridAdapter;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.SignBean;
import com.video.meng.guo.bean.ToSignBean;
import com.video.meng.guo.dialog.SignDialog;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.VIPMemberActivity;
import com.video.meng.guo.sign.PointListActvity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * 任务 tab: the daily sign-in page of sign/SignActivity as a fragment (banner, user info, 7-day
 * grid; a claimable day signs in and shows SignDialog, then reloads).
 */
public class TabSignFragment extends BaseFragment {
    ImageView mImvBack;
    ImageView mIvSignHead;
    TextView mTvSignUserName;
    TextView mTvSignDueTime;
    TextView mTvSignToVip;
    RelativeLayout mMyInfo;
    RecyclerView mRecyclerSign;
    TextView mTvSignTodayMoney;
    TextView mTvSignTodayNo;
    TextView mTvSignAll;
    Banner mBanner;

    /**
     * Set in initView so that onHiddenChanged does not start a load before initView has run.
     */
    private boolean isCreateView = false;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls OkHttpTask directly.
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tab_sign;
    }

    @Override
    protected void initView() {
        isCreateView = true;
        // A tab has nowhere to go back to.
        mImvBack.setVisibility(View.GONE);
        getSignInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the tab is shown again, so points and day states are current after the
        // user comes back to the tab.
        if (!hidden && isCreateView) {
            getSignInfo();
        }
    }

    /**
     * 获取签到列表
     */
    private void getSignInfo() {
        // Sends the stored token. Each result rebuilds the whole screen, including a new grid
        // adapter and layout manager.
        OkHttpTask.getSignInfo(getContext(), UserInfoManager.getInstance(getContext()).getToken(), new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                LogUtil.log_e("签到信息：" + result);
                // Gson returns null for an empty body, and then nothing is shown or toasted.
                final SignBean signBean = new Gson().fromJson(result, SignBean.class);
                if (signBean != null) {
                    // Code 1 is success; any other code shows the server's msg as a toast.
                    if (signBean.getCode() == 1) {
                        // Tying the banner to this fragment's lifecycle lets it follow the
                        // fragment's start and stop.
                        mBanner.addBannerLifecycleObserver(TabSignFragment.this)
                                .setAdapter(new ImageAdapter(getContext(), signBean.getVod_slider()))
                                .setIndicator(new CircleIndicator(getContext()));
                        // The launcher icon shows while loading and on failure, and CircleCrop
                        // makes the avatar round.
                        Glide.with(TabSignFragment.this).load(signBean.getUinfo().getAvater()).placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).fitCenter().dontAnimate().transform(new CircleCrop()).into(mIvSignHead);
                        mTvSignUserName.setText(signBean.getUinfo().getUser_name());
                        mTvSignDueTime.setText(signBean.getUinfo().getLimit_time());
                        mTvSignTodayMoney.setText(signBean.getUinfo().getToday_score() + "");//今天可以签到的积分
                        mTvSignTodayNo.setText(signBean.getUinfo().getToday_score_more() + "");
                        mTvSignAll.setText(signBean.getUinfo().getScore() + "");//累计积分

                        //7日的签到信息
                        SignGridAdapter signGridAdapter = new SignGridAdapter(R.layout.item_sign, signBean.getData());
                        // Seven columns, so seven day entries fill exactly one row.
                        mRecyclerSign.setLayoutManager(new GridLayoutManager(getContext(), 7));
                        mRecyclerSign.setAdapter(signGridAdapter);
                        //签到按钮的点击事件
                        signGridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            // The lambda reads from the captured signBean, so position indexes the
                            // same list the adapter was built from. Statuses other than 0 only
                            // toast.
                            if (signBean.getData().get(position).getSignin_status() == 0) {//立即领取
                                toSign();
                            } else if (signBean.getData().get(position).getSignin_status() == 1) {//已领取
                                ToastUtil.showMsgToast("已经领取了哦");
                            } else {//暂不支持
                                ToastUtil.showMsgToast("暂不支持签到");
                            }
                        });
                    } else {
                        ToastUtil.showMsgToast(signBean.getMsg());
                    }
                }
            }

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
        // Claims today's points and changes no local state; the reload after the dialog shows the
        // new status.
        OkHttpTask.toSign(getContext(), UserInfoManager.getInstance(getContext()).getToken(), new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                LogUtil.log_e("今日签到：" + result);
                ToSignBean bean = new Gson().fromJson(result, ToSignBean.class);
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        // Day and point numbers are turned into strings for the dialog, and
                        // is_done is passed as it is.
                        SignDialog signDialog = new SignDialog(getContext(), bean.getData().getIs_done(), "签到成功",
                                bean.getData().getDay() + "", bean.getData().getPoint() + "", bean.getData().getNext_point() + "");
                        signDialog.showDialog();
                        // Dismissing the dialog reloads the page, so the claimed day and the new
                        // totals appear.
                        signDialog.setDisMissListener(() -> getSignInfo());
                    } else {
                        ToastUtil.showMsgToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast(errorMsg);
            }
        });
    }

    /**
     * Click router for the header views; each case is a view id from the layout.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The points list opens without a login check.
            case R.id.tv_sign_score://积分
                startToActivity(getActivity(), PointListActvity.class);
                break;
            case R.id.tv_sign_user_name:
                // Tapping the name does something only when logged out: it opens the login page.
                if (!CommonUtil.isLogin(getContext())) {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            // The due-time text and the VIP button both open membership, or the login page first
            // when logged out.
            case R.id.tv_sign_due_time:
            case R.id.tv_sign_to_vip://升级会员
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), VIPMemberActivity.class);
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
        }
    }
}
