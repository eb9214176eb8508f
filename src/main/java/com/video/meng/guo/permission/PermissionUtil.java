/*
 * Requests runtime permission groups from whichever activity is on top and reports the outcome
 * through PermissionCallBack. A type code selects the permission array and a title/explanation
 * pair. setNeedPermission passes the permissions to BaseActivity.requestRuntimePermission, and on
 * denial shows either a retry dialog or a dialog leading to the app settings page. Apart from the
 * instance, the class keeps no state between requests.
 */
package com.video.meng.guo.permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.video.meng.guo.R;
import com.video.meng.guo.app.AppManager;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.dialog.CommonDialog;
import com.video.meng.guo.utils.SystemUtil;

import java.util.List;

public class PermissionUtil {

	/**
	 * Created lazily on the first getInstance call.
	 */
	private static PermissionUtil mInstance;

	/**
	 * Type codes accepted by getSomePermission; any other value maps to no permissions and the
	 * request is dropped.
	 */
	public static final int PERMISSION_STORAGE = 0;
	public static final int PERMISSION_LOCATION = 1;
	public static final int PERMISSION_CALL_PHONE = 2;
	public static final int PERMISSION_PHONE_STATE = 3;
	public static final int PERMISSION_CONTACTS = 4;
	public static final int PERMISSION_CAMERA = 5;
	public static final int PERMISSION_AUDIO = 6;

	/**
	 * hasPermission fires on grant, noPermission when a denial dialog is cancelled, toSettingPage
	 * after the settings page is opened. None fires when there is no top activity or it is not a
	 * BaseActivity.
	 */
	public interface PermissionCallBack {
		void hasPermission();
		void noPermission();
		void toSettingPage();
	}

	public static PermissionUtil getInstance() {
		if (null == mInstance) {
			synchronized (PermissionUtil.class) {
				if (null == mInstance) {
					mInstance = new PermissionUtil();
				}
			}
		}
		return mInstance;
	}

	private PermissionUtil() {}

	public void getSomePermission(int type, PermissionCallBack callBack) {
		String[] mWantPermissions = getPermissionsByState(type);
		String[] mTestText = getTextByState(type);

		// Unknown type codes make both lookups return null, so nothing is requested and the
		// callback is never called.
		if (mWantPermissions != null && mTestText != null) {
			setNeedPermission(mWantPermissions, callBack, mTestText[0], mTestText[1]);
		}
	}

	/**
	 * Same as above but with caller-supplied title and explanation; the array needs at least two
	 * entries, otherwise the request is dropped.
	 */
	public void getSomePermission(int type, String[] mTestText, PermissionCallBack callBack) {
		String[] mWantPermissions = getPermissionsByState(type);

		if (mWantPermissions != null && mTestText != null && mTestText.length >= 2) {
			setNeedPermission(mWantPermissions, callBack, mTestText[0], mTestText[1]);
		}
	}

	/**
	 * Builds a new array per call; storage and location ask for two permissions together, every
	 * other type for one.
	 */
	private String[] getPermissionsByState(int type) {
		String[] permissions = null;

		switch (type) {
			case PERMISSION_STORAGE:
				//存储权限
				permissions = new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE
				};
				break;
			case PERMISSION_LOCATION:
				//位置权限
				permissions = new String[] {
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION,
				};
				break;
			case PERMISSION_CALL_PHONE:
				//电话权限
				permissions = new String[] {Manifest.permission.CALL_PHONE};
				break;
			case PERMISSION_PHONE_STATE:
				//设备信息
				permissions = new String[] {Manifest.permission.READ_PHONE_STATE};
				break;
			case PERMISSION_CONTACTS:
				//通讯录权限
				permissions = new String[] {Manifest.permission.READ_CONTACTS};
				break;
			case PERMISSION_CAMERA:
				//相机权限
				permissions = new String[] {Manifest.permission.CAMERA};
				break;
			case PERMISSION_AUDIO:
				//麦克风
				permissions = new String[] {Manifest.permission.RECORD_AUDIO};
				break;
			default:
				break;
		}
		return permissions;
	}

	/**
	 * Index 0 is a short permission name placed into the settings message; index 1 is the
	 * explanation shown in both denial dialogs.
	 */
	private String[] getTextByState(int type) {
		String[] text = null;
		switch (type) {
			case PERMISSION_STORAGE:
				text = new String[] {"存储", "请授予存储权限，否则此模块功能无法正常显示或使用。"};
				break;
			case PERMISSION_LOCATION:
				text = new String[] {"位置", "获取定位需要位置信息权限，否则无法获取位置信息。"};
				break;
			case PERMISSION_CALL_PHONE:
				text = new String[] {"拨打电话", "拨打电话需要电话权限，否则不能拨打。"};
				break;
			case PERMISSION_PHONE_STATE:
				text = new String[] {"设备信息", "设备信息可用于判断登录状态，保证登录设备的唯一性。"};
				break;
			case PERMISSION_CONTACTS:
				text = new String[] {"通讯录", "获取联系人需要通讯录权限，否则无法正常显示。"};
				break;
			case PERMISSION_CAMERA:
				text = new String[] {"相机", "拍照需要相机权限，否则无法使用拍照功能。"};
				break;
			case PERMISSION_AUDIO:
				text = new String[] {"麦克风", "语音功能需要麦克风权限，否则无法使用。"};
				break;
			default:
				break;
		}
		return text;
	}

	private void setNeedPermission(String[] permissions, PermissionCallBack callBack, String testTitle, String testContent) {
		// Uses the activity AppManager reports as current, so the request and dialogs attach to
		// whatever screen is in front, not necessarily the caller's.
		Activity topActivity = AppManager.getInstance().getCurrentActivity();
		if (topActivity == null) {
			return;
		}
		// Only a BaseActivity can run the request; any other activity type gets no request and no
		// callback.
		if (topActivity instanceof BaseActivity) {
			((BaseActivity) topActivity).requestRuntimePermission(permissions, new BaseActivity.PermissionListener() {
				@Override
				public void onGranted() {
					if (callBack != null) {
						callBack.hasPermission();
					}
				}

				@Override
				public void onDenied(Activity context, List<String> deniedPermission) {
					// Only the first denied permission decides which dialog appears. True means
					// the system would still show the request, so the user may retry; false
					// usually follows a "don't ask again" choice, so the other branch points to
					// the app settings page.
					boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(context, deniedPermission.get(0));
					String text;
					if (showRationale) {
						CommonDialog.showConfirmDialog(context, "", testContent, "确定", "取消", new CommonDialog.OnDialogEnterClickListener() {
							@Override
							public void onEnterClick() {
								//重新申请权限
								setNeedPermission(permissions, callBack, testTitle, testContent);
							}

							@Override
							public void onCancelClick() {
								//不允许
								if (callBack != null) {
									callBack.noPermission();
								}
							}
						});
					}else {
						// The resource format string takes the short title, e.g. "相机" for
						// PERMISSION_CAMERA, and the result is appended after the explanation.
						text = String.format(context.getResources().getString(R.string.permission_ban_to_setting_open), testTitle);
						CommonDialog.showConfirmDialog(context, "", testContent + text, "去开启", "取消", new CommonDialog.OnDialogEnterClickListener() {
							@Override
							public void onEnterClick() {
								// toSettingPage fires right after the settings page opens;
								// whatever the user changes there is not reported back.
								SystemUtil.showInstalledAppDetails(context);
								if (callBack != null) {
									callBack.toSettingPage();
								}
							}

							@Override
							public void onCancelClick() {
								if (callBack != null) {
									callBack.noPermission();
								}
							}
						});
					}
				}
			});
		}
	}
}
