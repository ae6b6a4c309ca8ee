package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Bound-coin entry of the wallet list.
 */
public class BalanceBean {

    public String game_name;
    /**
     * The amount is text exactly as the server sent it; it is not parsed here.
     */
    public String bind_balance;
}
