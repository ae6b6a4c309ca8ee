package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Account summary of the me page: sign-in status, number of games played, balance and points.
 */
public class UserInfoBean {

    private int status;
    private String play_game_num;
    private String balance;
    private String point;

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
}
