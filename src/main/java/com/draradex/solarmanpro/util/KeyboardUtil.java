/*
 * Asks the input method service to hide the soft keyboard attached to the view's window.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Describe：软键盘辅助类
 */

public class KeyboardUtil {

    /**
     * 不管键盘是否显示,都隐藏
     *
     * @param view 当前获取焦点的View,为null时不处理
     */
    public static void hideKeyboardAnyWay(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the window token is used, so any attached view of that window works. Flags 0
            // hide the keyboard even if it was opened explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
