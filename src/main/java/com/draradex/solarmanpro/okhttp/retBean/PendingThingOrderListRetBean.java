/*
 * Holds one page of pending work orders: an overall total and this page's rows. Each row carries
 * the order's id, name, status, a timeout flag string and a last-modified time. The beans only
 * store and return these values.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of my pending work orders.
 */
public class PendingThingOrderListRetBean extends BaseRetBean {

    /**
     * The total is text and counts all matches, not just this page. Any numeric use needs a parse
     * that can fail on null input.
     */
    private String total;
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

    public static class DataBean {

        private String workorderId;
        private String workorderName;
        private String workorderStatus;
        /**
         * The timeout flag is a string, not a boolean, so a caller must compare its text instead
         * of testing it directly.
         */
        private String timeoutFlag;
        /**
         * This is a boxed Long, so a missing time stays null, and unboxing it unchecked throws
         * NullPointerException.
         */
        private Long lastModifiedDate;

        public String getWorkorderId() {
            return workorderId;
        }

        public void setWorkorderId(String workorderId) {
            this.workorderId = workorderId;
        }

        public String getWorkorderName() {
            return workorderName;
        }

        public void setWorkorderName(String workorderName) {
            this.workorderName = workorderName;
        }

        public String getWorkorderStatus() {
            return workorderStatus;
        }

        public void setWorkorderStatus(String workorderStatus) {
            this.workorderStatus = workorderStatus;
        }

        public String getTimeoutFlag() {
            return timeoutFlag;
        }

        public void setTimeoutFlag(String timeoutFlag) {
            this.timeoutFlag = timeoutFlag;
        }

        public Long getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(Long lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }
    }
}
