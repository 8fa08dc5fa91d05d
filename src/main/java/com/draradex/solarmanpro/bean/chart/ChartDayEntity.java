/*
 * Chart point keyed by a time offset, holding either a single Y string or an array of Y strings,
 * and implementing ChartModelImpl over them. The X label is the sum of startTime and time,
 * formatted as "yyyy/MM/dd HH:mm" in a lazily resolved time zone. That zone comes from the saved
 * business time zone preference or else the device default, and is then cached in the field. Y
 * strings are parsed to floats and checked with isNumeric only when asked, and points sort by
 * time.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.TimeZone;

public class ChartDayEntity implements ChartModelImpl, Comparable<ChartDayEntity> {

    private long startTime;
    /**
     * second
     */
    private long time;
    private String value;
    /**
     * Only one of value and values is set, depending on the constructor; the other stays null
     * until its setter is used.
     */
    private String[] values;

    private TimeZone timeZone;

    public ChartDayEntity(long startTime, long time, String value, TimeZone timeZone) {
        this.startTime = startTime;
        this.time = time;
        this.value = value;
        this.timeZone = timeZone;
    }

    public ChartDayEntity(long startTime, long time, String[] values, TimeZone timeZone) {
        this.startTime = startTime;
        this.time = time;
        this.values = values;
        this.timeZone = timeZone;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public TimeZone getTimeZone() {
        if (timeZone == null) {
            String timeZoneStr = SharedPrefUtil.getString(MyApplication.getAppContext(), SharedPreKey.BUSINESS_TIMEZONE, "");
            // A preference that fails isStringValueValid falls back to the device default; a
            // non-empty ID that Java does not recognize yields GMT from TimeZone.getTimeZone.
            timeZone = StringUtil.isStringValueValid(timeZoneStr) ? TimeZone.getTimeZone(timeZoneStr) : TimeZone.getDefault();
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
        }
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String getXValue() {
        return DateTimeUtil.parseSecond2DateStr(BigDecimalUtil.add(startTime, time),
                "yyyy/MM/dd HH:mm", getTimeZone());
    }

    @Override
    public int getXIndex() {
        // The cast keeps only the low 32 bits, so a time beyond the int range gives a wrapped
        // index.
        return (int) time;
    }

    @Override
    public float getYValue() {
        return StringUtil.getFloatValue(value);
    }

    @Override
    public float[] getYValues() {
        // null, not an empty array, is returned when there are no values; isValids behaves the
        // same.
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
    public int compareTo(ChartDayEntity chartDayEntity) {
        // Compares explicitly instead of subtracting, since a long difference cast to int could
        // flip sign; equal times return 0, giving ascending order by time.
        if (getTime() > chartDayEntity.getTime()) {
            return 1;
        } else if (getTime() < chartDayEntity.getTime()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isValid() {
        // Checks only the single value; an entity built with the array constructor has a null
        // value here.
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
