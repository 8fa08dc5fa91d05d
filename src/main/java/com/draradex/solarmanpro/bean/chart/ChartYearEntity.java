/*
 * Represents one monthly chart point, holding a year, a month and either one numeric string or
 * several. It fulfils ChartModelImpl by building a year/month label and using the month as the x
 * position. The strings are parsed through StringUtil each time they are read, and the raw strings
 * remain available as originals.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.Locale;

public class ChartYearEntity implements ChartModelImpl, Comparable<ChartYearEntity> {

    private int year;
    private int month;

    private String value;
    private String[] values;

    /**
     * Single-value form: values stays null, so both array methods return null.
     */
    public ChartYearEntity(int year, int month, String value) {
        this.year = year;
        this.month = month;
        this.value = value;
    }

    /**
     * Multi-value form: value stays null, so getYValue and isValid work on null.
     */
    public ChartYearEntity(int year, int month, String[] values) {
        this.year = year;
        this.month = month;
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
        // Pads the year with spaces to four places and the month with zeros to two. For example,
        // year 7 and month 3 give "   7/03".
        return String.format(Locale.getDefault(), "%4d/%02d", year, month);
    }

    @Override
    public int getXIndex() {
        // Shifts the month to a zero-based slot, so month 1 gives 0 and month 12 gives 11.
        return month - 1;
    }

    @Override
    public float getYValue() {
        return StringUtil.getFloatValue(value);
    }

    @Override
    public float[] getYValues() {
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
    public int compareTo(ChartYearEntity o) {
        // Sorts by month alone, through getXIndex. The year is never compared, so the same month
        // in two different years compares equal.
        if (getXIndex() > o.getXIndex()) {
            return 1;
        } else if (getXIndex() < o.getXIndex()) {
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
        // A null or empty array gives null. Otherwise there is one flag per string, true where
        // StringUtil.isNumeric accepts it, matching getYValues position by position.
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
