/*
 * Event carrying a key and value; the one-argument form passes an empty value.
 */
package com.draradex.solarmanpro.event;

public class EditOrderEvent extends BaseEvent {


    public EditOrderEvent(String key) {
        super(key, "");
    }

    public EditOrderEvent(String key, String value) {
        super(key, value);
    }
}
