/*
 * Plain holder for one grid item: an int type, its text and an int icon id, set through the
 * three-argument constructor or the setters. The no-argument constructor leaves type and iconId at
 * 0 and text null.
 */
package com.draradex.solarmanpro.bean.pop;

/**
 * One icon of a grid pop.
 */
public class GridPopEntity {

    private int type;
    private String text;
    private int iconId;

    public GridPopEntity() {
    }

    public GridPopEntity(int type, String text, int iconId) {
        this.type = type;
        this.text = text;
        this.iconId = iconId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
