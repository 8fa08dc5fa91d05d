/*
 * String codes for an order's stage, each equal to its constant name except ALL, the empty string.
 * WAIT_HANDLE and IN_HANDLE share their text with the PendingThingType codes of the same names.
 */
package com.draradex.solarmanpro.constant;

public class OrderStatus {

    // 待接单
    public static final String WAIT_PICK = "WAIT_PICK";
    // 待评估
    public static final String WAIT_EVALUATE = "WAIT_EVALUATE";
    // 待审批
    public static final String WAIT_APPROVE = "WAIT_APPROVE";
    // 待处理
    public static final String WAIT_HANDLE = "WAIT_HANDLE";
    // 处理中
    public static final String IN_HANDLE = "IN_HANDLE";
    // 已完结
    public static final String FINISH = "FINISH";
    // 已拒绝
    public static final String REJECT = "REJECT";
    // 已取消
    public static final String CANCEL = "CANCEL";

    // 全部
    public static final String ALL = "";
}
