package com.draradex.richtextlib.bean;

/**
 * One row of the pickers' popup lists: the value it stands for (a size or an ARGB color), the
 * text shown, whether it is the current one, and the image shown (0 for none).
 */
public class SingleListEntity {

    private int type;
    private String text;
    private boolean isSelected;
    private int imgRes;

    public SingleListEntity(int type, String text, boolean isSelected, int imgRes) {
        this.type = type;
        this.text = text;
        this.isSelected = isSelected;
        this.imgRes = imgRes;
    }

    public SingleListEntity(int type, String text, boolean isSelected) {
        this(type, text, isSelected, 0);
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getImgRes() {
        return imgRes;
    }
}
