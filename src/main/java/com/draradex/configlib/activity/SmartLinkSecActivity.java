/*
 * The send runs off the main thread and reports back on it. onCreate injects the four extras,
 * binds the views and prefills the SSID. Next calls startSend, which checks the SSID, locks the
 * form and subscribes to SmartLinkSender. An emitted LogMesBean opens the success screen and
 * closes this one. A LoggerConfigException opens the unknown-result screen, and any other error
 * shows a failure line and unlocks the form for another try. onDestroy unsubscribes a send that is
 * still running.
 */
package com.draradex.configlib.activity;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.exception.LoggerConfigException;
import com.draradex.configlib.net.SmartLinkSender;
import com.draradex.rxnetaction.wifi.RxWifi;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SmartLink step 2: the user gives the router network (the phone's own, filled in) and its
 * password, and the phone sends them to the logger in SmartLink mode. An answer from the logger
 * opens SmartLinkSuccessActivity; none in time opens SmartLinkResultUnknowActivity, where the user
 * tells what the logger's light shows.
 */
@Route(path = "/com/draradex/configlib/activity/SmartLinkSecActivity", group = "configlib")
public class SmartLinkSecActivity extends AbstractActivity {
    SubImageButton btnBack;
    TextView tvTitle;
    EditText etSsid;
    EditText etPwd;
    ProgressBar pbConfig;
    TextView tvStatus;
    Button btnNext;

    /**
     * loggerSn, loggerWifiPwd and uid are only forwarded to the unknown-result screen; the success
     * screen gets configEntrance alone.
     */
    @Autowired
    String loggerSn;

    @Autowired
    String loggerWifiPwd;

    @Autowired
    String uid;

    @Autowired
    int configEntrance;

    /**
     * Holds the latest send. A second send cannot start while one runs, because setSending(true)
     * disables Next.
     */
    private Subscription sendSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_smartlink_sec_activity);
        ARouter.getInstance().inject(this);
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.configlib_smartlink_sec_title));
        etSsid = (EditText) findViewById(R.id.etSsid);
        etPwd = (EditText) findViewById(R.id.etPwd);
        pbConfig = (ProgressBar) findViewById(R.id.pbConfig);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSend();
            }
        });

        // SmartLink sends from the router network the phone is on.
        WifiInfo wifiInfo = new RxWifi(mPActivity).getCurrentWifiInfo();
        // WifiInfo.getSSID wraps a readable name in double quotes, so "\"HomeNet\"" becomes
        // HomeNet. It reports "<unknown ssid>" when no name is available. In that case, and for
        // null or empty, the field stays blank for the user to fill.
        if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID()) && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
            etSsid.setText(wifiInfo.getSSID().replace("\"", ""));
        }
    }

    private void startSend() {
        final String routerSsid = etSsid.getText().toString().trim();
        final String routerPwd = etPwd.getText().toString();
        // The check comes before setSending, so an empty SSID leaves the form enabled.
        if (TextUtils.isEmpty(routerSsid)) {
            ToastUtil.showShort(mPActivity, getString(R.string.configlib_smartlink_sec_no_ssid));
            return;
        }
        setSending(true);
        tvStatus.setText(getString(R.string.configlib_smartlink_sec_sending, routerSsid));
        sendSubscription = SmartLinkSender.sendObservable(routerSsid, routerPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LogMesBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setSending(false);
                        // routerPwd goes along with the injected values, but the SSID does not.
                        if (e instanceof LoggerConfigException) {
                            tvStatus.setText("");
                            ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkResultUnknowActivity", "configlib")
                                    .withString("loggerSn", loggerSn)
                                    .withString("loggerWifiPwd", loggerWifiPwd)
                                    .withString("routerPwd", routerPwd)
                                    .withString("uid", uid)
                                    .withInt("configEntrance", configEntrance).navigation();
                        } else {
                            // setSending(false) above has already unlocked the form, so the user
                            // can edit it and press Next again.
                            tvStatus.setText(getString(R.string.configlib_smartlink_sec_send_failed));
                        }
                    }

                    @Override
                    public void onNext(LogMesBean logMesBean) {
                        // finish() removes this screen, so going back from the success screen does
                        // not return to the form; the form is not unlocked first, since the screen
                        // closes.
                        ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkSuccessActivity", "configlib")
                                .withInt("configEntrance", configEntrance).navigation();
                        finish();
                    }
                });
    }

    /**
     * Shows the progress bar and disables Next and both fields while a send runs; false reverses
     * all four.
     */
    private void setSending(boolean sending) {
        pbConfig.setVisibility(sending ? View.VISIBLE : View.GONE);
        btnNext.setEnabled(!sending);
        etSsid.setEnabled(!sending);
        etPwd.setEnabled(!sending);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops delivery to the Subscriber, so a send that ends after the activity
        // is gone neither touches its views nor opens another screen.
        if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
            sendSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
