/*
 * Holds one page of apply records returned by a server call: a total kept as text and a list of
 * DataBean entries, each a plain holder with getters and setters and no logic. Values enter
 * through the setters or one of the two DataBean constructors, and callers read them back
 * unchanged.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class ApplyMessageListRetBean extends BaseRetBean {

    /**
     * The total count is stored as a String, so any caller that needs a number must parse it and
     * handle null or non-numeric text itself.
     */
    private String total;
    /**
     * Null until set; the getter returns this same list reference, so a change one caller makes to
     * it is seen by every other reader of this bean.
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
     * One apply record, with the same fields as the DataBean in the pending-apply list bean but as
     * a standalone class with its own constructors.
     */
    public static class DataBean {

        private String applyId;
        /**
         * Kept as a long rather than a String, unlike most other fields here; no unit conversion
         * or range check is done on it.
         */
        private long createDate;
        private String orgId;
        private String applyOrgType;
        private String applyOrgName;
        private String stationName;
        private String applyReasonCode;
        /**
         * Primitive int, so it reads 0 rather than null when never set.
         */
        private int stationCount;
        private String applyStatus;
        private String mangerName;
        private String mangerType;

        private String authorizationType;// 申请类型

        /**
         * Leaves every reference field null and both createDate and stationCount at 0.
         */
        public DataBean() {
        }

        /**
         * Short form: applyOrgType, stationName, applyReasonCode and authorizationType are left
         * null.
         */
        public DataBean(String applyId, long createDate, String orgId, String applyOrgName, int stationCount, String applyStatus, String mangerName, String mangerType) {
            this.applyId = applyId;
            this.createDate = createDate;
            this.orgId = orgId;
            this.applyOrgName = applyOrgName;
            this.stationCount = stationCount;
            this.applyStatus = applyStatus;
            this.mangerName = mangerName;
            this.mangerType = mangerType;
        }

        /**
         * Sets all twelve fields in field order; several adjacent parameters are Strings, so
         * passing two of them in swapped order still compiles and stores the wrong values.
         */
        public DataBean(String applyId, long createDate, String orgId, String applyOrgType, String applyOrgName, String stationName, String applyReasonCode, int stationCount, String applyStatus, String mangerName, String mangerType, String authorizationType) {
            this.applyId = applyId;
            this.createDate = createDate;
            this.orgId = orgId;
            this.applyOrgType = applyOrgType;
            this.applyOrgName = applyOrgName;
            this.stationName = stationName;
            this.applyReasonCode = applyReasonCode;
            this.stationCount = stationCount;
            this.applyStatus = applyStatus;
            this.mangerName = mangerName;
            this.mangerType = mangerType;
            this.authorizationType = authorizationType;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getApplyOrgType() {
            return applyOrgType;
        }

        public void setApplyOrgType(String applyOrgType) {
            this.applyOrgType = applyOrgType;
        }

        public String getApplyOrgName() {
            return applyOrgName;
        }

        public void setApplyOrgName(String applyOrgName) {
            this.applyOrgName = applyOrgName;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getApplyReasonCode() {
            return applyReasonCode;
        }

        public void setApplyReasonCode(String applyReasonCode) {
            this.applyReasonCode = applyReasonCode;
        }

        public int getStationCount() {
            return stationCount;
        }

        public void setStationCount(int stationCount) {
            this.stationCount = stationCount;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getMangerName() {
            return mangerName;
        }

        public void setMangerName(String mangerName) {
            this.mangerName = mangerName;
        }

        public String getMangerType() {
            return mangerType;
        }

        public void setMangerType(String mangerType) {
            this.mangerType = mangerType;
        }

        public String getAuthorizationType() {
            return authorizationType;
        }

        public void setAuthorizationType(String authorizationType) {
            this.authorizationType = authorizationType;
        }
    }
}
