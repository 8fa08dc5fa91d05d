/*
 * Plain holder of a plant's address and coordinates, with latitude and longitude kept as strings
 * rather than numbers; unlike the other plant beans it has no Parcel support.
 */
package com.draradex.solarmanpro.bean.plant;

/**
 * Where a plant is.
 */
public class PlantLocationBean {

    private String address;
    private String lat;
    private String lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
