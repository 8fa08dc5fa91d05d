/*
 * Shows the hotspot instructions and passes the logger values on unchanged. In onCreate the layout
 * is set first. Then ARouter.inject fills loggerSn, loggerWifiPwd, uid and configEntrance from the
 * intent extras. Only after that are the views bound, because the tip text reads loggerSn and
 * loggerWifiPwd. The Next click forwards the same four fields, so each value that reaches this
 * screen reaches step 2 under the same key.
 */
package com.draradex.configlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.configlib.R;

/**
 * Step 1 for loggers configured through their own hotspot: tells the user to open the logger's
 * hotspot and join it (with the password from the logger's label), with a shortcut to the system
 * Wi-Fi settings. Next goes to GrowattConfigSecActivity with the same values.
 */
@Route(path = "/com/draradex/configlib/activity/GrowattConfigFirstActivity", group = "configlib")
public class GrowattConfigFirstActivity extends AbstractActivity {
    SubImageButton btnBack;
    TextView tvTitle;
    TextView tvTip;
    Button btnWifiSetting;
    Button btnNext;

    /**
     * Package-private rather than private, because the injector class in this package assigns the
     * field directly; it stays null when the intent carries no such extra.
     */
    @Autowired
    String loggerSn;

    @Autowired
    String loggerWifiPwd;

    @Autowired
    String uid;

    /**
     * Stays 0 when the extra is absent, since the injector falls back to the field's current
     * value.
     */
    @Autowired
    int configEntrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_growatt_config_first_activity);
        ARouter.getInstance().inject(this);
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.configlib_growatt_first_title));
        tvTip = (TextView) findViewById(R.id.tvTip);
        // The password argument falls back to the no-password text for null or empty. With
        // loggerWifiPwd "" the tip shows that text instead of a blank, and the field itself keeps
        // its value.
        tvTip.setText(getString(R.string.configlib_growatt_first_tip, loggerSn,
                loggerWifiPwd == null || loggerWifiPwd.isEmpty() ? getString(R.string.configlib_growatt_first_no_pwd) : loggerWifiPwd));
        btnWifiSetting = (Button) findViewById(R.id.btnWifiSetting);
        btnWifiSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards loggerWifiPwd as received, even when null or empty; the fallback above
                // is only for what the tip shows.
                ARouter.getInstance().
                        build("/com/draradex/configlib/activity/GrowattConfigSecActivity", "configlib").
                        withString("loggerSn", loggerSn).
                        withString("loggerWifiPwd", loggerWifiPwd).
                        withString("uid", uid).
                        withInt("configEntrance", configEntrance).navigation();
            }
        });
    }
}
