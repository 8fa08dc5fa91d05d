/*
 * String codes for order priority, each equal to its constant name except ALL, which is the empty
 * string.
 */
package com.draradex.solarmanpro.constant;

public class OrderPriority {

    //紧急
    public static final String CRITICAL = "CRITICAL";
    //高
    public static final String URGENT = "URGENT";
    //中
    public static final String NORMAL = "NORMAL";
    //低
    public static final String LOWER = "LOWER";

    //全部
    public static final String ALL = "";
}
