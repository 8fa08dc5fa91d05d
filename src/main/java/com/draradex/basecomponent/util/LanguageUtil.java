package com.draradex.basecomponent.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.draradex.solarmanpro.constant.SupportedLanguageType;

import java.util.Locale;

/**
 * Shows a context in the language the user picked. The language is the type number saved under
 * SharedPreKey.LAN: 0 follows the system, the others are SupportedLanguageType types.
 */
public class LanguageUtil {

    /**
     * The first language of the system settings. Unlike Locale.getDefault(), it is not changed when
     * the app switches its own language.
     */
    public static Locale getSystemPreferredLanguage(Context context) {
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return systemConfig.getLocales().get(0);
        }
        return systemConfig.locale;
    }

    /**
     * Returns a context over base whose resources use the language of type lan.
     */
    public static Context attachBaseContext(Context base, int lan) {
        Locale locale = parseLocale(base, lan);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }
        return base.createConfigurationContext(config);
    }

    private static Locale parseLocale(Context context, int lan) {
        if (lan == SupportedLanguageType.ZH.getType()) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        for (SupportedLanguageType type : SupportedLanguageType.values()) {
            if (type.getType() == lan) {
                return new Locale(type.getCode());
            }
        }
        // 0 (and any unknown type) follows the system
        return getSystemPreferredLanguage(context);
    }
}
