/*
 * Wraps an EditText in a FrameLayout and shows a small label above it only while the field holds
 * text. The constructor adds the label first. The first EditText that arrives through addView is
 * pinned to the bottom with a top margin as tall as the label. Its hint and hint color are copied
 * to the label, and a text watcher toggles the label's visibility after each edit. setHint can be
 * called before or after the EditText is added; if it comes first, only the label text changes.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Describe：输入框外层布局,输入内容后提示文字浮到输入框上方作为标签
 * <p>
 * The EditText is the layout's child; the label is added above it.
 */

public class FloatLabeledEditText extends FrameLayout {

    /**
     * 标签字号(sp)
     */
    private static final int LABEL_TEXT_SIZE_SP = 12;

    private final TextView tvLabel;
    private EditText editText;

    public FloatLabeledEditText(Context context) {
        this(context, null);
    }

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvLabel = new TextView(context);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE_SP);
        tvLabel.setVisibility(INVISIBLE);
        super.addView(tvLabel, -1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first EditText gets the label treatment; later EditTexts and any other views
        // are added with their params unchanged.
        if (child instanceof EditText && editText == null) {
            // The params are copied so the caller's object keeps its own gravity and margins;
            // params of another type are converted through generateLayoutParams.
            LayoutParams lp = params instanceof LayoutParams ? new LayoutParams((LayoutParams) params) : (LayoutParams) generateLayoutParams(params);
            lp.gravity = Gravity.BOTTOM;
            // The label's text size is already in pixels and is rounded to the nearest pixel here;
            // for example, 12sp at a scale of 2 adds 24px above the field.
            lp.topMargin += (int) (tvLabel.getTextSize() + 0.5f);
            super.addView(child, index, lp);
            setEditText((EditText) child);
        } else {
            super.addView(child, index, params);
        }
    }

    /**
     * 输入框提示和浮动标签使用同一文字
     */
    public void setHint(CharSequence hint) {
        setHint(hint, hint);
    }

    /**
     * @param hint      输入框为空时的提示
     * @param floatHint 有内容时浮在上方的标签
     */
    public void setHint(CharSequence hint, CharSequence floatHint) {
        if (editText != null) {
            editText.setHint(hint);
        }
        tvLabel.setText(floatHint);
    }

    private void setEditText(EditText editText) {
        this.editText = editText;
        // Seeds the label from the EditText's current hint so the label has text even if setHint
        // is never called.
        tvLabel.setText(editText.getHint());
        tvLabel.setTextColor(editText.getHintTextColors());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLabel();
            }
        });
        updateLabel();
    }

    private void updateLabel() {
        // The label is shown for any non-empty text and hidden when the text is empty or null.
        tvLabel.setVisibility(TextUtils.isEmpty(editText.getText()) ? INVISIBLE : VISIBLE);
    }
}
