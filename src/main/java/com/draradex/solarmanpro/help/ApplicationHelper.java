/*
 * Decides which application-page features are available, either from permission codes checked
 * through PermissionHelper or from fixed values. It also maps operate-type codes 1 to 6 to labels
 * and icons, which formatOperateTypeSingleEntity bundles into grid entries.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.sunbeatsolar.business.R;

public class ApplicationHelper {

    /**
     * Both permission codes must be held; the second check runs only if the first passes.
     */
    public static boolean checkIsHasApplicationPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("C")
                && PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A100");
    }

    public static String parseApplicationOperateTypeStr(Context context, int operateType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Codes 1 to 6 match those in parseApplicationOperateTypeRes; anything else gives "--".
        switch (operateType) {
            case 1:
                return context.getResources().getString(R.string.application_operate_text1);
            case 2:
                return context.getResources().getString(R.string.application_operate_text2);
            case 3:
                return context.getResources().getString(R.string.application_operate_text3);
            case 4:
                return context.getResources().getString(R.string.application_operate_text4);
            case 5:
                return context.getResources().getString(R.string.application_operate_text5);
            case 6:
                return context.getResources().getString(R.string.application_operate_text6);
            default:
                return "--";
        }
    }

    /**
     * For an unknown type the entity gets the label "--" and the icon value -1.
     */
    public static SingleGridEntity formatOperateTypeSingleEntity(Context context, int operateType) {
        return new SingleGridEntity(operateType, parseApplicationOperateTypeStr(context, operateType), parseApplicationOperateTypeRes(operateType));
    }

    public static int parseApplicationOperateTypeRes(int operateType) {
        switch (operateType) {
            case 1:
                return R.mipmap.ic_app_wifi;
            case 2:
                return R.mipmap.ic_app_local;
            case 3:
                return R.mipmap.ic_app_recharge;
            case 4:
                return R.mipmap.ic_app_insurance;
            case 5:
                return R.mipmap.ic_app_comm_check;
            case 6:
                return R.mipmap.ic_app_keep_records;
            default:
                // -1 is not a valid resource id, so callers must check for it before loading the
                // icon.
                return -1;
        }
    }

    /**
     * 维保记录 是否 显示
     */
    public static boolean checkMaintainVisibility() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A5");
    }

    /**
     * 维保记录 是否 可以 新增
     */
    public static boolean checkMaintainIsCanAdd() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A4");
    }

    /**
     * 维保记录 是否 可见 并且 可以 新增
     */
    public static boolean checkMaintainVisibilityAndIsCanAdd() {
        // Needs both permissions; the add check runs only if the visibility check passes.
        return checkMaintainVisibility() && checkMaintainIsCanAdd();
    }

    /**
     * 通讯器检查 是否 可见
     *
     * @return boolean
     */
    public static boolean checkCommCheckVisibility() {
        // This check and the ones below return fixed values and consult no permission, so a
        // feature's visibility changes only by editing its constant.
        return true;
    }

    /**
     * 保险 是否 可见
     *
     * @return boolean
     */
    public static boolean checkInsuranceVisibility(boolean isUsa) {
        return false;
    }

    /**
     * 充值 是否 可见
     *
     * @return boolean
     */
    public static boolean checkSimRechargeVisibility(boolean isUsa) {
        return false;
    }

    /**
     * wifi配置 是否 可见
     *
     * @return boolean
     */
    public static boolean checkWifiConfigVisibility() {
        return true;
    }

    /**
     * 离网模式
     *
     * @return boolean
     */
    public static boolean checkLocalModeVisibility() {
        return false;
    }
}
