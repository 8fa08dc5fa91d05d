/*
 * Records which upgrade tips have been shown, keyed per tip id and per day, as one comma-separated
 * string in shared preferences. Both the check and the insert build the key with
 * formatUpgradeTipsId as id + "_" + a yyyy/MM/dd date, and both read the stored list through
 * getShownUpgradeTipsIds. A caller checks first, then records after showing the tip. Because the
 * date is part of the key, a tip recorded on one day can show again on the next when the date is
 * left to default to today.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.DateTimeUtil;

public class VersionUpgradeHelper {
    /**
     * 检查当前提示id是否可以显示
     * @param date 年/月/日
     */
    public static boolean checkIsShowUpgradeTips(Context context, String upgradeTipsId, String date) {
        // Starts false, so an empty tip id never shows; a null context falls back to the
        // application context.
        boolean result = false;

        if (!TextUtils.isEmpty(upgradeTipsId)) {
            if (context == null) {
                context = MyApplication.getAppContext();
            }

            String dateTemp;

            if (TextUtils.isEmpty(date)) {
                dateTemp = DateTimeUtil.getCurrentDateStr("yyyy/MM/dd");
            } else {
                dateTemp = date;
            }

            String shownTipsIds = getShownUpgradeTipsIds(context);

            String upgradeTipsId1 = formatUpgradeTipsId(context, upgradeTipsId, dateTemp);

            // An empty list means any tip may show. Otherwise the key must equal one whole entry;
            // the leading empty entry left by the first insert matches nothing, because a
            // non-empty id always yields a key containing "_".
            if (!TextUtils.isEmpty(shownTipsIds)) {
                String[] ids = shownTipsIds.split(",");

                boolean isIdShown = false;

                for (String item : ids) {
                    if (upgradeTipsId1.equals(item)) {
                        isIdShown = true;
                        break;
                    }
                }

                if (isIdShown) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        }

        return result;
    }

    public static String getShownUpgradeTipsIds(Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // A missing preference reads as "", which the callers treat as no tips shown.
        return SharedPrefUtil.getString(context, SharedPreKey.VERSION_UPGRADE_IS_SHOWN, "");
    }

    public static void insertId2ShownUpgradeTipsIds(Context context, String upgradeTipsId,
                                                    String date) {
        if (!TextUtils.isEmpty(upgradeTipsId)) {
            if (context == null) {
                context = MyApplication.getAppContext();
            }
            String dateTemp;

            if (TextUtils.isEmpty(date)) {
                dateTemp = DateTimeUtil.getCurrentDateStr("yyyy/MM/dd");
            } else {
                dateTemp = date;
            }

            String shownTipsIds = getShownUpgradeTipsIds(context);

            if (shownTipsIds == null) {
                shownTipsIds = "";
            }

            // Appends without checking for an existing entry, so recording the same id and date
            // twice stores the key twice. The first insert onto "" leaves a leading comma, e.g.
            // ",tip1_" followed by the date.
            String result = shownTipsIds + "," + formatUpgradeTipsId(context, upgradeTipsId,
                    dateTemp);

            SharedPrefUtil.putString(context, SharedPreKey.VERSION_UPGRADE_IS_SHOWN, result);
        }
    }

    public static String formatUpgradeTipsId(Context context, String upgradeTipsId, String date) {
        if (TextUtils.isEmpty(upgradeTipsId)) {
            return "";
        } else {
            String dateTemp;

            // Repeats the callers' today default, so a direct call with an empty date still yields
            // a complete key.
            if (TextUtils.isEmpty(date)) {
                dateTemp = DateTimeUtil.getCurrentDateStr("yyyy/MM/dd");
            } else {
                dateTemp = date;
            }

            return upgradeTipsId + "_" + dateTemp;
        }
    }
}
