/*
 * Logs any non-null throwable at error level, with message and stack trace, under one fixed tag.
 */
package com.draradex.solarmanpro.util;

import android.util.Log;

/**
 * Describe：异常处理辅助类(记录到日志)
 */

public class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    public static void handleException(Throwable e) {
        if (e == null) {
            return;
        }
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
