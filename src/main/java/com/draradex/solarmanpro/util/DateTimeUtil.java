/*
 * Converts between Date instants, server UTC seconds and formatted text, and finds where a day,
 * month or year starts or ends in a chosen time zone. Most paths end in formatDate,
 * getDateFromTimeStr or getCalendarOfFieldStart, which build a new SimpleDateFormat or Calendar on
 * each call, so no calls share one. A null TimeZone argument falls back to the device default
 * through checkTimeZone. Seconds are multiplied by 1000 before a Date or Calendar sees them, and
 * boundary results are divided by 1000 back into seconds.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Describe：日期时间辅助类
 * <p>
 * A Date is an instant; a time zone only decides which wall-clock fields (day, month, year) it has.
 * "UTC second" values are seconds since 1970-01-01T00:00:00Z, as the server sends them.
 */

public class DateTimeUtil {

    /**
     * 当前时间
     */
    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * 当前时间(时区只影响字段,不影响时刻)
     */
    public static Date getCurrentDate(TimeZone timeZone) {
        return Calendar.getInstance(checkTimeZone(timeZone)).getTime();
    }

    /**
     * 昨天的此刻
     */
    public static Date getYesterdayDate(TimeZone timeZone) {
        return add(getCurrentDate(timeZone), -1, Calendar.DAY_OF_YEAR);
    }

    /**
     * 当前时间字符串(默认时区)
     */
    public static String getCurrentDateStr(String format) {
        return formatDate(getCurrentDate(), format);
    }

    /**
     * 当前时间毫秒数
     */
    public static long getCurrentDateLong() {
        return System.currentTimeMillis();
    }

    public static long getCurrentDateLong(TimeZone timeZone) {
        return Calendar.getInstance(checkTimeZone(timeZone)).getTimeInMillis();
    }

    /**
     * 当前UTC秒数
     */
    public static long getUTCSecondCurrentDate() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getUTCSecondCurrentDate(TimeZone timeZone) {
        return getCurrentDateLong(timeZone) / 1000;
    }

    /**
     * 当前UTC毫秒数
     */
    public static long getUTCMillisCurrentDate(TimeZone timeZone) {
        return getCurrentDateLong(timeZone);
    }

    /**
     * Date转UTC秒数
     */
    public static long getUTCSecondFromDate(Date date) {
        // Division truncates toward zero: 5999 ms gives 5 s, and -1500 ms gives -1 s.
        return date.getTime() / 1000;
    }

    /**
     * 按时区格式化日期
     */
    public static String formatDate(Date date, TimeZone timeZone, String format) {
        if (date == null) {
            return "";
        }
        // The default locale picks month and weekday names for patterns such as "MMM" or "EEE".
        // Building a new formatter on each call means the non-thread-safe class is never shared.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // The zone picks which wall-clock fields are printed: instant 0 formats as 00:00 in UTC
        // but as 08:00 in a UTC+8 zone.
        sdf.setTimeZone(checkTimeZone(timeZone));
        return sdf.format(date);
    }

    /**
     * 按默认时区格式化日期
     */
    public static String formatDate(Date date, String format) {
        return formatDate(date, TimeZone.getDefault(), format);
    }

    public static String getStringFromDate(Date date, String format) {
        return formatDate(date, format);
    }

    /**
     * 字符串转日期,解析失败返回null
     */
    public static Date getDateFromTimeStr(String timeStr, String format) {
        return getDateFromTimeStr(timeStr, format, TimeZone.getDefault());
    }

    /**
     * Null text returns null before parsing. A ParseException is logged through ExceptionUtil and
     * also gives null, so callers must null-check.
     */
    public static Date getDateFromTimeStr(String timeStr, String format, TimeZone timeZone) {
        if (timeStr == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // The zone decides which instant the parsed fields mean: "1970-01-01 08:00:00" parses to
        // instant 0 in a UTC+8 zone.
        sdf.setTimeZone(checkTimeZone(timeZone));
        try {
            // parse ignores any text after the match and is lenient by default, so a month of 13
            // rolls into the next year.
            return sdf.parse(timeStr);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }

    /**
     * 日期控件返回的是默认时区下的日期,取其年月日时分秒在目标时区下重新生成日期
     */
    public static Date changeDateWithTimeZoneByDateStr(Date date, TimeZone timeZone) {
        String format = "yyyy-MM-dd HH:mm:ss";
        // With default zone UTC+8 and target UTC, a picked 10:00 is printed as 10:00:00 and
        // reparsed in UTC, which is an instant eight hours later. Milliseconds are dropped, and a
        // failed reparse gives null.
        return getDateFromTimeStr(formatDate(date, TimeZone.getDefault(), format), format, timeZone);
    }

    /**
     * 日期加减,field为Calendar的字段
     */
    public static Date add(Date date, int amount, int field) {
        // Steps follow the default zone's days and month lengths. Calendar.add clamps the day, so
        // January 31 plus one MONTH lands on February's last day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * UTC秒数转日期
     */
    public static Date parseSecond2Date(long second, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(checkTimeZone(timeZone));
        calendar.setTimeInMillis(second * 1000);
        return calendar.getTime();
    }

    /**
     * UTC秒数转字符串(默认时区),无效时间返回""
     */
    public static String parseSecond2DateStr(long second, String format) {
        return parseSecond2DateStr(second, format, TimeZone.getDefault());
    }

    public static String parseSecond2DateStr(long second, String format, TimeZone timeZone) {
        // Zero and negative seconds mean no time and give "", so a 0 from the server is not shown
        // as the epoch date.
        if (second <= 0) {
            return "";
        }
        return formatDate(new Date(second * 1000), timeZone, format);
    }

    /**
     * UTC秒数转字符串,后面带上时区的UTC偏移,例如 "2020/01/01 08:00:00 (UTC+08:00)"
     */
    public static String parseSecond2DateStrWithUTCStr(long second, String format, TimeZone timeZone) {
        if (second <= 0) {
            return "";
        }
        return formatDateWithUTCStr(new Date(second * 1000), format, timeZone);
    }

    /**
     * 今天零点(时区内)的字符串,带UTC偏移
     */
    public static String parseEarlyMorning2DateStrWithUTCStr(String format, TimeZone timeZone) {
        // The current instant is cut to 00:00:00.000 in timeZone and printed in that zone, with
        // the offset in force at that midnight.
        return formatDateWithUTCStr(getCalendarOfFieldStart(getCurrentDate(timeZone), Calendar.DAY_OF_YEAR, timeZone).getTime(), format, timeZone);
    }

    /**
     * 本月1号零点(时区内)的字符串,带UTC偏移
     */
    public static String parseEarlyMorningMonth2DateStrWithUTCStr(String format, TimeZone timeZone) {
        return formatDateWithUTCStr(getCalendarOfFieldStart(getCurrentDate(timeZone), Calendar.MONTH, timeZone).getTime(), format, timeZone);
    }

    /**
     * 今年1月1号零点(时区内)的字符串,带UTC偏移
     */
    public static String parseEarlyMorningYear2DateStrWithUTCStr(String format, TimeZone timeZone) {
        return formatDateWithUTCStr(getCalendarOfFieldStart(getCurrentDate(timeZone), Calendar.YEAR, timeZone).getTime(), format, timeZone);
    }

    /**
     * 消息列表的日期(默认时区的年月日)
     */
    public static String parseSecond2DateStr4Message(long second) {
        return parseSecond2DateStr(second, "yyyy/MM/dd");
    }

    /**
     * UTC秒数对应的星期
     */
    public static String parseSecond2WeekOfDayStr(Context context, long second, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(checkTimeZone(timeZone));
        calendar.setTimeInMillis(second * 1000);
        // DAY_OF_WEEK is read in timeZone, so near midnight one second can name different weekdays
        // in different zones.
        return getWeekDayName(context, calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 今天的星期
     */
    public static String parseCurrentDateWeekOfDayStr(Context context) {
        return getWeekDayName(context, Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 星期序号(1 周一 … 7 周日)转字符串,无效序号返回"--"
     */
    public static String parseWeekStrByIndex(Context context, int index) {
        // Out-of-range indexes return "--" first. In range, Monday 1 becomes 1 % 7 + 1 = 2
        // (Calendar.MONDAY) and Sunday 7 becomes 7 % 7 + 1 = 1 (Calendar.SUNDAY).
        if (index < 1 || index > 7) {
            return "--";
        }
        // 1..7 (Monday first) to Calendar's SUNDAY(1)..SATURDAY(7)
        return getWeekDayName(context, index % 7 + 1);
    }

    /**
     * 某月的天数
     */
    public static int getDayInMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum gives the month's real length in the default zone: 29 for February of a
        // leap year and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getFieldFromDate(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getYearFromDate(Date date) {
        return getFieldFromDate(date, Calendar.YEAR);
    }

    /**
     * 月份(1-12)
     */
    public static int getMonthFromDate(Date date) {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January and 12 for December.
        return getFieldFromDate(date, Calendar.MONTH) + 1;
    }

    public static int getFieldFromSecond(long second, int field) {
        return getFieldFromSecond(second, field, TimeZone.getDefault());
    }

    public static int getFieldFromSecond(long second, int field, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(checkTimeZone(timeZone));
        calendar.setTimeInMillis(second * 1000);
        return calendar.get(field);
    }

    /**
     * 日期所在天零点(时区内)的UTC秒数
     */
    public static long getUTCSecondEarlyMorning(Date date, TimeZone timeZone) {
        // Truncation happens in timeZone: instant 0 is 08:00 in a UTC+8 zone, so its day starts at
        // -28800 seconds.
        return getCalendarOfFieldStart(date, Calendar.DAY_OF_YEAR, timeZone).getTimeInMillis() / 1000;
    }

    public static long getUTCSecondEarlyMorningBySecond(long second, TimeZone timeZone) {
        return getUTCSecondEarlyMorning(new Date(second * 1000), timeZone);
    }

    /**
     * 所在天最后一秒(23:59:59)的UTC秒数
     */
    public static long getUTCSecondLastNightBySecond(long second, TimeZone timeZone) {
        Calendar calendar = getCalendarOfFieldStart(new Date(second * 1000), Calendar.DAY_OF_YEAR, timeZone);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        // Adding a day to the day start and taking off one second, rather than setting 23:59:59,
        // keeps 23-hour and 25-hour days right. A UTC day starting at 0 ends at 86400 - 1 = 86399.
        return calendar.getTimeInMillis() / 1000 - 1;
    }

    /**
     * 所在月1号零点的UTC秒数
     */
    public static long getUTCSecondEarlyMorningMonthBySecond(long second, TimeZone timeZone) {
        return getCalendarOfFieldStart(new Date(second * 1000), Calendar.MONTH, timeZone).getTimeInMillis() / 1000;
    }

    /**
     * 所在月最后一秒的UTC秒数
     */
    public static long getUTCSecondLastNightMonthBySecond(long second, TimeZone timeZone) {
        Calendar calendar = getCalendarOfFieldStart(new Date(second * 1000), Calendar.MONTH, timeZone);
        calendar.add(Calendar.MONTH, 1);
        // Day 1 plus one MONTH is the next month's first midnight, so one second earlier is this
        // month's last second, whatever the month's length.
        return calendar.getTimeInMillis() / 1000 - 1;
    }

    /**
     * 往前推若干天(时区内按日历计算)的UTC秒数
     */
    public static long getUTCSecondPreSomeDaysBySecond(long second, TimeZone timeZone, int days) {
        Calendar calendar = Calendar.getInstance(checkTimeZone(timeZone));
        calendar.setTimeInMillis(second * 1000);
        // Calendar arithmetic in timeZone keeps the local time of day across daylight-saving
        // changes, so the step need not be days × 86400 seconds. A negative days value moves
        // forward.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * date按field(Calendar.DAY_OF_YEAR/MONTH/YEAR)比较是否晚于someDate
     */
    public static boolean isOverFieldBySomeDate(Date date, Date someDate, int field, TimeZone timeZone) {
        // Both dates are first cut to the start of their period in timeZone, so 09:00 and 23:00 on
        // one local day compare equal for DAY_OF_YEAR.
        return compareByField(date, someDate, field, timeZone) > 0;
    }

    /**
     * date按field比较是否晚于或等于someDate
     */
    public static boolean isOverSameFieldBySomeDate(Date date, Date someDate, int field, TimeZone timeZone) {
        return compareByField(date, someDate, field, timeZone) >= 0;
    }

    /**
     * date按field比较是否与someDate相同
     */
    public static boolean isSameFieldBySomeDate(Date date, Date someDate, int field, TimeZone timeZone) {
        return compareByField(date, someDate, field, timeZone) == 0;
    }

    public static boolean isOverFieldByCurrentDate(Date date, int field) {
        return isOverFieldByCurrentDate(date, field, TimeZone.getDefault());
    }

    public static boolean isOverFieldByCurrentDate(Date date, int field, TimeZone timeZone) {
        return isOverFieldBySomeDate(date, getCurrentDate(timeZone), field, timeZone);
    }

    public static boolean isOverSameFieldByCurrentDate(Date date, int field, TimeZone timeZone) {
        return isOverSameFieldBySomeDate(date, getCurrentDate(timeZone), field, timeZone);
    }

    public static boolean isOverSameFieldByYesterdayDate(Date date, int field, TimeZone timeZone) {
        // The reference is this moment a day ago, so with DAY_OF_YEAR the result is true from
        // yesterday onward, today included.
        return isOverSameFieldBySomeDate(date, getYesterdayDate(timeZone), field, timeZone);
    }

    private static int compareByField(Date date, Date someDate, int field, TimeZone timeZone) {
        return getCalendarOfFieldStart(date, field, timeZone).compareTo(getCalendarOfFieldStart(someDate, field, timeZone));
    }

    /**
     * 取date在时区内所在天/月/年的起点
     */
    private static Calendar getCalendarOfFieldStart(Date date, int field, TimeZone timeZone) {
        // Works on a Calendar in timeZone so that truncation lands on local midnight there.
        // January is set only for YEAR, day 1 for YEAR or MONTH, and the time of day is zeroed for
        // every field, so DAY_OF_YEAR only clears the time.
        Calendar calendar = Calendar.getInstance(checkTimeZone(timeZone));
        calendar.setTime(date);
        if (field == Calendar.YEAR) {
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static String formatDateWithUTCStr(Date date, String format, TimeZone timeZone) {
        TimeZone zone = checkTimeZone(timeZone);
        // getOffset at this instant includes daylight saving, so the suffix matches the date
        // shown. 19800000 ms gives 330 minutes, printed as (UTC+05:30), and -210 minutes prints as
        // (UTC-03:30).
        int offsetMinutes = zone.getOffset(date.getTime()) / 60000;
        // Hours and minutes both come from the absolute value, with the sign written once.
        // Locale.ENGLISH keeps the digits ASCII.
        String utcStr = String.format(Locale.ENGLISH, "(UTC%s%02d:%02d)", offsetMinutes < 0 ? "-" : "+",
                Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60);
        return formatDate(date, zone, format) + " " + utcStr;
    }

    private static String getWeekDayName(Context context, int calendarDayOfWeek) {
        Locale locale = context.getResources().getConfiguration().locale;
        // The Resources configuration locale names the days, or the default locale when it is
        // null. getWeekdays() is indexed by DAY_OF_WEEK, SUNDAY = 1 to SATURDAY = 7, so the value
        // goes in unchanged.
        return new DateFormatSymbols(locale == null ? Locale.getDefault() : locale).getWeekdays()[calendarDayOfWeek];
    }

    private static TimeZone checkTimeZone(TimeZone timeZone) {
        return timeZone == null ? TimeZone.getDefault() : timeZone;
    }
}
