package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Balance record of the wallet list.
 */
public class BalanceInfoBean {

    public String title;
    public String create_time;
    /**
     * The amount is text as the server sent it; it is not parsed into a number.
     */
    public String money;
}
