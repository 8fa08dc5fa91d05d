/*
 * Holds the message categories, listed under common. Each entry pairs a category type and count
 * with the time, alert, station and description of one item. MessageListRetBean.CommonBean extends
 * the nested entry type, so any field added here shows up in that bean as well.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Unread messages by category with the latest item of each (the body is a bare array).
 */
public class MessageNewListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String msgType;
        /**
         * This is a primitive int, so a missing count reads as 0. A zero count cannot be told
         * apart from an absent one.
         */
        private int msgNum;
        /**
         * This is a primitive long, so an absent date reads as 0 and not null. A caller formatting
         * it should treat 0 as "no date".
         */
        private long createDate;
        private String alertId;
        private String alertName;
        private String stationName;
        private String describe;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public int getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(int msgNum) {
            this.msgNum = msgNum;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getAlertId() {
            return alertId;
        }

        public void setAlertId(String alertId) {
            this.alertId = alertId;
        }

        public String getAlertName() {
            return alertName;
        }

        public void setAlertName(String alertName) {
            this.alertName = alertName;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
