/*
 * Mutable data holder that pairs an int type code and a string key with display text, a value,
 * extra info, an image given either as an int resource id or as a URL string, and a selected flag.
 * Each shorter constructor forwards to the eight-argument one. It fills what it omits with empty
 * strings, -1 for the image id and false for the flag, so no field is null unless a caller passes
 * null.
 */
package com.draradex.solarmanpro.bean;

public class SingleGridEntity {

    private int type;
    private String key;
    private String text;
    private String value;
    private String otherInfo;
    /**
     * Stays -1 whenever the object was built by a constructor that takes no image id, including
     * the URL-based ones.
     */
    private int imgResId;
    private String imgUrl;
    private boolean isSelected;

    public SingleGridEntity(int type, String key, String text, String value, String otherInfo, int imgResId, String imgUrl, boolean isSelected) {
        this.type = type;
        this.key = key;
        this.text = text;
        this.value = value;
        this.otherInfo = otherInfo;
        this.imgResId = imgResId;
        this.imgUrl = imgUrl;
        this.isSelected = isSelected;
    }

    public SingleGridEntity(int type, String key, String text, String value, int imgResId) {
        this(type, key, text, value, "", imgResId, "", false);
    }

    /**
     * The fourth argument is stored in otherInfo, not value, which is set to an empty string; the
     * image id becomes -1.
     */
    public SingleGridEntity(int type, String key, String text, String value, String imageUrl) {
        this(type, key, text, "", value, -1, imageUrl, false);
    }
    /**
     * Same as the URL form above, with otherInfo and value both empty.
     */
    public SingleGridEntity(int type, String key, String text, String imageUrl) {
        this(type, key, text, "", "", -1, imageUrl, false);
    }

    public SingleGridEntity(int type, String text, int imgResId) {
        this(type, "", text, "", "", imgResId, "", false);
    }

    public SingleGridEntity(int type, String text) {
        this(type, "", text, "", "", -1, "", false);
    }

    /**
     * The only shorter constructor that sets the selected flag; key, otherInfo and URL stay empty
     * and the image id is -1.
     */
    public SingleGridEntity(int type, String text, String value, boolean isSelected) {
        this(type, "", text, value, "", -1, "", isSelected);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
