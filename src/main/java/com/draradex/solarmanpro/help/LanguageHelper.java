package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageHelper {

    /**
     * 获取 当前 应用语言的 语言 类型 枚举
     *
     * @param pContext Context
     * @return SupportedLanguageType
     */
    public static SupportedLanguageType getCurrentLanguageType(Context pContext) {
        return getLanguageTypeByCode(AppUtil.getLan(pContext));
    }
    /**
     * 获取 推荐 的 未添加到 当前 orgList 中的 语言 类型 枚举
     *
     * @param pContext Context
     * @param pOrgList pOrgName List
     * @return SupportedLanguageType
     */
    public static SupportedLanguageType getCurrentLanguageType(Context pContext,
                                                List<UserOrgNameListBean> pOrgList){
        if (pOrgList == null || pOrgList.isEmpty()) {
            return getCurrentLanguageType(pContext);
        }else {
            List<SupportedLanguageType> supportedLangList = getSupportedLanguageTypes();
            if (checkIsCanAddLanguageType(pOrgList)){
                for (SupportedLanguageType sup : supportedLangList) {
                    if (!checkIsContainsInList(sup, pOrgList)) return sup;
                }
            }
            return null;
        }
    }
    /**
     * 检查 指定 语言类型 是否 在 给定 LanguageName List 当中
     *
     * @param pType type or null
     * @param pUserOrgNameListBeen UserOrgNameListBean List or null
     * @return isInList or not
     */
    public static boolean checkIsContainsInList(SupportedLanguageType pType,
                                                List<UserOrgNameListBean> pUserOrgNameListBeen){
        // Entries are matched on getLanguage() equal to the type's code; null entries are skipped.
        if (pType == null || pType.getCode() == null ||
                pUserOrgNameListBeen == null || pUserOrgNameListBeen.isEmpty()) return false;
        boolean isInList = false;
        for (UserOrgNameListBean bean : pUserOrgNameListBeen) {
            if (bean != null){
                if (pType.getCode().equals(bean.getLanguage())){
                    isInList = true;
                    break;
                }
            }
        }
        return isInList;
    }

    /**
     * 格式化语言类型
     *
     * @param pLanguageType language type in Integer
     * @return SupportedLanguageType
     */
    public static SupportedLanguageType formatLanguageTypeByType(int pLanguageType) {
        if (pLanguageType == SupportedLanguageType.ZH.getType()) {
            return SupportedLanguageType.ZH;
        } else if (pLanguageType == SupportedLanguageType.EN.getType()) {
            return SupportedLanguageType.EN;
        }else if (pLanguageType == SupportedLanguageType.PT.getType()) {
            return SupportedLanguageType.PT;
        }else if (pLanguageType == SupportedLanguageType.ES.getType()) {
            return SupportedLanguageType.ES;
        }else if (pLanguageType == SupportedLanguageType.NL.getType()) {
            return SupportedLanguageType.NL;
        }else if (pLanguageType == SupportedLanguageType.PL.getType()) {
            return SupportedLanguageType.PL;
        }else if (pLanguageType == SupportedLanguageType.FR.getType()) {
            return SupportedLanguageType.FR;
        }else if (pLanguageType == SupportedLanguageType.KO.getType()) {
            return SupportedLanguageType.KO;
        }else if (pLanguageType == SupportedLanguageType.VI.getType()) {
            return SupportedLanguageType.VI;
        }
        return SupportedLanguageType.EN;
    }
    /**
     * 将语言类型的Int转成相应code
     *
     * @param pLanguageType language type in Integer
     * @return code in String
     */
    public static String getLanguageCodeByType(int pLanguageType){
        SupportedLanguageType type = formatLanguageTypeByType(pLanguageType);
        if (type == null) type = SupportedLanguageType.EN;
        return type.getCode();
    }
    /**
     * 格式化语言类型
     *
     * @param pLanguageCode SupportedLanguageType code
     * @return SupportedLanguageType
     */
    public static SupportedLanguageType formatLanguageTypeByCode(String pLanguageCode) {
        if (pLanguageCode != null) {
            if (SupportedLanguageType.ZH.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.ZH;
            } else if (SupportedLanguageType.EN.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.EN;
            }else if (SupportedLanguageType.PT.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.PT;
            }else if (SupportedLanguageType.ES.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.ES;
            }else if (SupportedLanguageType.NL.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.NL;
            }else if (SupportedLanguageType.PL.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.PL;
            }else if (SupportedLanguageType.FR.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.FR;
            }else if (SupportedLanguageType.KO.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.KO;
            }else if (SupportedLanguageType.VI.getCode().equals(pLanguageCode)) {
                return SupportedLanguageType.VI;
            }
        }
        return null;
    }
    /**
     * 获取语言类型
     *
     * @param pLanguageCode SupportedLanguageType code
     * @return SupportedLanguageType
     */
    public static SupportedLanguageType getLanguageTypeByCode(String pLanguageCode) {
        SupportedLanguageType type = formatLanguageTypeByCode(pLanguageCode);
        if (type == null) type = SupportedLanguageType.EN;
        return type;
    }
    /**
     * 获取语言类型
     *
     * @param pLanguageCode SupportedLanguageType code
     * @return SupportedLanguageType or null
     */
    public static SupportedLanguageType getLanguageTypeByCodeCheckNull(String pLanguageCode) {
        return formatLanguageTypeByCode(pLanguageCode);
    }

    /**
     * 获得应用内支持的语言类型列表
     *
     * @return List<SupportedLanguageType>
     */
    public static List<SupportedLanguageType> getSupportedLanguageTypes() {
        List<SupportedLanguageType> supportedLan = new ArrayList<>();
        supportedLan.add(SupportedLanguageType.ZH);
        supportedLan.add(SupportedLanguageType.EN);
        supportedLan.add(SupportedLanguageType.PT);
        supportedLan.add(SupportedLanguageType.ES);
        supportedLan.add(SupportedLanguageType.NL);
        supportedLan.add(SupportedLanguageType.PL);
        supportedLan.add(SupportedLanguageType.FR);
        supportedLan.add(SupportedLanguageType.KO);
        supportedLan.add(SupportedLanguageType.VI);
        return supportedLan;
    }
    /**
     * 用户 当前 application 语言 code 移动至 首项 并 返回
     *
     * @param pCurLanguageCode language code in String
     * @return List<SupportedLanguageType>
     */
    public static List<SupportedLanguageType> getSupportedLanguageTypesByLocal(String pCurLanguageCode) {
        List<SupportedLanguageType> supportedLan = getSupportedLanguageTypes();
        if (pCurLanguageCode == null || pCurLanguageCode.equals("") ||
                supportedLan == null || supportedLan.isEmpty()) return supportedLan;
        for (int i = 0; i < supportedLan.size(); i ++){
            if (supportedLan.get(i) != null){
                if (pCurLanguageCode.equals(supportedLan.get(i).getCode())){
                    // Removing by index inside the loop is fine only because the loop breaks right
                    // after.
                    SupportedLanguageType removedType = supportedLan.remove(i);
                    supportedLan.add(0, removedType);
                    break;
                }
            }
        }
        return supportedLan;
    }

    /**
     * 根据 语言 code 判断 对应 语言 是否为 当前APP 所 支持的语言
     *
     * @param pCheckLanguageCode language code in String
     * @return boolean value
     */
    public static boolean checkCurrentLanguageIsSupported(String pCheckLanguageCode) {
        SupportedLanguageType type = getLanguageTypeByCodeCheckNull(pCheckLanguageCode);
        return checkCurrentLanguageIsSupported(type);
    }
    /**
     * 根据 语言 类型 判断 对应 语言 是否为 当前APP 所 支持的语言
     *
     * @param pCheckLanguageType language type in SupportedLanguageType
     * @return boolean value
     */
    public static boolean checkCurrentLanguageIsSupported(SupportedLanguageType pCheckLanguageType) {
        return pCheckLanguageType != null &&
                getSupportedLanguageTypes().contains(pCheckLanguageType);
    }

    /**
     * 根据 电站 语言 列表，判断 APP 是否还可以 添加 新语言
     *
     * @param pOrgNames 电站 名称 列表
     * @return boolean value
     */
    public static boolean checkIsCanAddLanguageType(List<UserOrgNameListBean> pOrgNames){
        List<SupportedLanguageType> supportedLanguageTypes = getSupportedLanguageTypes();
        if (supportedLanguageTypes == null || supportedLanguageTypes.isEmpty()) return false;
        if (pOrgNames == null || pOrgNames.isEmpty()) return true;
        if (pOrgNames.size() >= supportedLanguageTypes.size()) return false;
        return true;
    }
    /**
     * 根据 电站 语言 列表，判断 APP 是否还可以 添加 指定类型 语言
     *
     * @param pOrgNames 电站 名称 列表
     * @param pIsCanAddLanguageType 指定需要添加的语言
     * @return boolean value
     */
    public static boolean checkIsCanAddLanguageType(List<UserOrgNameListBean> pOrgNames,
                                                    SupportedLanguageType pIsCanAddLanguageType){
        if (pIsCanAddLanguageType == null || pIsCanAddLanguageType.getCode() == null) return false;
        return checkIsCanAddLanguageType(pOrgNames, pIsCanAddLanguageType.getCode());
    }
    /**
     * 根据 电站 名称 列表，判断 APP 是否还可以 添加 指定code 语言
     *
     * @param pOrgNames 电站 名称 列表
     * @param pIsCanAddLanguageCode 指定需要添加的语言 code
     * @return boolean value
     */
    public static boolean checkIsCanAddLanguageType(List<UserOrgNameListBean> pOrgNames,
                                                    String pIsCanAddLanguageCode){
        if (pIsCanAddLanguageCode == null) return false;
        List<SupportedLanguageType> supportedLanguageTypes = getSupportedLanguageTypes();
        if (supportedLanguageTypes == null || supportedLanguageTypes.isEmpty()) return false;
        if (pOrgNames == null || pOrgNames.isEmpty()) return true;
        if (pOrgNames.size() >= supportedLanguageTypes.size()) return false;
        boolean isCanAddLanguageType = true;
        for (UserOrgNameListBean nameListBean : pOrgNames) {
            if (pIsCanAddLanguageCode.equals(nameListBean.getLanguage())) {
                isCanAddLanguageType = false;
                break;
            }
        }
        return isCanAddLanguageType;
    }
}
