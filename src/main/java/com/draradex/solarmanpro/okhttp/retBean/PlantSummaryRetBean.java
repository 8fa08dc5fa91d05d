/*
 * Carries a plant's alert tally and, for each of fourteen device kinds, a DeviceCountBean with its
 * total, alerting and offline counts. All fourteen device fields share the one DeviceCountBean
 * type, so code that reads a DeviceCountBean can serve any kind alike. Every field here is an
 * object reference and stays null until set. The int counts inside both nested beans start at
 * zero.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * How many devices of each type a plant has, and its alerts.
 */
public class PlantSummaryRetBean extends BaseRetBean {

    /**
     * Null until set, and no default object is created, so a caller reading
     * getAlertCount().getTotal() must check for null first.
     */
    private AlertCountBean alertCount;
    /**
     * The fourteen device-kind fields from here down share DeviceCountBean, so each one gives
     * total, alert and offline in the same shape. A kind that is never set stays null, not a bean
     * of zeros.
     */
    private DeviceCountBean inverterCount;
    private DeviceCountBean offGridInverterCount;
    private DeviceCountBean microInverterCount;
    private DeviceCountBean meterCount;
    private DeviceCountBean smartMeterCount;
    private DeviceCountBean pvModuleCount;
    private DeviceCountBean weatherStationCount;
    private DeviceCountBean collectorCount;
    private DeviceCountBean combinerBoxCount;
    private DeviceCountBean repeaterCount;
    private DeviceCountBean batteryCount;
    private DeviceCountBean dtuCount;
    private DeviceCountBean hybridPowerCount;
    private DeviceCountBean epmCount;

    /**
     * Returns the stored reference itself, so changes made through the returned bean show in this
     * one.
     */
    public AlertCountBean getAlertCount() {
        return alertCount;
    }

    public void setAlertCount(AlertCountBean alertCount) {
        this.alertCount = alertCount;
    }

    public DeviceCountBean getInverterCount() {
        return inverterCount;
    }

    public void setInverterCount(DeviceCountBean inverterCount) {
        this.inverterCount = inverterCount;
    }

    public DeviceCountBean getOffGridInverterCount() {
        return offGridInverterCount;
    }

    public void setOffGridInverterCount(DeviceCountBean offGridInverterCount) {
        this.offGridInverterCount = offGridInverterCount;
    }

    public DeviceCountBean getMicroInverterCount() {
        return microInverterCount;
    }

    public void setMicroInverterCount(DeviceCountBean microInverterCount) {
        this.microInverterCount = microInverterCount;
    }

    public DeviceCountBean getMeterCount() {
        return meterCount;
    }

    public void setMeterCount(DeviceCountBean meterCount) {
        this.meterCount = meterCount;
    }

    public DeviceCountBean getSmartMeterCount() {
        return smartMeterCount;
    }

    public void setSmartMeterCount(DeviceCountBean smartMeterCount) {
        this.smartMeterCount = smartMeterCount;
    }

    public DeviceCountBean getPvModuleCount() {
        return pvModuleCount;
    }

    public void setPvModuleCount(DeviceCountBean pvModuleCount) {
        this.pvModuleCount = pvModuleCount;
    }

    public DeviceCountBean getWeatherStationCount() {
        return weatherStationCount;
    }

    public void setWeatherStationCount(DeviceCountBean weatherStationCount) {
        this.weatherStationCount = weatherStationCount;
    }

    public DeviceCountBean getCollectorCount() {
        return collectorCount;
    }

    public void setCollectorCount(DeviceCountBean collectorCount) {
        this.collectorCount = collectorCount;
    }

    public DeviceCountBean getCombinerBoxCount() {
        return combinerBoxCount;
    }

    public void setCombinerBoxCount(DeviceCountBean combinerBoxCount) {
        this.combinerBoxCount = combinerBoxCount;
    }

    public DeviceCountBean getRepeaterCount() {
        return repeaterCount;
    }

    public void setRepeaterCount(DeviceCountBean repeaterCount) {
        this.repeaterCount = repeaterCount;
    }

    public DeviceCountBean getBatteryCount() {
        return batteryCount;
    }

    public void setBatteryCount(DeviceCountBean batteryCount) {
        this.batteryCount = batteryCount;
    }

    public DeviceCountBean getDtuCount() {
        return dtuCount;
    }

    public void setDtuCount(DeviceCountBean dtuCount) {
        this.dtuCount = dtuCount;
    }

    public DeviceCountBean getHybridPowerCount() {
        return hybridPowerCount;
    }

    public void setHybridPowerCount(DeviceCountBean hybridPowerCount) {
        this.hybridPowerCount = hybridPowerCount;
    }

    public DeviceCountBean getEpmCount() {
        return epmCount;
    }

    public void setEpmCount(DeviceCountBean epmCount) {
        this.epmCount = epmCount;
    }

    /**
     * The plant's alerts by level.
     */
    public static class AlertCountBean {

        /**
         * total is kept as its own value, not summed from error, warning and remind here. Nothing
         * in this class makes those three add up to it.
         */
        private int total;
        private int error;
        private int warning;
        private int remind;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public int getWarning() {
            return warning;
        }

        public void setWarning(int warning) {
            this.warning = warning;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }
    }

    /**
     * The devices of one type: all of them, those alerting and those offline.
     */
    public static class DeviceCountBean {

        /**
         * total, alert and offline are stored separately. No check here keeps alert or offline at
         * or below total.
         */
        private int total;
        private int alert;
        private int offline;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getAlert() {
            return alert;
        }

        public void setAlert(int alert) {
            this.alert = alert;
        }

        public int getOffline() {
            return offline;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }
    }
}
