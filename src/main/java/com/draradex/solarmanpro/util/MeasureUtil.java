/*
 * Converts dp and sp to pixels, reads screen and system bar sizes from display metrics and
 * platform dimension resources, and edits a view's margins or size in place. Each method reads the
 * context's current Resources, so results follow its configuration.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Describe：尺寸测量辅助类
 */

public class MeasureUtil {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font size setting, so sp results grow with it.
        // Rounding is the same as in dip2px.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度(px,不含导航栏)
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * 导航栏高度(px)
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /**
     * 设置外边距,小于0的值保持原样
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // A negative argument keeps that side: setMargins(view, -1, 16, -1, -1) changes only the
        // top margin.
        params.setMargins(left < 0 ? params.leftMargin : left,
                top < 0 ? params.topMargin : top,
                right < 0 ? params.rightMargin : right,
                bottom < 0 ? params.bottomMargin : bottom);
        view.setLayoutParams(params);
    }

    /**
     * 重新设置View的宽高
     */
    public static void resetViewLayoutParams(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without params gets plain ViewGroup.LayoutParams that hold only the size,
            // with no margins.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    private static int getSystemDimen(Context context, String name) {
        // getIdentifier looks the name up in the "android" package and returns 0 when no such
        // dimen exists. That case yields 0 px here instead of a resource lookup error.
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
