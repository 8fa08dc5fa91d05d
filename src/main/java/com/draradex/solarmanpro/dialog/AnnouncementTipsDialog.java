/*
 * Builds a dialog from a layout, filling in the title and the message (null shows as empty) and
 * wiring one optional button and a close mark. Whether the back key cancels follows a builder
 * flag, but touches outside never cancel it. Each setter only stores a value, so every create()
 * call inflates a fresh layout and returns a new dialog.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * 公告提示框
 * <p>
 * Title, message, one button and a close mark. The button's listener closes the dialog itself
 * (both callers dismiss it there); the close mark dismisses it and then calls its listener.
 */
public class AnnouncementTipsDialog extends Dialog {
    public AnnouncementTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        /**
         * Receives the dialog and BUTTON_POSITIVE; when set, the button leaves dismissing to it.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;
        /**
         * Runs after the close mark has already dismissed the dialog.
         */
        private View.OnClickListener closeButtonClickListener;
        private boolean canCancelByBackKey = true;//是否可以通过点击返回键取消Dialog

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置点击返回键是否可以Dialog
         */
        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener positiveButtonCallback) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = positiveButtonCallback;
            return this;
        }

        public Builder setCloseButton(View.OnClickListener closeButtonCallback) {
            this.closeButtonClickListener = closeButtonCallback;
            return this;
        }

        /**
         * Reads the builder's fields at call time, so setters called afterwards affect only later
         * create() calls.
         */
        public AnnouncementTipsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AnnouncementTipsDialog dialog = new AnnouncementTipsDialog(context, R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            // Outside touches never cancel, whatever canCancelByBackKey says.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(com.sunbeatsolar.business.R.layout.announcement_tips_dialog_layout, null);
            // Full width, with the height taken from the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(title == null ? "" : title);
            SubTextView tvMessage = (SubTextView) layout.findViewById(R.id.tvMessage);
            tvMessage.setText(message == null ? "" : message);
            // Lets a long announcement scroll inside the message view.
            tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

            SubButton btnPositive = (SubButton) layout.findViewById(R.id.btnPositive);
            // Null or empty text hides the button altogether, and no click listener is wired to
            // it.
            if (positiveButtonText == null || positiveButtonText.isEmpty()) {
                btnPositive.setVisibility(View.GONE);
            } else {
                btnPositive.setText(positiveButtonText);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }

            layout.findViewById(com.sunbeatsolar.business.R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss throws IllegalArgumentException when the dialog's window is no
                    // longer attached; catching it lets the close listener still run.
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        ExceptionUtil.handleException(e);
                    }
                    if (closeButtonClickListener != null) {
                        closeButtonClickListener.onClick(v);
                    }
                }
            });
            return dialog;
        }
    }
}
