/*
 * Carries the detail tab of one game. Lists and arrays are returned or exposed as the same objects
 * that are held, so callers share them. Any of them stays null if it was never filled.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import java.util.List;

/**
 * Detail tab of a game: screenshots, introduction, types, tags, activity and notice articles and
 * recommended games.
 */
public class GameDetailItemBean {

    private List<String> screenshot;
    private String introduction;
    /**
     * Held as an array, while the other collections in this class are Lists.
     */
    public String[] game_type_name;
    public List<TagBean> tags;
    public List<ArticleBean> activity_articles;
    public List<ArticleBean> notice_articles;
    private List<RecommendGamesBean> recommend_games;

    /**
     * Returns the held list itself rather than a copy, so changes made by a caller show here too.
     */
    public List<String> getScreenshot() {
        return screenshot;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<RecommendGamesBean> getRecommend_games() {
        return recommend_games;
    }

    /**
     * color is a #RRGGBB colour; an empty one keeps the default look.
     */
    public static class TagBean {

        public String name;
        public String color;
    }

    public static class ArticleBean {

        public String title;
        public String cover;
        public String create_time;
        public String url;
    }

    public static class RecommendGamesBean {

        private String id;
        private String icon;
        /**
         * The name and the download count are kept as text; dow_num is not parsed here.
         */
        private String relation_game_name;
        private String dow_num;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getRelation_game_name() {
            return relation_game_name;
        }

        public String getDow_num() {
            return dow_num;
        }
    }
}
