/*
 * Holds home header data: a gift image, hot search text, category images and banners.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class HomeHeaderEntity {


    /**
     * hot_search : 深渊网络,魔兽世界
     * category_img : {"perfect":"...","bt":"...","discount":"..."}
     * banner : [{"bind_type":"1","bind_id":"1","url":"..."}]
     */


    public String gift_img;
    /**
     * A single String; the sample joins several terms with commas.
     */
    public String hot_search;
    public CatalogImg category_img;
    public List<BannerEntity> banner;

    public class CatalogImg{
        public String perfect;
        public String bt;
        public String discount;
    }
}
