/*
 * Plain holder for one slice of a clickable ring: a value with its max, the slice's share of the
 * ring, its colour, and the two centre texts with their colours. The class only stores what it is
 * given. Nothing here derives progress from value and max, so a caller that changes one must set
 * the other itself.
 */
package com.draradex.solarmanpro.bean;

/**
 * One slice of a clickable ring: its share of the ring, its colour and the two texts shown in
 * the middle while the slice is selected.
 */
public class CustomClickableProgressBean {

    /**
     * The raw amount of the slice; the class does not relate it to max or progress.
     */
    private float value;
    private int colorRes;
    private float max;
    /**
     * Share of the whole ring, from 0 to 1.
     */
    private float progress;
    private String textTop;
    private int colorTextTop;
    private String textBottom;
    private int colorTextBottom;

    public CustomClickableProgressBean() {
    }

    /**
     * Arguments are stored as given, with no range check, so a progress outside 0 to 1 is kept as
     * it is.
     */
    public CustomClickableProgressBean(float value, int colorRes, float max, float progress, String textTop, int colorTextTop, String textBottom, int colorTextBottom) {
        this.value = value;
        this.colorRes = colorRes;
        this.max = max;
        this.progress = progress;
        this.textTop = textTop;
        this.colorTextTop = colorTextTop;
        this.textBottom = textBottom;
        this.colorTextBottom = colorTextBottom;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getTextTop() {
        return textTop;
    }

    public void setTextTop(String textTop) {
        this.textTop = textTop;
    }

    public int getColorTextTop() {
        return colorTextTop;
    }

    public void setColorTextTop(int colorTextTop) {
        this.colorTextTop = colorTextTop;
    }

    public String getTextBottom() {
        return textBottom;
    }

    public void setTextBottom(String textBottom) {
        this.textBottom = textBottom;
    }

    public int getColorTextBottom() {
        return colorTextBottom;
    }

    public void setColorTextBottom(int colorTextBottom) {
        this.colorTextBottom = colorTextBottom;
    }
}
