/*
 * Carries a server list of child devices: a total kept as text and a list of DataBean entries.
 * Each DataBean adds two client-side flags, isChecked and isAdd, to the device fields and
 * implements Parcelable so it can be written to an Android Parcel and rebuilt through CREATOR.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, since a
 * Parcel stores values by position only.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：子设备列表
 */
public class ChildDeviceListRetBean extends BaseRetBean {

    /**
     * Stored as text; parse it before using it as a number.
     */
    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String deviceId;
        private String deviceSn;
        private String deviceType;
        private String gatewayId;
        private String connectStatus;
        private String deviceState;
        /**
         * Both times are raw longs with no conversion here, and they are 0 when never set.
         */
        private long updateTime;
        private long collectionTime;
        /**
         * Like the two flags below, this boolean travels through the Parcel as a single byte.
         */
        private boolean existing;

        /**
         * Both flags start false and are also written to the Parcel, so a selection or placeholder
         * mark survives a write and read round trip.
         */
        private boolean isChecked = false; // 设备是否被选中
        private boolean isAdd = false; //后面是否添加一张添加图片

        public DataBean() {
        }

        public DataBean(String deviceId, String deviceSn, String deviceType, String gatewayId, String connectStatus, String deviceState, long updateTime, long collectionTime, boolean existing, boolean isChecked, boolean isAdd) {
            this.deviceId = deviceId;
            this.deviceSn = deviceSn;
            this.deviceType = deviceType;
            this.gatewayId = gatewayId;
            this.connectStatus = connectStatus;
            this.deviceState = deviceState;
            this.updateTime = updateTime;
            this.collectionTime = collectionTime;
            this.existing = existing;
            this.isChecked = isChecked;
            this.isAdd = isAdd;
        }

        /**
         * Reads in exactly the order writeToParcel writes: six strings, two longs, then three
         * bytes where any nonzero byte means true. A new field must go at the same position in
         * both methods, or every later value lands in the wrong field.
         */
        protected DataBean(Parcel in) {
            deviceId = in.readString();
            deviceSn = in.readString();
            deviceType = in.readString();
            gatewayId = in.readString();
            connectStatus = in.readString();
            deviceState = in.readString();
            updateTime = in.readLong();
            collectionTime = in.readLong();
            existing = in.readByte() != 0;
            isChecked = in.readByte() != 0;
            isAdd = in.readByte() != 0;
        }

        /**
         * Required by Parcelable; createFromParcel defers to the protected Parcel constructor, and
         * newArray only allocates an array filled with nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getGatewayId() {
            return gatewayId;
        }

        public void setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
        }

        public String getConnectStatus() {
            return connectStatus;
        }

        public void setConnectStatus(String connectStatus) {
            this.connectStatus = connectStatus;
        }

        public String getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getCollectionTime() {
            return collectionTime;
        }

        public void setCollectionTime(long collectionTime) {
            this.collectionTime = collectionTime;
        }

        public boolean isExisting() {
            return existing;
        }

        public void setExisting(boolean existing) {
            this.existing = existing;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        /**
         * Builds a placeholder entry: all six strings empty, both times 0, existing and isChecked
         * false, and only isAdd taken from the argument, so new DataBean(true) gives an entry
         * whose only set flag is isAdd.
         */
        public DataBean(boolean isAdd) {
            this("", "", "", "", "", "", 0, 0, false, false, isAdd);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deviceId);
            dest.writeString(deviceSn);
            dest.writeString(deviceType);
            dest.writeString(gatewayId);
            dest.writeString(connectStatus);
            dest.writeString(deviceState);
            dest.writeLong(updateTime);
            dest.writeLong(collectionTime);
            // Each boolean is written as byte 1 or 0; the reader turns any nonzero byte back into
            // true.
            dest.writeByte((byte) (existing ? 1 : 0));
            dest.writeByte((byte) (isChecked ? 1 : 0));
            dest.writeByte((byte) (isAdd ? 1 : 0));
        }
    }
}
