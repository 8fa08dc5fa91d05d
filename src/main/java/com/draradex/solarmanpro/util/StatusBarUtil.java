/*
 * Colors or clears the status bar through Window flags and decor-view system UI flags, and reports
 * screen and navigation bar sizes from the default display's real and usable metrics. setColor
 * darkens the color by an alpha mask in software. setTranslucentForImageView draws a black mask of
 * that alpha, lays content under the bar, and can push a view down by MeasureUtil's status bar
 * height.
 */
package com.draradex.solarmanpro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.draradex.solarmanpro.base.MyApplication;

/**
 * Describe：状态栏/导航栏辅助类
 */

public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     *
     * @param alpha     状态栏遮罩透明度 0-255(0为不加遮罩)
     * @param lightMode true 浅色状态栏(深色图标)
     */
    public static void setColor(Activity activity, int color, int alpha, boolean lightMode) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set for
        // setStatusBarColor to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
        View decorView = window.getDecorView();
        // Clearing LAYOUT_FULLSCREEN undoes that part of setTranslucentForImageView, so content
        // starts below the bar again. Other flags, LAYOUT_STABLE included, are kept.
        int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏透明,内容(图片)延伸到状态栏下
     *
     * @param alpha          状态栏遮罩透明度 0-255
     * @param needOffsetView 需要下移状态栏高度的View,可为null
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decorView = window.getDecorView();
        // The flags are OR-ed onto the existing ones, so content draws under the status bar while
        // the insets stay stable.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The bar height is added to the current top margin, so each call pushes the view down
            // once more.
            params.topMargin += MeasureUtil.getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
    }

    /**
     * 导航栏是否显示(屏幕真实高度大于可用高度)
     */
    public static boolean isShowNavBar(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // Real metrics cover the whole display and getMetrics only the usable area. A gap in
        // height, or in width when the bar sits at the side, is read as a shown navigation bar.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    /**
     * 屏幕真实高度(包含状态栏和导航栏)
     */
    public static int getRealHeight() {
        WindowManager wm = (WindowManager) MyApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics real = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        return real.heightPixels;
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255: alpha 51 leaves 0.8, so a channel of 201
        // becomes (int)(160.8 + 0.5) = 161.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        // The result is forced opaque, and the input's own alpha byte is dropped.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
