/*
 * Holds a related game's id, icon, name and download count.
 */
package com.bellaria.shanggame.shangegame.bean;

public class DownloadRelationGameBean {

    /**
     * id : 28
     * relation_game_name : 最终幻想觉醒
     * dow_num : 9999W+
     */

    public String id;
    public String icon;
    public String relation_game_name;
    /**
     * A String, because the sample value 9999W+ is not numeric.
     */
    public String dow_num;
}
