/*
 * Runs the settings screen: it shows the app version name, restores and toggles an auto-play flag
 * saved through SpUtil under "isAutoPlay", and routes taps on the back button and setting rows
 * through one click handler. Logout clears stored user info, posts an EventBus event and closes
 * the screen, while the personal info row requires login first. Cache clearing empties Glide's
 * memory cache at once and its disk cache on a separate thread.
 */
package com.video.meng.guo.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.login.SetNewPasswordActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.person.PersonalInfoActivity;
import com.video.meng.guo.utils.AppUtils;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.library.Util.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.fl_exit_login)
    FrameLayout flExitLogin;
    @BindView(R.id.fl_person_info)
    FrameLayout flPersonInfo;
    @BindView(R.id.fl_account_safety)
    FrameLayout flAccountSafety;
    @BindView(R.id.fl_user_agreement)
    FrameLayout flUserAgreement;
    @BindView(R.id.fl_clear_cache)
    FrameLayout flClearCache;
    @BindView(R.id.imv_is_auto_play)
    ImageView imvIsAutoPlay;
    @BindView(R.id.fl_auto_play_next)
    FrameLayout flAutoPlayNext;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Starts true, but initView overwrites it with the saved value, which also defaults to true
     * when nothing has been saved.
     */
    private boolean isAutoPlay=true;
    @Override
    public int getView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        String  mVersionCode=AppUtils.getVersionName(this);
        tvVersion.setText("当前版本号：V"+mVersionCode);
        isAutoPlay = SpUtil.getBoolean(this, "isAutoPlay", true);
        imvIsAutoPlay.setImageResource(isAutoPlay ? R.mipmap.icon_cb_open : R.mipmap.icon_cb_close);
    }

    @Override
    public void initListener() {

    }

    /**
     * Dispatches on view id; the auto-play-next frame is not in this list, so its taps never reach
     * this handler.
     */
    @OnClick({R.id.imv_back, R.id.fl_exit_login, R.id.fl_person_info, R.id.fl_account_safety, R.id.fl_user_agreement, R.id.fl_clear_cache, R.id.imv_is_auto_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.fl_exit_login:
                //退出登录
                UserInfoManager.getInstance(this).clearUserInfo();
                // Posted with code 2 and no payload after the user info is cleared, so receivers
                // run with the stored user already removed.
                EventBus.getDefault().post(new EventObject(2, null));
                finish();
                break;
            case R.id.fl_person_info:
                // Logged-out users go to the login page and the method returns; the account safety
                // row below has no such check.
                if(!CommonUtil.isLogin(this)){
                    CommonUtil.toLoginPage(this);

                    return;
                }
                //个人信息
                startToActivity(this,PersonalInfoActivity.class);
                break;
            case R.id.fl_account_safety:
                //账号安全
                startToActivity(this,SetNewPasswordActivity.class);

                break;
            case R.id.fl_user_agreement:
                //用户协议
                break;
            case R.id.fl_clear_cache:
                //清除缓存
                Glide.get(this).clearMemory();
                // Glide expects clearDiskCache off the main thread, so it runs on a new thread
                // that is not awaited; the toast below can appear before it finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(SettingActivity.this).clearDiskCache();
                    }
                }).start();

                 ToastUtil.showMsgToast("清理成功");
                break;
            case R.id.imv_is_auto_play:
                // The icon is chosen from the old value before the flip, then the new value is
                // saved, so the stored flag matches the icon that initView restores next time.
                if (isAutoPlay) {
                    imvIsAutoPlay.setImageResource(R.mipmap.icon_cb_close);
                } else {
                    imvIsAutoPlay.setImageResource(R.mipmap.icon_cb_open);
                }
                isAutoPlay = !isAutoPlay;
                //是否自动下一集
                SpUtil.setBoolean(this,"isAutoPlay",isAutoPlay);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
