/*
 * String codes for the state of a process message, each equal to its constant name except ALL, the
 * empty string. WAIT_PICK, WAIT_EVALUATE and WAIT_APPROVE match OrderStatus text, but OrderStatus
 * has FINISH where this class has FINISHED and has no TO_DO, so those values do not match across
 * the two sets.
 */
package com.draradex.solarmanpro.constant;

public class MessageProcessStatus {

    // 评论
    public static final String COMMENT = "COMMENT";
    // 待接单
    public static final String WAIT_PICK = "WAIT_PICK";
    // 待评估
    public static final String WAIT_EVALUATE = "WAIT_EVALUATE";
    // 使已完结
    public static final String FINISHED = "FINISHED";
    // 使已接收
    public static final String RECEIVED = "RECEIVED";
    // 待处理
    public static final String TO_DO = "TO_DO";
    // 拒绝接单
    public static final String DENY_RECEIVE = "DENY_RECEIVE";
    // 待审批
    public static final String WAIT_APPROVE = "WAIT_APPROVE";
    // 已评估
    public static final String EVALUATED = "EVALUATED";
    // 已同意
    public static final String APPROVE_AGREE = "APPROVE_AGREE";
    // 已拒绝
    public static final String APPROVE_DENY = "APPROVE_DENY";
    //抄送
    public static final String COPY = "COPY";

    // 全部
    public static final String ALL = "";
}
