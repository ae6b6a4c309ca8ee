package com.bellaria.shanggame.shangegame.net.bean;

import java.io.Serializable;

/**
 * Game passed to the rebate form when it is opened from a game (detail page or home list).
 */
public class RebateFromGameDetail implements Serializable {

    /**
     * Public and Serializable so it can travel as an Intent extra.
     */
    public String gameId;
    public String gameName;
}
