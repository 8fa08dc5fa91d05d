package com.draradex.solarmanpro.okhttp.retBean;

/**
 * How many devices of each type a plant has, and its alerts.
 */
public class PlantSummaryRetBean extends BaseRetBean {

    private Integer alertCount;
    private Integer inverterCount;
    private Integer offGridInverterCount;
    private Integer microInverterCount;
    private Integer meterCount;
    private Integer smartMeterCount;
    private Integer pvModuleCount;
    private Integer weatherStationCount;
    private Integer collectorCount;
    private Integer combinerBoxCount;
    private Integer repeaterCount;
    private Integer batteryCount;
    private Integer dtuCount;
    private Integer hybridPowerCount;
    private Integer epmCount;

    public Integer getAlertCount() {
        return alertCount;
    }

    public void setAlertCount(Integer alertCount) {
        this.alertCount = alertCount;
    }

    public Integer getInverterCount() {
        return inverterCount;
    }

    public void setInverterCount(Integer inverterCount) {
        this.inverterCount = inverterCount;
    }

    public Integer getOffGridInverterCount() {
        return offGridInverterCount;
    }

    public void setOffGridInverterCount(Integer offGridInverterCount) {
        this.offGridInverterCount = offGridInverterCount;
    }

    public Integer getMicroInverterCount() {
        return microInverterCount;
    }

    public void setMicroInverterCount(Integer microInverterCount) {
        this.microInverterCount = microInverterCount;
    }

    public Integer getMeterCount() {
        return meterCount;
    }

    public void setMeterCount(Integer meterCount) {
        this.meterCount = meterCount;
    }

    public Integer getSmartMeterCount() {
        return smartMeterCount;
    }

    public void setSmartMeterCount(Integer smartMeterCount) {
        this.smartMeterCount = smartMeterCount;
    }

    public Integer getPvModuleCount() {
        return pvModuleCount;
    }

    public void setPvModuleCount(Integer pvModuleCount) {
        this.pvModuleCount = pvModuleCount;
    }

    public Integer getWeatherStationCount() {
        return weatherStationCount;
    }

    public void setWeatherStationCount(Integer weatherStationCount) {
        this.weatherStationCount = weatherStationCount;
    }

    public Integer getCollectorCount() {
        return collectorCount;
    }

    public void setCollectorCount(Integer collectorCount) {
        this.collectorCount = collectorCount;
    }

    public Integer getCombinerBoxCount() {
        return combinerBoxCount;
    }

    public void setCombinerBoxCount(Integer combinerBoxCount) {
        this.combinerBoxCount = combinerBoxCount;
    }

    public Integer getRepeaterCount() {
        return repeaterCount;
    }

    public void setRepeaterCount(Integer repeaterCount) {
        this.repeaterCount = repeaterCount;
    }

    public Integer getBatteryCount() {
        return batteryCount;
    }

    public void setBatteryCount(Integer batteryCount) {
        this.batteryCount = batteryCount;
    }

    public Integer getDtuCount() {
        return dtuCount;
    }

    public void setDtuCount(Integer dtuCount) {
        this.dtuCount = dtuCount;
    }

    public Integer getHybridPowerCount() {
        return hybridPowerCount;
    }

    public void setHybridPowerCount(Integer hybridPowerCount) {
        this.hybridPowerCount = hybridPowerCount;
    }

    public Integer getEpmCount() {
        return epmCount;
    }

    public void setEpmCount(Integer epmCount) {
        this.epmCount = epmCount;
    }
}
