package com.draradex.solarmanpro.dialog;

/**
 * The app's progress indicator; the indicator itself is the commonwidget one.
 */
public class ProgressFragDialog extends com.draradex.commonwidget.Dialog.ProgressFragDialog {
}
