package com.draradex.solarmanpro.event;

/**
 * Posted when the maintenance record whose id is the key was saved or deleted; the value is its
 * name.
 */
public class EditMaintainRecordEvent extends BaseEvent {

    private boolean isDelete;

    public EditMaintainRecordEvent(String key, String value) {
        this(key, value, false);
    }

    public EditMaintainRecordEvent(String key, String value, boolean isDelete) {
        super(key, value);
        this.isDelete = isDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }
}
