/*
 * Holds one page of device search results: a total kept as text, plus the rows of this page. Each
 * row is an adapter item with its own view type. That lets one list hold these rows alongside
 * other kinds of rows and still tell them apart.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.constant.ListViewType;

import java.util.List;

/**
 * One page of devices.
 */
public class DeviceListRetBean extends BaseRetBean {

    /**
     * Text rather than a number, so a caller using it as a count must parse it first: for example,
     * "25" to 25.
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

    /**
     * Row type 1 of the search lists, where the search history takes type 0.
     */
    public static class DataBean extends AdapterMultiTypeDataBean {

        private String deviceId;
        private String deviceSn;
        private String deviceType;
        private String deviceState;
        private String siteId;
        /**
         * With parDeviceType, names the device one level up. This is the same pair that
         * DeviceParentRetBean carries.
         */
        private String parDeviceId;
        private String parDeviceType;
        private String timeZone;
        /**
         * A primitive long, so it reads 0 when no collection time was set.
         */
        private long collectionTime;

        /**
         * Tags every row built through this no-argument constructor with the device search type.
         * That tag is how a list that mixes these rows with history rows tells them apart. Without
         * this call the type would be left to whatever the superclass does.
         */
        public DataBean() {
            super(ListViewType.DEVICE_SEARCH_LV_TYPE);
        }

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

        public String getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getParDeviceId() {
            return parDeviceId;
        }

        public void setParDeviceId(String parDeviceId) {
            this.parDeviceId = parDeviceId;
        }

        public String getParDeviceType() {
            return parDeviceType;
        }

        public void setParDeviceType(String parDeviceType) {
            this.parDeviceType = parDeviceType;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public long getCollectionTime() {
            return collectionTime;
        }

        public void setCollectionTime(long collectionTime) {
            this.collectionTime = collectionTime;
        }
    }
}
