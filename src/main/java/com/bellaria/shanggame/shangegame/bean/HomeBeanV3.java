/*
 * Describes one section of a home feed for a multi-item list adapter. The int type picks the
 * section's view type through getItemType, and the section's data sits in one or more of the list
 * and object fields below. Any field left unfilled stays null, and type and type_id stay 0. Every
 * payload class is a non-static inner class, so each instance keeps a reference to an enclosing
 * HomeBeanV3, and direct construction needs outer.new Inner().
 */
package com.bellaria.shanggame.shangegame.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeBeanV3 implements MultiItemEntity {

    /**
     * Returns type as is, so whoever fills type decides which layout the adapter uses; an unset
     * bean reports 0.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int type;
    public String title;
    public String desc;

    public List<ArticleBean> article_list;
    public List<H5RecommendBean> h5_recommend_list;
    /**
     * A single FLRecommendBean despite the list-style name; fl_recommend_list_1 below is the list,
     * and it holds Type21Bean elements.
     */
    public FLRecommendBean fl_recommend_list;
    public List<Type21Bean> fl_recommend_list_1;
    public List<BtRecommentBean> bt_recommend_list;
    /**
     * fl_list, down_rank_list, h5_list, tj_list and bt_list each hold one object, not a list.
     */
    public FuliBean fl_list;
    public DownloadBean down_rank_list;
    public H5Bean h5_list;
    public List<BannerData> banner;
    public List<GiftData> gift_list;
    public List<RecommendData> recommend_list;
    public TJBean tj_list;
    public Bean bt_list;
    public List<HotGameBean> hot_game_list;
    public List<SubjectBean> subject_list;
    public List<NewGameBean> new_game_list;
    public List<NewServerBean> new_server_list;

    public String project_id;
    /**
     * Primitive, so it reads 0 when unset, while project_id above is a String and is null when
     * unset.
     */
    public int type_id;

    public class  SubjectBean {
        public String id;
        public String icon;
        public String game_name;
    }

    public class  NewGameBean {
        public String game_id;
        public String icon;
        public String game_name;
        public String img;
        public String time;
        public int notice_status;//0未预约1已预约

    }

    public class NewServerBean{
        public String game_id;
        public String start_time;
        public String server_name;
        public String game_name;
        public String cover;
        public String features;
    }

    public class  HotGameBean {
        public String id;
        public String game_name;
        public String icon;
        public String cover;
        public String dow_num;
        public String game_score;
        public String game_type_name;
        public String features;
    }

    public class BtRecommentBean {
        public String list_img;
        public String game_id;
        public String features;
        public String game_name;
    }

    /**
     * Payload of bt_list: one game with an int has_rebate flag and a list of name and colour tags.
     */
    public class Bean {
        public int has_rebate;
        public String game_id;
        public String icon;
        public String game_name;
        public String list_img;
        public String game_score;
        public String features;
        public List<TagData> tags;
    }

    public class TagData {
        public String name;
        public String color;
    }

    /**
     * Payload of tj_list; xia_status is its only int field, so it reads 0 when absent.
     */
    public class TJBean {
        public String features;
        public String recommend_img;
        public String game_name;
        public String icon;
        public String game_id;
        public String dow_num;
        public String game_score;
        public String down_url;
        public String pack_name;
        public int xia_status;
    }


    public class RecommendData {
        public String id;
        public String icon;
        public String game_name;
    }

    /**
     * Element of gift_list; id is an int, while giftbag_id is kept as a String.
     */
    public class GiftData {
        public int id;
        public String giftbag_name;
        public String list_img;
        public String giftbag_id;
    }

    /**
     * Element of banner; it has BannerEntity's fields plus game_name.
     */
    public class BannerData {
        public String bind_type;
        public String bind_id;
        public String url;
        public String game_name;
        public String data;
    }

    public class ArticleData {
        public int id;
        public String title;
        public String description;
        public String cover;
        public String url;
    }

    /**
     * Payload of down_rank_list: one object with a download url and package name.
     */
    public class DownloadBean {
        public String features;
        public int xia_status;
        public String icon;
        public String game_id;
        public String game_name;
        public String game_type_name;
        public String dow_num;
        public String game_score;
        public String down_url;
        public String pack_name;
    }

    /**
     * Payload of h5_list; it carries an h5_game_url instead of a download url.
     */
    public class H5Bean {
        public String features;
        public String icon;
        public String game_id;
        public String game_name;
        public String game_type_name;
        public String dow_num;
        public String game_score;
        public String h5_game_url;
    }

    public class FuliBean {
        public String discount;
        public String features;
        public String icon;
        public String game_id;
        public String game_name;
        public String list_img;
        public String down_url;
        public String pack_name;
        public int xia_status;
    }

    public class FLRecommendBean {
        public String discount;
        public String features;
        public String icon;
        public String game_id;
        public String game_name;
        public String dow_num;
        public String down_url;
        public String pack_name;
        public String game_score;
        public String game_type_name;
        public int xia_status;
    }

    public class H5RecommendBean {
        public String cover;
        public String features;
        public String game_name;
        public String game_id;
    }

    public class ArticleBean {
        public String id;
        public String title;
        public String create_time;
        public String description;
        public String cover;
        public String url;
    }

    public class Type21Bean {
        public String game_id;
        public String icon;
        public String game_name;
    }


}
