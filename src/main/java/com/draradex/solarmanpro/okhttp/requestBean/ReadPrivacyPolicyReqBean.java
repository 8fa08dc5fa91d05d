package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Marks the privacy policy of one app and platform as read by the signed-in user.
 */
public class ReadPrivacyPolicyReqBean extends BaseReqBean {

    private String appCode;
    private String platform;
    private String product;

    public ReadPrivacyPolicyReqBean(String appCode, String platform, String product) {
        this.appCode = appCode;
        this.platform = platform;
        this.product = product;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct() {
        return product;
    }

}
