package com.draradex.commonutil.viewutil;

import android.content.Context;

import com.draradex.solarmanpro.util.MeasureUtil;

/**
 * Converts sizes to pixels (see MeasureUtil).
 */
public class SizeUtils {

    public static int dip2px(Context context, float dpValue) {
        return MeasureUtil.dip2px(context, dpValue);
    }
}
