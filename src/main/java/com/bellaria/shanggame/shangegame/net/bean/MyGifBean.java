package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Gift the user has taken, with its code (novice). end_time "0" means no expiry.
 */
public class MyGifBean {

    public String giftbag_id;
    public String giftbag_name;
    public String icon;
    public String desc;
    public String novice;
    public String start_time;
    /**
     * Test for "0" before reading this as a time.
     */
    public String end_time;
    public String status;
}
