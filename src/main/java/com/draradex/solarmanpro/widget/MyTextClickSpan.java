/*
 * A clickable text span that draws in a fixed color, with or without an underline, and forwards
 * clicks to an optional listener.
 */
package com.draradex.solarmanpro.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Describe：可点击的文字,指定颜色和是否带下划线
 */

public class MyTextClickSpan extends ClickableSpan {

    private int color;
    private boolean isUnderline;
    private View.OnClickListener onClickListener;

    public MyTextClickSpan(int color, boolean isUnderline, View.OnClickListener onClickListener) {
        this.color = color;
        this.isUnderline = isUnderline;
        this.onClickListener = onClickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link styling completely, so the text color and underline come only
        // from the constructor values.
        ds.setColor(color);
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span still draws as styled, but a tap does nothing.
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
