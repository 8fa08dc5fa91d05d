/*
 * Static helpers for charts: scale divisors picked from the largest Y value, min/max lookups over
 * ChartModelImpl points, and builders for X-axis entries and time slots. The scale methods that
 * take ChartModelImpl lists all rely on getMaxValue, which walks the list and, per point, uses its
 * getYValues array when present or its single getYValue otherwise. Most scale results are powers
 * of ten, or 0 when values are small, chosen by strict greater-than thresholds. The X-axis
 * builders return XEntry lists whose numeric position is seconds, a day index or a month index,
 * depending on the method, with labels formatted through DateTimeUtil. Two comparators order
 * points by Y value.
 */
package com.draradex.solarmanpro.chart;

import android.content.Context;

import com.github.mikephil.charting.components.XEntry;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChartUtil {
    /*
    *   1.x:90%
        2.x:80%
        3.x:70%
        其他:50%
    * */
    public static int getSpacePercent(int level) {
        // Levels outside 1 to 3, including 0 and negatives, share the default.
        switch (level) {
            case 1:
                return 90;
            case 2:
                return 80;
            case 3:
                return 70;
            default:
                return 50;
        }
    }

    public static float parseValueScale(int unitKey, List<? extends ChartModelImpl> list) {
        // Units that UnitUtil reports as not convertible return 0 before the list is read.
        if (!UnitUtil.checkIsCanConvertUnitFromUnitKey(unitKey)) {
            return 0;
        }
        float scale = 0;
        // Unit key 9 uses the parseZhMoneyValueScale thresholds (1e4, 1e8, 1e12) and key 24 the
        // parseOtherMoneyValueScale ones (1e3, 1e6, 1e9); neither money branch is capped.
        if (unitKey == 9) {
            scale = ChartUtil.parseZhMoneyValueScale(list);
        } else if (unitKey == 24) {
            scale = ChartUtil.parseOtherMoneyValueScale(list);
        } else {
            scale = ChartUtil.parseValueScale(list);
            // Other units are capped at the unit's maximum: a data max of 5e9 gives a generic
            // scale of 1e9, and a cap of 1e6 would lower it to 1e6.
            if (scale > UnitUtil.parseMaxScaleValueFromUnitKey(unitKey)){
                scale = UnitUtil.parseMaxScaleValueFromUnitKey(unitKey);
            }
        }
        return scale;
    }

    public static float parseValueScale(List<? extends ChartModelImpl> list) {
        // The absolute value of the largest Y value picks the divisor, so a list whose max is -2e6
        // gets 1e6; the most negative value is not consulted.
        float max = Math.abs(getMaxValue(list));
        float r = 0;
        // Thresholds are strict: a max of 2500 gives 1e3, but exactly 1000 gives 0, meaning no
        // scale.
        if (max > 1e15) {
            r = 1e15f;
        } else if (max > 1e12) {
            r = 1e12f;
        } else if (max > 1e9) {
            r = 1e9f;
        } else if (max > 1e6) {
            r = 1e6f;
        } else if (max > 1e3) {
            r = 1e3f;
        }
        return r;
    }

    public static float parseMoneyValueScale(Context context, String currency, List<? extends ChartModelImpl> list) {
        // Null or empty lists return 0 before any resource lookup.
        if (list == null || list.isEmpty()) {
            return 0;
        }

        // A null context falls back to the application context, which is used only to read the
        // default currency string.
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        String defaultCurrency = context.getResources().getString(R.string.unit_money_default_0);
        // A null or empty currency is treated as the default currency, which then takes the
        // parseZhMoneyValueScale branch.
        if (currency == null || currency.equals("")) {
            currency = defaultCurrency;
        }

        float scale = 0;
        // The default currency and "CNY" share the 1e4/1e8/1e12 ladder; every other currency uses
        // the 1e3/1e6/1e9 ladder.
        if (defaultCurrency.equals(currency) || "CNY".equals(currency)) {
            scale = parseZhMoneyValueScale(list);
        } else {
            scale = parseOtherMoneyValueScale(list);
        }
        return scale;
    }

    public static float parseZhMoneyValueScale(List<? extends ChartModelImpl> list) {
        // Unlike parseValueScale, the signed max is used, so an all-negative list yields 0.
        float max = getMaxValue(list);
        float r = 0;
        // A max of 50000 exceeds 1e4 but not 1e8, so the result is 1e4.
        if (max > 1e12) {
            r = 1e12f;
        } else if (max > 1e8) {
            r = 1e8f;
        } else if (max > 1e4) {
            r = 1e4f;
        } else {
            r = 0;
        }
        return r;
    }

    public static float parseOtherMoneyValueScale(List<? extends ChartModelImpl> list) {
        // Also uses the signed max; 2.5e6 lies between 1e6 and 1e9 and returns 1e6.
        float max = getMaxValue(list);
        float r = 0;
        if (max > 1e9) {
            r = 1e9f;
        } else if (max > 1e6) {
            r = 1e6f;
        } else if (max > 1e3) {
            r = 1e3f;
        } else {
            r = 0;
        }
        return r;
    }

    public static float getMinValue(List<? extends ChartModelImpl> list) {
        // Null or empty lists return 0, while a list holding only null entries returns
        // Float.MAX_VALUE because nothing replaces the seed.
        if (list == null || list.size() == 0) {
            return 0;
        }

        float minValue = Float.MAX_VALUE;
        float value = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                continue;
            }
            value = list.get(i).getYValue();
            // A non-null getYValues array overrides the point's single getYValue and contributes
            // its own minimum; an empty array yields Float.MAX_VALUE and so never lowers the
            // result.
            if (list.get(i).getYValues() != null) {
                value = getMinValue(list.get(i).getYValues());
            }
            if (value < minValue) {
                minValue = value;
            }
        }
        return minValue;
    }

    public static float getMinValue(float[] list) {
        float minValue = Float.MAX_VALUE;
        // Null or empty arrays return the Float.MAX_VALUE seed rather than 0, so a caller taking a
        // minimum is unaffected by them.
        if (list == null || list.length == 0) {
            return minValue;
        }

        for (int i = 0; i < list.length; i++) {
            if (list[i] < minValue) {
                minValue = list[i];
            }
        }
        return minValue;
    }

    public static float getMaxValue(List<? extends ChartModelImpl> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }

        // Seeded with -Float.MAX_VALUE, the most negative finite float, rather than
        // Float.MIN_VALUE, which is the smallest positive float; a list of only null entries
        // returns this seed.
        float maxValue = -Float.MAX_VALUE;
        float value = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                continue;
            }
            value = list.get(i).getYValue();
            // As in getMinValue, a non-null getYValues array replaces getYValue, here contributing
            // its maximum: values {3, 7, 5} give 7.
            if (list.get(i).getYValues() != null) {
                value = getMaxValue(list.get(i).getYValues());
            }
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    public static float getMaxValue(float[] list) {
        float maxValue = -Float.MAX_VALUE;
        // Null or empty arrays return -Float.MAX_VALUE, which never wins a max comparison.
        if (list == null || list.length == 0) {
            return maxValue;
        }

        for (int i = 0; i < list.length; i++) {
            if (list[i] > maxValue) {
                maxValue = list[i];
            }
        }
        return maxValue;
    }

    public static float getMaxValueByUnitKey(int unitKey, List<ChartPageDataEntity.ChartDataEntity> chartDataEntities) {
        float value = 0;
        if (chartDataEntities == null || chartDataEntities.isEmpty()) {
            return value;
        }
        for (ChartPageDataEntity.ChartDataEntity entity : chartDataEntities) {
            if (entity == null) {
                continue;
            }
            if (entity.getUnitKey() != unitKey) {
                continue;
            }
            // Only entities with the matching unit key count, and since the running value starts
            // at 0 the result is never below 0: matching maxima of -4 and -2 return 0.
            value = Math.max(value, entity.getMax());
        }
        return value;
    }

    public static float getMinValueByUnitKey(int unitKey, List<ChartPageDataEntity.ChartDataEntity> chartDataEntities) {
        float value = 0;
        if (chartDataEntities == null || chartDataEntities.isEmpty()) {
            return value;
        }
        for (ChartPageDataEntity.ChartDataEntity entity : chartDataEntities) {
            if (entity == null) {
                continue;
            }
            if (entity.getUnitKey() != unitKey) {
                continue;
            }
            // Mirrors getMaxValueByUnitKey: starting at 0, the result is never above 0, so
            // matching minima of 5 and 8 return 0.
            value = Math.min(value, entity.getMin());
        }
        return value;
    }

    public static float parseScaleValueByUnitKey(int unitKey, List<ChartPageDataEntity.ChartDataEntity> chartDataEntities) {
        float value = 0;
        if (chartDataEntities == null || chartDataEntities.isEmpty()) {
            return value;
        }
        for (ChartPageDataEntity.ChartDataEntity entity : chartDataEntities) {
            if (entity == null) {
                continue;
            }
            if (entity.getUnitKey() != unitKey) {
                continue;
            }
            // Keeps the largest scale among entities with the matching unit key, or 0 when none
            // match.
            value = Math.max(value, entity.getScale());
        }
        return value;
    }

    /**
     * Builds nine day-axis entries at hours 0, 3, …, 24, positioned in seconds since midnight, so
     * hour 9 sits at 32400.
     */
    public static List<XEntry> createDayXEntrys(TimeZone timeZone) {
        List<XEntry> result = new ArrayList<>();
        for (int i = 0; i <= 24; i = i + 3) {
            // A fresh Calendar per step holds today's date with the hour overwritten; only its
            // time of day feeds the label.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, i);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);

            // The closing entry at 86400 seconds gets an empty label, so the day's end point
            // carries no text.
            if (i == 24) {
                result.add(new XEntry("", i * 3600));
            } else {
                result.add(new XEntry(DateTimeUtil.getStringFromDate(calendar.getTime(), "HH:ss"), i * 3600));
            }
        }
        return result;
    }


    /**
     * Builds the same nine entries as the overload taking a TimeZone, from the default Calendar
     * instance.
     */
    public static List<XEntry> createDayXEntrys() {
        List<XEntry> result = new ArrayList<>();
        for (int i = 0; i <= 24; i = i + 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, i);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);

            if (i == 24) {
                result.add(new XEntry("", i * 3600));
            } else {
                result.add(new XEntry(DateTimeUtil.getStringFromDate(calendar.getTime(), "HH:ss"), i * 3600));
            }
        }
        return result;
    }

    /**
     * Builds seven week entries, Monday to Sunday, each labelled "MM/dd" above the weekday name
     * and placed at the middle of its day in seconds.
     */
    public static List<XEntry> createWeekXEntrysInSecUnit(Context context, Date date) {
        int w = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        // Steps back one day at a time until Monday, so a Sunday moves back six days and the week
        // runs Monday to Sunday.
        while (w != Calendar.MONDAY) {
            date = DateTimeUtil.add(date, -1, Calendar.DAY_OF_YEAR);
            w = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        }

        List<XEntry> result = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            // Calendar numbers Sunday 1 through Saturday 7, so i + 2 maps i = 0..5 to
            // Monday..Saturday and i = 6 is set to Sunday; this calendar only supplies the weekday
            // name.
            calendar.set(Calendar.DAY_OF_WEEK, i != 6 ? i + 2 : Calendar.SUNDAY);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            String strWeek = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE");
            String strDate = DateTimeUtil.getStringFromDate(DateTimeUtil.add(date, i, Calendar.DAY_OF_YEAR), "MM/dd");
            // Position is noon of day i in seconds: Wednesday, i = 2, sits at 2*86400 + 43200 =
            // 216000.
            result.add(new XEntry(strDate + "\n" + strWeek, i * 24 * 3600 + 12 * 3600));
        }
        return result;
    }

    /**
     * Same labels as createWeekXEntrysInSecUnit, but each position is the day index, 0 for Monday
     * through 6 for Sunday.
     */
    public static List<XEntry> createWeekXEntrysInDayUnit(Date date) {
        int w = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        while (w != Calendar.MONDAY) {
            date = DateTimeUtil.add(date, -1, Calendar.DAY_OF_YEAR);
            w = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        }

        List<XEntry> result = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_WEEK, i != 6 ? i + 2 : Calendar.SUNDAY);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            String strWeek = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE");
            String strDate = DateTimeUtil.getStringFromDate(DateTimeUtil.add(date, i, Calendar.DAY_OF_YEAR), "MM/dd");
            result.add(new XEntry(strDate + "\n" + strWeek, i));
        }
        return result;
    }

    /**
     * One entry per day of the month, label and position both the 1-based day number; a 30-day
     * month yields 1 to 30.
     */
    public static List<XEntry> createMonthXEntrysInDayUnit(Date date) {
        int length = DateTimeUtil.getDayInMonth(date);
        List<XEntry> result = new ArrayList<>();
        for (int i = 1; i <= length; i++) {
            result.add(new XEntry("" + i, i));
        }
        return result;
    }

    /**
     * One entry per day at 0-based positions, with only every third day labelled.
     */
    public static List<XEntry> createMonthXEntrysInSpace(Date date) {
        List<XEntry> result = new ArrayList<>();
        int dayInMonth = DateTimeUtil.getDayInMonth(date);

        for (int i = 0; i < dayInMonth; i++) {
            Calendar c = Calendar.getInstance();
            // The month comes from date and the day of month is i + 1, so position i stands for
            // day i + 1.
            c.set(Calendar.MONTH, DateTimeUtil.getFieldFromDate(date, Calendar.MONTH));
            c.set(Calendar.DAY_OF_MONTH, i + 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            if (i == 0) {
                result.add(new XEntry(DateTimeUtil.getStringFromDate(c.getTime(), "dd"), i));
            } else if (i % 3 == 0) {
                result.add(new XEntry(DateTimeUtil.getStringFromDate(c.getTime(), "dd"), i));
            } else {
                result.add(new XEntry("", i));
            }
        }
        return result;
    }

    /**
     * Twelve month entries labelled 1 to 12 at 0-based positions 0 to 11.
     */
    public static List<XEntry> createMonthXEntrys() {
        List<XEntry> result = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            result.add(new XEntry(String.valueOf(i + 1), i));
        }
        return result;
    }

    /**
     * Hour slots 0 to 23, one per hour of the day.
     */
    public static List<Integer> createDayTimeEntities() {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            result.add(i);
        }
        return result;
    }

    /**
     * Day slots 1 through the month length of date, for example 1 to 28 for a 28-day month.
     */
    public static List<Integer> createMonthTimeEntities(Date date) {
        int length = DateTimeUtil.getDayInMonth(date);
        List<Integer> result = new ArrayList<>();
        for (int i = 1; i <= length; i++) {
            result.add(i);
        }
        return result;
    }

    /**
     * Orders points ascending by Y value after casting each to int, which drops fractions: 2.9 and
     * 2.1 compare equal, while 3.0 sorts after both.
     */
    public static class PowerStaticDayBeanValueComparator implements Comparator<ChartModelImpl> {
        @Override
        public int compare(ChartModelImpl lhs, ChartModelImpl rhs) {
            return (int) lhs.getYValue() - (int) rhs.getYValue();
        }
    }

    /**
     * Sorts points ascending by Y value; Float.compare also places NaN after every other value.
     */
    public static class ChartYAxisComparator implements Comparator<ChartModelImpl> {
        @Override
        public int compare(ChartModelImpl lhs, ChartModelImpl rhs) {
            // Values are compared exactly, so any difference, such as 0.6, orders the points.
            return Float.compare(lhs.getYValue(), rhs.getYValue());
        }
    }
}
