/*
 * String codes for filtering pending things, each equal to its constant name except ALL, the empty
 * string.
 */
package com.draradex.solarmanpro.constant;

public class PendingThingType {

    // 我被抄送的
    public static final String COPY = "COPY";
    // 我发起的
    public static final String START_MYSELF = "START_MYSELF";
    // 处理中
    public static final String IN_HANDLE = "IN_HANDLE";
    // 待处理
    public static final String WAIT_HANDLE = "WAIT_HANDLE";
    // 已处理
    public static final String HANDLED = "HANDLED";

    // 全部
    public static final String ALL = "";

}
