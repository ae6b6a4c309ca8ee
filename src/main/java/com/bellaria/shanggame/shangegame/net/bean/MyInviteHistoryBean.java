package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Invite record of the current user.
 */
public class MyInviteHistoryBean {
}
