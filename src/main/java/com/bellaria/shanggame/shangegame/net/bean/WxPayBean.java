package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Recharge order for WeChat: pay_method "2" carries the fields of a native pay request, otherwise
 * mweb_url and cal_url open the web payment.
 */
public class WxPayBean {

    /**
     * Text: with "2", the fields from appid to sign form the native request; with any other value,
     * only mweb_url and cal_url are used.
     */
    public String pay_method;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String mweb_url;
    public String cal_url;
}
