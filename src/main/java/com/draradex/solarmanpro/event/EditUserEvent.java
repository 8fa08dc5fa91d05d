package com.draradex.solarmanpro.event;

/**
 * Posted when the user was edited; the value is the new name, contact or photo.
 */
public class EditUserEvent extends BaseEvent {

    public EditUserEvent(String key, String value) {
        super(key, value);
    }
}
