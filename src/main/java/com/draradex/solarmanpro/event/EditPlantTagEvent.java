package com.draradex.solarmanpro.event;

/**
 * Posted when the tags of the plant whose id is the key changed.
 */
public class EditPlantTagEvent extends BaseEvent {

    public EditPlantTagEvent(String key, String value) {
        super(key, value);
    }
}
