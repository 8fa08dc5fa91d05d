/*
 * Shows the screen for an unclear SmartLink result, where the user picks one of four outcomes and
 * is routed to the matching result screen. Two frame animations are loaded in onCreate, shown in
 * image views, started in onResume and stopped in onPause. Each option row forwards exactly the
 * injected values its target declares. The kuaishan and ximie screens also get routerPwd and uid,
 * while the manshan and changliang screens get only loggerSn, loggerWifiPwd and configEntrance.
 */
package com.draradex.configlib.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.configlib.R;

@Route(path = "/com/draradex/configlib/activity/SmartLinkResultUnknowActivity", group = "configlib")
public class SmartLinkResultUnknowActivity extends AbstractActivity {
    SubImageButton btnBack;
    TextView tvTitle;
    ImageView ivManshan;
    ImageView ivKuaishan;
    /**
     * Held as fields so that onResume and onPause start and stop the same instances that were set
     * on the image views.
     */
    private AnimationDrawable aniDrawableKuaishan;
    private AnimationDrawable aniDrawableManshan;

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

    /**
     * The four tappable option rows, each wired in onCreate to one result screen.
     */
    LinearLayout lyManshan, lyKuaishan, lyChangliang, lyXimie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_smartlink_result_unknow_activity);
        ARouter.getInstance().inject(this);
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivManshan = (ImageView) findViewById(R.id.ivManshan);
        ivKuaishan = (ImageView) findViewById(R.id.ivKuaishan);
        // The cast requires both drawables to be frame animations; any other drawable type would
        // throw ClassCastException here in onCreate.
        aniDrawableKuaishan = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.configlib_frame_anim_kuaishan);
        aniDrawableManshan = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.configlib_frame_anim_manshan);
        ivKuaishan.setImageDrawable(aniDrawableKuaishan);
        ivManshan.setImageDrawable(aniDrawableManshan);

        lyManshan = (LinearLayout) findViewById(R.id.lyManshan);
        lyKuaishan = (LinearLayout) findViewById(R.id.lyKuaishan);
        lyChangliang = (LinearLayout) findViewById(R.id.lyChangliang);
        lyXimie = (LinearLayout) findViewById(R.id.lyXimie);
        // Passes all five injected values, matching the five @Autowired fields of the kuaishan
        // result screen.
        lyKuaishan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkResultKuaiShanActivity", "configlib")
                        .withString("loggerSn", loggerSn)
                        .withString("loggerWifiPwd", loggerWifiPwd)
                        .withString("routerPwd", routerPwd)
                        .withString("uid", uid)
                        .withInt("configEntrance", configEntrance)
                        .navigation();
            }
        });
        // The ximie result screen receives the same five values as the kuaishan one.
        lyXimie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkResultXiMieActivity", "configlib")
                        .withString("loggerSn", loggerSn)
                        .withString("loggerWifiPwd", loggerWifiPwd)
                        .withString("routerPwd", routerPwd)
                        .withString("uid", uid)
                        .withInt("configEntrance", configEntrance).navigation();
            }
        });
        // Only three values are passed, which covers every @Autowired field of
        // SmartLinkResultManShanActivity.
        lyManshan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkResultManShanActivity", "configlib")
                        .withString("loggerSn", loggerSn)
                        .withString("loggerWifiPwd", loggerWifiPwd)
                        .withInt("configEntrance", configEntrance).navigation();
            }
        });
        // Passes the same three values as the manshan option, matching the changliang screen's
        // injected fields.
        lyChangliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkResultChangliangActivity", "configlib")
                        .withString("loggerSn", loggerSn)
                        .withString("loggerWifiPwd", loggerWifiPwd)
                        .withInt("configEntrance", configEntrance).navigation();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aniDrawableKuaishan != null) {
            aniDrawableKuaishan.stop();
        }
        if (aniDrawableManshan != null) {
            aniDrawableManshan.stop();
        }
    }

    @Override
    protected void onResume() {
        // This also runs right after the first onCreate, which is what starts the animations
        // initially; the null checks skip any drawable that was never assigned.
        super.onResume();
        if (aniDrawableKuaishan != null) {
            aniDrawableKuaishan.start();
        }
        if (aniDrawableManshan != null) {
            aniDrawableManshan.start();
        }
    }
}
