/*
 * Holds a latitude and longitude as doubles for the map page, with no range check, so out-of-range
 * values pass through.
 */
package com.draradex.solarmanpro.bean.map;

/**
 * A location handed to the map page.
 */
public class MapLocationEntity {

    private double latitude;
    private double longitude;

    /**
     * Leaves both coordinates at 0.0, which is a valid point rather than an unset marker.
     */
    public MapLocationEntity() {
    }

    public MapLocationEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
