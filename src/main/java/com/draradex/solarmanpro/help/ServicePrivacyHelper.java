/*
 * Builds the styled text and link actions for the service-agreement and privacy-policy prompt, and
 * decides whether that prompt should be shown. checkIsNeedShowServiceByLocal reads a stored flag,
 * and formatDialogMessage and formatDialogContent produce the dialog's heading and body. The two
 * clickable segments in the body route to showStatement and showPrivacy. Both of those open
 * WebViewActivity with a Bundle carrying a language-dependent url and a title, so the agreement
 * and the policy share one viewer. Every public method handles a null Activity or Context without
 * failing.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.MyTextClickSpan;
import com.sunbeatsolar.business.R;

/**
 * ************************************************
 * 服务协议和个人隐私的帮助类
 * ************************************************
 */
public class ServicePrivacyHelper {
    /**
     * Falls back to the application context when none is given, so the preference can still be
     * read. The stored flag defaults to true, so on a fresh install with nothing saved the prompt
     * is reported as needed.
     */
    public static boolean checkIsNeedShowServiceByLocal(Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        return (checkIsNeedCheckPrivacy() && SharedPrefUtil.getBoolean(context, SharedPreKey.SERVICE_PRIVACY_ID_SHOWN, true));
    }

    /**
     * Fills the app name into the heading template with String.format and styles the result as one
     * 14-size, title-colored segment. A null activity yields an empty builder rather than null, so
     * callers can put it on a view without a check.
     */
    public static SpannableStringBuilder formatDialogMessage(final Activity activity) {
        if (activity == null) {
            return new SpannableStringBuilder("");
        }
        return new SpanUtils(activity)
                .append(String.format(activity.getResources().getString(R.string.service_privacy_agreement_text2), activity.getResources().getString(com.hiflying.R.string.app_name)))
                .setForegroundColor(ContextCompat.getColor(activity, R.color.text_title_color))
                .setFontSize(14, true)
                .create();
    }

    public static SpannableStringBuilder formatDialogContent(final Activity activity) {
        if (activity == null) {
            return new SpannableStringBuilder("");
        }
        // Chains five text segments in this order: plain text, a clickable link to the service
        // statement, plain text, a clickable link to the privacy policy, and closing plain text.
        // Each append starts a segment, and the setter calls after it style that segment. The
        // theme color marks the two links, and white 13-size spaces pad the first three joins.
        // Every segment repeats its own size and line height, so changing the look means editing
        // each one.
        return new SpanUtils(activity)
                .append(activity.getResources().getString(R.string.service_privacy_agreement_text3))
                .setForegroundColor(ContextCompat.getColor(activity, R.color.text_content_color))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(activity, 20))
                .appendSpace(13, ContextCompat.getColor(activity, com.draradex.rxwidget.R.color.white))
                .append(activity.getResources().getString(R.string.service_privacy_agreement_text4))
                .setForegroundColor(ContextCompat.getColor(activity, R.color.text_theme_color))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(activity, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(activity, R.color.text_theme_color), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the activity captured when the text was built, not the
                        // clicked view's context.
                        showStatement(activity);
                    }
                }))
                .appendSpace(13, ContextCompat.getColor(activity, com.draradex.rxwidget.R.color.white))
                .append(activity.getResources().getString(R.string.service_privacy_agreement_text5))
                .setForegroundColor(ContextCompat.getColor(activity, R.color.text_content_color))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(activity, 20))
                .appendSpace(13, ContextCompat.getColor(activity, com.draradex.rxwidget.R.color.white))
                .append(activity.getResources().getString(R.string.service_privacy_agreement_text6))
                .setForegroundColor(ContextCompat.getColor(activity, R.color.text_theme_color))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(activity, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(activity, R.color.text_theme_color), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacy(activity);
                    }
                }))
                .append(activity.getResources().getString(R.string.service_privacy_agreement_text7))
                .setForegroundColor(ContextCompat.getColor(activity, R.color.text_content_color))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(activity, 20))
                .create();
    }


    public static void showStatement(Activity activity) {
        if (activity == null) {
            return;
        }
        // Supplies the about_activity_text3 string as the page title when the caller gives none.
        showStatement(activity, activity.getResources().getString(R.string.about_activity_text3));
    }

    public static void showStatement(Activity activity, String title) {
        if (activity == null) {
            return;
        }
        // A null title becomes empty so the Bundle always carries a non-null title string.
        if (title == null) {
            title = "";
        }
        Bundle bundle = new Bundle();
        // AppUtil picks the url from the activity's language. The key names url and title must
        // match what WebViewActivity reads from its extras.
        bundle.putString("url", AppUtil.getRegisterStatementUrlByLan(activity));
        bundle.putString("title", title);
        AppUtil.startActivity_(activity, WebViewActivity.class, bundle);
    }

    public static void showPrivacy(Activity activity) {
        if (activity == null) {
            return;
        }
        showPrivacy(activity, activity.getResources().getString(R.string.about_activity_text4));
    }

    public static void showPrivacy(Activity activity, String title) {
        if (activity == null) {
            return;
        }
        if (title == null) {
            title = "";
        }
        Bundle bundle = new Bundle();
        // Same flow as showStatement, differing only in the privacy url and, through the
        // one-argument overload, the default title.
        bundle.putString("url", AppUtil.getRegisterPrivacyUrlByLan(activity));
        bundle.putString("title", title);
        AppUtil.startActivity_(activity, WebViewActivity.class, bundle);
    }

    /**
     * Returns true unconditionally, so checkIsNeedShowServiceByLocal depends on the stored
     * preference alone.
     */
    public static boolean checkIsNeedCheckPrivacy() {
        return true;
    }
}
