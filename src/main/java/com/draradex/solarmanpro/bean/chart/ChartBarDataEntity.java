/*
 * Bundles one chart entry: a date label, a time stamp and parallel arrays holding, per entry, the
 * numeric value, a type string, a validity flag, the raw Y text, a scale, a unit key and a unit
 * string. Single-value constructors wrap each argument in a one-element array. All constructors
 * funnel into the nine-argument one, with time 0 when it is not given. The scalar getters at the
 * end read element 0 of the matching array and fall back to 0f, -1, null or false when that array
 * is null or empty, so one object serves both single- and multi-value callers.
 */
package com.draradex.solarmanpro.bean.chart;

public class ChartBarDataEntity {

    private String dateStr;
    private long time;

    /**
     * Indexed in step with typeValues, isValids and originalValues; no constructor or setter
     * checks that their lengths match.
     */
    private float[] values;
    private String[] typeValues;
    private boolean[] isValids;

    /**
     * The original value of Y.
     */
    private String[] originalValues;

    /**
     * May hold fewer entries than values. The constructor taking a single scale, unit key and unit
     * string with value arrays wraps them in one-element arrays: values {1, 2, 3} with scale 0.5
     * gives scales {0.5}, and getScale() returns 0.5.
     */
    private float[] scales;
    private int[] unitKeys;
    private String[] unitStrs;

    public ChartBarDataEntity(String dateStr, float value, float scale, int unitKey, String unitStr, String typeValue, boolean isValid, String originalValue) {
        this(dateStr, 0, value, scale, unitKey, unitStr, typeValue, isValid, originalValue);
    }

    public ChartBarDataEntity(String dateStr, long time, float value, float scale, int unitKey, String unitStr, String typeValue, boolean isValid, String originalValue) {
        // Example: value 3.2, scale 1 and unit key 2 become values {3.2}, scales {1} and unitKeys
        // {2}, which getValue(), getScale() and getUnitKey() read back.
        this(dateStr, time, new float[]{value}, new float[]{scale}, new int[]{unitKey}, new String[]{unitStr},
                new String[]{typeValue}, new boolean[]{isValid}, new String[]{originalValue});
    }

    public ChartBarDataEntity(String dateStr, float[] values, float scale, int unitKey, String unitStr, String[] typeValues,
                              boolean[] isValids, String[] originalValues) {
        this(dateStr, values, new float[]{scale}, new int[]{unitKey}, new String[]{unitStr}, typeValues, isValids,
               originalValues);
    }

    public ChartBarDataEntity(String dateStr, float[] values, float[] scales, int[] unitKeys, String[] unitStrs,
                              String[] typeValues, boolean[] isValids, String[] originalValues) {
        this(dateStr, 0, values, scales, unitKeys, unitStrs, typeValues, isValids, originalValues);
    }

    public ChartBarDataEntity(String dateStr, long time, float[] values, float[] scales, int[] unitKeys, String[] unitStrs,
                              String[] typeValues, boolean[] isValids, String[] originalValues) {
        this.dateStr = dateStr;
        this.time = time;
        this.values = values;
        this.scales = scales;
        this.unitKeys = unitKeys;
        this.unitStrs = unitStrs;
        this.typeValues = typeValues;
        this.isValids = isValids;
        this.originalValues = originalValues;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float[] getScales() {
        return scales;
    }

    public void setScales(float[] scales) {
        this.scales = scales;
    }

    public int[] getUnitKeys() {
        return unitKeys;
    }

    public void setUnitKeys(int[] unitKeys) {
        this.unitKeys = unitKeys;
    }

    public String[] getUnitStrs() {
        return unitStrs;
    }

    public void setUnitStrs(String[] unitStrs) {
        this.unitStrs = unitStrs;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public String[] getTypeValues() {
        return typeValues;
    }

    public void setTypeValues(String[] typeValues) {
        this.typeValues = typeValues;
    }

    public boolean[] getIsValids() {
        return isValids;
    }

    public void setIsValids(boolean[] isValids) {
        this.isValids = isValids;
    }

    public String[] getOriginalValues() {
        return originalValues;
    }

    public void setOriginalValues(String[] originalValues) {
        this.originalValues = originalValues;
    }

    public float getScale() {
        return scales!= null && scales.length > 0 ? scales[0] : 0f;
    }

    public int getUnitKey() {
        // -1 rather than 0 is returned when no unit key exists.
        return unitKeys != null && unitKeys.length > 0 ? unitKeys[0] : -1;
    }

    public String getUnitStr() {
        return unitStrs != null && unitStrs.length > 0 ? unitStrs[0] : null;
    }

    public float getValue() {
        return values != null && values.length > 0 ? values[0] : 0f;
    }

    public String getTypeValue() {
        return typeValues != null && typeValues.length > 0 ? typeValues[0] : null;
    }

    public boolean isValid() {
        return isValids != null && isValids.length > 0 ? isValids[0] : false;
    }

    public String getOriginalValue() {
        return originalValues != null && originalValues.length > 0 ? originalValues[0] : null;
    }
}
