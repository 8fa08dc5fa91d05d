/*
 * Shows a bare ProgressBar as a dialog fragment. The constructor blocks cancelling, onCreateDialog
 * removes the title and window background and ignores taps outside, and onCreateView supplies the
 * spinner that DialogFragment puts into that dialog.
 */
package com.draradex.commonwidget.Dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * A spinning progress indicator shown over the screen while a request runs.
 */
public class ProgressFragDialog extends DialogFragment {

    public ProgressFragDialog() {
        // A DialogFragment passes its cancelable flag on to the dialog it creates later, so this
        // setting, or setCanCancelByBackKey, takes effect when the indicator is shown.
        setCancelable(false);
    }

    /**
     * Whether the back key closes the indicator.
     */
    public void setCanCancelByBackKey(boolean canCancelByBackKey) {
        setCancelable(canCancelByBackKey);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before any content is set, and DialogFragment sets the
        // content only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // With a transparent window, only the spinner is visible over the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.addView(new ProgressBar(inflater.getContext()));
        return layout;
    }
}
