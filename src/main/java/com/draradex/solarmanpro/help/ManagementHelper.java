package com.draradex.solarmanpro.help;

/**
 * 管理页面权限判断
 * <p>
 * Each entry of the management tab is shown under the inner permission that its own screen checks
 * before loading: members "D/A/A2", bound businesses "D/D/A2", bound users "D/D/A6", tags "D/B/A1".
 */
public class ManagementHelper {

    //管理页面权限判断
    public static boolean checkIsHasManagementPage() {
        return checkIsHasGroupMember() || checkIsHasRelationBusiness() || checkIsHasRelationUser() || checkIsHasTagList();
    }

    //组织成员
    public static boolean checkIsHasGroupMember() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("D/A/A2");
    }

    //关联企业
    public static boolean checkIsHasRelationBusiness() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A2");
    }

    //关联业主
    public static boolean checkIsHasRelationUser() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A6");
    }

    //标签管理
    public static boolean checkIsHasTagList() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("D/B/A1");
    }
}
