/*
 * Holds one snapshot of a plant's state as a flat set of fields, each read and written through a
 * plain getter and setter with no checks, conversion or derived values. Apart from lastUpdateTime,
 * which is a long, every value is a String, so callers parse numbers and status codes themselves,
 * and an unset field reads as null. The energy fields come in families named generation, use,
 * grid, buy, charge and discharge. Each family has Value, Month, Year and Total fields plus one
 * upload field whose name differs between families.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A plant's latest power, energy, income and battery values and its status.
 */
public class PlantRealTimeRetBean extends BaseRetBean {

    /**
     * This is a primitive long, so a snapshot whose time was never set reads 0, not null. This
     * class alone cannot tell a 0 that was never set from a 0 that was set.
     */
    private long lastUpdateTime;
    /**
     * networkStatus and warningStatus are Strings held exactly as given. This class maps them to
     * no set of allowed values, so an unexpected code passes through unchanged.
     */
    private String networkStatus;
    private String warningStatus;
    /**
     * generationPower, usePower, wirePower and batteryPower are separate readings. Nothing here
     * balances them or derives one from another, so anything that shows a flow must use each one
     * as given.
     */
    private String generationPower;
    private String usePower;
    private String wirePower;
    /**
     * wireStatus and batteryStatus sit beside their power fields but are not tied to them. A
     * status can be set while the matching power stays null, and the reverse.
     */
    private String wireStatus;
    private String batteryPower;
    private String batterySoc;
    private String batteryStatus;
    /**
     * generationCapacity and prYesterday are kept as text like the counters. A caller must parse
     * both, for example "12.5" to 12.5, and guard against null before doing any arithmetic.
     */
    private String generationCapacity;
    private String prYesterday;
    /**
     * currency is held apart from incomeTotal and incomeUploadOffset. Nothing here attaches the
     * unit to those amounts, so a display must read it alongside them.
     */
    private String currency;
    private String generationValue;
    /**
     * generationMonth and generationYear are stored independently of generationTotal. This class
     * never checks that a month value is at most the year's or the total.
     */
    private String generationMonth;
    private String generationYear;
    private String generationTotal;
    /**
     * Generation and use end in UploadTotalOffset, while grid, buy, charge and discharge end in
     * UploadTotal and income ends in UploadOffset. Code that walks the families by name must map
     * each one separately.
     */
    private String generationUploadTotalOffset;
    private String useValue;
    private String useMonth;
    private String useYear;
    private String useTotal;
    private String useUploadTotalOffset;
    /**
     * The grid family holds four period fields and an upload field, like the others, and each is
     * independent. A month value is never checked against the year or the total.
     */
    private String gridValue;
    private String gridMonth;
    private String gridYear;
    private String gridTotal;
    private String gridUploadTotal;
    private String buyValue;
    private String buyMonth;
    private String buyYear;
    private String buyTotal;
    private String buyUploadTotal;
    /**
     * Charge and discharge are separate families with the same layout. Nothing here nets one
     * against the other.
     */
    private String chargeValue;
    private String chargeMonth;
    private String chargeYear;
    private String chargeTotal;
    private String chargeUploadTotal;
    private String dischargeValue;
    private String dischargeMonth;
    private String dischargeYear;
    private String dischargeTotal;
    private String dischargeUploadTotal;
    /**
     * incomeTotal has no month or year siblings, unlike the energy families. Adding it to
     * incomeUploadOffset needs both parsed first. With "100.5" and "20", parsing gives 120.5,
     * while joining the Strings with + gives "100.520".
     */
    private String incomeTotal;
    private String incomeUploadOffset;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * This setter takes a primitive long, so the time can never be reset to null. Setting 0 is the
     * only empty state.
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public String getWarningStatus() {
        return warningStatus;
    }

    public void setWarningStatus(String warningStatus) {
        this.warningStatus = warningStatus;
    }

    public String getGenerationPower() {
        return generationPower;
    }

    public void setGenerationPower(String generationPower) {
        this.generationPower = generationPower;
    }

    public String getUsePower() {
        return usePower;
    }

    public void setUsePower(String usePower) {
        this.usePower = usePower;
    }

    public String getWirePower() {
        return wirePower;
    }

    public void setWirePower(String wirePower) {
        this.wirePower = wirePower;
    }

    public String getWireStatus() {
        return wireStatus;
    }

    public void setWireStatus(String wireStatus) {
        this.wireStatus = wireStatus;
    }

    public String getBatteryPower() {
        return batteryPower;
    }

    public void setBatteryPower(String batteryPower) {
        this.batteryPower = batteryPower;
    }

    public String getBatterySoc() {
        return batterySoc;
    }

    public void setBatterySoc(String batterySoc) {
        this.batterySoc = batterySoc;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getGenerationCapacity() {
        return generationCapacity;
    }

    public void setGenerationCapacity(String generationCapacity) {
        this.generationCapacity = generationCapacity;
    }

    public String getPrYesterday() {
        return prYesterday;
    }

    public void setPrYesterday(String prYesterday) {
        this.prYesterday = prYesterday;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getGenerationValue() {
        return generationValue;
    }

    public void setGenerationValue(String generationValue) {
        this.generationValue = generationValue;
    }

    public String getGenerationMonth() {
        return generationMonth;
    }

    public void setGenerationMonth(String generationMonth) {
        this.generationMonth = generationMonth;
    }

    public String getGenerationYear() {
        return generationYear;
    }

    public void setGenerationYear(String generationYear) {
        this.generationYear = generationYear;
    }

    public String getGenerationTotal() {
        return generationTotal;
    }

    public void setGenerationTotal(String generationTotal) {
        this.generationTotal = generationTotal;
    }

    public String getGenerationUploadTotalOffset() {
        return generationUploadTotalOffset;
    }

    public void setGenerationUploadTotalOffset(String generationUploadTotalOffset) {
        this.generationUploadTotalOffset = generationUploadTotalOffset;
    }

    public String getUseValue() {
        return useValue;
    }

    public void setUseValue(String useValue) {
        this.useValue = useValue;
    }

    public String getUseMonth() {
        return useMonth;
    }

    public void setUseMonth(String useMonth) {
        this.useMonth = useMonth;
    }

    public String getUseYear() {
        return useYear;
    }

    public void setUseYear(String useYear) {
        this.useYear = useYear;
    }

    public String getUseTotal() {
        return useTotal;
    }

    public void setUseTotal(String useTotal) {
        this.useTotal = useTotal;
    }

    public String getUseUploadTotalOffset() {
        return useUploadTotalOffset;
    }

    public void setUseUploadTotalOffset(String useUploadTotalOffset) {
        this.useUploadTotalOffset = useUploadTotalOffset;
    }

    public String getGridValue() {
        return gridValue;
    }

    public void setGridValue(String gridValue) {
        this.gridValue = gridValue;
    }

    public String getGridMonth() {
        return gridMonth;
    }

    public void setGridMonth(String gridMonth) {
        this.gridMonth = gridMonth;
    }

    public String getGridYear() {
        return gridYear;
    }

    public void setGridYear(String gridYear) {
        this.gridYear = gridYear;
    }

    public String getGridTotal() {
        return gridTotal;
    }

    public void setGridTotal(String gridTotal) {
        this.gridTotal = gridTotal;
    }

    public String getGridUploadTotal() {
        return gridUploadTotal;
    }

    public void setGridUploadTotal(String gridUploadTotal) {
        this.gridUploadTotal = gridUploadTotal;
    }

    public String getBuyValue() {
        return buyValue;
    }

    public void setBuyValue(String buyValue) {
        this.buyValue = buyValue;
    }

    public String getBuyMonth() {
        return buyMonth;
    }

    public void setBuyMonth(String buyMonth) {
        this.buyMonth = buyMonth;
    }

    public String getBuyYear() {
        return buyYear;
    }

    public void setBuyYear(String buyYear) {
        this.buyYear = buyYear;
    }

    public String getBuyTotal() {
        return buyTotal;
    }

    public void setBuyTotal(String buyTotal) {
        this.buyTotal = buyTotal;
    }

    public String getBuyUploadTotal() {
        return buyUploadTotal;
    }

    public void setBuyUploadTotal(String buyUploadTotal) {
        this.buyUploadTotal = buyUploadTotal;
    }

    public String getChargeValue() {
        return chargeValue;
    }

    public void setChargeValue(String chargeValue) {
        this.chargeValue = chargeValue;
    }

    public String getChargeMonth() {
        return chargeMonth;
    }

    public void setChargeMonth(String chargeMonth) {
        this.chargeMonth = chargeMonth;
    }

    public String getChargeYear() {
        return chargeYear;
    }

    public void setChargeYear(String chargeYear) {
        this.chargeYear = chargeYear;
    }

    public String getChargeTotal() {
        return chargeTotal;
    }

    public void setChargeTotal(String chargeTotal) {
        this.chargeTotal = chargeTotal;
    }

    public String getChargeUploadTotal() {
        return chargeUploadTotal;
    }

    public void setChargeUploadTotal(String chargeUploadTotal) {
        this.chargeUploadTotal = chargeUploadTotal;
    }

    public String getDischargeValue() {
        return dischargeValue;
    }

    public void setDischargeValue(String dischargeValue) {
        this.dischargeValue = dischargeValue;
    }

    public String getDischargeMonth() {
        return dischargeMonth;
    }

    public void setDischargeMonth(String dischargeMonth) {
        this.dischargeMonth = dischargeMonth;
    }

    public String getDischargeYear() {
        return dischargeYear;
    }

    public void setDischargeYear(String dischargeYear) {
        this.dischargeYear = dischargeYear;
    }

    public String getDischargeTotal() {
        return dischargeTotal;
    }

    public void setDischargeTotal(String dischargeTotal) {
        this.dischargeTotal = dischargeTotal;
    }

    public String getDischargeUploadTotal() {
        return dischargeUploadTotal;
    }

    public void setDischargeUploadTotal(String dischargeUploadTotal) {
        this.dischargeUploadTotal = dischargeUploadTotal;
    }

    public String getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(String incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public String getIncomeUploadOffset() {
        return incomeUploadOffset;
    }

    public void setIncomeUploadOffset(String incomeUploadOffset) {
        this.incomeUploadOffset = incomeUploadOffset;
    }
}
