/*
 * Mutable description of one chart legend entry: type, key, text, unit key and unit text, a color
 * resource, an icon resource id and URL, a checked flag, fill and circle switches, a fill drawable
 * resource and a chart type. All eight shorter constructors forward to the thirteen-argument one.
 * Each of them passes an empty URL, enableCircle false and chartType 0, so those three are set
 * only through the full constructor or their setters. Unless given, unit is empty, isChecked and
 * enableFill are true and fillDrawableRes is -1.
 */
package com.draradex.solarmanpro.bean.chart;

public class ChartLegendEntity {

    private int type;
    private String key;
    private String text;
    private String unit;
    private int unitKey;
    private int colorRes;
    private int resId;
    private String url;
    /**
     * Defaults to true in every constructor that does not take it, so a new entry starts checked.
     */
    private boolean isChecked;
    private boolean enableFill;
    private boolean enableCircle;
    /**
     * -1 when a constructor does not take it.
     */
    private int fillDrawableRes;
    /**
     * 0 from every shorter constructor.
     */
    private int chartType;

    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId) {
        this(type, key, text, unitKey, "", colorRes, resId, "", true, true, false, -1, 0);
    }

    /**
     * Overloads of equal length are told apart by argument type: an int in last place here is a
     * fill drawable, while a boolean in that place (next constructor) is the checked flag.
     */
    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId, int fillDrawableRes) {
        this(type, key, text, unitKey, "", colorRes, resId, "", true, true, false, fillDrawableRes, 0);
    }

    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId, boolean isChecked) {
        this(type, key, text, unitKey, "", colorRes, resId, "", isChecked, true, false, -1, 0);
    }

    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId, boolean isChecked, int fillDrawableRes) {
        this(type, key, text, unitKey, "", colorRes, resId, "", isChecked, true, false, fillDrawableRes, 0);
    }

    /**
     * A String in fifth place selects the unit-taking forms; the eight-argument form with an int
     * there instead takes isChecked and enableFill as its last two booleans.
     */
    public ChartLegendEntity(int type, String key, String text, int unitKey, String unit, int colorRes, int resId, boolean isChecked) {
        this(type, key, text, unitKey, unit, colorRes, resId, "", isChecked, true, false, -1, 0);
    }

    public ChartLegendEntity(int type, String key, String text, int unitKey, String unit, int colorRes, int resId, boolean isChecked, int fillDrawableRes) {
        this(type, key, text, unitKey, unit, colorRes, resId, "", isChecked, true, false, fillDrawableRes, 0);
    }

    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId, boolean isChecked, boolean enableFill) {
        this(type, key, text, unitKey, "", colorRes, resId, "", isChecked, enableFill, false, -1, 0);
    }

    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId, boolean isChecked, boolean enableFill, int fillDrawableRes) {
        this(type, key, text, unitKey, "", colorRes, resId, "", isChecked, enableFill, false, fillDrawableRes, 0);
    }

    /**
     * The parameter order puts unitKey before unit, unlike the field declarations, so argument
     * positions must follow this signature.
     */
    public ChartLegendEntity(int type, String key, String text, int unitKey, String unit, int colorRes, int resId, String url, boolean isChecked, boolean enableFill,
                             boolean enableCircle, int fillDrawableRes, int chartType) {
        this.type = type;
        this.key = key;
        this.text = text;
        this.unitKey = unitKey;
        this.unit = unit;
        this.colorRes = colorRes;
        this.resId = resId;
        this.url = url;
        this.isChecked = isChecked;
        this.enableFill = enableFill;
        this.enableCircle = enableCircle;
        this.fillDrawableRes = fillDrawableRes;
        this.chartType  = chartType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnableFill() {
        return enableFill;
    }

    public void setEnableFill(boolean enableFill) {
        this.enableFill = enableFill;
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    public int getFillDrawableRes() {
        return fillDrawableRes;
    }

    public void setFillDrawableRes(int fillDrawableRes) {
        this.fillDrawableRes = fillDrawableRes;
    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }
}
