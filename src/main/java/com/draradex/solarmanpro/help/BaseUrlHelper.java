package com.draradex.solarmanpro.help;

/**
 * Url Helper
 */
public class BaseUrlHelper {

    /**
     * Production endpoints are fixed here, and the environment name labels them as production.
     */
    public static String formatBaseUrl() {
        // The system property "app.baseUrl" (e.g. "http://127.0.0.1:PORT/", ending in "/") points
        // the app at another backend; the tests and the start command set it to the local
        // stand-in before ServiceFactory is first used.
        return System.getProperty("app.baseUrl", "https://api.monitor-platform.example");
    }

    public static String formatBaseEnvironmentName() {
        return "生产环境";
    }

    public static String formatDeviceControlBaseUrl() {
        return "https://partner.oem-portal.example/application/deviceControl";
    }

    public static String formatNewMapUrl() {
        // Same address as formatMapUrl, so change both together.
        return "http://h5.monitor-platform.example/map/pro-3-oem/v1.0.0/";
    }

    public static String formatInsuranceUrl() {
        return "http://insurance.partner-service.example/download/h5/insurance/#/product/list";
    }

    public static String formatRechargeUrl() {
        return "https://www.monitor-platform-cn.example/download/h5/recharge/#/appCharge";
    }

    /**
     * 地图使用的地址
     */
    public static String formatMapUrl() {
        return "http://h5.monitor-platform.example/map/pro-3-oem/v1.0.0/";
    }
}
