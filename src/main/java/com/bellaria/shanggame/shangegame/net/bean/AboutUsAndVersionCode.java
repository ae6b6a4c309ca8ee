package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Version info from the about-us request; version is the server's version code, compared with the
 * installed one to offer an update.
 */
public class AboutUsAndVersionCode {

    /**
     * An int, unlike the other fields; a missing version leaves 0 for the comparison.
     */
    private int version;
    private String app_download;
    private String app_update_content;

    public int getVersion() {
        return version;
    }

    public String getApp_download() {
        return app_download;
    }

    public String getApp_update_content() {
        return app_update_content;
    }
}
