package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Rule for earning points; key names the rule (recharge_spend, invite_friend, sign_in, comment) and
 * status "1" shows it.
 */
public class MyIntegerRemarkBean {

    private String key;
    private String name;
    private String desc;
    private String remark;
    /**
     * status is text; only "1" shows the rule, and key must be one of the four names.
     */
    private String status;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }
}
