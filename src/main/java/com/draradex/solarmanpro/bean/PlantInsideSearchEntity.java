/*
 * Holds one search hit inside a plant, in ten slots that the different kinds of hit share. The
 * four constructors take four, five, eight or ten values and leave the rest null. A reader must
 * look at type before giving a meaning to systemId or deviceSn.
 */
package com.draradex.solarmanpro.bean;

/**
 * One hit of the search inside a plant. type tells which kind: -1 alert, -2 maintenance record,
 * -3 order, -4 plan, other values a device type. The slots are shared by all kinds: an alert keeps
 * its device in systemId, an order its handler in systemId and its status in deviceSn.
 */
public class PlantInsideSearchEntity {

    /**
     * Checks for the fixed kinds compare against -1 to -4; any other value falls to the device
     * case.
     */
    private int type;
    private String id;
    private String systemId;
    private String name;
    private String deviceSn;
    private String deviceType;
    private String time;
    private String productId;
    /**
     * parDeviceId and parDeviceType are set only by the eight- and ten-argument constructors or
     * their setters.
     */
    private String parDeviceId;
    private String parDeviceType;

    public PlantInsideSearchEntity() {
    }

    /**
     * Short form: deviceSn and every later field stay null.
     */
    public PlantInsideSearchEntity(int type, String id, String systemId, String name) {
        this.type = type;
        this.id = id;
        this.systemId = systemId;
        this.name = name;
    }

    /**
     * Adds deviceSn, which for an order holds its status rather than a serial number.
     */
    public PlantInsideSearchEntity(int type, String id, String systemId, String name, String deviceSn) {
        this.type = type;
        this.id = id;
        this.systemId = systemId;
        this.name = name;
        this.deviceSn = deviceSn;
    }

    /**
     * Device form without time and productId; those two stay null.
     */
    public PlantInsideSearchEntity(int type, String id, String systemId, String name, String deviceSn, String deviceType, String parDeviceId, String parDeviceType) {
        this.type = type;
        this.id = id;
        this.systemId = systemId;
        this.name = name;
        this.deviceSn = deviceSn;
        this.deviceType = deviceType;
        this.parDeviceId = parDeviceId;
        this.parDeviceType = parDeviceType;
    }

    /**
     * Full form: here time and productId sit between deviceType and parDeviceId, so argument
     * positions shift when moving from the eight-argument form, and because every argument is a
     * String, a mix-up still compiles.
     */
    public PlantInsideSearchEntity(int type, String id, String systemId, String name, String deviceSn, String deviceType, String time, String productId, String parDeviceId, String parDeviceType) {
        this.type = type;
        this.id = id;
        this.systemId = systemId;
        this.name = name;
        this.deviceSn = deviceSn;
        this.deviceType = deviceType;
        this.time = time;
        this.productId = productId;
        this.parDeviceId = parDeviceId;
        this.parDeviceType = parDeviceType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getParDeviceId() {
        return parDeviceId;
    }

    public void setParDeviceId(String parDeviceId) {
        this.parDeviceId = parDeviceId;
    }

    public String getParDeviceType() {
        return parDeviceType;
    }

    public void setParDeviceType(String parDeviceType) {
        this.parDeviceType = parDeviceType;
    }
}
