/*
 * Passes screen width and height calls straight through to MeasureUtil, under the names this
 * package's callers use.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;

import com.draradex.solarmanpro.util.MeasureUtil;

/**
 * Screen sizes, in pixels (see MeasureUtil).
 */
public class MeasureUtils {

    public static int getScreenWidth(Context context) {
        return MeasureUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return MeasureUtil.getScreenHeight(context);
    }
}
