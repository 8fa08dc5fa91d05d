package com.draradex.solarmanpro.event;

/**
 * Posted when devices were added to the plant whose id is the key, optionally inside a system.
 */
public class AddDeviceEvent extends BaseEvent {

    private String systemId;

    public AddDeviceEvent(String key, String value, String systemId) {
        super(key, value);
        this.systemId = systemId;
    }

    public String getSystemId() {
        return systemId;
    }
}
