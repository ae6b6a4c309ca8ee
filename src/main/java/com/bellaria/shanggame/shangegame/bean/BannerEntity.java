/*
 * Holds one banner entry as four public, mutable String fields.
 */
package com.bellaria.shanggame.shangegame.bean;

public class BannerEntity {

    /**
     * bind_type : 1
     * bind_id : 1
     */

    public String bind_type;
    public String bind_id;
    public String url;
    public String data;
}
