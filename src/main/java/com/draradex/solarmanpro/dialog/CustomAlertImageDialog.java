/*
 * Builds an alert dialog that can show a title, a message, an image and up to two buttons, and
 * adds one ready-made dialog that sends the user to the system Wi-Fi settings. Builder setters
 * only store values, and nothing touches a view until create(). create() inflates the layout,
 * fills or hides each part and returns the dialog without showing it, so callers must call show()
 * themselves. Where both the CharSequence and the String form of a text are set, the CharSequence
 * form wins. A button click runs the caller's listener first and then dismisses the dialog, unless
 * button cancelling was turned off.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

/**
 * Adds no behaviour of its own; each constructor hands its arguments straight to Dialog, and
 * Builder.create() makes instances with the alert style theme.
 */
public class CustomAlertImageDialog extends Dialog {
    public CustomAlertImageDialog(Context context) {
        super(context);
    }

    public CustomAlertImageDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomAlertImageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds every option until create() reads them; create() changes none of these fields, so one
     * Builder can build several identical dialogs.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence titleSequence;
        private String imageUrl;
        private int imageResId = 0;
        private String message;
        private CharSequence messageSequence;
        private String positiveButtonText;
        private String negativeButtonText;
        private CharSequence positiveButtonSequence;
        private CharSequence negativeButtonSequence;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private boolean canCancelOnTouchOutSide = false;//点击Dialog边框外是否可以取消Dialog
        private boolean canCancelByBackKey = true;//是否可以通过点击返回键取消Dialog
        /**
         * Unlike the two flags above, which create() copies onto the dialog, this one is read
         * inside each click handler at click time, so changing it on the builder after create()
         * still affects the built dialog.
         */
        private boolean canCancelByClickButton = true;//是否可以通过点击Button取消Dialog

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置点击返回键是否可以Dialog
         *
         * @param canCancelByBackKey
         */
        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }

        /**
         * 设置点击边框外是否可以取消Dialog
         *
         * @param canCancelOnTouchOutSide
         */
        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        /**
         * 设置是否可以通过点击Button取消Dialog
         *
         * @param canCancelByClickButton
         */
        public Builder setCanCancelByClickButton(boolean canCancelByClickButton) {
            this.canCancelByClickButton = canCancelByClickButton;
            return this;
        }

        /**
         * Set the title, from a string ID.
         *
         * @param titleId A string resource id.
         */
        public Builder setTitle(int titleId) {
            this.title = (String) context.getText(titleId);
            return this;
        }

        public Builder setImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        /**
         * Used only when no non-empty URL is set; zero leaves the image view as the layout defines
         * it.
         */
        public Builder setImageResId(int resId) {
            this.imageResId = resId;
            return this;
        }

        /**
         * Set the title, from a string sequence.
         *
         * @param title A title string sequence.
         */
        public Builder setTitle(CharSequence title) {
            // Kept apart from the String title, and create() prefers this one whenever it is
            // non-null, whatever order the setters ran in.
            this.titleSequence = title;
            return this;
        }

        /**
         * Set the title.
         *
         * @param title A title string.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the message, from a string ID.
         *
         * @param messageId A string resource id.
         */
        public Builder setMessage(int messageId) {
            this.message = (String) context.getText(messageId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the message, from a string sequence.
         *
         * @param messageSequence A message string sequence.
         */
        public Builder setMessage(CharSequence messageSequence) {
            // A message set here is given link handling in create(), so clickable spans inside it
            // respond to taps; it also overrides any String message.
            this.messageSequence = messageSequence;
            return this;
        }

        /**
         * Set the view representing the main content area of the dialog.
         *
         * @param view A View resource.
         */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * Set the action to perform on click of an positive button, from a string ID.
         *
         * @param positiveButtonTextId  string resource id.
         * @param positiveButtonCallback The callback that is called when the positive button is clicked.
         */
        public Builder setPositiveButton(int positiveButtonTextId, DialogInterface.OnClickListener positiveButtonCallback) {
            this.positiveButtonText = (String) context.getText(positiveButtonTextId);
            this.positiveButtonClickListener = positiveButtonCallback;
            return this;
        }

        /**
         * A null listener still shows the button, but create() then attaches no click handler, so
         * tapping it neither calls back nor dismisses the dialog.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener positiveButtonCallback) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = positiveButtonCallback;
            return this;
        }

        /**
         * The sequence text overrides any String text for this button, and the listener given here
         * replaces one passed to any other setPositiveButton overload.
         */
        public Builder setPositiveButton(CharSequence positiveButtonSequence, DialogInterface.OnClickListener positiveButtonCallback) {
            this.positiveButtonSequence = positiveButtonSequence;
            this.positiveButtonClickListener = positiveButtonCallback;
            return this;
        }

        /**
         * Set the action to perform on click of an negative button, from a string ID.
         *
         * @param negativeButtonTextId  string resource id.
         * @param negativeButtonCallback The callback that is called when the negative button is clicked.
         */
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

        /**
         * Same rules as for the positive button: sequence text wins, and the latest listener
         * replaces earlier ones.
         */
        public Builder setNegativeButton(CharSequence negativeButtonSequence, DialogInterface.OnClickListener negativeButtonCallback) {
            this.negativeButtonSequence = negativeButtonSequence;
            this.negativeButtonClickListener = negativeButtonCallback;
            return this;
        }

        /**
         * Makes a fresh dialog on every call from the builder's current state; the back-key and
         * touch-outside flags are applied to it now, so later changes to them do not reach this
         * dialog.
         */
        public CustomAlertImageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomAlertImageDialog dialog = new CustomAlertImageDialog(context, com.draradex.rxwidget.R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);//设置点击返回键是否可以Dialog
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);//设置点击边框外是否可以取消Dialog
            View layout = inflater.inflate(R.layout.custom_alert_image_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SubTextView tvTitle = (SubTextView) layout.findViewById(com.draradex.rxwidget.R.id.tvTitle);
            if (titleSequence != null) {
                tvTitle.setText(titleSequence);
            } else {
                tvTitle.setText(title == null ? "" : title);
            }
            // The title row is hidden only when neither form is set; an empty string still keeps
            // it visible.
            if (titleSequence == null && title == null) {
                tvTitle.setVisibility(View.GONE);
            }
            View lineView = layout.findViewById(com.draradex.rxwidget.R.id.line);
            // With no positive text, the positive button and the divider are hidden, and the
            // negative button gets the selector_btn_choose_or_not_bottom background in place of
            // its usual one.
            if ((positiveButtonSequence == null && positiveButtonText == null)) {
                layout.findViewById(com.draradex.rxwidget.R.id.btnPositive).setVisibility(View.GONE);//按钮1
                lineView.setVisibility(View.GONE);
                SubButton btnNegative = (SubButton) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative);
                btnNegative.setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            } else {
                ((SubButton) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive)).setText(positiveButtonSequence == null ? positiveButtonText : positiveButtonSequence);
                if (positiveButtonClickListener != null) {
                    ((SubButton) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The caller's listener runs before any dismiss and receives this
                            // dialog and BUTTON_POSITIVE, so it can still read the dialog's views.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            if (canCancelByClickButton) {
                                // An IllegalArgumentException from dismiss is passed to
                                // ExceptionUtil rather than thrown out of the click handler.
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
            // Mirrors the positive case; if both texts are missing, both buttons and the divider
            // end up hidden.
            if ((negativeButtonSequence == null && negativeButtonText == null)) {
                layout.findViewById(com.draradex.rxwidget.R.id.btnNegative).setVisibility(View.GONE);//按钮2
                lineView.setVisibility(View.GONE);
                SubButton btnPositive = (SubButton) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive);
                btnPositive.setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            } else {
                ((SubButton) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative)).setText(negativeButtonSequence == null ? negativeButtonText : negativeButtonSequence);
                if (negativeButtonClickListener != null) {
                    ((SubButton) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Same order as the positive handler: listener first with
                            // BUTTON_NEGATIVE, then the optional dismiss.
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            if (canCancelByClickButton) {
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
            //消息文本
            SubTextView tvMessage = (SubTextView) layout.findViewById(com.draradex.rxwidget.R.id.tvMessage);
            if (messageSequence != null) {
                tvMessage.setText(messageSequence);
                // LinkMovementMethod makes clickable spans in the sequence tappable, while a plain
                // String message gets scrolling instead so long text can be read inside the box.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(0); ///设置点击后的颜色为透明，否则会一直出现高亮
            } else if (message != null) {
                tvMessage.setText(message);
                tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            //消息图片
            ImageView imageView = (ImageView) layout.findViewById(R.id.ivMessage);
            // A non-empty URL wins over a resource id; while the image loads, and if loading
            // fails, Glide shows the empty template icon, scaled with centerInside.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.mipmap.ic_template_empty)
                        .error(R.mipmap.ic_template_empty)
                        .centerInside()
                        .into(imageView);
            } else if (imageResId != 0) {
                imageView.setImageResource(imageResId);
            }

            // The content area collapses only when there is no message in either form, no
            // image and no custom view.
            if (messageSequence == null && null == message && TextUtils.isEmpty(imageUrl) && imageResId == 0 && contentView == null) {
                LinearLayout lyContent = (LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent);
                lyContent.setVisibility(View.GONE);
            }
            // All existing children of the content area, including the message and image views
            // filled above, are removed before the custom view is added, so neither is shown when
            // a content view is set.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

    /**
     * Shows the dialog at once, titled with the SSID. The positive button opens the system Wi-Fi
     * settings screen through startActivityForResult, so the result comes back to this activity's
     * onActivityResult with REQUEST_CODE_CHOOSEROUTER_BY_WIFISETTING. The negative button runs
     * noWaitRunnable. With the builder defaults, both buttons dismiss the dialog after their
     * action, the back key cancels it without running either action, and touches outside do
     * nothing.
     */
    public static void showConnectWiFiManuallyDialog(Activity activity, String ssid, Runnable noWaitRunnable) {
        Builder builder = new Builder(activity);
        builder.setTitle(ssid)
                .setPositiveButton(activity.getResources().getString(R.string.custom_alert_dialog_1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The action string is given literally; it is the value of
                        // Settings.ACTION_WIFI_SETTINGS.
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        activity.startActivityForResult(intent, RequestCode.REQUEST_CODE_CHOOSEROUTER_BY_WIFISETTING);
                    }
                }).setNegativeButton(activity.getResources().getString(R.string.custom_alert_dialog_2), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Run with no null check, so callers must pass a non-null runnable.
                noWaitRunnable.run();
            }
        }).create().show();
    }
}
