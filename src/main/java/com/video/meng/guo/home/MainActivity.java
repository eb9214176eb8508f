/*
 * Hosts the app's four bottom tabs and, at startup, starts the network requests for base info,
 * config, upgrade data, a pop-up message and VIP prices through a shared MainPresenter, whose
 * results come back through the IMainContact.View callbacks below. Tab changes all go through
 * switchFragment, which hides the last tab's fragment, shows or adds the new one and recolors the
 * tab bar; previousPosition is the shared state that ties those steps together. Every request Call
 * is kept in callSet so onDestroy can cancel whatever is still running. A pending upgrade response
 * is held until the message pop-up is dismissed or fails, so the two dialogs appear one after the
 * other. EventBus events refresh the user's info, and a double back press within two seconds exits
 * the app.
 */
package com.video.meng.guo.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.IMainContact;
import com.video.meng.guo.R;
import com.video.meng.guo.app.AppManager;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.BaseInfoBean;
import com.video.meng.guo.bean.ConfigInfo;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MessageBean;
import com.video.meng.guo.bean.MyInfoBean;
import com.video.meng.guo.bean.UpgradeInfoBean;
import com.video.meng.guo.bean.VIPInfoBean;
import com.video.meng.guo.config.Constant;
import com.video.meng.guo.dialog.MessageDialog;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.presenter.MainPresenter;
import com.video.meng.guo.updateutils.InstallUtil;
import com.video.meng.guo.updateutils.UpdateAppUtils;
import com.video.meng.guo.utils.AppUtils;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.FilesUtil;
import com.video.meng.guo.utils.ImageUtil;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.library.Util.SpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements IMainContact.View {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_main_tab_home)
    TextView tvMainTabHome;
    @BindView(R.id.tv_main_tab_prev)
    TextView tvMainTabPrev;
    @BindView(R.id.tv_main_tab_task)
    TextView tvMainTabTask;
    @BindView(R.id.tv_main_tab_me)
    TextView tvMainTabMe;

    /**
     * Built once in initView and reused by every show and hide transaction.
     */
    private FragmentManager fragmentManager;
    /**
     * Index (0 to 3) of the tab now on screen; switchFragment reads it as the tab to hide and then
     * overwrites it with the new index, so it must always name the fragment that is really
     * visible.
     */
    private int previousPosition = 0;
    private TabHomeFragment tabHomeFragment;
    private TabTopicFragment tabTopicFragment;
    private TabSignFragment tabSignFragment;
    private TabMeFragment tabMeFragment;
    /**
     * Set by the first back press and cleared by MyHandler two seconds later; while it is true,
     * the next back press exits.
     */
    private boolean isExit = false; //退出应用
    private MyHandler myHandler;
    /**
     * Public, non-final key for the int extra that picks the starting tab; both initView and
     * onNewIntent read it with a default of 0.
     */
    public static String CURRENT_TAB_INDEX = "currentTabIndex";
    /**
     * Updated only from the launching or new Intent, not by tab clicks, so it can differ from
     * previousPosition once the user taps another tab.
     */
    public int currentTabIndex = 0; //当前所在Tab下标
    private long cacheTime = 1600424397607L;
    /**
     * Grows with every request made here and is never pruned, so finished Calls stay in it until
     * onDestroy cancels and clears them all.
     */
    private Set<Call> callSet;

    @Override
    public int getView() {
        // Colors the status and navigation bars before the layout id is handed back.
        setNavigationBarStatusBarTranslucent(this, R.color.color_activity_bg);
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        System.currentTimeMillis();
        // Registered before any request goes out, so busEvent can already receive events while the
        // first responses are pending; onDestroy removes it.
        EventBus.getDefault().register(this);
        myHandler = new MyHandler(this);
        callSet = new HashSet<>();
        // A missing extra gives 0, so a plain launch opens Home.
        currentTabIndex = getIntent().getIntExtra(CURRENT_TAB_INDEX, 0);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        tabHomeFragment = new TabHomeFragment();
        transaction.add(R.id.fl_content, tabHomeFragment);
        // Committing with state loss allowed avoids an exception if the state has already been
        // saved; the cost is that this add may be lost from saved state.
        transaction.commitAllowingStateLoss();

        // Highlights Home first because the Home fragment was just added and previousPosition is
        // still 0. Example: with an extra of 3, switchFragment(0, 3, tabMeFragment) then hides
        // Home, adds the Me fragment and moves the highlight to Me.
        showPageSelected(0);

        if(currentTabIndex != 0) {
            showCurPageFragment(currentTabIndex);
        }
        // The five requests run on their own and their callbacks may arrive in any order; only
        // checkVersionDialog depends on the upgrade response having arrived first.
        getBaseInfo();
        getConfigInfo();
        upgradeAppVersion();
        checkMessage();
        initVipInfo();

        FilesUtil.saveLaunchIcon(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
    }
    //获取到vip信息
    private void initVipInfo(){
        // Like the other request helpers, this sends nothing unless the presenter is a
        // MainPresenter, and the token is passed on even when no user is logged in.
        if (iPresenter instanceof MainPresenter) {
            String token = UserInfoManager.getInstance(this).getToken();
            Call vipInfo = ((MainPresenter) iPresenter).getVIPInfo(this,token);
            callSet.add(vipInfo);
        }
    }
    //消息弹窗
    private void checkMessage() {
        // Both branches send the request, so logged-out users get pop-up messages too; only the
        // token argument differs.
        if (iPresenter instanceof MainPresenter) {
            String token = UserInfoManager.getInstance(this).getToken();
            // The token is masked in the log: it prints nothing for a missing token and three
            // asterisks otherwise.
            LogUtil.log_e("用户token:" + (TextUtils.isEmpty(token) ? "" : "***"));
            if (!TextUtils.isEmpty(token)) {
                Call call = ((MainPresenter) iPresenter).checkMessage(this, token);
                callSet.add(call);
            }else{//未登录状态下，查看消息弹窗
                Call call = ((MainPresenter) iPresenter).checkMessage(this, "");
                callSet.add(call);
            }
        }
    }
    //标记消息已读
    private void setMessageRead(int messageId) {
        // The local "read" flag is keyed on token plus message id, the same key
        // checkMessageSuccessCallBack reads, so the same message is not shown again for the same
        // token. The server is told only when a token exists.
        if (iPresenter instanceof MainPresenter) {
            String token = UserInfoManager.getInstance(this).getToken();
            LogUtil.log_e("用户token:" + (TextUtils.isEmpty(token) ? "" : "***"));
            if (!TextUtils.isEmpty(token)) {
                Call call = ((MainPresenter) iPresenter).setMessageRead(this, token,messageId+"");
                callSet.add(call);
                SpUtil.setBoolean(this,token+messageId,true);
            }else{
                SpUtil.setBoolean(this,token+messageId,true);//记录消息关闭事件
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //重启activity
        if (null != savedInstanceState) {
            MainActivity.this.finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current tab under a key that differs from CURRENT_TAB_INDEX; nothing here
        // reads it back.
        outState.putInt("SAVED_CURRENT_ID", currentTabIndex);
    }
    //BASEinfo
    private void getBaseInfo() {
        if (iPresenter instanceof MainPresenter) {
            Call baseInfo = ((MainPresenter) iPresenter).getBaseInfo(this);
            callSet.add(baseInfo);
        }
    }
    //configInfo
    private void getConfigInfo() {
        if (iPresenter instanceof MainPresenter) {
            Call configInfo = ((MainPresenter) iPresenter).getConfigInfo(this);
            callSet.add(configInfo);
        }
    }
    //获取我的信息
    private void getMyInfo(){
        String token = UserInfoManager.getInstance(this).getToken();
        // Sends no request for a null or blank token, so busEvent refreshes do nothing while
        // logged out.
        if(!StringUtils.isNullOrBlank(token) && iPresenter instanceof MainPresenter){
            Call myInfo = ((MainPresenter) iPresenter).getMyInfo(this, token);
            callSet.add(myInfo);
        }
    }
    //更新应用
    private void upgradeAppVersion() {
        if (iPresenter instanceof MainPresenter) {
            Call call = ((MainPresenter) iPresenter).upgradeApp(this);
            callSet.add(call);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent makes later getIntent calls see the new extras rather than the ones from
            // launch.
            setIntent(intent);
            // A missing extra switches back to Home, and an index outside 0 to 3 falls into the
            // default of showCurPageFragment and changes nothing.
            currentTabIndex = intent.getIntExtra(CURRENT_TAB_INDEX, 0);
            //显示不同tab的fragment
            showCurPageFragment(currentTabIndex);
        }
    }

    /**
     * Runs on the main thread because getMyInfo works with the activity; what values 1, 3 and 4
     * trigger a refresh, and the value 2 this class posts itself does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(EventObject event) {
        switch (event.what) {
            case 3:
            case 1:
            case 4:
                //刷新我的信息
                getMyInfo();
                break;
        }
    }
    @Override
    public void initListener() {

    }
    private String upVersionString;

    @Override
    public void getUpgradeDataSuccessCallBack(String json) {
        // Only stores the raw JSON; the upgrade dialog is built later in checkVersionDialog, after
        // the message pop-up has been handled.
        upVersionString = json;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the shared MainPresenter instance, which is why every request helper casts
        // iPresenter after an instanceof check.
        return MainPresenter.getInstance();
    }

    @Override
    public void getVipInfoSuccessCallBack(String json) {
        LogUtil.log_e("充值信息：" + json);
        // Gson gives null only for empty input, so the failure toast shows rarely; an error
        // payload with no data is dropped without a message.
        VIPInfoBean vipInfoBean = new Gson().fromJson(json, VIPInfoBean.class);
        if (vipInfoBean != null) {
            VIPInfoBean.PriceDataBean data = vipInfoBean.getData();
            if (data != null) {
                ArrayList<VIPInfoBean.PriceBean> vip = data.getVip_price();
                if (vip != null && !vip.isEmpty()) {
                    for (VIPInfoBean.PriceBean vipbean : vip) {
                        if (vipbean != null && vipbean.getId() != null) {
                            // Writes the price into a static field of VideoPlayerActivity3; if
                            // several entries match, the last one in the list wins.
                            if (vipbean.getId().contains("firstmonth")) {//首次支付金额
                                VideoPlayerActivity3.firstPoint = vipbean.getPrice();
                            }
                        }
                    }
                }
            }

        } else {
            ToastUtil.showMsgToast("获取数据失败，请重试");
        }
    }

    @Override
    public void getVipInfoFailCallBack(String msg) {

    }

    @Override
    public void getMyInfoSuccessCallBack(String json) {
        Log.e("支付调试", "[首页] 用户信息 : "+json);
        MyInfoBean myInfoBean = new Gson().fromJson(json, MyInfoBean.class);
        if(myInfoBean != null){
            // Code 1 with a result caches the raw JSON and copies VIP flag, name, avatar and uid
            // into UserInfoManager; the uid is turned into a String by concatenation.
            if(myInfoBean.getCode() == 1 && myInfoBean.getResult() != null){
                CommonUtil.setMyInfoData(this, json);
                MyInfoBean.ResultBean infoBean = myInfoBean.getResult();
                UserInfoManager.getInstance(this).setIsVIP(infoBean.isVIP());
                UserInfoManager.getInstance(this).setUserName(infoBean.getUser_name());
                UserInfoManager.getInstance(this).setHeadImg(infoBean.getAvater());
                UserInfoManager.getInstance(this).setUId(infoBean.getUid() + "");
            }else if(myInfoBean.getCode() == 2002){//用户登录过期
                ToastUtil.showMsgToast(myInfoBean.getMsg());
                // The token check means a second expired response, arriving after the user info
                // was cleared, does not clear again, post the event again or open the login page
                // twice.
                if(!StringUtils.isNullOrBlank(UserInfoManager.getInstance(this).getToken())){
                    UserInfoManager.getInstance(this).clearUserInfo();
                    // Tells other subscribers the user was logged out before the login page is
                    // opened.
                    EventBus.getDefault().post(new EventObject(2, null));
                    CommonUtil.toLoginPage(this);
                }
            }
        }
    }

    @Override
    public void getMyInfoFailCallBack(String msg) {
        ToastUtil.showMsgToast("个人信息获取失败，请重试");
    }

    @Override
    public void setMessageReadFailCallBack(String msg) {

    }

    @Override
    public void setMessageReadSucessCallBack(String json) {
        LogUtil.log_e("标记消息已读："+json);
        MessageBean messageBean = new Gson().fromJson(json,MessageBean.class);
        if(messageBean!=null){
            // Any code other than 1 is ignored without a message.
            if(messageBean.getCode()==1){
                ToastUtil.showMsgToast("消息设置已读成功");
            }
        }
    }

    @Override
    public void checkMessageSuccessCallBack(String json) {
        LogUtil.log_e("弹窗消息："+json);
        String token = UserInfoManager.getInstance(this).getToken();
        MessageBean messageBean = new Gson().fromJson(json,MessageBean.class);
        // A message is shown only when the code is 1 and data exists, and only if the
        // token-plus-id flag was not set by setMessageRead.
        if(messageBean!=null&&messageBean.getData()!=null&&messageBean.getCode()==1){
            //已登录事件判断，未登录事件判断
            MessageBean.DataBean dataBean = messageBean.getData();
            if(dataBean!=null&&!SpUtil.getBoolean(this,token+dataBean.getId(),false)){
                MessageDialog messageDialog = new MessageDialog(this,dataBean.getId(),"",dataBean.getContent());
                messageDialog.showDialog();
                messageDialog.setOnChildClickListener(new MessageDialog.OnChildClickListener() {
                    @Override
                    public void doSomething() {
                        // Marks the message read before closing the dialog, so the local flag is
                        // set even if the server request then fails.
                        setMessageRead(messageBean.getData().getId());
                        messageDialog.dismiss();
                    }

                    @Override
                    public void ikown() {
                        // The upgrade prompt waits for this callback, so it shows only after the
                        // user acknowledges the message; when no dialog is shown, this path does
                        // not run.
                        checkVersionDialog();
                    }
                });
            }
        }
    }

    private void checkVersionDialog() {
        // Returns without action if the upgrade response has not arrived yet or was already used.
        if(!TextUtils.isEmpty(upVersionString)){
            LogUtil.log_e("版本更新："+upVersionString);
            UpgradeInfoBean infoBean = new Gson().fromJson(upVersionString, UpgradeInfoBean.class);
            if(infoBean != null && infoBean.getData() != null){
                UpgradeInfoBean.DataBean dataBean = infoBean.getData();
                String versionName = AppUtils.getVersionName(this);
                if(dataBean != null) {
                    // Compares the names only for equality, so any mismatch with the server name,
                    // not just a higher one, starts the update dialog.
                    if(!StringUtils.equals(versionName, dataBean.getVersion())){//有新版本
                        UpdateAppUtils
                                .from(this)
                                .apkPath(dataBean.getDown_url())
                                .checkBy(1001)
                                .serverVersionName(dataBean.getVersion())
                                .downloadBy(1003)
                                .isForce(false)
                                .needFitAndroidN(true)//适配7.0
                                .showNotification(false)
                                .updateInfo(dataBean.getContent())
                                .update(0);
                    }
                }
            }
            // Cleared even when no update is needed, so the prompt is checked at most once for
            // each upgrade response received.
            upVersionString = "";
        }
    }

    @Override
    public void checkMessageFailCallBack(String msg) {
        // A failed message request still lets the upgrade prompt run.
        LogUtil.log_e("弹窗消息失败："+msg);
        checkVersionDialog();
    }

    @Override
    public void getConfigInfoSuccessCallBack(String json) {
        LogUtil.log_e("配置信息：" + json);
        ConfigInfo configInfo = new Gson().fromJson(json, ConfigInfo.class);
        if(configInfo != null) {
            if(configInfo.getData() != null){
                // Writes a global static, so every later reader of Constant.LOGO_URL sees this
                // server value; when data is missing, the old value stays.
                Constant.LOGO_URL = configInfo.getData().getLogo();
            }
        }
    }

    @Override
    public void getConfigInfoFailCallBack(String msg) {

    }

    @Override
    public void getBaseInfoSuccessCallBack(String json) {
        LogUtil.log_e("baseInfo信息：" + json);
        BaseInfoBean baseInfoBean = new Gson().fromJson(json, BaseInfoBean.class);
        // Caches the raw JSON only for a successful response with data, so a failed or empty reply
        // leaves any earlier cached copy in place.
        if(baseInfoBean != null && baseInfoBean.getCode() == 1 && baseInfoBean.getData() != null) {
            //缓存数据
            CommonUtil.setBaseInfoData(this, json);
        }
    }

    @Override
    public void getBaseInfoFailCallBack(String msg) {

    }

    @OnClick({R.id.tv_main_tab_home, R.id.tv_main_tab_me, R.id.tv_main_tab_prev, R.id.tv_main_tab_task})
    public void onViewClicked(View view) {
        // Fragments are created lazily and then reused, so switching tabs uses hide and show
        // rather than replace and each tab keeps its state. The indexes passed here must match
        // those in hideFragment, showCurPageFragment and showPageSelected.
        switch (view.getId()) {
            case R.id.tv_main_tab_home://首页
                if (tabHomeFragment == null) {
                    tabHomeFragment = new TabHomeFragment();
                }
                switchFragment(previousPosition,0, tabHomeFragment);
                break;
            case R.id.tv_main_tab_me://我的
                if (tabMeFragment == null) {
                    tabMeFragment = new TabMeFragment();
                }
                switchFragment(previousPosition,3, tabMeFragment);
                break;
            case R.id.tv_main_tab_prev://精彩
                if (tabTopicFragment == null) {
                    tabTopicFragment = new TabTopicFragment();
                }
                switchFragment(previousPosition,1, tabTopicFragment);
                break;
            case R.id.tv_main_tab_task://任务
                if (tabSignFragment == null) {
                    tabSignFragment = new TabSignFragment();
                }
                switchFragment(previousPosition,2, tabSignFragment);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log_e("requestCode:"+requestCode+",resultCode:"+resultCode);
        // A cancel result for the InstallUtil.UNKNOWN_CODE request starts the install again; every
        // other result is only logged.
        if(resultCode == RESULT_CANCELED && requestCode == InstallUtil.UNKNOWN_CODE){
            InstallUtil installUtil = new InstallUtil(this, null);
            installUtil.install();
        }
    }

    private void switchFragment(int lastIndex, int index, Fragment fragment) {
        // Set before the hide, since the old value is already in lastIndex; clicking the current
        // tab hides and then shows the same fragment in two commits.
        previousPosition = index;
        hideFragment(lastIndex);
        if(index == 2){//任务页透明状态栏
            // Only the task tab changes the status bar here; going to another tab does not reset
            // it.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment is added to the container only the first time; later visits show the hidden
        // instance.
        if (fragment.isAdded()) { // 如果已经被添加
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitAllowingStateLoss();
        showPageSelected(index);
    }
    /**
     * 设置状态栏和导航栏的颜色
     *
     */
    public static void setNavigationBarStatusBarTranslucent(Activity activity,int colorFa58) {
        // From API 21, content is laid out behind the status bar, the translucent flag is cleared
        // and bar backgrounds are drawn, so both bars can take the color from the colorFa58
        // resource. API 19 and 20 get only a translucent status bar, and older versions are left
        // as they are.
        if (Build.VERSION.SDK_INT >= 21){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //需要设置这个才能设置状态栏颜色
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //绘制系统栏背景
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置导航栏和状态栏颜色
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(colorFa58));
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorFa58));
        }else if(Build.VERSION.SDK_INT >= 19){//19
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Uses its own commit, separate from the show in switchFragment; a tab whose fragment was
     * never created is skipped, and an index outside 0 to 3 commits an empty transaction.
     */
    private void hideFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                if (tabHomeFragment != null) {
                    transaction.hide(tabHomeFragment);
                }
                break;
            case 1:
                if (tabTopicFragment != null) {
                    transaction.hide(tabTopicFragment);
                }
                break;
            case 2:
                if(tabSignFragment != null){
                    transaction.hide(tabSignFragment);
                }
                break;
            case 3:
                if (tabMeFragment != null) {
                    transaction.hide(tabMeFragment);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Public entry by index, used on launch and by onNewIntent; like onViewClicked, it creates the
     * fragment if needed and sends it through switchFragment, so previousPosition stays correct.
     */
    public void showCurPageFragment(int index) {
        switch (index) {
            case 0:
                if (tabHomeFragment == null) {
                    tabHomeFragment = new TabHomeFragment();
                }
                switchFragment(previousPosition, 0, tabHomeFragment);
                break;
            case 1:
                if (tabTopicFragment == null) {
                    tabTopicFragment = new TabTopicFragment();
                }
                switchFragment(previousPosition, 1, tabTopicFragment);
                break;
            case 2:
                if (tabSignFragment == null) {
                    tabSignFragment = new TabSignFragment();
                }
                switchFragment(previousPosition, 2, tabSignFragment);
                break;
            case 3:
                if (tabMeFragment == null) {
                    tabMeFragment = new TabMeFragment();
                }
                switchFragment(previousPosition, 3, tabMeFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Sets each tab's text color and top icon, with only the selected one getting the select color
     * and pressed icon; any other value leaves the bar as it is.
     */
    private void showPageSelected(int selected) {
        switch (selected) {
            case 0:
                tvMainTabHome.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_select));
                tvMainTabPrev.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabTask.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabMe.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));

                ImageUtil.setDrawableTop(this, tvMainTabHome, R.mipmap.icon_home_pressed);
                ImageUtil.setDrawableTop(this, tvMainTabPrev, R.mipmap.icon_prev_normal);
                ImageUtil.setDrawableTop(this, tvMainTabTask, R.mipmap.icon_task_normal);
                ImageUtil.setDrawableTop(this, tvMainTabMe, R.mipmap.icon_me_normal);
                break;
            case 1:
                tvMainTabHome.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabPrev.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_select));
                tvMainTabTask.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabMe.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));

                ImageUtil.setDrawableTop(this, tvMainTabHome, R.mipmap.icon_home_normal);
                ImageUtil.setDrawableTop(this, tvMainTabPrev, R.mipmap.icon_prev_pressed);
                ImageUtil.setDrawableTop(this, tvMainTabTask, R.mipmap.icon_task_normal);
                ImageUtil.setDrawableTop(this, tvMainTabMe, R.mipmap.icon_me_normal);
                break;
            case 2:
                tvMainTabHome.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabPrev.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabTask.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_select));
                tvMainTabMe.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));

                ImageUtil.setDrawableTop(this, tvMainTabHome, R.mipmap.icon_home_normal);
                ImageUtil.setDrawableTop(this, tvMainTabPrev, R.mipmap.icon_prev_normal);
                ImageUtil.setDrawableTop(this, tvMainTabTask, R.mipmap.icon_task_pressed);
                ImageUtil.setDrawableTop(this, tvMainTabMe, R.mipmap.icon_me_normal);
                break;
            case 3:
                tvMainTabHome.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabPrev.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabTask.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_normal));
                tvMainTabMe.setTextColor(getResources().getColor(R.color.color_text_home_tab_bottom_select));

                ImageUtil.setDrawableTop(this, tvMainTabHome, R.mipmap.icon_home_normal);
                ImageUtil.setDrawableTop(this, tvMainTabPrev, R.mipmap.icon_prev_normal);
                ImageUtil.setDrawableTop(this, tvMainTabTask, R.mipmap.icon_task_normal);
                ImageUtil.setDrawableTop(this, tvMainTabMe, R.mipmap.icon_me_pressed);
                break;
            default:
                break;
        }
    }

    public void exit() {
        // Closing the app is left entirely to AppManager.
        AppManager.getInstance().appExit(this);
    }

    /**
     * @return true 表示处理了返回键事件，false 表示没有处理
     */
    @Override
    public boolean onKeyBackClick() {
        // Example: a press at 0 s sets the flag and queues a reset for 2 s, a second press at 1.5
        // s exits, but one at 2.5 s only shows the toast again.
        if (isExit) {
            exit();
        } else {
            isExit = true;
            ToastUtil.showMsgToast("再按一次退出程序");
            Message message = new Message();
            message.what = 0;
            myHandler.sendMessageDelayed(message, 2000);
        }
        // Always returns true, so the back key never falls through to the default finish.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // Removes the pending reset so it cannot run after the activity is gone.
            myHandler.removeCallbacksAndMessages(null);
        }
        if(callSet != null) {
            for (Call call : callSet) {
                if(call != null) {
                    // Cancels every Call made here; for an OkHttp call that has already finished,
                    // cancel has no effect.
                    call.cancel();
                }
            }
            callSet.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Static so it holds no hidden reference to the activity; the weak reference lets a queued
     * reset message outlive the activity without keeping it in memory.
     */
    static class MyHandler extends Handler {
        private WeakReference<MainActivity> reference;

        private MyHandler(MainActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MainActivity activity = reference.get();
            if (activity != null) {
                // Only the reset message is acted on, and it is dropped if the activity has
                // already been collected.
                if (msg.what == 0) {
                    activity.isExit = false;
                }
            }
        }
    }

}
