// Stand-in for MobTech ShareSDK (cn.sharesdk), written from this app's calls: the name of the
// Wechat platform, as given to ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
