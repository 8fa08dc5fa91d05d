/*
 * Lets the user edit one of two account names, chosen by the request code in the launching intent.
 * One variant edits the display name and the other edits the login username. Either static starter
 * puts the current value and the mode into extras and launches for a result. onCreate reads them,
 * and initView sets the matching titles, prefills the truncated name and raises the keyboard. Save
 * trims and checks for empty input, then calls the mode's service method. On success it posts an
 * EditUserEvent and returns RESULT_OK with the new name, while back returns RESULT_CANCELED.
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
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.EditUserEvent;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.EditUserInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑用户名
 */
public class EditUserNameActivity extends AbstractActivity {
    /**
     * These fields are filled by ButterKnife.bind(this) in onCreate through the generated
     * EditUserNameActivity_ViewBinding, so they are null before that call.
     */
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;

    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.dividerNameLine)
    View dividerNameLine;

    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvNameTitle)
    SubTextView tvNameTitle;


    /**
     * Created in initView; each request method also creates it if it is still null before use.
     */
    private UserServiceImpl userService;

    private String userName = "";
    /**
     * Defaults apply when the activity starts with no extras: the name stays empty and the code
     * stays 0, so initView and editNamePre take a branch only if 0 matches one of the two mode
     * constants.
     */
    private int requestCode = 0;

    /**
     * 进入修改name
     */
    public static void startFromEditName(Activity mActivity, String userName) {
        Bundle mBundle = new Bundle();
        mBundle.putString("userName", userName);
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_USER_NAME);
        AppUtil.startActivityForResult_(mActivity, EditUserNameActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_USER_NAME);
    }

    /**
     * 进入修改 username
     */
    public static void startFromEditUserName(Activity mActivity, String userName) {
        Bundle mBundle = new Bundle();
        mBundle.putString("userName", userName);
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_USER_USER_NAME);
        AppUtil.startActivityForResult_(mActivity, EditUserNameActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_USER_USER_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_name_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode");
            // The two-argument getString returns "" both when the key is absent and when it maps
            // to null, so userName.length() in initView cannot fail on null.
            userName = bundle.getString("userName", "");
        }

        initView();
    }

    private void initView() {
        userService = new UserServiceImpl(mPActivity);

        // Prefill is cut to the configured input limit; for example, with a limit of 20, a
        // 25-character name keeps only its first 20 characters.
        int maxLength = getResources().getInteger(R.integer.edit_text_input_max_length);
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_NAME) {
            tvTitle.setText(getResources().getString(R.string.edit_user_name_activity_text1));
            tvNameTitle.setText(getResources().getString(R.string.edit_user_name_activity_text4));
            String name = StringUtil.formatStr(userName.length() > maxLength ? userName.substring(0, maxLength) : userName, "");
            etName.setText(name);

        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_USER_NAME) {
            tvTitle.setText(getResources().getString(R.string.edit_user_name_activity_text2));
            tvNameTitle.setText(getResources().getString(R.string.edit_user_name_activity_text5));
            String name = StringUtil.formatStr(userName.length() > maxLength ? userName.substring(0, maxLength) : userName, "");
            etName.setText(name);


        }

        // The divider under the field uses the title colour while the field has focus and the
        // normal divider colour otherwise.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dividerNameLine.setBackgroundColor(hasFocus
                        ? ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color)
                        : ContextCompat.getColor(mPActivity, R.color.divider_line_color));
            }
        });
        etName.requestFocus();
        // Shows the keyboard once, 200 ms after focus is requested, then moves the cursor to the
        // end of the text. The timer's own thread hands the view work to the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Cancelling inside the task ends the Timer's background thread after this single
                // run; without it that thread would stay alive after the task is done.
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) EditUserNameActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getSystemService can return null, in which case the keyboard is not
                        // shown and the cursor is left where it is.
                        if (inputManager != null) {
                            inputManager.showSoftInput(etName, 0);
                            //指针移动到输入框文字最后
                            etName.setSelection(etName.getText() != null ? etName.getText().length() : 0);
                        }
                    }
                });
            }

        }, 200);
    }


    @OnClick({R.id.tvSave})
    void onSave() {
        // The keyboard is hidden before validation so any toast that follows is not covered by it.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        editNamePre();
    }

    @OnClick({R.id.btnBack})
    void onBack() {
        onBackKey();
    }

    //编辑姓名预判
    private void editNamePre() {
        // Trimming makes input of only spaces count as empty; "  Ann " is checked and later sent
        // as "Ann".
        String name = etName.getText().toString().trim();
        // A request code matching neither mode makes save do nothing.
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_NAME) {
            if (name == null || name.equals("")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_name_activity_tips1));
            } else {
                toEditUserName();
            }
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_USER_NAME) {
            if (name == null || name.equals("")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_name_activity_tips2));
            } else {
                toEditUserUserName();
            }
        }

    }


    //请求编辑姓名
    private void toEditUserName() {
        // The field is read and trimmed again here, giving the same value editNamePre just
        // checked.
        final String mName = etName.getText().toString().trim();
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        EditUserInfoReqBean param = new EditUserInfoReqBean(mName);
        userService.modifyUserName(param, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean mBaseRetBean) {
                // The event is posted before the activity finishes, so subscribers get the new
                // name at the same time the caller receives the result.
                EventBus.getDefault().post(new EditUserEvent("", mName));
                handOkResult(mName);
            }
        });
    }

    /**
     * 请求编辑昵称
     */
    private void toEditUserUserName() {
        final String mName = etName.getText().toString().trim();
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // The username goes to the service as a text/plain request body rather than inside a
        // request bean, unlike the display-name call.
        userService.modifyUserUserName(toRequestBodyOfText(mName), true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(BaseRetBean mBaseRetBean) {
                UserBean userBean = UserDao.getInStance().getUserBean();
                // The locally stored user is updated only when one is stored and it has an
                // account; otherwise only the event and the result carry the new name.
                if (userBean != null && userBean.getAccount() != null) {
                    userBean.setUserName(mName);
                    String loginType = SharedPrefUtil.getString(mAppContext, SharedPreKey.LOGIN_TYPE, "");
                    if (loginType != null && loginType.equals(LoginActivity.LoginType.USERNAME.name())) {//当登陆时用户名，修改昵称时，登录名跟昵称同时变化
                        userBean.setAccount(mName);
                    }
                    // Persists the changed bean so the cached user matches the server after the
                    // rename.
                    UserDao.getInStance().createOrUpdate(userBean);
                }
                EventBus.getDefault().post(new EditUserEvent("", mName));
                handOkResult(mName);
            }

            @Override
            protected void onErrorReturn(int errorCode, BaseRetBean mBaseRetBean) {
                // The base handler runs first, then one toast is chosen: the two known codes map
                // to their own tips, any other code is turned into a message by ServerErrorHelper,
                // and a missing code gives the generic error text.
                super.onErrorReturn(errorCode, mBaseRetBean);
                if (mBaseRetBean != null && StringUtil.isStringValueValid(mBaseRetBean.getCode())) {
                    if (mBaseRetBean.getCode().equals("USERNAME_FORMAT_ERROR")) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_name_activity_tips3));
                    } else if (mBaseRetBean.getCode().equals("ACCOUNT_ALREADY_BINDED")) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.edit_user_name_activity_tips4));
                    } else {
                        ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, mBaseRetBean.getCode()));
                    }
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.commonsubscriber_6));
                }
            }
        });
    }

    /**
     * The media type has no charset, so OkHttp encodes the string as UTF-8.
     */
    public RequestBody toRequestBodyOfText(String example) {
        return RequestBody.create(MediaType.parse("text/plain"), example);
    }


    /**
     * The caller reads the new name from the "userName" extra; AppUtil.finish_ then closes the
     * screen.
     */
    private void handOkResult(String userName) {
        Intent intent = new Intent();
        intent.putExtra("userName", userName);
        setResult(RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }


    @Override
    public void onBackKey() {
        // Set before the base back handling so the caller sees a cancelled result rather than any
        // earlier one.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }


}
