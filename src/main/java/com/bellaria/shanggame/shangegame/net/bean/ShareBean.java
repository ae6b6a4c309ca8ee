package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Invite share content; the icon comes as logo (bean.ShareBean calls it icon).
 */
public class ShareBean {

    public String url;
    public String title;
    /**
     * Keep the name logo; it becomes icon when copied into bean.ShareBean.
     */
    public String logo;
    public String desc;
}
