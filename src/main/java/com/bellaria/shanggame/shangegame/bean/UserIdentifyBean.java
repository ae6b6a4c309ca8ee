/*
 * Holds real-name identity data together with integer status and age_status codes.
 */
package com.bellaria.shanggame.shangegame.bean;

public class UserIdentifyBean {

    public String real_name;
    public String idcard;
    public int status;
    public int age_status;
}
