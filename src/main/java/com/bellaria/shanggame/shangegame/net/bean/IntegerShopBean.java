package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Goods of the points shop with its price in points.
 */
public class IntegerShopBean {

    private String id;
    private String good_name;
    /**
     * The price in points, as text, not a number.
     */
    private String price;

    public String getId() {
        return id;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getPrice() {
        return price;
    }
}
