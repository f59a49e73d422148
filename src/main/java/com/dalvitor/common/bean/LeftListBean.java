package com.dalvitor.common.bean;

/**
 * One tab of the catalogue: its title, the course type it lists, and whether it starts selected.
 */
public class LeftListBean {

    private String title;
    private String type;
    private boolean selected;

    public LeftListBean(String title, String type, boolean selected) {
        this.title = title;
        this.type = type;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }
}
