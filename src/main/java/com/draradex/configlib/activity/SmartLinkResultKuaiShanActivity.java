/*
 * Shows the SmartLink result for the kuaishan case. The screen offers a button that restarts the
 * flow, a tappable link to the reload screen and a text block of reasons. ARouter injects the
 * launch values, and the two navigation actions then forward them. The layout is shared with
 * SmartLinkResultXiMieActivity, and the title is the main visible difference between the two
 * screens.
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

@Route(path = "/com/draradex/configlib/activity/SmartLinkResultKuaiShanActivity", group = "configlib")
public class SmartLinkResultKuaiShanActivity extends AbstractActivity {
    SubImageButton btnBack;
    TextView tvTitle;
    TextView tvTip;
    Button btnReturn;
    TextView tvReason;
    @Autowired
    String loggerSn;
    @Autowired
    String loggerWifiPwd;

    @Autowired
    String routerPwd;

    @Autowired
    String uid;

    @Autowired
    int configEntrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_smartlink_result_kuaishan_activity);
        ARouter.getInstance().inject(this);
        // These lookups must run after setContentView, because findViewById searches the inflated
        // layout; the span callbacks below also rely on tvTip being set.
        tvTip = (TextView) findViewById(R.id.tvTip);
        tvReason = (TextView) findViewById(R.id.tvReason);
        btnReturn = (Button) findViewById(R.id.btnReturn);
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.configlib_smartlink_flashing_activity_1));

        // Restarts the flow at SmartLinkFirstActivity with the four values that screen injects,
        // plus the same fixed flag value the finish screens use.
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().
                        build("/com/draradex/configlib/activity/SmartLinkFirstActivity", "configlib").
                        withString("loggerSn", loggerSn).
                        withString("loggerWifiPwd", loggerWifiPwd).
                        withString("uid", uid).
                        withInt("configEntrance", configEntrance).
                        withFlags(872415232).navigation();
            }
        });


        // Two strings are appended at size 14, and the underline and click span calls follow the
        // second append. A tap opens SmartLinkReloadActivity with loggerSn, loggerWifiPwd, uid and
        // configEntrance.
        SpanUtils spanUtils = new SpanUtils(mPActivity).append(getString(R.string.configlib_smartlink_failed_common_activity_3)).setFontSize(14, true).append(getString(R.string.configlib_smartlink_failed_common_activity_4)).setFontSize(14, true).setUnderline().setClickSpan(new ClickableSpan() {

            public void onClick(View widget) {
                ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkReloadActivity", "configlib")
                        .withString("loggerSn", loggerSn)
                        .withString("loggerWifiPwd", loggerWifiPwd)
                        .withString("uid", uid)
                        .withInt("configEntrance", configEntrance).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colors the link blue and keeps the underline, unlike the gray, non-underlined
                // link on the first screen. The try block prints a failed resource lookup instead
                // of interrupting the draw.
                try {
                    tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    ds.setColor(getResources().getColor(R.color.configlib_text_blue));
                    ds.setUnderlineText(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        tvTip.setText(spanUtils.create());
        // This is required for the ClickableSpan to receive taps. tvReason below gets no movement
        // method because nothing in it is clickable.
        tvTip.setMovementMethod(new LinkMovementMethod());


        // Five reason strings, each followed by an empty line, form a spaced list; the size and
        // color calls come after the last append in the chain.
        SpanUtils spanUtils1 = new SpanUtils(mPActivity)
                .appendLine(mPActivity.getString(R.string.configlib_smartlink_failed_common_activity_5)).appendLine().setFontSize(15)
                .appendLine(mPActivity.getString(R.string.configlib_smartlink_failed_common_activity_6)).appendLine().setFontSize(15)
                .appendLine(mPActivity.getString(R.string.configlib_smartlink_failed_common_activity_7)).appendLine().setFontSize(15)
                .appendLine(mPActivity.getString(R.string.configlib_smartlink_failed_common_activity_8)).appendLine().setFontSize(15)
                .appendLine(mPActivity.getString(R.string.configlib_smartlink_failed_common_activity_9)).appendLine().setFontSize(15)
                .setFontSize(13, true)
                .setForegroundColor(mPActivity.getResources().getColor(R.color.text_light_black));
        tvReason.setText(spanUtils1.create());

    }
}
