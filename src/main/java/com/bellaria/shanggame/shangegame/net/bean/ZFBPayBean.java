package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Recharge order for Alipay: pay_method "2" carries the order string for the Alipay SDK, otherwise
 * mweb_url holds the message to show.
 */
public class ZFBPayBean {

    /**
     * Text: only "2" means orderInfo holds an order; otherwise mweb_url holds a message, not an
     * address.
     */
    public String pay_method;
    public String orderInfo;
    public String mweb_url;
}
