/*
 * An AppCompatEditText that installs its own TextWatcher when it is built. After every edit, the
 * watcher reports the current text and its length to an optional SubEditTextWatcher.
 * setTextToggleWatcher replaces the text through the same path, so the callback fires for both
 * code and user changes.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Describe：项目统一使用的输入框,输入变化时回调当前长度和内容
 */

public class SubEditText extends AppCompatEditText {

    private SubEditTextWatcher subEditTextWatcher;

    public SubEditText(Context context) {
        super(context);
        // The constructors do not chain, so each one calls init to install the single internal
        // watcher.
        init();
    }

    public SubEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no SubEditTextWatcher set, edits pass through silently; setting one later
                // does not replay earlier text.
                if (subEditTextWatcher != null) {
                    // Null text is reported as an empty string, so the callback receives length 0
                    // rather than null.
                    String input = s == null ? "" : s.toString();
                    subEditTextWatcher.onTextChanged(input.length(), input);
                }
            }
        });
    }

    public void setSubEditTextWatcher(SubEditTextWatcher subEditTextWatcher) {
        // Holds only one callback; each call replaces the previous one.
        this.subEditTextWatcher = subEditTextWatcher;
    }

    /**
     * 设置内容(会回调SubEditTextWatcher),光标移到末尾
     */
    public void setTextToggleWatcher(String text) {
        // A null argument clears the field. Because setText goes through the TextWatcher, the
        // callback runs before the cursor is moved to the end.
        setText(text == null ? "" : text);
        Editable editable = getText();
        if (editable != null) {
            setSelection(editable.length());
        }
    }

    /**
     * 输入内容变化的回调
     */
    public interface SubEditTextWatcher {
        /**
         * @param inputLength 当前输入长度
         * @param input       当前输入内容
         */
        void onTextChanged(int inputLength, String input);
    }
}
