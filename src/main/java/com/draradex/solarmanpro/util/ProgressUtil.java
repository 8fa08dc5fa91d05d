/*
 * Switches a button into a busy state and back. enableProgress disables it, clears its text, and
 * shows and starts a spinner image. disableProgress hides the image and re-enables the button with
 * the caller's text. Either view may be null and is then skipped.
 */
package com.draradex.solarmanpro.util;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Describe：按钮上的加载进度(按钮不可点,文字换成转圈的图片)
 */

public class ProgressUtil {

    /**
     * 显示进度
     */
    public static void enableProgress(Button button, ImageView ivProgress) {
        if (button != null) {
            button.setEnabled(false);
            button.setText("");
        }
        if (ivProgress != null) {
            ivProgress.setVisibility(View.VISIBLE);
            // Only an Animatable drawable is started; a static image is just made visible.
            if (ivProgress.getDrawable() instanceof Animatable) {
                ((Animatable) ivProgress.getDrawable()).start();
            }
        }
    }

    /**
     * 隐藏进度,恢复按钮
     *
     * @param text 按钮恢复后的文字
     */
    public static void disableProgress(Button button, ImageView ivProgress, String text) {
        if (ivProgress != null) {
            ivProgress.setVisibility(View.GONE);
        }
        if (button != null) {
            button.setEnabled(true);
            button.setText(text);
        }
    }
}
