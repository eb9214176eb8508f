// Stand-in for ShareSDK PlatformDb: the signed-in user's data.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId, userName, userGender, userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
