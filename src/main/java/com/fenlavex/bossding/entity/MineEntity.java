package com.fenlavex.bossding.entity;

/**
 * A row or chip: an icon (a mipmap, or an id such as a report category's) and a title, and whether it is chosen.
 */
public class MineEntity {
    private int icon;
    private String title;
    /**
     * type is the chosen flag, and it starts false.
     */
    private boolean type;

    public MineEntity(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * This constructor leaves icon at 0, so rows built with it carry no icon.
     */
    public MineEntity(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
