/*
 * Groups search page data into two lists, one of new games and one of new servers.
 */
package com.bellaria.shanggame.shangegame.bean;

import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;

import java.util.List;

public class SearchBean {

    public List<NewGameBean> new_game;
    public List<WillOpenServiceBean> new_server;

}
