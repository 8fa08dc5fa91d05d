/*
 * Holds one deserialized page of a plant's devices of mixed kinds: a total kept as text and a list
 * of DataBean rows. Each DataBean carries the fields of several device kinds at once, such as the
 * inverter power figures and the meter config, so one list can feed a multi-type adapter. The
 * adapter asks each row for getLvType. That method maps the row's type string through DeviceHelper
 * to a ListViewType constant on every call, so changing type with setType changes the layout the
 * row is drawn with. Nothing here validates or parses a value; numeric values stay as strings.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.device.MeterConfigBean;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.constant.ListViewType;

import java.util.List;

/**
 * One page of the devices of a plant.
 */
public class PlantDeviceListRetBean extends BaseRetBean {

    /**
     * Kept as text, so a caller must parse it; nothing here ties it to the size of data.
     */
    private String total;
    /**
     * Stays null until set, so callers must check it before iterating.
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

    /**
     * One device row; it extends the adapter base so the list can mix row layouts, and its layout
     * comes from getLvType rather than being fixed at construction.
     */
    public static class DataBean extends AdapterMultiTypeDataBean {

        private String id;
        private String siteId;
        /**
         * Raw type value; getLvType reads it on each call, so it must be set before the row is
         * bound to a view.
         */
        private String type;
        private String name;
        private String serialNumber;
        private String parentDeviceId;
        private String parentDeviceType;
        private String deviceState;
        private String systemName;
        /**
         * The power and generation figures stay as received text; any formatting or unit handling
         * happens in the code that shows them.
         */
        private String generationPower;
        private String generation;
        private String dcOutputTotalPower;
        private String dailyPowerGeneration;
        /**
         * Meter configuration, the same type PlantMeterListRetBean's rows carry; it stays null
         * unless set.
         */
        private MeterConfigBean config;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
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

        public String getParentDeviceId() {
            return parentDeviceId;
        }

        public void setParentDeviceId(String parentDeviceId) {
            this.parentDeviceId = parentDeviceId;
        }

        public String getParentDeviceType() {
            return parentDeviceType;
        }

        public void setParentDeviceType(String parentDeviceType) {
            this.parentDeviceType = parentDeviceType;
        }

        public String getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getGenerationPower() {
            return generationPower;
        }

        public void setGenerationPower(String generationPower) {
            this.generationPower = generationPower;
        }

        public String getGeneration() {
            return generation;
        }

        public void setGeneration(String generation) {
            this.generation = generation;
        }

        public String getDcOutputTotalPower() {
            return dcOutputTotalPower;
        }

        public void setDcOutputTotalPower(String dcOutputTotalPower) {
            this.dcOutputTotalPower = dcOutputTotalPower;
        }

        public String getDailyPowerGeneration() {
            return dailyPowerGeneration;
        }

        public void setDailyPowerGeneration(String dailyPowerGeneration) {
            this.dailyPowerGeneration = dailyPowerGeneration;
        }

        public MeterConfigBean getConfig() {
            return config;
        }

        public void setConfig(MeterConfigBean config) {
            this.config = config;
        }

        /**
         * The row type follows the device type: 0 to 13 for the kinds with a row of their own, in the
         * order of PlantDeviceListFragment's rows, and 14, the common row, for every other kind.
         */
        @Override
        public int getLvType() {
            // The type string is first turned into the device-type enum by DeviceHelper, then each
            // enum case maps to one ListViewType constant; for example, a type that parses to
            // METER yields DEVICE_VIEW_METER.
            switch (DeviceHelper.parseDeviceTypeByTypeValue(type)) {
                case INVERTER:
                    return ListViewType.DEVICE_VIEW_INVERTER;
                case METER:
                    return ListViewType.DEVICE_VIEW_METER;
                case PV_MODULE:
                    return ListViewType.DEVICE_VIEW_MODULE;
                case WEATHER_STATION:
                    return ListViewType.DEVICE_VIEW_WEATHER;
                case COLLECTOR:
                    return ListViewType.DEVICE_VIEW_COLLECTOR;
                case MICRO_INVERTER:
                    return ListViewType.DEVICE_VIEW_MICRO_INVERTER;
                case COMBINER_BOX:
                    return ListViewType.DEVICE_VIEW_COMBINER_BOX;
                case REPEATER:
                    return ListViewType.DEVICE_VIEW_REPEATER;
                case BATTERY:
                    return ListViewType.DEVICE_VIEW_BATTERY;
                case DTU:
                    return ListViewType.DEVICE_VIEW_DTU;
                case HYBRID_POWER_SYSTEM_CABINET:
                    return ListViewType.DEVICE_VIEW_HYBRID_POWER;
                case EPM:
                    return ListViewType.DEVICE_VIEW_EPM;
                case SMART_METER:
                    return ListViewType.DEVICE_VIEW_SMART_METER;
                case OFF_GRID_INVERTER:
                    return ListViewType.DEVICE_VIEW_OFF_GRID_INVERTER;
                // Any parsed kind without a case here falls back to the common row, so giving a
                // kind its own layout means adding both a case and a ListViewType constant.
                default:
                    return ListViewType.DEVICE_VIEW_COMMON;
            }
        }
    }
}
