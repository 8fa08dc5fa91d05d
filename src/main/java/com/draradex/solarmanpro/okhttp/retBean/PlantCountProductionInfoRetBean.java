package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Production overview of my plants.
 */
public class PlantCountProductionInfoRetBean extends BaseRetBean {

    private String generationPower;
    private String installedCapacity;
    private String generationDay;
    private String generationMonth;
    private String generationYear;
    private String generationTotal;
    private long lastUpdateTime;

    public String getGenerationPower() {
        return generationPower;
    }

    public void setGenerationPower(String generationPower) {
        this.generationPower = generationPower;
    }

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public void setInstalledCapacity(String installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public String getGenerationDay() {
        return generationDay;
    }

    public void setGenerationDay(String generationDay) {
        this.generationDay = generationDay;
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

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
