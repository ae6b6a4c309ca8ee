/*
 * Holds an access token string and its expire value behind plain getters and setters; this class
 * does not fix the unit of expire.
 */
package com.bellaria.shanggame.shangegame.bean;

public class PlatformToken {
    private String access_token;
    private long expire;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
