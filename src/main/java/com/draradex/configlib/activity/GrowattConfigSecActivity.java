/*
 * Reads the same four extras as step 1, takes the router SSID and password from the form and, once
 * the SSID is non-empty, sends it all on to ConfigActivity. Injection runs in onCreate, before any
 * click can happen, so the Next handler sees the injected values. ConfigActivity gets seven
 * extras: the four injected values, canSmartlink set to false, and the two router fields.
 */
package com.draradex.configlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.configlib.R;

/**
 * Step 2: the router network the logger is to join. Next leaves configlib for the host app's
 * configuring screen (ConfigActivity, "main" group), which hands the network to the logger over
 * its hotspot; a retry from there comes back through ConfigInputParamActivity (no SmartLink).
 */
@Route(path = "/com/draradex/configlib/activity/GrowattConfigSecActivity", group = "configlib")
public class GrowattConfigSecActivity extends AbstractActivity {
    SubImageButton btnBack;
    TextView tvTitle;
    EditText etSsid;
    EditText etPwd;
    Button btnNext;

    /**
     * None of the four injected fields is shown on this screen; they are only carried through to
     * ConfigActivity. They are package-private so the injector class can assign them.
     */
    @Autowired
    String loggerSn;

    @Autowired
    String loggerWifiPwd;

    @Autowired
    String uid;

    @Autowired
    int configEntrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_growatt_config_sec_activity);
        ARouter.getInstance().inject(this);
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.configlib_growatt_sec_title));
        etSsid = (EditText) findViewById(R.id.etSsid);
        etPwd = (EditText) findViewById(R.id.etPwd);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SSID is trimmed, so input of only spaces counts as empty and stops at the
                // toast. The password below is taken as typed, so any spaces in it are kept.
                String routerSsid = etSsid.getText().toString().trim();
                if (TextUtils.isEmpty(routerSsid)) {
                    ToastUtil.showShort(mPActivity, getString(R.string.configlib_smartlink_sec_no_ssid));
                    return;
                }
                // CLEAR_TOP with SINGLE_TOP means that if a ConfigActivity is already in the task,
                // the screens above it are closed and that instance receives this intent in
                // onNewIntent instead of a new one being created.
                ARouter.getInstance().build("/com/draradex/solarmanpro/activity/ConfigActivity", "main")
                        .withString("loggerSn", loggerSn)
                        .withString("loggerWifiPwd", loggerWifiPwd)
                        .withString("uid", uid)
                        .withBoolean("canSmartlink", false)
                        .withInt("configEntrance", configEntrance)
                        .withString("routerSsid", routerSsid)
                        .withString("routerPwd", etPwd.getText().toString())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
            }
        });
    }
}
