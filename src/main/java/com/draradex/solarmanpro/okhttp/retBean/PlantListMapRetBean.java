/*
 * Holds the plants for the map as a list of CommonBean entries with id, name, lat and lng, all
 * kept as strings.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The plants shown on the map (the body is a bare array).
 */
public class PlantListMapRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String id;
        private String name;
        /**
         * lat and lng are text, so a caller must convert them to numbers before placing a plant,
         * and must handle null or non-numeric values itself.
         */
        private String lat;
        private String lng;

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
}
