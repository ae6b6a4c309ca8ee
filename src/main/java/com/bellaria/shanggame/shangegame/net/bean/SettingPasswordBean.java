package com.bellaria.shanggame.shangegame.net.bean;

import com.bellaria.shanggame.shangegame.bean.RegisterLotteryBean;

/**
 * Result of a registration with a password: the new user's login data and the registration gift.
 */
public class SettingPasswordBean {
    public String token;
    public String account;
    public String nickname;
    public String head_img;
    public String phone;
    /**
     * The registration gift, of the RegisterLotteryBean type from the bean package, not net.bean.
     */
    public RegisterLotteryBean lottery;
}
