package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.device.MeterConfigBean;
import com.draradex.solarmanpro.help.DeviceHelper;

import java.util.List;

/**
 * One page of the devices of a plant.
 */
public class PlantDeviceListRetBean extends BaseRetBean {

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

    public static class DataBean extends AdapterMultiTypeDataBean {

        private String id;
        private String siteId;
        private String type;
        private String name;
        private String serialNumber;
        private String parentDeviceId;
        private String parentDeviceType;
        private String deviceState;
        private String systemName;
        private String generationPower;
        private String generation;
        private String dcOutputTotalPower;
        private String dailyPowerGeneration;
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
            switch (DeviceHelper.parseDeviceTypeByTypeValue(type)) {
                case INVERTER:
                    return 0;
                case METER:
                    return 1;
                case PV_MODULE:
                    return 2;
                case WEATHER_STATION:
                    return 3;
                case COLLECTOR:
                    return 4;
                case MICRO_INVERTER:
                    return 5;
                case COMBINER_BOX:
                    return 6;
                case REPEATER:
                    return 7;
                case BATTERY:
                    return 8;
                case DTU:
                    return 9;
                case HYBRID_POWER_SYSTEM_CABINET:
                    return 10;
                case EPM:
                    return 11;
                case SMART_METER:
                    return 12;
                case OFF_GRID_INVERTER:
                    return 13;
                default:
                    return 14;
            }
        }
    }
}
