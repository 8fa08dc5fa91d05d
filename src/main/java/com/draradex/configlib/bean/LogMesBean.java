package com.draradex.configlib.bean;

/**
 * What the data logger says about itself while it is configured: its serial number, its MAC
 * address and firmware version, and the router network it has joined (empty until it joined).
 */
public class LogMesBean {

    private String loggerSn;
    private String mac;
    private String version;
    private String joinedSsid = "";

    public LogMesBean() {
    }

    public LogMesBean(String loggerSn, String mac, String version) {
        this.loggerSn = loggerSn;
        this.mac = mac;
        this.version = version;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public void setLoggerSn(String loggerSn) {
        this.loggerSn = loggerSn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getJoinedSsid() {
        return joinedSsid;
    }

    public void setJoinedSsid(String joinedSsid) {
        this.joinedSsid = joinedSsid;
    }

    @Override
    public String toString() {
        return "LogMesBean{loggerSn=" + loggerSn + ", mac=" + mac + ", version=" + version + ", joinedSsid=" + joinedSsid + "}";
    }
}
