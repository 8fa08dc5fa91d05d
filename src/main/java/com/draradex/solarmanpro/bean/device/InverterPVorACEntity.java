/*
 * Holds one row of an inverter's PV or AC readings as display strings, with an int type code and a
 * title. The values are neither parsed nor unit-converted here.
 */
package com.draradex.solarmanpro.bean.device;

/**
 * One PV string or AC phase row of an inverter: voltage, current and power (type 1 PV, 2 AC).
 */
public class InverterPVorACEntity {

    /**
     * Defaults to 0 with the no-arg constructor, which is neither of the two codes the class
     * comment lists.
     */
    private int type;
    private String title;
    private String voltage;
    private String electric;
    /**
     * Kept as text like the other readings, so an empty or null value passes through unchanged.
     */
    private String frequency;

    public InverterPVorACEntity() {
    }

    public InverterPVorACEntity(int type, String title, String voltage, String electric, String frequency) {
        this.type = type;
        this.title = title;
        this.voltage = voltage;
        this.electric = electric;
        this.frequency = frequency;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
