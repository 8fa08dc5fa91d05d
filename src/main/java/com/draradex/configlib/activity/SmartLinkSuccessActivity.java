/*
 * Success screen of the SmartLink configuration flow, with a title, a back button and a finish
 * button. The entry point arrives as an int extra, which ARouter injection copies into
 * configEntrance, and the finish button uses it to choose which main screen to open.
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

/**
 * The logger answered SmartLink: it has joined the router network. Finish returns to where the
 * flow was entered, like the other result screens.
 */
@Route(path = "/com/draradex/configlib/activity/SmartLinkSuccessActivity", group = "configlib")
public class SmartLinkSuccessActivity extends AbstractActivity {
    SubImageButton btnBack;
    TextView tvTitle;
    Button btnFinish;

    /**
     * ARouter.inject fills this from the intent extra of the same name. When that extra is absent
     * it stays 0, which takes the MainActivity branch.
     */
    @Autowired
    int configEntrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_smartlink_success_activity);
        // Injection runs after setContentView but before any listener is set, so configEntrance is
        // in place before the finish button can be tapped.
        ARouter.getInstance().inject(this);
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.configlib_smartlink_success_title));
        btnFinish = (Button) findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entrance 5 came from a plant; any other goes back to the main screen.
                if (configEntrance != 5) {
                    // Both routes use group "main" and the same intent flags, so the two branches
                    // differ only in the destination path.
                    ARouter.getInstance().build("/com/draradex/solarmanpro/activity/MainActivity", "main").withFlags(872415232).navigation();
                } else {
                    ARouter.getInstance().build("/com/draradex/solarmanpro/activity/PlantMainActivity", "main").withFlags(872415232).navigation();
                }
            }
        });
    }
}
