/*
 * Shows the first SmartLink setup screen. Its Next button forwards the four launch values to
 * SmartLinkSecActivity, and a tappable line of text opens a tip dialog. ARouter routes here by the
 * path below and injects loggerSn, loggerWifiPwd, uid and configEntrance from the launch extras.
 * The views and listeners are then wired once in onCreate, and the injected values are read only
 * when a tap happens.
 */
package com.draradex.configlib.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.configlib.R;
import com.draradex.configlib.dialog.SmartlinkModeSetTipDialog;

@Route(path = "/com/draradex/configlib/activity/SmartLinkFirstActivity", group = "configlib")
public class SmartLinkFirstActivity extends AbstractActivity {
    SubImageButton btnBack;
    TextView tvTitle;
    Button btnNext;
    TextView tvHowSet;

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
        setContentView(R.layout.configlib_smartlink_frist_activity);
        // Fills the @Autowired fields from the launch extras by key name; the click handlers below
        // read those fields only at tap time, after this has run.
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
        tvHowSet = (TextView) findViewById(R.id.tvHowSet);

        // Passes the same four values on under the same key names, so the next screen can inject
        // them the same way this one does.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().
                        build("/com/draradex/configlib/activity/SmartLinkSecActivity", "configlib").
                        withString("loggerSn", loggerSn).
                        withString("loggerWifiPwd", loggerWifiPwd).
                        withString("uid", uid).
                        withInt("configEntrance", configEntrance).navigation();
            }
        });


        // Builds one clickable string at size 12 with an underline requested; a tap on it opens
        // the tip dialog instead of navigating to another screen.
        SpanUtils spanUtils = new SpanUtils(mPActivity).append(getString(R.string.configlib_smartlink_first_activity_6)).setFontSize(12, true).setUnderline().setClickSpan(new ClickableSpan() {

            public void onClick(View widget) {
                new SmartlinkModeSetTipDialog().singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // The transparent highlight keeps the TextView from painting a tap background
                    // over the link, and the try block prints any resource lookup failure so
                    // drawing continues.
                    tvHowSet.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    ds.setColor(getResources().getColor(R.color.text_dark_gray));
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        tvHowSet.setText(spanUtils.create());
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, so
        // the dialog would never open.
        tvHowSet.setMovementMethod(new LinkMovementMethod());

    }
}
