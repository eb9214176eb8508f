/*
 * Collects the share fields through chained setters, each returning the same dialog, then shows a
 * system list of platforms. The click lambda reads the fields only when an item is tapped, so a
 * setter called after show() but before the tap still changes what is shared. The listener is
 * passed through unchanged to ShareManager.showShare with the chosen platform.
 */
package com.video.meng.guo.widget;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.ShareManager;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Lets the user pick a share platform, then shares the page through ShareManager.showShare; the
 * listener hears the ShareSDK result with the platform name.
 */
public class ShareDialog {
    /**
     * PLATFORMS and NAMES are parallel arrays: the tapped index which picks the label from NAMES
     * and the ShareSDK platform name from PLATFORMS, so both must keep the same order and length.
     */
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};
    private static final String[] NAMES = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博"};
    private FragmentActivity activity;
    private String shareTitle;
    private String shareUrl;
    private String shareImg;
    private String shareContent;
    private OnShareListener shareListener;

    public ShareDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public ShareDialog setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public ShareDialog setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public ShareDialog setShareImg(String shareImg) {
        this.shareImg = shareImg;
        return this;
    }

    public ShareDialog setShareContent(String shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    public ShareDialog setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(NAMES, (dialog, which) -> ShareManager.getInstance().showShare(ShareSDK.getPlatform(PLATFORMS[which]),
                        new Platform.ShareParams(), shareTitle, shareUrl, shareImg, shareContent, shareListener))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Callback handed straight to ShareManager.showShare; this class never calls it itself.
     */
    public interface OnShareListener {
        void onComplete(String platform);

        void onError();
    }
}
