/*
 * Lets the signed-in user change their password. There are three input fields, each with an
 * underline that is highlighted while it has focus, and the old-password field gets focus and the
 * keyboard shortly after the screen opens. Save hides the keyboard and checks the fields locally.
 * It then hashes the old and new passwords with SHA-256 and sends them. A successful change logs
 * the user out completely and restarts the app at the login screen in a fresh task.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.jpush.JpushUtil;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.lyOldPsw)
    LinearLayout lyOldPsw;
    @BindView(R.id.dividerOldPsw)
    View dividerOldPsw;
    @BindView(R.id.etOldPsw)
    SubEditText etOldPsw;
    @BindView(R.id.lyNewPsw)
    LinearLayout lyNewPsw;
    @BindView(R.id.dividerNewPsw)
    View dividerNewPsw;
    @BindView(R.id.etNewPsw)
    SubEditText etNewPsw;
    @BindView(R.id.lyAgain)
    LinearLayout lyAgain;
    @BindView(R.id.dividerAgain)
    View dividerAgain;
    @BindView(R.id.etAgain)
    SubEditText etAgain;

    /**
     * Created in initView and re-created in changePassword if it is still null.
     */
    private UserServiceImpl userService;

    public static void startFrom(Activity actFrom) {
        AppUtil.startActivity_(actFrom, ChangePasswordActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
        userService = new UserServiceImpl(mPActivity);

        // Each field's divider takes the title color while the field is focused and the divider
        // color otherwise. The three listeners differ only in which divider they change.
        etOldPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int color = hasFocus ?
                        ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color) :
                        ContextCompat.getColor(mPActivity, R.color.divider_line_color);
                dividerOldPsw.setBackgroundColor(color);
            }
        });
        etNewPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int color = hasFocus ?
                        ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color) :
                        ContextCompat.getColor(mPActivity, R.color.divider_line_color);
                dividerNewPsw.setBackgroundColor(color);
            }
        });
        etAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int color = hasFocus ?
                        ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color) :
                        ContextCompat.getColor(mPActivity, R.color.divider_line_color);
                dividerAgain.setBackgroundColor(color);
            }
        });
        // Focus is requested here, but the keyboard is shown later by the timer.
        etOldPsw.requestFocus();
        // The keyboard is opened after a 200 ms delay from the Timer's own thread. Canceling
        // inside run ends that thread after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.showSoftInput(etOldPsw, 0);
            }

        }, 200);
    }

    /**
     * The checks run in order and stop at the first failure. An empty old password gives tips1, an
     * empty new or confirm field gives tips4, any field shorter than 6 characters gives tips2, and
     * a mismatch gives tips5. For example, old "abc123", new "abcdef" and confirm "abcdeg" pass
     * every length check but fail the match with tips5.
     */
    private void changePasswordPre() {
        String oldPsw = etOldPsw.getText().toString();
        String newPsw = etNewPsw.getText().toString();
        String againPsw = etAgain.getText().toString();
        if (oldPsw == null || oldPsw.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.change_password_activity_tips1));
            return;
        } else {
            if (oldPsw.length() < 6) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.change_password_activity_tips2));
                return;
            }
        }

        if (newPsw == null || newPsw.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.change_password_activity_tips4));
            return;
        } else {
            if (newPsw.length() < 6) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.change_password_activity_tips2));
                return;
            }
        }

        if (againPsw == null || againPsw.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.change_password_activity_tips4));
            return;
        } else {
            if (againPsw.length() < 6) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.change_password_activity_tips2));
                return;
            }
        }

        // The match is checked only after all three length checks pass. The comparison is exact
        // and case-sensitive.
        if (!newPsw.equals(againPsw)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.change_password_activity_tips5));
            return;
        }

        changePassword();
    }

    /**
     * Reads the fields again instead of taking the validated values. The confirmation field is
     * used only locally and is never sent.
     */
    private void changePassword() {
        String oldPsw = etOldPsw.getText().toString();
        String newPsw = etNewPsw.getText().toString();

        // Both values are SHA-256 digests from here on, so the request carries hashes rather than
        // the typed text.
        oldPsw = EncryptUtils.getSHA256Digest(oldPsw);
        newPsw = EncryptUtils.getSHA256Digest(newPsw);

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        userService.modifyUserPassword(oldPsw, newPsw, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(BaseRetBean data) {
                // Only a successful response leads to logout. On any other outcome the user stays
                // on this screen.
                toLogout();
            }

        });

    }

    /**
     * Sets the logout flag and clears the session in UserDao. It then blanks the stored push
     * serial, removes push aliases, tags and notifications, and closes every tracked activity
     * before opening the login screen.
     */
    private void toLogout() {
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_LOGOUT, true);
        UserDao.getInStance().doLogout();
        SharedPrefUtil.putString(mAppContext, SharedPreKey.PUSH_SN, null);
        JpushUtil.deleteMyAliasAndTags(mAppContext);
        JpushUtil.clearAllNotifications(mAppContext);
        ActivityManager.getStackManager().popAllActivitys();
        startToLogin();
    }

    private void startToLogin() {
        Intent intent = new Intent(mPActivity, LoginActivity.class);
        // CLEAR_TASK works only together with NEW_TASK, and it removes the old task so that Back
        // cannot return to the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        // The keyboard is closed before validation, so it is closed whether or not the checks
        // pass.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        changePasswordPre();
    }

}
