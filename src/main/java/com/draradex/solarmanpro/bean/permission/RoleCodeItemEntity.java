/*
 * Pairs a permission code with an int flag and moves both through a Parcel, code first and then
 * flag, which the protected constructor reads back in the same order.
 */
package com.draradex.solarmanpro.bean.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission code and whether it is on (1) for the current relation.
 */
public class RoleCodeItemEntity implements Parcelable {

    private String code;
    /**
     * The no-argument constructor leaves this at 0, so a new item reads as off until setIsOn is
     * called; no range check is made.
     */
    private int isOn;

    public RoleCodeItemEntity() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsOn() {
        return isOn;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // writeInt and readInt keep the exact value, including values other than 0 and 1.
        dest.writeInt(this.isOn);
    }

    protected RoleCodeItemEntity(Parcel in) {
        this.code = in.readString();
        this.isOn = in.readInt();
    }

    public static final Creator<RoleCodeItemEntity> CREATOR = new Creator<RoleCodeItemEntity>() {
        @Override
        public RoleCodeItemEntity createFromParcel(Parcel source) {
            return new RoleCodeItemEntity(source);
        }

        @Override
        public RoleCodeItemEntity[] newArray(int size) {
            return new RoleCodeItemEntity[size];
        }
    };
}
