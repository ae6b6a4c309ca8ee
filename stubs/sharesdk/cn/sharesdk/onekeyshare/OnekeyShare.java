// Stand-in for MobTech ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), written from this app's
// calls: collects what to share and shares it to the chosen platform; the callback is told the
// result (cancel when no platform was chosen).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String platform;
    private PlatformActionListener callback;
    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String site;
    private String siteUrl;

    public OnekeyShare() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void show(Context context) {
        // With no platform set, this stub posts a cancel to the callback, whereas the real
        // OnekeyShare shows a platform chooser.
        if (platform == null) {
            final PlatformActionListener l = callback;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) l.onCancel(null, 9);
                }
            });
            return;
        }
        Platform target = ShareSDK.getPlatform(platform);
        target.SSOSetting(ssoDisabled);
        target.setPlatformActionListener(callback);
        Platform.ShareParams params = new Platform.ShareParams();
        // Only the image URL is shared; the real OnekeyShare also passes on the title, text, links
        // and site.
        params.setImageUrl(imageUrl);
        target.share(params);
    }
}
