/*
 * Gson-filled model of the game detail response in two parts: header, with name, icon, score,
 * counts and the top banner or video, and other, with the side flags and download data, the
 * welfare and rebate texts and the new-server list. Nothing here has setters; values are read
 * through getters, except the public fields of a server entry. Any block absent from the JSON
 * comes back null from its getter.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import java.util.List;

/**
 * Game detail page: header (name, score, banner or video) and other (download, welfare, rebate and
 * new-server blocks).
 */
public class GameDetailBean {

    /**
     * Gson fills these by JSON key, so the field names here must match the response exactly.
     */
    private HeaderBean header;
    private OtherBean other;

    public HeaderBean getHeader() {
        return header;
    }

    public OtherBean getOther() {
        return other;
    }

    /**
     * HeaderBean and OtherBean are static nested classes, which Gson needs to build them without
     * an outer instance.
     */
    public static class HeaderBean {

        /**
         * All header values are strings, counts and score included; numeric use needs parsing.
         */
        private String game_name;
        private String icon;
        private String features;
        private String score;
        private String score_num;
        private String dow_num;
        private String collect_num;
        private String discount;
        private String project_name;
        /**
         * adv is null when the header carries no media block.
         */
        private AdvBean adv;

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getFeatures() {
            return features;
        }

        public String getScore() {
            return score;
        }

        public String getScore_num() {
            return score_num;
        }

        public String getDow_num() {
            return dow_num;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public String getDiscount() {
            return discount;
        }

        public String getProject_name() {
            return project_name;
        }

        public AdvBean getAdv() {
            return adv;
        }

        /**
         * type "image" shows the banner images, any other type plays the video at url.
         */
        public static class AdvBean {

            private String type;
            private String url;
            /**
             * banner holds image addresses; Gson leaves it null when the key is missing.
             */
            private List<String> banner;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public List<String> getBanner() {
                return banner;
            }
        }
    }

    public static class OtherBean {

        /**
         * Each block is null when its key is absent, so one missing section doesn't stop the rest
         * from parsing.
         */
        private AsideBean aside;
        private BenefitDecBean benefit_dec;
        private RebateDecBean rebate_dec;
        private NewServerBean new_server;

        public AsideBean getAside() {
            return aside;
        }

        public BenefitDecBean getBenefit_dec() {
            return benefit_dec;
        }

        public RebateDecBean getRebate_dec() {
            return rebate_dec;
        }

        public NewServerBean getNew_server() {
            return new_server;
        }

        /**
         * The flags are 0 or 1: is_reserve, is_collect, is_h5, is_open_server and xia_status.
         */
        public static class AsideBean {

            private String game_id;
            /**
             * The flags are ints matching the 0/1 JSON values; a missing key reads as 0.
             */
            private int is_reserve;
            private int is_open_server;
            private int is_collect;
            private int is_h5;
            /**
             * h5_game_url goes with is_h5.
             */
            private String h5_game_url;
            private String game_size;
            /**
             * gift_cnt and comment_cnt are counts sent as text.
             */
            private String gift_cnt;
            private String comment_cnt;
            private int xia_status;
            /**
             * Named dow_url here but down_url in CategoryRecommendBean and CollectGameBean: each
             * follows its own response's key, so they can't be unified without breaking Gson's
             * matching.
             */
            private String dow_url;
            private String pack_name;
            private ShareInfoBean share_info;

            public String getGame_id() {
                return game_id;
            }

            public int getIs_reserve() {
                return is_reserve;
            }

            public int getIs_open_server() {
                return is_open_server;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public int getIs_h5() {
                return is_h5;
            }

            public String getH5_game_url() {
                return h5_game_url;
            }

            public String getGame_size() {
                return game_size;
            }

            public String getGift_cnt() {
                return gift_cnt;
            }

            public String getComment_cnt() {
                return comment_cnt;
            }

            public int getXia_status() {
                return xia_status;
            }

            public String getDow_url() {
                return dow_url;
            }

            public String getPack_name() {
                return pack_name;
            }

            public ShareInfoBean getShare_info() {
                return share_info;
            }

            public static class ShareInfoBean {
            }
        }

        public static class BenefitDecBean {

            /**
             * Same title and content shape as RebateDecBean; each is filled from its own key,
             * benefit_dec or rebate_dec.
             */
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class RebateDecBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class NewServerBean {

            private String title;
            /**
             * list is null when the key is absent, not empty.
             */
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * notice_status is 1 when the user has asked to be reminded of the server opening.
             */
            public static class ListBean {

                /**
                 * server_id and notice_status are public, so they can be read and set without
                 * accessors; the other two have getters only.
                 */
                public String server_id;
                public int notice_status;
                private String server_name;
                /**
                 * start_time is text as sent.
                 */
                private String start_time;

                public String getServer_name() {
                    return server_name;
                }

                public String getStart_time() {
                    return start_time;
                }
            }
        }
    }
}
