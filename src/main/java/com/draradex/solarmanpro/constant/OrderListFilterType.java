/*
 * Int codes 1 to 4 naming which order-list filter is meant: status, timeout status, type or
 * member.
 */
package com.draradex.solarmanpro.constant;

public class OrderListFilterType {

    //订单状态
    public static final int ORDER_STATUS = 1;
    //订单超时状态
    public static final int ORDER_TIMEOUT_STATUS = 2;
    //订单类型
    public static final int ORDER_TYPE = 3;
    //订单成员
    public static final int MEMBER = 4;


}
