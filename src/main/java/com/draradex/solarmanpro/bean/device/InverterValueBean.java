/*
 * Pairs a shown value with its unit and the unformatted original, all as strings, so a screen can
 * display one and still read the other.
 */
package com.draradex.solarmanpro.bean.device;

/**
 * A real-time value of an inverter: the text shown, its unit and the raw value.
 */
public class InverterValueBean {

    private String value;
    private String unit;
    /**
     * Set only through the three-argument constructor or its setter; it is not derived from value.
     */
    private String originalValue;

    public InverterValueBean() {
    }

    public InverterValueBean(String value, String unit, String originalValue) {
        this.value = value;
        this.unit = unit;
        this.originalValue = originalValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }
}
