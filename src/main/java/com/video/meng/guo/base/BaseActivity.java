/*
 * Base activity for the app's screens. onCreate inflates the layout id from getView and registers
 * the activity with AppManager. It then binds ButterKnife views and lets bindView create and
 * register the presenter before the subclass's initView and initListener run, so both can use
 * bound fields and iPresenter. onDestroy reverses this: it unregisters the presenter, passes the
 * activity to AppManager.finishActivity and releases the binder. It also offers launch helpers
 * with slide transitions, a static bar-colouring helper, and a permission request whose result
 * reaches one stored PermissionListener through request code 1.
 */
package com.video.meng.guo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.video.meng.guo.R;
import com.video.meng.guo.app.AppManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {
    /**
     * Root view inflated from getView() with no parent; it is public so other code can reach the
     * screen's root.
     */
    public View currentView;
    protected P iPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so setContentView(View) gives it match-parent layout params
        // instead of any declared on the layout's root.
        currentView = View.inflate(this, getView(), null);
        setContentView(currentView);
        AppManager.getInstance().addActivity(this);
        // Binding must follow setContentView because ButterKnife looks views up in the content
        // just set; bindView, initView and initListener come after so they see bound fields.
        unbinder = ButterKnife.bind(this);
        bindView();
        initView();
        initListener();
    }

    @Override
    public void bindView() {
        // createPresenter may return null for screens without a presenter; iPresenter then stays
        // null and every presenter call in this class is skipped.
        iPresenter = createPresenter();
        if (iPresenter != null) {
            iPresenter.register(this);
        }
    }

    @Override
    public void unBindView() {
        if (iPresenter != null) iPresenter.unRegister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is unregistered before the binder is released, so it loses its view
        // reference while bound views still exist.
        unBindView();
        AppManager.getInstance().finishActivity(this);
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key with repeat count 0 is always consumed here (returns true), so the default
        // back handling of the superclass never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When onKeyBackClick returns false, the screen finishes and outAnimation is applied
            // after finish() so the override affects the closing transition.
            if (!onKeyBackClick()) {
                finish();
                outAnimation();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    protected abstract P createPresenter();

    public abstract int getView();

    public abstract void initView();

    public abstract void initListener();

    public boolean onMyBackClick() {
        return false;
    }

    /**
     * Hook for subclasses: return true to keep the screen open on back; the default false lets
     * onKeyUp finish it.
     */
    public boolean onKeyBackClick() {
        return false;
    }

    /***************************** 界面跳转方法 ******************************/
    /**
     * 应用内的Activity跳转
     */
    protected <T> void startToActivity(Activity activity, Class<T> clz) {
        Intent intent = new Intent(activity, clz);
        activity.startActivity(intent);
        // enterAnimation runs on this activity right after startActivity so the slide pair applies
        // to the launch.
        enterAnimation();
    }

    /**
     * 可传入任意Context，非Activity时添加新任务标记
     */
    protected <T> void startToActivity(Context context, Class<T> clz) {
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {//若是非Activity,请添加新的任务
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        enterAnimation();
    }

    /****************************** 动画 ******************************/
    public void enterAnimation() {
        // Slide pair for opening a screen; outAnimation is the matching pair for closing one.
        overridePendingTransition(R.anim.translate_horizontal_start_in, R.anim.translate_horizontal_start_out);
    }

    public void outAnimation() {
        overridePendingTransition(R.anim.translate_horizontal_finish_in, R.anim.translate_horizontal_finish_out);
    }


    /**
     * 设置状态栏和虚拟导航栏颜色，MainActivity的布局延伸到状态栏下方
     *
     * @param activity            当前需要设置的activity界面
     * @param colorRes           需要设置的状态栏颜色，也就是当前activity的背景色
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {// 状态栏颜色
        //判断sdk版本是否大于等于5.0  如果是5. 0以下则不设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int isDarkColor;//系统UI可见性标志
            String className = activity.getClass().getSimpleName();
            // Only a class whose simple name is exactly MainActivity gets LAYOUT_FULLSCREEN, so
            // its content draws under the status bar; every other activity keeps only
            // LAYOUT_STABLE.
            if (className.equals("MainActivity")) {
                isDarkColor = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                isDarkColor = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            // setSystemUiVisibility replaces the whole flag set, so visibility flags set earlier
            // on this window are dropped.
            activity.getWindow().getDecorView().setSystemUiVisibility(isDarkColor);

            Window window = activity.getWindow();
            //清除透明状态栏，这样才能对状态栏进行颜色的设置
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设置为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置虚拟按钮的颜色和状态栏一样
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(colorRes));
            //最后设置状态栏的颜色
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    /********************************************* 运行时权限 ******************************************/
    private PermissionListener mListener;

    /**
     * 请求权限的监听器  (运行时权限处理)
     */
    public interface PermissionListener {
        /**
         * 授权通过
         */
        void onGranted();

        /**
         * 拒绝的权限
         */
        void onDenied(Activity activity, List<String> deniedPermissions);
    }

    /**
     * 动态申请权限方法
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Exceptions from the lookup or the request are printed and swallowed, and the listener
        // then gets no callback.
        try {
            // The request is made on AppManager's current activity, which may not be this one;
            // with none, it returns before storing the listener.
            Activity mActivity = AppManager.getInstance().getCurrentActivity();
            if (mActivity == null) return;
            mListener = listener;
            // Below API 23 permissions are granted at install time, so onGranted is called at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissionList = new ArrayList<>();
                for (String permission : permissions) {
                    // Only ungranted permissions are requested: asking for A and B with A already
                    // granted requests just B. If all are granted, onGranted fires synchronously
                    // without a dialog.
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(permission);
                    }
                }
                if (!permissionList.isEmpty()) {//存在未授权的权限，发起申请
                    // Request code 1 is the value onRequestPermissionsResult switches on.
                    ActivityCompat.requestPermissions(mActivity, permissionList.toArray(new String[permissionList.size()]), 1);
                } else {
                    if (mListener != null) mListener.onGranted();
                }
            } else {
                if (mListener != null) mListener.onGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理权限申请的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns without notifying the listener when AppManager has no current activity.
        Activity mActivity = AppManager.getInstance().getCurrentActivity();
        if (mActivity == null) return;
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the request is interrupted, produces no
                // callback at all.
                if (grantResults.length > 0) {
                    List<String> deniedPermissionList = new ArrayList<>();
                    // permissions and grantResults are parallel arrays: results GRANTED, DENIED
                    // for A, B give the denied list [B] and an onDenied call.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissionList.add(permission);
                        }
                    }
                    if (deniedPermissionList.isEmpty()) {//权限全部通过
                        if (mListener != null) mListener.onGranted();
                    } else {//权限有些未通过
                        if (mListener != null) mListener.onDenied(mActivity, deniedPermissionList);
                    }
                }
                break;
            default:
                break;
        }
    }
}
