package com.draradex.solarmanpro.event;

/**
 * Posted when the device whose id is the key was edited; it names the plant and the system it
 * belongs to.
 */
public class EditDeviceEvent extends BaseEvent {

    private String plantId;
    private String systemId;

    public EditDeviceEvent(String key, String value, String plantId, String systemId) {
        super(key, value);
        this.plantId = plantId;
        this.systemId = systemId;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getSystemId() {
        return systemId;
    }
}
