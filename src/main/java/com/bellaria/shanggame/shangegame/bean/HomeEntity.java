/*
 * Home-list section for a multi-item adapter. getItemType returns type, an int that defaults to 0,
 * and the payloads are three single objects plus one rank list.
 */
package com.bellaria.shanggame.shangegame.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeEntity implements MultiItemEntity {

    public int type;
    public String title;
    public String gift_img;
    public int type_id;
    public HomeHotEntity hot_list;
    public HomeGameEntity list;
    public HomeNewsEntity article_list;
    public List<HomeRankEntity> down_rank_list;

    @Override
    public int getItemType() {
        return type;
    }

}
