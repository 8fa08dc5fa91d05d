/*
 * Holds one CT row for the meter configuration screen as strings: the meter serial, a system type,
 * a name, a position as both a type code and its text, a direction type, and in/out scale values.
 * It only stores values. The two constructors differ only in whether the scales are set.
 */
package com.draradex.solarmanpro.bean.device;

/**
 * One CT row of the meter configuration screen.
 */
public class MeterConfigItemEntity {

    private String sn;
    private String systemType;
    private String name;
    /**
     * positionType and positionText are separate fields. Setting one does not update the other, so
     * callers keep them matching.
     */
    private String positionType;
    private String positionText;
    private String directionType;
    /**
     * The scales are text like the rest; no numeric check or parsing happens here.
     */
    private String scaleIn;
    private String scaleOut;

    public MeterConfigItemEntity() {
    }

    /**
     * Leaves scaleIn and scaleOut null, for rows that carry no scale or get it later through
     * setters.
     */
    public MeterConfigItemEntity(String sn, String systemType, String name, String positionType, String positionText, String directionType) {
        this.sn = sn;
        this.systemType = systemType;
        this.name = name;
        this.positionType = positionType;
        this.positionText = positionText;
        this.directionType = directionType;
    }

    /**
     * Same as the six-argument form plus the two scales. Its assignments are repeated rather than
     * chained, so a new field must be added to both constructors.
     */
    public MeterConfigItemEntity(String sn, String systemType, String name, String positionType, String positionText, String directionType, String scaleIn, String scaleOut) {
        this.sn = sn;
        this.systemType = systemType;
        this.name = name;
        this.positionType = positionType;
        this.positionText = positionText;
        this.directionType = directionType;
        this.scaleIn = scaleIn;
        this.scaleOut = scaleOut;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getPositionText() {
        return positionText;
    }

    public void setPositionText(String positionText) {
        this.positionText = positionText;
    }

    public String getDirectionType() {
        return directionType;
    }

    public void setDirectionType(String directionType) {
        this.directionType = directionType;
    }

    public String getScaleIn() {
        return scaleIn;
    }

    public void setScaleIn(String scaleIn) {
        this.scaleIn = scaleIn;
    }

    public String getScaleOut() {
        return scaleOut;
    }

    public void setScaleOut(String scaleOut) {
        this.scaleOut = scaleOut;
    }
}
