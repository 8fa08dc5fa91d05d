/*
 * Shows a static help screen about the ways to add a device. onCreate inflates the layout and
 * binds the views. It then gives each help paragraph its own line spacing and replaces the fifth
 * paragraph with a two-colour styled text. startFrom launches the screen with an empty bundle, and
 * the back button hands off to the inherited onBackKey.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceAddMethodHelpActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvHelp1)
    SubTextView tvHelp1;
    @BindView(R.id.tvHelp2)
    SubTextView tvHelp2;
    @BindView(R.id.tvHelp3)
    SubTextView tvHelp3;
    @BindView(R.id.tvHelp4)
    SubTextView tvHelp4;
    @BindView(R.id.tvHelp5)
    SubTextView tvHelp5;
    @BindView(R.id.tvHelp6)
    SubTextView tvHelp6;
    @BindView(R.id.tvHelp7)
    SubTextView tvHelp7;

    public static void startFrom(Activity startActivity) {
        Bundle bundle = new Bundle();
        // The bundle stays empty because the screen reads no parameters.
        AppUtil.startActivity_(startActivity, DeviceAddMethodHelpActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_add_method_help_activity);
        // Binding has to follow setContentView and come before initView and initTips, because
        // those methods dereference the bound fields and would throw NullPointerException if they
        // were still null.
        ButterKnife.bind(this);
        initView();
        initTips();
    }

    private void initView() {
        // getDimension returns pixels. With a multiplier of 0, setLineSpacing makes each line
        // exactly this many pixels tall, whatever the font height.
        float lineSpace25 = getResources().getDimension(R.dimen.text_view_line_space_25);
        float lineSpace22 = getResources().getDimension(R.dimen.text_view_line_space_22);
        tvHelp1.setLineSpacing(lineSpace25, 0);
        tvHelp2.setLineSpacing(lineSpace22, 0);
        tvHelp3.setLineSpacing(lineSpace25, 0);
        tvHelp4.setLineSpacing(lineSpace22, 0);
        tvHelp5.setLineSpacing(lineSpace22, 0);
        tvHelp6.setLineSpacing(lineSpace25, 0);
        tvHelp7.setLineSpacing(lineSpace22, 0);
    }

    private void initTips() {
        // The title-coloured tips5 text is followed directly by the content-coloured tips6 text,
        // both at size 13. Together they overwrite whatever tvHelp5 held from the layout.
        SpanUtils spanUtils = new SpanUtils(mPActivity);
        spanUtils.append(getResources().getString(R.string.device_add_method_help_tips5))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color))
                .setFontSize(13, true)

                .append(getResources().getString(R.string.device_add_method_help_tips6))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_content_color))
                .setFontSize(13, true);

        tvHelp5.setText(spanUtils.create());
    }


    @OnClick(R.id.btnBack)
    void onBack() {
        // onBackKey is inherited from AbstractActivity, so back behaviour is whatever that base
        // class defines.
        onBackKey();
    }
}
