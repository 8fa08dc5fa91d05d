/*
 * On Android 7.0 (API 24) and later, each showAsDropDown overload resizes the popup before showing
 * it, so that it runs from the anchor's visible bottom edge down to the bottom of the screen. The
 * extra height differs by whether StatusBarUtil reports a navigation bar. With a navigation bar it
 * is the display-metrics height plus the status bar height. Without one it is
 * StatusBarUtil.getRealHeight(). On older versions the height given at construction is kept. All
 * the work happens in the overridden show calls, so only drop-down showing is affected;
 * showAtLocation is not resized.
 */
package com.draradex.solarmanpro.pop;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;

/**
 *
 * 自定义PopupWindow，解决7.0+底部适配问题
 */
public class NPopupWindow extends PopupWindow {
    public NPopupWindow(View contentView) {
        super(contentView);
    }

    public NPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Below API 24 no height is computed, so the height given to the constructor is used.
        if (Build.VERSION.SDK_INT >= 24) {
            //避免应用遮挡住导航栏
            Rect rect = new Rect();
            // The anchor's visible bounds in global coordinates; only rect.bottom is used, as the
            // top edge of the popup.
            anchor.getGlobalVisibleRect(rect);
            int h = 0;
            //判断是否开启虚拟按键
            if (StatusBarUtil.isShowNavBar(getContentView().getContext())) {
                // Example: heightPixels 2000, rect.bottom 300, status bar 60 gives h = 2000 - 300
                // + 60 = 1760.
                h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom + MeasureUtil.getStatusBarHeight(anchor.getContext());
            } else {
                // Without a navigation bar the height comes from StatusBarUtil.getRealHeight()
                // rather than the display metrics, and no status bar height is added.
                h = StatusBarUtil.getRealHeight() - rect.bottom;
            }

            // The height must be set before super.showAsDropDown so that this show already uses
            // it.
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            //避免应用遮挡住导航栏
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Same calculation as the single-argument overload, but yoff is also subtracted; xoff
            // does not change the height.
            int h = 0;
            //判断是否开启虚拟按键
            if (StatusBarUtil.isShowNavBar(getContentView().getContext())) {
                // Subtracting yoff keeps the bottom edge in place: +20 removes 20 pixels of height, -20 adds 20.
                h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff + MeasureUtil.getStatusBarHeight(anchor.getContext());
            } else {
                h = StatusBarUtil.getRealHeight() - rect.bottom - yoff;
            }
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT >= 24) {
            //避免应用遮挡住导航栏
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = 0;
            //判断是否开启虚拟按键
            if (StatusBarUtil.isShowNavBar(getContentView().getContext())) {
                // Gravity only affects horizontal placement in the superclass call, so the height
                // is derived exactly as in the three-argument overload.
                h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff + MeasureUtil.getStatusBarHeight(anchor.getContext());
            } else {
                h = StatusBarUtil.getRealHeight() - rect.bottom - yoff;
            }

            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
