package com.draradex.solarmanpro.event;

/**
 * Posted when the plant whose id is the key was edited.
 */
public class EditPlantEvent extends BaseEvent {

    public EditPlantEvent(String key, String value) {
        super(key, value);
    }
}
