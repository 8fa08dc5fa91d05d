/*
 * Adds nothing to AppCompatImageButton. Its three constructors pass straight through, so the
 * button can be made in code, inflated from XML, or given a default style attribute.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Describe：项目统一使用的图片按钮控件
 */
public class SubImageButton extends AppCompatImageButton {

    public SubImageButton(Context context) {
        super(context);
    }

    public SubImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
