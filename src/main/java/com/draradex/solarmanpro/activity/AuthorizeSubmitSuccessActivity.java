/*
 * Confirmation screen that shows the submit-success layout and pushes itself onto the activity
 * stack. Tapping the OK text closes it through onBackKey. Unlike the other authorize screens, it
 * extends the basecomponent AbstractActivity.
 */
package com.draradex.solarmanpro.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.ActivityManager;
import com.sunbeatsolar.business.R;

public class AuthorizeSubmitSuccessActivity extends AbstractActivity {
    @BindView(R.id.tvOK)
    TextView tvOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorize_submit_success_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
    }

    @OnClick(R.id.tvOK)
    void onBack() {
        onBackKey();
    }
}
