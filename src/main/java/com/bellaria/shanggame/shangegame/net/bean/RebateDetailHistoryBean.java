/*
 * Holds the fields of one earlier rebate application. It is Serializable so the whole object can
 * be put in an Intent or a Bundle. That requires every field to be serializable as well, and all
 * of them are Strings.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import java.io.Serializable;

/**
 * The filled-in rebate form of an earlier application, with the reason when it was refused.
 */
public class RebateDetailHistoryBean implements Serializable {

    private String id;
    private String game_id;
    private String game_name;
    private String players_id;
    private String game_area;
    private String game_role_name;
    private String game_role_id;
    /**
     * The amount and the time of payment are text, not numbers or dates; parse them before
     * comparing or adding.
     */
    private String pay_money;
    private String pay_time;
    private String remark;
    /**
     * Stays null if the response did not fill it.
     */
    private String reject_reason;

    public String getId() {
        return id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getPlayers_id() {
        return players_id;
    }

    public String getGame_area() {
        return game_area;
    }

    public String getGame_role_name() {
        return game_role_name;
    }

    public String getGame_role_id() {
        return game_role_id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getReject_reason() {
        return reject_reason;
    }
}
