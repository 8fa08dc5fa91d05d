/*
 * Response shape for a paged list: a total and one page of DataBean entries. Each entry describes
 * one alert message with alert, plant, device, level and time fields. Every field is a string with
 * a getter and setter, so the object is filled in after default construction.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of alert messages of one alert.
 */
public class AlertMessageDetailListRetBean extends BaseRetBean {

    /**
     * A string, not a number, so code that compares it with the size of data must parse it first.
     */
    private String total;
    /**
     * Null until set, so code that iterates it should allow for a missing list.
     */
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

    public static class DataBean {

        private String alertId;
        private String showName;
        private String stationName;
        private String deviceId;
        private String deviceSN;
        private String deviceType;
        /**
         * level is a string too, so any ordering by level needs parsing first.
         */
        private String level;
        /**
         * Spelled infulence, and the getter and setter use that spelling too, so renaming any one
         * of the three breaks the property name they form together.
         */
        private String infulence;
        /**
         * alertTime and timeZone are separate strings; nothing here combines or parses them.
         */
        private String alertTime;
        private String timeZone;

        public String getAlertId() {
            return alertId;
        }

        public void setAlertId(String alertId) {
            this.alertId = alertId;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceSN() {
            return deviceSN;
        }

        public void setDeviceSN(String deviceSN) {
            this.deviceSN = deviceSN;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getInfulence() {
            return infulence;
        }

        public void setInfulence(String infulence) {
            this.infulence = infulence;
        }

        public String getAlertTime() {
            return alertTime;
        }

        public void setAlertTime(String alertTime) {
            this.alertTime = alertTime;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }
    }
}
