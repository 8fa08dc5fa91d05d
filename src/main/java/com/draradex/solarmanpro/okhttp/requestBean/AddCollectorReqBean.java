/*
 * Describes a collector to add, by serial number. It can replace one already in the plant and can
 * name the sub-devices to add with it. Being Parcelable, it can be written to a Parcel and
 * rebuilt. Nested SubDeviceIdsBean is Parcelable too, and its CREATOR is what the outer Parcel
 * constructor uses to rebuild the list. Each writeToParcel must write fields in the same order its
 * Parcel constructor reads them.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A collector (gateway) to add to a plant. With autoDiscovery the server adds the devices it
 * finds under it; otherwise subDeviceIds names them.
 */
public class AddCollectorReqBean extends BaseReqBean implements Parcelable {

    private boolean autoDiscovery;
    private String sn;
    /**
     * Null after the two-argument constructor, and fastjson then leaves it out of the body.
     */
    private String replaceId;
    /**
     * Not set by either public constructor, only through setSubDeviceIds. It may stay null, which
     * the Parcel round trip keeps as null.
     */
    private List<SubDeviceIdsBean> subDeviceIds;

    /**
     * Adds without replacing: replaceId and subDeviceIds stay null.
     */
    public AddCollectorReqBean(boolean autoDiscovery, String sn) {
        this.autoDiscovery = autoDiscovery;
        this.sn = sn;
    }

    /**
     * Replaces the plant's collector replaceId by this one.
     */
    public AddCollectorReqBean(boolean autoDiscovery, String sn, String replaceId) {
        this.autoDiscovery = autoDiscovery;
        this.sn = sn;
        this.replaceId = replaceId;
    }

    /**
     * A boolean getter named isAutoDiscovery, so fastjson writes the key autoDiscovery.
     */
    public boolean isAutoDiscovery() {
        return autoDiscovery;
    }

    public void setAutoDiscovery(boolean autoDiscovery) {
        this.autoDiscovery = autoDiscovery;
    }

    /**
     * sn and replaceId have no setters, so they are fixed once the bean is built.
     */
    public String getSn() {
        return sn;
    }

    public String getReplaceId() {
        return replaceId;
    }

    public List<SubDeviceIdsBean> getSubDeviceIds() {
        return subDeviceIds;
    }

    public void setSubDeviceIds(List<SubDeviceIdsBean> subDeviceIds) {
        this.subDeviceIds = subDeviceIds;
    }

    /**
     * A device found under the collector, to be added with it.
     */
    public static class SubDeviceIdsBean implements Parcelable {

        private long deviceId;
        private long gatewayId;

        public SubDeviceIdsBean(long deviceId, long gatewayId) {
            this.deviceId = deviceId;
            this.gatewayId = gatewayId;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public long getGatewayId() {
            return gatewayId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.deviceId);
            dest.writeLong(this.gatewayId);
        }

        protected SubDeviceIdsBean(Parcel in) {
            this.deviceId = in.readLong();
            this.gatewayId = in.readLong();
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each element of subDeviceIds.
         */
        public static final Creator<SubDeviceIdsBean> CREATOR = new Creator<SubDeviceIdsBean>() {
            @Override
            public SubDeviceIdsBean createFromParcel(Parcel source) {
                return new SubDeviceIdsBean(source);
            }

            @Override
            public SubDeviceIdsBean[] newArray(int size) {
                return new SubDeviceIdsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.autoDiscovery ? (byte) 1 : (byte) 0);
        dest.writeString(this.sn);
        dest.writeString(this.replaceId);
        // writeTypedList writes the length (-1 for a null list) and then each element through its
        // own writeToParcel.
        dest.writeTypedList(this.subDeviceIds);
    }

    /**
     * Reads in the order writeToParcel wrote: flag byte, sn, replaceId, then the list. Changing
     * either side alone corrupts every field after the change.
     */
    protected AddCollectorReqBean(Parcel in) {
        this.autoDiscovery = in.readByte() != 0;
        this.sn = in.readString();
        this.replaceId = in.readString();
        // A -1 length written for a null list comes back as null here, not as an empty list.
        this.subDeviceIds = in.createTypedArrayList(SubDeviceIdsBean.CREATOR);
    }

    public static final Creator<AddCollectorReqBean> CREATOR = new Creator<AddCollectorReqBean>() {
        @Override
        public AddCollectorReqBean createFromParcel(Parcel source) {
            return new AddCollectorReqBean(source);
        }

        @Override
        public AddCollectorReqBean[] newArray(int size) {
            return new AddCollectorReqBean[size];
        }
    };
}
