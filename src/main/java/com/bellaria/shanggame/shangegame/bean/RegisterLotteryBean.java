package com.bellaria.shanggame.shangegame.bean;

import java.io.Serializable;

/**
 * Registration gift of a new third-party account; status 1 means there is a gift to show.
 */
public class RegisterLotteryBean implements Serializable {

    private String content;
    private String point;
    /**
     * 1 means there is a gift to show; a missing field stays 0, so no gift is shown.
     */
    private int status;

    public String getContent() {
        return content;
    }

    public String getPoint() {
        return point;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
