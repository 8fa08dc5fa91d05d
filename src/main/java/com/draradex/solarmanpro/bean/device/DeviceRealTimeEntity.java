/*
 * Models a device's real-time data as category objects, each carrying a type code, a title, a tag
 * and a list of cell objects; the cell class is nested inside. Both classes only store and return
 * values. Nothing here orders, filters or validates the cells, and the list is kept as the
 * caller's own reference.
 */
package com.draradex.solarmanpro.bean.device;

import java.util.List;

/**
 * One category of a device's real-time data with its cells.
 */
public class DeviceRealTimeEntity {

    /**
     * Category code; its values are defined by the code that builds these objects, not here.
     */
    private int type;
    private String title;
    private String tag;
    /**
     * Null when built with the no-arg constructor and never set, so readers must check before
     * iterating.
     */
    private List<DeviceRealTimeGridEntity> gridEntities;

    public DeviceRealTimeEntity() {
    }

    public DeviceRealTimeEntity(int type, String title, String tag, List<DeviceRealTimeGridEntity> gridEntities) {
        this.type = type;
        this.title = title;
        this.tag = tag;
        this.gridEntities = gridEntities;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<DeviceRealTimeGridEntity> getGridEntities() {
        return gridEntities;
    }

    public void setGridEntities(List<DeviceRealTimeGridEntity> gridEntities) {
        this.gridEntities = gridEntities;
    }

    /**
     * One cell: a title with either a text or a picture.
     */
    public static class DeviceRealTimeGridEntity {

        /**
         * Identifier of the cell within its category; it is not checked for uniqueness.
         */
        private String key;
        /**
         * Color ints for the title and describe texts. When not set they stay 0, which in
         * Android's ARGB packing is fully transparent.
         */
        private int titleColor;
        private int describeColor;
        private String title;
        private String describe;
        /**
         * Nothing here ties pic to resId or describe. The constructor stores all seven values as
         * given, and the no-arg form leaves pic false and resId 0.
         */
        private boolean pic;
        private int resId;

        public DeviceRealTimeGridEntity() {
        }

        public DeviceRealTimeGridEntity(String key, int titleColor, int describeColor, String title, String describe, boolean pic, int resId) {
            this.key = key;
            this.titleColor = titleColor;
            this.describeColor = describeColor;
            this.title = title;
            this.describe = describe;
            this.pic = pic;
            this.resId = resId;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public int getDescribeColor() {
            return describeColor;
        }

        public void setDescribeColor(int describeColor) {
            this.describeColor = describeColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public boolean isPic() {
            return pic;
        }

        public void setPic(boolean pic) {
            this.pic = pic;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }
}
