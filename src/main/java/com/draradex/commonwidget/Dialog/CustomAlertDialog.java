package com.draradex.commonwidget.Dialog;

import android.content.Context;

/**
 * The app's alert dialog (com.draradex.solarmanpro.dialog.CustomAlertDialog) under the name the
 * config screens use.
 */
public class CustomAlertDialog extends com.draradex.solarmanpro.dialog.CustomAlertDialog {

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends com.draradex.solarmanpro.dialog.CustomAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
