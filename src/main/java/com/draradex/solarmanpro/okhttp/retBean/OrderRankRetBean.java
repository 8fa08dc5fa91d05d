/*
 * Holds a ranking of work orders under common. Each entry carries the order's id, name, status,
 * handler name, overtime and execution offset strings, and a planned start and end time. The list
 * order is kept as it was set, and this bean does no sorting of its own.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Work orders ranked by timeout or deviation (the body is a bare array).
 */
public class OrderRankRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String id;
        private String name;
        private String status;
        private String handlerName;
        /**
         * The overtime and offset values are strings. Any ranking or comparison by them needs a
         * parse and handling for null.
         */
        private String overTime;
        private String executeOffset;
        /**
         * These are boxed Longs, so either time may be null. Nothing here checks that the start
         * comes before the end.
         */
        private Long planStartTime;
        private Long planEndTime;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHandlerName() {
            return handlerName;
        }

        public void setHandlerName(String handlerName) {
            this.handlerName = handlerName;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getExecuteOffset() {
            return executeOffset;
        }

        public void setExecuteOffset(String executeOffset) {
            this.executeOffset = executeOffset;
        }

        public Long getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(Long planStartTime) {
            this.planStartTime = planStartTime;
        }

        public Long getPlanEndTime() {
            return planEndTime;
        }

        public void setPlanEndTime(Long planEndTime) {
            this.planEndTime = planEndTime;
        }
    }
}
