/*
 * Shows a personal settings screen with a back button and two rows, one opening the personal
 * information screen and one opening the preference screen. onCreate inflates the layout, binds
 * the annotated views, registers the activity in the shared activity stack, and then calls
 * initView.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * 个人设置（Activity）
 */
public class PersonalSettingActivity extends AbstractActivity {

    @BindView(R.id.lyPreference)
    LinearLayout lyPreference;
    @BindView(R.id.lyInformation)
    LinearLayout lyInformation;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    /**
     * The screen takes no arguments, so an empty bundle is passed to the launcher.
     */
    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, PersonalSettingActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_setting_activity);
        ButterKnife.bind(this);
        // Runs after binding, so the activity is registered in the app-wide stack with its views
        // already bound.
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    @OnClick(R.id.lyInformation)
        //个人信息设置
    void toModifyInformation() {
        // mPActivity, inherited from AbstractActivity, is used as the launching activity.
        PersonalInformationActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.lyPreference)
        //个人偏好设置
    void toModifyPreference() {
        PreferenceSettingActivity.startFrom(mPActivity);
    }

    private void initView() {
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Sends the back button through the base class's onBackKey, so the button behaves the same
        // as that handler.
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
