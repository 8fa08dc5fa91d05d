/*
 * Mutable list-row data that can be passed through an Android Parcel: a type code, key, text,
 * value, extra info, selected flag, image resource, text color and text size. Every public
 * constructor forwards to the nine-argument one. Those without a type argument store -1 as the
 * type, and omitted strings become empty, the image resource -1, and color and size 0.
 * Serialization goes through writeToParcel and the protected Parcel constructor, which the CREATOR
 * calls, and the two must handle the same fields in the same order.
 */
package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleListEntity implements Parcelable {

    private int type;
    private String key;
    private String text;
    private String value;
    private String otherInfo;
    private boolean isSelected;
    /**
     * -1 in every shorter constructor except the two that take imgRes.
     */
    private int imgRes;
    /**
     * 0 unless given to the full constructor, the (type, text, imgRes, textColor) form or the
     * setter.
     */
    private int textColor;
    /**
     * Only the full constructor or the setter gives a non-zero size; all shorter constructors pass
     * 0.
     */
    private float textSize;

    public SingleListEntity(int type, String key, String text, String value, String otherInfo, boolean isSelected, int imgRes, int textColor,float textSize) {
        this.type = type;
        this.key = key;
        this.text = text;
        this.value = value;
        this.otherInfo = otherInfo;
        this.isSelected = isSelected;
        this.imgRes = imgRes;

        this.textColor = textColor;
        this.textSize = textSize;
    }

    public SingleListEntity(int type, String text, String value, boolean isSelected) {
        this(type, "", text, value, "", isSelected, -1,0,0);
    }

    public SingleListEntity(int type, String text, String value) {
        this(type, "", text, value, "", false, -1,0,0);
    }

    public SingleListEntity(String text, String value,String otherInfo) {
        this(-1, "", text, value, otherInfo, false, -1,0,0);
    }

    public SingleListEntity(String key,String text, String value,String otherInfo) {
        this(-1, key, text, value, otherInfo, false, -1,0,0);
    }

    public SingleListEntity(String text, String value,String otherInfo, boolean isSelected) {
        this(-1, "", text, value, otherInfo, isSelected, -1,0,0);
    }

    public SingleListEntity(String key,String text, String value,String otherInfo, boolean isSelected) {
        this(-1, key, text, value, otherInfo, isSelected, -1,0,0);
    }

    public SingleListEntity(String text, String value, boolean isSelected) {
        this(-1, "", text, value, "", isSelected, -1,0,0);
    }

    public SingleListEntity(int type, String text, boolean isSelected) {
        this(type, "", text, "", "", isSelected, -1,0,0);
    }

    /**
     * Overloads are picked by argument types: (int, String, int, int) lands here and (int, String,
     * int) below, while (int, String, boolean) sets the selected flag instead.
     */
    public SingleListEntity(int type, String text, int imgRes,int textColor) {
        this(type, "", text, "", "", false, imgRes,textColor,0);
    }

    public SingleListEntity(int type, String text, int imgRes) {
        this(type, "", text, "", "", false, imgRes,0,0);
    }

    public SingleListEntity(int type, String text) {
        this(type, "", text, "", "", false, -1,0,0);
    }

    public SingleListEntity(String text, String value) {
        this(-1, "", text, value, "", false, -1,0,0);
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * No field holds a file descriptor, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.key);
        dest.writeString(this.text);
        dest.writeString(this.value);
        dest.writeString(this.otherInfo);
        // Parcel has no boolean write here, so the flag goes out as a byte; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imgRes);
        dest.writeInt(this.textColor);
        dest.writeFloat(this.textSize);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, four strings, byte, two
     * ints, float; reordering either side shifts every later field.
     */
    protected SingleListEntity(Parcel in) {
        this.type = in.readInt();
        this.key = in.readString();
        this.text = in.readString();
        this.value = in.readString();
        this.otherInfo = in.readString();
        this.isSelected = in.readByte() != 0;
        this.imgRes = in.readInt();
        this.textColor = in.readInt();
        this.textSize = in.readFloat();
    }

    /**
     * Android looks up this public static field to rebuild instances from a Parcel, through the
     * protected constructor above.
     */
    public static final Parcelable.Creator<SingleListEntity> CREATOR = new Parcelable.Creator<SingleListEntity>() {
        @Override
        public SingleListEntity createFromParcel(Parcel source) {
            return new SingleListEntity(source);
        }

        @Override
        public SingleListEntity[] newArray(int size) {
            // Returns an array whose entries are all null, for the framework to fill.
            return new SingleListEntity[size];
        }
    };
}
