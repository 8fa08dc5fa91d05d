/*
 * Each builder setter only stores a value; create() inflates a fresh layout on every call, prefers
 * the CharSequence form of each text over its String form, hides a missing button together with
 * the divider, and fills the content area with a message, a styled message or the caller's view.
 * Every button click goes through setButtonClick, which calls the caller's listener and then,
 * unless turned off, dismisses the dialog. Cancelling by back key and by outside touch is set
 * directly on the dialog.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * The app's alert dialog: a title, a message (or a content view of the caller's) and up to two
 * buttons, built with {@link Builder}.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * Takes precedence over title whenever it is non-null, so a String title set later doesn't
         * replace it.
         */
        private CharSequence titleSequence;
        private String message;
        /**
         * Takes precedence over message, and it gets link movement rather than scrolling.
         */
        private CharSequence messageSequence;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * These take precedence over the String texts of the same button.
         */
        private CharSequence positiveButtonSequence;
        private CharSequence negativeButtonSequence;
        /**
         * When set, it replaces whatever the content area held, even if a message was also given.
         */
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Off by default, unlike back-key cancelling.
         */
        private boolean canCancelOnTouchOutSide = false;//点击Dialog边框外是否可以取消Dialog
        private boolean canCancelByBackKey = true;//是否可以通过点击返回键取消Dialog
        /**
         * When off, a button click only calls its listener, and closing is left to the caller.
         */
        private boolean canCancelByClickButton = true;//是否可以通过点击Button取消Dialog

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

        /**
         * 设置点击边框外是否可以取消Dialog
         */
        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        /**
         * 设置是否可以通过点击Button取消Dialog
         */
        public Builder setCanCancelByClickButton(boolean canCancelByClickButton) {
            this.canCancelByClickButton = canCancelByClickButton;
            return this;
        }

        public Builder setTitle(int titleId) {
            // getText returns a styled CharSequence for a marked-up string resource, and the cast
            // then throws ClassCastException, so these int overloads need plain-text resources.
            this.title = (String) context.getText(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Shown instead of the String title whenever it is non-null.
         */
        public Builder setTitle(CharSequence title) {
            this.titleSequence = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = (String) context.getText(messageId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A styled message; its click spans react to taps.
         */
        public Builder setMessage(CharSequence messageSequence) {
            this.messageSequence = messageSequence;
            return this;
        }

        /**
         * A view shown in place of the message.
         */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonTextId, DialogInterface.OnClickListener positiveButtonCallback) {
            // The same plain-text rule as the int title overload applies here.
            this.positiveButtonText = (String) context.getText(positiveButtonTextId);
            this.positiveButtonClickListener = positiveButtonCallback;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener positiveButtonCallback) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = positiveButtonCallback;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonSequence, DialogInterface.OnClickListener positiveButtonCallback) {
            this.positiveButtonSequence = positiveButtonSequence;
            this.positiveButtonClickListener = positiveButtonCallback;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonTextId, DialogInterface.OnClickListener negativeButtonCallback) {
            this.negativeButtonText = (String) context.getText(negativeButtonTextId);
            this.negativeButtonClickListener = negativeButtonCallback;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener negativeButtonCallback) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = negativeButtonCallback;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButtonSequence, DialogInterface.OnClickListener negativeButtonCallback) {
            this.negativeButtonSequence = negativeButtonSequence;
            this.negativeButtonClickListener = negativeButtonCallback;
            return this;
        }

        public CustomAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            // Inflated without a parent and attached with setContentView at the end.
            View layout = inflater.inflate(R.layout.custom_alert_dialog, null);

            if (titleSequence != null) {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(titleSequence);
            } else {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(title == null ? ("") : title);
            }

            View lineView = layout.findViewById(R.id.line);
            SubButton btnPositive = (SubButton) layout.findViewById(R.id.btnPositive);
            SubButton btnNegative = (SubButton) layout.findViewById(R.id.btnNegative);
            // A button counts as absent only when both of its text forms are null; an empty string
            // still shows a blank button.
            if (positiveButtonSequence == null && positiveButtonText == null) {
                // the remaining button takes the whole bottom edge
                btnPositive.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                btnNegative.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            } else {
                btnPositive.setText(positiveButtonSequence == null ? positiveButtonText : positiveButtonSequence);
                setButtonClick(dialog, btnPositive, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            }
            // Mirrors the positive case; e.g. with only a positive button, the negative button and
            // the divider hide and the positive button gets the bottom background. With neither
            // button, both are hidden.
            if (negativeButtonSequence == null && negativeButtonText == null) {
                btnNegative.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                btnPositive.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            } else {
                btnNegative.setText(negativeButtonSequence == null ? negativeButtonText : negativeButtonSequence);
                setButtonClick(dialog, btnNegative, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            }

            //消息文本
            SubTextView tvMessage = (SubTextView) layout.findViewById(R.id.tvMessage);
            LinearLayout lyContent = (LinearLayout) layout.findViewById(R.id.lyContent);
            // Order of precedence: styled message, then plain message; with neither and no content
            // view, the whole content area is hidden.
            if (messageSequence != null) {
                tvMessage.setText(messageSequence);
                // LinkMovementMethod makes click spans in the text respond to taps, in place of
                // the scrolling the plain message gets.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(0); //设置点击后的颜色为透明，否则会一直出现高亮
            } else if (message != null) {
                tvMessage.setText(message);
                tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else if (contentView == null) {
                lyContent.setVisibility(View.GONE);
            }

            // Runs after the message branch, so a content view clears any message that was just
            // set.
            if (contentView != null) {
                lyContent.removeAllViews();
                lyContent.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Replaces the dialog's whole content with the inflated layout, which by now holds
            // every text, button and view.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Shared click wiring for both buttons; which tells the listener whether BUTTON_POSITIVE
         * or BUTTON_NEGATIVE was tapped.
         */
        private void setButtonClick(final CustomAlertDialog dialog, SubButton button,
                                    final DialogInterface.OnClickListener listener, final int which) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The listener runs first, while the dialog is still showing.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    if (canCancelByClickButton) {
                        // dismiss throws IllegalArgumentException when the window is no longer
                        // attached, so the error goes to ExceptionUtil instead of escaping the
                        // click handler.
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            ExceptionUtil.handleException(e);
                        }
                    }
                }
            });
        }
    }
}
