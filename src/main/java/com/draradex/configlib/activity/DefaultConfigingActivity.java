package com.draradex.configlib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.exception.LoggerConfigException;
import com.draradex.configlib.net.LoggerApClient;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配置中
 * <p>
 * The configuring screen of the AP mode: started with the extras of {@link ConfigParam} (the
 * phone has joined the logger's hotspot), it hands the router network to the logger
 * ({@link LoggerApClient}), then has the subclass check on the server that the logger reports
 * ({@link #onVerfyByNetObservable()}). Success shows a finish button that calls
 * {@link #onSuccess()}; a failure shows the reason with a retry button ({@link #onConfigRetry()})
 * and a close button ({@link #onFailed()}).
 */
public abstract class DefaultConfigingActivity extends AbstractActivity {

    protected ConfigParam configParam;

    SubImageButton btnBack;
    TextView tvTitle;
    ProgressBar pbConfig;
    TextView tvStatus;
    Button btnRetry;
    Button btnFinish;

    private Subscription configSubscription;
    /** Whether the logger has joined and the server is being asked. */
    private boolean isVerifying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_configing_activity);
        configParam = ConfigParam.fromBundle(getIntent().getExtras());

        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.configlib_configing_title));
        pbConfig = (ProgressBar) findViewById(R.id.pbConfig);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfigRetry();
            }
        });
        btnFinish = (Button) findViewById(R.id.btnFinish);

        startConfig();
    }

    /**
     * Hands the router network to the logger.
     */
    private void startConfig() {
        showProgress(getString(R.string.configlib_configing_sending, configParam.getRouterSsid(), configParam.getLoggerSn()));
        configSubscription = LoggerApClient.configObservable(configParam.getRouterSsid(), configParam.getRouterPwd())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LogMesBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onConfigFailed(e, e instanceof LoggerConfigException ? ((LoggerConfigException) e).getLogMesBean() : null);
                    }

                    @Override
                    public void onNext(LogMesBean logMesBean) {
                        onConfigSucceed(logMesBean);
                    }
                });
    }

    /**
     * The logger has joined the router network: now the server must hear from it.
     */
    protected void onConfigSucceed(final LogMesBean logMesBean) {
        Logger.d("logger joined: " + logMesBean);
        isVerifying = true;
        showProgress(getString(R.string.configlib_configing_verifying, logMesBean.getJoinedSsid()));
        configSubscription = onVerfyByNetObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onConfigFailed(e, logMesBean);
                    }

                    @Override
                    public void onNext(Boolean verified) {
                        showSuccess(logMesBean);
                    }
                });
    }

    /**
     * Shows why the configuring failed, with retry and close.
     */
    protected void onConfigFailed(Throwable throwable, LogMesBean logMesBean) {
        Logger.d("logger config failed: " + throwable + " " + logMesBean);
        pbConfig.setVisibility(View.GONE);
        tvStatus.setText(formatFailedReason(throwable));
        btnRetry.setVisibility(View.VISIBLE);
        btnFinish.setVisibility(View.VISIBLE);
        btnFinish.setText(getString(R.string.configlib_configing_close));
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFailed();
            }
        });
    }

    private String formatFailedReason(Throwable throwable) {
        if (isVerifying) {
            return getString(R.string.configlib_configing_failed_server);
        }
        if (throwable instanceof LoggerConfigException) {
            String reason = ((LoggerConfigException) throwable).getReason();
            if (LoggerConfigException.NO_NETWORK.equals(reason)) {
                return getString(R.string.configlib_configing_failed_no_network, configParam.getRouterSsid());
            }
            if (LoggerConfigException.WRONG_KEY.equals(reason)) {
                return getString(R.string.configlib_configing_failed_wrong_key, configParam.getRouterSsid());
            }
            return getString(R.string.configlib_configing_failed_refused, reason);
        }
        if (throwable instanceof IOException) {
            return getString(R.string.configlib_configing_failed_no_answer);
        }
        return getString(R.string.configlib_configing_failed_refused, String.valueOf(throwable.getMessage()));
    }

    private void showSuccess(LogMesBean logMesBean) {
        pbConfig.setVisibility(View.GONE);
        tvStatus.setText(getString(R.string.configlib_configing_success, logMesBean.getLoggerSn(), logMesBean.getJoinedSsid()));
        btnRetry.setVisibility(View.GONE);
        btnFinish.setVisibility(View.VISIBLE);
        btnFinish.setText(getString(R.string.configlib_configing_finish));
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuccess();
            }
        });
    }

    private void showProgress(String status) {
        pbConfig.setVisibility(View.VISIBLE);
        tvStatus.setText(status);
        btnRetry.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
    }

    /**
     * Whether the server has heard from the logger since it joined the router network: emits true
     * once it has, fails otherwise.
     */
    protected abstract Observable<Boolean> onVerfyByNetObservable();

    /**
     * The finish button after success. Subclasses go on from here.
     */
    protected void onSuccess() {
        stopConfig();
    }

    /**
     * The retry button after a failure. Subclasses go to the screen to retry from.
     */
    protected void onConfigRetry() {
        stopConfig();
    }

    /**
     * The close button after a failure, and the back key. Subclasses close the screen.
     */
    protected void onFailed() {
        stopConfig();
    }

    @Override
    public void onBackKey() {
        onFailed();
    }

    private void stopConfig() {
        if (configSubscription != null && !configSubscription.isUnsubscribed()) {
            configSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        stopConfig();
        super.onDestroy();
    }
}
