/*
 * Plain holder for one item on the system layout. It keeps the item's identifiers, position, type,
 * value as text and as a number, a unit key and unit text, a time, and a colour. It only stores
 * values. Nothing keeps value and valueNum, or unitKey and unit, in step, so a caller sets each
 * pair together.
 */
package com.draradex.solarmanpro.bean;

/**
 * One device drawn on the system layout, with the value shown on it.
 */
public class PlantSystemLayoutItemEntity {

    private String sn;
    private String id;
    /**
     * x and y are kept as strings, so code that draws the item must parse them; a null or
     * non-numeric value is not caught here.
     */
    private String x;
    private String y;
    private String gi;
    private String gn;
    private String type;
    /**
     * valueNum is held apart from the text value and stays 0.0 when only the text was set.
     */
    private String value;
    private double valueNum;
    private int unitKey;
    private String unit;
    private String time;
    private int colorRes;

    public PlantSystemLayoutItemEntity() {
    }

    /**
     * Of the thirteen arguments, the first eight are all Strings, and so are unit and time, so
     * swapping two neighbours still compiles; check positions when calling.
     */
    public PlantSystemLayoutItemEntity(String sn, String id, String x, String y, String gi, String gn, String type, String value, double valueNum, int unitKey, String unit, String time, int colorRes) {
        this.sn = sn;
        this.id = id;
        this.x = x;
        this.y = y;
        this.gi = gi;
        this.gn = gn;
        this.type = type;
        this.value = value;
        this.valueNum = valueNum;
        this.unitKey = unitKey;
        this.unit = unit;
        this.time = time;
        this.colorRes = colorRes;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getGi() {
        return gi;
    }

    public void setGi(String gi) {
        this.gi = gi;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getValueNum() {
        return valueNum;
    }

    public void setValueNum(double valueNum) {
        this.valueNum = valueNum;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }
}
