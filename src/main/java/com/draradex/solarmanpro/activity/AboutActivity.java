/*
 * Shows the About screen: a title built from the app name, the app version, and rows that open the
 * statement and privacy text through ServicePrivacyHelper. Views are bound by ButterKnife after
 * setContentView, and row clicks reach the @OnClick methods. A version check asks
 * OperationServiceImpl for upgrade data, then opens a forced or an optional upgrade dialog
 * depending on upgradeType, or shows a toast when no upgrade comes back. The isNeedUpgrade field
 * carries that outcome from onRightReturn to onFinish. Both dialogs pick the notice text that
 * matches the current language and open the download link in a browser.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.ServicePrivacyHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AppInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AppVersionUpgradeRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AboutActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    /**
     * Bound through the rxwidget module's id, not this module's R.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvVersion)
    SubTextView tvVersion;
    @BindView(R.id.lyVersion)
    LinearLayout lyVersion;
    @BindView(R.id.lyStatement)
    LinearLayout lyStatement;
    @BindView(R.id.lyPrivacy)
    LinearLayout lyPrivacy;

    private OperationServiceImpl operationService;
    /**
     * Reset to false at the start of each check and set true only when a returned bean has a
     * non-empty id; onFinish reads it to decide whether to show the toast.
     */
    private boolean isNeedUpgrade = false;

    /**
     * Launches this screen through AppUtil with an empty extras Bundle.
     */
    public static void startFrom(Activity act) {
        AppUtil.startActivity_(act, AboutActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.about_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
        // about_activity_text1 is used as a format string, with the app name from the com.hiflying
        // module as its argument.
        tvTitle.setText(String.format(getResources().getString(R.string.about_activity_text1),
                getResources().getString(com.hiflying.R.string.app_name)));
        tvVersion.setText(StringUtil.formatStr(AppUtil.getVersionV(mAppContext)));
        // The version row is hidden, so onCheckVersion can be reached by tapping only while the
        // row is visible, and nothing in this class makes it visible.
        lyVersion.setVisibility(View.GONE);
        lyPrivacy.setVisibility(View.VISIBLE);
        lyStatement.setVisibility(View.VISIBLE);
        operationService = new OperationServiceImpl(mPActivity);
    }

    @OnClick({R.id.lyVersion})
    void onCheckVersion() {
        toCheckVersion();
    }

    @OnClick({R.id.lyStatement})
    void showStatement() {
        ServicePrivacyHelper.showStatement(mPActivity,getResources().getString(R.string.about_activity_text3));
    }

    @OnClick({R.id.lyPrivacy})
    void showPrivacy() {
        ServicePrivacyHelper.showPrivacy(mPActivity,getResources().getString(R.string.about_activity_text4));
    }

    private void toCheckVersion() {
        // Recreated here if missing, so the check does not depend on initView having run.
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        isNeedUpgrade = false;
        AppInfoReqBean reqBean = new AppInfoReqBean(1, AppUtil.getPlatformNameByLan(mPActivity));
        operationService.checkAppVersionUpgrade(reqBean, true)
                .subscribe(new CommonSubscriber<AppVersionUpgradeRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(final AppVersionUpgradeRetBean retBean) {
                        // A missing bean or an empty id means no upgrade is offered, and the flag
                        // stays false. Only the exact string FORCE_UPGRADE selects the mandatory
                        // dialog; any other type, including null, gets the optional one.
                        if (retBean != null && !TextUtils.isEmpty(retBean.getId())) {
                            isNeedUpgrade = true;
                            if (("FORCE_UPGRADE").equals(retBean.getUpgradeType())) {
                                showMandatoryDialog(retBean);
                            } else {
                                showNonMandatoryDialog(retBean);
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Example: a response with an empty id leaves isNeedUpgrade false, so the
                        // about_activity_text5 toast appears; a response with an id sets the flag
                        // to true and suppresses the toast.
                        if (!isNeedUpgrade) {
                            ToastUtil.showShort(AboutActivity.this.mAppContext,
                                    AboutActivity.this.getResources().getString(R.string.about_activity_text5));
                        }
                    }
                });

    }

    private void showNonMandatoryDialog(final AppVersionUpgradeRetBean retBean) {
        // Repeats the id check and skips the dialog if the host activity is null or finishing, so
        // no dialog is opened on an activity that is closing.
        if (mPActivity != null && !mPActivity.isFinishing() && retBean != null
                && !TextUtils.isEmpty(retBean.getId())) {

            String lan = AppUtil.getLan(mPActivity);
            // Use the notice text for the current language, or the default message if there is none
            String content = "";
            // Example: with the language "en" and notices for "zh" then "en", the loop stops at
            // the second entry and uses its content. With no match, a null or empty list, or a
            // matching entry whose content is empty, the default version_upgrade_dialog_message is
            // shown instead.
            if (retBean.getAppNoticeContentList() != null
                    && !retBean.getAppNoticeContentList().isEmpty()) {
                for (AppVersionUpgradeRetBean.AppNoticeContentListBean contentListBean : retBean
                        .getAppNoticeContentList()) {
                    if (contentListBean != null && lan.equals(contentListBean.getLanguage())) {
                        content = contentListBean.getContent();
                        break;
                    }

                }
            }

            // The back key and outside touches cannot close this dialog. The positive button opens
            // the download link only when one is given, and the negative button has an empty
            // listener.
            new CustomAlertDialog.Builder(mPActivity)
                    .setCancelByBackKey(false)
                    .setCancelOnTouchOutSide(false)
                    .setTitle(mPActivity.getResources().getString(R.string
                            .version_upgrade_dialog_title1))
                    .setMessage(TextUtils.isEmpty(content) ? mPActivity.getResources().getString(R
                            .string.version_upgrade_dialog_message) : content)
                    .setPositiveButton(mPActivity.getResources().getString(R.string
                                    .version_upgrade_dialog_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!TextUtils.isEmpty(retBean.getDownloadLink())) {
                                        AppUtil.openBrowser(mPActivity, retBean.getDownloadLink());
                                    }
                                }
                            }).setNegativeButton(mPActivity.getResources().getString(R.string
                            .version_upgrade_dialog_cancel), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();

        }
    }

    /**
     * Uses the same language lookup as the optional dialog, but with title2,
     * setCanCancelByClickButton(false) and no negative button, so the positive button is the only
     * action offered.
     */
    private void showMandatoryDialog(final AppVersionUpgradeRetBean retBean) {
        if (mPActivity != null && !mPActivity.isFinishing() && retBean != null
                && !TextUtils.isEmpty(retBean.getId())) {

            String lan = AppUtil.getLan(mPActivity);
            // Use the notice text for the current language, or the default message if there is none
            String content = "";
            if (retBean.getAppNoticeContentList() != null
                    && !retBean.getAppNoticeContentList().isEmpty()) {
                for (AppVersionUpgradeRetBean.AppNoticeContentListBean contentListBean : retBean
                        .getAppNoticeContentList()) {
                    if (contentListBean != null && lan.equals(contentListBean.getLanguage())) {
                        content = contentListBean.getContent();
                        break;
                    }

                }
            }

            new CustomAlertDialog.Builder(mPActivity)
                    .setCancelByBackKey(false)
                    .setCancelOnTouchOutSide(false)
                    .setCanCancelByClickButton(false)
                    .setTitle(mPActivity.getResources().getString(R.string
                            .version_upgrade_dialog_title2))
                    .setMessage(TextUtils.isEmpty(content) ? mPActivity.getResources().getString(R
                            .string.version_upgrade_dialog_message) : content)
                    .setPositiveButton(mPActivity.getResources().getString(R.string
                                    .version_upgrade_dialog_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!TextUtils.isEmpty(retBean.getDownloadLink())) {
                                        AppUtil.openBrowser(mPActivity, retBean.getDownloadLink());
                                    }
                                }
                            }).create().show();

        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Delegates to onBackKey from the AbstractActivity base class.
        onBackKey();
    }
}
