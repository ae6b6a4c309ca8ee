/*
 * Holds sign-in data: a day number with integer h_coin and point values.
 */
package com.bellaria.shanggame.shangegame.bean;

public class SignBean {

    /**
     * day : 1
     * h_coin : 5
     * point : 20
     */

    public int day;
    public int h_coin;
    public int point;
}
