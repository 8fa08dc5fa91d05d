/*
 * Holds a list of MessageCapsuleBean entries, each naming one alert with its plant name, a
 * creation time and a message count. All fields have getters and setters and start at Java
 * defaults.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Alert messages grouped by alert.
 */
public class AlertMessageListRetBean extends BaseRetBean {

    /**
     * Null until set, not an empty list, so callers should check it before iterating.
     */
    private List<MessageCapsuleBean> messageCapsule;

    public List<MessageCapsuleBean> getMessageCapsule() {
        return messageCapsule;
    }

    public void setMessageCapsule(List<MessageCapsuleBean> messageCapsule) {
        this.messageCapsule = messageCapsule;
    }

    public static class MessageCapsuleBean {

        private String alertId;
        private String alertName;
        private String stationName;
        /**
         * A primitive long, so it reads 0 until set and is never null, unlike the string fields.
         */
        private long createDate;
        /**
         * A primitive int that also reads 0 until set and is never null.
         */
        private int msgNum;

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

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(int msgNum) {
            this.msgNum = msgNum;
        }
    }
}
