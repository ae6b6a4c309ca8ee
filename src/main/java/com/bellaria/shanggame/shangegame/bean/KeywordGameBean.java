/*
 * Wraps a list of keyword matches, each an int game id and a name.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class KeywordGameBean {

    public List<KeywordBean> list;

    public class KeywordBean{

        public int game_id;
        public String game_name;
    }



}
