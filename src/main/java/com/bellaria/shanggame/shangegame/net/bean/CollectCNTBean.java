package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Collect count of a game after a collect or cancel, as text.
 */
public class CollectCNTBean {

    /**
     * The field name must match the JSON key for Gson to fill it.
     */
    public String collect_cnt;
}
