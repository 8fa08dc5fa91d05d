/*
 * Shows short toasts in two ways. showShort uses the platform's standard text toast.
 * showViewToastShort builds its own view in code: a vertical, centred column with an optional icon
 * above white text, placed in the middle of the screen.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.Toast;

import com.draradex.solarmanpro.util.MeasureUtil;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast in the middle of the screen showing an icon (skipped when iconRes is -1) over the
     * message.
     */
    public static void showViewToastShort(Context context, String message, int iconRes) {
        // 16 dp converted to pixels, so the padding looks the same at every screen density.
        int padding = MeasureUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        if (iconRes != -1) {
            ImageView ivIcon = new ImageView(context);
            ivIcon.setImageResource(iconRes);
            layout.addView(ivIcon);
        }
        TextView tvMessage = new TextView(context);
        tvMessage.setTextColor(0xFFFFFFFF);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setText(message);
        layout.addView(tvMessage);

        // A Toast made with new has no view of its own and needs setView before show(), which is
        // why the layout is set here first.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
