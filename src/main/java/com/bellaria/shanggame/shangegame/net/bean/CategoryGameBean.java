/*
 * Gson-filled response of one category page: a banner and the games listed below it, both read
 * through getters only and null when absent from the JSON.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import java.util.List;

/**
 * Games of one category, with the category's banner (adv) shown above the list.
 */
public class CategoryGameBean {

    /**
     * Field names match the JSON keys, since Gson fills them by name; renaming one breaks parsing.
     */
    private AdvBean adv;
    private List<CategoryGameListItemBean> list;

    public AdvBean getAdv() {
        return adv;
    }

    public List<CategoryGameListItemBean> getList() {
        return list;
    }

    /**
     * Banner of the category: type "article" opens url, any other type opens the game id.
     */
    public static class AdvBean {

        private String id;
        private String type;
        private String type_name;
        private String img;
        /**
         * url matters only for an article banner; Gson leaves it null when the key is absent.
         */
        private String url;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One game row; id and game_score come as text, so a numeric score needs parsing.
     */
    public static class CategoryGameListItemBean {

        private String id;
        private String icon;
        private String relation_game_name;
        private String game_score;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getRelation_game_name() {
            return relation_game_name;
        }

        public String getGame_score() {
            return game_score;
        }
    }
}
