/*
 * Carries four string identifiers of a device and implements Parcelable so the object can travel
 * in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: id, type, name, serialNumber. CREATOR is how Android reaches that constructor.
 */
package com.draradex.solarmanpro.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The id, type, name and serial number that identify a device between screens.
 */
public class DeviceBaseBean implements Parcelable {

    private String id;
    private String type;
    private String name;
    private String serialNumber;

    public DeviceBaseBean() {
    }

    public DeviceBaseBean(String id, String type, String name, String serialNumber) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.serialNumber = serialNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout, so a new field must be written at the same
        // position it is read below. writeString accepts null, and readString returns it as null.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.serialNumber);
    }

    protected DeviceBaseBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.name = in.readString();
        this.serialNumber = in.readString();
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public static final
     * and named CREATOR.
     */
    public static final Creator<DeviceBaseBean> CREATOR = new Creator<DeviceBaseBean>() {
        @Override
        public DeviceBaseBean createFromParcel(Parcel source) {
            return new DeviceBaseBean(source);
        }

        @Override
        public DeviceBaseBean[] newArray(int size) {
            return new DeviceBaseBean[size];
        }
    };
}
