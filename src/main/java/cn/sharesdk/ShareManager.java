/*
 * Builds and launches social shares through ShareSDK, turning a title, link, image and text into
 * share parameters and passing the outcome back to the caller. Three methods configure a fresh
 * OnekeyShare, pick the image source from the path string, and show it with the application
 * context. showShare instead fills caller-supplied ShareParams for one Platform and shares
 * directly, while the static showShareDialog only opens the app's own ShareDialog. In every path
 * success and error reach the caller's callback when one is given, but a cancel is only logged and
 * toasted.
 */
package cn.sharesdk;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.video.meng.guo.utils.FilesUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.widget.ShareDialog;

import java.util.HashMap;

public class ShareManager {

    /**
     * Lazily created single instance, assigned only inside getInstance.
     */
    private static ShareManager mInstance;
    private static final String TAG = "ShareManager";

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ShareManager getInstance() {
        if (null == mInstance) {
            synchronized (ShareManager.class) {
                if (null == mInstance) {
                    mInstance = new ShareManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private ShareManager() {

    }

    /**
     * onComplete receives the name reported by Platform.getName, for example "SinaWeibo". There is
     * no cancel method, so callers never hear about cancellations.
     */
    public interface ShareCallback {

        void onComplete(String platform);

        void onError();
    }

    /**
     * 选择第三方分享平台
     *
     * @param context
     * @param title    分享标题
     * @param titleUrl 分享链接
     * @param imgPath  图片本地地址或网络地址
     * @param text     分享文本
     * @param callback
     */
    public void showShareList(Context context, String title, String titleUrl, String imgPath, String text,
                              final ShareCallback callback) {
        // A new OnekeyShare per call, so no settings carry over from an earlier share.
        OnekeyShare oks = new OnekeyShare();
        // 使用dialog模式，关闭sso授权
        oks.setDialogMode(true);
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(titleUrl);
        // 分享文本
        oks.setText(text);
        if (StringUtils.isNullOrBlank(imgPath)) {
            // 未提供图片时使用默认图片
            oks.setImagePath(FilesUtil.APP_ICON_PATH + "/mengCache/meng_launch.jpg");
        } else {
            if (imgPath.contains("http:") || imgPath.contains("https:")) {
                // 网络图片
                oks.setImageUrl(imgPath);
            } else {
                oks.setImagePath(imgPath);
            }
        }
        oks.setUrl(titleUrl);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(text + titleUrl);
                    paramsToShare.setUrl("");
                } else {
                    paramsToShare.setText(text);
                    paramsToShare.setUrl(titleUrl);
                }
            }
        });
        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The toast appears even when callback is null. Only the platform name is
                // forwarded, and the action code and result map are dropped.
                ToastUtil.showMsgToast("分享成功");
                if (callback != null) {
                    Log.d(TAG, "分享平台 platform== " + platform.getName());
                    callback.onComplete(platform.getName());
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors show no toast, and the throwable is not passed on, so callers cannot tell
                // failures apart.
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // A cancel ends here, with the ShareCallback never invoked.
                Log.d(TAG, "已取消分享");
                ToastUtil.showMsgToast("已取消分享");
            }
        });
        // Shown with the application context rather than the context passed in.
        oks.show(context.getApplicationContext());
    }


    /**
     * Static and independent of the singleton. It only chains the ShareDialog setters and shows
     * the dialog, and the outcome reaches the caller through listener.
     */
    public static void showShareDialog(FragmentActivity activity, String title,String url,String img,String shareContent,ShareDialog.OnShareListener listener) {
        new ShareDialog(activity)
                .setShareTitle(title)
                .setShareUrl(url)
                .setShareImg(img)
                .setShareContent(shareContent)
                .setShareListener(listener)
                .show();
    }

    /**
     * 以网页形式分享到指定平台
     */
    public void showShare(Platform plat, Platform.ShareParams sp, String title, String titleUrl, String imgPath, String content, ShareDialog.OnShareListener callback) {
        // sp belongs to the caller and is changed in place, so reusing it later carries these
        // values along.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // 分享标题
        sp.setTitle(title);
        // 分享描述
        sp.setText(content);
        if (StringUtils.isNullOrBlank(imgPath)) {
            // 未提供图片时使用默认图片
            sp.setImagePath(FilesUtil.APP_ICON_PATH + "/mengCache/meng_launch.jpg");
        } else {
            if (imgPath.contains("http:") || imgPath.contains("https:")) {
                // 网络图片
                sp.setImageUrl(imgPath);
            } else {
                sp.setImagePath(imgPath);
            }
        }
        // 分享的跳转url
        sp.setUrl(titleUrl);
        // Set before plat.share so the listener is in place when the result arrives.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showMsgToast("分享成功");
                if (callback != null) {
                    Log.d(TAG, "分享平台 platform== " + platform.getName());
                    // Forwards through ShareDialog.OnShareListener rather than ShareCallback.
                    callback.onComplete(platform.getName());
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d(TAG, "已取消分享");
                ToastUtil.showMsgToast("已取消分享");
            }
        });
        // Shares with no chooser UI. The SinaWeibo text-plus-link rewrite used by the OnekeyShare
        // paths is not applied here.
        plat.share(sp);
    }

    /**
     * 直接分享指定平台
     *
     * @param context
     * @param platformStr 平台名称，为null时不指定
     * @param title       分享标题
     * @param titleUrl    分享链接
     * @param img         图片本地地址或网络地址
     * @param text        分享文本
     * @param callback
     */
    public void showShareForPlatform(Context context, String platformStr, String title, String titleUrl, String img, String text,
                                     final ShareCallback callback) {
        OnekeyShare oks = new OnekeyShare();
        // 指定平台分享
        if (platformStr != null) {
            // With a name, the share goes straight to that platform, for example "SinaWeibo". With
            // null, the platform choice is left to OnekeyShare.
            oks.setPlatform(platformStr);
        }
        //设置是否有dialog
        oks.setDialogMode(true);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(titleUrl);
        // 分享文本
        oks.setText(text);
        // Same image rule as showShareList: blank falls back to the default image, a string
        // containing a scheme goes to setImageUrl, and anything else is a local path.
        if (StringUtils.isNullOrBlank(img)) {
            // 未提供图片时使用默认图片
            oks.setImagePath(FilesUtil.APP_ICON_PATH + "/mengCache/meng_launch.jpg");
        } else {
            if (img.contains("http:") || img.contains("https:")) {
                // 网络图片
                oks.setImageUrl(img);
            } else {
                oks.setImagePath(img);
            }
        }
        oks.setUrl(titleUrl);
        // Same SinaWeibo rewrite as showShareList, using the captured text and titleUrl.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(text + titleUrl);
                    paramsToShare.setUrl("");
                } else {
                    paramsToShare.setText(text);
                    paramsToShare.setUrl(titleUrl);
                }
            }
        });

        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The success toast is shown before the null check, as in showShareList.
                ToastUtil.showMsgToast("分享成功");

                if (callback != null) {
                    Log.d(TAG, "分享平台 platform== " + platform.getName());
                    callback.onComplete(platform.getName());
                }

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d(TAG, "已取消分享");
                ToastUtil.showMsgToast("已取消分享");
            }
        });
        // The application context is used here as well.
        oks.show(context.getApplicationContext());
    }

    /**
     * 分享 图片
     *
     * @param context
     * @param platformStr 平台名称
     * @param img         图片本地地址或网络地址
     * @param activityUrl 分享链接，可为空
     * @param callback
     */
    public void shareImage(Context context, String platformStr, String img, String activityUrl,
                           final ShareCallback callback) {
        // 没有图片时不分享
        if (StringUtils.isNullOrBlank(img)) {
            // With no image, nothing is shown and neither callback method runs, so the caller gets
            // no signal at all.
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        // The same substring check as the other methods decides between a URL and a local file.
        if (img.contains("http:") || img.contains("https:")) {
            oks.setImageUrl(img);
        } else {
            oks.setImagePath(img);
        }
        if (!StringUtils.isNullOrBlank(activityUrl)) {
            // The url is set only when a non-blank link is given, so image-only shares carry no
            // link.
            oks.setUrl(activityUrl);
        }
        // Unlike showShareForPlatform, platformStr is passed on without a null check.
        oks.setPlatform(platformStr);
        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // No success toast here, unlike the other OnekeyShare methods; success is only
                // logged and forwarded.
                if (callback != null) {
                    Log.d(TAG, "分享平台 platform== " + platform.getName());
                    callback.onComplete(platform.getName());
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d(TAG, "已取消分享");
                ToastUtil.showMsgToast("已取消分享");
            }
        });
        // Shown with the application context, as in the other OnekeyShare methods.
        oks.show(context.getApplicationContext());
    }
}
