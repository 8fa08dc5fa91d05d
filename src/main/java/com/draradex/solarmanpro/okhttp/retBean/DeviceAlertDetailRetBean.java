/*
 * Bundles one device alert with the device it belongs to and the name of that device's plant. The
 * alert reuses PlantAlertDetailRetBean, so plant and device alerts expose the same alert fields,
 * and the device sits in a small nested holder. No method here does more than get or set a field.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Detail of a device alert: the alert, the device and its plant's name.
 */
public class DeviceAlertDetailRetBean extends BaseRetBean {

    /**
     * Typed as PlantAlertDetailRetBean rather than a device-only class, so any change to that
     * class also changes what this payload holds.
     */
    private PlantAlertDetailRetBean alertHistoryDto;
    private DeviceDetailDtoBean deviceDetailDto;
    private String stationName;

    public PlantAlertDetailRetBean getAlertHistoryDto() {
        return alertHistoryDto;
    }

    public void setAlertHistoryDto(PlantAlertDetailRetBean alertHistoryDto) {
        this.alertHistoryDto = alertHistoryDto;
    }

    public DeviceDetailDtoBean getDeviceDetailDto() {
        return deviceDetailDto;
    }

    public void setDeviceDetailDto(DeviceDetailDtoBean deviceDetailDto) {
        this.deviceDetailDto = deviceDetailDto;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Identifies the alerted device: siteId links it to its plant, and deviceId and deviceSn name
     * the device itself. Every field is text and stays null until set.
     */
    public static class DeviceDetailDtoBean {

        private String siteId;
        private String deviceId;
        private String deviceSn;
        private String type;
        private String name;
        private String timeZone;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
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

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }
    }
}
