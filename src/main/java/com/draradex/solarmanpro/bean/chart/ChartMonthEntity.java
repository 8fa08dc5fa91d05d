/*
 * Chart point for one calendar day given as year, month from 1 and day, holding either a single Y
 * string or an array of Y strings. It implements ChartModelImpl by formatting the date as the X
 * label, mapping the day to a zero-based X index, and parsing the Y strings to floats and numeric
 * flags on request. Sorting uses the X index alone.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.Locale;

public class ChartMonthEntity implements ChartModelImpl, Comparable<ChartMonthEntity> {

    private int year;
    /**
     * The month starts from 1.
     */
    private int month;
    private int day;
    private String value;
    private String[] values;

    public ChartMonthEntity(int year, int month, int day, String value) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.value = value;
    }

    public ChartMonthEntity(int year, int month, int day, String[] values) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.values = values;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    @Override
    public String getXValue() {
        // %4d pads the year to four places with spaces and %02d pads month and day with zeros, so
        // month 7 and day 3 become 07 and 03; digits follow the default locale.
        return String.format(Locale.getDefault(), "%4d/%02d/%02d", year, month, day);
    }

    @Override
    public int getXIndex() {
        // Day 1 maps to index 0 and day 31 to 30.
        return day - 1;
    }

    @Override
    public float getYValue() {
        return StringUtil.getFloatValue(value);
    }

    @Override
    public float[] getYValues() {
        // null, not an empty array, when there are no values; isValids does the same.
        if (values == null || values.length == 0) {
            return null;
        }
        float[] result = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = StringUtil.getFloatValue(values[i]);
        }
        return result;
    }

    @Override
    public int compareTo(ChartMonthEntity chartMonthEntity) {
        // Only the day is compared, so entries from different months or years with the same day
        // compare equal.
        if (getXIndex() > chartMonthEntity.getXIndex()) {
            return 1;
        } else if (getXIndex() < chartMonthEntity.getXIndex()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isValid() {
        return StringUtil.isNumeric(value);
    }

    @Override
    public boolean[] isValids() {
        if (values == null || values.length == 0) {
            return null;
        }
        boolean[] result = new boolean[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = StringUtil.isNumeric(values[i]);
        }
        return result;
    }

    @Override
    public String getYOriginalValue() {
        return value;
    }

    @Override
    public String[] getYOriginalValues() {
        return values;
    }
}
