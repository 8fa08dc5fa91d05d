/*
 * Shows the SmartLink result for the changliang case. Its only action besides back is the finish
 * button, which returns to one of two home screens chosen by configEntrance. The screen reuses the
 * manshan result layout and tells itself apart by setting its own title. Of the injected values,
 * only configEntrance is read.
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

@Route(path = "/com/draradex/configlib/activity/SmartLinkResultChangliangActivity", group = "configlib")
public class SmartLinkResultChangliangActivity extends AbstractActivity {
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
        tvTitle.setText(getString(R.string.configlib_smartlink_changliang_activity_1));
        // The field is named btnNext but is bound to the btnFinish view of the shared layout.
        btnNext = (Button) findViewById(R.id.btnFinish);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only configEntrance == 5 leads to PlantMainActivity; any other value, for
                // example 0 or 3, leads to MainActivity. Both routes use the same fixed flag
                // value.
                if (configEntrance != 5) {
                    ARouter.getInstance().build("/com/draradex/solarmanpro/activity/MainActivity", "main").withFlags(872415232).navigation();
                } else {
                    ARouter.getInstance().build("/com/draradex/solarmanpro/activity/PlantMainActivity", "main").withFlags(872415232).navigation();
                }
            }
        });
    }
}
