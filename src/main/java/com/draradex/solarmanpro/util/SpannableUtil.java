/*
 * Builds styled text in which a value and an optional unit get separate absolute text sizes.
 */
package com.draradex.solarmanpro.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Describe：富文本辅助类
 */

public class SpannableUtil {

    /**
     * 数值和单位用不同字号显示,例如 "12.5 kW"
     *
     * @param unit      单位,为null时只显示数值
     * @param valueSize 数值字号(sp)
     * @param unitSize  单位字号(sp)
     */
    public static SpannableStringBuilder getValueWithUnit(String value, String unit, int valueSize, int unitSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String valueStr = value == null ? "" : value;
        builder.append(valueStr);
        // The true flag makes the size dip, so it scales with screen density but not with the
        // font-size setting. EXCLUSIVE_EXCLUSIVE keeps text appended later outside this span.
        builder.setSpan(new AbsoluteSizeSpan(valueSize, true), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (unit != null && !unit.equals("")) {
            // The unit span starts at the separating space, so the space takes the unit size.
            // "12.5" plus "kW" gives "12.5 kW" with spans over 0-4 and 4-7.
            int start = builder.length();
            builder.append(" ").append(unit);
            builder.setSpan(new AbsoluteSizeSpan(unitSize, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
