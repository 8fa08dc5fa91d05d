/*
 * Builds a themed authorization dialog with a title, two text blocks (a message and a system
 * text), two buttons and an optional custom view. Builder setters only record values. create()
 * inflates a layout, fills in each recorded value and hides each part that was left unset. For
 * every text, the CharSequence overload wins over the String or resource overload. A button
 * listener is called with the dialog and a button constant, and then the dialog dismisses itself.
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
 * The constructors only forward to Dialog; create() uses the one that takes a theme.
 */
public class DeviceSystemAuthorizeDialog extends Dialog {

    public DeviceSystemAuthorizeDialog(Context context) {
        super(context);
    }

    public DeviceSystemAuthorizeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DeviceSystemAuthorizeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds settings until create() reads them. Each setter returns this for chaining, and calling
     * a setter again overwrites its earlier value.
     */
    public static class Builder {
        private Context context;
        private boolean canCancelOnTouchOutSide = false;
        /**
         * Neither the back key nor a touch outside cancels this dialog by default.
         */
        private boolean canCancelByBackKey = false;
        private String title;
        private String message;
        /**
         * A third text block, with the same precedence as the message: systemSequence, when
         * non-null, hides the String value from create().
         */
        private String system;
        private CharSequence titleSequence;
        private CharSequence messageSequence;
        private CharSequence systemSequence;
        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;
        private CharSequence positiveButtonSequence;
        private String negativeButtonText;
        private OnClickListener negativeButtonClickListener;
        private CharSequence negativeButtonSequence;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        public Builder setTitle(int titleResId) {
            // The resource is resolved right away with the builder's context.
            title = (String) context.getText(titleResId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A String argument binds to the String overload, so only a value typed as CharSequence,
         * such as spanned text, ends up here.
         */
        public Builder setTitle(CharSequence title) {
            titleSequence = title;
            return this;
        }

        public Builder setMessage(int messageResId) {
            message = (String) context.getText(messageResId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            messageSequence = message;
            return this;
        }

        public Builder setSystem(int systemResId) {
            system = (String) context.getText(systemResId);
            return this;
        }

        public Builder setSystem(String system) {
            this.system = system;
            return this;
        }

        public Builder setSystem(CharSequence system) {
            systemSequence = system;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * The text and listener are stored together. A null listener leaves the button visible but
         * with no handler from this builder.
         */
        public Builder setPositiveButton(int resId, OnClickListener listener) {
            positiveButtonText = (String) context.getText(resId);
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonText,
                                         OnClickListener listener) {
            positiveButtonSequence = positiveButtonText;
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, OnClickListener listener) {
            negativeButtonText = (String) context.getText(resId);
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButtonText,
                                         OnClickListener listener) {
            negativeButtonSequence = negativeButtonText;
            negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings and returns it without showing
         * it.
         */
        public DeviceSystemAuthorizeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DeviceSystemAuthorizeDialog dialog = new DeviceSystemAuthorizeDialog(context, R.style.AlertActivity_AlertStyle);
            // setCanceledOnTouchOutside(true), applied after this line, also makes the dialog
            // cancelable, so enabling outside cancel lets the back key cancel too.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(
                    com.sunbeatsolar.business.R.layout.device_system_authorize_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The CharSequence title wins over the String one. With neither set, the title becomes
            // an empty string.
            if (titleSequence != null) {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(titleSequence);
            } else {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(title == null ? ""
                        : title);
            }
            // Either form of text shows the positive button; the CharSequence is used if both are
            // set.
            if (positiveButtonSequence != null || positiveButtonText != null) {
                ((SubButton) layout.findViewById(R.id.btnPositive)).setText(
                        positiveButtonSequence == null ? positiveButtonText
                                : positiveButtonSequence);
                if (positiveButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The caller's listener runs first, while the dialog is still
                                    // showing, and the dialog is dismissed afterwards.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    // An IllegalArgumentException from dismiss goes to
                                    // ExceptionUtil instead of leaving the click handler.
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        ExceptionUtil.handleException(e);
                                    }
                                }
                            });
                }
            } else {
                // Only the button is hidden here, since this dialog has no divider line to hide.
                // The negative button takes the selector_btn_choose_or_not_bottom background.
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);

                ((SubButton) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            // Mirrors the positive branch; if both texts are missing, both buttons are hidden.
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
                // When only the positive button remains, it receives the same background the
                // negative button gets in the branch above.
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);

                ((SubButton) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            // The extra line spacing from the text_view_line_space_20 dimension is applied before
            // the branch below, so it holds even if the view ends up hidden.
            SubTextView tvMessage = ((SubTextView) layout.findViewById(R.id.tvMessage));
            tvMessage.setLineSpacing(context.getResources().getDimension(com.sunbeatsolar.business.R.dimen.text_view_line_space_20), 0);
            if (messageSequence != null) {
                tvMessage.setText(messageSequence);
                // LinkMovementMethod makes clickable spans respond to taps. Highlight color 0 is
                // transparent, so a tapped link is not tinted.
                tvMessage.setMovementMethod(LinkMovementMethod
                        .getInstance());
                tvMessage.setHighlightColor(0);
            } else if (message != null) {
                tvMessage.setText(message);
                // Plain text gets ScrollingMovementMethod, so text taller than the view can be
                // scrolled inside it.
                tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                // Only tvMessage is hidden. Unlike the tips dialog, the surrounding lyContent
                // container keeps its visibility.
                tvMessage.setVisibility(View.GONE);
            }

            // The system text follows the same rules as the message: the same line spacing, links
            // for a CharSequence, scrolling for a String.
            SubTextView tvSystem = ((SubTextView) layout.findViewById(com.sunbeatsolar.business.R.id.tvSystem));
            tvSystem.setLineSpacing(context.getResources().getDimension(com.sunbeatsolar.business.R.dimen.text_view_line_space_20), 0);
            if (systemSequence != null) {
                tvSystem.setText(systemSequence);
                tvSystem.setMovementMethod(LinkMovementMethod
                        .getInstance());
                tvSystem.setHighlightColor(0);
            } else if (system != null) {
                tvSystem.setText(system);
                tvSystem.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                // With no system text in either form, only tvSystem is hidden.
                tvSystem.setVisibility(View.GONE);
            }

            // Replaces every child of lyContent with contentView, sized to wrap its content. This
            // runs after the text steps and leaves lyContent's visibility as it was.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent)).addView(contentView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The layout, already added with addContentView above, is now set as the dialog's
            // content view.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
