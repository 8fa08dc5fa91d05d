/*
 * Represents one chart point per year, carrying either one numeric string or several, and turns it
 * into the x label, x position, y numbers and validity flags that ChartModelImpl asks for. The
 * strings are kept raw and parsed through StringUtil on every call, so the originals stay
 * available through getYOriginalValue and getYOriginalValues.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.Locale;

public class ChartTotalEntity implements ChartModelImpl, Comparable<ChartTotalEntity>{

    private int year;

    private String value;

    private String[] values;

    private int index;

    /**
     * Single-value form: values stays null, so getYValues and isValids return null.
     */
    public ChartTotalEntity(int year, String value, int index) {
        this.year = year;
        this.value = value;
        this.index = index;
    }

    /**
     * Multi-value form: value stays null.
     */
    public ChartTotalEntity(int year, String[] values, int index) {
        this.year = year;
        this.values = values;
        this.index = index;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String getXValue() {
        // Pads the year with spaces to at least four characters under the default locale. For
        // example, 42 becomes "  42". Wider numbers are not cut.
        return String.format(Locale.getDefault(), "%4d", year);
    }

    @Override
    public int getXIndex() {
        // The position comes from the constructor's index, not from the year.
        return index;
    }

    @Override
    public float getYValue() {
        return StringUtil.getFloatValue(value);
    }

    @Override
    public float[] getYValues() {
        // A null or empty array gives null rather than an empty array. Otherwise the result holds
        // one float per string, in the same order.
        if (values == null || values.length == 0) {
            return null;
        }
        float[] temp = new float[values.length];
        for (int i = 0; i < values.length; i ++) {
            temp[i] = StringUtil.getFloatValue(values[i]);
        }
        return temp;
    }

    @Override
    public int compareTo(ChartTotalEntity o) {
        // Orders by year, ascending. The index plays no part, so two points with the same year
        // compare equal.
        if (getYear() > o.getYear()) {
            return 1;
        } else if (getYear() < o.getYear()) {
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
        // Gives one flag per string, lined up position by position with getYValues, true only
        // where StringUtil.isNumeric accepts the string.
        if (values == null || values.length == 0) {
            return null;
        }
        boolean[] temp = new boolean[values.length];
        for (int i = 0; i < values.length; i ++) {
            temp[i] = StringUtil.isNumeric(values[i]);
        }
        return temp;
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
