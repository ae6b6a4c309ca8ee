// Stand-in for MobTech ShareSDK (cn.sharesdk), written from this app's calls: the name of the
// QZone platform, as given to ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
