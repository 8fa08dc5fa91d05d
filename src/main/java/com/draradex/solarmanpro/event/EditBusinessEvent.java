package com.draradex.solarmanpro.event;

/**
 * Posted when the business was edited; the value is its new logo.
 */
public class EditBusinessEvent extends BaseEvent {

    public EditBusinessEvent(String key, String value) {
        super(key, value);
    }
}
