/*
 * Builds a themed tip dialog from optional texts, two buttons, an icon and a custom view, all set
 * through a chained Builder. The setters only record values. create() inflates a layout, writes
 * each recorded value into it and hides whatever was left unset, so nothing reaches the screen
 * before create() runs. For the title, the message and each button, text set through the
 * CharSequence overload wins over the String or resource overload. Each button listener gets the
 * dialog and a button constant, and the dialog then dismisses itself.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * The constructors only forward to Dialog; create() uses the one that takes a theme.
 */
public class CustomTipsDialog extends Dialog {

    public CustomTipsDialog(Context context) {
        super(context);
    }

    public CustomTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds settings until create() reads them. Every setter returns this so calls can be chained,
     * and calling a setter again replaces its earlier value.
     */
    public static class Builder {
        private Context context;
        /**
         * By default, touching outside the dialog does not cancel it, while the back key does.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;
        private String title;
        private String message;
        /**
         * These are kept apart from title and message. create() uses them whenever they are
         * non-null and then ignores the String values.
         */
        private CharSequence titleSequence;
        private CharSequence messageSequence;
        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;
        private CharSequence positiveButtonSequence;
        private String negativeButtonText;
        private OnClickListener negativeButtonClickListener;
        private CharSequence negativeButtonSequence;
        private View contentView;
        private View.OnClickListener clickListener;
        /**
         * Zero means no icon was chosen, so create() leaves the layout's own image in place.
         */
        private int imageSrcRes = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomTipsDialog.Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }

        public CustomTipsDialog.Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        public CustomTipsDialog.Builder setTitle(int titleResId) {
            // Resolves the resource right away, through the builder's context, not later in
            // create().
            title = (String) context.getText(titleResId);
            return this;
        }

        public CustomTipsDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A String argument binds to the String overload, so only a value typed as CharSequence,
         * such as spanned text, is stored here.
         */
        public CustomTipsDialog.Builder setTitle(CharSequence title) {
            titleSequence = title;
            return this;
        }

        public CustomTipsDialog.Builder setMessage(int messageResId) {
            message = (String) context.getText(messageResId);
            return this;
        }

        public CustomTipsDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomTipsDialog.Builder setMessage(CharSequence message) {
            messageSequence = message;
            return this;
        }

        public CustomTipsDialog.Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Each button setter stores the text and the listener together. With a null listener the
         * button still shows, but this builder attaches no click handler to it.
         */
        public CustomTipsDialog.Builder setPositiveButton(int resId, OnClickListener listener) {
            positiveButtonText = (String) context.getText(resId);
            positiveButtonClickListener = listener;
            return this;
        }

        public CustomTipsDialog.Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            positiveButtonClickListener = listener;
            return this;
        }

        public CustomTipsDialog.Builder setPositiveButton(CharSequence positiveButtonText,
                                                  OnClickListener listener) {
            positiveButtonSequence = positiveButtonText;
            positiveButtonClickListener = listener;
            return this;
        }

        public CustomTipsDialog.Builder setNegativeButton(int resId, OnClickListener listener) {
            negativeButtonText = (String) context.getText(resId);
            negativeButtonClickListener = listener;
            return this;
        }

        public CustomTipsDialog.Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            negativeButtonClickListener = listener;
            return this;
        }

        public CustomTipsDialog.Builder setNegativeButton(CharSequence negativeButtonText,
                                                  OnClickListener listener) {
            negativeButtonSequence = negativeButtonText;
            negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The icon is shown only when a listener is given; a resource id alone does not make it
         * visible.
         */
        public CustomTipsDialog.Builder setDoubtImage(int imageSrcRes, View.OnClickListener listener) {
            this.imageSrcRes = imageSrcRes;
            this.clickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings and returns it without showing
         * it.
         */
        public CustomTipsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomTipsDialog dialog = new CustomTipsDialog(context, R.style.AlertActivity_AlertStyle);
            // Order matters here: setCanceledOnTouchOutside(true) also makes a dialog cancelable,
            // so allowing outside cancel turns back-key cancel on even if it was switched off.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);

            View layout = inflater.inflate(com.sunbeatsolar.business.R.layout.custom_tips_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Example: setTitle("Notice") followed by setTitle(spanned) shows the spanned text.
            // With neither set, the title is set to an empty string, replacing any text in the
            // layout.
            if (titleSequence != null) {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(titleSequence);
            } else {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(title == null ? ""
                        : title);
            }

            View line = layout.findViewById(R.id.line);
            // Either form of text makes the positive button appear; if both are set, the
            // CharSequence is used.
            if (positiveButtonSequence != null || positiveButtonText != null) {
                ((SubButton) layout.findViewById(R.id.btnPositive)).setText(
                        positiveButtonSequence == null ? positiveButtonText
                                : positiveButtonSequence);
                if (positiveButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The caller's listener runs before the dialog is dismissed,
                                    // so it sees the dialog still showing.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    // An IllegalArgumentException from dismiss is passed to
                                    // ExceptionUtil instead of escaping the click handler.
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        ExceptionUtil.handleException(e);
                                    }
                                }
                            });
                }
            } else {
                // With no positive text, the positive button and the divider line are hidden, and
                // the negative button takes the selector_btn_choose_or_not_bottom background.
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((SubButton) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            // Mirrors the positive branch. If neither button has text, both are hidden along with
            // the divider.
            if (negativeButtonSequence != null || negativeButtonText != null) {
                ((SubButton) layout.findViewById(R.id.btnNegative)).setText(
                        negativeButtonSequence == null ? negativeButtonText
                                : negativeButtonSequence);
                if (negativeButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener
                                            .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        ExceptionUtil.handleException(e);
                                    }
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((SubButton) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            // Spanned text gets LinkMovementMethod so its clickable spans respond to taps.
            // Highlight color 0 is transparent, so a tapped link is not tinted.
            if (messageSequence != null) {
                ((SubTextView) layout.findViewById(R.id.tvMessage)).setText(messageSequence);
                ((SubTextView) layout.findViewById(R.id.tvMessage)).setMovementMethod(LinkMovementMethod
                        .getInstance());
                ((SubTextView) layout.findViewById(R.id.tvMessage)).setHighlightColor(0);
            } else if (message != null) {
                ((SubTextView) layout.findViewById(R.id.tvMessage)).setText(message);
            } else {
                // With no message in either form, the whole lyContent container is hidden, not
                // only tvMessage.
                layout.findViewById(R.id.lyContent).setVisibility(View.GONE);
            }

            // Skipped when the value is zero, so the image from the layout stays.
            if (imageSrcRes != 0) {
                ((ImageView) layout.findViewById(com.sunbeatsolar.business.R.id.ivDoubt)).setImageResource(imageSrcRes);
            }
            // Without a listener the icon is hidden even if setDoubtImage supplied an image.
            if (clickListener != null) {
                ((ImageView) layout.findViewById(com.sunbeatsolar.business.R.id.ivDoubt)).setOnClickListener(clickListener);
            } else {
                ((ImageView) layout.findViewById(com.sunbeatsolar.business.R.id.ivDoubt)).setVisibility(View.GONE);
            }

            // Replaces every child of lyContent with contentView at its wrapped size. This runs
            // after the message step and does not change the visibility that step set.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent)).addView(contentView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The inflated layout was already added with addContentView above; here it is set as
            // the dialog's content view as well.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
