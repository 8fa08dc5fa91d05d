/*
 * Holds a plant's gateways as a list of CommonBean entries, each with deviceId, sn, type and two
 * boolean flags, autoDiscovery and checked. CommonBean implements Parcelable so an entry can be
 * put into a Parcel, for example in an Intent extra. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The gateways of a plant (the body is a bare array).
 */
public class PlantGatewayListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean implements Parcelable {

        private String deviceId;
        private String sn;
        private String type;
        private boolean autoDiscovery;
        /**
         * The checked flag is written to the parcel as well, so a receiver gets the same value the
         * sender set.
         */
        private boolean checked;

        /**
         * A no-argument constructor sits beside the protected Parcel one, so code can build an
         * empty entry and fill it through the setters.
         */
        public CommonBean() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isAutoDiscovery() {
            return autoDiscovery;
        }

        public void setAutoDiscovery(boolean autoDiscovery) {
            this.autoDiscovery = autoDiscovery;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.deviceId);
            dest.writeString(this.sn);
            dest.writeString(this.type);
            // Each boolean is written as one byte, 1 or 0, and the read side turns any non-zero
            // byte back into true.
            dest.writeByte(this.autoDiscovery ? (byte) 1 : (byte) 0);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in exactly the write order: deviceId, sn, type, then the two flag bytes.
         * Reordering either side without the other would shift every later field.
         */
        protected CommonBean(Parcel in) {
            this.deviceId = in.readString();
            this.sn = in.readString();
            this.type = in.readString();
            this.autoDiscovery = in.readByte() != 0;
            this.checked = in.readByte() != 0;
        }

        /**
         * Android looks up this static CREATOR by name to rebuild entries from a Parcel; newArray
         * supplies typed arrays for parcelled lists.
         */
        public static final Creator<CommonBean> CREATOR = new Creator<CommonBean>() {
            @Override
            public CommonBean createFromParcel(Parcel source) {
                return new CommonBean(source);
            }

            @Override
            public CommonBean[] newArray(int size) {
                return new CommonBean[size];
            }
        };
    }
}
