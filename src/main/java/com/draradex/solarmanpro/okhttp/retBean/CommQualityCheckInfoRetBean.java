/*
 * Holds the result of a check as thirteen fields: a serial, a timezone, a last update time, and
 * groups of related strings for communication, SIM, signal and device status and checks. All
 * fields except lastUpdateTime are strings. Each field has a getter and setter, and nothing here
 * interprets the values.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Result of a communication quality check of a collector.
 */
public class CommQualityCheckInfoRetBean extends BaseRetBean {

    private String deviceSN;
    /**
     * timeZone is kept apart from lastUpdateTime, which carries no zone of its own.
     */
    private String timeZone;
    /**
     * A boxed Long, so unlike a primitive it can be null when no update time was set; unboxing it
     * directly would then throw a NullPointerException.
     */
    private Long lastUpdateTime;
    private String communicateMode;
    private String communicateResult;
    /**
     * itemCode is a string code, and nothing here maps it to text.
     */
    private String itemCode;
    private String simStatus;
    private String simCheck;
    /**
     * signalStrength is a string, so any numeric comparison needs parsing first.
     */
    private String signalStrength;
    private String signalCheck;
    /**
     * signalNormal sits beside signalStrength and signalCheck as a third signal field, and all
     * three are independent strings.
     */
    private String signalNormal;
    private String deviceStatus;
    private String deviceCheck;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCommunicateMode() {
        return communicateMode;
    }

    public void setCommunicateMode(String communicateMode) {
        this.communicateMode = communicateMode;
    }

    public String getCommunicateResult() {
        return communicateResult;
    }

    public void setCommunicateResult(String communicateResult) {
        this.communicateResult = communicateResult;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(String simStatus) {
        this.simStatus = simStatus;
    }

    public String getSimCheck() {
        return simCheck;
    }

    public void setSimCheck(String simCheck) {
        this.simCheck = simCheck;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getSignalCheck() {
        return signalCheck;
    }

    public void setSignalCheck(String signalCheck) {
        this.signalCheck = signalCheck;
    }

    public String getSignalNormal() {
        return signalNormal;
    }

    public void setSignalNormal(String signalNormal) {
        this.signalNormal = signalNormal;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceCheck() {
        return deviceCheck;
    }

    public void setDeviceCheck(String deviceCheck) {
        this.deviceCheck = deviceCheck;
    }
}
