/*
 * Holds login and promotion values as seven public Strings, all null until assigned.
 */
package com.bellaria.shanggame.shangegame.bean;

public class Info {

    /**
     *
     token：用户登录认证的唯一标识
     user_id：用户id
     game_id：游戏id
     sdk_version：sdk版本
     promote_id：推广id
     promote_account：推广账号
     pkey：用户登录认证的唯一标识
     */
    public String token;
    public String user_id;
    public String game_id;
    public String sdk_version;
    public String promote_id;
    public String promote_account;
    public String pkey;
}
