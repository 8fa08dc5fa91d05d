/*
 * Passes each constructor straight to AppCompatButton without adding behavior, giving the app one
 * button type it can style or extend in one place.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Describe：项目统一使用的按钮控件
 */

public class SubButton extends AppCompatButton {

    public SubButton(Context context) {
        super(context);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
