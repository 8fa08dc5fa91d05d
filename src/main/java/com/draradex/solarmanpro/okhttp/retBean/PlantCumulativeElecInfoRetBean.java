/*
 * Holds one plant's statistics-method settings: string method codes for several measured
 * quantities, two offset strings, a proportion string, a repeatedHint flag, and created and
 * modified audit values. Each accessor stores or returns its value unchanged, with no parsing,
 * defaulting or cross-checks between fields. Unset strings and the two Long dates read as null,
 * while repeatedHint reads false.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Adds these fields to whatever BaseRetBean already carries, and each field can be set on its own,
 * in any order.
 */
public class PlantCumulativeElecInfoRetBean extends BaseRetBean {

    private String powerStationId;
    /**
     * The StatisticMethod fields are opaque strings. The class neither lists allowed values nor
     * maps them, so comparisons must match the exact text received.
     */
    private String generationStatisticMethod;
    private String consumptionStatisticMethod;
    private String utilityStatisticMethod;
    private String batteryStatisticMethod;
    private String irradianceStatisticMethod;
    /**
     * Kept as text, so any numeric use requires the caller to parse it and decide what null or
     * empty text means.
     */
    private String theoryConsumeProportion;
    /**
     * generationTotalOffset and consumeTotalOffset are separate strings, and nothing here applies
     * either one to a total.
     */
    private String generationTotalOffset;
    /**
     * Primitive, so a missing value and an explicit false look the same to callers.
     */
    private boolean repeatedHint;
    private String statisticMethodSettingStrategy;
    private String consumeProportionStatisticMethod;
    private String createdBy;
    /**
     * Boxed Long, so it can be null. Assigning getCreatedDate() to a long, or doing arithmetic on
     * it, throws NullPointerException when it is unset; the same holds for lastModifiedDate.
     */
    private Long createdDate;
    private String lastModifiedBy;
    private Long lastModifiedDate;
    /**
     * This second group of Method fields sits beside the statistic-method fields above with no
     * link between them, for example irradianceMethod beside irradianceStatisticMethod, so setting
     * one never changes the other.
     */
    private String cumulativeElectricMethod;
    private String theoreticalStatisticMethod;
    private String irradianceMethod;
    private String electricityConsumptionMethod;
    private String electricityPurchaseMethod;
    private String gridInterconnectionMethod;
    private String chargingElectricityMethod;
    private String dischargeElectricityMethod;
    private String consumeTotalOffset;

    public String getPowerStationId() {
        return powerStationId;
    }

    public void setPowerStationId(String powerStationId) {
        this.powerStationId = powerStationId;
    }

    public String getGenerationStatisticMethod() {
        return generationStatisticMethod;
    }

    public void setGenerationStatisticMethod(String generationStatisticMethod) {
        this.generationStatisticMethod = generationStatisticMethod;
    }

    public String getConsumptionStatisticMethod() {
        return consumptionStatisticMethod;
    }

    public void setConsumptionStatisticMethod(String consumptionStatisticMethod) {
        this.consumptionStatisticMethod = consumptionStatisticMethod;
    }

    public String getUtilityStatisticMethod() {
        return utilityStatisticMethod;
    }

    public void setUtilityStatisticMethod(String utilityStatisticMethod) {
        this.utilityStatisticMethod = utilityStatisticMethod;
    }

    public String getBatteryStatisticMethod() {
        return batteryStatisticMethod;
    }

    public void setBatteryStatisticMethod(String batteryStatisticMethod) {
        this.batteryStatisticMethod = batteryStatisticMethod;
    }

    public String getIrradianceStatisticMethod() {
        return irradianceStatisticMethod;
    }

    public void setIrradianceStatisticMethod(String irradianceStatisticMethod) {
        this.irradianceStatisticMethod = irradianceStatisticMethod;
    }

    public String getTheoryConsumeProportion() {
        return theoryConsumeProportion;
    }

    public void setTheoryConsumeProportion(String theoryConsumeProportion) {
        this.theoryConsumeProportion = theoryConsumeProportion;
    }

    public String getGenerationTotalOffset() {
        return generationTotalOffset;
    }

    public void setGenerationTotalOffset(String generationTotalOffset) {
        this.generationTotalOffset = generationTotalOffset;
    }

    public boolean isRepeatedHint() {
        return repeatedHint;
    }

    public void setRepeatedHint(boolean repeatedHint) {
        this.repeatedHint = repeatedHint;
    }

    public String getStatisticMethodSettingStrategy() {
        return statisticMethodSettingStrategy;
    }

    public void setStatisticMethodSettingStrategy(String statisticMethodSettingStrategy) {
        this.statisticMethodSettingStrategy = statisticMethodSettingStrategy;
    }

    public String getConsumeProportionStatisticMethod() {
        return consumeProportionStatisticMethod;
    }

    public void setConsumeProportionStatisticMethod(String consumeProportionStatisticMethod) {
        this.consumeProportionStatisticMethod = consumeProportionStatisticMethod;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     * Returns null when never set, just like getCreatedDate. The two dates are independent and no
     * order between them is enforced, so lastModifiedDate may be earlier than createdDate, or
     * missing while createdDate is set.
     */
    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getCumulativeElectricMethod() {
        return cumulativeElectricMethod;
    }

    public void setCumulativeElectricMethod(String cumulativeElectricMethod) {
        this.cumulativeElectricMethod = cumulativeElectricMethod;
    }

    public String getTheoreticalStatisticMethod() {
        return theoreticalStatisticMethod;
    }

    public void setTheoreticalStatisticMethod(String theoreticalStatisticMethod) {
        this.theoreticalStatisticMethod = theoreticalStatisticMethod;
    }

    public String getIrradianceMethod() {
        return irradianceMethod;
    }

    public void setIrradianceMethod(String irradianceMethod) {
        this.irradianceMethod = irradianceMethod;
    }

    public String getElectricityConsumptionMethod() {
        return electricityConsumptionMethod;
    }

    public void setElectricityConsumptionMethod(String electricityConsumptionMethod) {
        this.electricityConsumptionMethod = electricityConsumptionMethod;
    }

    public String getElectricityPurchaseMethod() {
        return electricityPurchaseMethod;
    }

    public void setElectricityPurchaseMethod(String electricityPurchaseMethod) {
        this.electricityPurchaseMethod = electricityPurchaseMethod;
    }

    public String getGridInterconnectionMethod() {
        return gridInterconnectionMethod;
    }

    public void setGridInterconnectionMethod(String gridInterconnectionMethod) {
        this.gridInterconnectionMethod = gridInterconnectionMethod;
    }

    public String getChargingElectricityMethod() {
        return chargingElectricityMethod;
    }

    public void setChargingElectricityMethod(String chargingElectricityMethod) {
        this.chargingElectricityMethod = chargingElectricityMethod;
    }

    public String getDischargeElectricityMethod() {
        return dischargeElectricityMethod;
    }

    public void setDischargeElectricityMethod(String dischargeElectricityMethod) {
        this.dischargeElectricityMethod = dischargeElectricityMethod;
    }

    public String getConsumeTotalOffset() {
        return consumeTotalOffset;
    }

    public void setConsumeTotalOffset(String consumeTotalOffset) {
        this.consumeTotalOffset = consumeTotalOffset;
    }

}
