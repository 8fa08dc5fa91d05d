package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * New name of a plant device and the system it belongs to.
 */
public class EditPlantDeviceReqBean extends BaseReqBean {

    private String name;
    private String systemId;

    public EditPlantDeviceReqBean(String name, String systemId) {
        this.name = name;
        this.systemId = systemId;
    }

    public String getName() {
        return name;
    }

    public String getSystemId() {
        return systemId;
    }

}
