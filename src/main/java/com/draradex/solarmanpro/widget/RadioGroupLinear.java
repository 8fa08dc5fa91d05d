/*
 * A LinearLayout that keeps a single checked RadioButton across buttons nested at any depth,
 * tracked by view id. Buttons are found and wired when the child that contains them is added. The
 * child listener and the public check calls both go through setCheckedId, which unchecks the
 * previous button and then notifies the listener. The protectFromCheckedChange flag stays true
 * only while the code toggles a button itself. This stops those toggles from feeding back into the
 * child listener.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Describe：单选组,RadioButton可以放在嵌套的布局里(系统RadioGroup只管直接子View)
 */

public class RadioGroupLinear extends LinearLayout {

    /**
     * Holds the id of the checked button, or NO_ID when none is checked.
     */
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ignores uncheck events and any toggles made by this class itself; only a button
            // turning on by user action updates the group.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public RadioGroupLinear(Context context) {
        super(context);
    }

    public RadioGroupLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // All addView overloads, including XML inflation, reach this method, so every button
        // inside the added subtree is wired. Buttons put into nested groups after that are not
        // wired.
        super.addView(child, index, params);
        attachRadioButtons(child);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * 代码中选中某个按钮(与点击一样会回调监听)
     */
    public void checkBySet(int id) {
        // Re-selecting the current id returns without a callback. NO_ID always passes through, so
        // clearCheck notifies even when nothing was checked.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        RadioButton button = findRadioButton(this, id);
        if (button != null) {
            // The button is checked while the flag is up so the child listener does not call
            // setCheckedId again; setCheckedId below then does the single update.
            protectFromCheckedChange = true;
            button.setChecked(true);
            protectFromCheckedChange = false;
        }
        // Runs even when no button has this id, so checkedId and the callback can name an id that
        // is not in the layout.
        setCheckedId(id);
    }

    /**
     * 清除选中
     */
    public void clearCheck() {
        checkBySet(View.NO_ID);
    }

    private void setCheckedId(int id) {
        // The old button must be unchecked before checkedId is overwritten, because
        // uncheckPrevious looks up the button by the current checkedId.
        uncheckPrevious(id);
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    /**
     * 取消之前选中的按钮(不回调)
     */
    private void uncheckPrevious(int newId) {
        // Skips the lookup when nothing was checked or when the same button is selected again.
        if (checkedId != View.NO_ID && checkedId != newId) {
            RadioButton previous = findRadioButton(this, checkedId);
            if (previous != null) {
                protectFromCheckedChange = true;
                previous.setChecked(false);
                protectFromCheckedChange = false;
            }
        }
    }

    private void attachRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // A generated id lets the group find and track buttons that were declared without
                // one.
                button.setId(View.generateViewId());
            }
            // Replaces any listener the button already had.
            button.setOnCheckedChangeListener(childOnCheckedChangeListener);
            if (button.isChecked()) {
                // A button that is already checked takes over silently, with no callback; if
                // several arrive checked, the last one found stays checked.
                uncheckPrevious(button.getId());
                checkedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search that returns the first RadioButton with a matching id; NO_ID never
     * matches.
     */
    private static RadioButton findRadioButton(View view, int id) {
        if (id == View.NO_ID) {
            return null;
        }
        if (view instanceof RadioButton && view.getId() == id) {
            return (RadioButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton found = findRadioButton(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 选中按钮变化的回调
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLinear radioGroup, int checkedId);
    }
}
