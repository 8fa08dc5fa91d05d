package com.draradex.configlib.bean;

import android.os.Bundle;

/**
 * The values a configuring screen is started with: the logger (serial number and the password of
 * its hotspot, from its label), the user, whether SmartLink may be used for a retry, where the
 * flow was entered (5: from a plant), and the router network the logger is to join.
 */
public class ConfigParam {

    private String loggerSn;
    private String loggerWifiPwd;
    private String uid;
    private boolean canSmartlink;
    private int configEntrance;
    private String routerSsid;
    private String routerPwd;

    public static ConfigParam fromBundle(Bundle bundle) {
        ConfigParam param = new ConfigParam();
        if (bundle != null) {
            param.loggerSn = bundle.getString("loggerSn", "");
            param.loggerWifiPwd = bundle.getString("loggerWifiPwd", "");
            param.uid = bundle.getString("uid", "");
            param.canSmartlink = bundle.getBoolean("canSmartlink", false);
            param.configEntrance = bundle.getInt("configEntrance", 0);
            param.routerSsid = bundle.getString("routerSsid", "");
            param.routerPwd = bundle.getString("routerPwd", "");
        }
        return param;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public String getLoggerWifiPwd() {
        return loggerWifiPwd;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCanSmartlink() {
        return canSmartlink;
    }

    public int getConfigEntrance() {
        return configEntrance;
    }

    public String getRouterSsid() {
        return routerSsid;
    }

    public String getRouterPwd() {
        return routerPwd;
    }
}
