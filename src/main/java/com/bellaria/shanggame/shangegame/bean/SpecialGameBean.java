/*
 * Describes a themed game collection, with its title, share link, note, image and type, and the
 * games in it held as a list of SubjectGame entries.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class SpecialGameBean {

        public String title;
        public String share_url;
        public String note;
        public String pro_image;
        public int type;
        public List<SubjectGame> project_game_list;


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing SpecialGameBean;
     * its fields are strings except xia_status.
     */
    public class SubjectGame{
        public String id;
        public String relation_game_name;
        public String icon;
        public String down_url;
        public String features;
        public int xia_status;
        public String pack_name;
        public String introduction;
        public String cover;
        public String list_img;
    }
}
