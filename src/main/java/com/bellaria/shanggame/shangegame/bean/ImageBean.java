/*
 * Holds an image id and an image URL as two Strings.
 */
package com.bellaria.shanggame.shangegame.bean;

public class ImageBean {

    /**
     * img_id : 340
     */

    public String img_id;
    public String img_url;
}
