/*
 * Stand-in for the picker library's date picker, which no registry serves. Written from the
 * callers: a bottom dialog with one wheel per field of its Type, limited to the range given; the
 * confirm button hands the picked date to the listener. Fields come from the given calendars in
 * their own time zones; the date handed back carries the picked fields in the default zone, with
 * the fields the Type hides at their minimum (day 1, 00:00).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends PickerDialog {

    /** Which fields are picked: year, month, day, hour, minute. */
    public enum Type {
        YEAR(1), YEAR_MONTH(2), YEAR_MONTH_DAY(3), YEAR_MONTH_DAY_HOUR_MIN(5);

        final int fieldCount;

        Type(int fieldCount) {
            this.fieldCount = fieldCount;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] FIELD_MIN = {1900, 0, 1, 0, 0};
    private static final int[] FIELD_MAX = {2100, 11, 31, 23, 59};

    private final Builder builder;
    private final int[] values = new int[FIELDS.length];
    private final int[] start = new int[FIELDS.length];
    private final int[] end = new int[FIELDS.length];
    private final WheelView[] wheels;

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        int fieldCount = builder.type.fieldCount;
        Calendar selected = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = i < fieldCount ? selected.get(FIELDS[i]) : FIELD_MIN[i];
            start[i] = builder.startDate != null ? builder.startDate.get(FIELDS[i]) : FIELD_MIN[i];
            end[i] = builder.endDate != null ? builder.endDate.get(FIELDS[i]) : FIELD_MAX[i];
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView cancel = createButton(context, builder.cancelText, android.R.string.cancel,
                builder.cancelColor, builder.subCalSize);
        final TextView submit = createButton(context, builder.submitText, android.R.string.ok,
                builder.submitColor, builder.subCalSize);
        root.addView(createButtonBar(context, cancel, submit));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row);

        wheels = new WheelView[fieldCount];
        for (int i = 0; i < fieldCount; i++) {
            final int field = i;
            wheels[i] = addWheel(context, row, builder.textColorCenter, builder.contentSize);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[field] = field == 1 ? newVal - 1 : newVal;
                    updateWheels();
                }
            });
        }
        updateWheels();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.builder.listener != null) {
                    TimePickerView.this.builder.listener.onTimeSelect(getPickedDate(), submit);
                }
                dismiss();
            }
        });
        setContentView(root);
    }

    /** The picked fields as a date in the default time zone. */
    Date getPickedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], 0);
        return calendar.getTime();
    }

    /**
     * Limits each shown field to the range: a field is bounded by the range's start (end) only
     * while every field before it equals the start's (end's).
     */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < wheels.length; i++) {
            int min = atStart ? start[i] : FIELD_MIN[i];
            int max = atEnd ? end[i] : FIELD_MAX[i];
            if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                max = Math.min(max, month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            // Months are shown 1..12.
            int offset = i == 1 ? 1 : 0;
            String label = i < builder.labels.length && builder.labels[i] != null ? builder.labels[i] : "";
            String[] texts = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                texts[v - min] = (i == 0 ? String.valueOf(v + offset) : String.format(Locale.US, "%02d", v + offset)) + label;
            }
            wheels[i].setRange(min + offset, max + offset, texts);
            wheels[i].setValue(values[i] + offset);
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String submitText;
        private String cancelText;
        private int submitColor;
        private int cancelColor;
        private int textColorCenter;
        private int contentSize;
        private int subCalSize;
        private String[] labels = new String[0];
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            if (type != null) {
                this.type = type;
            }
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** The wheels draw every row in the centre colour, so this has no effect. */
        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        /** The wheels draw their own dividers, so this has no effect. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** Text appended to the year, month, day, hour, minute and second items. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** Button text size in sp. */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
