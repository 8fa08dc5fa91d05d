/*
 * Stand-in for the picker library's option picker, which no registry serves. Written from the
 * callers: a bottom dialog with three independent wheels (setNPicker); returnData() hands the
 * three picked indexes to the listener and closes it. A custom layout (setLayoutRes) is shown
 * instead of the button bar; its wheels are the WheelViews with the ids "options1", "options2"
 * and "options3" in the app's resources, or a row added below it when it has none.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView extends PickerDialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final WheelView[] wheels = new WheelView[3];
    private final int[] selectOptions;
    private final View content;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        selectOptions = builder.selectOptions;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        content = root;
        View custom = null;
        if (builder.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(builder.layoutRes, new FrameLayout(context), false);
            root.addView(custom);
            for (int i = 0; i < wheels.length; i++) {
                int id = context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName());
                View wheel = id != 0 ? custom.findViewById(id) : null;
                if (wheel instanceof WheelView) {
                    wheels[i] = (WheelView) wheel;
                }
            }
        } else {
            TextView cancel = createButton(context, null, android.R.string.cancel, 0, 0);
            TextView submit = createButton(context, null, android.R.string.ok, 0, 0);
            root.addView(createButtonBar(context, cancel, submit));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                }
            });
        }
        LinearLayout row = null;
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) {
                if (row == null) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    root.addView(row);
                }
                wheels[i] = addWheel(context, row, 0, 0);
            }
        }
        if (custom != null && builder.customListener != null) {
            builder.customListener.customLayout(custom);
        }
        setContentView(root);
    }

    /** Fills the three wheels, each from its own list, and turns them to the selected options. */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        List<?>[] items = {options1Items, options2Items, options3Items};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items[i]));
            wheels[i].setCurrentItem(selectOptions[i]);
        }
    }

    /** Hands the current indexes of the three wheels to the listener and closes the picker. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), content);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private final int[] selectOptions = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
