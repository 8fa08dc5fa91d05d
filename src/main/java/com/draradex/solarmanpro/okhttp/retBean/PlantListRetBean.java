/*
 * Holds one page of plants: a total kept as text and DataBean rows. Each row carries the plant's
 * identity, capacity, statuses, location, generation figures and tags, plus a relation and role
 * codes for that plant. DataBean extends the adapter base with a fixed row type, so plant rows can
 * share a multi-type list with other row kinds. Most values stay as strings. following and
 * lastUpdateTime are primitives, so they read false and 0 when never set.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

/**
 * One page of plants.
 */
public class PlantListRetBean extends BaseRetBean {

    private String total;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Row type 1 of the search lists, where the search history takes type 0.
     */
    public static class DataBean extends AdapterMultiTypeDataBean {

        private String id;
        private String name;
        private String type;
        private String stationImage;
        private String installedCapacity;
        /**
         * Primitive, so a row never given this value reads false rather than null.
         */
        private boolean following;
        private String networkStatus;
        private String warningStatus;
        /**
         * Raw zone text; nothing here applies it to lastUpdateTime, so converting that time to the
         * plant's zone is the caller's job.
         */
        private String regionTimezone;
        /**
         * Primitive long, so an unset value reads 0; a caller that formats it as a time would show
         * the epoch start.
         */
        private long lastUpdateTime;
        private String locationAddress;
        private String generationPower;
        private String generationValue;
        private String fullPowerHoursDay;
        private String generationCapacity;
        /**
         * Tags as id and name pairs; the list is null until set, so count or join them only after
         * a null check.
         */
        private List<TagsBean> tags;
        /**
         * entityRel and roleCode use the same types that PlantOutPermissionInfoRetBean holds for a
         * single plant.
         */
        private RelationEntity entityRel;
        private List<RoleCodeItemEntity> roleCode;

        /**
         * Passes the row type to the adapter base once, so the row type does not depend on the
         * type field below.
         */
        public DataBean() {
            super(1);
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStationImage() {
            return stationImage;
        }

        public void setStationImage(String stationImage) {
            this.stationImage = stationImage;
        }

        public String getInstalledCapacity() {
            return installedCapacity;
        }

        public void setInstalledCapacity(String installedCapacity) {
            this.installedCapacity = installedCapacity;
        }

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public String getNetworkStatus() {
            return networkStatus;
        }

        public void setNetworkStatus(String networkStatus) {
            this.networkStatus = networkStatus;
        }

        public String getWarningStatus() {
            return warningStatus;
        }

        public void setWarningStatus(String warningStatus) {
            this.warningStatus = warningStatus;
        }

        public String getRegionTimezone() {
            return regionTimezone;
        }

        public void setRegionTimezone(String regionTimezone) {
            this.regionTimezone = regionTimezone;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        public String getGenerationPower() {
            return generationPower;
        }

        public void setGenerationPower(String generationPower) {
            this.generationPower = generationPower;
        }

        public String getGenerationValue() {
            return generationValue;
        }

        public void setGenerationValue(String generationValue) {
            this.generationValue = generationValue;
        }

        public String getFullPowerHoursDay() {
            return fullPowerHoursDay;
        }

        public void setFullPowerHoursDay(String fullPowerHoursDay) {
            this.fullPowerHoursDay = fullPowerHoursDay;
        }

        public String getGenerationCapacity() {
            return generationCapacity;
        }

        public void setGenerationCapacity(String generationCapacity) {
            this.generationCapacity = generationCapacity;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public RelationEntity getEntityRel() {
            return entityRel;
        }

        public void setEntityRel(RelationEntity entityRel) {
            this.entityRel = entityRel;
        }

        public List<RoleCodeItemEntity> getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(List<RoleCodeItemEntity> roleCode) {
            this.roleCode = roleCode;
        }

        /**
         * One tag, carrying only an id and a name.
         */
        public static class TagsBean {

            private String id;
            private String name;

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
        }
    }
}
