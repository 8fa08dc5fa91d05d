package com.draradex.solarmanpro.event;

/**
 * Posted when a data logger was removed from the plant whose id is the key.
 */
public class RemoveCollectorEvent extends BaseEvent {

    public RemoveCollectorEvent(String key, String value) {
        super(key, value);
    }
}
