package com.bellaria.shanggame.shangegame.bean;

/**
 * The user's invitation QR code.
 */
public class MyCodeBean {
    /**
     * The field is named as its JSON key, so Gson fills it directly.
     */
    public String code;
}
