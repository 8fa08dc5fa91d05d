package com.draradex.solarmanpro.event;

/**
 * Posted when a data logger was added to the plant whose id is the key.
 */
public class AddCollectorEvent extends BaseEvent {

    public AddCollectorEvent(String key, String value) {
        super(key, value);
    }
}
