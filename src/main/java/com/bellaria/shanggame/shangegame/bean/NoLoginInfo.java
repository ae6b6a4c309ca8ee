/*
 * Carries two text settings, and both start as empty strings rather than null.
 */
package com.bellaria.shanggame.shangegame.bean;

public class NoLoginInfo {
    public String rebate_ratio = "";
    public String kf_qq="";
}
