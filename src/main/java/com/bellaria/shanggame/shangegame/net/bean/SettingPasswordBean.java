package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Result of a registration with a password.
 */
public class SettingPasswordBean {
}
