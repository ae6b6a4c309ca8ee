// Stand-in for MobTech ShareSDK (cn.sharesdk), written from this app's calls: a sign-in/share
// platform. showUser authorizes with the stand-in account and share completes; the listener is
// told on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Fakes a sign-in and share platform: showUser authorizes the stored account when it is not valid,
 * then showUser and share each post onComplete to the main thread, unlike ShareSDK, where these
 * calls can also end in onError or onCancel.
 */
public class Platform {

    public static final int SHARE_IMAGE = 2;

    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
        db = new PlatformDb(name);
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Authorizes when needed and reports the user's info; null asks for the signed-in user. */
    public void showUser(String account) {
        if (!db.isValid()) db.authorize();
        final HashMap<String, Object> info = db.userInfo();
        final PlatformActionListener l = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onComplete(Platform.this, ACTION_USER_INFOR, info);
            }
        });
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }

    public static class ShareParams {
        private String imageUrl;
        private Bitmap imageData;
        private int shareType;

        public ShareParams() {
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
