/*
 * Holds one subsystem's name, function type, installed capacity and the id of the plant it belongs
 * to, all as plain strings with no parsing or checks.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A subsystem of a plant.
 */
public class SubsystemBasicInfoRetBean extends BaseRetBean {

    private String name;
    private String functionType;
    /**
     * Kept as text; a caller that needs a number must parse it and handle a null or non-numeric
     * value itself.
     */
    private String installedCapacity;
    private String powerStationId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public void setInstalledCapacity(String installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public String getPowerStationId() {
        return powerStationId;
    }

    public void setPowerStationId(String powerStationId) {
        this.powerStationId = powerStationId;
    }
}
