/*
 * Holds the extras of one push as plain String properties. Fastjson fills them through the
 * implicit no-argument constructor and the setters. A key missing from the extras leaves its field
 * null. Every value, ids and times included, stays text, so a reader that needs a number or a date
 * parses it itself.
 */
package com.draradex.solarmanpro.jpush;

/**
 * The extras of a push notification ("cn.jpush.android.EXTRA"), parsed by FastJson in
 * JpushReceiver: notifyType tells an alert from an order push.
 */
public class PushExtrasCommonBean {
    /**
     * Read this before the other fields, since it decides which of them the push carries. Its
     * value is not checked here, so any string is accepted.
     */
    private String notifyType;
    private String alertId;
    private String alertName;
    private String alertTime;
    private String deviceID;
    private String timeZone;
    private String orderId;
    private String orderStatus;

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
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

    /**
     * Kept as raw text; nothing here pairs it with timeZone or converts it to a time.
     */
    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
