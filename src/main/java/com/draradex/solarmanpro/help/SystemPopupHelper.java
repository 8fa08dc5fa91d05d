/*
 * Runs a chain of startup popups against the activity last passed in: first a service and privacy
 * agreement dialog, then a server announcement, then a hand-off to
 * checkIsNeedShowVersionUpgradeDialog. The chain is asynchronous: each step either shows a dialog
 * whose button click starts the next step, or makes a network request whose callback does. The
 * mPActivity and isShowing fields are shared by every step and callback. isShowing is set once a
 * dialog is shown and cleared by its buttons, and checkIsNeedShowSomeDialogs only starts a chain
 * while it is false. Each network step has two variants, picked by whether the activity is an
 * AbstractActivity, which uses a service instance, or an AbstractAppCompatActivity, which uses
 * static service calls.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.AnnouncementTipsDialog;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.dialog.ServicePrivacyAgreementDialog;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AnnouncementTipsReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AppInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.ReadPrivacyPolicyReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AnnouncementTipsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AppVersionUpgradeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

public class SystemPopupHelper {
    /**
     * Created eagerly when the class loads; getInstance always returns this object, so its two
     * fields are shared by every caller of getInstance.
     */
    private static SystemPopupHelper instance = new SystemPopupHelper();
    /**
     * The activity used for every dialog, resource lookup and request. Each callback reads it when
     * it fires, so a later checkIsNeedShowSomeDialogs call that replaces it redirects pending
     * callbacks and clicks to the new activity.
     */
    private Activity mPActivity;
    /**
     * True from the moment one of the dialogs here is shown until one of its button listeners
     * clears it; it keeps checkIsNeedShowSomeDialogs from starting a second chain over an open
     * dialog.
     */
    private boolean isShowing = false;

    public SystemPopupHelper() {
        super();
    }

    public static SystemPopupHelper getInstance() {
        return instance;
    }

    /**
     * Stores the activity even when a dialog is already open, so later steps of the running chain
     * use this activity; only the start of a new chain is skipped.
     */
    public void checkIsNeedShowSomeDialogs(AbstractActivity activity) {
        mPActivity = activity;
        if (!isShowing) {
            checkIsNeedShowServicePrivacyDialog();
        }
    }

    /**
     * Same as the AbstractActivity overload; the stored type later picks which service variant
     * each request uses.
     */
    public void checkIsNeedShowSomeDialogs(AbstractAppCompatActivity activity) {
        mPActivity = activity;
        if (!isShowing) {
            checkIsNeedShowServicePrivacyDialog();
        }
    }

    /**
     * Decides the first step. A local check from ServicePrivacyHelper shows the agreement straight
     * away; otherwise the server is asked only when ServicePrivacyHelper requires a check and a
     * non-empty access token exists, and every remaining case goes directly to the announcement
     * step.
     */
    public void checkIsNeedShowServicePrivacyDialog() {
        if (ServicePrivacyHelper.checkIsNeedShowServiceByLocal(mPActivity)) {
            showShowServicePrivacyDialog();
        } else {
            if (ServicePrivacyHelper.checkIsNeedCheckPrivacy()) {
                String wholeAccessToken = UserDao.getInStance().getWholeAccessToken();
                if (!TextUtils.isEmpty(wholeAccessToken)) {
                    checkIsNeedShowServiceByNetPre();
                } else {
                    checkIsNeedShowAnnouncementDialog();
                }
            } else {
                checkIsNeedShowAnnouncementDialog();
            }
        }
    }

    /**
     * Returns without continuing the chain when the activity or the token is missing, or when the
     * activity is neither supported type.
     */
    private void checkIsNeedShowServiceByNetPre() {
        if (mPActivity == null) {
            return;
        }

        String wholeAccessToken = UserDao.getInStance().getWholeAccessToken();
        if (TextUtils.isEmpty(wholeAccessToken)) {
            return;
        }

        if (mPActivity instanceof AbstractActivity) {
            checkIsReadPrivacyPolicy();
        } else if (mPActivity instanceof AbstractAppCompatActivity) {
            checkIsReadPrivacyPolicy2();
        }
    }

    private void checkIsReadPrivacyPolicy() {
        if (!(mPActivity instanceof AbstractActivity)) {
            return;
        }

        UserServiceImpl service = new UserServiceImpl((AbstractActivity) mPActivity);
        service.checkIsReadPrivacyPolicy("SUNBEAT", "APP", "SUNBEAT_BUSINESS", false)
                .subscribe(new CommonSubscriber<CommonStringRetBean>((AbstractActivity) mPActivity, false) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so a value
                // such as "1" or "yes" shows the agreement again. A null bean or null common value
                // runs neither branch, and the chain stops here.
                if (retBean != null && retBean.getCommon() != null) {
                    if (Boolean.parseBoolean(retBean.getCommon())) {
                        checkIsNeedShowAnnouncementDialog();
                    } else {
                        showShowServicePrivacyDialog();
                    }
                }
            }

            // A failed check does not block the user: after the base handling the chain goes on to
            // the announcement as if the policy had been read.
            @Override
            protected void onErrorReturn(int code, CommonStringRetBean errorBean) {
                super.onErrorReturn(code, errorBean);
                checkIsNeedShowAnnouncementDialog();
            }
        });
    }

    /**
     * Mirrors checkIsReadPrivacyPolicy for AbstractAppCompatActivity through the static service
     * method; the result handling is identical.
     */
    private void checkIsReadPrivacyPolicy2() {
        if (!(mPActivity instanceof AbstractAppCompatActivity)) {
            return;
        }

        UserServiceImpl.checkIsReadPrivacyPolicy((AbstractAppCompatActivity) mPActivity, "SUNBEAT", "APP", "SUNBEAT_BUSINESS", false)
                .subscribe(new CommonSubscriber<CommonStringRetBean>((AbstractAppCompatActivity) mPActivity, false) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                if (retBean != null && retBean.getCommon() != null) {
                    if (Boolean.parseBoolean(retBean.getCommon())) {
                        checkIsNeedShowAnnouncementDialog();
                    } else {
                        showShowServicePrivacyDialog();
                    }
                }
            }

            @Override
            protected void onErrorReturn(int code, CommonStringRetBean errorBean) {
                super.onErrorReturn(code, errorBean);
                checkIsNeedShowAnnouncementDialog();
            }
        });
    }

    /**
     * Skips a missing or finishing activity, since a dialog cannot be shown on it. The title
     * formats the app name into a string resource.
     */
    private void showShowServicePrivacyDialog() {
        if (mPActivity == null || mPActivity.isFinishing()) {
            return;
        }

        new ServicePrivacyAgreementDialog.Builder(mPActivity).setCancelByBackKey(false)
                .setTitle(String.format(mPActivity.getResources().getString(R.string.service_privacy_agreement_text1), mPActivity.getResources().getString(com.hiflying.R.string.app_name)))
                .setMessage(ServicePrivacyHelper.formatDialogMessage(mPActivity))
                .setContent(ServicePrivacyHelper.formatDialogContent(mPActivity))
                .setPositiveButton(mPActivity.getResources().getString(R.string.service_privacy_agreement_text8), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        // Accepting stores false under SERVICE_PRIVACY_ID_SHOWN and true under
                        // IS_NEED_CHANGE_READ_STATUS. The second flag is cleared only by a
                        // successful report in readPrivacyPolicy or readPrivacyPolicy2, so it
                        // stays true when there is no token or the report fails.
                        SharedPrefUtil.putBoolean(MyApplication.getAppContext(), SharedPreKey.SERVICE_PRIVACY_ID_SHOWN, false);
                        SharedPrefUtil.putBoolean(MyApplication.getAppContext(), SharedPreKey.IS_NEED_CHANGE_READ_STATUS, true);

                        // This click is the only place the agreement dialog clears the flag.
                        // dismiss can throw IllegalArgumentException when the dialog's window is
                        // no longer attached; it is caught so the chain still continues.
                        isShowing = false;
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ex) {
                            ExceptionUtil.handleException(ex);
                        }
                        // The report and the announcement step both start now; the announcement
                        // does not wait for the report to finish.
                        readPrivacyPolicyPre();
                        checkIsNeedShowAnnouncementDialog();
                    }
                }).setNegativeButton(mPActivity.getResources().getString(R.string.service_privacy_agreement_text9), new DialogInterface.OnClickListener() {
            // Declining only shows a toast; this listener neither clears isShowing nor moves the
            // chain on.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtil.showShort(MyApplication.getAppContext(), mPActivity.getResources().getString(R.string.service_privacy_agreement_text10));
            }
        }).create().show();
        // Set after show(), so it is true while the agreement waits for a button.
        isShowing = true;
    }

    /**
     * Reports the acceptance only for a signed-in user; with no activity or an empty token nothing
     * is sent, and IS_NEED_CHANGE_READ_STATUS stays true.
     */
    private void readPrivacyPolicyPre() {
        if (mPActivity == null) {
            return;
        }

        String wholeAccessToken = UserDao.getInStance().getWholeAccessToken();
        if (TextUtils.isEmpty(wholeAccessToken)) {
            return;
        }

        if (mPActivity instanceof AbstractActivity) {
            readPrivacyPolicy();
        } else if (mPActivity instanceof AbstractAppCompatActivity) {
            readPrivacyPolicy2();
        }
    }

    private void readPrivacyPolicy() {
        if (!(mPActivity instanceof AbstractActivity)) {
            return;
        }

        UserServiceImpl service = new UserServiceImpl((AbstractActivity) mPActivity);
        // Uses the same three fixed values as the read-status check.
        ReadPrivacyPolicyReqBean reqBean = new ReadPrivacyPolicyReqBean("SUNBEAT", "APP", "SUNBEAT_BUSINESS");
        service.readPrivacyPolicy(reqBean, false)
                .subscribe(new CommonSubscriber<BaseRetBean>((AbstractActivity) mPActivity, false) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // Only success clears the pending flag; errors fall to CommonSubscriber's
                        // default handling and leave it true.
                        SharedPrefUtil.putBoolean(MyApplication.getAppContext(), SharedPreKey.IS_NEED_CHANGE_READ_STATUS, false);
                    }
                });
    }

    /**
     * Mirrors readPrivacyPolicy through the static service method for AbstractAppCompatActivity.
     */
    private void readPrivacyPolicy2() {
        if (!(mPActivity instanceof AbstractAppCompatActivity)) {
            return;
        }

        ReadPrivacyPolicyReqBean reqBean = new ReadPrivacyPolicyReqBean("SUNBEAT", "APP", "SUNBEAT_BUSINESS");
        UserServiceImpl.readPrivacyPolicy((AbstractAppCompatActivity) mPActivity, reqBean, false)
                .subscribe(new CommonSubscriber<BaseRetBean>((AbstractAppCompatActivity) mPActivity, false) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        SharedPrefUtil.putBoolean(MyApplication.getAppContext(), SharedPreKey.IS_NEED_CHANGE_READ_STATUS, false);
                    }
                });
    }

    public void checkIsNeedShowAnnouncementDialog() {
        if (mPActivity == null) {
            return;
        }
        // The zone comes from the stored BUSINESS_TIMEZONE id when StringUtil accepts it, else the
        // device default. For example, a stored "Europe/Berlin" is used as is, while an empty
        // string falls back to the default zone.
        String businessTimezoneId = SharedPrefUtil.getString(MyApplication.getAppContext(), SharedPreKey.BUSINESS_TIMEZONE, "");
        TimeZone timeZone = StringUtil.isStringValueValid(businessTimezoneId) ? TimeZone.getTimeZone(businessTimezoneId) : TimeZone.getDefault();
        // TimeZone.getTimeZone returns GMT rather than null for an unknown id, so an unrecognised
        // stored id yields GMT, not the default zone; this check is only a guard.
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        getAnnouncementTips(AppUtil.getVersion(mPActivity), AppUtil.getLan(mPActivity), timeZone);
    }

    /**
     * Fills any empty version or language from AppUtil and a null zone with the default, then
     * picks the service variant by activity type; an activity of neither type ends the chain.
     */
    private void getAnnouncementTips(String version, String lan, TimeZone timeZone) {
        if (mPActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(version)) {
            version = AppUtil.getVersion(mPActivity);
        }
        if (TextUtils.isEmpty(lan)) {
            lan = AppUtil.getLan(mPActivity);
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        if (mPActivity instanceof AbstractActivity) {
            doGetAnnouncementTips(version, lan, timeZone);
        } else if (mPActivity instanceof AbstractAppCompatActivity) {
            doGetAnnouncementTips2(version, lan, timeZone);
        }
    }

    private void doGetAnnouncementTips(String version, String lan, TimeZone timeZone) {
        if (!(mPActivity instanceof AbstractActivity)) {
            return;
        }

        OperationServiceImpl service = new OperationServiceImpl((AbstractActivity) mPActivity);
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        // The request is built from the language and the value
        // DateTimeUtil.getUTCMillisCurrentDate gives for the chosen zone.
        service.getAnnouncementTips(new AnnouncementTipsReqBean(lan, DateTimeUtil.getUTCMillisCurrentDate(timeZone)), false)
                .subscribe(new CommonSubscriber<AnnouncementTipsRetBean>((AbstractActivity) mPActivity, false) {
                    @Override
                    protected void onRightReturn(AnnouncementTipsRetBean retBean) {
                        // Any successful reply, even one with no announcement, goes through
                        // showAnnouncementTipsDialogPre, which moves on to the version step when
                        // nothing is shown.
                        showAnnouncementTipsDialogPre(retBean);
                    }

                    // A failed request skips the announcement and continues to the version step,
                    // so errors do not stop the chain.
                    @Override
                    protected void onErrorReturn(int code, AnnouncementTipsRetBean errorBean) {
                        super.onErrorReturn(code, errorBean);
                        checkIsNeedShowVersionUpgradeDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Mirrors doGetAnnouncementTips through the static OperationServiceImpl call for
     * AbstractAppCompatActivity; both outcomes lead to the same next steps.
     */
    private void doGetAnnouncementTips2(String version, String lan, TimeZone timeZone) {
        if (!(mPActivity instanceof AbstractAppCompatActivity)) {
            return;
        }

        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        AnnouncementTipsReqBean reqBean = new AnnouncementTipsReqBean(lan, DateTimeUtil.getUTCMillisCurrentDate(timeZone));
        OperationServiceImpl.getAnnouncementTips((AbstractAppCompatActivity) mPActivity, reqBean, false)
                .subscribe(new CommonSubscriber<AnnouncementTipsRetBean>((AbstractAppCompatActivity) mPActivity, false) {
                    @Override
                    protected void onRightReturn(AnnouncementTipsRetBean retBean) {
                        showAnnouncementTipsDialogPre(retBean);
                    }

                    @Override
                    protected void onErrorReturn(int code, AnnouncementTipsRetBean errorBean) {
                        super.onErrorReturn(code, errorBean);
                        checkIsNeedShowVersionUpgradeDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * An announcement is shown only when it has a non-empty id and AnnouncementHelper allows that
     * id for the current language; every other case moves straight to the version step.
     */
    private void showAnnouncementTipsDialogPre(final AnnouncementTipsRetBean announcementTipsRetBean) {
        if (mPActivity == null || announcementTipsRetBean == null || TextUtils.isEmpty(announcementTipsRetBean.getAnnouncementId())) {
            checkIsNeedShowVersionUpgradeDialog();
        } else {
            if (AnnouncementHelper.checkIsShowAnnouncementTips(mPActivity, announcementTipsRetBean.getAnnouncementId(), AppUtil.getLan(mPActivity))) {
                showAnnouncementTipsDialog(announcementTipsRetBean);
            } else {
                checkIsNeedShowVersionUpgradeDialog();
            }
        }
    }

    private void showAnnouncementTipsDialog(final AnnouncementTipsRetBean announcementTipsRetBean) {
        if (mPActivity == null || announcementTipsRetBean == null || TextUtils.isEmpty(announcementTipsRetBean.getAnnouncementId())) {
            return;
        }

        // Null title, content and button text go through StringUtil.formatStr with an empty
        // default.
        new AnnouncementTipsDialog.Builder(mPActivity).setCancelByBackKey(false)
                .setTitle(StringUtil.formatStr(announcementTipsRetBean.getTitle(), ""))
                .setMessage(StringUtil.formatStr(announcementTipsRetBean.getContent(), ""))
                .setPositiveButton(StringUtil.formatStr(announcementTipsRetBean.getButtonName(), ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The click clears isShowing, dismisses while catching the
                        // IllegalArgumentException dismiss can throw on a detached window, moves
                        // the chain on, and only then opens the link, so the version step starts
                        // before the web page.
                        isShowing = false;
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ex) {
                            ExceptionUtil.handleException(ex);
                        }
                        checkIsNeedShowVersionUpgradeDialog();
                        // A link is optional; without one the button only closes the dialog.
                        if (!TextUtils.isEmpty(announcementTipsRetBean.getButtonLink())) {
                            toAnnouncement(announcementTipsRetBean.getTitle(), announcementTipsRetBean.getButtonLink());
                        }
                    }
                })
                .setCloseButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button clears isShowing and moves to the version step.
                        isShowing = false;
                        checkIsNeedShowVersionUpgradeDialog();
                    }
                })
                .create().show();
        // Records the id with the current language, the same pair passed to
        // AnnouncementHelper.checkIsShowAnnouncementTips, as soon as the dialog is shown and
        // before any click.
        AnnouncementHelper.insertId2ShownAnnouncementTipsIds(mPActivity, announcementTipsRetBean.getAnnouncementId(), AppUtil.getLan(mPActivity));
        isShowing = true;
    }

    /**
     * Opens WebViewActivity with the link under "url" and the title under "title", the title
     * passed through StringUtil.formatStr with an empty default.
     */
    private void toAnnouncement(String title, String buttonLink) {
        if (mPActivity == null) {
            return;
        }
        if (!TextUtils.isEmpty(buttonLink)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", buttonLink);
            bundle.putString("title", StringUtil.formatStr(title, ""));
            AppUtil.startActivity_(mPActivity, WebViewActivity.class, bundle);
        }
    }

    public void checkIsNeedShowVersionUpgradeDialog() {
        if (mPActivity == null) {
            return;
        }
    }

    /**
     * Requests upgrade information with a service instance for an AbstractActivity and passes a
     * successful reply to showVersionUpgradeDialogPre; a null request or another activity type
     * sends nothing.
     */
    private void getVersionUpgrade(AppInfoReqBean reqBean) {
        if (!(mPActivity instanceof AbstractActivity)) {
            return;
        }
        if (reqBean == null) {
            return;
        }

        OperationServiceImpl service = new OperationServiceImpl((AbstractActivity) mPActivity);
        service.checkAppVersionUpgrade(reqBean, false)
                .subscribe(new CommonSubscriber<AppVersionUpgradeRetBean>((AbstractActivity) mPActivity, false) {
                    @Override
                    protected void onRightReturn(AppVersionUpgradeRetBean retBean) {
                        showVersionUpgradeDialogPre(retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Same as getVersionUpgrade through the static call for AbstractAppCompatActivity.
     */
    private void getVersionUpgrade2(AppInfoReqBean reqBean) {
        if (!(mPActivity instanceof AbstractAppCompatActivity)) {
            return;
        }
        if (reqBean == null) {
            return;
        }

        OperationServiceImpl.checkAppVersionUpgrade((AbstractAppCompatActivity) mPActivity, reqBean, false)
                .subscribe(new CommonSubscriber<AppVersionUpgradeRetBean>((AbstractAppCompatActivity) mPActivity, false) {
                    @Override
                    protected void onRightReturn(AppVersionUpgradeRetBean retBean) {
                        showVersionUpgradeDialogPre(retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Upgrade type "FORCE_UPGRADE" always shows the mandatory dialog; any other type shows the
     * optional one only when VersionUpgradeHelper allows the id for today's date formatted as
     * yyyy/MM/dd.
     */
    private void showVersionUpgradeDialogPre(AppVersionUpgradeRetBean upgradeRetBean) {
        if (upgradeRetBean == null || TextUtils.isEmpty(upgradeRetBean.getId())) {

        } else {
            if ("FORCE_UPGRADE".equals(upgradeRetBean.getUpgradeType())) {
                showMandatoryDialog(upgradeRetBean);
            } else {
                boolean b = VersionUpgradeHelper.checkIsShowUpgradeTips(mPActivity, upgradeRetBean.getId(), DateTimeUtil.getCurrentDateStr("yyyy/MM/dd"));
                if (b) {
                    showNonMandatoryDialog(upgradeRetBean);
                }
            }
        }
    }

    private void showNonMandatoryDialog(final AppVersionUpgradeRetBean upgradeRetBean) {
        if (mPActivity == null || mPActivity.isFinishing()) {
            return;
        }

        if (upgradeRetBean == null || TextUtils.isEmpty(upgradeRetBean.getId())) {
            return;
        }

        // Picks the first non-null notice whose language equals the app language: for language
        // "en" and notices for "de" then "en", the "en" content wins. With no match, or an empty
        // match, the default message resource is shown.
        String lan = AppUtil.getLan(mPActivity);
        String content = "";
        if (upgradeRetBean.getAppNoticeContentList() != null && !upgradeRetBean.getAppNoticeContentList().isEmpty()) {
            for (AppVersionUpgradeRetBean.AppNoticeContentListBean item : upgradeRetBean.getAppNoticeContentList()) {
                if (item != null && lan.equals(item.getLanguage())) {
                    content = item.getContent();
                    break;
                }
            }
        }
        new CustomAlertDialog.Builder(mPActivity).setCancelByBackKey(false).setCancelOnTouchOutSide(false)
                .setTitle(mPActivity.getResources().getString(R.string.version_upgrade_dialog_title1))
                .setMessage(TextUtils.isEmpty(content) ? mPActivity.getResources().getString(R.string.version_upgrade_dialog_message) : content)
                .setPositiveButton(mPActivity.getResources().getString(R.string.version_upgrade_dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        // Opens the download link in a browser only when one is given; the flag is
                        // cleared either way.
                        if (!TextUtils.isEmpty(upgradeRetBean.getDownloadLink())) {
                            AppUtil.openBrowser(mPActivity, upgradeRetBean.getDownloadLink());
                        }
                        isShowing = false;
                    }
                }).setNegativeButton(mPActivity.getResources().getString(R.string.version_upgrade_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isShowing = false;
            }
        }).create().show();

        // Records the id with today's date, the same pair the check in showVersionUpgradeDialogPre
        // uses, right after the dialog is shown.
        VersionUpgradeHelper.insertId2ShownUpgradeTipsIds(mPActivity, upgradeRetBean.getId(), DateTimeUtil.getCurrentDateStr("yyyy/MM/dd"));
        isShowing = true;
    }

    /**
     * Unlike the optional dialog, this one has only a positive button and is built with
     * setCanCancelByClickButton(false). Its id is not recorded, so the date check is never applied
     * to forced upgrades.
     */
    private void showMandatoryDialog(final AppVersionUpgradeRetBean upgradeRetBean) {
        if (mPActivity == null || mPActivity.isFinishing()) {
            return;
        }

        if (upgradeRetBean == null || TextUtils.isEmpty(upgradeRetBean.getId())) {
            return;
        }

        // Chooses the message text the same way as showNonMandatoryDialog.
        String lan = AppUtil.getLan(mPActivity);
        String content = "";
        if (upgradeRetBean.getAppNoticeContentList() != null && !upgradeRetBean.getAppNoticeContentList().isEmpty()) {
            for (AppVersionUpgradeRetBean.AppNoticeContentListBean item : upgradeRetBean.getAppNoticeContentList()) {
                if (item != null && lan.equals(item.getLanguage())) {
                    content = item.getContent();
                    break;
                }
            }
        }
        new CustomAlertDialog.Builder(mPActivity).setCancelByBackKey(false).setCancelOnTouchOutSide(false).setCanCancelByClickButton(false)
                .setTitle(mPActivity.getResources().getString(R.string.version_upgrade_dialog_title2))
                .setMessage(TextUtils.isEmpty(content) ? mPActivity.getResources().getString(R.string.version_upgrade_dialog_message) : content)
                .setPositiveButton(mPActivity.getResources().getString(R.string.version_upgrade_dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(upgradeRetBean.getDownloadLink())) {
                            AppUtil.openBrowser(mPActivity, upgradeRetBean.getDownloadLink());
                        }
                        // Clears isShowing after the download link is opened; this listener does
                        // not dismiss the dialog.
                        isShowing = false;
                    }
                }).create().show();
        isShowing = true;
    }
}
