/*
 * Holds one section of the home feed as a multi-item list entry: the section's heading fields plus
 * one payload slot for each kind of content (banners, gifts, a featured game, hot games, a
 * download ranking, recommendations and articles). getItemType passes the section's type to the
 * adapter so it can pick a layout. The nested classes only describe the shape of each payload and
 * are reached through the outer fields.
 */
package com.bellaria.shanggame.shangegame.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewHomeBean implements MultiItemEntity {

    public int type_id;
    public String title;
    // Multi-item view type of this home section
    public int type;
    public String desc;

    public List<BannerData> banner;
    /**
     * This is a single game object, not a list, despite the field name; GameData7 carries the same
     * fields as GameData.
     */
    public GameData7 list;
    public List<GiftData> gift_list;
    /**
     * hot_list is likewise one GameData object rather than a list.
     */
    public GameData hot_list;
    public RankData down_rank_list;
    public List<RecommendData> recommend_list;
    /**
     * article_list is also a single ArticleData, not a collection.
     */
    public ArticleData article_list;

    /**
     * Returns type unchanged, so the layouts the adapter registers must use the same integers the
     * data carries in type.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public class BannerData {
        public String data;
        public String url;
        public String game_name;
        public String bind_id;
        public String bind_type;
    }

    public class GiftData {

        public int id;
        public String giftbag_id;
        public String giftbag_name;
        public String list_img;

    }

    public class GameData7 {
        public int id;
        public String game_name;
        public String pack_name;
        public String features;
        public String icon;
        public String hot_img;
        public String recommend_img;
        public String down_url;
        public String size;
        public String game_score;
        public String dow_num;
        public String discount;
        public int xia_status;
        public String game_size;
        public List<TagData> tags;
    }

    public class GameData {

        public int id;
        public String game_name;
        public String pack_name;
        public String features;
        public String icon;
        public String hot_img;
        public String recommend_img;
        public String down_url;
        public String size;
        public String game_score;
        public String dow_num;
        public String discount;
        public int xia_status;
        public String game_size;
        public List<TagData> tags;


    }


    public class RankData {
        public int id;
        public String game_name;
        public String pack_name;
        public String features;
        public String icon;
        public String down_url;
        public String dow_num;
        public String game_type_name;
        public String game_score;
        public String discount;
    }

    public class RecommendData {

        /**
         * The id here is a String, while the other nested classes use int ids.
         */
        public String id;
        public String game_name;
        public String icon;

    }

    public class ArticleData {

        public int id;
        public String description;
        public String title;
        public String cover;
        public String url;
    }

    public class TagData {
        public String name;
        public String color;
    }

}
