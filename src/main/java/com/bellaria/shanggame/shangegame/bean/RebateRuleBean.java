/*
 * Holds the rebate rule description text in its only field.
 */
package com.bellaria.shanggame.shangegame.bean;

public class RebateRuleBean {
    public String rebate_dec;
}
