package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Points-shop goods detail.
 */
public class IntegerShopDetailBean {
}
