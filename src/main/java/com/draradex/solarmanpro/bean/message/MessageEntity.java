/*
 * Holds one message entry with a type, a count, a creation time and either alert details or a
 * free-text description. The two shorter constructors fill the unused strings with empty strings
 * rather than null. The natural ordering sorts by creation time alone, so a sorted list starts
 * with the latest entry.
 */
package com.draradex.solarmanpro.bean.message;

public class MessageEntity implements Comparable<MessageEntity> {
    private String msgType;
    private int msgNum;
    private long createDate;
    private String alertName;
    private String alertId;
    private String stationName;
    private String describe;

    /**
     * Used when there is no alert data: alertName, alertId and stationName become empty strings,
     * not null.
     */
    public MessageEntity(String msgType, int msgNum, long createDate, String describe) {
        this(msgType, msgNum, createDate, "", "", "", describe);
    }

    /**
     * Used for an alert entry: describe becomes an empty string, not null.
     */
    public MessageEntity(String msgType, int msgNum, long createDate, String alertName, String alertId, String stationName) {
        this(msgType, msgNum, createDate, alertName, alertId, stationName, "");
    }

    public MessageEntity(String msgType, int msgNum, long createDate, String alertName, String alertId, String stationName, String describe) {
        this.msgType = msgType;
        this.msgNum = msgNum;
        this.createDate = createDate;
        this.alertName = alertName;
        this.alertId = alertId;
        this.stationName = stationName;
        this.describe = describe;
    }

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

    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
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

    // Newest first
    @Override
    public int compareTo(MessageEntity o) {
        // Compares with explicit tests rather than subtraction, because casting a long difference
        // to int could overflow or flip sign. For example, createDate 200 against 100 gives -1, so
        // the later entry sorts first. Equal times give 0 whatever the other fields hold, and a
        // null argument throws NullPointerException from o.getCreateDate().
        if (getCreateDate() > o.getCreateDate()) return -1;
        else if (getCreateDate() < o.getCreateDate()) return 1;
        else return 0;
    }
}
