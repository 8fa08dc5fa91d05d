/*
 * Collects the router's network name and password and passes them on. onCreate copies the five
 * logger extras into fields, and initView fills in the network name from the phone's current
 * Wi-Fi. onNext checks only that a network name is given, then routes to ConfigActivity with
 * everything. The password may be empty and is sent as typed.
 */
package com.draradex.solarmanpro.activity;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * 配置参数输入
 * <p>
 * Wi-Fi configuration of a data logger in AP mode: the user gives the router's network name and
 * password, and ConfigActivity then configures the logger with them. Reached through ARouter in
 * the "main" group with loggerSn, loggerWifiPwd, uid, canSmartlink and configEntrance, which are
 * handed on together with routerSsid and routerPwd.
 */
@Route(path = "/com/draradex/solarmanpro/activity/ConfigInputParamActivity", group = "main")
public class ConfigInputParamActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.etSsid)
    SubEditText etSsid;
    @BindView(R.id.etPwd)
    SubEditText etPwd;
    @BindView(R.id.btnNext)
    SubButton btnNext;

    /**
     * Each field gets "", false or 0 when its own extra is missing. With no extras at all, the
     * strings stay null.
     */
    private String loggerSn;
    private String loggerWifiPwd;
    private String uid;
    private boolean canSmartlink;
    private int configEntrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_input_param_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loggerSn = bundle.getString("loggerSn", "");
            loggerWifiPwd = bundle.getString("loggerWifiPwd", "");
            uid = bundle.getString("uid", "");
            canSmartlink = bundle.getBoolean("canSmartlink", false);
            configEntrance = bundle.getInt("configEntrance", 0);
        }
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.config_input_param_activity_text1));
        // The phone's current network is the likely router; a hidden or unknown SSID is left out.
        WifiInfo wifiInfo = new RxWifi(mPActivity).getCurrentWifiInfo();
        if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID()) && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
            // The system gives a readable SSID in double quotes, so "\"home\"" becomes home. Every
            // quote character is removed, including any inside the name.
            etSsid.setText(wifiInfo.getSSID().replace("\"", ""));
        }
    }

    @OnClick(R.id.btnNext)
    void onNext() {
        // Trimming makes a name of only spaces count as empty. The password is sent untrimmed, so
        // spaces in it are kept.
        String routerSsid = etSsid.getText().toString().trim();
        if (TextUtils.isEmpty(routerSsid)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.config_input_param_activity_text4));
            return;
        }
        // ConfigActivity is looked up by path in the same "main" group as this screen. With
        // CLEAR_TOP and SINGLE_TOP together, a ConfigActivity already on top of the cleared task
        // is reused and gets these extras in onNewIntent, and screens above it are removed.
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/ConfigActivity", "main")
                .withString("loggerSn", loggerSn)
                .withString("loggerWifiPwd", loggerWifiPwd)
                .withString("uid", uid)
                .withBoolean("canSmartlink", canSmartlink)
                .withInt("configEntrance", configEntrance)
                .withString("routerSsid", routerSsid)
                .withString("routerPwd", etPwd.getText().toString())
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }
}
