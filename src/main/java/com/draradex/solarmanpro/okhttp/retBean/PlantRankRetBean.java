/*
 * Holds a ranking list of CommonBean rows, each with name, station id, pr and fullPowerHours
 * strings, a following flag, an entity relation and role codes. PrComparator orders rows by pr
 * parsed as a double. It is a separate class, so callers must pass it explicitly to a sort.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.Comparator;
import java.util.List;

public class PlantRankRetBean  extends BaseRetBean{
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }


    public static class CommonBean {

        private String addresss;
        private boolean following;
        private String fullPowerHours;
        private String name;
        private String pr;
        private String stationId;
        /**
         * entityRel and roleCode are stored as given and may be null; the role-code list is shared
         * with the caller, not copied.
         */
        private RelationEntity entityRel;
        private List<RoleCodeItemEntity> roleCode;

        public String getAddresss() {
            return addresss;
        }

        public void setAddresss(String addresss) {
            this.addresss = addresss;
        }

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public String getFullPowerHours() {
            return fullPowerHours;
        }

        public void setFullPowerHours(String fullPowerHours) {
            this.fullPowerHours = fullPowerHours;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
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

    /**
     * Sorts ascending by pr. For o1 "0.8" and o2 "0.9", Double 0.9 compared with 0.8 gives 1,
     * which is negated to -1, so o1 comes first.
     */
    public static class PrComparator implements Comparator<PlantRankRetBean.CommonBean> {
        @Override
        public int compare(PlantRankRetBean.CommonBean o1, PlantRankRetBean.CommonBean o2) {

            // A null row or a null pr on either side returns 0, so the pair counts as equal
            // instead of throwing NullPointerException.
            if (o1 == null || o2 == null || o1.getPr() == null || o2.getPr() == null) {
                return 0;
            }
            try {
                return -Double.valueOf(o2.getPr()).compareTo(Double.valueOf(o1.getPr()));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
