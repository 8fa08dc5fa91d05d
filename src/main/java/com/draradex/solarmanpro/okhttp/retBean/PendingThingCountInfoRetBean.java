/*
 * Holds pending work order counts under common. Each entry pairs a status string with a total
 * count and a timed-out count, both integers.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * My pending work orders by status (the body is a bare array).
 */
public class PendingThingCountInfoRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String status;
        /**
         * count and timeoutCount are independent primitive ints that default to 0. Nothing here
         * ensures that timeoutCount is no larger than count.
         */
        private int count;
        private int timeoutCount;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTimeoutCount() {
            return timeoutCount;
        }

        public void setTimeoutCount(int timeoutCount) {
            this.timeoutCount = timeoutCount;
        }
    }
}
