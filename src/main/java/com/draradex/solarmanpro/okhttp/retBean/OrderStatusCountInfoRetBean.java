/*
 * Holds work order counts under common. Each entry pairs a status string with an integer count.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Work order counts by status (the body is a bare array).
 */
public class OrderStatusCountInfoRetBean extends BaseRetBean {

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
         * This is a primitive int, so an absent count reads as 0, the same as a real zero.
         */
        private int count;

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
    }
}
