/*
 * Runs a four-step sign-up wizard in one screen, where curRegisterStep decides which panel
 * updateView shows, which rule enableNextButton applies and what onNext does. Step one takes an
 * email or phone number plus a sent code. verifyCode4Reg trades the code for tokens, stores them
 * in UserDao, and getUserInfo then moves to step two (account details) or, when the account
 * already has a name, email or phone, jumps straight to step three. Step three gathers business
 * details from picker screens whose results arrive through onActivityResult, registerOrg moves to
 * step four, and step2Login clears the task and opens the login screen. Send-code buttons share
 * one Handler that drives a 60-second countdown, which step changes and onDestroy cancel.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.ServicePrivacyHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterOrgReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.FloatLabeledEditText;
import com.draradex.solarmanpro.widget.MyTextClickSpan;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Single-screen registration wizard whose panels (lyPhoneEmail, lyAccount, lyBusiness, lySuccess)
 * are swapped by visibility instead of by separate activities, so all entered values live in
 * fields of this one instance across the steps.
 */
public class RegisterActivity extends AbstractActivity {

    /**
     * Starts the wizard with an empty Bundle, so every field begins at its declared default until
     * initView adjusts the registration type and location lookups fill in country and phone code.
     */
    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, RegisterActivity.class, new Bundle());
    }

    /**
     * Bound to btnNext by ButterKnife; the real step dispatch lives in onNext so the same path is
     * used whatever triggers it.
     */
    @OnClick(R.id.btnNext)
    void toNext() {
        onNext();
    }

    /**
     * Sends a verification code through the channel matching curRegisterType; the send methods
     * validate the input and start the countdown themselves.
     */
    @OnClick(R.id.btnSend)
    void onSend() {
        // A null type is treated as a reset to email: the view is refreshed and the send button
        // re-evaluated, but no code is sent on this tap.
        if (curRegisterType == null) {
            curRegisterType = RegisterType.EMAIL;
            updateRegisterOneView();
            enableSendButton();
        } else if (curRegisterType == RegisterType.EMAIL) {
            sendEmailCode();
            TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0202-点击发送验证码");
        } else if (curRegisterType == RegisterType.PHONE) {
            sendPhoneCode();
            TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0303-点击发送验证码");
        }
    }

    /**
     * Toggles between email and phone registration, and does so only while on step one, because
     * the other steps hide tvSwitch and do not use etName.
     */
    @OnClick(R.id.tvSwitch)
    void toSwitch() {
        if (curRegisterStep != null && curRegisterStep == RegisterStep.ONE) {
            // Normalises a null type to EMAIL first, so the toggle below then turns it into PHONE.
            if (curRegisterType == null) {
                curRegisterType = RegisterType.EMAIL;
            }

            if (curRegisterType == RegisterType.EMAIL) {
                curRegisterType = RegisterType.PHONE;
                TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A03-点击切换为手机号注册");
            } else {
                curRegisterType = RegisterType.EMAIL;
                TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A02-点击切换为邮箱注册");
            }

            // Re-applies hint, input type, area-code label and button states for the new type;
            // text already typed into etName is kept as is.
            updateRegisterOneView();
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Opens the country-code picker with the current code pre-selected; the chosen code and
     * country name come back in onActivityResult's phone-area-code branch.
     */
    @OnClick(R.id.tvPhone)
    public void onPhone() {
        TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0302-点击国家代码");
        SingleCheckedListActivity.startFromPhoneCode(mPActivity, getResources().getString(R.string.login_activity_12), curPhoneAreaCode);
    }

    /**
     * Opens the business-type picker with the current type checked; a selection updates
     * curBusinessType in onActivityResult.
     */
    @OnClick(R.id.lyBusinessType)
    public void onBusinessType() {
        SingleCheckedListActivity.startFromBusinessType(mPActivity, getResources().getString(R.string.register_activity_step3_text7), curBusinessType);
    }

    /**
     * Hands the current list of business names to the editor screen; whatever list it returns
     * replaces nameListBeanList wholesale in onActivityResult.
     */
    @OnClick(R.id.lyBusinessName)
    public void onBusinessName() {
        BusinessNameListNewActivity.startFrom(mPActivity, nameListBeanList);
    }

    /**
     * Opens the country picker with curCountryId checked; its result supplies the id, display name
     * and timezone used by registerOrg.
     */
    @OnClick(R.id.lyBusinessArea)
    public void onBusinessArea() {
        SingleCheckedListActivity.startFromBusinessCountry(mPActivity, getResources().getString(R.string.register_activity_step3_text8), curCountryId);
    }

    /**
     * Opens the business-category picker; the returned type becomes curBusinessCategory, which
     * must be above zero for step three to proceed.
     */
    @OnClick(R.id.lyBusinessCategory)
    public void onBusinessCategory() {
        BusinessCategoryListActivity.startFromBusinessCategory(mPActivity, getResources().getString(R.string.register_activity_step3_text10), curBusinessCategory);
    }

    /**
     * Title view bound from another module's resource ids; together with tvSwitch and tvDesc it
     * forms the header that updateView shows or hides per step.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSwitch)
    SubTextView tvSwitch;
    @BindView(R.id.tvDesc)
    SubTextView tvDesc;

    /**
     * Step progress indicator: updateView colours pointLine1 to pointLine3 with the title colour
     * up to the current step and the divider colour after it.
     */
    @BindView(R.id.lyPoint)
    LinearLayout lyPoint;
    @BindView(R.id.pointLine1)
    View pointLine1;
    @BindView(R.id.pointLine2)
    View pointLine2;
    @BindView(R.id.pointLine3)
    View pointLine3;

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(com.hiflying.R.id.scrollView)
    ScrollView scrollView;

    /**
     * Step one panel: the email or phone field, the code field with its send button, and the
     * service-agreement checkbox with its text.
     */
    @BindView(R.id.lyPhoneEmail)
    LinearLayout lyPhoneEmail;
    @BindView(R.id.flName)
    FloatLabeledEditText flName;
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.flCode)
    FloatLabeledEditText flCode;
    @BindView(R.id.etCode)
    SubEditText etCode;
    @BindView(R.id.btnSend)
    SubTextView btnSend;
    @BindView(R.id.tvStatement)
    SubTextView tvStatement;
    @BindView(R.id.tvStatementTips)
    SubTextView tvStatementTips;
    /**
     * Must be checked before startVerifyCode will proceed; tvStatementTips is the warning shown
     * when it is not.
     */
    @BindView(R.id.cbStatement)
    CheckBox cbStatement;

    /**
     * Step two panel: nickname, optional user name and password, read by registerUser.
     */
    @BindView(R.id.lyAccount)
    LinearLayout lyAccount;
    @BindView(R.id.flNickName)
    FloatLabeledEditText flNickName;
    @BindView(R.id.etNickName)
    SubEditText etNickName;
    @BindView(R.id.flUserName)
    FloatLabeledEditText flUserName;
    @BindView(R.id.etUserName)
    SubEditText etUserName;
    @BindView(R.id.flPsw)
    FloatLabeledEditText flPsw;
    @BindView(R.id.etPsw)
    SubEditText etPsw;

    /**
     * Step three panel: business type, names, country and category rows, each opening a picker
     * screen, plus the red required markers that initView hides.
     */
    @BindView(R.id.lyBusiness)
    LinearLayout lyBusiness;
    @BindView(R.id.lyBusinessType)
    LinearLayout lyBusinessType;
    @BindView(R.id.tvBusinessType)
    SubTextView tvBusinessType;
    @BindView(R.id.tvBusinessTypeRed)
    SubTextView tvBusinessTypeRed;
    @BindView(R.id.lyBusinessName)
    LinearLayout lyBusinessName;
    @BindView(R.id.tvBusinessNamePre)
    SubTextView tvBusinessNamePre;
    @BindView(R.id.tvBusinessName)
    SubTextView tvBusinessName;
    @BindView(R.id.lyBusinessArea)
    LinearLayout lyBusinessArea;
    @BindView(R.id.tvBusinessArea)
    SubTextView tvBusinessArea;
    @BindView(R.id.tvBusinessAreaRed)
    SubTextView tvBusinessAreaRed;
    @BindView(R.id.lyBusinessCategory)
    LinearLayout lyBusinessCategory;
    @BindView(R.id.tvBusinessCategory)
    SubTextView tvBusinessCategory;
    @BindView(R.id.tvBusinessCategoryRed)
    SubTextView tvBusinessCategoryRed;
    /**
     * Shown on step three only for an already activated account; updateTipsView and initTips fill
     * it with a message and a link to log in.
     */
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.btnNext)
    SubButton btnNext;

    /**
     * Step four success panel; the toolbar back button is hidden while it is shown.
     */
    @BindView(R.id.lySuccess)
    LinearLayout lySuccess;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    /**
     * Current wizard step; read by updateView, enableNextButton, onNext and onBackKey, and changed
     * only by the step2 methods.
     */
    private RegisterStep curRegisterStep = RegisterStep.ONE;
    /**
     * Replaced in initView based on the app language, so this default only matters until onCreate
     * runs.
     */
    private RegisterType curRegisterType = RegisterType.EMAIL;
    private String curPhoneAreaName = "";
    /**
     * Phone prefix without a plus sign, concatenated directly before the local number when sending
     * codes and verifying; updatePhoneAreaCode restores "86" if it ever becomes empty.
     */
    private String curPhoneAreaCode = "86";
    /**
     * Type and category default to 1, which already passes the greater-than-zero checks in
     * enableNextButton and registerOrg, so step three needs only a country and at least one name.
     */
    private int curBusinessType = 1;
    private int curBusinessCategory = 1;
    /**
     * Set by getUserInfo when the server already holds a name, email or phone for this user; it
     * skips step two and enables the existing-organisation tips on step three.
     */
    private boolean isAccountActivated = false;
    /**
     * Country id kept as a string and parsed to a long only in registerOrg; it comes from the
     * location lookup or the country picker.
     */
    private String curCountryId = "";
    private String curCountryCodeName = "";
    /**
     * Timezone id from the location lookup or the country picker; registerOrg falls back to the
     * device default when it is empty.
     */
    private String timezoneStr = "";
    private String checkedPlateStrs = "";
    /**
     * Created lazily by the send-code methods and shared by every CountDownRunnable; null until a
     * code has been requested.
     */
    private Handler mHandler;
    private UserServiceImpl userService;

    private LocationInfoHelper locationInfoHelper;
    private LoginServiceImpl loginService;
    /**
     * Organisations the user already belongs to, loaded only for activated accounts and used
     * solely to build the step three tips.
     */
    private List<UserOrgListRetBean.CommonBean> userOrgListBeans;
    /**
     * Business names entered on the name editor screen; it starts as an empty list but can become
     * null when the editor returns no list, so readers check for both.
     */
    private List<UserOrgNameListBean> nameListBeanList = new ArrayList<>();

    /**
     * False while a countdown is running; enableSendButton refuses to enable btnSend while it is
     * false.
     */
    private boolean isCanSendCode = true;
    /**
     * Once the user picks a phone code by hand this turns false, so a late location result cannot
     * overwrite the manual choice.
     */
    private boolean isCanModifyPhoneAreaCode = true;

    /**
     * Which identifier the user registers with; it decides the login type value, the request body
     * shape and the regex applied to etName.
     */
    public enum RegisterType {
        EMAIL,
        PHONE
    }

    /**
     * The four wizard stages in order: contact and code, account details, business details,
     * success.
     */
    private enum RegisterStep {
        ONE,
        TWO,
        THREE,
        FOUR
    }

    /**
     * Views are bound before initView because initView touches them immediately, and the activity
     * is pushed on the stack so step2Login's popAllActivitys also closes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        initView();
    }

    /**
     * Chooses the default registration type, creates the services, wires text watchers so button
     * states follow typing, and starts a location lookup that pre-fills country, timezone and
     * phone code.
     */
    private void initView() {
        isCanModifyPhoneAreaCode = true;
        // When getLanInt returns 1 the phone form is offered first; every other value starts with
        // the email form.
        if (AppUtil.getLanInt(mPActivity) == 1) {
            curRegisterType = RegisterType.PHONE;
        } else {
            curRegisterType = RegisterType.EMAIL;
        }

        userService = new UserServiceImpl(mPActivity);
        loginService = new LoginServiceImpl(mPActivity);

        tvBusinessTypeRed.setVisibility(View.GONE);
        tvBusinessCategoryRed.setVisibility(View.GONE);
        tvBusinessAreaRed.setVisibility(View.GONE);

        // The contact field drives both buttons, since sending a code and moving on both need it
        // to be non-empty.
        etName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int currentHasValidValueCharCount, String content) {
                enableNextButton();
                enableSendButton();
            }
        });

        etCode.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int currentHasValidValueCharCount, String content) {
                enableNextButton();
            }
        });

        etNickName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int currentHasValidValueCharCount, String content) {
                enableNextButton();
            }
        });

        etPsw.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int currentHasValidValueCharCount, String content) {
                enableNextButton();
            }
        });

        // Checking the box hides the warning that startVerifyCode shows; unchecking it again does
        // not bring the warning back.
        cbStatement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvStatementTips.setVisibility(View.GONE);

                    if (curRegisterType == null) {
                        curRegisterType = RegisterType.EMAIL;
                    }

                    if (curRegisterType == RegisterType.EMAIL) {
                        TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0203-点击我已阅读并同意服务协议");
                    } else if (curRegisterType == RegisterType.PHONE) {
                        TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0304-点击我已阅读并同意服务协议");
                    }
                }
            }
        });

        // Of the listener's callbacks only the single-region and phone-code results are acted on;
        // the others are left empty.
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveLatLon(String errorCode, double latitude, double longitude) {

            }

            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean region) {
                // A resolved region fills country id, name and timezone at once, then chains a
                // second lookup for the phone prefix using the region's code.
                if (region != null) {
                    curCountryId = region.getId();
                    curCountryCodeName = region.getName();
                    timezoneStr = region.getDefaultTimezone();

                    tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
                    enableNextButton();

                    if (locationInfoHelper != null) {
                        locationInfoHelper.getPhoneAreaInfoByCountryCode(region.getCode());
                    }
                }
            }

            @Override
            public void onReceiveRegion(int currentCount, AreaInfoByLatLonRetBean.CommonBean region) {

            }

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> regionList) {

            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean phoneAreaCode) {

                // The prefix is applied only when the user has not chosen one manually and the
                // result carries a non-empty prefix, so a failed or blank lookup leaves the
                // current code alone.
                if (phoneAreaCode != null && isCanModifyPhoneAreaCode && phoneAreaCode.getPhonePrefix() != null && !phoneAreaCode.getPhonePrefix().equals("")) {
                    curPhoneAreaCode = phoneAreaCode.getPhonePrefix();
                    curPhoneAreaName = phoneAreaCode.getCountryName();
                    updatePhoneAreaCode();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });

        // The views are laid out before the location request starts, so a fast callback finds the
        // step one panel already configured; updateView calls updateRegisterOneView again, which
        // is harmless.
        updateRegisterOneView();
        updateView();
        enableNextButton();
        locationInfoHelper.getCurrentCountry(true);
    }

    /**
     * Applies the panel, header and progress colours for curRegisterStep, treating a null step as
     * ONE, and then runs the step's own refresh method.
     */
    private void updateView() {
        if (curRegisterStep == null) {
            curRegisterStep = RegisterStep.ONE;
        }

        switch (curRegisterStep) {
            case ONE:
                btnBack.setVisibility(View.VISIBLE);
                tvSwitch.setVisibility(View.VISIBLE);
                tvDesc.setText(getResources().getString(R.string.register_activity_text2));
                tvTitle.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                lyPoint.setVisibility(View.VISIBLE);
                pointLine1.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                pointLine2.setBackgroundColor(ContextCompat.getColor(mAppContext, R.color.divider_line_color));
                pointLine3.setBackgroundColor(ContextCompat.getColor(mAppContext, R.color.divider_line_color));
                tvTips.setVisibility(View.INVISIBLE);
                lyPhoneEmail.setVisibility(View.VISIBLE);
                lyAccount.setVisibility(View.GONE);
                lyBusiness.setVisibility(View.GONE);
                lySuccess.setVisibility(View.GONE);
                updateRegisterOneView();
                break;
            case TWO:
                // Leaving step one cancels any pending countdown tick so the runnable stops
                // touching btnSend.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }

                btnBack.setVisibility(View.VISIBLE);
                tvSwitch.setVisibility(View.GONE);
                tvDesc.setText(getResources().getString(R.string.register_activity_text3));
                tvTitle.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                lyPoint.setVisibility(View.VISIBLE);
                pointLine1.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                pointLine2.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                pointLine3.setBackgroundColor(ContextCompat.getColor(mAppContext, R.color.divider_line_color));
                tvTips.setVisibility(View.INVISIBLE);
                lyPhoneEmail.setVisibility(View.GONE);
                lyAccount.setVisibility(View.VISIBLE);
                lyBusiness.setVisibility(View.GONE);
                lySuccess.setVisibility(View.GONE);
                updateRegisterTwoView();
                break;
            case THREE:
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }

                // 在这里进行判断，如果账号完善有值，则提示信息，否则不提示
                btnBack.setVisibility(View.VISIBLE);
                tvSwitch.setVisibility(View.GONE);
                tvDesc.setText(getResources().getString(R.string.register_activity_text4));
                tvTitle.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                lyPoint.setVisibility(View.VISIBLE);
                pointLine1.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                pointLine2.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                pointLine3.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                // The tips line is reserved only for activated accounts; its text is filled later
                // when getUserOrgList finishes.
                tvTips.setVisibility(isAccountActivated ? View.VISIBLE : View.INVISIBLE);
                lyPhoneEmail.setVisibility(View.GONE);
                lyAccount.setVisibility(View.GONE);
                lyBusiness.setVisibility(View.VISIBLE);
                lySuccess.setVisibility(View.GONE);

                tvBusinessType.setText(BusinessHelper.parseBusinessTypeTitleStr(mPActivity, curBusinessType));
                tvBusinessCategory.setText(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, curBusinessCategory));


                // Shows a country already known from the lookup or picker; otherwise it requests
                // the current country again, whose callback fills the row.
                if (StringUtil.isStringValueValid(curCountryId) && StringUtil.isStringValueValid(curCountryCodeName)) {
                    tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
                } else {
                    if (locationInfoHelper != null) {
                        locationInfoHelper.getCurrentCountry(true);
                    }
                }
                formatNameListStrs();
                break;
            // Success screen: back button, title, description and progress indicator are hidden so
            // only the success panel and the finish button remain.
            case FOUR:
                btnBack.setVisibility(View.INVISIBLE);
                tvSwitch.setVisibility(View.GONE);
                tvDesc.setText(getResources().getString(R.string.register_activity_text9));
                tvTitle.setVisibility(View.INVISIBLE);
                tvDesc.setVisibility(View.INVISIBLE);
                lyPoint.setVisibility(View.INVISIBLE);
                tvTips.setVisibility(View.INVISIBLE);
                lyPhoneEmail.setVisibility(View.GONE);
                lyAccount.setVisibility(View.GONE);
                lyBusiness.setVisibility(View.GONE);
                lySuccess.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Configures etName for the current type and refreshes agreement text and button states; it
     * does nothing outside step one, and each call also records a screen-shown analytics event.
     */
    private void updateRegisterOneView() {

        if (curRegisterStep != null && curRegisterStep == RegisterStep.ONE) {
            if (curRegisterType == null) {
                curRegisterType = RegisterType.EMAIL;
            }

            if (curRegisterType == RegisterType.EMAIL) {
                etName.setHint(getResources().getString(R.string.register_activity_step1_text1));
                flName.setHint(getResources().getString(R.string.register_activity_step1_text1));
                // Plain text input for email; the phone branch switches to number input so the
                // keyboard offers digits only.
                etName.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhone.setVisibility(View.GONE);
                tvSwitch.setText(getResources().getString(R.string.register_activity_text6));

                TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0201-显示邮箱注册界面");
            } else {
                etName.setHint(getResources().getString(R.string.register_activity_step1_text2));
                flName.setHint(getResources().getString(R.string.register_activity_step1_text2));
                etName.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhone.setVisibility(View.VISIBLE);
                // Refreshes the "(country+code)" label before it is shown, so it is never blank
                // when switching to phone.
                updatePhoneAreaCode();
                tvSwitch.setText(getResources().getString(R.string.register_activity_text7));

                TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0301-显示手机号注册界面");
            }

            initStatementTips();
            enableSendButton();
            enableNextButton();
        }
    }

    /**
     * Builds the agreement line as a spannable: a plain lead-in, then a clickable agreement link,
     * and a clickable privacy link only when ServicePrivacyHelper asks for privacy consent.
     */
    private void initStatementTips() {

        SpanUtils spanUtils = new SpanUtils(mPActivity)
                .append(mPActivity.getResources().getString(R.string.register_activity_step1_text5))
                .setForegroundColor(ContextCompat.getColor(mPActivity, com.draradex.richtextlib.R.color.title_text_black))
                .setFontSize(12, true)
                .setLineHeight(MeasureUtil.dip2px(mPActivity, 20))
                .appendSpace(12, ContextCompat.getColor(mPActivity, com.draradex.rxwidget.R.color.white))
                .append(getResources().getString(R.string.register_activity_step1_text6))
                .setForegroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color))
                .setFontSize(12, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color), false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showStatement();
                            }
                        })
                );

        if (ServicePrivacyHelper.checkIsNeedCheckPrivacy()) {
            spanUtils
                    .appendSpace(12, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white))
                    .append(getResources().getString(R.string.register_activity_step1_text10))
                    .setForegroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color))
                    .setFontSize(12, true)
                    .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                    .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color), false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPrivacy();
                                }
                            })
                    );
        }

        tvStatement.setText(spanUtils.create());
        // Click spans only receive taps when the TextView uses LinkMovementMethod; the transparent
        // highlight avoids a coloured box while a link is pressed.
        tvStatement.setMovementMethod(LinkMovementMethod.getInstance());
        tvStatement.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Fills empty area name and code with fallbacks before formatting, e.g. an empty name with
     * getLanInt not 1 and code "86" produces "(China+86)".
     */
    private void updatePhoneAreaCode() {
        if (TextUtils.isEmpty(curPhoneAreaName)) {
            if (AppUtil.getLanInt(mPActivity) == 1) {
                curPhoneAreaName = "中国";
            } else {
                curPhoneAreaName = "China";
            }
        }

        if (TextUtils.isEmpty(curPhoneAreaCode)) {
            curPhoneAreaCode = "86";
        }

        String curPhoneAreaCodeStr = "(" + curPhoneAreaName + "+" + curPhoneAreaCode + ")";
        tvPhone.setText(curPhoneAreaCodeStr);
    }

    /**
     * Summarises the business names: a placeholder when there are none, otherwise the first name
     * plus a count string, e.g. three entries show the first name and the format filled with 3.
     */
    private void formatNameListStrs() {
        if (nameListBeanList == null || nameListBeanList.isEmpty()) {
            tvBusinessNamePre.setText("");
            tvBusinessName.setText(getResources().getString(R.string.register_activity_step3_text5));
        } else {
            // If the first entry is null the labels keep whatever they showed before, since
            // neither branch writes them.
            if (nameListBeanList.get(0) != null) {
                String preStr = nameListBeanList.get(0).getName();
                tvBusinessNamePre.setText(StringUtil.formatStr(preStr));
                tvBusinessName.setText(String.format(getResources().getString(R.string.register_activity_step3_text9), nameListBeanList.size()));
            }
        }
    }


    /**
     * Sets the step two hints, marking nickname and password as required with a red asterisk; the
     * password row gets two variants, one with an extra description and one with the label alone.
     */
    private void updateRegisterTwoView() {
        if (curRegisterStep != null && curRegisterStep == RegisterStep.TWO) {
            flNickName.setHint(formatHintText(true, getResources().getString(R.string.register_activity_step2_text1)));
            flUserName.setHint(formatHintText(false, getResources().getString(R.string.register_activity_step2_text2)));
            flPsw.setHint(formatHintText(true, getResources().getString(R.string.register_activity_step2_text3), getResources().getString(R.string.register_activity_step2_text4)),
                    formatHintText(true, getResources().getString(R.string.register_activity_step2_text3)));
        }
    }

    /**
     * Joins the given strings into one grey hint, optionally led by a red asterisk, with a 15-unit
     * space between parts; e.g. (true, "A", "B") yields "*A", a gap, then "B". Null parts become
     * empty through formatStr.
     */
    private CharSequence formatHintText(boolean isRed, String... args) {
        SpanUtils spanUtils = new SpanUtils(mPActivity);

        if (isRed) {
            spanUtils.append("*").setForegroundColor(ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.red));
        }

        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];

                if (i != 0) {
                    spanUtils.appendSpace(15, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white));
                }

                spanUtils.append(StringUtil.formatStr(arg, ""))
                        .setForegroundColor(ContextCompat.getColor(mPActivity, R.color.text_describe_color));
            }
        }

        return spanUtils.create();
    }


    /**
     * Disables btnNext first and then enables it only when the current step's rule passes, so each
     * call starts from a known state regardless of previous steps.
     */
    private void enableNextButton() {
        btnNext.setEnabled(false);

        if (curRegisterStep == null) {
            curRegisterStep = RegisterStep.ONE;
        }

        switch (curRegisterStep) {
            case ONE:
                btnNext.setText(getResources().getString(R.string.register_activity_text5));

                // Raw lengths are used here, so whitespace-only input still enables Next; the
                // trimmed values are validated later in startVerifyCode.
                if (etName.getText().length() > 0 && etCode.getText().length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
                break;
            case TWO:
                btnNext.setText(getResources().getString(R.string.register_activity_text5));

                // The user name field is optional; only nickname and a password of at least six
                // characters are required, the same limits registerUser checks again.
                if (etNickName.getText().length() > 0 && etPsw.getText().length() >= 6) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
                break;
            case THREE:
                btnNext.setText(getResources().getString(R.string.register_activity_text5));

                // All business details must be present: positive type and category, a valid
                // country id and name, and at least one business name.
                if (curBusinessType > 0 && StringUtil.isStringValueValid(curCountryCodeName) && StringUtil.isStringValueValid(curCountryId) && nameListBeanList != null && !nameListBeanList.isEmpty() && curBusinessCategory > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
                break;
            case FOUR:
                // On success the button label changes and it is always enabled, because its only
                // action is to go to login.
                btnNext.setText(getResources().getString(R.string.register_activity_text8));
                btnNext.setEnabled(true);
                break;
        }
    }

    /**
     * Both types use the same rule: a trimmed non-empty contact value and no countdown running;
     * e.g. a value of only spaces keeps the button disabled.
     */
    private void enableSendButton() {
        btnSend.setEnabled(false);
        if (curRegisterType == null) {
            return;
        }

        String name = etName.getText().toString().trim();

        if (curRegisterType == RegisterType.EMAIL) {
            if (name.length() > 0 && isCanSendCode) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        } else if (curRegisterType == RegisterType.PHONE) {
            if (name.length() > 0 && isCanSendCode) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        }
    }

    /**
     * With area code "86" the number must be 1 followed by exactly ten digits; for any other code
     * it must be at least six digits. A null phone returns false.
     */
    private boolean checkPhoneFormat(String phone) {
        String regex;

        if ("86".equals(curPhoneAreaCode)) {
            regex = "^1[0-9]{10}$";
        } else {
            regex = "^[0-9]{6,}$";
        }

        if (phone == null || !phone.matches(regex)) {
            return false;
        }
        return true;
    }


    /**
     * Hides the keyboard before acting so result screens and toasts are not covered, then runs the
     * action for the current step and records its analytics event.
     */
    private void onNext() {
        if (curRegisterStep == null) {
            curRegisterStep = RegisterStep.ONE;
        }

        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        switch (curRegisterStep) {
            case ONE:
                startVerifyCode();
                if (curRegisterType == RegisterType.EMAIL) {
                    TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0205-点击下一步");
                } else if (curRegisterType == RegisterType.PHONE) {
                    TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0306-点击下一步");
                }
                break;
            case TWO:
                registerUser();
                TCAgent.onEvent(mAppContext, "A04-注册第二步完善账号信息", "A0402-点击下一步");
                break;
            case THREE:
                registerOrg();
                TCAgent.onEvent(mAppContext, "A05-注册第三步完善商家信息", "A0505-点击下一步");
                break;
            case FOUR:
                step2Login();
                TCAgent.onEvent(mAppContext, "A06-注册第四步注册成功", "A0602-点击完成并登录商家版");
                break;
        }
    }

    /**
     * Checks the agreement first, then the contact format, and only then asks the server to verify
     * the code; each failure shows a message and stops without a request.
     */
    private void startVerifyCode() {
        if (!cbStatement.isChecked()) {
            tvStatementTips.setVisibility(View.VISIBLE);
            return;
        }

        String name = etName.getText().toString().trim();

        if (curRegisterType == null) {
            curRegisterType = RegisterType.EMAIL;
            updateRegisterOneView();
        }

        if (curRegisterType == RegisterType.EMAIL) {
            if (!name.matches(Constant.EMAIL_REGEX)) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
                return;
            }
        } else if (curRegisterType == RegisterType.PHONE) {
            // Phone numbers are only required to be non-empty digits here; length is not checked
            // at this stage.
            if (name == null || name.equals("") || !name.matches("^[0-9]*$")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
                return;
            }
        }

        verifyCode4Reg();
    }

    /**
     * Logs in with the entered code to verify it; login type 2 is used for email and 1 for phone,
     * where the prefix is glued on, e.g. code "86" and "12345" become "8612345".
     */
    private void verifyCode4Reg() {
        String name = etName.getText().toString().trim();
        String code = etCode.getText().toString();

        // 1: phone login, 2: email login
        int loginTypeValue = 2;

        if (curRegisterType == RegisterType.PHONE) {
            loginTypeValue = 1;
            name = curPhoneAreaCode + name;
        }

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }
        loginService.login4Verify(name, code, loginTypeValue, true).subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(LoginRetBean loginRetBean) {
                // A reply without token type or access token is dropped silently, leaving the user
                // on step one.
                if (loginRetBean == null || loginRetBean.getToken_type() == null || loginRetBean.getAccess_token() == null) {
                    return;
                }

                // An existing stored user record is updated in place instead of adding a second
                // one, so only one local user remains.
                UserBean userBean = UserDao.getInStance().getUserBean();

                if (userBean == null) {
                    if (curRegisterType == RegisterType.EMAIL) {
                        userBean = new UserBean(etName.getText().toString().trim(), "",
                                loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(),
                                null, etName.getText().toString().trim(), null,
                                null, DateTimeUtil.getCurrentDate());
                    } else if (curRegisterType == RegisterType.PHONE) {
                        userBean = new UserBean(etName.getText().toString().trim(), "",
                                loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(),
                                curPhoneAreaCode + etName.getText().toString().trim(), null, null,
                                null, DateTimeUtil.getCurrentDate());
                    } else {
                        userBean = new UserBean(etName.getText().toString().trim(), "",
                                loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(),
                                null, null, null,
                                null, DateTimeUtil.getCurrentDate());
                    }
                } else {
                    userBean.setAccount(etName.getText().toString().trim());
                    userBean.setPassword("");
                    userBean.setTokenType(loginRetBean.getToken_type());
                    userBean.setAccessToken(loginRetBean.getAccess_token());
                    userBean.setRefreshToken(loginRetBean.getRefresh_token());
                    userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());

                    // The identifier not used for this registration and the user name are cleared
                    // so values from a previous account do not carry over.
                    if (curRegisterType == RegisterType.EMAIL) {
                        userBean.setEmail(etName.getText().toString().trim());
                        userBean.setMobile(null);
                        userBean.setUserName(null);
                    } else if (curRegisterType == RegisterType.PHONE) {
                        userBean.setMobile(curPhoneAreaCode + etName.getText().toString().trim());
                        userBean.setEmail(null);
                        userBean.setUserName(null);
                    }
                }

                // The record with the new tokens is saved before getUserInfo is called, which then
                // decides the next step.
                UserDao.getInStance().createOrUpdate(userBean);

                getUserInfo();
            }
        });
    }

    /**
     * Fetches the profile and routes the wizard: any non-empty name, email or phone marks the
     * account activated and skips to step three, otherwise step two follows. A null reply or
     * profile changes nothing.
     */
    private void getUserInfo() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getUserInfo(AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserInfoRetBean rt) {
                if (rt != null && rt.getUserInfo() != null) {
                    UserInfoBean userInfoBean = rt.getUserInfo();

                    if ((userInfoBean.getName() != null && !userInfoBean.getName().equals(""))
                            || (userInfoBean.getEmail() != null && !userInfoBean.getEmail().equals(""))
                            || (userInfoBean.getPhoneNumber() != null && !userInfoBean.getPhoneNumber().equals(""))) {
                        isAccountActivated = true;
                        step2Three();
                    } else {
                        isAccountActivated = false;
                        step2Two();
                    }
                }
            }
        });
    }

    /**
     * Registers the account details, sending the password only as a SHA-256 digest; the guards
     * repeat enableNextButton's rules so a stale tap cannot send incomplete data.
     */
    private void registerUser() {
        String name = etName.getText().toString().trim();
        String nickName = etNickName.getText().toString().trim();
        String userName = etUserName.getText().toString().trim();
        String psw = etPsw.getText().toString();
        String pswDigest = EncryptUtils.getSHA256Digest(psw);

        if (nickName.equals("")) {
            return;
        }

        if (psw.length() < 6) {
            return;
        }

        if (curRegisterType == RegisterType.PHONE) {
            if (curPhoneAreaCode.equals("")) {
                return;
            }
        }

        RegisterUserReqBean registerUserReqBean;

        // For phone the local number and the area code are sent in separate fields, whereas for
        // email the address is sent with no code.
        if (curRegisterType == RegisterType.PHONE) {
            registerUserReqBean = new RegisterUserReqBean(pswDigest, new RegisterUserReqBean.UserInfoBean(null, name, nickName, userName, curPhoneAreaCode));
        } else {
            registerUserReqBean = new RegisterUserReqBean(pswDigest, new RegisterUserReqBean.UserInfoBean(name, null, nickName, userName, null));
        }

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.registerUser(registerUserReqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean rt) {
                UserBean userBean = UserDao.getInStance().getUserBean();

                // Stores the chosen user name locally and keeps the stored password empty; the
                // plain password is never saved.
                if (userBean != null) {
                    userBean.setPassword("");
                    userBean.setUserName(userName);

                    UserDao.getInStance().createOrUpdate(userBean);
                }

                step2Three();
            }

            // Errors are left to the base subscriber's handling, and the wizard stays on step two.
            @Override
            protected void onErrorReturn(int reqCode, CommonStringRetBean commonRetBean) {
                super.onErrorReturn(reqCode, commonRetBean);
            }
        });
    }

    /**
     * Loads existing organisations for an activated account; the tips are refreshed in onFinish
     * rather than in the success callback, so a missing list falls back to the no-organisation
     * message.
     */
    private void getUserOrgList() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getUserOrgList(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<UserOrgListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserOrgListRetBean rt) {
                if (rt != null) {
                    userOrgListBeans = rt.getCommon();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();

                updateTipsView();
            }
        });
    }

    /**
     * Builds the step three tips for activated accounts: with no organisations it shows one fixed
     * message, otherwise it uses the first organisation and the total count.
     */
    private void updateTipsView() {
        if (!isAccountActivated) {
            return;
        }

        tvTips.setVisibility(View.VISIBLE);

        if (userOrgListBeans == null || userOrgListBeans.isEmpty()) {
            tvTips.setText(getResources().getString(R.string.register_activity_tips1));
        } else {
            int count = userOrgListBeans.size();
            UserOrgListRetBean.CommonBean commonBean = userOrgListBeans.get(0);
            String orgViewName = "";

            // The organisation's own name is the default, replaced below by a localised name when
            // one exists.
            if (commonBean != null && commonBean.getOrg() != null) {
                orgViewName = commonBean.getOrg().getName();
            }

            String languageStr = AppUtil.getLan(mPActivity);

            if (commonBean != null && commonBean.getNameList() != null && !commonBean.getNameList().isEmpty()) {
                List<UserOrgNameListBean> nameListBeanList = commonBean.getNameList();
                for (UserOrgNameListBean nameBean : nameListBeanList) {
                    if (nameBean == null) {
                        continue;
                    }

                    // Only the first entry in the current language is used
                    if (nameBean.getLanguage() != null && nameBean.getLanguage().equals(languageStr)) {
                        if (nameBean.getName() != null && !nameBean.getName().equals("")) {
                            orgViewName = nameBean.getName();
                        }
                        // The loop stops at the first entry in the current language even when its
                        // name is empty, in which case the default name stays.
                        break;
                    }
                }
            }

            initTips(orgViewName, count);
        }
    }

    /**
     * Picks the message by name and count, e.g. ("X", 1) or ("", 5) use tips3 and ("X", 2) uses
     * tips2, then adds a clickable link that goes to login and a trailing sentence.
     */
    private void initTips(String name, int count) {
        String tipVal = "";

        if (name == null) {
            name = "";
        }

        if (name.equals("") || count <= 1) {
            tipVal = String.format(getResources().getString(R.string.register_activity_tips3), name);
        } else {
            tipVal = String.format(getResources().getString(R.string.register_activity_tips2), name);
        }

        SpanUtils spanUtils = new SpanUtils(mPActivity)
                .append(tipVal)
                .setForegroundColor(ContextCompat.getColor(mAppContext, com.draradex.richtextlib.R.color.title_text_black))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                .appendSpace(13, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white))
                .append(getResources().getString(R.string.register_activity_tips4))
                .setForegroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color), false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                step2Login();
                            }
                        })
                )
                .appendSpace(13, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white))
                .append(getResources().getString(R.string.register_activity_tips5))
                .setForegroundColor(ContextCompat.getColor(mAppContext, com.draradex.richtextlib.R.color.title_text_black))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20));

        // The movement method is set so the login link reacts to taps, as in initStatementTips.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setText(spanUtils.create());
    }

    /**
     * Registers the business with the chosen type, country, category, timezone and names; each
     * guard mirrors step three's Next rule and returns without a message.
     */
    private void registerOrg() {
        if (curBusinessType <= 0) {
            return;
        }

        if (nameListBeanList == null || nameListBeanList.isEmpty()) {
            return;
        }

        if (curCountryId == null || curCountryId.equals("")) {
            return;
        }

        // A country id that is not a number parses to the -1 fallback and stops the request, e.g.
        // "abc" gives -1.
        long countryId = StringUtil.getLongValue(curCountryId, -1L);

        if (countryId == -1) {
            return;
        }

        if (curBusinessCategory <= 0) {
            return;
        }

        // The timezone comes from the location lookup or the country picker. When neither supplied
        // one, the device's default timezone ID is sent instead.
        if (TextUtils.isEmpty(timezoneStr)) {
            timezoneStr = TimeZone.getDefault().getID();
        }

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        // The name list is sent as given by the editor screen, alongside an org object holding
        // type, numeric country id, category and timezone.
        RegisterOrgReqBean registerOrgReqBean = new RegisterOrgReqBean(new RegisterOrgReqBean.OrgBean(curBusinessType, countryId, curBusinessCategory, timezoneStr), nameListBeanList);
        userService.registerOrg(registerOrgReqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean rt) {
                // 注册成功
                step2Four();
            }
        });
    }

    /**
     * Requests an email code after checking the address format; the countdown is started only when
     * the server confirms, so a failed request leaves the button usable.
     */
    private void sendEmailCode() {
        String name = etName.getText().toString().trim();

        if (!name.matches(Constant.EMAIL_REGEX)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
            return;
        }

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        userService.sendEmailCode4Reg(name, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean rt) {
                // The first tick runs one second after success; only then is the button disabled
                // and the 60-second label shown.
                mHandler.postDelayed(new CountDownRunnable(), 1000);
            }
        });
    }

    /**
     * Same flow as sendEmailCode for phone numbers, with the area code prefixed to the digits
     * before the request, e.g. "86" and "12345" give "8612345".
     */
    private void sendPhoneCode() {
        String name = etName.getText().toString().trim();
        if (curPhoneAreaCode == null || curPhoneAreaCode.equals("") || name.equals("") || !name.matches("^[0-9]*$")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
            return;
        }

        name = curPhoneAreaCode + name;

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        userService.sendPhoneCode4Reg(name, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean rt) {
                mHandler.postDelayed(new CountDownRunnable(), 1000);
            }
        });
    }

    /**
     * Records which form the agreement link was tapped from, then opens the agreement through
     * ServicePrivacyHelper.
     */
    private void showStatement() {
        if (curRegisterType == null) {
            curRegisterType = RegisterType.EMAIL;
        }

        if (curRegisterType == RegisterType.EMAIL) {
            TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0204-点击服务协议");
        } else if (curRegisterType == RegisterType.PHONE) {
            TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0305-点击服务协议");
        }

        ServicePrivacyHelper.showStatement(mPActivity);
    }

    private void showPrivacy() {
        ServicePrivacyHelper.showPrivacy(mPActivity);
    }

    /**
     * Applies picker results by request code; results other than RESULT_OK, and missing data or
     * extras, are ignored so the previous values stay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE) {
                if (data != null) {
                    Bundle mData = data.getExtras();

                    if (mData != null) {
                        String displayName = mData.getString("displayName", "");
                        String code = mData.getString("code", "");
                        String extraInfo = mData.getString("otherInfo", "");

                        // A non-empty code replaces both code and country name and locks out later
                        // location-derived prefixes.
                        if (code != null && !code.equals("")) {
                            this.curPhoneAreaCode = code;
                            this.curPhoneAreaName = extraInfo;
                            isCanModifyPhoneAreaCode = false;
                            updatePhoneAreaCode();
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE) {
                if (data != null) {
                    Bundle mData = data.getExtras();

                    if (mData != null) {
                        String displayName = mData.getString("displayName", "");
                        int code = mData.getInt("type", -1);

                        // -1 is the fallback when the result carries no "type", so an incomplete
                        // result leaves the type unchanged.
                        if (code != -1) {
                            this.curBusinessType = code;
                            tvBusinessType.setText(BusinessHelper.parseBusinessTypeTitleStr(mPActivity, curBusinessType));
                            enableNextButton();
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE) {
                if (data != null) {
                    Bundle mData = data.getExtras();

                    if (mData != null) {
                        String displayName = mData.getString("displayName", "");
                        String code = mData.getString("code", "");
                        String extraInfo = mData.getString("otherInfo", "");

                        // The country picker returns the id in "code", the label in "displayName"
                        // and the timezone in "otherInfo"; all three are replaced together so they
                        // stay consistent.
                        if (code != null && !code.equals("")) {
                            this.curCountryId = code;
                            this.curCountryCodeName = displayName;
                            this.timezoneStr = extraInfo;

                            tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
                            enableNextButton();
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST) {
                if (data != null) {
                    Bundle mData = data.getExtras();

                    if (mData != null) {
                        // The returned list replaces the current one, and may be null;
                        // formatNameListStrs and enableNextButton both handle null.
                        nameListBeanList = mData.getParcelableArrayList("nameListBeanList");

                        formatNameListStrs();
                        enableNextButton();
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_PLATE_LIST_REGISTER) {
                if (data != null) {
                    Bundle mData = data.getExtras();

                    if (mData != null) {
                        // The plate selection is only stored; it takes no part in the step three
                        // Next rule.
                        this.checkedPlateStrs = mData.getString("checkedPlateStrs", "");
                        enableNextButton();
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE) {
                if (data != null) {
                    Bundle mData = data.getExtras();

                    if (mData != null) {
                        String displayName = mData.getString("displayName", "");
                        int code = mData.getInt("type", -1);

                        if (code != -1) {
                            this.curBusinessCategory = code;
                            tvBusinessCategory.setText(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, curBusinessCategory));
                            enableNextButton();
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before leaving mid-registration; OK finishes the screen, and Cancel
     * does nothing beyond closing the dialog.
     */
    private void showCancelDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.register_activity_cancel_tips1))
                .setMessage(getResources().getString(R.string.register_activity_cancel_tips2))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.finish_(mPActivity);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Each step2 method sets the step first, since updateView and enableNextButton both read
     * curRegisterStep, and then records a screen-shown event.
     */
    private void step2Two() {
        curRegisterStep = RegisterStep.TWO;
        updateView();
        enableNextButton();

        TCAgent.onEvent(mAppContext, "A04-注册第二步完善账号信息", "A0401-显示完善账号信息界面");
    }

    /**
     * The organisation list is requested only for activated accounts, since updateTipsView ignores
     * it otherwise.
     */
    private void step2Three() {
        curRegisterStep = RegisterStep.THREE;
        updateView();
        enableNextButton();

        if (isAccountActivated) {
            getUserOrgList();
        }

        TCAgent.onEvent(mAppContext, "A05-注册第三步完善商家信息", "A0501-显示完善商家信息界面");
    }

    private void step2Four() {
        curRegisterStep = RegisterStep.FOUR;
        updateView();
        enableNextButton();

        TCAgent.onEvent(mAppContext, "A06-注册第四步注册成功", "A0601-显示注册成功界面");
    }

    /**
     * Closes every activity on the stack, then starts login in a fresh cleared task, so Back
     * cannot return to the wizard.
     */
    private void step2Login() {
        ActivityManager.getStackManager().popAllActivitys();

        Intent loginIntent = new Intent(mPActivity, LoginActivity.class);
        // 将Task清空
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // 在新Task中启动
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginIntent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * On step one Back leaves directly; on every later step, including success, it asks for
     * confirmation first.
     */
    @Override
    public void onBackKey() {
        if (curRegisterStep != RegisterStep.ONE) {
            showCancelDialog();
        } else {
            super.onBackKey();
        }
    }

    /**
     * Removes pending countdown ticks so no runnable touches btnSend after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Countdown driven by mHandler: each tick shows the remaining seconds, decrements and
     * reschedules itself, and once count reaches 0 it re-enables sending, about 61 seconds after
     * the send succeeded.
     */
    private class CountDownRunnable implements Runnable {
        /**
         * Each send creates a new instance, so the count starts again from 60 every time.
         */
        private int count = 60;

        @Override
        public void run() {
            // 修改按钮效果
            btnSend.setText(getResources().getString(R.string.register_activity_step1_text4));

            if (count > 0) {
                // Keeps enableSendButton from re-enabling the button while text watchers fire
                // during the countdown.
                isCanSendCode = false;
                // 修改button
                btnSend.setEnabled(false);
                btnSend.setText(String.format(getResources().getString(R.string.register_activity_step1_text8), count, getResources().getString(R.string.unit_second_1)));

                count--;
                mHandler.postDelayed(this, 1000);
            } else {
                isCanSendCode = true;
                // 修复按钮效果
                btnSend.setEnabled(true);
                btnSend.setText(getResources().getString(R.string.register_activity_step1_text4));
            }
        }
    }
}
