/*
 * Lists where a meter sits in a system, each entry with a number, a position string, a label
 * string resource and a direction string.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum MeterPositionType {

    /**
     * Each number equals the entry's ordinal, 0 to 4, and each position string equals the entry
     * name except for NONE, whose position is empty; UTILITY alone has BACKWARD.
     */
    NONE(0, "", R.string.meter_system_position_0, "FORWARD"),
    GENERATION(1, "GENERATION", R.string.meter_system_position_1, "FORWARD"),
    CONSUMPTION(2, "CONSUMPTION", R.string.meter_system_position_2, "FORWARD"),
    UTILITY(3, "UTILITY", R.string.meter_system_position_3, "BACKWARD"),
    BATTERY(4, "BATTERY", R.string.meter_system_position_4, "FORWARD");

    private int type;
    private String position;
    private int valueRes;
    private String direction;

    MeterPositionType(int type, String position, int valueRes, String direction) {
        this.type = type;
        this.position = position;
        this.valueRes = valueRes;
        this.direction = direction;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters change the one shared enum instance, so every user of that entry sees the new value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getValueRes() {
        return valueRes;
    }

    public void setValueRes(int valueRes) {
        this.valueRes = valueRes;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
