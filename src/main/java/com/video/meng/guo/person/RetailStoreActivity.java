/*
 * Shows a three-tab list of users grouped by grade, a score summary and a withdraw entry. Setup
 * paints tab 1, then requests group 1's list and the score log. Each network Call goes into
 * callSet so that onDestroy can cancel every request still pending. A list reply reaches
 * GradeUserAdapter only when it has code 1 and its group still equals curGroup. The withdraw
 * button goes through RetaillStorePresenter, whose reply comes back through getDataSuccessCallBack
 * or getDataFailCallBack; a reply with a parsed user_info opens IntegralWithdrawActivity with that
 * user's name and score.
 */
package com.video.meng.guo.person;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.GradeUserAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.GradeLogRsp;
import com.video.meng.guo.bean.GradeUserRsp;
import com.video.meng.guo.bean.VIPInfoBean;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.IntegralWithdrawActivity;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * Implements the RetailView callbacks so that the presenter can hand back the result of the VIP
 * info request.
 */
public class RetailStoreActivity extends BaseActivity implements IRetailContact.RetailView {


    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnOneUser)
    View btnOneUser;
    @BindView(R.id.btnTwoUser)
    View btnTwoUser;
    @BindView(R.id.btnThreeUser)
    View btnThreeUser;
    @BindView(R.id.tvOneUser)
    TextView tvOneUser;
    @BindView(R.id.tvTwoUser)
    TextView tvTwoUser;
    @BindView(R.id.tvThreeUser)
    TextView tvThreeUser;
    @BindView(R.id.lineOneUser)
    View lineOneUser;
    @BindView(R.id.lineTwoUser)
    View lineTwoUser;
    @BindView(R.id.lineThreeUser)
    View lineThreeUser;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvScoreToday)
    TextView tvScoreToday;
    @BindView(R.id.tvScoreYesterday)
    TextView tvScoreYesterday;
    @BindView(R.id.tvScoreLastmonth)
    TextView tvScoreLastmonth;


    /**
     * Holds every Call started by this screen until onDestroy cancels and clears them. It is
     * created in initView, so it is null before that, and onDestroy checks for this.
     */
    private Set<Call> callSet;
    /**
     * Shows the list of the selected group, replaced by setCardList on each reply that still
     * matches curGroup.
     */
    private GradeUserAdapter userAdapter;
    /**
     * Group of the latest list request; replies for any other group are dropped.
     */
    private int curGroup;
    private GradeUserRsp.GradeUserPage.GradeUser curCardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected BasePresenter createPresenter() {
        // getInstance builds a new presenter, so each activity gets its own.
        return RetaillStorePresenter.getInstance();
    }

    @Override
    public int getView() {
        return R.layout.activity_retail_store;
    }

    @Override
    public void initView() {
        // Must exist before the requests below are started, since each of them adds its Call here.
        callSet = new HashSet<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        userAdapter = new GradeUserAdapter(this);
        recyclerView.setAdapter(userAdapter);

        userAdapter.setItemClick(new GradeUserAdapter.OnItemClick() {
            @Override
            public void onItemClick(GradeUserRsp.GradeUserPage.GradeUser grade) {

            }
        });

        // Tab 1 is the default: it is painted first, then its list and the score summary are
        // requested, and the two requests run independently.
        selectUserGrade(1);
        getGradeUsersLists(1);
        getGradeUsersLog();
    }

    /**
     * Fetches the score summary. Only a reply with code 1 and non-null data reaches
     * refreshGradeInfo; an empty body is ignored without a toast.
     */
    private void getGradeUsersLog() {
        String token = UserInfoManager.getInstance(this).getToken();
        Log.e("调试", "getGradeUsersLog");
        Call call = OkHttpTask.getGradeUsersLog(this, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("调试", "getGradeUsersLog result = " + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    GradeLogRsp rsp = gson.fromJson(result, GradeLogRsp.class);
                    if (rsp != null && rsp.getCode() == 1 && rsp.getData() != null) {
                        GradeLogRsp.GradeLogData data = rsp.getData();
                        if (data != null) {
                            GradeLogRsp.GradeLogData.GradeInfo uinfo = data.getUinfo();
                            refreshGradeInfo(uinfo);
                        }
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failed request shows a toast with the error message and leaves the four score
                // fields unchanged.
                ToastUtil.showMsgToast("获取失败，errorMsg = " + errorMsg);
            }
        });
        callSet.add(call);
    }

    /**
     * A null uinfo leaves the fields as they were. Concatenation turns each score into its text
     * form, so a score of 12 shows as 12.
     */
    private void refreshGradeInfo(GradeLogRsp.GradeLogData.GradeInfo uinfo) {
        if (uinfo != null) {
            tvScore.setText(uinfo.getScore() + "");
            tvScoreToday.setText(uinfo.getScore_today() + "");
            tvScoreYesterday.setText(uinfo.getScore_yesterday() + "");
            tvScoreLastmonth.setText(uinfo.getScore_lastmonth() + "");
        }
    }

    /**
     * btnTixian has no field of its own; it is bound only so that this handler receives its
     * clicks.
     */
    @OnClick({R.id.imv_back, R.id.btnOneUser,R.id.btnTixian, R.id.btnTwoUser, R.id.btnThreeUser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            // Each tab click repaints the tabs first and then requests that group. Replies for a
            // group other than the latest requested one are dropped.
            case R.id.btnOneUser:
                selectUserGrade(1);
                getGradeUsersLists(1);
                break;
            case R.id.btnTwoUser:
                selectUserGrade(2);
                getGradeUsersLists(2);
                break;
            case R.id.btnThreeUser:
                selectUserGrade(3);
                getGradeUsersLists(3);
                break;
            case R.id.btnTixian:
                startVipAct();
                break;
        }
    }

    /**
     * Only starts the VIP info request; the next screen opens later from getDataSuccessCallBack.
     * If the presenter is not a RetaillStorePresenter, nothing happens.
     */
    private void startVipAct() {


        if (iPresenter instanceof RetaillStorePresenter) {
            String token = UserInfoManager.getInstance(this).getToken();
            Call call = ((RetaillStorePresenter) iPresenter).getVIPInfo(this, token);
            callSet.add(call);
        }

    }

    @Override
    public void getDataSuccessCallBack(String data) {
        LogUtil.log_e("充值信息：" + data);
        Gson gson = new Gson();
        VIPInfoBean bean = gson.fromJson(data, VIPInfoBean.class);
        if (bean != null){
            VIPInfoBean.PriceDataBean dataBean = bean.getData();
            if(dataBean!=null){
                VIPInfoBean.UserInfoBean user_info = dataBean.getUser_info();
                if(user_info!=null){
                    IntegralWithdrawActivity.newInstance(this,user_info.getUser_name(),user_info.getScore());
                }
            }
        }else {
            ToastUtil.showMsgToast("获取数据失败，请重试");
        }
    }

    @Override
    public void getDataFailCallBack(String errMsg) {
        ToastUtil.showMsgToast("获取数据失败，请重试");
    }

    /**
     * Resets all three tabs to grey text with no underline, then highlights one. A grade outside 1
     * to 3 leaves all three grey.
     */
    private void selectUserGrade(int grade) {
        tvOneUser.setTextColor(Color.parseColor("#9D9D9D"));
        tvTwoUser.setTextColor(Color.parseColor("#9D9D9D"));
        tvThreeUser.setTextColor(Color.parseColor("#9D9D9D"));

        lineOneUser.setVisibility(View.GONE);
        lineTwoUser.setVisibility(View.GONE);
        lineThreeUser.setVisibility(View.GONE);

        switch (grade) {
            case 1:
                tvOneUser.setTextColor(Color.parseColor("#FFFFFF"));
                lineOneUser.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTwoUser.setTextColor(Color.parseColor("#FFFFFF"));
                lineTwoUser.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvThreeUser.setTextColor(Color.parseColor("#FFFFFF"));
                lineThreeUser.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Stores the group in curGroup before sending. For example, if tabs 2 and 3 are tapped
     * quickly, curGroup becomes 3, so a late reply for group 2 fails group == curGroup and does
     * not overwrite the list.
     */
    private void getGradeUsersLists(int group) {
        String token = UserInfoManager.getInstance(this).getToken();
        Log.e("调试", "getGradeUsersLists");
        curGroup = group;
        Call call = OkHttpTask.getGradeUsersLists(this, token, group, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("调试", "getGradeUsersLists result = " + result);
                if (group == curGroup && !TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    GradeUserRsp rsp = gson.fromJson(result, GradeUserRsp.class);
                    if (rsp != null && rsp.getCode() == 1 && rsp.getData() != null) {
                        GradeUserRsp.GradeUserPage data = rsp.getData();
                        if (data != null) {
                            List<GradeUserRsp.GradeUserPage.GradeUser> list = data.getList();

                            // Replaces the whole list shown with this group's page rather than
                            // appending to it.
                            userAdapter.setCardList(list);
                        }
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Failures show a toast for any group, including a group the user has since left.
                ToastUtil.showMsgToast("获取失败，errorMsg = " + errorMsg);
            }
        });
        callSet.add(call);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if initView never ran.
        if (callSet != null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
    }
}
