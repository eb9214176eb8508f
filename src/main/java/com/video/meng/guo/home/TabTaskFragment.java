/*
 * Shows a task list with point totals and runs a task when its item is tapped. initView registers
 * on EventBus, sets up the pull-to-refresh header and list, reads the share URL from cached base
 * info, and asks the presenter for the tasks. The presenter answers through the four callbacks:
 * list replies fill the adapter and the totals, and a successful task reply reloads the list.
 * initListener uses the adapter and layouts built in initView, so it has to run after it. Every
 * request's Call goes into callSet so that onDestroy can cancel it.
 */
package com.video.meng.guo.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.ITaskContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.TabTaskAdapter;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.BaseInfoBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.bean.TaskListBean;
import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.login.LoginOrRegisterActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.presenter.TabTaskPresenter;
import com.video.meng.guo.sign.SignActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.library.ptr.PtrFrameLayout;
import com.video.meng.library.ptr.PtrHandler;
import com.video.meng.library.ptr.header.MaterialHeader;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabTaskFragment extends BaseFragment implements ITaskContact.View {
    private static final String TAG = "TabTaskFragment";
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;

    @BindView(R.id.tv_has_get_integral)
    TextView tvHasGetIntegral;

    @BindView(R.id.tv_not_get_integral)
    TextView tvNotGetIntegral;

    @BindView(R.id.task_recycler_view)
    RecyclerView taskRecyclerView;

    private TabTaskAdapter tabTaskAdapter;

    /**
     * Holds every Call from initData and doTask; finished calls are not removed, so all requests
     * made in the fragment's life stay here until onDestroy.
     */
    private Set<Call> callSet;

    /**
     * Stays empty until getShareUrl finds a value, and share tasks then send an empty url.
     */
    private String shareUrl = "";

    @Override
    protected void initView() {
        // Unregistered in onDestroy, where a guard skips the call if registration never happened.
        EventBus.getDefault().register(this);

        callSet = new HashSet<>();
        // The same header serves as both the header view and the UI handler, so it receives the
        // pull and refresh events it draws.
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        ptrLayout.setHeaderView(materialHeader);
        ptrLayout.addPtrUIHandler(materialHeader);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the outer NestedScrollView scrolls the list as one page;
        // checkCanDoRefresh reads that scroll view's offset.
        taskRecyclerView.setNestedScrollingEnabled(false);

        tabTaskAdapter = new TabTaskAdapter(getContext());
        taskRecyclerView.setAdapter(tabTaskAdapter);

        getShareUrl();
        initData();
    }

    /**
     * Reads the cached base info JSON and takes the share URL only when the code is 1 and data is
     * present. A null result from Gson fails the check and leaves shareUrl unchanged.
     */
    private void getShareUrl() {
        String baseInfo = CommonUtil.getBaseInfoData(getContext()) ;
        Gson gson = new Gson() ;
        BaseInfoBean baseInfoBean = gson.fromJson(baseInfo, BaseInfoBean.class);
        if (baseInfoBean!=null && baseInfoBean.getCode()==1 && baseInfoBean.getData()!=null){
            shareUrl = baseInfoBean.getData().getApp_share_url() ;
        }
    }

    /**
     * Does nothing unless the presenter is a TabTaskPresenter. The reply arrives later in
     * getDataSuccessCallBack or getDataFailCallBack.
     */
    private void initData() {
        if (fPresenter instanceof TabTaskPresenter) {
            String token = UserInfoManager.getInstance(getContext()).getToken();
            Call call = ((TabTaskPresenter) fPresenter).getTasksList(getContext(), token);
            callSet.add(call);
        }
    }

    /**
     * Only an event whose what field is 5 reloads the list; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(EventObject object){
        if(object.what== 5){
            initData();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return TabTaskPresenter.getInstance();
    }

    @Override
    protected void initListener() {
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the scroll view is at its top, so a pull in the middle
                // of the list scrolls instead.
                return nestedScrollView.getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner is stopped by stopLoadData in whichever list callback answers.
                initData();
            }
        });

        // Dispatches on ptype, and a ptype not listed does nothing; for example, ptype 94 shares
        // to "Wechat" with the code 94 in the share title.
        tabTaskAdapter.setOnClickCompleteListener((data, position) -> {

            switch (data.getPtype()) {
                case 92://登录
                    // If the user is logged out, the task is not reported and the login screen
                    // opens instead.
                    if (CommonUtil.isLogin(getContext())) {
                        doTask(data.getPtype());
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case 96://观看视频
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra(MainActivity.CURRENT_TAB_INDEX, 0);
                    startActivity(intent);
                    break;
                case 94:
                    toDoShareTask("Wechat", 94);
                    break;
                case 95:
                    toDoShareTask("WechatMoments", 95);
                    break;
                case 91:
                    toDoShareTask("QQ", 91);
                    break;
                case 93:
                    toDoShareTask("QZone", 93);
                    break;
                case 99://签到
                    // When logged out, a tap on this task does nothing at all.
                    if(CommonUtil.isLogin(getContext())) {
                        startActivity(new Intent(getActivity(), SignActivity.class));
                        doTask(data.getPtype());
                    }
                    break;
                case 97:
                    ToastUtil.showMsgToast("请手动点击广告");
                    break;
                case 98://填写邀请码
                    if(CommonUtil.isLogin(getContext())){
                        doTask(data.getPtype());
                    }else {
                        Intent intent1 = new Intent(getActivity(), LoginOrRegisterActivity.class) ;
                        intent1.putExtra("currIndex",1) ;
                        startActivity(intent1);
                    }

                    break;
            }
        });
    }

    /**
     * Reports a finished task of the given ptype with the current token. The answer comes back in
     * doTaskSuccessCallBack or doTaskFailCallBack.
     */
    private void doTask(int ptype){
        if(fPresenter instanceof TabTaskPresenter){
            String token = UserInfoManager.getInstance(getContext()).getToken() ;
            Call call = ((TabTaskPresenter) fPresenter).doTasks(getContext(),token,ptype) ;
            callSet.add(call);
        }
    }

    /**
     * 分享
     */
    private void toDoShareTask(String platFormName, int type){
        Log.d(TAG,"shareUrl == " + shareUrl) ;
        // The code is the type, the letter m and the user id; for example, type 95 with uid 123
        // gives "95m123".
        String shareCode =  type +"m"+ UserInfoManager.getInstance(getContext()).getUId() ;
        String title = String.format("注册邀请码：%s",shareCode) ;
        String url =  shareUrl ;
        String imgUrl = "" ;
        String text = String.format("我已在%s提现85元，邀请你一起来赚钱", getString(R.string.app_name)) ;
        CommonUtil.doShareTask(getContext(),platFormName,title,url,imgUrl,text) ;
    }

    /**
     * ptrLayout is set to null when the bindings are cleared, so this guard covers a reply that
     * arrives after that.
     */
    private void stopLoadData() {
        if (ptrLayout != null)
            ptrLayout.refreshComplete();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tab_task;
    }

    @Override
    public void doTaskFailCallBack(String failMsg) {
        ToastUtil.showMsgToast(failMsg);
    }

    @Override
    public void doTaskSuccessCallBack(String successMsg) {
        LogUtil.log_e("做任务：" + successMsg);
        // Only code 1 shows the message and reloads the list to refresh the totals; any other code
        // is silent.
        MsgBean msgBean = new Gson().fromJson(successMsg, MsgBean.class);
        if (msgBean != null && msgBean.getCode() == 1) {
            ToastUtil.showMsgToast(msgBean.getMsg());
            initData();
        }
    }

    @Override
    public void getDataFailCallBack(String failMsg) {
        stopLoadData();
        ToastUtil.showMsgToast(failMsg);
    }

    @Override
    public void getDataSuccessCallBack(String successMsg) {
        LogUtil.log_e("任务列表：" + successMsg);
        stopLoadData();

        TaskListBean taskListBean = new Gson().fromJson(successMsg, TaskListBean.class);
        // A null parse shows the "no tasks" toast, while a parsed reply with an empty or missing
        // list leaves the adapter and totals as they were.
        if (taskListBean == null) {
            ToastUtil.showMsgToast("暂无任务");
        } else if (taskListBean.getData() != null && taskListBean.getData().size() > 0) {
            tabTaskAdapter.setAllDataList(taskListBean.getData());

            // For example, tasks with (done 2, total 3, points 10) and (done 0, total 1, points 5)
            // give 20 earned out of 35, so the second view shows 15.
            int hasGetIntegral = 0, notGetIntegral = 0;
            for (TaskListBean.TaskBean data : taskListBean.getData()) {
                hasGetIntegral += data.getDone() * data.getPoints();
                notGetIntegral += data.getTotal() * data.getPoints();
            }
            tvHasGetIntegral.setText(String.valueOf(hasGetIntegral));
            tvNotGetIntegral.setText(String.valueOf(notGetIntegral - hasGetIntegral));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (callSet != null) {
            for (Call call : callSet) {
                // Cancels every collected call, including ones that have already finished.
                call.cancel();

            }
            callSet.clear();
        }

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
