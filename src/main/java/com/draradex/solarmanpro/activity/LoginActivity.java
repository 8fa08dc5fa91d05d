/*
 * Runs the sign-in screen. The user picks email, phone or user-name login and enters credentials,
 * and a debounced button press starts validation and then a chain of server calls. toLoginPre
 * checks the account format and calls toLogin, which sends the password and its SHA-256 digest; on
 * a token it saves the user record, may settle privacy-policy acceptance, then fetches the user's
 * organisations. A single organisation leads straight to toLoginOrg, then doGetUserPermissionList,
 * then toMain, which clears the activity stack and opens the main screen; several organisations go
 * to a chooser screen instead. The steps share state: curLoginType, the phone area code and name,
 * and the cached organisation list.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.Dialog.ProgressFragDialog;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.user.UserOrgBean;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.ServicePrivacyAgreementDialog;
import com.draradex.solarmanpro.help.AnnouncementHelper;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.ServicePrivacyHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.ReadPrivacyPolicyReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPermissionListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.FloatLabeledEditText;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The activity listens to layout changes itself, so it can read changes in the root layout's
 * height as the soft keyboard opening or closing.
 */
public class LoginActivity extends AbstractActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.flAccount)
    FloatLabeledEditText flAccount;
    @BindView(R.id.flPsw)
    FloatLabeledEditText flPsw;
    @BindView(R.id.etAccount)
    SubEditText mEtAccount;
    @BindView(R.id.etPsw)
    SubEditText mEtPwd;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.btnLogin)
    SubButton mBtnLogin;
    @BindView(R.id.rgLogin)
    RadioGroupLinear rgLogin;
    @BindView(R.id.rBtnEmail)
    SubRadioButton rBtnEmail;
    @BindView(R.id.rBtnPhone)
    SubRadioButton rBtnPhone;
    @BindView(R.id.rBtnUserName)
    SubRadioButton rBtnUserName;
    @BindView(R.id.tvRegister)
    SubTextView tvRegister;
    @BindView(R.id.tvLoginProblem)
    SubTextView tvLoginProblem;
    @BindView(R.id.tvVersion)
    SubTextView tvVersion;
    @BindView(R.id.tvLanguage)
    SubTextView tvLanguage;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.rgCheck)
    RadioGroup rgCheck;
    @BindView(R.id.lyCheck)
    LinearLayout lyCheck;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;

    /**
     * The only setup this dialog gets here is in onCreate, which makes it cancellable with the
     * back key.
     */
    private ProgressFragDialog dialog = new ProgressFragDialog();

    private LoginServiceImpl loginService;
    /**
     * Measured once in onCreate. keyHeight is a quarter of it: a 2000 px screen gives a 500 px
     * threshold, which onLayoutChange compares against.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;

    /**
     * The name() of these constants is saved under LOGIN_TYPE and compared on later launches.
     * Renaming a constant would stop saved choices from being restored by initLoginView and
     * updateLoginView.
     */
    public enum LoginType {
        EMAIL,
        PHONE,
        USERNAME;
    }

    /**
     * Selects the account hint, keyboard type, validation rule and the numeric login type sent to
     * the server.
     */
    private LoginType curLoginType = LoginType.EMAIL;
    private String curPhoneAreaName = "";
    /**
     * Prepended to the typed number for phone logins. It is filled from the stored mobile, a
     * location lookup, the area-code picker, or a fixed fallback in updatePhoneAreaCode.
     */
    private String curPhoneAreaCode = "";
    /**
     * Each login press emits here. onCreate debounces it by 500 ms, so a burst of taps runs
     * toLoginPre once, after the last tap.
     */
    private PublishSubject<Object> loginAction = PublishSubject.create();
    private LocationInfoHelper locationInfoHelper;
    /**
     * Becomes false once the user picks a code in the picker, so later location callbacks cannot
     * overwrite that manual choice.
     */
    private boolean isCanModifyPhoneAreaCode = true;

    /**
     * Passes an empty Bundle, so isSwitchLanguage stays false for launches made this way.
     */
    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, LoginActivity.class, new Bundle());
    }

    /**
     * Read from the launch extras. When true, onCreate also requests announcement tips.
     */
    private boolean isSwitchLanguage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brings an existing instance forward, or one that is not the task
        // root, finishes at once. Returning here skips binding and inflation, so a second login
        // screen never stacks on the first.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Registered on the app's activity stack so that toMain's popAllActivitys closes this
        // screen along with the others.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isSwitchLanguage = extras.getBoolean("isSwitchLanguage", false);
        }
        dialog.setCanCancelByBackKey(true);
        screenHeight = MeasureUtils.getScreenHeight(mPActivity);
        keyHeight = screenHeight / 4;//弹起高度为屏幕高度的1/4
        // Needed for onLayoutChange to receive the root's size changes when the keyboard shows or
        // hides.
        lyRoot.addOnLayoutChangeListener(this);
        // initLoginView only restores curLoginType and the checked radio button. The listener that
        // reacts to checks is attached afterwards in initView, which ends with a single
        // updateLoginView that fills the fields for the restored type.
        initLoginView();
        initView();

        if (isSwitchLanguage) {
            doGetAnnouncementTips();
        }

        // debounce delivers on a background scheduler, so observeOn moves the call back to the
        // main thread before toLoginPre touches views. bindUntilEvent drops the subscription at
        // DESTROY, so a late emission cannot reach a destroyed activity.
        loginAction.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        LoginActivity.this.toLoginPre();
                    }
                });
    }

    private void initView() {
        // These service instances are reused by the later steps. Each step recreates its service
        // if the field is still null.
        loginService = new LoginServiceImpl(mPActivity);
        userService = new UserServiceImpl(mPActivity);
        isCanModifyPhoneAreaCode = true;

        initLan();
        tvVersion.setText(String.format(getResources().getString(R.string.login_version_name), StringUtil.formatStr(AppUtil.getVersionV(mAppContext))));
        // Maps the checked button to a login type and logs an analytics event for the phone and
        // user-name choices. It then rebuilds the form, which also clears or refills the fields.
        rgLogin.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtnEmail:
                        curLoginType = LoginType.EMAIL;
                        break;
                    case R.id.rBtnPhone:
                        curLoginType = LoginType.PHONE;
                        TCAgent.onEvent(mAppContext, "A01-\u767b\u5f55", "A0102-\u70b9\u51fb\u624b\u673a\u53f7\u767b\u5f55");
                        break;
                    case R.id.rBtnUserName:
                        curLoginType = LoginType.USERNAME;
                        TCAgent.onEvent(mAppContext, "A01-\u767b\u5f55", "A0103-\u70b9\u51fb\u7528\u6237\u540d\u767b\u5f55");
                        break;
                }

                updateLoginView();
            }
        });

        // The cast requires the image's drawable to be animatable. The animation is started only
        // if it is not already running.
        Animatable animatable = ((Animatable) mIv1.getDrawable());
        if (!animatable.isRunning()) {
            animatable.start();
        }

        // Both fields re-evaluate the login button on every text change, so it tracks the current
        // input lengths.
        mEtAccount.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int inputLength, String input) {
                enableLoginBtn();
            }
        });

        mEtPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int inputLength, String input) {
                enableLoginBtn();
            }
        });

        lyCheck.setVisibility(View.GONE);
        // Only two callbacks act. A resolved region triggers a lookup by country code, and the
        // resulting phone prefix arrives in onReceivePhoneAreaCode.
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveRegion(int index, AreaInfoByLatLonRetBean.CommonBean common) {

            }

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> common) {

            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean common) {
                if (common == null) {
                    return;
                }
                // Ignores location results once the user has chosen a code in the picker.
                if (isCanModifyPhoneAreaCode == false) {
                    return;
                }
                if (common.getPhonePrefix() == null || common.getPhonePrefix().equals("")) {
                    return;
                }
                curPhoneAreaCode = common.getPhonePrefix();
                curPhoneAreaName = common.getCountryName();
                // Passes false so the label is redrawn without a new lookup by prefix, which would
                // otherwise call back into this listener again.
                updatePhoneAreaCode(false);
            }

            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean common) {
                if (common == null) {
                    return;
                }
                if (null != locationInfoHelper) {
                    locationInfoHelper.getPhoneAreaInfoByCountryCode(common.getCode());
                }
            }

            @Override
            public void onReceiveLatLon(String address, double lat, double lon) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError() {

            }
        });

        // Fills the form for the type restored by initLoginView.
        updateLoginView();
    }

    /**
     * Shows the current language's display value on the language link. The link keeps its layout
     * text when no type is resolved.
     */
    private void initLan() {
        SupportedLanguageType langType = LanguageHelper.getCurrentLanguageType(mPActivity);
        if (langType != null) {
            tvLanguage.setText(StringUtil.formatStr(langType.getTypeValue()));
        }
    }

    /**
     * Restores the last login type from the stored user and the LOGIN_TYPE preference. If the
     * preference is empty, it takes the first non-null field among email, mobile and user name.
     * With no stored user or account, curLoginType keeps its EMAIL default.
     */
    private void initLoginView() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null && userBean.getAccount() != null) {
            String loginTypeStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.LOGIN_TYPE, "");
            if (loginTypeStr != null && !loginTypeStr.equals("")) {
                if (loginTypeStr.equals(LoginType.EMAIL.name())) {
                    curLoginType = LoginType.EMAIL;
                    rgLogin.checkBySet(R.id.rBtnEmail);
                } else if (loginTypeStr.equals(LoginType.PHONE.name())) {
                    curLoginType = LoginType.PHONE;
                    rgLogin.checkBySet(R.id.rBtnPhone);
                } else if (loginTypeStr.equals(LoginType.USERNAME.name())) {
                    curLoginType = LoginType.USERNAME;
                    rgLogin.checkBySet(R.id.rBtnUserName);
                }
            } else {
                //兼容处理上一个版本没存 LoginType.name() 的用户 因此有可能为 null，做一下判断
                if (userBean.getEmail() != null) {
                    curLoginType = LoginType.EMAIL;
                    rgLogin.checkBySet(R.id.rBtnEmail);
                } else if (userBean.getMobile() != null) {
                    curLoginType = LoginType.PHONE;
                    rgLogin.checkBySet(R.id.rBtnPhone);
                } else if (userBean.getUserName() != null) {
                    curLoginType = LoginType.USERNAME;
                    rgLogin.checkBySet(R.id.rBtnUserName);
                }
            }
        }
        if (curLoginType == null) {
            curLoginType = LoginType.EMAIL;
            rgLogin.checkBySet(R.id.rBtnEmail);
        }
    }

    /**
     * Each case enlarges the selected radio's text, sets the hint and keyboard type, and shows the
     * area-code label only for phone. It pre-fills the account and password only when the stored
     * user has the matching field and the saved LOGIN_TYPE names this same type; otherwise both
     * fields are cleared.
     */
    private void updateLoginView() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (curLoginType == null) {
            curLoginType = LoginType.EMAIL;
        }
        String loginTypeStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.LOGIN_TYPE, "");
        // Stored values longer than this limit are cut to it. With a limit of 50, a 60-character
        // account keeps its first 50 characters.
        int maxLoginInputCharLength = getResources().getInteger(R.integer.edit_text_input_max_length);
        switch (curLoginType) {
            case EMAIL:
                rBtnEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_max));
                rBtnPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                rBtnUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                flAccount.setHint(getResources().getString(R.string.login_activity_4));
                mEtAccount.setHint(getResources().getString(R.string.login_activity_4));
                mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhone.setVisibility(View.GONE);
                if (userBean != null && userBean.getAccount() != null && userBean.getEmail() != null && LoginType.EMAIL.name().equals(loginTypeStr)) {
                    mEtAccount.setTextToggleWatcher(userBean.getAccount().length() > maxLoginInputCharLength ? userBean.getAccount().substring(0, maxLoginInputCharLength) : userBean.getAccount());
                    if (userBean.getPassword() != null) {
                        mEtPwd.setTextToggleWatcher(userBean.getPassword().length() > maxLoginInputCharLength ? userBean.getPassword().substring(0, maxLoginInputCharLength) : userBean.getPassword());
                    } else {
                        mEtPwd.setTextToggleWatcher("");
                    }
                } else {
                    mEtAccount.setTextToggleWatcher("");
                    mEtPwd.setTextToggleWatcher("");
                }
                break;

            case PHONE:
                rBtnEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                rBtnPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_max));
                rBtnUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                flAccount.setHint(getResources().getString(R.string.login_activity_5));
                mEtAccount.setHint(getResources().getString(R.string.login_activity_5));
                mEtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhone.setVisibility(View.VISIBLE);
                if (userBean != null && userBean.getAccount() != null && userBean.getMobile() != null && LoginType.PHONE.name().equals(loginTypeStr)) {
                    String account = userBean.getAccount();
                    String mobile = userBean.getMobile();
                    mEtAccount.setTextToggleWatcher(account.length() > maxLoginInputCharLength ? account.substring(0, maxLoginInputCharLength) : account);
                    if (userBean.getPassword() != null) {
                        mEtPwd.setTextToggleWatcher(userBean.getPassword().length() > maxLoginInputCharLength ? userBean.getPassword().substring(0, maxLoginInputCharLength) : userBean.getPassword());
                    } else {
                        mEtPwd.setTextToggleWatcher("");
                    }
                    // toLogin stores the mobile as area code plus account, so removing the account
                    // leaves the prefix. A mobile of "4412345" with account "12345" yields "44".
                    if (mobile != null && mobile.contains(account)) {
                        String phonePre = mobile.replace(account, "");
                        if (phonePre != null && !phonePre.equals("")) {
                            curPhoneAreaCode = phonePre;
                        }
                    }
                } else {
                    mEtAccount.setTextToggleWatcher("");
                    mEtPwd.setTextToggleWatcher("");
                }
                // Passes true so the helper looks up country details for the current prefix and
                // can refresh the shown name.
                updatePhoneAreaCode(true);
                break;

            case USERNAME:
                rBtnEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                rBtnPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                rBtnUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_max));
                flAccount.setHint(getResources().getString(R.string.login_activity_6));
                mEtAccount.setHint(getResources().getString(R.string.login_activity_6));
                mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhone.setVisibility(View.GONE);
                if (userBean != null && userBean.getAccount() != null && userBean.getUserName() != null && LoginType.USERNAME.name().equals(loginTypeStr)) {
                    mEtAccount.setTextToggleWatcher(userBean.getAccount().length() > maxLoginInputCharLength ? userBean.getAccount().substring(0, maxLoginInputCharLength) : userBean.getAccount());
                    if (userBean.getPassword() != null) {
                        mEtPwd.setTextToggleWatcher(userBean.getPassword().length() > maxLoginInputCharLength ? userBean.getPassword().substring(0, maxLoginInputCharLength) : userBean.getPassword());
                    } else {
                        mEtPwd.setTextToggleWatcher("");
                    }
                } else {
                    mEtAccount.setTextToggleWatcher("");
                    mEtPwd.setTextToggleWatcher("");
                }
                break;
        }
        // Moves the cursor to the end of the refilled text when the field has focus.
        if (mEtAccount.isFocused()) {
            mEtAccount.setSelection(mEtAccount.getText() != null ? mEtAccount.getText().length() : 0);
        }
        // The fields were set in code, so the button state is recomputed here as well.
        enableLoginBtn();
    }

    /**
     * With no code, it uses a fixed fallback code and asks the helper for the current country; via
     * onReceiveRegion that can replace the fallback. With a code and the flag set, it asks for
     * details by prefix instead. The name falls back to a language-dependent default, and the
     * label reads "(name+code)", for example "(X+44)".
     */
    private void updatePhoneAreaCode(boolean isAutoGetInfoByCode) {
        if (TextUtils.isEmpty(curPhoneAreaCode)) {
            curPhoneAreaCode = "86";
            if (null != locationInfoHelper) {
                locationInfoHelper.getCurrentCountry(false);
            }
        } else if (isAutoGetInfoByCode) {
            if (null != locationInfoHelper) {
                locationInfoHelper.getPhoneAreaInfoByPhonePre(curPhoneAreaCode);
            }
        }
        if (TextUtils.isEmpty(curPhoneAreaName)) {
            if (AppUtil.getLanInt(mPActivity) == 1) {
                curPhoneAreaName = "\u4e2d\u56fd";
            } else {
                curPhoneAreaName = "China";
            }
        }
        String phoneStr = "(" + curPhoneAreaName + "+" + curPhoneAreaCode + ")";
        tvPhone.setText(phoneStr);
    }


    private void doGetAnnouncementTips() {
        // Uses the business time zone saved at the last login when present, otherwise the device
        // default. TimeZone.getTimeZone returns GMT for an unrecognised ID.
        String timeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        TimeZone timeZone;
        if (StringUtil.isStringValueValid(timeZoneStr)) {
            timeZone = TimeZone.getTimeZone(timeZoneStr);
        } else {
            timeZone = TimeZone.getDefault();
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        AnnouncementHelper helper = new AnnouncementHelper(mPActivity);
        helper.getAnnouncementTips(AppUtil.getVersion(mPActivity), AppUtil.getLan(mPActivity), timeZone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen-shown analytics event on every resume, not only the first.
        TCAgent.onEvent(mAppContext, "A01-\u767b\u5f55", "A0101-\u663e\u793a\u767b\u5f55\u754c\u9762");
    }

    /**
     * 判断是否软键盘弹出，注册LayoutChange
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero checks skip the first layout pass, where the old bounds are 0. With keyHeight 500,
        // a bottom edge moving from 2000 to 1200 (a drop of 800) counts as the keyboard opening.
        // The bottom links are hidden and the form scrolls down; the reverse growth restores the
        // links and scrolls back.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight)) {//弹起
            lyBottom.setVisibility(View.GONE);
            scrollView.smoothScrollTo(0, bottom);
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight)) {//收起
            lyBottom.setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, top);
        }
    }

    private void enableLoginBtn() {
        // Needs a non-empty account and a password of at least 6 characters; a 5-character
        // password keeps the button disabled. The account length counts untrimmed text, so
        // toLoginPre checks the trimmed value again.
        if (mEtAccount.getText().length() > 0 && mEtPwd.getText().length() >= 6) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    private void toLoginPre() {
        if (curLoginType == null) {
            curLoginType = LoginType.EMAIL;
            updateLoginView();
        }
        // Validates the trimmed account for the current type. Email must match
        // Constant.EMAIL_REGEX, phone must be non-empty digits only, and user name must be
        // non-empty. A failure shows a toast and stops before any request is made.
        String account = mEtAccount.getText().toString().trim();
        switch (curLoginType) {
            case EMAIL:
                if (account.matches(Constant.EMAIL_REGEX) == false) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
                    return;
                }
                break;

            case PHONE:
                if (account == null || account.equals("") || account.matches("^[0-9]*$") == false) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
                    return;
                }
                break;

            case USERNAME:
                if (account == null || account.equals("")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_18));
                    return;
                }
                break;
        }
        toLogin();
    }

    private void toLogin() {
        ProgressUtil.enableProgress(mBtnLogin, mIv1);
        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }
        // Clears the cached permission list and business time zone before the request, so values
        // from an earlier session are not read during this one.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.USER_PERMISSION_LIST, "");
        SharedPrefUtil.putString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");

        String account = mEtAccount.getText().toString().trim();
        String psw = mEtPwd.getText().toString();
        // The service receives both the SHA-256 digest and the raw password.
        String sha256Psw = EncryptUtils.getSHA256Digest(psw);
        // 登录方式：1 手机号，2 邮箱，3 用户名
        int loginType;
        // Phone logins send the area code joined to the number: code "44" and input "7700" become
        // account "447700", with type 1.
        if (curLoginType == LoginType.PHONE) {
            account = curPhoneAreaCode + account;
            loginType = 1;
        } else if (curLoginType == LoginType.EMAIL) {
            loginType = 2;
        } else if (curLoginType == LoginType.USERNAME) {
            loginType = 3;
        } else {
            loginType = 1;
        }
        loginService.login(account, sha256Psw, psw, loginType, false).subscribe(
                new CommonSubscriber<LoginRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(LoginRetBean response) {
                        // Continues only when both a token type and an access token came back;
                        // otherwise only onFinish runs.
                        if (response != null && response.getToken_type() != null && response.getAccess_token() != null) {
                            UserBean userBean = UserDao.getInStance().getUserBean();
                            // The saved account is the typed text without the area code, and the
                            // password is stored as an empty string. Only the contact field for
                            // the current type is set; the other two stay null, and a phone user's
                            // mobile is prefix plus number.
                            if (userBean == null) {
                                if (curLoginType == LoginType.EMAIL) {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), "", response.getToken_type(), response.getAccess_token(), response.getRefresh_token(), null, mEtAccount.getText().toString().trim(), null, null, DateTimeUtil.getCurrentDate());
                                } else if (curLoginType == LoginType.PHONE) {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), "", response.getToken_type(), response.getAccess_token(), response.getRefresh_token(), curPhoneAreaCode + mEtAccount.getText().toString().trim(), null, null, null, DateTimeUtil.getCurrentDate());
                                } else if (curLoginType == LoginType.USERNAME) {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), "", response.getToken_type(), response.getAccess_token(), response.getRefresh_token(), null, null, null, mEtAccount.getText().toString().trim(), DateTimeUtil.getCurrentDate());
                                } else {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), "", response.getToken_type(), response.getAccess_token(), response.getRefresh_token(), null, null, null, null, DateTimeUtil.getCurrentDate());
                                }
                            } else {
                                userBean.setAccount(mEtAccount.getText().toString().trim());
                                userBean.setPassword("");
                                userBean.setTokenType(response.getToken_type());
                                userBean.setAccessToken(response.getAccess_token());
                                userBean.setRefreshToken(response.getRefresh_token());
                                userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());
                                if (curLoginType == LoginType.EMAIL) {
                                    userBean.setEmail(mEtAccount.getText().toString().trim());
                                    userBean.setMobile(null);
                                    userBean.setUserName(null);
                                } else if (curLoginType == LoginType.PHONE) {
                                    userBean.setMobile(curPhoneAreaCode + mEtAccount.getText().toString().trim());
                                    userBean.setEmail(null);
                                    userBean.setUserName(null);
                                } else if (curLoginType == LoginType.USERNAME) {
                                    userBean.setUserName(mEtAccount.getText().toString().trim());
                                    userBean.setEmail(null);
                                    userBean.setMobile(null);
                                }
                            }
                            // Saving the type's name lets the next launch pre-select it and
                            // pre-fill the matching fields.
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.LOGIN_TYPE, curLoginType.name());
                            UserDao.getInStance().createOrUpdate(userBean);
                            // If privacy acceptance is checked and a pending-read flag is set, the
                            // read is reported and login continues. If the flag is not set, the
                            // server is asked first. When no check is needed, login goes straight
                            // to the organisation list.
                            if (ServicePrivacyHelper.checkIsNeedCheckPrivacy()) {
                                if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_NEED_CHANGE_READ_STATUS, false)) {
                                    readPrivacyPolicy();
                                    doGetBusinessList();
                                } else {
                                    checkIsReadPrivacyPolicy();
                                }
                            } else {
                                doGetBusinessList();
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorType, LoginRetBean response) {
                        super.onErrorReturn(errorType, response);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Stops the progress state on the button and icon and restores the button
                        // label, after both success and failure.
                        ProgressUtil.disableProgress(mBtnLogin, mIv1, getResources().getString(R.string.login_activity_9));
                    }
                });
    }

    /**
     * Asks the server, with fixed identifier strings, whether the policy was accepted.
     * Boolean.parseBoolean is true only for "true" in any case. The decision is made in onFinish,
     * so it runs after success or error; on error the flag keeps its prior value.
     */
    private void checkIsReadPrivacyPolicy() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.checkIsReadPrivacyPolicy("SUNBEAT", "APP", "SUNBEAT_BUSINESS", false).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(CommonStringRetBean response) {
                if (response != null && response.getCommon() != null) {
                    isReadPrivacyPolicy = Boolean.parseBoolean(response.getCommon());
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (isReadPrivacyPolicy) {
                    doGetBusinessList();
                } else {
                    showShowServicePrivacyDialog();
                }
            }
        });
    }

    private void showShowServicePrivacyDialog() {
        // The dialog cannot be dismissed with the back key. Accepting resets
        // SERVICE_PRIVACY_ID_SHOWN, reports the read and continues login. Declining only shows a
        // toast.
        new ServicePrivacyAgreementDialog.Builder(mPActivity)
                .setCancelByBackKey(false)
                .setTitle(String.format(mPActivity.getResources().getString(R.string.service_privacy_agreement_text1), mPActivity.getResources().getString(R.string.app_name)))
                .setMessage(ServicePrivacyHelper.formatDialogMessage(mPActivity))
                .setContent(ServicePrivacyHelper.formatDialogContent(mPActivity))
                .setPositiveButton(mPActivity.getResources().getString(R.string.service_privacy_agreement_text8), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SharedPrefUtil.putBoolean(MyApplication.getAppContext(), SharedPreKey.SERVICE_PRIVACY_ID_SHOWN, false);
                        readPrivacyPolicy();
                        doGetBusinessList();
                        // Dismissing is wrapped because dismiss can throw IllegalArgumentException
                        // when the window is no longer attached; the exception is passed to
                        // ExceptionUtil.
                        try {
                            dialogInterface.dismiss();
                        } catch (IllegalArgumentException e) {
                            ExceptionUtil.handleException(e);
                        }
                    }
                })
                .setNegativeButton(mPActivity.getResources().getString(R.string.service_privacy_agreement_text9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ToastUtil.showShort(MyApplication.getAppContext(), LoginActivity.this.mPActivity.getResources().getString(R.string.service_privacy_agreement_text10));
                    }
                }).create().show();
    }

    /**
     * Reports acceptance without waiting for the result. IS_NEED_CHANGE_READ_STATUS is cleared
     * only on success, so a failed report leaves it set and the next login repeats the report
     * through toLogin's branch.
     */
    private void readPrivacyPolicy() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        ReadPrivacyPolicyReqBean requestBean = new ReadPrivacyPolicyReqBean("SUNBEAT", "APP", "SUNBEAT_BUSINESS");
        userService.readPrivacyPolicy(requestBean, false).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(BaseRetBean response) {
                SharedPrefUtil.putBoolean(MyApplication.getAppContext(), SharedPreKey.IS_NEED_CHANGE_READ_STATUS, false);
            }
        });
    }

    /**
     * Filled by doGetBusinessList and read by checkIsHasSomeBusiness.
     */
    private List<UserOrgListRetBean.CommonBean> userOrgListBeans;

    private void doGetBusinessList() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // Requests the organisations in the app's language. checkIsHasSomeBusiness runs only on a
        // successful return; a null response leaves any earlier list in place.
        userService.getUserOrgList(AppUtil.getLan(mPActivity), true).subscribe(
                new CommonSubscriber<UserOrgListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(UserOrgListRetBean response) {
                        if (response != null) {
                            userOrgListBeans = response.getCommon();
                        }
                        checkIsHasSomeBusiness();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void checkIsHasSomeBusiness() {
        // Exactly one organisation with a valid id is used directly: its time zone is saved if
        // valid, then toLoginOrg runs. Any other non-empty list opens the chooser with the typed
        // account, raw password, area code and type. An empty or null list clears the stored
        // access token and shows a toast.
        if (userOrgListBeans != null && !userOrgListBeans.isEmpty()) {
            if (userOrgListBeans.size() == 1 && userOrgListBeans.get(0) != null
                    && userOrgListBeans.get(0).getOrg() != null
                    && StringUtil.isStringValueValid(userOrgListBeans.get(0).getOrg().getId())) {
                if (StringUtil.isStringValueValid(userOrgListBeans.get(0).getOrg().getTimezone())) {
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, userOrgListBeans.get(0).getOrg().getTimezone());
                }
                userOrgBean = userOrgListBeans.get(0).getOrg();
                toLoginOrg(userOrgBean.getId(), userOrgBean.getAreaId(), userOrgBean.getTimezone());
            } else {
                ChooseBusinessUser2LoginActivity.startFrom(mPActivity, mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), curPhoneAreaCode, curLoginType);
            }
        } else {
            if (UserDao.getInStance() != null) {
                UserDao.getInStance().setWholeAccessTokenNull();
            }
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_19));
        }
    }

    /**
     * Set only on the single-organisation path. toLoginOrg uses it to grant view permissions for
     * that organisation's business type.
     */
    private UserOrgBean userOrgBean;
    private UserServiceImpl userService;

    /**
     * Returns silently when the organisation id is null or empty. Otherwise it repeats toLogin's
     * account and password handling and adds the organisation id. On success it stores the
     * organisation's id, area and time zone on the user, then loads permissions.
     */
    private void toLoginOrg(String orgIdStr, String areaIdStr, String timeZoneStr) {
        if (orgIdStr == null || orgIdStr.equals("")) {
            return;
        }
        ProgressUtil.enableProgress(mBtnLogin, mIv1);
        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }
        String account = mEtAccount.getText().toString().trim();
        String psw = mEtPwd.getText().toString();
        String sha256Psw = EncryptUtils.getSHA256Digest(psw);
        // 登录方式：1 手机号，2 邮箱，3 用户名
        int loginType;
        if (curLoginType == LoginType.PHONE) {
            account = curPhoneAreaCode + account;
            loginType = 1;
        } else if (curLoginType == LoginType.EMAIL) {
            loginType = 2;
        } else if (curLoginType == LoginType.USERNAME) {
            loginType = 3;
        } else {
            loginType = 2;
        }
        // Empties the view-permission list before the organisation login. This way a failed login
        // does not leave the previous business type's views in place.
        PermissionHelper.getInstance().insert2ViewPermissionList("");
        loginService.loginOrg(account, sha256Psw, psw, orgIdStr, loginType, false).subscribe(
                new CommonSubscriber<LoginRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(LoginRetBean response) {
                        if (response != null && response.getToken_type() != null && response.getAccess_token() != null) {
                            UserBean userBean = UserDao.getInStance().getUserBean();
                            if (userBean == null) {
                                if (curLoginType == LoginType.EMAIL) {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), "", response.getToken_type(), response.getAccess_token(), response.getRefresh_token(), null, mEtAccount.getText().toString().trim(), null, null, DateTimeUtil.getCurrentDate(), orgIdStr, areaIdStr, timeZoneStr);
                                } else if (curLoginType == LoginType.PHONE) {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), "", response.getToken_type(), response.getAccess_token(), response.getRefresh_token(), curPhoneAreaCode + mEtAccount.getText().toString().trim(), null, null, null, DateTimeUtil.getCurrentDate(), orgIdStr, areaIdStr, timeZoneStr);
                                } else if (curLoginType == LoginType.USERNAME) {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), "", response.getToken_type(), response.getAccess_token(), response.getRefresh_token(), null, null, null, mEtAccount.getText().toString().trim(), DateTimeUtil.getCurrentDate(), orgIdStr, areaIdStr, timeZoneStr);
                                } else {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), "", response.getToken_type(), response.getAccess_token(), response.getRefresh_token(), null, null, null, null, DateTimeUtil.getCurrentDate(), orgIdStr, areaIdStr, timeZoneStr);
                                }
                            } else {
                                userBean.setAccount(mEtAccount.getText().toString().trim());
                                userBean.setPassword("");
                                userBean.setTokenType(response.getToken_type());
                                userBean.setAccessToken(response.getAccess_token());
                                userBean.setRefreshToken(response.getRefresh_token());
                                userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());
                                userBean.setOrgId(orgIdStr);
                                userBean.setOrgAreaId(areaIdStr);
                                userBean.setOrgTimeZoneStr(timeZoneStr);
                                if (curLoginType == LoginType.EMAIL) {
                                    userBean.setEmail(mEtAccount.getText().toString().trim());
                                    userBean.setMobile(null);
                                    userBean.setUserName(null);
                                } else if (curLoginType == LoginType.PHONE) {
                                    userBean.setMobile(curPhoneAreaCode + mEtAccount.getText().toString().trim());
                                    userBean.setEmail(null);
                                    userBean.setUserName(null);
                                } else if (curLoginType == LoginType.USERNAME) {
                                    userBean.setUserName(mEtAccount.getText().toString().trim());
                                    userBean.setEmail(null);
                                    userBean.setMobile(null);
                                }
                            }
                            UserDao.getInStance().createOrUpdate(userBean);
                            if (userOrgBean != null) {
                                PermissionHelper.getInstance().insert2ViewPermissionList(userOrgBean.getBusinessType());
                            }
                            // Clears the stored push serial after a successful organisation login,
                            // before permissions are fetched.
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.PUSH_SN, "");
                            doGetUserPermissionList();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorType, LoginRetBean response) {
                        super.onErrorReturn(errorType, response);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        ProgressUtil.disableProgress(mBtnLogin, mIv1, getResources().getString(R.string.login_activity_9));
                    }
                });

    }

    /**
     * Stores the permission codes and data scopes from the response. toMain is called in onFinish,
     * so the main screen opens even when this request fails.
     */
    private void doGetUserPermissionList() {
        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }

        loginService.getUserPermissionList(AppUtil.getLan(mPActivity), true).subscribe(
                new CommonSubscriber<UserPermissionListRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(UserPermissionListRetBean response) {
                        if (response != null && PermissionHelper.getInstance() != null) {
                            PermissionHelper.getInstance().insert2PermissionList(response.getCodeList());
                            PermissionHelper.getInstance().insert2DataPermissionList(response.getDataScopeList());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        toMain();
                    }
                });
    }

    private void toMain() {
        // Popping every stacked activity also removes this one, which was pushed in onCreate. The
        // explicit finish still ends the login screen itself.
        ActivityManager.getStackManager().popAllActivitys();
        MainActivity.startFrom(mPActivity);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the area-code picker's result. A non-empty code replaces the current code,
        // "otherInfo" becomes the shown name, and location updates are locked out. An empty code
        // changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择手机区号返回
                case RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String name = bundle.getString("displayName", "");
                            String code = bundle.getString("code", "");
                            String otherInfoStr = bundle.getString("otherInfo", "");
                            if (code != null && !code.equals("")) {
                                curPhoneAreaCode = code;
                                curPhoneAreaName = otherInfoStr;
                                isCanModifyPhoneAreaCode = false;
                                updatePhoneAreaCode(false);
                            }
                        }
                    }
                    break;

            }
        }
    }

    @OnClick(R.id.btnLogin)
    public void onLogin() {
        // Builds the analytics label for the chosen type and hides the keyboard. It then emits
        // into loginAction, so validation and login run only after the 500 ms debounce.
        String loginTypeStr = "";
        if (curLoginType != null) {
            if (curLoginType == LoginType.EMAIL) {
                loginTypeStr = "2.\u90ae\u7bb1\u767b\u5f55";
            } else if (curLoginType == LoginType.PHONE) {
                loginTypeStr = "1.\u624b\u673a\u53f7\u767b\u5f55";
            } else if (curLoginType == LoginType.USERNAME) {
                loginTypeStr = "3.\u7528\u6237\u540d\u767b\u5f55";
            }
        }
        Map<String, String> map = new HashMap<>(2);
        map.put("login_type", loginTypeStr);
        TCAgent.onEvent(mAppContext, "A01-\u767b\u5f55", "A0104-\u70b9\u51fb\u767b\u5f55", map);
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        if (loginAction != null) {
            loginAction.onNext(null);
        }
    }

    @OnClick(R.id.tvRegister)
    void onRegister() {
        TCAgent.onEvent(mAppContext, "A01-\u767b\u5f55", "A02-\u70b9\u51fb\u6ce8\u518c\u6309\u94ae\u8fdb\u5165\u6ce8\u518c\u7b2c\u4e00\u6b65\u90ae\u7bb1\u6ce8\u518c");
        // Clears the stored access token before opening registration.
        if (UserDao.getInStance() != null) {
            UserDao.getInStance().setWholeAccessTokenNull();
        }
        RegisterActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.tvLoginProblem)
    void onLoginProblem() {
        TCAgent.onEvent(mAppContext, "A01-\u767b\u5f55", "A07-\u5fd8\u8bb0\u5bc6\u7801\u7b2c\u4e00\u6b65\u90ae\u7bb1\u786e\u8ba4");
        // Clears the stored access token before opening the password-recovery flow.
        if (UserDao.getInStance() != null) {
            UserDao.getInStance().setWholeAccessTokenNull();
        }
        ForgetPasswordActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.tvLanguage)
    public void onLanguage() {
        // Opens the language list in its login-screen mode.
        SupportedLanguageListActivity.startFromLogin(mPActivity);
    }

    @OnClick(R.id.tvPhone)
    public void onPhone() {
        // Opens the area-code picker with the current code; the choice comes back through
        // onActivityResult.
        SingleCheckedListActivity.startFromPhoneCode(mPActivity, getResources().getString(R.string.login_activity_12), curPhoneAreaCode);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * Starts true and is overwritten only by a successful checkIsReadPrivacyPolicy response, which
     * then decides between continuing and showing the dialog.
     */
    private boolean isReadPrivacyPolicy = true;
}
