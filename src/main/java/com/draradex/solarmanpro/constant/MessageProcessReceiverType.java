/*
 * String codes for the roles a person holds on a process message, each equal to its constant name
 * except ALL, which is the empty string.
 */
package com.draradex.solarmanpro.constant;

public class MessageProcessReceiverType {

    // 抄送
    public static final String CC = "CC";
    // 接收人
    public static final String HANDLER = "HANDLER";
    // 审批人
    public static final String APPROVER = "APPROVER";
    // 评估人
    public static final String EVALUATOR = "EVALUATOR";
    // 艾特人
    public static final String AT = "AT";
    // 发起人
    public static final String STARTER = "STARTER";

    // 全部
    public static final String ALL = "";
}
