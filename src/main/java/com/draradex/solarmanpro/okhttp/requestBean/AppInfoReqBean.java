package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Names the app for the version calls; platform 1 is Android. The running version travels in
 * the appVersion header.
 */
public class AppInfoReqBean extends BaseReqBean {

    private int platform;
    private String appName;

    public AppInfoReqBean(int platform, String appName) {
        this.platform = platform;
        this.appName = appName;
    }

    public int getPlatform() {
        return platform;
    }

    public String getAppName() {
        return appName;
    }

}
