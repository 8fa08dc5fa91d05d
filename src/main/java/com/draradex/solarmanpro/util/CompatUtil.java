/*
 * Builds an Intent that opens the system app-details settings screen for one package, without
 * starting it.
 */
package com.draradex.solarmanpro.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Describe：系统界面跳转兼容类
 */

public class CompatUtil {

    /**
     * 打开应用的系统设置页(权限设置)
     *
     * @param packageName 应用包名
     */
    public static Intent openApplicationSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme, with the package name as the URI's specific part, picks which
        // app's page opens.
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }
}
