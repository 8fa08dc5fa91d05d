package com.draradex.solarmanpro.event;

/**
 * Posted when the people or businesses associated with the plant whose id is the key changed.
 * isNeedBack tells the screens that the association was started from outside the plant.
 */
public class EditPlantRelationEvent extends BaseEvent {

    private boolean isNeedBack;

    public EditPlantRelationEvent(String key, String value) {
        this(key, value, false);
    }

    public EditPlantRelationEvent(String key, String value, boolean isNeedBack) {
        super(key, value);
        this.isNeedBack = isNeedBack;
    }

    public boolean isNeedBack() {
        return isNeedBack;
    }
}
