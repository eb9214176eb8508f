// Stand-in for ShareSDK Platform: sign-in answers with the user set by system properties; a share is never reported.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8, ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored here; in ShareSDK it chooses whether sign-in goes through the platform's
     * installed app or through a web page.
     */
    public void SSOSetting(boolean disabled) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    // The user is sharesdk.<name>.userId (+ .userName, .userGender, .userIcon); without a user id the sign-in fails.
    private void signIn(final int action) {
        final String key = "sharesdk." + getName() + ".";
        final String userId = System.getProperty(key + "userId");
        final PlatformActionListener l = listener;
        if (l == null) return;
        // Here the listener is always called on the main thread, while ShareSDK calls it from a
        // worker thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (userId == null || userId.isEmpty()) {
                l.onError(this, action, new IllegalStateException("no " + getName() + " user"));
                return;
            }
            db.userId = userId;
            db.userName = System.getProperty(key + "userName", "");
            db.userGender = System.getProperty(key + "userGender", "");
            db.userIcon = System.getProperty(key + "userIcon", "");
            HashMap<String, Object> res = new HashMap<>();
            if (action == ACTION_USER_INFOR) {
                res.put("nickname", db.userName);
                res.put("gender", db.userGender);
                res.put("figureurl_qq_2", db.userIcon);
            }
            l.onComplete(this, action, res);
        });
    }

    // Sharing goes nowhere, so no result is ever reported.
    public void share(ShareParams params) {
    }

    public static class ShareParams {
        private String text, url, title, imageUrl, imagePath;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
