// Stand-in for MobTech ShareSDK (cn.sharesdk), written from this app's calls: the name of the
// SinaWeibo platform, as given to ShareSDK.getPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
