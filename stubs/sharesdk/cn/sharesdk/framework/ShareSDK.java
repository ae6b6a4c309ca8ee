// Stand-in for MobTech ShareSDK (cn.sharesdk), written from this app's calls. Third-party sign-in
// and sharing are outside services: this stand-in answers in their place, on the main thread.
package cn.sharesdk.framework;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static WeakReference<Activity> activity;

    private ShareSDK() {
    }

    /** The platform of this name (the NAME constant of its class), one per name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** The activity that an authorization page would be shown over. */
    public static void setActivity(Activity activity) {
        ShareSDK.activity = new WeakReference<>(activity);
    }
}
