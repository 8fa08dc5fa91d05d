/*
 * A TextWatcher that limits a number typed in the EditText to `digits` decimal places and
 * `integers` integer digits. It rewrites the text from inside onTextChanged, so each setText
 * re-enters the watcher if it is registered on that same EditText. The setters return this, so
 * they can be chained.
 */
package com.draradex.solarmanpro.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalPointTextWatcher implements TextWatcher {

    private EditText editText;
    private int digits = 2;
    private int integers = 9;

    public DecimalPointTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public DecimalPointTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    public DecimalPointTextWatcher setIntegers(int integers) {
        this.integers = integers;
        return this;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }
        if (s.toString().contains(".")) {
            // Counts the characters after the dot; with digits 2, "12.345" gives 6-1-2=3 > 2, so
            // the text is cut to subSequence(0, 5) = "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
            // Integer part too long: drops the first character and puts the cursor at the start;
            // with integers 9, "1234567890.5" becomes "234567890.5".
            if (s.toString().indexOf(".") > integers) {
                s = s.toString().subSequence(1, s.toString().length());
                editText.setText(s);
                editText.setSelection(0);
            }
        } else {
            if (s.toString().length() > integers) {
                s = s.toString().subSequence(1, s.toString().length());
                editText.setText(s);
                editText.setSelection(0);
            }
        }

        // A leading dot gets a zero in front, so ".5" becomes "0.5", with the cursor after the
        // dot.
        if (s.toString().trim().startsWith(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // A leading zero followed by anything except a dot collapses the field to "0", so "05"
        // becomes "0".
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
