/*
 * Keeps the signed-in user's token, VIP flag, name, avatar and uid in shared preferences through
 * SpUtil under fixed keys, behind a singleton that holds only the application context.
 */
package com.video.meng.guo.manager;

import android.content.Context;

import com.video.meng.library.Util.SpUtil;

public class UserInfoManager {

    private static UserInfoManager infoManager;
    private Context mContext;

    public static UserInfoManager getInstance(Context context) {
        if (infoManager == null) {
            synchronized (UserInfoManager.class) {
                if (infoManager == null) {
                    infoManager = new UserInfoManager(context);
                }
            }
        }

        return infoManager;
    }

    private UserInfoManager(Context context) {
        // The application context lives as long as the process, so keeping it in the static
        // singleton does not hold on to the first caller's activity.
        mContext = context.getApplicationContext();
    }


    public String getToken() {
        return SpUtil.getString(mContext, "token");
    }

    public void setToken(String token) {
        SpUtil.setString(mContext, "token", token);
    }

    public boolean isVIP() {
        return SpUtil.getBoolean(mContext, "isVip", false);
    }

    public void setIsVIP(boolean isVIP) {
        SpUtil.setBoolean(mContext, "isVip", isVIP);
    }


    public String getUserName() {
        return SpUtil.getString(mContext, "userName");
    }

    public void setUserName(String userName) {
        SpUtil.setString(mContext, "userName", userName);
    }

    public String getHeadImg() {
        return SpUtil.getString(mContext, "headImg");
    }

    public void setHeadImg(String headImg) {
        SpUtil.setString(mContext, "headImg", headImg);
    }


    public String getUId() {
        return SpUtil.getString(mContext, "uid");
    }

    public void setUId(String uID) {
        SpUtil.setString(mContext, "uid", uID);
    }

    /**
     * Logging out overwrites the four string values with empty strings; the VIP flag keeps its
     * stored value.
     */
    public void clearUserInfo() {
        setToken("");
        setUserName("");
        setHeadImg("");
        setUId("");
    }
}
