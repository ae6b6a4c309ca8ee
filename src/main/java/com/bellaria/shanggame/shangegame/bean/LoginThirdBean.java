/*
 * Holds a login result: an int is_open flag plus register, login and lottery parts, with
 * RegisterBean nesting its own LotteryBean.
 */
package com.bellaria.shanggame.shangegame.bean;

public class LoginThirdBean {
    public int is_open;
    public RegisterBean register;
    public LoginBean login;
    public LotteryBean lottery;

    /**
     * Non-static inner classes here need an enclosing LoginThirdBean to be built directly.
     */
    public class LoginBean {
        public String head_img;
        public String nickname;
        public String balance;
        public String point;
        public String account;
        public String token;
        public String is_uc;
        public String play_game_num;
        public String status;
        /**
         * The only int in LoginBean; the other values, including point and balance, stay text.
         */
        public int sign_in;
    }

    /**
     * id : 4
     * icon :
     * sex :
     * is_new : 0
     * lottery : {"point":"1","content":"赠送蛋","status":"0"}
     */

    public class RegisterBean {
        public String id;
        public String pkey;
        public String token;
        public String account;
        public String head_img;
        public String nickname;
        public String sex;
        public String openid;
        public LotteryBean lottery;
    }

    /**
     * point : 1
     * content : 赠送蛋
     * status : 0
     */

    public class LotteryBean {
        public String point;
        public String content;
        public int status;
    }
}
