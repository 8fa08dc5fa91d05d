/*
 * String codes for the events that raise a process message, each equal to its constant name except
 * ALL, the empty string. CC and EVALUATED share their text with MessageProcessReceiverType.CC and
 * MessageProcessStatus.EVALUATED, so a bare string cannot show which of these sets it came from.
 */
package com.draradex.solarmanpro.constant;

public class MessageProcessScene {

    // 抄送
    public static final String CC = "CC";
    // 审批通过
    public static final String APPROVE_PASSED = "APPROVE_PASSED";
    // 审批驳回
    public static final String APPROVE_REJECTED = "APPROVE_REJECTED";
    // 完结工单
    public static final String COMPLETED = "COMPLETED";
    // 跟进提醒
    public static final String REMIND_TIME_REACHED = "REMIND_TIME_REACHED";
    // 评论提及
    public static final String COMMENT_WITH_AT = "COMMENT_WITH_AT";
    // 评估派单
    public static final String EVALUATED = "EVALUATED";
    // 拒绝接单
    public static final String PICK_REJECTED = "PICK_REJECTED";
    // 申请接单
    public static final String PICKED = "PICKED";
    // 开始工单
    public static final String START = "START";
    // 完结处理
    public static final String HANDLED = "HANDLED";

    // 全部
    public static final String ALL = "";


}
