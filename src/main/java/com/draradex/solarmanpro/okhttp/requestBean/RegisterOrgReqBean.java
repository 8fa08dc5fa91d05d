/*
 * Pairs an OrgBean with a list of names and exposes both through getters. OrgBean has two
 * constructors that differ only by the trailing userId. The four-argument one leaves userId null,
 * so the two forms differ only in whether userId is set.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;

import java.util.List;

/**
 * A business: its type, country, category and time zone, and its name in each language.
 */
public class RegisterOrgReqBean extends BaseReqBean {

    private OrgBean org;
    /**
     * The list reference is stored as passed, not copied, so later changes the caller makes to
     * that list show through getNameList.
     */
    private List<UserOrgNameListBean> nameList;

    public RegisterOrgReqBean(OrgBean org, List<UserOrgNameListBean> nameList) {
        this.org = org;
        this.nameList = nameList;
    }

    public OrgBean getOrg() {
        return org;
    }

    public List<UserOrgNameListBean> getNameList() {
        return nameList;
    }

    public static class OrgBean {

        private int businessType;
        /**
         * A primitive long, so unlike userId it is always present as a number.
         */
        private long areaId;
        private int businessCategory;
        private String timezone;
        /**
         * Boxed Long so the four-argument constructor can leave it null; the five-argument
         * constructor can also receive null, since its parameter is boxed too.
         */
        private Long userId;

        /**
         * Registers the signed-in user's own business.
         */
        public OrgBean(int businessType, long areaId, int businessCategory, String timezone) {
            this.businessType = businessType;
            this.areaId = areaId;
            this.businessCategory = businessCategory;
            this.timezone = timezone;
        }

        /**
         * A partner business created by the signed-in org, with userId as its contact user.
         */
        public OrgBean(int businessType, long areaId, int businessCategory, String timezone, Long userId) {
            this.businessType = businessType;
            this.areaId = areaId;
            this.businessCategory = businessCategory;
            this.timezone = timezone;
            this.userId = userId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public long getAreaId() {
            return areaId;
        }

        public int getBusinessCategory() {
            return businessCategory;
        }

        public String getTimezone() {
            return timezone;
        }

        public Long getUserId() {
            return userId;
        }

    }

}
