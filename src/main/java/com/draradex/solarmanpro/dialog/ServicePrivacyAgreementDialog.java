/*
 * Builds a styled dialog from one layout holding a title, a message, a content text, an optional
 * custom view and up to two buttons. Callers set texts, listeners and cancel flags on the nested
 * Builder in any order, then call create(). create() inflates the layout, fills or hides each part
 * from the stored values and returns the dialog without showing it. Each text can be given as a
 * resource id, a String or a CharSequence. Resource ids and Strings share one field, while the
 * CharSequence overload keeps a separate field that wins in create().
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * Its constructors only forward to Dialog; the Builder uses the theme-id form so the dialog gets
 * the alert style.
 */
public class ServicePrivacyAgreementDialog extends Dialog {

    public ServicePrivacyAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ServicePrivacyAgreementDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ServicePrivacyAgreementDialog(Context context) {
        super(context);
    }

    /**
     * Holds the settings until create() turns them into a dialog; each setter returns the builder
     * so calls can be chained.
     */
    public static class Builder {

        private Context context;
        /**
         * Plain-text values. A resource id is resolved through the context when the setter is
         * called, so the context must already be usable then, not only in create().
         */
        private String title, message, positiveButtonText, negativeButtonText, content;
        /**
         * Rich-text values from the CharSequence overloads. A String argument binds to the String
         * overload instead, since Java picks the most specific type, so only other CharSequence
         * types such as spanned text land here, and they take precedence over the matching String
         * field.
         */
        private CharSequence titleSequence,messageSequence, contentSequence,positiveButtonSequence, negativeButtonSequence;
        private View contentView;
        private DialogInterface.OnClickListener negativeButtonClickListener, positiveButtonClickListener;
        /**
         * Both default to false, so unless set, the dialog ignores the back key and touches
         * outside it.
         */
        private boolean canCancelOnTouchOutSide = false, canCancelByBackKey = false;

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

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            this.titleSequence = text;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            this.messageSequence = text;
            return this;
        }

        public Builder setContent(int content) {
            this.content = (String) context.getText(content);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContent(CharSequence text) {
            this.contentSequence = text;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * A label set through another overload stays in its own field, so a CharSequence label set
         * here hides any String label for the same button, whatever the order of the calls.
         */
        public Builder setPositiveButton(CharSequence positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonSequence = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(CharSequence negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonSequence = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Fills each part from the stored settings, hiding any part that has no value; the title
         * is the exception and is set to an empty string instead. Every call builds a new dialog
         * from the current settings.
         */
        public ServicePrivacyAgreementDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ServicePrivacyAgreementDialog dialog = new ServicePrivacyAgreementDialog(this.context, com.draradex.rxwidget.R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            // On Android, setCanceledOnTouchOutside(true) also turns cancelable on, so asking for
            // outside-touch cancel while leaving back-key cancel false still lets the back key
            // cancel.
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(com.sunbeatsolar.business.R.layout.service_privacy_agreement_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((SubTextView)layout.findViewById(com.draradex.rxwidget.R.id.tvTitle)).setText((titleSequence != null)? titleSequence:((title != null)? title : ""));
            // With no positive label the positive button is hidden and the negative one gets the
            // bottom selector background so it stands alone; the negative block below mirrors
            // this.
            if (positiveButtonSequence != null || positiveButtonText != null) {
                ((SubButton)layout.findViewById(com.draradex.rxwidget.R.id.btnPositive)).setText((positiveButtonSequence != null)? positiveButtonSequence:positiveButtonText);
                // A label with no listener gives a button that does nothing when tapped.
                if (positiveButtonClickListener != null) {
                    ((SubButton)layout.findViewById(com.draradex.rxwidget.R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // -1 and -2 equal DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE,
                            // so one listener can tell the buttons apart by its which argument.
                            // The listener gets the dialog and must dismiss it itself; nothing
                            // here closes it.
                            positiveButtonClickListener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                layout.findViewById(com.draradex.rxwidget.R.id.btnPositive).setVisibility(View.GONE);
                ((SubButton)layout.findViewById(com.draradex.rxwidget.R.id.btnNegative)).setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            }
            if (negativeButtonSequence != null || negativeButtonText != null) {
                ((SubButton)layout.findViewById(com.draradex.rxwidget.R.id.btnNegative)).setText((negativeButtonSequence != null)? negativeButtonSequence:negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((SubButton)layout.findViewById(com.draradex.rxwidget.R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, -2);
                        }
                    });
                }
            } else {
                layout.findViewById(com.draradex.rxwidget.R.id.btnNegative).setVisibility(View.GONE);
                ((SubButton)layout.findViewById(com.draradex.rxwidget.R.id.btnPositive)).setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            }

            SubTextView tvMessage = layout.findViewById(com.draradex.rxwidget.R.id.tvMessage);
            // A multiplier of 0 makes each line's height equal to the added spacing alone,
            // whatever the font size: if the dimension resolves to 60px, lines sit 60px apart.
            tvMessage.setLineSpacing(context.getResources().getDimension(com.sunbeatsolar.business.R.dimen.text_view_line_space_24), 0.0F);
            // Rich text gets LinkMovementMethod so clickable spans respond to taps, plus a
            // transparent highlight so a tapped link shows no colored flash; plain text only gets
            // scrolling.
            if (messageSequence != null) {
                tvMessage.setText(messageSequence);
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(Color.TRANSPARENT);
            } else if (message != null) {
                tvMessage.setText(message);
                tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                // With neither form set the view is hidden so it takes no space.
                tvMessage.setVisibility(View.GONE);
            }
            // Same precedence and hiding rules as the message, with its own line spacing
            // dimension.
            SubTextView tvConTent = layout.findViewById(com.sunbeatsolar.business.R.id.tvContent);
            tvConTent.setLineSpacing(context.getResources().getDimension(com.sunbeatsolar.business.R.dimen.text_view_line_space_22), 0.0F);
            if (contentSequence != null) {
                tvConTent.setText(contentSequence);
                tvConTent.setMovementMethod(LinkMovementMethod.getInstance());
                tvConTent.setHighlightColor(Color.TRANSPARENT);
            } else if (content != null) {
                tvConTent.setText(content);
                tvConTent.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                tvConTent.setVisibility(View.GONE);
            }

            // A custom view replaces everything inside lyContent and is sized to wrap its own
            // content.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
