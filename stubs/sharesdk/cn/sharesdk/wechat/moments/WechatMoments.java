// Stand-in for MobTech ShareSDK (cn.sharesdk), written from this app's calls: the name of the
// WechatMoments platform, as given to ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
