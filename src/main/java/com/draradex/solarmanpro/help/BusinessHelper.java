/*
 * Maps numeric business codes to localized labels, icons and SingleListEntity choice lists, and
 * decides which business pages and add options the current user may see. Each page check combines
 * two PermissionHelper queries: an inner permission and a plate-visibility flag. The label parsers
 * share one pattern. They fall back to the application context when none is given, look up a
 * string resource for a known code, and return "--" for any other code. The list builders call the
 * parsers and entity formatters in a fixed order, so list order is display order.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.BusinessAddType;
import com.draradex.solarmanpro.constant.BusinessPageType;
import com.draradex.solarmanpro.constant.BusinessPlateType;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessHelper {
    /**
     * 检查是否有电站页显示
     * false = 不显示电站页
     * true = 显示电站页
     */
    public static boolean checkIsHasBusinessPage() {
        // True when at least one of the system, operate or device pages is visible. The product
        // page is not part of this check. Evaluation stops at the first true result.
        return checkIsHasBusinessSystemPage() || checkIsHasBusinessOperatePage() || checkIsHasBusinessDevicePage();
    }

    /**
     * 检查是否有系统页显示
     * @return
     * false = 没有系统页显示
     * true = 有系统页显示
     */
    public static boolean checkIsHasBusinessSystemPage() {
        // Both conditions must hold. Because && short-circuits, the plate-visibility query runs
        // only when the SYSTEM permission type is granted, and the operate, device and product
        // checks follow the same two-step rule.
        return PermissionHelper.getInstance().checkIsHasInnerPermission(BusinessPageType.SYSTEM.getPermissionType()) &&
                PermissionHelper.getInstance().checkIsShowBusinessPlateByType(BusinessPageType.SYSTEM.getType());
    }

    /**
     * 检查是否有运营页显示
     * @return
     * false = 没有运营页显示
     * true = 有运营页显示
     */
    public static boolean checkIsHasBusinessOperatePage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission(BusinessPageType.OPERATE.getPermissionType()) &&
                PermissionHelper.getInstance().checkIsShowBusinessPlateByType(BusinessPageType.OPERATE.getType());
    }

    /**
     * 检查是否有设备页显示
     * @return
     * false = 没有设备页显示
     * true = 有设备页显示
     */
    public static boolean checkIsHasBusinessDevicePage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission(BusinessPageType.DEVICE.getPermissionType()) &&
                PermissionHelper.getInstance().checkIsShowBusinessPlateByType(BusinessPageType.DEVICE.getType());
    }

    /**
     * 检查是否有产品页显示
     * @return
     * false = 没有产品页显示
     * true = 有产品页显示
     */
    public static boolean checkIsHasBusinessProductPage() {
        // Not consulted by checkIsHasBusinessPage, so a user who can see only this page still gets
        // false there.
        return PermissionHelper.getInstance().checkIsHasInnerPermission(BusinessPageType.PRODUCT.getPermissionType()) &&
                PermissionHelper.getInstance().checkIsShowBusinessPlateByType(BusinessPageType.PRODUCT.getType());
    }

    /**
     * 获取创建电站类型字符串
     */
    public static String parseBusinessTypeStr(Context context, String businessType) {
        String businessTypeStr = "--";

        // A null code yields "--" directly and never reaches the int overload, so that overload's
        // context fallback does not run either.
        if (businessType == null) {
            return businessTypeStr;
        }

        // The text is converted with StringUtil.getIntValue and passed on, so only text that
        // converts to 1 or 2 produces a resource label; for example, "2" gives business_type_text2
        // if it converts to 2.
        return parseBusinessTypeStr(context, StringUtil.getIntValue(businessType));
    }

    /**
     * 获取创建电站类型字符串
     */
    public static String parseBusinessTypeStr(Context context, int businessType) {
        String businessTypeStr = "--";

        // A null context is replaced by the application context, so callers without an Activity
        // can still resolve strings.
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // Codes 1 and 2 are the only mapped values; any other int, including 0 or a negative,
        // keeps the "--" default.
        switch (businessType) {
            case 1:
                businessTypeStr = context.getResources().getString(R.string.business_type_text1);
                break;
            case 2:
                businessTypeStr = context.getResources().getString(R.string.business_type_text2);
                break;
        }

        return businessTypeStr;
    }

    /**
     * 获取创建电站类型标题
     */
    public static String parseBusinessTypeTitleStr(Context context, int businessType) {
        String businessTypeTitle = "--";

        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // Same codes as parseBusinessTypeStr but resolves the title strings; these titles are what
        // formatBusinessTypeSingleEntity puts into list entries.
        switch (businessType) {
            case 1:
                businessTypeTitle = context.getResources().getString(R.string.business_type_title1);
                break;
            case 2:
                businessTypeTitle = context.getResources().getString(R.string.business_type_title2);
                break;
        }

        return businessTypeTitle;
    }

    /**
     * 格式化创建电站类型数据实体
     */
    public static SingleListEntity formatBusinessTypeSingleEntity(Context context, int businessType) {
        // The entity keeps the raw code as its value, so a selected entry maps back to 1 or 2
        // without parsing its text.
        return new SingleListEntity(businessType, parseBusinessTypeTitleStr(context, businessType));
    }

    /**
     * 格式化当前所有可创建的电站类型列表
     */
    public static List<SingleListEntity> formatSupportedBusinessTypeList(Context context) {
        List<SingleListEntity> listEntities = new ArrayList<>();
        // Entries appear in code order 1 then 2, and both are added with no permission check.
        listEntities.add(BusinessHelper.formatBusinessTypeSingleEntity(context, 1));
        listEntities.add(BusinessHelper.formatBusinessTypeSingleEntity(context, 2));
        return listEntities;
    }

    /**
     * 获取电站新增类型字符串
     */
    public static String parseBusinessAddTypeStr(Context context, int businessAddType) {
        String businessAddStr = "--";

        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // An unknown add type keeps "--", which matches the -1 icon returned by
        // parseBusinessAddTypeDrawableRes for the same value.
        switch (businessAddType) {
            case BusinessAddType.PLANT:
                businessAddStr = context.getResources().getString(R.string.business_add_type_text1);
                break;
            case BusinessAddType.ORDER:
                businessAddStr = context.getResources().getString(R.string.business_add_type_text2);
                break;
            case BusinessAddType.MAINTAIN:
                businessAddStr = context.getResources().getString(R.string.business_add_type_text3);
                break;
        }

        return businessAddStr;
    }

    /**
     * 获取电站新增类型数据实体
     */
    public static SingleListEntity formatBusinessAddTypeSingleListEntity(Context context, int businessAddType) {
        // Combines the code, its label and its icon resource id, so an unrecognized code yields an
        // entity holding "--" and -1.
        return new SingleListEntity(businessAddType, parseBusinessAddTypeStr(context, businessAddType),
                parseBusinessAddTypeDrawableRes(businessAddType));
    }

    /**
     * 获取当前支持的电站新增类型列表
     * 【对应权限：A/B/A2】
     */
    public static List<SingleListEntity> formatSupportedBusinessAddTypeList(Context context) {
        List<SingleListEntity> listEntities = new ArrayList<>();

        // Each add option is gated independently, so the list holds zero to three entries in
        // PLANT, ORDER, MAINTAIN order. PLANT needs the "A/B/A2" inner permission, while ORDER and
        // MAINTAIN defer to OrderHelper and ApplicationHelper. If none pass, an empty list is
        // returned, not null.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A2")) {
            listEntities.add(formatBusinessAddTypeSingleListEntity(context, BusinessAddType.PLANT));
        }

        if (OrderHelper.checkOrderIsCanAdd()) {
            listEntities.add(formatBusinessAddTypeSingleListEntity(context, BusinessAddType.ORDER));
        }

        if (ApplicationHelper.checkMaintainIsCanAdd()) {
            listEntities.add(formatBusinessAddTypeSingleListEntity(context, BusinessAddType.MAINTAIN));
        }

        return listEntities;
    }

    /**
     * 获取配置前缀名称字符串
     */
    public static String parseBusinessPlateTypeTitleStr(Context context, int plateType) {
        String plateTitle = "--";

        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // Only the DEVICE and OPERATE plate types are mapped: DEVICE resolves
        // business_plate_type_2 and OPERATE resolves business_plate_type_1. Any other plate type
        // returns "--".
        switch (plateType) {
            case BusinessPlateType.DEVICE:
                plateTitle = context.getResources().getString(R.string.business_plate_type_2);
                break;
            case BusinessPlateType.OPERATE:
                plateTitle = context.getResources().getString(R.string.business_plate_type_1);
                break;
        }

        return plateTitle;
    }

    /**
     * 获取配置前缀描述字符串
     */
    public static String parseBusinessPlateTypeDescStr(Context context, int plateType) {
        String plateDesc = "--";

        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // Uses the same plate-type-to-suffix pairing as the title lookup, so a plate's title and
        // description come from matching resource suffixes.
        switch (plateType) {
            case BusinessPlateType.DEVICE:
                plateDesc = context.getResources().getString(R.string.business_plate_desc_2);
                break;
            case BusinessPlateType.OPERATE:
                plateDesc = context.getResources().getString(R.string.business_plate_desc_1);
                break;
        }

        return plateDesc;
    }

    /**
     * 获取电站分类标题
     */
    public static String parseBusinessCategoryTitleStr(Context context, int category) {
        String categoryTitle = "--";

        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // Categories 1 to 4 have titles; any other value gives "--".
        switch (category) {
            case 1:
                categoryTitle = context.getResources().getString(R.string.business_category_type_1);
                break;
            case 2:
                categoryTitle = context.getResources().getString(R.string.business_category_type_2);
                break;
            case 3:
                categoryTitle = context.getResources().getString(R.string.business_category_type_3);
                break;
            case 4:
                categoryTitle = context.getResources().getString(R.string.business_category_type_4);
                break;
        }

        return categoryTitle;
    }

    /**
     * 格式化电站分类实体
     */
    public static SingleListEntity formatBusinessCategorySingleEntity(Context context, int category) {
        return new SingleListEntity(category, parseBusinessCategoryTitleStr(context, category));
    }

    /**
     * 获取当前支持创建的电站分类列表
     */
    public static List<SingleListEntity> formatSupportedBusinessCategoryList(Context context) {
        List<SingleListEntity> listEntities = new ArrayList<>();
        // Offers categories 1, 3 and 4 in that order. Category 2 has a title in
        // parseBusinessCategoryTitleStr but is not added here.
        listEntities.add(formatBusinessCategorySingleEntity(context, 1));
        listEntities.add(formatBusinessCategorySingleEntity(context, 3));
        listEntities.add(formatBusinessCategorySingleEntity(context, 4));
        return listEntities;
    }

    /**
     * 获取电站新增类型对应图标res
     */
    public static int parseBusinessAddTypeDrawableRes(int businessAddType) {
        // -1 marks an add type that matches none of the three cases and so has no icon.
        int resid = -1;

        switch (businessAddType) {
            case BusinessAddType.PLANT:
                resid = R.mipmap.ic_business_add_plant;
                break;
            case BusinessAddType.ORDER:
                resid = R.mipmap.ic_business_add_order;
                break;
            case BusinessAddType.MAINTAIN:
                resid = R.mipmap.ic_business_add_maintain;
                break;
        }

        return resid;
    }
}
