package com.draradex.solarmanpro.event;

/**
 * Posted when a plant was created; the key is its id.
 */
public class AddPlantEvent extends BaseEvent {

    public AddPlantEvent(String key, String value) {
        super(key, value);
    }
}
