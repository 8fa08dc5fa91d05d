/*
 * Shows the SmartLink result for the manshan case. Its finish button returns to one of two home
 * screens in the main group, depending on configEntrance. The layout is the same one
 * SmartLinkResultChangliangActivity loads, so the title set in onCreate is what tells the two
 * apart. Of the injected values, only configEntrance is read here.
 */
package com.draradex.configlib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.configlib.R;

@Route(path = "/com/draradex/configlib/activity/SmartLinkResultManShanActivity", group = "configlib")
public class SmartLinkResultManShanActivity extends AbstractActivity {
    SubImageButton btnBack;
    TextView tvTitle;
    Button btnNext;
    @Autowired
    String loggerSn;

    @Autowired
    String loggerWifiPwd;


    @Autowired
    int configEntrance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_smartlink_result_manshan_activity);
        ARouter.getInstance().inject(this);
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.configlib_smartlink_manshanshuo_activity_1));
        // Bound to the layout's btnFinish view; a different id here would leave the field null,
        // and the setOnClickListener call below would throw.
        btnNext = (Button) findViewById(R.id.btnFinish);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A configEntrance of 5 picks PlantMainActivity; every other value, say 1, picks
                // MainActivity. Each route is launched with the same fixed flag value.
                if (configEntrance != 5) {
                    ARouter.getInstance().build("/com/draradex/solarmanpro/activity/MainActivity", "main").withFlags(872415232).navigation();
                } else {
                    ARouter.getInstance().build("/com/draradex/solarmanpro/activity/PlantMainActivity", "main").withFlags(872415232).navigation();
                }
            }
        });
    }
}
