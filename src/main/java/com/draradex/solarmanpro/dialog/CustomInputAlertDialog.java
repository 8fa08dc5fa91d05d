/*
 * Builds a dialog with one text input field alongside an optional title, message and up to two
 * buttons. Builder setters only record values, and create() inflates the layout, binds the views,
 * adjusts the input settings and returns the dialog unshown. When the positive button is tapped,
 * the trimmed input text goes first to the OnEditInputCompletedListener, then the positive
 * DialogInterface listener runs, and the dialog is dismissed last unless button cancelling was
 * turned off. The builder keeps the input field made by its latest create() call, and the click
 * handler reads that field when the click happens.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * Only forwards to Dialog's constructors; all setup happens in Builder.create().
 */
public class CustomInputAlertDialog extends Dialog {
    public CustomInputAlertDialog(Context context) {
        super(context);
    }

    public CustomInputAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomInputAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * create() here writes back to some builder fields: it stores the new input view and adjusts
     * the input type and line counts, so a second create() starts from those adjusted values.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence titleSequence;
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
        private boolean canCancelByClickButton = true;//是否可以通过点击Button取消Dialog

        /**
         * Null until create() runs; each create() replaces it with the field from the newly
         * inflated layout, and every positive-button handler built by this builder reads whichever
         * field is stored at the moment of the click.
         */
        private SubEditText etInput;
        private CharSequence inputHintSequence;
        private String inputHint;
        /**
         * Defaults to plain text; create() puts this value back in place of any negative value.
         */
        private int inputType = InputType.TYPE_CLASS_TEXT;
        /**
         * Line count, minimum and maximum all default to one, which gives a single-line field;
         * create() raises any value at or below zero to one.
         */
        private int inputLines = 1;
        private int inputMinLines = 1;
        private int inputMaxLines = 1;
        /**
         * Called only from the positive button handler, and that handler exists only when the
         * positive button has both text and a listener.
         */
        private OnEditInputCompletedListener mListener;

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
         * Set the title, from a string sequence.
         *
         * @param title A title string sequence.
         */
        public Builder setTitle(CharSequence title) {
            // Takes priority over a String title in create() whenever it is non-null.
            this.titleSequence = title;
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
            this.messageSequence = messageSequence;
            return this;
        }


        /**
         * Set the input hint, from a string ID.
         *
         * @param hintId A string resource id.
         * @see SubEditText#setHint(CharSequence)
         */
        public Builder setInputHint(int hintId) {
            this.inputHint = (String) context.getText(hintId);
            return this;
        }

        public Builder setInputHint(String message) {
            this.inputHint = message;
            return this;
        }

        /**
         * Set the input hint, from a string sequence.
         *
         * @param messageSequence A hint string sequence.
         * @see SubEditText#setHint(CharSequence)
         */
        public Builder setInputHint(CharSequence messageSequence) {
            // A non-null hint set here overrides any String hint, whichever setter ran last.
            this.inputHintSequence = messageSequence;
            return this;
        }

        /**
         * @see SubEditText#setInputType(int)
         */
        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        /**
         * @see SubEditText#setLines(int)
         */
        public Builder setInputLines(int inputLine) {
            this.inputLines = inputLine;
            return this;
        }

        /**
         * @see SubEditText#setMinLines(int)
         */
        public Builder setInputMinLines(int inputLine) {
            this.inputMinLines = inputLine;
            return this;
        }

        /**
         * @see SubEditText#setMaxLines(int)
         */
        public Builder setInputMaxLines(int inputLine) {
            this.inputMaxLines = inputLine;
            return this;
        }

        /**
         * Set the line count, minimum and maximum lines of the input.
         *
         * @see SubEditText#setLines(int)
         */
        public Builder setInputLines(int inputLine, int inputLineMin, int inputLineMax) {
            // Nothing is checked here; create() later brings the three numbers into a consistent
            // range.
            this.inputLines = inputLine;
            this.inputMinLines = inputLineMin;
            this.inputMaxLines = inputLineMax;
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
         * @param positiveButtonTextId   string resource id.
         * @param positiveButtonCallback The callback that is called when the positive button is clicked.
         */
        public Builder setPositiveButton(int positiveButtonTextId, DialogInterface.OnClickListener positiveButtonCallback) {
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

        /**
         * Set the action to perform on click of an negative button, from a string ID.
         *
         * @param negativeButtonTextId   string resource id.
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

        public Builder setNegativeButton(CharSequence negativeButtonSequence, DialogInterface.OnClickListener negativeButtonCallback) {
            this.negativeButtonSequence = negativeButtonSequence;
            this.negativeButtonClickListener = negativeButtonCallback;
            return this;
        }

        /**
         * The listener receives the input only through the positive button, so a dialog without a
         * positive listener never reports the typed text.
         */
        public Builder setOnEditInputCompletedListener(OnEditInputCompletedListener onListener) {
            this.mListener = onListener;
            return this;
        }

        /**
         * The back-key and touch-outside flags are copied onto the dialog at once, so later
         * builder changes to them do not reach it, while canCancelByClickButton is read only when
         * a button is clicked.
         */
        public CustomInputAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomInputAlertDialog dialog = new CustomInputAlertDialog(context, R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);//设置点击返回键是否可以Dialog
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);//设置点击边框外是否可以取消Dialog
            View layout = inflater.inflate(com.sunbeatsolar.business.R.layout.custom_input_alert_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Stored on the builder rather than in a local so the positive click handler can reach
            // it; the hint, type and line setup further down use it without a null check.
            this.etInput = (SubEditText) layout.findViewById(com.sunbeatsolar.business.R.id.etInput);

            // The title row is never hidden here: with no title in either form it just shows empty
            // text.
            if (titleSequence != null) {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(titleSequence);
            } else {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(title == null ? ("") : title);
            }
            View lineView = layout.findViewById(R.id.line);
            // A missing positive text hides that button and the divider and gives the negative
            // button the bottom selector background; the next block does the same the other way
            // round, so with neither text set, both buttons are hidden.
            if ((positiveButtonSequence == null && positiveButtonText == null)) {
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);//按钮1
                lineView.setVisibility(View.GONE);
                SubButton btnNegative = (SubButton) layout.findViewById(R.id.btnNegative);
                btnNegative.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            } else {
                ((SubButton) layout.findViewById(R.id.btnPositive)).setText(positiveButtonSequence == null ? positiveButtonText : positiveButtonSequence);
                if (positiveButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The input is delivered before the positive listener runs, and
                            // surrounding whitespace is removed, so an input of only spaces
                            // arrives as an empty string.
                            if (etInput != null
                                    && etInput.getText() != null) {
                                if (mListener != null) {
                                    mListener.onCompleted(etInput.getText().toString().trim());
                                }
                            }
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
            if ((negativeButtonSequence == null && negativeButtonText == null)) {
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);//按钮2
                lineView.setVisibility(View.GONE);
                SubButton btnPositive = (SubButton) layout.findViewById(R.id.btnPositive);
                btnPositive.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            } else {
                ((SubButton) layout.findViewById(R.id.btnNegative)).setText(negativeButtonSequence == null ? negativeButtonText : negativeButtonSequence);
                if (negativeButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // No input is reported on this path; the negative listener gets only
                            // the dialog and BUTTON_NEGATIVE.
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
            SubTextView tvMessage = (SubTextView) layout.findViewById(R.id.tvMessage);
            if (messageSequence != null) {
                tvMessage.setText(messageSequence);
                // LinkMovementMethod makes clickable spans in the sequence tappable, while a plain
                // String message gets scrolling instead.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(0); ///设置点击后的颜色为透明，否则会一直出现高亮
            } else if (message != null) {
                tvMessage.setText(message);
                tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else if (contentView == null) {
                // With no message in either form and no content view, the whole content area is
                // hidden.
                LinearLayout lyContent = (LinearLayout) layout.findViewById(R.id.lyContent);
                lyContent.setVisibility(View.GONE);
            }


            // All existing children of the content area, including the message view, are removed
            // before the custom view is added, so a message is not shown when a content view is
            // set.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // The sequence hint wins when set; otherwise a missing String hint becomes empty text.
            if (inputHintSequence != null) {
                etInput.setHint(inputHintSequence);
            } else {
                etInput.setHint(inputHint == null ? ("") : inputHint);
            }
            // Only negative values are replaced; zero and any positive value are passed to the
            // field unchanged.
            if (inputType < 0) {
                inputType = InputType.TYPE_CLASS_TEXT;
            }
            etInput.setInputType(inputType);
            if (inputLines <= 0) {
                inputLines = 1;
            }
            if (inputMaxLines <= 0) {
                inputMaxLines = 1;
            }
            if (inputMinLines <= 0) {
                inputMinLines = 1;
            }
            if (inputLines > inputMaxLines) {
                inputLines = inputMaxLines;
            }
            // A minimum outside the range from the line count to the maximum is pulled to the line
            // count, which is already known to be at most the maximum.
            if (inputMinLines > inputMaxLines || inputMinLines < inputLines) {
                inputMinLines = inputLines;
            }
            etInput.setLines(inputLines);
            etInput.setMaxLines(inputMaxLines);
            etInput.setMinLines(inputMinLines);

            dialog.setContentView(layout);
            return dialog;
        }

    }

    /**
     * The value passed is never null, since it comes from toString().trim() after a null check on
     * the field's text.
     */
    public interface OnEditInputCompletedListener {
        void onCompleted(String inputContent);
    }
}
