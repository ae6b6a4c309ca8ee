/*
 * Holds the account summary of the me page. status is an int while every other field is a String,
 * and all of them are read-only through getters.
 */
package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Account summary of the me page: sign-in status, number of games played, balance and points.
 */
public class UserInfoBean {

    /**
     * Because it is an int, it is 0 when it was never filled, so a missing status reads the same
     * as a status of 0.
     */
    private int status;
    private String play_game_num;
    /**
     * balance and point are text; parse them before any sum or comparison.
     */
    private String balance;
    private String point;
    private String nickname;
    private String head_img;
    private String autograph;
    private String phone;
    private String idcard;
    private String real_name;

    public int getStatus() {
        return status;
    }

    public String getPlay_game_num() {
        return play_game_num;
    }

    public String getBalance() {
        return balance;
    }

    public String getPoint() {
        return point;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getReal_name() {
        return real_name;
    }
}
