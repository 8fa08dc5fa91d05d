/*
 * Static helpers that turn raw strings and byte arrays into display text or numbers without
 * throwing on bad input. The numeric getters parse with Double or Float and return a caller-given
 * default for null, empty or unparseable text, passing any NumberFormatException to
 * ExceptionUtil.handleException first. The formatters swap empty input for a placeholder that
 * defaults to "--". The hex helpers convert between bytes and two-digit hexadecimal text. No state
 * is kept, so calls can come in any order.
 */
package com.draradex.solarmanpro.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Describe：字符串辅助类
 */

public class StringUtil {

    /**
     * Json格式解析
     */
    public static boolean isJson(String str) {
        // Any exception from fastjson parsing, not only a syntax error, makes the result false;
        // true means only that parsing finished without throwing.
        try {
            JSONObject.parse(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 字符数组转换成String
     *
     * @param characters Character array
     */
    public static String charactersToString(Character[] characters) {
        StringBuffer buffer = new StringBuffer();
        for (Character ch : characters) {
            buffer.append(ch);
        }
        return buffer.toString();
    }


    /**
     * 有效的字符串判断
     *
     * @param str 需要判断的字符串
     * @return true(有效数据)/false(无效数据)
     */
    public static boolean isStringValueValid(String str) {
        // Besides null and empty, the placeholders "-" and "--" count as invalid, and "--" is the
        // default placeholder the formatStr methods put out.
        if (str == null || str.equals("") || str.equals("-") || str.equals("--")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 数值判断
     *
     * @param str 需要判断的字符串
     */
    public static boolean isNumeric(String str) {
        if (str != null && !str.equals("")) {
            try {
                // BigDecimal accepts forms such as "1e3" or "-.5" but rejects "NaN" and
                // surrounding spaces, so this test is stricter than isCanNumberFormat.
                BigDecimal bigDecimal = new BigDecimal(str);
                String result = bigDecimal.toString();
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否可以使用NumberFormat进行格式转换
     *
     * @param str 需要判断的字符串
     */
    public static boolean isCanNumberFormat(String str) {
        // A leading "." is rejected before parsing even though Double.parseDouble would accept
        // ".5"; "-.5" still passes because only the first character is checked.
        if (str != null && !str.equals("") && !str.startsWith(".")) {
            try {
                double doubleValue = Double.parseDouble(str);
                return true;
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 字节数组转16进制：长格式
     *
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHexStrLongFormat(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (byte byteValue : bytes) {
            // %#04x gives a 0x prefix and two digits, and a negative byte is shown as its unsigned
            // value, so {10, -1} becomes "0x0a0xff" with no separator.
            buffer.append(String.format("%#04x", byteValue));
        }

        return buffer.toString();
    }

    /**
     * 字节数组转16进制:短格式
     */
    public static String bytesToHexStrShortFormat(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (byte byteValue : bytes) {
            // Each byte is followed by a space, so {10, -1} becomes "0a ff " including a trailing
            // space.
            buffer.append(String.format("%02x", byteValue)).append(" ");
        }

        return buffer.toString();
    }


    /**
     * 字节数组转换成字符串
     *
     * @param src 字节数组
     * @return 字符串
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input yields null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }

        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255, so -1 gives "ff" instead of a
            // sign-extended "ffffffff"; values below 16 are padded, so 5 gives "05".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 16进制字符串转字节数组
     *
     * @param src 16进制字符串
     * @return 字节数组
     */
    public static byte[] hexStringToBytes(String src) {
        if (src == null || src.equals("")) {
            return null;
        }

        // charToByte looks digits up in an upper-case table, so lower-case input must be raised
        // first or "af" would not be found.
        src = src.toUpperCase();
        int length = src.length() / 2;
        char[] chars = src.toCharArray();
        byte[] bytes = new byte[length];
        int pos = 0;

        for (int i = 0; i < length; i++) {
            pos = i * 2;
            // The first character of each pair is the high nibble: "3F" gives 3 << 4 | 15 = 63.
            bytes[i] = (byte) (charToByte(chars[pos]) << 4 | charToByte(chars[pos + 1]));
        }

        return bytes;
    }

    /**
     * Returns the character's position among the sixteen hex digits, which is its digit value,
     * e.g. 'A' gives 10.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 格式化字符串处理
     */
    public static String formatStr(String str) {
        return formatStr(str, "--");
    }

    /**
     * 格式化字符串处理
     */
    public static String formatStr(String str, String nata) {
        // A null placeholder is replaced by "--", so callers can pass null to get the default.
        if (nata == null) {
            nata = "--";
        }

        if (TextUtils.isEmpty(str)) {
            return nata;
        }

        return str;
    }

    /**
     * 格式化字符串后面加单位
     */
    public static String formatStrWithUnit(String str, String unit) {
        return formatStrWithUnit(str, unit, "--");
    }

    /**
     * 格式化字符串后面加单位
     */
    public static String formatStrWithUnit(String str, String unit, String nata) {
        if (nata == null) {
            nata = "--";
        }

        // The literal text "null" is handled like a missing unit, so neither null nor "null" is
        // appended.
        if (unit == null || unit.equals("null")) {
            unit = "";
        }

        if (TextUtils.isEmpty(str)) {
            return nata;
        }

        return str + unit;
    }

    /**
     * 格式化字符串处理
     */
    public static String formatStr(String str, String nata, int strItemCount) {
        if (nata == null) {
            nata = "--";
        }

        // Limits below 2 are raised to 2, so at least two characters stay before the ellipsis.
        if (strItemCount < 2) {
            strItemCount = 2;
        }

        if (TextUtils.isEmpty(str)) {
            return nata;
        }

        // Only strings longer than the limit are cut: "abcdef" with limit 3 becomes "abc...",
        // while "abc" is returned as is.
        if (strItemCount < str.length()) {
            return str.substring(0, strItemCount) + "...";
        } else {
            return str;
        }
    }

    /**
     * 格式化字符串处理
     */
    public static String formatStr2(String str1, String str2, String nata) {
        if (nata == null) {
            nata = "--";
        }

        if (str1 == null) {
            str1 = "";
        }

        if (str2 == null) {
            str2 = "";
        }

        // Nulls were turned into empty strings above, so the placeholder is used only when both
        // parts are empty; one non-empty part is returned alone.
        if (str1.equals("") && str2.equals("")) {
            return nata;
        } else {
            return str1 + str2;
        }
    }

    /**
     * 字符串强制转int型
     */
    public static int getIntValue(String str) {
        return getIntValue(str, 0);
    }

    /**
     * 字符串强制转int型
     */
    public static int getIntValue(String str, int defaultValue) {
        if (str != null && !str.equals("")) {
            try {
                // Parsing as double first lets decimal text through: "3.9" gives 3 and "-3.9"
                // gives -3 because the cast truncates toward zero; values beyond the int range
                // clamp to Integer.MIN_VALUE or MAX_VALUE and "NaN" gives 0.
                double doubleValue = Double.valueOf(str);
                return (int) doubleValue;
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }


    /**
     * 字符串强制转double型
     */
    public static double getLonDoubleValue(String str) {
        // Null, empty or unparseable text returns 999 here instead of 0, and getLatDoubleValue
        // does the same.
        return getDoubleValue(str, 999);
    }

    /**
     * 字符串强制转double型
     */
    public static double getLatDoubleValue(String str) {
        return getDoubleValue(str, 999);
    }

    /**
     * 字符串强制转double型
     */
    public static double getDoubleValue(String str) {
        return getDoubleValue(str, 0);
    }

    /**
     * 字符串强制转double型
     */
    public static double getDoubleValue(String str, double defaultValue) {
        if (str != null && !str.equals("")) {
            try {
                // Double.parseDouble also accepts "NaN", "Infinity" and surrounding whitespace, so
                // these return a parsed value rather than the default.
                return Double.parseDouble(str);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * 字符串强制转long型
     */
    public static long getLongValue(String str) {
        return getLongValue(str, 0);
    }

    /**
     * 字符串强制转long型
     */
    public static long getLongValue(String str, long defaultValue) {
        long result = defaultValue;
        if (str != null && !str.equals("")) {
            try {
                // As in getIntValue the text goes through double, so "12.7" gives 12 by
                // truncation.
                double doubleValue = Double.valueOf(str);
                result = (long) doubleValue;
                return result;
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * 字符串强制转float型
     */
    public static float getFloatValue(String str) {
        return getFloatValue(str, 0.0f);
    }

    /**
     * 字符串强制转float型
     */
    public static float getFloatValue(String str, float defaultValue) {
        if (str != null && !str.equals("")) {
            try {
                return Float.parseFloat(str);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmptyStr(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 带双引号转不带双引号
     */
    public static String convertToNoQuotedString(String value) {
        // Null is rejected with IllegalArgumentException instead of being passed through.
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }

        int length = value.length();
        // Only one pair of surrounding quotes is removed, so "abc" written with its quotes becomes
        // abc, and a value quoted on one side only is returned unchanged.
        if (value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, length - 1);
        }
        return value;
    }

    /**
     * 时区字符串处理
     */
    public static String formatTimeZoneStr(String timezoneStr, String timezoneStrAppend) {
        if (timezoneStr == null) {
            timezoneStr = "";
        }

        if (timezoneStrAppend == null) {
            timezoneStrAppend = "";
        }

        String rett = timezoneStr;
        // Keeps everything up to and including the first ")" and replaces the rest with the
        // appended text, e.g. "(UTC+02:00) Cairo" with " X" gives "(UTC+02:00) X"; with no ")" or
        // a ")" as first character the input comes back unchanged.
        int index = timezoneStr.indexOf(")");
        if (index > 0 && timezoneStr.length() > index) {
            rett = timezoneStr.substring(0, index + 1) + timezoneStrAppend;
        }
        return rett;
    }

    /**
     * 经纬度字符串转double，西经/南纬取负值
     */
    public static double getLngAndLonDoubleValue(String str, String directionStr) {
        boolean isNegative = false;
        // Only the single letters w, W, s or S mark a negative direction; anything else, including
        // null, keeps the sign.
        if (directionStr != null && (directionStr.equals("w") || directionStr.equals("W") || directionStr.equals("s") || directionStr.equals("S"))) {
            isNegative = true;
        }

        double value = 0;
        if (str != null && !str.equals("")) {
            try {
                value = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                value = 0;
            }
        }

        // Negation follows parsing, so "12.5" with "W" gives -12.5, and a failed parse yields 0
        // whatever the direction.
        if (isNegative) {
            value = -value;
        }
        return value;
    }

    /**
     * boolean转成字符串
     */
    public static String getBooleanStr(boolean isBoolean){

        if(isBoolean){
            return "true";
        }
        return "false";
    }

}
