package com.draradex.solarmanpro.util;

import java.util.Collection;
import java.util.Map;

/**
 * Describe：判空辅助类
 */

public class EmptyUtil {

    /**
     * null、空字符串(去掉首尾空格后)、空集合、空Map都视为空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        return false;
    }
}
