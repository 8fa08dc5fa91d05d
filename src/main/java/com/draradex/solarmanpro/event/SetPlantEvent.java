/*
 * Event that passes a key and value straight to its base event.
 */
package com.draradex.solarmanpro.event;

public class SetPlantEvent extends BaseEvent {

    public SetPlantEvent(String key, String value) {
        super(key, value);
    }

}
