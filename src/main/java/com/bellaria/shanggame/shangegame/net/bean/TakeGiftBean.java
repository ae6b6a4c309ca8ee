package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Result of taking a gift: the number of gifts the user has received so far.
 */
public class TakeGiftBean {

    /**
     * A running total as text, not the number taken by this one request.
     */
    public String recive_num;
}
