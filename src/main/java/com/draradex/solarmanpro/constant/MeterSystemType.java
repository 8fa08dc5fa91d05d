/*
 * Lists meter phase systems, each with a number equal to its ordinal, a system string equal to its
 * name except for NONE's empty one, and a label string resource.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum MeterSystemType {

    /**
     * NONE holds -1 in place of a string resource from R.
     */
    NONE(0, "", -1),
    SINGLE_PHASE(1, "SINGLE_PHASE", R.string.meter_system_type_1),
    THREE_PHASE(2, "THREE_PHASE", R.string.meter_system_type_2);

    private int type;
    private String system;
    private int valueRes;

    MeterSystemType(int type, String system, int valueRes) {
        this.type = type;
        this.system = system;
        this.valueRes = valueRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public int getValueRes() {
        return valueRes;
    }

    public void setValueRes(int valueRes) {
        this.valueRes = valueRes;
    }

}
