/*
 * Holds a single id string for a successful post result.
 */
package com.bellaria.shanggame.shangegame.bean;

public class PostSuccessBean {
    public String id;
}
