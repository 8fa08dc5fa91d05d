/*
 * Decides which message categories the user is shown, counts their unread messages, turns the
 * server's category lists into sorted MessageEntity rows, and maps message types,
 * authorization-apply states and order scenes to text, icons and colours.
 * checkIsSupportedMessageType is the single filter the counting and list methods share, so a
 * category the user lacks permission for is neither counted nor listed. Every resolver accepts
 * null or unknown input and returns a fallback ("--", -1 or a default colour) instead of throwing.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.message.MessageEntity;
import com.draradex.solarmanpro.constant.MessageApplyStatus;
import com.draradex.solarmanpro.constant.MessageProcessScene;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageNewListRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息
 * <p>
 * Which message categories the user gets (alerts with the alert list permission, orders with the
 * order list permission; applications have no screen to open yet), the unread counts and rows of
 * the categories, and the names, icons and colours of message types and states.
 */
public class MessageHelper {

    //消息页面权限判断
    public static boolean checkIsHaMessagePage() {
        // checkIsSupportedMessageType returns false for APPLY, so the result depends only on the
        // alert and order list permissions.
        return checkIsSupportedMessageType(MessageType.ALERT.getKey())
                || checkIsSupportedMessageType(MessageType.ORDER.getKey())
                || checkIsSupportedMessageType(MessageType.APPLY.getKey());
    }

    //是否支持该类型的消息
    public static boolean checkIsSupportedMessageType(String msgType) {
        // Comparing from the constant's side means a null msgType simply fails every test and
        // reaches the false at the end.
        if (MessageType.ALERT.getKey().equals(msgType)) {
            return AlertHelper.checkIsHasPermission2AlertListPage();
        } else if (MessageType.ORDER.getKey().equals(msgType)) {
            return OrderHelper.checkIsHasPermission2OrderListPage();
        }
        return false;
    }

    //未读消息总数
    public static int parseMessageUnreadNum(MessageListRetBean retBean) {
        int num = 0;
        if (retBean != null && retBean.getCommon() != null) {
            for (MessageListRetBean.CommonBean bean : retBean.getCommon()) {
                // Only positive counts of supported types are added: with ALERT 5, ORDER -1 and
                // APPLY 3, and both permissions held, the total is 5.
                if (bean != null && checkIsSupportedMessageType(bean.getMsgType()) && bean.getMsgNum() > 0) {
                    num += bean.getMsgNum();
                }
            }
        }
        return num;
    }

    /**
     * Same sum as above, read from the newer list format.
     */
    public static int parseMessageUnreadNum(MessageNewListRetBean retBean) {
        int num = 0;
        if (retBean != null && retBean.getCommon() != null) {
            for (MessageNewListRetBean.CommonBean bean : retBean.getCommon()) {
                if (bean != null && checkIsSupportedMessageType(bean.getMsgType()) && bean.getMsgNum() > 0) {
                    num += bean.getMsgNum();
                }
            }
        }
        return num;
    }

    //消息分类列表, 最新的在前
    public static List<MessageEntity> parseMessageEntities(Context context, MessageListRetBean retBean) {
        List<MessageEntity> entities = new ArrayList<>();
        if (retBean != null && retBean.getCommon() != null) {
            for (MessageListRetBean.CommonBean bean : retBean.getCommon()) {
                if (bean != null && checkIsSupportedMessageType(bean.getMsgType())) {
                    // Unlike the unread count, a supported category is listed even when its count
                    // is zero or negative; a null description is passed on with "" as the
                    // fallback.
                    entities.add(new MessageEntity(bean.getMsgType(), bean.getMsgNum(), bean.getCreateDate(),
                            StringUtil.formatStr(bean.getDescribe(), "")));
                }
            }
        }
        // The order comes from MessageEntity's own comparison.
        Collections.sort(entities);
        return entities;
    }

    public static List<MessageEntity> parseMessageEntities(Context context, MessageNewListRetBean retBean) {
        List<MessageEntity> entities = new ArrayList<>();
        if (retBean != null && retBean.getCommon() != null) {
            for (MessageNewListRetBean.CommonBean bean : retBean.getCommon()) {
                if (bean != null && checkIsSupportedMessageType(bean.getMsgType())) {
                    // The newer format also carries the alert name, alert id and plant name, each
                    // given "" as its fallback.
                    entities.add(new MessageEntity(bean.getMsgType(), bean.getMsgNum(), bean.getCreateDate(),
                            StringUtil.formatStr(bean.getAlertName(), ""), StringUtil.formatStr(bean.getAlertId(), ""),
                            StringUtil.formatStr(bean.getStationName(), ""), StringUtil.formatStr(bean.getDescribe(), "")));
                }
            }
        }
        Collections.sort(entities);
        return entities;
    }

    //角标数字, 超过99显示99+
    public static String formatMessageNum(int num) {
        // 100 shows as "99+" and 99 as "99"; negative numbers are not clamped.
        return num > 99 ? "99+" : String.valueOf(num);
    }

    //角标背景: 一位数圆形, 多位数圆角
    public static int parseMessageNumBgResByNum(int num) {
        // 9 gets the circle and 10 the rounded shape; "99+" therefore also uses the rounded one.
        return num > 9 ? R.drawable.shape_screens_num_bg_round : R.drawable.shape_screens_num_bg_circle;
    }

    //消息类型图标, 没有返回-1
    public static int parseMessageTypeDrawableRes(String msgType) {
        if (MessageType.ALERT.getKey().equals(msgType)) {
            return R.drawable.shape_screens_msg_alert;
        } else if (MessageType.ORDER.getKey().equals(msgType)) {
            return R.drawable.shape_screens_msg_order;
        } else if (MessageType.APPLY.getKey().equals(msgType)) {
            return R.drawable.shape_screens_msg_apply;
        }
        // Callers must test for -1 before using the result as a drawable.
        return -1;
    }

    public static String parseMessageTypeStr(Context context, String msgType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (MessageType.ALERT.getKey().equals(msgType)) {
            return context.getResources().getString(R.string.message_type_alert);
        } else if (MessageType.ORDER.getKey().equals(msgType)) {
            return context.getResources().getString(R.string.message_type_order);
        } else if (MessageType.APPLY.getKey().equals(msgType)) {
            return context.getResources().getString(R.string.message_type_apply);
        }
        return "--";
    }

    //授权申请的状态
    public static String parseApplyMessageStatusStr(Context context, String status) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (MessageApplyStatus.APPLY.equals(status)) {
            return context.getResources().getString(R.string.message_apply_status_apply);
        } else if (MessageApplyStatus.AGREE.equals(status)) {
            return context.getResources().getString(R.string.message_apply_status_agree);
        } else if (MessageApplyStatus.REJECT.equals(status)) {
            return context.getResources().getString(R.string.message_apply_status_reject);
        }
        return "--";
    }

    public static int parseApplyMessageStatusColorRes(String status) {
        if (MessageApplyStatus.APPLY.equals(status)) {
            return R.color.message_apply_status_apply_color;
        } else if (MessageApplyStatus.AGREE.equals(status)) {
            return R.color.message_apply_status_agree_color;
        } else if (MessageApplyStatus.REJECT.equals(status)) {
            return R.color.message_apply_status_reject_color;
        }
        // An unknown or null status falls back to the APPLY colour, unlike the text, which gives
        // "--", and the drawable, which gives -1.
        return R.color.message_apply_status_apply_color;
    }

    //状态图标, 没有返回-1
    public static int parseApplyMessageStatusDrawableRes(String status) {
        if (MessageApplyStatus.APPLY.equals(status)) {
            return R.drawable.shape_screens_apply_status_apply;
        } else if (MessageApplyStatus.AGREE.equals(status)) {
            return R.drawable.shape_screens_apply_status_agree;
        } else if (MessageApplyStatus.REJECT.equals(status)) {
            return R.drawable.shape_screens_apply_status_reject;
        }
        return -1;
    }

    /**
     * 工单消息的标题: what happened to the order (the scene), said of its sender; a due reminder
     * says how long is left.
     */
    public static String parseOrderMessageTitle(Context context, String msgType, String receiverType, String senderName, String timeSpan) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        String sender = StringUtil.formatStr(senderName);
        int res;
        // The null check is required because a switch on a null String throws
        // NullPointerException.
        if (msgType == null) {
            return "--";
        }
        // msgType is matched against MessageProcessScene values here, not against MessageType
        // keys.
        switch (msgType) {
            case MessageProcessScene.CC:
                res = R.string.message_order_title_cc;
                break;
            case MessageProcessScene.APPROVE_PASSED:
                res = R.string.message_order_title_approve_passed;
                break;
            case MessageProcessScene.APPROVE_REJECTED:
                res = R.string.message_order_title_approve_rejected;
                break;
            case MessageProcessScene.COMPLETED:
                res = R.string.message_order_title_completed;
                break;
            case MessageProcessScene.REMIND_TIME_REACHED:
                // A due reminder fills the template's placeholder with timeSpan instead of the
                // sender.
                return String.format(context.getResources().getString(R.string.message_order_title_remind), StringUtil.formatStr(timeSpan));
            case MessageProcessScene.COMMENT_WITH_AT:
                res = R.string.message_order_title_comment_with_at;
                break;
            case MessageProcessScene.EVALUATED:
                res = R.string.message_order_title_evaluated;
                break;
            case MessageProcessScene.PICK_REJECTED:
                res = R.string.message_order_title_pick_rejected;
                break;
            case MessageProcessScene.PICKED:
                res = R.string.message_order_title_picked;
                break;
            case MessageProcessScene.START:
                res = R.string.message_order_title_start;
                break;
            case MessageProcessScene.HANDLED:
                res = R.string.message_order_title_handled;
                break;
            default:
                return "--";
        }
        // The chosen template's placeholder receives the sender name, formatted before the switch.
        return String.format(context.getResources().getString(res), sender);
    }
}
