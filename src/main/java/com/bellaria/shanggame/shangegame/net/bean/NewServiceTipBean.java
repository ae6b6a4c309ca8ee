package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Server-opening reminder the user has set.
 */
public class NewServiceTipBean {
}
