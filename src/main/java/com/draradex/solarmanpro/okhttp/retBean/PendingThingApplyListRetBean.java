/*
 * Holds one page of pending apply records: a total kept as text and a list of DataBean entries.
 * Each DataBean carries the same twelve fields as the apply-message record but extends
 * AdapterMultiTypeDataBean, so entries can sit in lists typed on that base class. Beans are built
 * only through the no-argument constructor and then filled through setters.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * 描述：获取待处理申请列表
 */
public class PendingThingApplyListRetBean extends BaseRetBean {

    /**
     * Count kept as text; parse it before numeric use.
     */
    private String total;
    /**
     * Null until set; the getter hands out this same list reference.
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

    public static class DataBean extends AdapterMultiTypeDataBean {

        private String applyId;
        /**
         * A long that defaults to 0; no unit conversion is done here.
         */
        private long createDate;
        private String orgId;
        private String applyOrgType;
        private String applyOrgName;
        private String stationName;
        private String applyReasonCode;
        /**
         * Defaults to 0 when never set, since an int cannot be null.
         */
        private int stationCount;
        private String applyStatus;
        private String mangerName;
        private String mangerType;

        private String authorizationType;// 申请类型

        /**
         * Passes the fixed value 2 to the base constructor; with no other constructor here, every
         * DataBean carries that same value in AdapterMultiTypeDataBean.
         */
        public DataBean() {
            super(2);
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
