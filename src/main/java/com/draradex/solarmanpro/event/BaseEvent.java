package com.draradex.solarmanpro.event;

/**
 * Base of the EventBus events: a key (the id of what changed, read by getId) and a value (read by
 * getName).
 */
public class BaseEvent {

    private String id;
    private String name;

    public BaseEvent(String key, String value) {
        this.id = key;
        this.name = value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
