package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Balance order detail.
 */
public class BalanceDetialBean {
}
