/*
 * Serializable holder of a game catalog entry: id, icon, game name and type name, all Strings.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.io.Serializable;

public class InvitationCatalogBean implements Serializable {

    /**
     * id : 1
     * relation_game_name : 暗黑破坏神
     * game_type_name : 角色扮演
     */

    public String id;
    public String icon;
    public String relation_game_name;
    public String game_type_name;
}
