/*
 * Fetches the current announcement from the operation service and shows it in a dialog, at most
 * once per announcement id and language, recording shown ones in shared preferences. Control runs
 * from getAnnouncementTips, which fills in missing version, language and zone, through the network
 * request to the optional listener. From there it goes to the show check, the dialog, and the
 * recording of the id. The static helpers read and write one comma-joined preference string whose
 * entries have the form id + "_" + language, so checking and recording must format ids the same
 * way.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.AnnouncementTipsDialog;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AnnouncementTipsReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AnnouncementTipsRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.TimeZone;

public class AnnouncementHelper {

    /**
     * Created in both constructors with the host activity, and recreated in doGetAnnouncementTips
     * if it is ever null.
     */
    private OperationServiceImpl operationService;
    private AbstractActivity mPActivity;
    /**
     * Null with the one-argument constructor, in which case responses are only shown, not
     * reported.
     */
    private AnnouncementTipsReceiveListener mListener;

    public AnnouncementHelper(AbstractActivity pActivity) {
        mPActivity = pActivity;
        operationService = new OperationServiceImpl(mPActivity);
    }

    public AnnouncementHelper(AbstractActivity pActivity, AnnouncementTipsReceiveListener listener) {
        mPActivity = pActivity;
        mListener = listener;
        operationService = new OperationServiceImpl(mPActivity);
    }

    /**
     * Does nothing without a host activity. An empty version or language is replaced by the app's
     * own values from AppUtil, and a null zone by the device default.
     */
    public void getAnnouncementTips(String version, String lan, TimeZone timeZone) {
        if (mPActivity == null) {
            return;
        }

        doGetAnnouncementTips(TextUtils.isEmpty(version) ? AppUtil.getVersion(mPActivity) : version,
                TextUtils.isEmpty(lan) ? AppUtil.getLan(mPActivity) : lan,
                timeZone == null ? TimeZone.getDefault() : timeZone);
    }

    private void doGetAnnouncementTips(String version, String lan, TimeZone timeZone) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        // The request carries the language and the current time in UTC milliseconds for the given
        // zone.
        AnnouncementTipsReqBean reqBean = new AnnouncementTipsReqBean(lan, DateTimeUtil.getUTCMillisCurrentDate(timeZone));
        operationService.getAnnouncementTips(reqBean, true)
                .subscribe(new CommonSubscriber<AnnouncementTipsRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(AnnouncementTipsRetBean data) {

                        // The listener hears every successful response before and regardless of
                        // the show check, so it also receives announcements already seen.
                        if (mListener != null) {
                            mListener.onReceive(data);
                        }

                        // 处理公告内容
                        showAnnouncementTipsDialogPre(data);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * The seen-check uses the app language from AppUtil, not the lan argument given to
     * getAnnouncementTips, so stored keys always follow the app language.
     */
    private void showAnnouncementTipsDialogPre(AnnouncementTipsRetBean data) {
        if (mPActivity != null
                && data != null
                && !TextUtils.isEmpty(data.getAnnouncementId())
                && checkIsShowAnnouncementTips(mPActivity, data.getAnnouncementId(), AppUtil.getLan(mPActivity))) {
            showAnnouncementTipsDialog(data);
        }
    }

    private void showAnnouncementTipsDialog(final AnnouncementTipsRetBean announcementTipsRetBean) {
        if (mPActivity != null && announcementTipsRetBean != null && !TextUtils.isEmpty(announcementTipsRetBean.getAnnouncementId())) {

            // Null title, content or button text become empty strings through
            // StringUtil.formatStr, and the back key is set not to cancel the dialog.
            new AnnouncementTipsDialog.Builder(mPActivity)
                    .setCancelByBackKey(false)
                    .setTitle(StringUtil.formatStr(announcementTipsRetBean.getTitle(), ""))
                    .setMessage(StringUtil.formatStr(announcementTipsRetBean.getContent(), ""))
                    .setPositiveButton(StringUtil.formatStr(announcementTipsRetBean.getButtonName(), ""),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Without a link the button only dismisses the dialog; with
                                    // one it opens the web page first.
                                    if (!TextUtils.isEmpty(announcementTipsRetBean.getButtonLink())) {
                                        toAnnouncement(announcementTipsRetBean.getTitle(), announcementTipsRetBean.getButtonLink());
                                    }

                                    // dismiss() can throw IllegalArgumentException once the
                                    // dialog's window is no longer attached, for example after the
                                    // activity has gone; the exception is handled instead of
                                    // crashing the click.
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        ExceptionUtil.handleException(e);
                                    }
                                }
                            })
                    .setCloseButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .create().show();

            // The id is recorded as soon as the dialog is shown, not when a button is tapped, so
            // closing the dialog any way still keeps it from appearing again.
            insertId2ShownAnnouncementTipsIds(mPActivity, announcementTipsRetBean.getAnnouncementId(), AppUtil.getLan(mPActivity));
        }
    }

    /**
     * Opens WebViewActivity with the link under "url" and the title under "title"; a null title
     * becomes empty.
     */
    private void toAnnouncement(String title, String buttonLink) {
        if (mPActivity != null && !TextUtils.isEmpty(buttonLink)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", buttonLink);
            bundle.putString("title", StringUtil.formatStr(title, ""));
            AppUtil.startActivity_(mPActivity, WebViewActivity.class, bundle);
        }
    }

    /**
     * Returns false for an empty id. Otherwise it returns true unless the formatted id, for
     * example "42_en" for id "42" and language "en", exactly matches one stored entry.
     */
    public static boolean checkIsShowAnnouncementTips(Context cxt, String id, String language) {
        if (!TextUtils.isEmpty(id)) {

            if (cxt == null) {
                cxt = MyApplication.getAppContext();
            }

            if (TextUtils.isEmpty(language)) {
                language = AppUtil.getLan(cxt);
            }

            String shownIds = getShownAnnouncementTipsIds(cxt);
            String newId = formatAnnouncementTipsId(cxt, id, language);

            if (!TextUtils.isEmpty(shownIds)) {
                // The stored string starts with a comma, so split yields a leading empty entry,
                // which never matches because newId is non-empty here.
                String[] array = shownIds.split(",");
                for (String eachId : array) {
                    if (newId.equals(eachId)) {
                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    public static String getShownAnnouncementTipsIds(Context cxt) {
        if (cxt == null) {
            cxt = MyApplication.getAppContext();
        }

        return SharedPrefUtil.getString(cxt, SharedPreKey.ANNOUNCEMENT_IS_SHOWN, "");
    }

    public static void insertId2ShownAnnouncementTipsIds(Context cxt, String id, String language) {
        if (!TextUtils.isEmpty(id)) {

            if (cxt == null) {
                cxt = MyApplication.getAppContext();
            }

            if (TextUtils.isEmpty(language)) {
                language = AppUtil.getLan(cxt);
            }

            String shownIds = getShownAnnouncementTipsIds(cxt);
            String newId = formatAnnouncementTipsId(cxt, id, language);

            // Appends without checking for duplicates. Starting from "", recording 42 and then 43
            // in English stores ",42_en" and then ",42_en,43_en".
            String result = (shownIds != null ? shownIds : "") + "," + newId;
            SharedPrefUtil.putString(cxt, SharedPreKey.ANNOUNCEMENT_IS_SHOWN, result);
        }
    }

    /**
     * Returns "" for an empty id. The language suffix makes the same announcement id count as
     * unseen again after the app language changes.
     */
    public static String formatAnnouncementTipsId(Context cxt, String id, String language) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }

        if (TextUtils.isEmpty(language)) {
            language = AppUtil.getLan(cxt);
        }

        return id + "_" + language;
    }

    public interface AnnouncementTipsReceiveListener {
        void onReceive(AnnouncementTipsRetBean announcementTipsRetBean);
    }
}
