/*
 * Lets the logged-in user change the email address or phone number on their account after
 * confirming it with a verification code. One of the two static starters opens the screen, and
 * onCreate reads the mode from the extras. The mode then chooses the labels, the validation, and
 * which service calls send the code and save the value. In phone mode the area code can come from
 * the launch extras, from a BusinessInfoHelper lookup, or from the list picker's result. Sending a
 * code locks the send button through isCanSendCode and starts a per-second countdown on mHandler.
 * A successful save updates the cached UserBean, posts an EditUserEvent and returns the new value
 * to the caller with RESULT_OK.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.EditUserEvent;
import com.draradex.solarmanpro.help.BusinessInfoHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.listener.BusinessInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class EditUserEmailPhoneActivity extends AbstractActivity {

    /**
     * ButterKnife injects every view field below in onCreate, so none of them may be used before
     * ButterKnife.bind has run.
     */
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.tvEmailPhoneTitle)
    SubTextView tvEmailPhoneTitle;
    @BindView(R.id.etEmailPhone)
    SubEditText etEmailPhone;
    @BindView(R.id.dividerEmailPhoneLine)
    View dividerEmailPhoneLine;
    @BindView(R.id.lyEmailPhone)
    LinearLayout lyEmailPhone;
    @BindView(R.id.tvSend)
    SubTextView tvSend;
    @BindView(R.id.etCode)
    SubEditText etCode;
    @BindView(R.id.dividerCodeLine)
    View dividerCodeLine;
    @BindView(R.id.lyCode)
    LinearLayout lyCode;
    @BindView(R.id.dividerPhoneLine)
    View dividerPhoneLine;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;

    private BusinessInfoHelper businessInfoHelper;

    /**
     * Used only to prefill the input field. The send and save paths read the live field text, not
     * this value.
     */
    private String emailPhone = "";//电子邮箱或者电话号码
    private String phoneAreaName = "";//国家名称
    /**
     * In phone mode this is non-empty once initView has run, because updatePhoneAreaCode replaces
     * an empty value with "86". Later writes from the lookup or the picker accept only non-empty
     * codes.
     */
    private String phoneAreaCode = "";//国家电话区号
    /**
     * The default 0 matches neither mode. Without extras the title and labels stay as laid out,
     * the send button stays disabled, and send and save do nothing.
     */
    private int requestCode = 0;//24：电子邮箱；25：电话号码
    private UserServiceImpl userService;
    private Handler mHandler;
    /**
     * Shared by both send methods, CountDownRunnable and enableSendButton. It is cleared when a
     * send starts and set again by onError or when the countdown reaches zero.
     */
    private boolean isCanSendCode = true;
    private boolean isCanModifyPhoneAreaCode = true;
    /**
     * Passed to the org-area lookup only when no area code is known. It stays empty if UserDao has
     * no instance.
     */
    private String loginOrgAreaId = "";

    /**
     * 进入电子邮箱修改
     */
    public static void startFromEditEmail(Activity activity, String emailPhone) {
        // onCreate reads these same "emailPhone" and "requestCode" keys. The request code is also
        // used for the result, so the caller can tell the email flow from the phone flow.
        Bundle bundle = new Bundle();
        bundle.putString("emailPhone", emailPhone);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL);
        AppUtil.startActivityForResult_(activity, EditUserEmailPhoneActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL);
    }

    /**
     * 进入电话号码修改
     */
    public static void startFromEditPhone(Activity activity, String emailPhone, String phoneAreaCode) {
        // The caller's area code is added here, so the screen opens showing it. An empty code
        // makes updatePhoneAreaCode fall back to "86" and start a lookup by the org area.
        Bundle bundle = new Bundle();
        bundle.putString("emailPhone", emailPhone);
        bundle.putString("phoneAreaCode", phoneAreaCode);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_USER_PHONE);
        AppUtil.startActivityForResult_(activity, EditUserEmailPhoneActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_USER_PHONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_email_phone_activity);
        // Binding must follow setContentView and come before initView, which touches every
        // injected view.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // getString with a default returns "" for an absent key or a null value, so the length()
        // calls in initView always work on a string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode");
            emailPhone = bundle.getString("emailPhone", "");
            phoneAreaCode = bundle.getString("phoneAreaCode", "");
        }

        initView();
    }

    private void initView() {
        // Reset so that an automatic area lookup may set the code once, unless the user picks one
        // by hand first.
        isCanModifyPhoneAreaCode = true;
        if (UserDao.getInStance() != null) {
            loginOrgAreaId = UserDao.getInStance().getOrgAreaId();
        }
        // Created here for normal use. The send and save methods recreate it if it is ever null.
        userService = new UserServiceImpl(mPActivity);
        // Each edit re-evaluates the send button from the trimmed text, the mode, isCanSendCode
        // and the area code. So typing cannot enable it while a countdown has isCanSendCode
        // cleared.
        etEmailPhone.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                enableSendButton();
            }
        });
        // While a field has focus its underline takes the title colour, and it returns to the
        // divider colour on blur; etCode below works the same way.
        etEmailPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    dividerEmailPhoneLine.setBackgroundColor(ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color));
                } else {
                    dividerEmailPhoneLine.setBackgroundColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color));
                }
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    dividerCodeLine.setBackgroundColor(ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color));
                } else {
                    dividerCodeLine.setBackgroundColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color));
                }

            }
        });

        // Lookups started by updatePhoneAreaCode report here. An area-info result has its code fed
        // into a second lookup by country code, and a phone-prefix result may replace the shown
        // area code.
        businessInfoHelper = new BusinessInfoHelper(mPActivity, new BusinessInfoReceiveListener() {
            @Override
            public void onReceiveAreaInfo(AreaInfoRetBean retBean) {
                if (retBean != null) {
                    if (businessInfoHelper != null) {
                        String code = retBean.getCode();
                        businessInfoHelper.getPhoneAreaInfoByCountryCode(code);
                    }
                }
            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean commonBean) {
                // Once a lookup has set the area code, or the user has picked one from the list,
                // isCanModifyPhoneAreaCode is false, so the lookup that updatePhoneAreaCode starts
                // again, and any still running, can no longer overwrite it.
                // Blank prefixes are ignored, so the current code stays in place.
                if (commonBean != null) {
                    if (isCanModifyPhoneAreaCode) {
                        if (commonBean.getPhonePrefix() != null && !commonBean.getPhonePrefix().equals("")) {
                            phoneAreaCode = commonBean.getPhonePrefix();
                            phoneAreaName = commonBean.getCountryName();
                            isCanModifyPhoneAreaCode = false;
                            updatePhoneAreaCode();
                        }
                    }
                }
            }

            @Override
            public void onReceiveIsChina(boolean isChina) {
            }
        });

        // The prefill is cut to the configured length. For example, with a limit of 50 a
        // 60-character value keeps only its first 50 characters; shorter values pass unchanged.
        int maxInputLength = getResources().getInteger(R.integer.edit_text_input_max_length);
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL) {
            tvTitle.setText(getResources().getString(R.string.edit_user_email_phone_activity_text1));
            tvEmailPhoneTitle.setText(getResources().getString(R.string.edit_user_email_phone_activity_text4));
            String newEmailPhone = emailPhone.length() > maxInputLength ? emailPhone.substring(0, maxInputLength) : emailPhone;
            etEmailPhone.setText(StringUtil.formatStr(newEmailPhone, ""));
            // Email mode hides the area-code row and its divider, so tvPhone cannot be tapped.
            tvPhone.setVisibility(View.GONE);
            dividerPhoneLine.setVisibility(View.GONE);
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE) {
            tvTitle.setText(getResources().getString(R.string.edit_user_email_phone_activity_text2));
            tvEmailPhoneTitle.setText(getResources().getString(R.string.edit_user_email_phone_activity_text5));
            String newEmailPhone = emailPhone.length() > maxInputLength ? emailPhone.substring(0, maxInputLength) : emailPhone;
            etEmailPhone.setText(StringUtil.formatStr(newEmailPhone, ""));
            tvPhone.setVisibility(View.VISIBLE);
            dividerPhoneLine.setVisibility(View.VISIBLE);
            // Shows the area-code row and fills it. This also starts a lookup, by prefix or by org
            // area, depending on whether a code came in the extras.
            updatePhoneAreaCode();
        }
        //验证码
        enableSendButton();
        //输入框获取焦点，弹出键盘
        etEmailPhone.requestFocus();
        // The keyboard request is delayed by 200 ms so that it comes after the field has taken
        // focus. The caret is then moved to the end of the preset text. The timer's own thread
        // hands the view work to the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Cancelling inside the task lets this run finish and then ends the timer's
                // thread, so the task fires once.
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.showSoftInput(etEmailPhone, 0);
                            //光标移到文字后面
                            int position = etEmailPhone.getText() != null ? etEmailPhone.getText().length() : 0;
                            etEmailPhone.setSelection(position);
                        }
                    }
                });
            }
        }, 200);
    }

    /**
     * Makes sure a code and a name exist, then writes "(name+code)" into tvPhone; for example,
     * name N with code 56 gives "(N+56)". With no code it puts "86" in place at once and asks for
     * the org's area; with a code it asks for details of that prefix.
     */
    private void updatePhoneAreaCode() {
        if (TextUtils.isEmpty(phoneAreaCode)) {
            phoneAreaCode = "86";
            if (businessInfoHelper != null) {
                businessInfoHelper.getBusinessAreaInfoByOrgId(loginOrgAreaId);
            }
        } else {
            if (businessInfoHelper != null) {
                businessInfoHelper.getPhoneAreaInfoByPhonePre(phoneAreaCode);
            }
        }

        // When no name is known, the fallback depends on the app language: 1 from
        // AppUtil.getLanInt picks the Chinese literal and any other value picks the English one.
        if (TextUtils.isEmpty(phoneAreaName)) {
            if (AppUtil.getLanInt(mPActivity) == 1) {
                phoneAreaName = "中国";
            } else {
                phoneAreaName = "China";
            }
        }
        String showName = "(" + phoneAreaName + "+" + phoneAreaCode + ")";
        tvPhone.setText(showName);
    }

    /**
     * The button is disabled first, so a requestCode matching neither mode leaves it off. The
     * local emailPhone shadows the field and holds the live trimmed text. In phone mode a
     * non-empty area code is also required.
     */
    private void enableSendButton() {
        tvSend.setEnabled(false);
        String emailPhone = etEmailPhone.getText().toString().trim();
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL) {
            if (emailPhone.length() > 0 && isCanSendCode) {
                tvSend.setEnabled(true);
            } else {
                tvSend.setEnabled(false);
            }
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE) {
            if (emailPhone.length() > 0 && isCanSendCode) {
                if (phoneAreaCode == null || phoneAreaCode.equals("")) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
            } else {
                tvSend.setEnabled(false);
            }
        }
    }

    /**
     * Runs the save checks in order and toasts at the first failure: empty value, bad format, then
     * empty code. Only when every check passes is the matching save call made.
     */
    private void editEmailPhonePre() {
        String emailPhone = etEmailPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL) {
            if (emailPhone == null || emailPhone.equals("")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips1));
            } else {
                // This is the same Constant.EMAIL_REGEX check that sendEmailCode makes before it
                // sends.
                if (!emailPhone.matches(Constant.EMAIL_REGEX)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips2));
                } else {
                    if (code == null || code.equals("")) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips7));
                    } else {
                        toEditEmail();
                    }
                }
            }
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE) {
            if (emailPhone == null || emailPhone.equals("")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips4));
            } else {
                // The phone format requires a non-empty area code and digits only. For example,
                // "12-34" fails and "1234" passes; an empty number was already rejected above.
                if (phoneAreaCode == null || phoneAreaCode.equals("") || !emailPhone.matches("^[0-9]*$")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips5));
                } else {
                    if (code == null || code.equals("")) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips7));
                    } else {
                        toEditPhone();
                    }
                }
            }
        }
    }

    /**
     * Repeats the empty checks but returns without a toast, so any direct caller also sends
     * nothing for blank input.
     */
    private void toEditEmail() {
        final String emailPhone = etEmailPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (emailPhone == null || emailPhone.equals("")) {
            return;
        }
        if (code == null || code.equals("")) {
            return;
        }
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.modifyUserEmail(emailPhone, code, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // The cached user is changed only if it exists and has an account. The
                        // account itself is replaced by the new email only when the stored login
                        // type is EMAIL.
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        if (userBean != null && userBean.getAccount() != null) {
                            userBean.setEmail(emailPhone);
                            String loginType = SharedPrefUtil.getString(mAppContext, SharedPreKey.LOGIN_TYPE, "");
                            if (loginType != null && loginType.equals(LoginActivity.LoginType.EMAIL.name())) {
                                userBean.setAccount(emailPhone);
                            }
                            UserDao.getInStance().createOrUpdate(userBean);
                        }
                        // The event carries "" first and the new value second. handOkResult then
                        // closes the screen with RESULT_OK.
                        EventBus.getDefault().post(new EditUserEvent("", emailPhone));
                        handOkResult(emailPhone);
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, BaseRetBean baseRetBean) {
                        // super runs first. The shown text comes from the body's code if it has
                        // one, else from its message, and both are mapped alike. Unknown values go
                        // to ServerErrorHelper, and a body with neither gets the generic
                        // commonsubscriber_6 text.
                        super.onErrorReturn(errorCode, baseRetBean);
                        if (baseRetBean != null && StringUtil.isStringValueValid(baseRetBean.getCode())) {
                            if (baseRetBean.getCode().equals("EMAIL_FORMAT_ERROR")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips2));
                            } else if (baseRetBean.getCode().equals("ACCOUNT_NOT_EXIST")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips3));
                            } else {
                                ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, baseRetBean.getCode()));
                            }
                        } else if (baseRetBean != null && StringUtil.isStringValueValid(baseRetBean.getMessage())) {
                            if (baseRetBean.getMessage().equals("EMAIL_FORMAT_ERROR")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips2));
                            } else if (baseRetBean.getMessage().equals("ACCOUNT_NOT_EXIST")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips3));
                            } else {
                                ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, baseRetBean.getMessage()));
                            }
                        } else {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.commonsubscriber_6));
                        }
                    }
                });
    }

    /**
     * Same flow as toEditEmail, except that the area code goes to the service separately and an
     * empty code stops the call without a toast.
     */
    private void toEditPhone() {
        final String emailPhone = etEmailPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (phoneAreaCode == null || phoneAreaCode.equals("")) {
            return;
        }
        if (emailPhone == null || emailPhone.equals("")) {
            return;
        }
        if (code == null || code.equals("")) {
            return;
        }
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.modifyUserPhone(emailPhone, code, phoneAreaCode, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        if (userBean != null && userBean.getAccount() != null) {
                            // The stored mobile joins code and number with no separator; for
                            // example, "56" and "12345" give "5612345". For the PHONE login type
                            // the account gets only the bare number.
                            userBean.setMobile(phoneAreaCode + emailPhone);
                            String loginType = SharedPrefUtil.getString(mAppContext, SharedPreKey.LOGIN_TYPE, "");
                            if (loginType != null && loginType.equals(LoginActivity.LoginType.PHONE.name())) {
                                userBean.setAccount(emailPhone);
                            }
                            UserDao.getInStance().createOrUpdate(userBean);
                        }
                        EventBus.getDefault().post(new EditUserEvent("", emailPhone));
                        handOkResult(emailPhone);
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, BaseRetBean baseRetBean) {
                        super.onErrorReturn(errorCode, baseRetBean);
                        // Uses the same code-then-message mapping as the email save, with
                        // phone-specific texts for a format error and a missing account.
                        if (baseRetBean != null && StringUtil.isStringValueValid(baseRetBean.getCode())) {
                            if (baseRetBean.getCode().equals("PHONE_FORMAT_ERROR")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips5));
                            } else if (baseRetBean.getCode().equals("ACCOUNT_NOT_EXIST")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips6));
                            } else {
                                ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, baseRetBean.getCode()));
                            }
                        } else if (baseRetBean != null && StringUtil.isStringValueValid(baseRetBean.getMessage())) {
                            if (baseRetBean.getMessage().equals("PHONE_FORMAT_ERROR")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips5));
                            } else if (baseRetBean.getMessage().equals("ACCOUNT_NOT_EXIST")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips6));
                            } else {
                                ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, baseRetBean.getMessage()));
                            }
                        } else {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.commonsubscriber_6));
                        }
                    }
                });
    }

    /**
     * The result extras reuse the "emailPhone" and "phoneAreaCode" keys from the starters. The
     * area code is added only in phone mode, and AppUtil.finish_ then closes the screen.
     */
    private void handOkResult(String emailPhone) {
        Intent intent = new Intent();
        intent.putExtra("emailPhone", emailPhone);
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE) {
            intent.putExtra("phoneAreaCode", phoneAreaCode);
        }
        setResult(RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Checks the format, locks sending, then requests a code. On success the countdown starts one
     * second later; on onError the lock is lifted and the button is re-evaluated.
     */
    private void sendEmailCode() {
        String email = etEmailPhone.getText().toString().trim();
        if (!email.matches(Constant.EMAIL_REGEX)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips2));
            return;
        }
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // The Handler is created on the first send, on the thread that runs the click, so
        // countdown ticks touch the views on that thread.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The lock is set before the request goes out, so repeat taps or text changes cannot start
        // a second send while one is in flight.
        isCanSendCode = false;
        tvSend.setEnabled(false);
        userService.sendEmailCode4Bind(email, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean commonStringRetBean) {
                        // A new CountDownRunnable starts at 60 for each successful send.
                        mHandler.postDelayed(new CountDownRunnable(), 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The lock is lifted before super runs, so the button returns to whatever
                        // state the current text allows.
                        isCanSendCode = true;
                        enableSendButton();
                        super.onError(e);
                    }

                    @Override
                    protected void onErrorReturn(int errorType, CommonStringRetBean result) {
                        super.onErrorReturn(errorType, result);
                        // Only the body's code is mapped here; unlike the save paths, there is no
                        // fallback to its message.
                        if (result != null && StringUtil.isStringValueValid(result.getCode())) {
                            if (result.getCode().equals("ACCOUNT_ALREADY_BINDED")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips3));
                            } else if (result.getCode().equals("CAPTCHA_WRONG")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips8));
                            } else if (result.getCode().equals("CAPTCHA_EXPIRE")) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips9));
                            } else {
                                ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, result.getCode()));
                            }
                        } else {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.commonsubscriber_6));
                        }
                    }
                });
    }

    /**
     * The number sent joins area code and digits exactly as the save stores the mobile. An empty
     * code, an empty number and non-digits all show the same format toast.
     */
    private void sendPhoneCode() {
        String phone = etEmailPhone.getText().toString().trim();
        if (phoneAreaCode == null || phoneAreaCode.equals("") || phone.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips5));
        } else {
            if (!phone.matches("^[0-9]*$")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips5));
                return;
            }
            // For example, code "56" and input "12345" send "5612345".
            String phoneNo = phoneAreaCode + phone;
            if (userService == null) {
                userService = new UserServiceImpl(mPActivity);
            }
            if (mHandler == null) {
                mHandler = new Handler();
            }
            isCanSendCode = false;
            tvSend.setEnabled(false);
            userService.sendPhoneCode4Bind(phoneNo, AppUtil.getLan(mPActivity), true)
                    .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity, false) {
                        @Override
                        protected void onRightReturn(CommonStringRetBean commonStringRetBean) {
                            mHandler.postDelayed(new CountDownRunnable(), 1000);
                        }

                        @Override
                        public void onError(Throwable e) {
                            isCanSendCode = true;
                            enableSendButton();
                            super.onError(e);
                        }

                        @Override
                        protected void onErrorReturn(int errorType, CommonStringRetBean result) {
                            super.onErrorReturn(errorType, result);
                            if (result != null && StringUtil.isStringValueValid(result.getCode())) {
                                if (result.getCode().equals("ACCOUNT_ALREADY_BINDED")) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips6));
                                } else if (result.getCode().equals("CAPTCHA_WRONG")) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips8));
                                } else if (result.getCode().equals("CAPTCHA_EXPIRE")) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_email_phone_activity_tips9));
                                } else {
                                    ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, result.getCode()));
                                }
                            } else {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.commonsubscriber_6));
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String code = bundle.getString("code", "");
                    // The picker's "otherInfo" extra becomes the name shown beside the code.
                    String name = bundle.getString("otherInfo", "");
                    if (code != null && !code.equals("")) {
                        phoneAreaCode = code;
                        phoneAreaName = name;
                        // Setting this false makes any lookup still running, or started by the
                        // next call, leave the picked code in place.
                        isCanModifyPhoneAreaCode = false;
                        updatePhoneAreaCode();
                        etCode.setTextToggleWatcher("");
                    }
                }
            }
        }
    }

    /**
     * ButterKnife routes taps on the four views here by their ids.
     */
    @OnClick({R.id.tvPhone, R.id.tvSend, R.id.tvSave, R.id.btnBack})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPhone:
                onPhone();
                break;
            case R.id.tvSend:
                onSend();
                break;
            case R.id.tvSave:
                onSave();
                break;
            case R.id.btnBack:
                onBack();
                break;
        }
    }

    void onPhone() {
        // Passes the current area code to the picker. The picked code and name are read back in
        // onActivityResult.
        SingleCheckedListActivity.startFromPhoneCode(mPActivity, getResources().getString(R.string.login_activity_12), phoneAreaCode);
    }

    void onSave() {
        // Hides the keyboard for whichever view has focus, then validates and saves.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        editEmailPhonePre();
    }

    void onSend() {
        // Hides the keyboard, then sends the code through the path for the current mode. Neither
        // path runs when the mode is unset.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL) {
            sendEmailCode();
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE) {
            sendPhoneCode();
        }
    }

    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // The caller receives RESULT_CANCELED whether the user leaves by the back key or by
        // btnBack.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops a running countdown from touching views after the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs once per second on mHandler, counting down from 60 while sending stays locked, then
     * unlocks. Each successful send starts a fresh instance.
     */
    private class CountDownRunnable implements Runnable {

        private int count = 60;

        @Override
        public void run() {
            // The label is reset on every tick and then overwritten with the count while count is
            // above zero.
            tvSend.setText(getResources().getString(R.string.edit_user_email_phone_activity_text7));
            if (count > 0) {
                isCanSendCode = false;
                tvSend.setEnabled(false);
                tvSend.setText(String.format(getResources().getString(R.string.edit_user_email_phone_activity_text9), count, getResources().getString(R.string.unit_second_1)));
                // The count drops after it is shown, so 60 shows first and 1 shows last. The tick
                // after 1 unlocks, about 61 seconds after the send succeeded.
                count--;
                mHandler.postDelayed(this, 1000);
            } else {
                // Unlocking sets the button enabled directly, without rechecking the text or the
                // area code through enableSendButton.
                isCanSendCode = true;
                tvSend.setEnabled(true);
                tvSend.setText(getResources().getString(R.string.edit_user_email_phone_activity_text7));
            }
        }
    }
}
