package com.draradex.solarmanpro.event;

/**
 * Posted when the pictures of the plant whose id is the key changed.
 */
public class EditPlantPictureEvent extends BaseEvent {

    public EditPlantPictureEvent(String key, String value) {
        super(key, value);
    }
}
