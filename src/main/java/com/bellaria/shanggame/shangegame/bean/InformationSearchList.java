/*
 * Wraps a list of article entries, each with a title, description, cover, content, creation time
 * and url.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class InformationSearchList {

    public List<InformationBean> list;

    public class InformationBean{
        public String title;
        public String description;
        public String cover;
        public String content;
        public String create_time;
        public String url;
    }
}
