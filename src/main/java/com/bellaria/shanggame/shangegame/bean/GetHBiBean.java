package com.bellaria.shanggame.shangegame.bean;

/**
 * Coin task item; h_coin and time_of_day arrive as strings even though they hold numbers.
 */
public class GetHBiBean {

    /**
     * id : 12
     * type : 2
     * name : 新游预约
     * desc : 首次预约新游并通过审核
     * create_time : 2019-07-01
     * status : 0
     * remark :
     * key : SYYS
     * h_coin : 0
     * time_of_day : 1
     */

    public String id;
    public String type;
    public String name;
    public String desc;
    public String create_time;
    public String status;
    public String remark;
    public String key;
    public String h_coin;
    public String time_of_day;
}
