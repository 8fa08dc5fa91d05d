/*
 * Chart date ranges from day to total, each with an ordered id, a label string resource and a
 * lowercase key string.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum ChartDateType {

    /**
     * Ids grow with the span, so DAY is 1 and TOTAL is 5, and each key is the constant's name in
     * lowercase; for example, MONTH gives 3 and "month".
     */
    DAY(1, R.string.chart_date_type_1, "day"),
    WEEK(2, R.string.chart_date_type_2, "week"),
    MONTH(3, R.string.chart_date_type_3, "month"),
    YEAR(4, R.string.chart_date_type_4, "year"),
    TOTAL(5, R.string.chart_date_type_5, "total");

    private int type;
    private int textRes;
    private String typeValue;

    ChartDateType(int type, int textRes, String typeValue) {
        this.type = type;
        this.textRes = textRes;
        this.typeValue = typeValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTextRes() {
        return textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
