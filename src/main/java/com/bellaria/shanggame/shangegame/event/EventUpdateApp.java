/*
 * Carries an app update notice: a download URL, description text and a force-update flag, all
 * changeable through setters after construction.
 */
package com.bellaria.shanggame.shangegame.event;

public class EventUpdateApp {
    private String downLoadUrl;//apk下载地址
    private String content;//更新的说明
    /**
     * The constructor never sets this, so it stays 0 until setIsForceUpdate is called; a forced
     * update has to be requested explicitly.
     */
    private int isForceUpdate;//强制下载为1//不需要强制更新为0，一般情况下没有为0

    public EventUpdateApp(String downLoadUrl, String content) {
        this.downLoadUrl = downLoadUrl;
        this.content = content;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
