package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Registers this device's push id for the signed-in user.
 */
public class UserPushInfoReqBean extends BaseReqBean {

    private String pushSn;
    private String appKey;

    public UserPushInfoReqBean(String pushSn, String appKey) {
        this.pushSn = pushSn;
        this.appKey = appKey;
    }

    public String getPushSn() {
        return pushSn;
    }

    public String getAppKey() {
        return appKey;
    }

}
