/*
 * Stand-in for the picker library, which no registry serves: the bottom dialog that both pickers
 * show, with a cancel and a confirm button above a row of wheels. Written from the callers.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

abstract class PickerDialog {

    protected final Context context;
    private Dialog dialog;

    PickerDialog(Context context) {
        this.context = context;
    }

    /** Puts the content into a dialog at the bottom of the screen. */
    void setContentView(View content) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** A bar with the cancel button on the left and the confirm button on the right. */
    static LinearLayout createButtonBar(Context context, TextView cancel, TextView submit) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    static TextView createButton(Context context, String text, int defaultTextRes, int color, int textSizeSp) {
        TextView button = new TextView(context);
        button.setText(text != null ? text : context.getString(defaultTextRes));
        if (color != 0) {
            button.setTextColor(color);
        }
        if (textSizeSp > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    static WheelView addWheel(Context context, LinearLayout row, int textColorCenter, int textSizeSp) {
        WheelView wheel = new WheelView(context);
        if (textColorCenter != 0) {
            wheel.setTextColorCenter(textColorCenter);
        }
        if (textSizeSp > 0) {
            wheel.setTextSize(textSizeSp);
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }
}
