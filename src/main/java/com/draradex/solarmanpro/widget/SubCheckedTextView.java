/*
 * Passes each constructor straight to AppCompatCheckedTextView and adds nothing, so the app has
 * one checkable text type to style or extend in one place.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * Describe：项目统一使用的可勾选文本控件
 */

public class SubCheckedTextView extends AppCompatCheckedTextView {

    public SubCheckedTextView(Context context) {
        super(context);
    }

    public SubCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
