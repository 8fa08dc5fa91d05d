/*
 * Converts plant latitude or longitude between decimal degrees and degree-minute-second text.
 * Formatting rounds to whole seconds and puts the sign in front. Parsing returns 999, which lies
 * outside any valid coordinate, for text it cannot read.
 */
package com.draradex.solarmanpro.util;

/**
 * Describe：电站经纬度在十进制度和度分秒之间的转换
 * <p>
 * The degree-minute-second text has the picker's form: an optional "-", then 31°14'5" .
 */

public class PlantGeoUtil {

    /**
     * 无效坐标(页面用它表示"未设置")
     */
    private static final double INVALID_VALUE = 999;

    /**
     * 十进制度转度分秒字符串,例如 -31.2347 -> -31°14'5"
     */
    public static String convertToSexagesimalNew(double decimal) {
        SexagesimalEntity entity = convertSexagesimalEntityNew(decimal);
        // The entity holds magnitudes only, so the sign is prefixed once here.
        return (decimal < 0 ? "-" : "") + entity.getD() + "°" + entity.getM() + "'" + entity.getS() + "\"";
    }

    /**
     * 十进制度转度分秒(均为非负数,秒四舍五入)
     */
    public static SexagesimalEntity convertSexagesimalEntityNew(double decimal) {
        // Rounding the total seconds first lets carries roll up: 31.99999 is 115199.964 s, which
        // rounds to 115200 and prints as 32°0'0" rather than 31°59'60".
        long totalSeconds = Math.round(Math.abs(decimal) * 3600);
        int d = (int) (totalSeconds / 3600);
        int m = (int) (totalSeconds % 3600 / 60);
        int s = (int) (totalSeconds % 60);
        return new SexagesimalEntity(d, m, s);
    }

    /**
     * 度分秒字符串转十进制度,无法解析时返回999
     */
    public static double convertToDecimalByStringNew(String text) {
        if (text == null) {
            return INVALID_VALUE;
        }
        String str = text.trim();
        boolean isNegative = str.startsWith("-");
        if (isNegative) {
            str = str.substring(1);
        }
        // Splitting on °, ' and " yields degrees, minutes and seconds. String.split drops the
        // empty part after the final ", and text with fewer than three parts is rejected.
        String[] parts = str.split("[°'\"]");
        if (parts.length < 3) {
            return INVALID_VALUE;
        }
        try {
            // Each part must be a whole number: 31°14'5" gives 31 + 14/60 + 5/3600 ≈ 31.2347.
            double value = Integer.parseInt(parts[0].trim()) + Integer.parseInt(parts[1].trim()) / 60.0 + Integer.parseInt(parts[2].trim()) / 3600.0;
            return isNegative ? -value : value;
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
            return INVALID_VALUE;
        }
    }

    /**
     * 度分秒
     */
    public static class SexagesimalEntity {
        /**
         * Non-negative degrees, with minutes and seconds in 0-59 as convertSexagesimalEntityNew
         * builds them. The caller keeps the sign.
         */
        private int d;
        private int m;
        private int s;

        public SexagesimalEntity(int d, int m, int s) {
            this.d = d;
            this.m = m;
            this.s = s;
        }

        public int getD() {
            return d;
        }

        public int getM() {
            return m;
        }

        public int getS() {
            return s;
        }
    }
}
