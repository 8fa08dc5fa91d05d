/*
 * Builds a device-list filter from a language and an optional serial number. State and type are
 * added afterwards through setters. As a Parcelable, the filter can be written to a Parcel and
 * restored with all four strings read back in the order they were written.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filter of the device list. A null state or type means all.
 */
public class GetDeviceListReqBean extends BaseReqBean implements Parcelable {

    private String sn;
    private String language;
    private String deviceState;
    private String deviceType;

    /**
     * No filter.
     */
    public GetDeviceListReqBean(String language) {
        this.language = language;
    }

    /**
     * Devices whose serial number matches sn.
     */
    public GetDeviceListReqBean(String sn, String language) {
        this.sn = sn;
        this.language = language;
    }

    public String getSn() {
        return sn;
    }

    public String getLanguage() {
        return language;
    }

    public String getDeviceState() {
        return deviceState;
    }

    /**
     * Not set by either constructor, so a caller sets it after construction; the same holds for
     * setDeviceType.
     */
    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings in field order. writeString accepts null, so unset filters come back
        // as null.
        dest.writeString(this.sn);
        dest.writeString(this.language);
        dest.writeString(this.deviceState);
        dest.writeString(this.deviceType);
    }

    /**
     * A Parcel carries no field names, so this must read in the order writeToParcel wrote.
     * Swapping two lines would, for example, put the state into deviceType.
     */
    protected GetDeviceListReqBean(Parcel in) {
        this.sn = in.readString();
        this.language = in.readString();
        this.deviceState = in.readString();
        this.deviceType = in.readString();
    }

    /**
     * Parcelable requires this to rebuild the filter from a Parcel and to create typed arrays of
     * it.
     */
    public static final Creator<GetDeviceListReqBean> CREATOR = new Creator<GetDeviceListReqBean>() {
        @Override
        public GetDeviceListReqBean createFromParcel(Parcel source) {
            return new GetDeviceListReqBean(source);
        }

        @Override
        public GetDeviceListReqBean[] newArray(int size) {
            return new GetDeviceListReqBean[size];
        }
    };
}
