/*
 * Plain holder for one navigation choice: a type and name, the start and end points each as
 * latitude, longitude and address, and an app name. The class only stores values. It does not
 * check the coordinates or tie type to appName.
 */
package com.draradex.solarmanpro.bean;

/**
 * A map app that can navigate from the start point to the end point.
 */
public class NavigationEntity {

    private int type;
    private String name;
    private double startLat;
    private double startLon;
    private String startAddr;
    private double endLat;
    private double endLon;
    private String endAddr;
    private String appName;

    /**
     * Leaves the numbers at 0 and the strings null, so a point at zero cannot be told apart from a
     * point that was never set.
     */
    public NavigationEntity() {
    }

    /**
     * All nine values are stored as given, with no default or check applied.
     */
    public NavigationEntity(int type, String name, double startLat, double startLon, String startAddr, double endLat, double endLon, String endAddr, String appName) {
        this.type = type;
        this.name = name;
        this.startLat = startLat;
        this.startLon = startLon;
        this.startAddr = startAddr;
        this.endLat = endLat;
        this.endLon = endLon;
        this.endAddr = endAddr;
        this.appName = appName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
