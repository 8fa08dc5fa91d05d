/*
 * Shows the SmartLink reload screen, whose Next button hands loggerSn, loggerWifiPwd, uid and
 * configEntrance on to ConfigInputParamActivity in the main route group. The screen can be reached
 * by ARouter, as the kuaishan and ximie result screens do, or through startFrom. On either path
 * the fields are filled by injection in onCreate before any tap reads them.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.configlib.R;

@Route(path = "/com/draradex/configlib/activity/SmartLinkReloadActivity", group = "configlib")
public class SmartLinkReloadActivity extends AbstractActivity {

    SubImageButton btnBack;
    TextView tvTitle;
    Button btnNext;
    @Autowired
    String loggerSn;

    @Autowired
    String loggerWifiPwd;

    @Autowired
    String uid;


    @Autowired
    int configEntrance;

    /**
     * Starts this screen without ARouter, putting loggerSn and loggerWifiPwd in the bundle under
     * the same keys that injection reads; uid and configEntrance are not set on this path.
     */
    public static void startFrom(Activity activity, String loggerSn, String loggerWifiPwd, String routerPwd) {
        Bundle bundle = new Bundle();
        bundle.putString("loggerSn", loggerSn);
        bundle.putString("loggerWifiPwd", loggerWifiPwd);
        ActivityUtils.startActivity_(activity, SmartLinkReloadActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_smartlink_reload_layout);
        ARouter.getInstance().inject(this);
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnNext = (Button) findViewById(R.id.btnNext);
        // Unlike the other configlib targets, this route is in the main group, so the target must
        // be registered there under this exact path and group for navigation to find it.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().
                        build("/com/draradex/solarmanpro/activity/ConfigInputParamActivity", "main")
                        .withString("loggerSn", loggerSn)
                        .withString("loggerWifiPwd", loggerWifiPwd)
                        .withString("uid", uid)
                        .withInt("configEntrance", configEntrance).navigation();
            }
        });
    }
}
