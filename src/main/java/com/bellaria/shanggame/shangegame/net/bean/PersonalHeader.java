package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Header of a personal page: avatar, nickname, signature (autograph) and background image.
 */
public class PersonalHeader {

    /**
     * Read-only: there are no setters, so the page shows the values as received.
     */
    private String head_img;
    private String nickname;
    private String autograph;
    private String bg;

    public String getHead_img() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getBg() {
        return bg;
    }
}
