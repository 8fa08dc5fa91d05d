/*
 * Tests text for emptiness: "  " counts as empty, but " a " does not.
 */
package com.draradex.solarmanpro.util;

/**
 * Describe：判空辅助类
 */

public class EmptyUtil {

    /**
     * null或去掉首尾空格后为空字符串都视为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
