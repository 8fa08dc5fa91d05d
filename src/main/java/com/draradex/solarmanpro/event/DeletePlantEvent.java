package com.draradex.solarmanpro.event;

/**
 * Posted when the plant whose id is the key was deleted.
 */
public class DeletePlantEvent extends BaseEvent {

    public DeletePlantEvent(String key, String value) {
        super(key, value);
    }
}
