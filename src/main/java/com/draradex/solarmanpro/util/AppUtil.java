/*
 * Static helpers with no fields of their own, covering screen navigation, language selection,
 * package and device details, screenshots, stored identifiers and system intents. Each
 * startActivity_, startActivityForResult_ and finish_ overload starts or finishes an activity and
 * then calls overridePendingTransition on it, using the open or close animations from resources
 * unless animations are passed in. The language helpers map a two-letter language code from a
 * fixed list to a SupportedLanguageType value and fall back to English. changeConfigureLanguage
 * rewrites the resource configuration that getLan and its variants read. getPushSn and
 * getUdeskToken keep a generated value in shared preferences, so later calls return the same one.
 */
package com.draradex.solarmanpro.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.URLUtil;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.protocol.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.SupportedLanguageType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * @Description Activity、Fragment跳转
 */
public class AppUtil {

    /**
     * @param activity
     * @param cls
     * @Description 跳转Activity
     */
    public static void startActivity_(Activity activity, Class<?> cls) {
        // overridePendingTransition takes effect for the transition just started, so it follows
        // startActivity; here it applies the default open-in and open-out pair.
        activity.startActivity(new Intent(activity, cls));
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * @param activity
     * @param cls
     * @param enterAnim
     * @param exitAnim
     * @param bundle
     * @Description 带enterAnim、exitAnim跳转
     */
    public static void startActivity_(Activity activity, Class<?> cls, int enterAnim, int exitAnim, Bundle bundle) {
        // A null bundle adds no extras to the intent.
        Intent it = new Intent(activity, cls);

        if (bundle != null) {
            it.putExtras(bundle);
        }

        activity.startActivity(it);
        activity.overridePendingTransition(enterAnim, exitAnim);

    }

    /**
     * @param activity
     * @param cls
     * @param enterAnim
     * @param exitAnim
     */
    public static void startActivity_(Activity activity, Class<?> cls, int enterAnim, int exitAnim) {
        activity.startActivity(new Intent(activity, cls));
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * @param activity
     * @param intent
     */
    public static void startActivity_(Activity activity, Intent intent) {
        // The intent is started as given, so its target, extras and flags all come from the
        // caller.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * A link that a page follows: one that is no web page, such as a phone or payment link, opens its
     * app (where none takes it, the page stays) and true is given; a web link gives false, to be loaded
     * by the page itself, so that a redirect replaces its page in the history.
     */
    public static boolean openAppOfLink(Activity activity, Uri uri) {
        // URLUtil.isNetworkUrl accepts http and https links, which go back to the caller with
        // false; any other scheme is sent out as an ACTION_VIEW intent.
        if (URLUtil.isNetworkUrl(uri.toString())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // A missing handler is passed to ExceptionUtil instead of being thrown, and the method
            // still returns true.
            ExceptionUtil.handleException(e);
        }
        return true;
    }

    /**
     * @param activity
     * @param cls
     * @param bundle   传值
     * @Description 带Bundle跳转Activity
     */
    public static void startActivity_(Activity activity, Class<?> cls, Bundle bundle) {
        Intent it = new Intent(activity, cls);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * start activity with extra intent flags
     *
     * @param activity        current activity
     * @param cls             next activity
     * @param bundle          bundle
     * @param integerSafeFlag flags added to the intent
     */
    public static void startActivity_(Activity activity, Class<?> cls, Bundle bundle, int integerSafeFlag) {
        Intent it = new Intent(activity, cls);
        // Several flags can be combined with | in integerSafeFlag, for example
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK.
        it.addFlags(integerSafeFlag);

        if (bundle != null) {
            it.putExtras(bundle);
        }

        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }


    /**
     * @param activity
     * @param intent
     * @param requestCode
     * @Description 带回调数据
     */
    public static void startActivityForResult_(Activity activity, Intent intent, int requestCode) {
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * @param activity
     * @param cls
     * @param bundle
     * @param requestCode
     * @Description 带回调数据
     */
    public static void startActivityForResult_(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent it = new Intent(activity, cls);
        if (bundle != null) {
            it.putExtras(bundle);
        }

        activity.startActivityForResult(it, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * @param activity
     * @param cls
     * @param enterAnim
     * @param exitAnim
     * @param bundle
     * @param requestCode
     * @Description 带enterAnim、exitAnim跳转，带回调数据
     */
    public static void startActivityForResult_(Activity activity, Class<?> cls, int enterAnim, int exitAnim,
                                               Bundle bundle, int requestCode) {
        Intent it = new Intent(activity, cls);
        if (bundle != null) {
            it.putExtras(bundle);
        }

        activity.startActivityForResult(it, requestCode);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * @param activity
     * @param fragment
     * @param cls
     * @param enterAnim
     * @param exitAnim
     * @param bundle
     * @param requestCode
     * @Description 带fragment返回数据
     */
    public static void startActivityForResult_(Activity activity, Fragment fragment, Class<?> cls, int enterAnim,
                                               int exitAnim, Bundle bundle, int requestCode) {
        Intent it = new Intent(activity, cls);
        if (bundle != null) {
            it.putExtras(bundle);
        }

        // The intent is started through the fragment, so the result goes to the fragment's
        // onActivityResult. The animation is still set through the activity.
        fragment.startActivityForResult(it, requestCode);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivityForResult_(Activity activity, Fragment fragment, Class<?> cls, Bundle bundle,
                                               int requestCode) {
        Intent it = new Intent(activity, cls);
        if (bundle != null) {
            it.putExtras(bundle);
        }

        // Works like the overload above but uses the default open animations.
        fragment.startActivityForResult(it, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 关闭Activity(默认动画)
     */
    public static void finish_(Activity activity) {
        // overridePendingTransition after finish sets the animation for leaving this screen; here
        // it is the default close-in and close-out pair.
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_in_anim,
                R.anim.activity_close_out_anim);
    }

    /**
     * 关闭Activity(指定动画)
     */
    public static void finish_(Activity activity, int enterAnim, int exitAnim) {
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 获取系统默认语言
     *
     * @return
     */
    public static int getDefaultLan() {
        Locale locale;

        // From API 24 the DISPLAY-category locale is used. Both older branches read the plain
        // default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Locale.getDefault(Locale.Category.DISPLAY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            locale = Locale.getDefault();
        } else {
            locale = Locale.getDefault();
        }

        // A null locale or language gives English's type. So does any code outside the nine
        // listed; for example, "de" gives EN's type.
        if (locale == null) {
            return SupportedLanguageType.EN.getType();
        }
        String language = locale.getLanguage();
        if (language == null) {
            return SupportedLanguageType.EN.getType();
        }
        if (language.equals("zh")) {
            return SupportedLanguageType.ZH.getType();
        } else if (language.equals("en")) {
            return SupportedLanguageType.EN.getType();
        } else if (language.equals("pt")) {
            return SupportedLanguageType.PT.getType();
        } else if (language.equals("es")) {
            return SupportedLanguageType.ES.getType();
        } else if (language.equals("nl")) {
            return SupportedLanguageType.NL.getType();
        } else if (language.equals("pl")) {
            return SupportedLanguageType.PL.getType();
        } else if (language.equals("fr")) {
            return SupportedLanguageType.FR.getType();
        } else if (language.equals("ko")) {
            return SupportedLanguageType.KO.getType();
        } else if (language.equals("vi")) {
            return SupportedLanguageType.VI.getType();
        }
        return SupportedLanguageType.EN.getType();
    }

    /**
     * 获取当前语言
     *
     * @param context
     * @return
     */
    public static String getLan(Context context) {
        // The language comes from the context's resource configuration, not from the default
        // locale, so it reflects changeConfigureLanguage applied to the same resources. The
        // mapping matches getDefaultLan, but the result is the string code.
        String language = context.getResources().getConfiguration().locale.getLanguage();

        if (language == null) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("zh")) {
            return SupportedLanguageType.ZH.getCode();
        } else if (language.equals("en")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("pt")) {
            return SupportedLanguageType.PT.getCode();
        } else if (language.equals("es")) {
            return SupportedLanguageType.ES.getCode();
        } else if (language.equals("nl")) {
            return SupportedLanguageType.NL.getCode();
        } else if (language.equals("pl")) {
            return SupportedLanguageType.PL.getCode();
        } else if (language.equals("fr")) {
            return SupportedLanguageType.FR.getCode();
        } else if (language.equals("ko")) {
            return SupportedLanguageType.KO.getCode();
        } else if (language.equals("vi")) {
            return SupportedLanguageType.VI.getCode();
        }
        return SupportedLanguageType.EN.getCode();
    }

    /**
     * 获取当前语言(地图专用,只识别中文、英文、葡萄牙语、西班牙语和波兰语,其他的语言都当做英文处理)
     *
     * @param context
     * @return
     */
    public static String getLanByMap(Context context) {

        // Only zh, en, pt, es and pl keep their own code; nl, fr, ko, vi and any other code give
        // English's code. For example, "fr" gives EN's code.
        String language = context.getResources().getConfiguration().locale.getLanguage();

        if (language == null) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("zh")) {
            return SupportedLanguageType.ZH.getCode();
        } else if (language.equals("en")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("pt")) {
            return SupportedLanguageType.PT.getCode();
        } else if (language.equals("es")) {
            return SupportedLanguageType.ES.getCode();
        } else if (language.equals("nl")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("pl")) {
            return SupportedLanguageType.PL.getCode();
        } else if (language.equals("fr")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("ko")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("vi")) {
            return SupportedLanguageType.EN.getCode();
        }
        return SupportedLanguageType.EN.getCode();
    }

    /**
     * 获取当前语言(地图专用,只识别中文和英文,其他的语言都当做英文处理)
     *
     * @param context
     * @return
     */
    public static String getLanByAMap(Context context) {

        // Only zh keeps its own code; every other language, listed or not, gives English's code.
        String language = context.getResources().getConfiguration().locale.getLanguage();

        if (language == null) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("zh")) {
            return SupportedLanguageType.ZH.getCode();
        } else if (language.equals("en")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("pt")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("es")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("nl")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("pl")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("fr")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("ko")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("vi")) {
            return SupportedLanguageType.EN.getCode();
        }
        return SupportedLanguageType.EN.getCode();
    }

    /**
     * 获取当前语言(谷歌地图专用,不支持的语言当做英文处理)
     *
     * @param context
     * @return
     */
    public static String getLanByGoogleMap(Context context) {

        // Uses the same mapping as getLan: each of the nine listed codes keeps its own value, and
        // anything else gives English.
        String language = context.getResources().getConfiguration().locale.getLanguage();

        if (language == null) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("zh")) {
            return SupportedLanguageType.ZH.getCode();
        } else if (language.equals("en")) {
            return SupportedLanguageType.EN.getCode();
        } else if (language.equals("pt")) {
            return SupportedLanguageType.PT.getCode();
        } else if (language.equals("es")) {
            return SupportedLanguageType.ES.getCode();
        } else if (language.equals("nl")) {
            return SupportedLanguageType.NL.getCode();
        } else if (language.equals("pl")) {
            return SupportedLanguageType.PL.getCode();
        } else if (language.equals("fr")) {
            return SupportedLanguageType.FR.getCode();
        } else if (language.equals("ko")) {
            return SupportedLanguageType.KO.getCode();
        } else if (language.equals("vi")) {
            return SupportedLanguageType.VI.getCode();
        }
        return SupportedLanguageType.EN.getCode();
    }

    /**
     * 获得当前语言
     *
     * @param context
     * @return
     */
    public static int getLanInt(Context context) {
        // Uses the same mapping as getLan but returns each type's integer from getType.
        // getRegisterStatementUrlByLan and the methods after it compare against these integers.
        String language = context.getResources().getConfiguration().locale.getLanguage();

        if (language == null) {
            return SupportedLanguageType.EN.getType();
        } else if (language.equals("zh")) {
            return SupportedLanguageType.ZH.getType();
        } else if (language.equals("en")) {
            return SupportedLanguageType.EN.getType();
        } else if (language.equals("pt")) {
            return SupportedLanguageType.PT.getType();
        } else if (language.equals("es")) {
            return SupportedLanguageType.ES.getType();
        } else if (language.equals("nl")) {
            return SupportedLanguageType.NL.getType();
        } else if (language.equals("pl")) {
            return SupportedLanguageType.PL.getType();
        } else if (language.equals("fr")) {
            return SupportedLanguageType.FR.getType();
        } else if (language.equals("ko")) {
            return SupportedLanguageType.KO.getType();
        } else if (language.equals("vi")) {
            return SupportedLanguageType.VI.getType();
        }
        return SupportedLanguageType.EN.getType();
    }


    /**
     * 得到注册协议URL的语言参数
     *
     * @param context
     * @return
     */
    public static String getRegisterStatementUrlByLan(Context context) {

        // Every branch, including the fallback for values outside 1 to 9, returns the same
        // service-page link, so the result does not change with the language.
        int lanInt = AppUtil.getLanInt(context);

        if (lanInt == 1) {
            return "https://protocol.vendor.example/portal/service_en.html";
        } else if (lanInt == 2) {
            return "https://protocol.vendor.example/portal/service_en.html";
        } else if (lanInt == 3) {
            return "https://protocol.vendor.example/portal/service_en.html";
        } else if (lanInt == 4) {
            return "https://protocol.vendor.example/portal/service_en.html";
        } else if (lanInt == 5) {
            return "https://protocol.vendor.example/portal/service_en.html";
        } else if (lanInt == 6) {
            return "https://protocol.vendor.example/portal/service_en.html";
        } else if (lanInt == 7) {
            return "https://protocol.vendor.example/portal/service_en.html";
        } else if (lanInt == 8) {
            return "https://protocol.vendor.example/portal/service_en.html";
        } else if (lanInt == 9) {
            return "https://protocol.vendor.example/portal/service_en.html";
        }
        return "https://protocol.vendor.example/portal/service_en.html";
    }

    /**
     * 得到注册隐私URL的语言参数
     *
     * @param context
     * @return
     */
    public static String getRegisterPrivacyUrlByLan(Context context) {
        // As with the service page, every language value, listed or not, gives the same
        // privacy-page link.
        int lanInt = AppUtil.getLanInt(context);

        if (lanInt == 1) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        } else if (lanInt == 2) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        } else if (lanInt == 3) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        } else if (lanInt == 4) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        } else if (lanInt == 5) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        } else if (lanInt == 6) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        } else if (lanInt == 7) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        } else if (lanInt == 8) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        } else if (lanInt == 9) {
            return "https://protocol.vendor.example/portal/privacy_en.html";
        }
        return "https://protocol.vendor.example/portal/privacy_en.html";
    }


    /**
     * 获得说明书链接
     *
     * @param context
     * @return
     */
    public static String getManualUrlByLan(Context context) {
        // A language value of 1 picks the first manual page; any other value picks the second.
        return getLanInt(context) == 1 ? "https://doc.vendor.example/web/#/3" : "https://doc.vendor.example/web/#/5";
    }


    /**
     * 获得当前时区的UTC值
     *
     * @param context
     * @return
     */
    public static int getTimezone(Context context) {

        // getRawOffset leaves out daylight saving, and integer division truncates toward zero.
        // UTC+5:30 is 19800000 ms, which gives 5; UTC-3:30 gives -3.
        TimeZone mTz = TimeZone.getDefault();
        int offset = mTz.getRawOffset();
        int offsetHours = offset / (60 * 60 * 1000);

        return offsetHours;
    }


    /**
     * 更改当前App使用的语言
     *
     * @param context
     * @param locale
     */
    public static void changeConfigureLanguage(Context context, Locale locale) {


        Locale refrenceLocale = Locale.getDefault();

        // Only the language comes from the argument; the country comes from the default locale.
        // Passing French while the default is en_US gives fr_US.
        Locale locale2 = new Locale(locale.getLanguage(), refrenceLocale.getCountry());
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // From API 24 setLocale is used, which also fills the configuration's locale list; earlier
        // versions write the locale field directly.
        if (Build.VERSION.SDK_INT >= 24) {

            configuration.setLocale(locale2);
        } else {
            configuration.locale = locale2;
        }
        // Applies the edited configuration to the given context's resources, so string lookups
        // through them use the new language.
        resources.updateConfiguration(configuration, displayMetrics);

    }


    /**
     * Picks len characters independently and uniformly from the 62 letters and digits in
     * baseString. A len of 0 or less gives an empty string; a len of 4 might give "a9Qz".
     */
    public static String getRandomString(int len) throws NumberFormatException {
        String baseString = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            int number = random.nextInt(baseString.length());
            sb.append(baseString.charAt(number));
        }
        return sb.toString();
    }

    public static String getVersion(Context context) {//获取版本号
        // The starting value never reaches the caller. Success replaces it with versionName, which
        // may be null, and a thrown lookup replaces it with "1.0.0".
        String version = "0";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            version = "1.0.0";
        }
        return version;
    }

    /**
     * get version with V char
     *
     * @param context
     * @return V+version
     */
    public static String getVersionV(Context context) {//获取版本号
        String version = null;
        String tempVersion = getVersion(context);
        // A version of "2.3.1" becomes "V2.3.1"; a null versionName leaves the result null.
        if (tempVersion != null) {
            version = "V" + tempVersion;
        }
        return version;
    }

    /**
     * 获取包名
     *
     * @param context 上下文
     * @return 包名
     */
    public static String getPackageName(Context context) {
        String packageName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            packageName = pi.packageName;
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            // When the lookup throws, a fixed package name is returned instead of the one from the
            // package manager.
            packageName = "com.sunbeatsolar.business";
        }
        return packageName;
    }

    /**
     * 获取版本号（内部识别号）
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {//获取版本号(内部识别号)
        // Stays 1 when the lookup throws.
        int version = 1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
        return version;
    }

    /**
     * activity截图（有状态栏）
     *
     * @param activity
     * @return bitmap
     */
    public static Bitmap snapShotWithStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view covers the whole window, including the status bar. Its drawing cache is
        // built and cropped from the top-left corner to the size MeasureUtils reports, and then
        // the cache is destroyed. If that size exceeds the cached bitmap, Bitmap.createBitmap
        // throws IllegalArgumentException.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        int width = MeasureUtils.getScreenWidth(activity);
        int height = MeasureUtils.getScreenHeight(activity);
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * activity截图（无状态栏）
     *
     * @param activity
     * @return bitmap
     */
    public static Bitmap snapShotWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is used as the status bar height. The crop starts
        // at that row and is that much shorter: a 2340-pixel-high screen with a top of 80 gives
        // rows 80 to 2339, 2260 pixels tall.
        int statusBarHeight = frame.top;

        int width = MeasureUtils.getScreenWidth(activity);
        int height = MeasureUtils.getScreenHeight(activity);
        Bitmap bmpTemp = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height - statusBarHeight);
        view.destroyDrawingCache();
        return bmpTemp;
    }

    /**
     * 获取app的Locale
     */
    public static Locale getAppLocale(Context context) {

        Context applicationContext = context;

        //避免context为null
        if (applicationContext == null) {
            applicationContext = MyApplication.getAppContext();
        }

        Configuration configuration = applicationContext.getResources().getConfiguration();
        // API 24 and later return the first entry of the configuration's locale list. API 17 to 23
        // return the default locale instead of the configuration's, and earlier versions read the
        // configuration's locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Locale.getDefault();
        } else {
            return getSystemLocaleLegacy(configuration);
        }
    }

    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    public static void setSystemLocaleLegacy(Configuration config, Locale locale) {
        config.locale = locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
    }

    /**
     * 检查包是否存在
     *
     * @param packageName 包名
     * @return true:已安装, false:未安装
     */
    public static boolean isAvailable(Context context, String packageName) {
        // A null or empty name returns false without asking the package manager.
        if (packageName == null || packageName.equals("")) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        // Collects the names of installed packages and checks for an exact match. From Android 11,
        // package visibility rules can leave installed packages out of this list.
        List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfo != null) {
            for (int index = 0; index < packageInfo.size(); index++) {
                String packName = packageInfo.get(index).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 获取推送接口sn
     *
     * @param context
     * @return
     */
    public static String getPushSn(Context context) {
        // A stored value that is present and not empty is reused. Otherwise a new getRandString
        // value is saved under PUSH_SN and returned, so later calls get that same value.
        if (SharedPrefUtil.getString(context, SharedPreKey.PUSH_SN, null) == null
                || "".equals(SharedPrefUtil.getString(context, SharedPreKey.PUSH_SN, null))) {
            String sn = getRandString();
            SharedPrefUtil.putString(context, SharedPreKey.PUSH_SN, sn);
            return sn;
        } else {
            return SharedPrefUtil.getString(context, SharedPreKey.PUSH_SN, null);
        }
    }

    /**
     * 获取udesk接口token
     *
     * @param context
     * @return
     */
    public static String getUdeskToken(Context context) {
        // Follows the same pattern as getPushSn, keyed by UDESK_TOKEN, but the first value is a
        // plain random UUID instead of a hash.
        if (SharedPrefUtil.getString(context, SharedPreKey.UDESK_TOKEN, null) == null
                || "".equals(SharedPrefUtil.getString(context, SharedPreKey.UDESK_TOKEN, null))) {
            String sn = getUUID();
            SharedPrefUtil.putString(context, SharedPreKey.UDESK_TOKEN, sn);
            return sn;
        } else {
            return SharedPrefUtil.getString(context, SharedPreKey.UDESK_TOKEN, null);
        }
    }

    /**
     * 用uuid和当前时间的时间戳生成MD5字符串
     *
     * @return
     */
    public static String getRandString() {
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        StringBuilder stringBuilder = new StringBuilder();
        // Builds "<uuid>_<millis>" from a random UUID and the current epoch milliseconds, then
        // returns whatever EncryptUtils.encryptMD5ToString makes of it.
        stringBuilder.append(getUUID());
        stringBuilder.append("_");
        stringBuilder.append(timeInMillis);

        String string_encrypt = EncryptUtils.encryptMD5ToString(stringBuilder.toString());

        return string_encrypt;
    }

    /**
     * 生成随机UUID
     *
     * @return
     */
    public static String getUUID() {
        // UUID.randomUUID gives a random type-4 UUID, written as 36 characters: 32 hex digits in
        // groups of 8-4-4-4-12 joined by hyphens.
        return UUID.randomUUID().toString();
    }


    /**
     * 系统版本
     *
     * @return 版本号
     */
    public static String getSystemVersion() {

        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     *
     * @return 型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 设备品牌
     *
     * @return 品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 设备制造商
     *
     * @return 制造商
     */
    public static String getDeviceType() {
        return Build.MANUFACTURER;
    }

    /**
     * 调用浏览器打开给定的链接
     *
     * @param context
     * @param link    链接
     */
    public static void openBrowser(Context context, String link) {
        // A null or empty link is ignored without any toast.
        if (TextUtils.isEmpty(link)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));

        // The chooser appears only if some activity can open the link; otherwise a short toast
        // with the no_browser_to_do_something string is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(com.sunbeatsolar.business.R.string.pick_browser_to_do_something)));
        } else {
            ToastUtil.showShort(context, context.getResources().getString(com.sunbeatsolar.business.R.string.no_browser_to_do_something));
        }

    }


    /**
     * 检查通知权限是否打开
     *
     * @return 通知打开状态
     */
    public static boolean isNotificationEnabled(Context context) {

        Context applicationContext = context;

        // A null context falls back to MyApplication.getAppContext().
        if (applicationContext == null) {
            applicationContext = MyApplication.getAppContext();
        }
        boolean enabled = false;
        try {
            // 获取通知是否允许
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(applicationContext);
            enabled = notificationManagerCompat.areNotificationsEnabled();

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the check is printed and counted as notifications being disabled.
            enabled = false;
        }
        return enabled;
    }

    /**
     * 跳转设置页的应用通知界面
     *
     * @param context 上下文
     */
    public static void gotoSetNotification(Context context) {

        Context applicationContext = context;
        if (applicationContext == null) {
            applicationContext = MyApplication.getAppContext();
        }

        Intent intent = new Intent();
        // API 26 and later open the app notification settings with the package under the
        // android.provider.extra.APP_PACKAGE key. API 21 to 25 use the same action with
        // app_package and app_uid extras, and earlier versions open the app's details page through
        // a package URI.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", applicationContext.getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", applicationContext.getPackageName());
            intent.putExtra("app_uid", applicationContext.getApplicationInfo().uid);
        } else {
            // other
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", applicationContext.getPackageName(), null));
        }
        // NEW_TASK is set because the context starting the screen may be the application context
        // rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no settings screen resolves the intent, nothing is started.
        if (intent.resolveActivity(applicationContext.getPackageManager()) != null) {
            applicationContext.startActivity(intent);
        }
    }

    public static String getPlatformNameByLan(Context context) {
        // The same fixed name is returned whatever the context's language.
        return "Northwind Portal";
    }

}
