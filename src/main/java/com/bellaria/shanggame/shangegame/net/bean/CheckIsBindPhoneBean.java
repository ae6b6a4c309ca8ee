package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Whether the account has a bound phone: is_band_phone is 1 when bound.
 */
public class CheckIsBindPhoneBean {

    /**
     * Spelled as the JSON key; renaming the field would stop Gson filling it.
     */
    private int is_band_phone;

    public int getIs_band_phone() {
        return is_band_phone;
    }
}
