/*
 * Scales ViewPager pages by their offset from the center, so the centered page is full size and
 * its neighbours shrink toward 60 percent, giving a card carousel look.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1.0f; // 居中的图片的大小
    private static final float MIN_SCALE = 0.6f; // 两边的缩放大小，相对于中间大图

    @Override
    public void transformPage(View view, float position) {
        // position的值
        // position = -1, view在屏幕左侧，位于上一个图片。
        // position = 0, view屏幕居中，当前页正对屏幕的图片
        // position = 1, view在屏幕右侧，位于下一个图片。
        // position > 1,滑到很远很远，屏幕上已经看不到该图片
        if (Math.abs(position) <= 1) {
            // position为0时，缩放大小最大，为1，而正负1时缩放最小，所以用1减去它的绝对值，
            // 将它最小值约束为0，
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            // Example: at position 0.5 the factor is 0.6 + 0.5 × 0.4 = 0.8, and the page is
            // shifted left by 1.6 pixels.
            view.setScaleX(scaleFactor);
            if (position > 0) {
                // At exactly 0 the translation is left untouched, keeping whatever value the page
                // last had.
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);
        } else {
            // 我们将sx，sy赋最小值吧
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
