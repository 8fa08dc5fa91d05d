/*
 * String codes for the states of an apply message; ALL is the empty string, unlike every other
 * code.
 */
package com.draradex.solarmanpro.constant;

public class MessageApplyStatus {

    // 全部
    public static final String ALL = "";
    // 申请中
    public static final String APPLY = "APPLY";
    // 已拒绝
    public static final  String REJECT = "REJECT";
    // 已同意
    public static final String AGREE = "AGREE";
}
