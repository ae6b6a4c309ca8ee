/*
 * Describes a splash banner whose equality rests on update_time alone, so two banners with
 * different ids but the same update_time count as equal.
 */
package com.bellaria.shanggame.shangegame.bean;

public class SplashBannerBean {

    public int id;
    public String data;
    public String url;
    public String bind_id;
    public String bind_type;
    public String update_time;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SplashBannerBean){
            String other = ((SplashBannerBean)obj).update_time;
            // The comparison is null-aware: two null update_time values match, while a null on
            // just one side does not.
            return other == null ? this.update_time == null : other.equals(this.update_time);
        }
        // Objects that are not banners fall back to Object identity, which is false here.
        return super.equals(obj);
    }
}
