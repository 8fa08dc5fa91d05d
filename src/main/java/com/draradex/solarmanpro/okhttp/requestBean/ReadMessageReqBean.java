/*
 * Carries an alert id, alert name, creation time, message count, message type and station name in
 * a plain mutable object. Both short constructors chain into the six-argument one, and msgType is
 * the only value all three take.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * description：Message reading request parameters
 */
public class ReadMessageReqBean extends BaseReqBean {

    private Long alertId;
    private String alertName;
    private Long createDate;
    private Integer msgNum;
    private String msgType;
    private String stationName;

    /**
     * Sets only msgType; alertId and the four other values stay null.
     */
    public ReadMessageReqBean(String msgType) {
        this(null, msgType, null, null, null, null);
    }

    /**
     * Takes a primitive long, so the id is boxed and cannot be null here; the msgType-only
     * constructor is the way to leave it null.
     */
    public ReadMessageReqBean(long alertId, String msgType) {
        this(alertId, msgType, null, null, null, null);
    }

    /**
     * msgType comes second here, ahead of alertName, which differs from the field order.
     */
    public ReadMessageReqBean(Long alertId, String msgType, String alertName, Long createDate, Integer msgNum, String stationName) {
        this.alertId = alertId;
        this.alertName = alertName;
        this.createDate = createDate;
        this.msgNum = msgNum;
        this.msgType = msgType;
        this.stationName = stationName;
    }

    public Long getAlertId() {
        return alertId;
    }

    public void setAlertId(Long alertId) {
        this.alertId = alertId;
    }

    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Integer getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(Integer msgNum) {
        this.msgNum = msgNum;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
