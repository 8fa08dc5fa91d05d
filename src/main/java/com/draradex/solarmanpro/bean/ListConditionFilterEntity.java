/*
 * Parcelable option of a list filter, carrying its tab, its text, its keys, and whether it is
 * checked or is an add entry. The three constructors fill more and more of these fields; any field
 * a constructor leaves out stays null or false. writeToParcel and the Parcel constructor must
 * handle the same six fields in the same order for a round trip to work.
 */
package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a list filter. type is the filter tab it belongs to, key the value sent to the
 * server and otherKey a second id some options carry (the business or user of a relation).
 */
public class ListConditionFilterEntity implements Parcelable {

    private int type;
    private String text;
    private String key;
    private String otherKey;
    private boolean checked;
    /**
     * An "add" entry opens a picker instead of filtering.
     */
    private boolean add;

    public ListConditionFilterEntity() {
    }

    /**
     * Short form: otherKey stays null and add stays false.
     */
    public ListConditionFilterEntity(int type, String text, String key, boolean checked) {
        this.type = type;
        this.text = text;
        this.key = key;
        this.checked = checked;
    }

    public ListConditionFilterEntity(int type, String text, String key, String otherKey, boolean checked) {
        this.type = type;
        this.text = text;
        this.key = key;
        this.otherKey = otherKey;
        this.checked = checked;
    }

    public ListConditionFilterEntity(int type, String text, String key, String otherKey, boolean checked, boolean add) {
        this.type = type;
        this.text = text;
        this.key = key;
        this.otherKey = otherKey;
        this.checked = checked;
        this.add = add;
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOtherKey() {
        return otherKey;
    }

    public void setOtherKey(String otherKey) {
        this.otherKey = otherKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so there are no special contents to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below; a new field has to be added to
        // both at the same position.
        dest.writeInt(this.type);
        dest.writeString(this.text);
        dest.writeString(this.key);
        dest.writeString(this.otherKey);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.add ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in the order writeToParcel wrote it: an int, three strings and two flag bytes.
     * Any byte other than 0 reads as true. A mismatch in order would shift every later read.
     */
    protected ListConditionFilterEntity(Parcel in) {
        this.type = in.readInt();
        this.text = in.readString();
        this.key = in.readString();
        this.otherKey = in.readString();
        this.checked = in.readByte() != 0;
        this.add = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild these from a Parcel, for example when a list of them is
     * passed in an Intent extra or a Bundle.
     */
    public static final Creator<ListConditionFilterEntity> CREATOR = new Creator<ListConditionFilterEntity>() {
        @Override
        public ListConditionFilterEntity createFromParcel(Parcel source) {
            return new ListConditionFilterEntity(source);
        }

        @Override
        public ListConditionFilterEntity[] newArray(int size) {
            return new ListConditionFilterEntity[size];
        }
    };
}
