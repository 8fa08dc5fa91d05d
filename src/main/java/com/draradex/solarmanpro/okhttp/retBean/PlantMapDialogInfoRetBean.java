/*
 * Holds the summary of one plant for the map's info card. It covers identity, address, installed
 * capacity, generation power, network and business warning status, time zone, last update time and
 * tag names. The fields sit directly on the response bean rather than in a data list, since it
 * describes a single plant. Values are strings except lastUpdateTime and tagNames.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The plant shown in the map's info card.
 */
public class PlantMapDialogInfoRetBean extends BaseRetBean {

    private String id;
    private String name;
    private String locationAddress;
    private String installedCapacity;
    private String generationPower;
    private String networkStatus;
    /**
     * Named differently from the warningStatus field of PlantListRetBean's rows, so code shared
     * between the two must read each one through its own getter.
     */
    private String businessWarningStatus;
    private String timeZone;
    /**
     * A boxed Long, so it stays null when unset; unboxing it to a long without a check throws
     * NullPointerException.
     */
    private Long lastUpdateTime;
    /**
     * Plain tag names, unlike PlantListRetBean's rows, which carry tags as id and name pairs.
     */
    private List<String> tagNames;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public void setInstalledCapacity(String installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public String getGenerationPower() {
        return generationPower;
    }

    public void setGenerationPower(String generationPower) {
        this.generationPower = generationPower;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public String getBusinessWarningStatus() {
        return businessWarningStatus;
    }

    public void setBusinessWarningStatus(String businessWarningStatus) {
        this.businessWarningStatus = businessWarningStatus;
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

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }
}
