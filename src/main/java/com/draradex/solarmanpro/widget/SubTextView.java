/*
 * A text view with no behaviour beyond AppCompatTextView: each constructor forwards its arguments
 * unchanged to the matching superclass constructor.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Describe：项目统一使用的文本控件
 */

public class SubTextView extends AppCompatTextView {

    public SubTextView(Context context) {
        super(context);
    }

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
