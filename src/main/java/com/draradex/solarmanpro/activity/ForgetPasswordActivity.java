/*
 * Runs a three-step password reset screen. In step one the user enters an email address or a phone
 * number, asks for a verification code and confirms it. In step two the user enters a new password
 * twice, and step three shows success and leads back to login. The fields curPasswordStep and
 * curPasswordType are shared state: updateView, enableNextButton and enableSendButton read them to
 * choose visible sections, hints and button states. The next button goes through onNext to either
 * verify the code or reset the password, and each success advances the step. The send button
 * requests a code and starts a one-second Handler countdown that blocks resending, while an
 * asynchronous location lookup may fill in the phone area code.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.FloatLabeledEditText;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class ForgetPasswordActivity extends AbstractActivity {

    /**
     * Opens this screen through AppUtil.startActivity_ with an empty Bundle; the activity reads no
     * extras from its intent.
     */
    public static void startFrom(Activity context) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(context, ForgetPasswordActivity.class, bundle);
    }

    /**
     * All bound views are injected by ButterKnife.bind in onCreate and are null before it runs, so
     * every method below must run after onCreate.
     */
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvDesc)
    SubTextView tvDesc;
    @BindView(R.id.lyPoint)
    LinearLayout lyPoint;
    @BindView(R.id.pointLine1)
    View pointLine1;
    @BindView(R.id.pointLine2)
    View pointLine2;
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.flName)
    FloatLabeledEditText flName;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.etCode)
    SubEditText etCode;
    @BindView(R.id.flCode)
    FloatLabeledEditText flCode;
    @BindView(R.id.btnSend)
    SubTextView btnSend;
    @BindView(R.id.etPassword)
    SubEditText etPassword;
    @BindView(R.id.flPassword)
    FloatLabeledEditText flPassword;
    @BindView(R.id.etAgain)
    SubEditText etAgain;
    @BindView(R.id.flAgain)
    FloatLabeledEditText flAgain;
    @BindView(R.id.btnNext)
    SubButton btnNext;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    /**
     * This id comes from another module's R class, so the inflated layout must contain a view with
     * that id or binding fails.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lyPhoneEmail)
    LinearLayout lyPhoneEmail;
    @BindView(R.id.lyPassword)
    LinearLayout lyPassword;
    @BindView(R.id.lySuccess)
    LinearLayout lySuccess;
    @BindView(R.id.tvSwitch)
    SubTextView tvSwitch;

    /**
     * Created in initView; the methods that send requests recreate them if they are null.
     */
    private UserServiceImpl userService;
    private LoginServiceImpl loginService;

    /**
     * Chains two lookups through the listener built in initView: current country first, then the
     * phone prefix for that country's code.
     */
    private LocationInfoHelper locationInfoHelper;

    /**
     * Tracks the wizard step. updateView, enableNextButton and onNext treat null as ONE, while
     * updateForgetPasswordOneView, updateForgetPasswordTwoView and toSwitch return early on null.
     */
    private PasswordStep curPasswordStep = PasswordStep.ONE;
    private enum PasswordStep {
        ONE,
        TWO,
        THREE
    }

    /**
     * Selects which identifier etName holds, and the numeric type sent to the server: 1 for PHONE,
     * 2 for EMAIL.
     */
    public enum PasswordType {
        EMAIL,
        PHONE
    }
    private PasswordType curPasswordType = PasswordType.EMAIL; // 默认是中文模式则为手机密码修改,英文则为邮箱方式修改
    /**
     * The area code is prepended to the typed number with no separator in each phone request; for
     * example code "86" and number "12345" are sent as "8612345". The name is only shown in
     * tvPhone.
     */
    private String curPhoneAreaName = "";
    private String curPhoneAreaCode = "86";

    /**
     * Created lazily on the first send request. It runs the countdown, and its pending callbacks
     * are dropped on entering step two or three and in onDestroy.
     */
    private Handler mHandler;

    /**
     * Gates the send button together with a non-empty etName. It is cleared when a request starts,
     * set again on a network failure, and set again when the countdown reaches zero.
     */
    private boolean isCanSendCode = true;
    /**
     * Cleared once the user picks an area code by hand, so a location result arriving later cannot
     * overwrite that choice.
     */
    private boolean isCanModifyPhoneAreaCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
        // inflated view tree.
        setContentView(R.layout.forget_password_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Picks the starting channel, creates the services, wires the watchers and the location
     * listener, renders step one, and only then starts the location lookup, so callbacks find the
     * views ready.
     */
    private void initView() {

        isCanModifyPhoneAreaCode = true;
        // A language value of 1 starts in phone mode; any other value starts in email mode.
        if (AppUtil.getLanInt(mPActivity) == 1) {
            curPasswordType = PasswordType.PHONE;
        } else {
            curPasswordType = PasswordType.EMAIL;
        }

        userService = new UserServiceImpl(mPActivity);
        loginService = new LoginServiceImpl(mPActivity);

        // Only the name field also refreshes the send button, because sending depends on the name
        // alone and not on the code or password fields.
        etName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int lengh, String str) {
                enableNextButton();
                enableSendButton();
            }
        });
        etCode.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int lengh, String str) {
                enableNextButton();
            }
        });

        etPassword.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int lengh, String str) {
                enableNextButton();
            }
        });

        etAgain.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int lengh, String str) {
                enableNextButton();
            }
        });

        // Only two callbacks act. The region callback asks for the phone prefix of the country's
        // code, and the prefix callback writes the area code and name and refreshes tvPhone; the
        // other callbacks ignore their data.
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveLatLon(String latType, double lat, double lon) {

            }

            @Override
            public void onReceiveRegion(int statusCode, AreaInfoByLatLonRetBean.CommonBean region) {

            }

            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean currentCountryInfo) {
                if (currentCountryInfo == null) {
                    return;
                }

                if (locationInfoHelper == null) {
                    return;
                }

                locationInfoHelper.getPhoneAreaInfoByCountryCode(currentCountryInfo.getCode());
            }


            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> list) {

            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean phoneCode) {
                if (phoneCode == null) {
                    return;
                }

                if (!isCanModifyPhoneAreaCode) {
                    return;
                }

                // A missing or empty prefix leaves the current area code, "86" by default, in
                // place.
                if (phoneCode.getPhonePrefix() == null || phoneCode.getPhonePrefix().equals("")) {
                    return;
                }

                curPhoneAreaCode = phoneCode.getPhonePrefix();
                curPhoneAreaName = phoneCode.getCountryName();
                updatePhoneAreaCode();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });

        // Renders step one's hints and input type, then the step layout, then the next button
        // state, so the first frame matches the chosen channel.
        updateForgetPasswordOneView();
        updateView();
        enableNextButton();

        // The country lookup is asynchronous; results come back through the listener above and may
        // change the area code after the screen is shown.
        locationInfoHelper.getCurrentCountry(false);
    }

    /**
     * Shows exactly one of lyPhoneEmail, lyPassword or lySuccess for the current step. The two
     * point lines mark progress: step one colors only the first with the title color, and step two
     * colors both.
     */
    private void updateView() {
        if (curPasswordStep == null) {
            curPasswordStep = PasswordStep.ONE;
        }
        switch (curPasswordStep) {
            case ONE: {
                tvTitle.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                lyPoint.setVisibility(View.VISIBLE);
                pointLine1.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                pointLine2.setBackgroundColor(ContextCompat.getColor(mAppContext, R.color.divider_line_color));
                btnBack.setVisibility(View.VISIBLE);
                tvSwitch.setVisibility(View.VISIBLE);
                tvDesc.setText(getResources().getString(R.string.forget_password_activity_text2));
                lyPhoneEmail.setVisibility(View.VISIBLE);
                lyPassword.setVisibility(View.GONE);
                lySuccess.setVisibility(View.GONE);

                updateForgetPasswordOneView();
            }
            break;
            case TWO: {
                // Leaving step one drops any pending countdown tick, so the send button's text and
                // state stop updating.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }

                tvTitle.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                lyPoint.setVisibility(View.VISIBLE);
                pointLine1.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                pointLine2.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.title_bg_color));
                btnBack.setVisibility(View.VISIBLE);
                tvSwitch.setVisibility(View.GONE);
                tvDesc.setText(getResources().getString(R.string.forget_password_activity_text3));
                lyPhoneEmail.setVisibility(View.GONE);
                lyPassword.setVisibility(View.VISIBLE);
                lySuccess.setVisibility(View.GONE);

                updateForgetPasswordTwoView();
            }
            break;
            case THREE: {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }

                // INVISIBLE rather than GONE keeps the header views' layout space while only the
                // success section shows.
                tvTitle.setVisibility(View.INVISIBLE);
                tvDesc.setVisibility(View.INVISIBLE);
                lyPoint.setVisibility(View.INVISIBLE);
                btnBack.setVisibility(View.INVISIBLE);
                tvSwitch.setVisibility(View.GONE);
                tvDesc.setText(getResources().getString(R.string.forget_password_activity_text3));
                lyPhoneEmail.setVisibility(View.GONE);
                lyPassword.setVisibility(View.GONE);
                lySuccess.setVisibility(View.VISIBLE);
            }
            break;
        }
    }


    /**
     * Acts only in step ONE. It sets the name field's hint, floating label, input type and the
     * switch label for the channel, shows the area prefix only for phone, logs an analytics event
     * each time it runs, and then refreshes both buttons.
     */
    private void updateForgetPasswordOneView() {
        if (curPasswordStep == null) {
            return;
        }

        if (curPasswordStep != PasswordStep.ONE) {
            return;
        }

        if (curPasswordType == null) {
            curPasswordType = PasswordType.EMAIL;
        }

        if (curPasswordType == PasswordType.EMAIL) {
            etName.setHint(getResources().getString(R.string.forget_password_activity_step1_text1));
            flName.setHint(getResources().getString(R.string.forget_password_activity_step1_text1));
            // Email accepts free text, while phone switches the keyboard to digits through
            // TYPE_CLASS_NUMBER.
            etName.setInputType(InputType.TYPE_CLASS_TEXT);
            tvPhone.setVisibility(View.GONE);
            tvSwitch.setText(getResources().getString(R.string.forget_password_activity_text6));
            TCAgent.onEvent(mAppContext, "A07-忘记密码第一步邮箱确认", "A0701-显示忘记密码邮箱确认界面");
        } else if (curPasswordType == PasswordType.PHONE) {
            etName.setHint(getResources().getString(R.string.forget_password_activity_step1_text2));
            flName.setHint(getResources().getString(R.string.forget_password_activity_step1_text2));
            etName.setInputType(InputType.TYPE_CLASS_NUMBER);

            tvPhone.setVisibility(View.VISIBLE);
            updatePhoneAreaCode();

            tvSwitch.setText(getResources().getString(R.string.forget_password_activity_text7));
            TCAgent.onEvent(mAppContext, "A08-忘记密码第一步手机号确认", "A0801-显示忘记密码手机号确认界面");
        }

        enableSendButton();
        enableNextButton();
    }

    /**
     * Fills an empty name with a default that depends on the language value and an empty code with
     * "86", then shows "(name+code)"; for example "China" and "86" display as "(China+86)".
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

        String CfCodeAndName = "(" + curPhoneAreaName + "+" + curPhoneAreaCode + ")";
        tvPhone.setText(CfCodeAndName);
    }

    /**
     * Acts only in step TWO. Each password field gets two hints: the first is its label followed
     * by the step2_text3 string, and the second is the label alone.
     */
    private void updateForgetPasswordTwoView() {
        if (curPasswordStep == null) {
            return;
        }

        if (curPasswordStep != PasswordStep.TWO) {
            return;
        }

        flPassword.setHint(formatHintText(getResources().getString(R.string.forget_password_activity_step2_text1),
                getResources().getString(R.string.forget_password_activity_step2_text3)),formatHintText(getResources().getString(R.string.forget_password_activity_step2_text1)));
        flAgain.setHint(formatHintText(getResources().getString(R.string.forget_password_activity_step2_text2),
                getResources().getString(R.string.forget_password_activity_step2_text3)),formatHintText(getResources().getString(R.string.forget_password_activity_step2_text2)));
    }

    /**
     * Builds a styled hint with SpanUtils. The first string is appended in the describe color, and
     * each later string is preceded by a 15-unit white space and appended in the same color. For
     * example ("A", "B") gives "A", then a gap, then "B". Null or no strings give an empty result.
     */
    private CharSequence formatHintText(String... strs) {
        SpanUtils builder = new SpanUtils(mPActivity);

        if (strs == null || strs.length <= 0) {
            return builder.create();
        }

        for (int i = 0; i < strs.length; i++) {
            if (i == 0) {
                builder.append(StringUtil.formatStr(strs[i], "")).setForegroundColor(ContextCompat.getColor(mPActivity, R.color.text_describe_color));
            } else {
                builder.appendSpace(15, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white)).append(StringUtil.formatStr(strs[i], "")).setForegroundColor(ContextCompat.getColor(mPActivity, R.color.text_describe_color));
            }
        }

        return builder.create();
    }

    /**
     * Disables the button first and then enables it per step. Step ONE needs non-empty name and
     * code, step TWO needs both passwords to be at least 6 characters, and step THREE is always
     * enabled with its own label. Whether the two passwords match is checked only in
     * startResetPassword.
     */
    private void enableNextButton() {
        btnNext.setEnabled(false);

        if (curPasswordStep == null) {
            curPasswordStep = PasswordStep.ONE;
        }

        switch (curPasswordStep) {
            case ONE: {
                btnNext.setText(getResources().getString(R.string.forget_password_activity_text4));

                if (etName.getText().length() > 0 && etCode.getText().length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
            break;
            case TWO: {
                btnNext.setText(getResources().getString(R.string.forget_password_activity_text4));

                if (etPassword.getText().length() >= 6 && etAgain.getText().length() >= 6) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
            break;
            case THREE: {
                btnNext.setText(getResources().getString(R.string.forget_password_activity_text5));
                btnNext.setEnabled(true);
            }
            break;
        }
    }

    /**
     * Both channels use the same rule: a non-empty untrimmed name and isCanSendCode. A null type
     * leaves the button disabled, and a name of only spaces enables it, leaving the trimmed check
     * to sendEmailCode or sendPhoneCode.
     */
    private void enableSendButton() {
        btnSend.setEnabled(false);

        if (curPasswordType == null) {
            return;
        }

        String name = etName.getText().toString();
        if (curPasswordType == PasswordType.EMAIL) {
            if (name.length() > 0 && isCanSendCode) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        } else if (curPasswordType == PasswordType.PHONE) {
            if (name.length() > 0 && isCanSendCode) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        }
    }

    /**
     * 校验帐号信息:判断是否是邮箱或者手机
     */
    private void startVerifyCode() {
        // Checks the trimmed name against the channel's format and shows a toast on failure. Only
        // a valid name reaches verifyCode4RetPassword, which makes the network call.
        String Name = etName.getText().toString().trim();
        if (curPasswordType == null) {
            curPasswordType = PasswordType.EMAIL;
            updateForgetPasswordOneView();
        }
        if (curPasswordType == PasswordType.EMAIL) {
            // Accepts word characters and "+" with "-" or "." separated parts, "@", a domain, then a
            // final dot and a non-empty part. Example: "a.b+c@c-d.com" matches.
            if (!Name.matches(Constant.EMAIL_REGEX)) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
                return;
            }

        } else if (curPasswordType == PasswordType.PHONE) {
            // The pattern "^[0-9]*$" also matches an empty string, so the explicit empty check is
            // needed; for example "12a" is rejected and "12345" passes.
            if (Name == null || Name.equals("") || !Name.matches("^[0-9]*$")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
                return;
            }
        }

        verifyCode4RetPassword();
    }

    /**
     * 校验验证码,成功则进入第二步
     */
    private void verifyCode4RetPassword() {
        // Sends the identifier, code and type to login4Verify. The user advances to step two only
        // when the reply carries a non-null token type and access token; otherwise the screen
        // stays on step one with no message.
        String Name = etName.getText().toString().trim();
        String Code = etCode.getText().toString().trim();

        int type = 2; // 1--Mobile 2--Email

        if (curPasswordType == PasswordType.PHONE) {
            type = 1;
            // Phone identifiers carry the area code, for example "86" plus "12345" gives
            // "8612345"; email addresses are sent as typed after trimming.
            Name = curPhoneAreaCode + Name;
        } else if (curPasswordType == PasswordType.EMAIL) {
            type = 2;
        }

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }

        loginService.login4Verify(Name, Code, type, true).subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(LoginRetBean retBean) {
                if (retBean != null && retBean.getToken_type() != null && retBean.getAccess_token() != null) {
                    // Reuses the stored user or builds a new one, always with an empty password.
                    // The constructor's sixth argument receives the prefixed phone number and its
                    // seventh receives the email address, matching the setters in the update
                    // branch.
                    UserBean userBean = UserDao.getInStance().getUserBean();
                    if (userBean == null) {
                        if (curPasswordType == PasswordType.EMAIL) {
                            userBean = new UserBean(etName.getText().toString().trim(), "", retBean.getToken_type(), retBean.getAccess_token(), retBean.getRefresh_token(),
                                    null, etName.getText().toString().trim(), null, null, DateTimeUtil.getCurrentDate());
                        } else if (curPasswordType == PasswordType.PHONE) {
                            userBean = new UserBean(etName.getText().toString().trim(), "", retBean.getToken_type(), retBean.getAccess_token(), retBean.getRefresh_token(),
                                    curPhoneAreaCode + etName.getText().toString().trim(), null, null, null, DateTimeUtil.getCurrentDate());
                        } else {
                            userBean = new UserBean(etName.getText().toString().trim(), "", retBean.getToken_type(), retBean.getAccess_token(), retBean.getRefresh_token(),
                                    null, null, null, null, DateTimeUtil.getCurrentDate());
                        }
                    } else {
                        userBean.setAccount(etName.getText().toString().trim());
                        userBean.setPassword("");
                        userBean.setTokenType(retBean.getToken_type());
                        userBean.setAccessToken(retBean.getAccess_token());
                        userBean.setRefreshToken(retBean.getRefresh_token());
                        userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());
                        // For an existing user, the field for the active channel is set and the
                        // other contact field and the user name are cleared.
                        if (curPasswordType == PasswordType.EMAIL) {
                            userBean.setEmail(etName.getText().toString().trim());
                            userBean.setMobile(null);
                            userBean.setUserName(null);
                        } else if (curPasswordType == PasswordType.PHONE) {
                            userBean.setMobile(curPhoneAreaCode + etName.getText().toString().trim());
                            userBean.setEmail(null);
                            userBean.setUserName(null);
                        }
                    }

                    // The verified tokens are saved before moving on, so the stored user reflects
                    // this account when step two starts.
                    UserDao.getInStance().createOrUpdate(userBean);

                    step2Two();
                }
            }
        });
    }

    /**
     * 重置密码成功进入第三步
     */
    private void startResetPassword() {
        // Reads the trimmed name and the untrimmed code and passwords. It returns silently when
        // the name or code is empty or either password is under 6 characters, and only a mismatch
        // shows a toast.
        String Name = etName.getText().toString().trim();
        String Code = etCode.getText().toString();
        String New_Password = etPassword.getText().toString();
        String Again_Password = etAgain.getText().toString();

        if (Name.equals("") || Code.equals("")) {
            return;
        }

        if (New_Password.length() < 6 || Again_Password.length() < 6) {
            return;
        }

        if (!New_Password.equals(Again_Password)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.register_activity_step2_tips1));
            return;
        }

        // Only the SHA-256 digest of the new password is sent; the plain text is not passed to
        // resetPassword.
        String newPassword = EncryptUtils.getSHA256Digest(New_Password);

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        int type = 2; // 1--Mobile 2--Email

        // Phone mode refuses to send when the area code is empty; otherwise it prefixes the number
        // the same way verification does.
        if (curPasswordType == PasswordType.PHONE) {
            if (curPhoneAreaCode.equals("")) {
                return;
            }

            type = 1;
            Name = curPhoneAreaCode + Name;
        } else if (curPasswordType == PasswordType.EMAIL) {
            type = 2;
        }

        // Step three is entered only on a successful reply; error handling is left to
        // CommonSubscriber.
        userService.resetPassword(Name, newPassword, type, Code, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                step2Three();
            }
        });
    }

    /**
     * 进入第二步
     */
    private void step2Two() {
        // The step is set before updateView and enableNextButton, because both read
        // curPasswordStep to choose the layout and the button label.
        curPasswordStep = PasswordStep.TWO;
        updateView();
        enableNextButton();

        TCAgent.onEvent(mAppContext, "A09-忘记密码第二步重置密码", "A0901-显示重置密码界面");
    }

    /**
     * 进入第三步
     */
    private void step2Three() {
        // Same order as step2Two: set the step, redraw, then refresh the button, which becomes the
        // always-enabled login action.
        curPasswordStep = PasswordStep.THREE;
        updateView();
        enableNextButton();

        TCAgent.onEvent(mAppContext, "A10-忘记密码第三步重置成功", "A1001-显示重置成功界面");
    }

    /**
     * 返回登录界面
     */
    private void step2Login() {
        // Pops every activity tracked by ActivityManager, starts LoginActivity in a fresh task
        // because of CLEAR_TASK and NEW_TASK, and finishes this screen.
        ActivityManager.getStackManager().popAllActivitys();
        final Intent i = new Intent(mPActivity, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        AppUtil.finish_(mPActivity);
    }

    /**
     * ONE校验账户信息和验证码
     * TWO重置密码
     * THREE登录
     */
    private void onNext() {

        // Hides the keyboard, then runs the action for the current step. Analytics events are
        // logged right after the call, before any network reply and even when validation stops the
        // action.
        if (curPasswordStep == null) {
            curPasswordStep = PasswordStep.ONE;
        }

        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        switch (curPasswordStep) {
            case ONE:
                startVerifyCode();
                if (curPasswordType == PasswordType.EMAIL) {
                    TCAgent.onEvent(mAppContext, "A07-忘记密码第一步邮箱确认", "A0703-点击下一步");
                } else if (curPasswordType == PasswordType.PHONE) {
                    TCAgent.onEvent(mAppContext, "A08-忘记密码第一步手机号确认", "A0803-点击下一步");
                }
                break;
            case TWO:
                startResetPassword();
                TCAgent.onEvent(mAppContext, "A09-忘记密码第二步重置密码", "A0902-点击下一步");
                break;
            case THREE:
                step2Login();
                TCAgent.onEvent(mAppContext, "A10-忘记密码第三步重置成功", "A1002-点击登录商家版");
                break;
        }

    }


    @OnClick({R.id.btnNext})
    void toNext() {
        onNext();
    }

    /**
     * A null type is reset to EMAIL and the screen refreshed without sending, so the user must tap
     * again. Otherwise the request is sent for the current channel.
     */
    @OnClick({R.id.btnSend})
    void onSend() {
        if (curPasswordType == null) {
            curPasswordType = PasswordType.EMAIL;
            updateForgetPasswordOneView();
            enableSendButton();
            return;
        }

        if (curPasswordType == PasswordType.EMAIL) {
            sendEmailCode();
            TCAgent.onEvent(mAppContext, "A07-忘记密码第一步邮箱确认", "A0702-点击发送验证码");
        } else if (curPasswordType == PasswordType.PHONE) {
            sendPhoneCode();
            TCAgent.onEvent(mAppContext, "A08-忘记密码第一步手机号确认", "A0802-点击发送验证码");
        }
    }

    /**
     * Validates the trimmed email address, then blocks the send button before the request so
     * repeated taps cannot send twice. On success the countdown starts one second later.
     */
    private void sendEmailCode() {
        String Name = etName.getText().toString().trim();

        if (!Name.matches(Constant.EMAIL_REGEX)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
            return;
        }

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        isCanSendCode = false;
        btnSend.setEnabled(false);

        userService.sendEmailCode4ResetPassword(Name, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                mHandler.postDelayed(new CountDownRunnable(), 1000);
            }

            // A transport failure makes sending possible again before the base class reports the
            // error.
            @Override
            public void onError(Throwable e) {
                isCanSendCode = true;
                enableSendButton();
                super.onError(e);
            }

            @Override
            protected void onErrorReturn(int code, CommonStringRetBean retBean) {
                // A server error code of ACCOUNT_NOT_EXIST gets an email-specific message, and any
                // other code is translated by ServerErrorHelper. A null reply or an invalid code
                // string shows nothing more than the base class does.
                super.onErrorReturn(code, retBean);
                if (retBean == null) {
                    return;
                }

                if (!StringUtil.isStringValueValid(retBean.getCode())) {
                    return;
                }

                if (retBean.getCode().equals("ACCOUNT_NOT_EXIST")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_15));
                } else {
                    ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, retBean.getCode()));
                }

            }
        });
    }

    /**
     * Same flow as sendEmailCode, but it requires a non-empty area code and a digits-only number,
     * and it sends the prefixed number.
     */
    private void sendPhoneCode() {
        String Name = etName.getText().toString().trim();

        if (curPhoneAreaCode == null || curPhoneAreaCode.equals("") || Name.equals("") || !Name.matches("^[0-9]*$")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
            return;
        }

        Name = curPhoneAreaCode + Name;

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        isCanSendCode = false;
        btnSend.setEnabled(false);

        userService.sendPhoneCode4ResetPassword(Name, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                mHandler.postDelayed(new CountDownRunnable(), 1000);
            }

            @Override
            public void onError(Throwable e) {
                isCanSendCode = true;
                enableSendButton();
                super.onError(e);
            }

            @Override
            protected void onErrorReturn(int code, CommonStringRetBean retBean) {
                super.onErrorReturn(code, retBean);
                if (retBean == null) {
                    return;
                }

                if (!StringUtil.isStringValueValid(retBean.getCode())) {
                    return;
                }

                // ACCOUNT_NOT_EXIST uses a different message string from the email path; other
                // codes go through ServerErrorHelper.
                if (retBean.getCode().equals("ACCOUNT_NOT_EXIST")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_16));
                } else {
                    ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, retBean.getCode()));
                }
            }
        });
    }

    /**
     * Works only in step ONE and flips between EMAIL and PHONE, logging an event named for the
     * channel being left. Text already typed in etName stays, and the refresh changes its hint and
     * input type.
     */
    @OnClick({R.id.tvSwitch})
    void toSwitch() {
        if (curPasswordStep == null) {
            return;
        }

        if (curPasswordStep != PasswordStep.ONE) {
            return;
        }

        if (curPasswordType == null) {
            curPasswordType = PasswordType.EMAIL;
        }

        if (curPasswordType == PasswordType.EMAIL) {
            curPasswordType = PasswordType.PHONE;
            TCAgent.onEvent(mAppContext, "A07-忘记密码第一步邮箱确认", "A08-点击切换为手机号确认");
        } else {
            curPasswordType = PasswordType.EMAIL;
            TCAgent.onEvent(mAppContext, "A08-忘记密码第一步手机号确认", "A09-点击切换为邮箱确认");
        }

        updateForgetPasswordOneView();
    }



    /**
     * Applies an area code chosen in the picker only when the result is RESULT_OK and the "code"
     * extra is non-empty. The shown name comes from the "otherInfo" extra, and the flag is cleared
     * so location results no longer override the choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String displayName = bundle.getString("displayName", "");
                            String code = bundle.getString("code", "");
                            String otherInfo = bundle.getString("otherInfo", "");
                            if (code != null && !code.equals("")) {
                                curPhoneAreaCode = code;
                                curPhoneAreaName = otherInfo;
                                isCanModifyPhoneAreaCode = false;
                                updatePhoneAreaCode();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the area code picker preselected with the current code; onActivityResult applies a
     * result that arrives under REQUEST_CODE_MODIFY_PHONE_AREA_CODE.
     */
    @OnClick({R.id.tvPhone})
    public void onPhone() {
        SingleCheckedListActivity.startFromPhoneCode(mPActivity, getResources().getString(R.string.login_activity_12), curPhoneAreaCode);
    }

    /**
     * The on-screen back button goes through the same onBackKey path as the override below, which
     * defers to the base class.
     */
    @OnClick({R.id.btnBack})
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    /**
     * Removes pending countdown ticks so none runs against this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Counts down from 60 in one-second reposts. Each run while count is above zero shows the
     * remaining seconds, keeps sending blocked, decrements and reposts. The run after it reaches
     * zero re-enables sending and restores the label. The first run is posted one second after
     * success, so the label shows 60 down to 1, and every new send creates a runnable starting
     * again at 60.
     */
    private class CountDownRunnable implements Runnable {
        private int count = 60;

        @Override
        public void run() {
            btnSend.setText(getResources().getString(R.string.forget_password_activity_step1_text4));

            if (count > 0) {
                isCanSendCode = false;
                btnSend.setEnabled(false);
                btnSend.setText(String.format(getResources().getString(R.string.forget_password_activity_step1_text5), count, getResources().getString(R.string.unit_second_1)));
                count--;
                mHandler.postDelayed(this, 1000);
            } else {
                isCanSendCode = true;
                btnSend.setEnabled(true);
                btnSend.setText(getResources().getString(R.string.forget_password_activity_step1_text4));
            }
        }
    }

}
