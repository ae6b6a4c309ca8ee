package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Game category of the category menu. selected is only the menu's highlight state, and
 * isRecommend marks the local "推荐" entry.
 */
public class CategoryItemBean {

    /**
     * An int flag, not a boolean; it stays 0 unless the local "推荐" entry sets it.
     */
    public int isRecommend;
    private String id;
    private String type_name;
    /**
     * Not filled from the JSON; only the menu's selection changes it.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
