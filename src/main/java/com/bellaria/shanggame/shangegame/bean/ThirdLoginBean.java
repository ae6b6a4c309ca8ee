/*
 * Collects the account data from a third-party login: the user id, nickname, gender and icons, the
 * expiry as both expiresTime and expiresIn, and the tokens and keys that come with it.
 */
package com.bellaria.shanggame.shangegame.bean;

public class ThirdLoginBean {

    public String userID;
    public String nickname;
    public String gender;
    public String iconQzone;
    public String icon;
    public String expiresTime;
    public long expiresIn;
    public String unionid;
    public String secret;
    public String secretType;
    public String pay_token;
    public String pfkey;
    public String pf;
    public String token;
}
