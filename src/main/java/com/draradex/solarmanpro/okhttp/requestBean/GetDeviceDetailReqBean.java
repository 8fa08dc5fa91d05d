/*
 * Asks for one device's detail in a language, optionally for a plant. The two constructors differ
 * only in whether plantId is set.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class GetDeviceDetailReqBean extends BaseReqBean {

    private String language;
    private Long deviceId;
    private Long plantId;

    /**
     * Without a plant; plantId stays null.
     */
    public GetDeviceDetailReqBean(String language, long deviceId) {
        this.language = language;
        this.deviceId = deviceId;
    }

    /**
     * Passing 0 still sends plantId as 0, not as absent; use the two-argument form to leave it
     * out.
     */
    public GetDeviceDetailReqBean(String language, long deviceId, long plantId) {
        this.language = language;
        this.deviceId = deviceId;
        this.plantId = plantId;
    }

    public String getLanguage() {
        return language;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public Long getPlantId() {
        return plantId;
    }

}
