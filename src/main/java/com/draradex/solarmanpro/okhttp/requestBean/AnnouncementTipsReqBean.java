/*
 * Holds the query for announcement tips: channel, platform code, app version, language, a start
 * time and an optional end time. Each shorter constructor delegates to the six-argument one, which
 * fills in a fixed channel and platform code and leaves endTime null.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class AnnouncementTipsReqBean extends BaseReqBean {

    private String channel;
    private Long endTime;
    private String lan;
    private String platformCode;
    private Long startTime;
    private String version;

    /**
     * Also fixes the version to a constant, whereas the three-argument form takes the version from
     * the caller.
     */
    public AnnouncementTipsReqBean(String lan, Long startTime) {
        this("Android","SUNBEAT_BUSINESS","1.0.0",lan,startTime,null);
    }

    public AnnouncementTipsReqBean(String version, String lan, Long startTime) {
        this("Android","SUNBEAT_BUSINESS",version,lan,startTime,null);
    }

    public AnnouncementTipsReqBean(String channel,String platformCode,String version, String lan, Long startTime) {
        this(channel,platformCode,version,lan,startTime,null);
    }

    /**
     * Every other constructor ends here. The times are boxed Longs, so null can stand for an unset
     * bound, as the shorter forms leave endTime.
     */
    public AnnouncementTipsReqBean(String channel,String platformCode,String version,String lan, Long startTime, Long endTime) {
        this.channel = channel;
        this.platformCode = platformCode;
        this.version = version;
        this.lan = lan;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
