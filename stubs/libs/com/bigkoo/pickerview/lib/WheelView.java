/*
 * Stand-in for the picker library's wheel, which no registry serves: a NumberPicker that shows
 * the items of an ArrayWheelAdapter and reports the index it is turned to. Written from the
 * callers; usable from layouts.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {

    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            labels[i] = item == null ? "" : item.toString();
        }
        setRange(0, labels.length - 1, labels);
    }

    /** Shows the values min..max, labelled by labels when given (one per value). */
    public void setRange(int min, int max, String[] labels) {
        int value = getValue();
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        setDisplayedValues(labels);
        setValue(Math.max(min, Math.min(max, value)));
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** Text size in sp. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    /** The wheel draws every row in the centre colour, so the outer colour has no effect. */
    public void setTextColorOut(int color) {
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onItemSelected(newVal);
            }
        });
    }
}
