// Stand-in for MobTech ShareSDK (cn.sharesdk), written from this app's calls: the name of the
// QQ platform, as given to ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
