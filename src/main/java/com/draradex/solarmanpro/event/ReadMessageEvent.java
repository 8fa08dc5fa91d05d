package com.draradex.solarmanpro.event;

/**
 * Posted when messages were read; the key is the alert id, the value its name.
 */
public class ReadMessageEvent extends BaseEvent {

    public ReadMessageEvent(String key, String value) {
        super(key, value);
    }
}
