/*
 * Carries a list of CommonBean plant entries under the single field common. Each entry holds id,
 * name and capacity strings, a following flag and permission objects, all moved by plain accessors
 * without checks.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

/**
 * Plants ranked by normalised power (the body is a bare array).
 */
public class PlantPowerNormalizedListRetBean extends BaseRetBean {

    /**
     * This is null until setCommon is called. The list keeps whatever order it was set in, since
     * nothing here sorts it.
     */
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String powerStationId;
        private String stationName;
        /**
         * Capacity is a String, so callers must parse it before comparing plants numerically, and
         * guard against null when it was never set.
         */
        private String generationCapacity;
        /**
         * This is a primitive boolean, so an entry whose flag was never set reads false rather
         * than null, unlike the String and object fields beside it. A missing flag cannot be told
         * apart from an explicit false.
         */
        private boolean following;
        private RelationEntity entityRel;
        private List<RoleCodeItemEntity> roleCode;

        public String getPowerStationId() {
            return powerStationId;
        }

        public void setPowerStationId(String powerStationId) {
            this.powerStationId = powerStationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getGenerationCapacity() {
            return generationCapacity;
        }

        public void setGenerationCapacity(String generationCapacity) {
            this.generationCapacity = generationCapacity;
        }

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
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
    }
}
