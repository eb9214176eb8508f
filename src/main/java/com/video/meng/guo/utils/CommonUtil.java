/*
 * Static helpers that keep recent search terms and cached JSON strings in SpUtil preferences,
 * decide login state from the stored token, and open the login, in-app web, payment or browser
 * pages. All three URL openers share one guard: a non-blank URL starting with "http" is opened,
 * and anything else shows a toast. doShareTask links sharing to daily tasks by mapping the
 * reported platform to a task code and passing it to CompleteTask, which calls DataUtil.doTasks
 * only for a logged-in user.
 */
package com.video.meng.guo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.sharesdk.ShareManager;

import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.webview.PayViewActivity;
import com.video.meng.guo.webview.WebViewActivity;
import com.video.meng.library.Util.SpUtil;

import java.util.ArrayList;

public class CommonUtil {

    /**
     * Keeps at most 30 terms, newest first, stored under "search_key" as one string joined with
     * commas. A term already present stays where it is and nothing is written. With 30 terms
     * stored, the last (oldest) one is dropped before the new term goes to index 0, so the count
     * stays at 30.
     */
    public static void saveKeyWords(Context context, String key) {
        ArrayList<String> keys = getSearchKey(context);
        if (keys == null) {
            keys = new ArrayList<String>();
        }
        if (!keys.contains(key)) {
            if (keys.size() >= 30) {
                keys.remove(keys.size() - 1);
            }
            keys.add(0, key);
            SpUtil.setString(context, "search_key", StringUtils.listToString(keys, ","));
        }
    }

    /**
     * Returns an empty list, not null, when nothing is stored or the stored string is blank;
     * otherwise it splits the stored string on commas, keeping the stored order.
     */
    public static ArrayList<String> getSearchKey(Context context) {
        ArrayList<String> keys = new ArrayList<String>();
        String str = SpUtil.getString(context, "search_key");
        if (!StringUtils.isNullOrBlank(str)) {
            keys = StringUtils.StringToStrList(str, ",");
        }
        return keys;
    }

    public static void resetSearchKey(Context context) {
        SpUtil.removeBykey(context, "search_key");
    }

    public static String getNavigationData(Context context) {
        return SpUtil.getString(context, "NavigationData");
    }

    public static void setNavigationData(Context context, String data) {
        SpUtil.setString(context, "NavigationData", data);
    }



    /**
     * The user counts as logged in when the token held by UserInfoManager is neither null nor
     * blank; no server check is made here.
     */
    public static boolean isLogin(Context mContext) {
        return !StringUtils.isNullOrBlank(UserInfoManager.getInstance(mContext).getToken());
    }

    public static String getMyInfoData(Context context) {
        return SpUtil.getString(context, "myInfoData");
    }

    public static void setMyInfoData(Context context, String data) {
        SpUtil.setString(context, "myInfoData", data);
    }

    public static String getBaseInfoData(Context context) {
        return SpUtil.getString(context, "baseInfoData");
    }

    public static void setBaseInfoData(Context context, String data) {
        SpUtil.setString(context, "baseInfoData", data);
    }

    public static void toLoginPage(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    public static void toWebViewPage(Context context, boolean showAD,String title, String pageUrl,String cover) {
        // The prefix check is case-sensitive and also admits https; a blank or non-http URL never
        // reaches the activity.
        if (!StringUtils.isNullOrBlank(pageUrl) && pageUrl.startsWith("http")) {
            WebViewActivity.newInstance(context,showAD, title, pageUrl,cover);
        }else {
            ToastUtil.showMsgToast("暂无该链接，无法访问");
        }
    }

    public static void toWebViewPay(Context context,String title, String pageUrl) {
        Log.e("打开链接","url = "+pageUrl);
        if (!StringUtils.isNullOrBlank(pageUrl) && pageUrl.startsWith("http")) {
            PayViewActivity.newInstance(context, title, pageUrl);
        }else {
            ToastUtil.showMsgToast("暂无该链接，无法访问");
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW instead of an in-app page, behind the same
     * http guard as the other openers.
     */
    public static void toWebPage(Context context,  String pageUrl) {
        Log.e("打开链接","url = "+pageUrl);
        if (!StringUtils.isNullOrBlank(pageUrl) && pageUrl.startsWith("http")) {
            Uri uri = Uri.parse(pageUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }else {
            ToastUtil.showMsgToast("暂无该链接，无法访问");
        }
    }

    /**
     * 完成每日任务
     * @param context
     */
    public static void CompleteTask(Context context,int act) {
        // Without a token the task is skipped silently, so a guest earns nothing for the action.
        if (isLogin(context)) {
            DataUtil.doTasks(context, UserInfoManager.getInstance(context).getToken(), act);
        }
    }
    /**
     * 完成每日分享任务
     * @param context
     */
    public static void doShareTask(final Context context, String url, String title, String content, String imageUrl, String targetUrl) {
        ShareManager.getInstance().showShareForPlatform(context, url, title, content, imageUrl, targetUrl, new ShareManager.ShareCallback() {
            @Override
            public void onComplete(String platform) {
                // Each supported platform maps to its own task code. SinaWeibo and any unknown
                // name complete no task, and onError also does nothing.
                switch (platform) {
                    // 微信
                    case "Wechat":
                        CompleteTask(context, 94);
                        break;
                    // QQ
                    case "QQ":
                        CompleteTask(context, 91);
                        break;
                    // 朋友圈
                    case "WechatMoments":
                        CompleteTask(context, 95);
                        break;
                    // 微博
                    case "SinaWeibo":

                        break;
                    // qq空间
                    case "QZone":
                        CompleteTask(context, 93);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
