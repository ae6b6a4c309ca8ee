/*
 * Holds one rebate application for the history list. It is Serializable so the object can be
 * passed between screens, and every field is a read-only String.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import java.io.Serializable;

/**
 * Rebate application of the user; status "1" in review, "2" paid, "3" refused.
 */
public class RebateHistoryBean implements Serializable {

    private String id;
    private String game_id;
    /**
     * status is a String, so checks must call equals with "1", "2" or "3"; comparing with == can
     * fail.
     */
    private String status;
    private String icon;
    private String game_name;
    private String game_area;
    private String game_role_name;
    private String create_time;
    private String discount;

    public String getId() {
        return id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getStatus() {
        return status;
    }

    public String getIcon() {
        return icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_area() {
        return game_area;
    }

    public String getGame_role_name() {
        return game_role_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDiscount() {
        return discount;
    }
}
