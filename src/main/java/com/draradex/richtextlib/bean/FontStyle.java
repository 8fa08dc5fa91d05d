package com.draradex.richtextlib.bean;

/**
 * The formatting at the editor's selection, shared by the panel's pickers. fontSize is in dp
 * (0: the default), color and bgColor are ARGB (0: none).
 */
public class FontStyle {

    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isStreak;
    public int fontSize;
    public int color;
    public int bgColor;
}
