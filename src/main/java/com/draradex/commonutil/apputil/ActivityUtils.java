package com.draradex.commonutil.apputil;

import android.app.Activity;
import android.os.Bundle;

import com.draradex.solarmanpro.util.AppUtil;

/**
 * Starts and closes screens with the app's screen animations (those of AppUtil).
 */
public class ActivityUtils {

    public static void startActivity_(Activity activity, Class<?> cls, Bundle bundle) {
        AppUtil.startActivity_(activity, cls, bundle);
    }

    public static void finish_(Activity activity) {
        AppUtil.finish_(activity);
    }
}
