/*
 * A radio button with no behaviour beyond AppCompatRadioButton: each of its three constructors
 * passes the context, layout attributes and default style attribute unchanged to the matching
 * superclass constructor.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Describe：项目统一使用的单选按钮控件
 */

public class SubRadioButton extends AppCompatRadioButton {

    public SubRadioButton(Context context) {
        super(context);
    }

    public SubRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
