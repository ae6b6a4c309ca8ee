package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Phone-binding check before a rebate application.
 */
public class RebateBindPhoneBean {
}
