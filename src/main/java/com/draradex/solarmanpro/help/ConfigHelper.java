/*
 * Decides which configuration screen to open for a collector and opens it through ARouter.
 * checkGatewayIsConfig is the entry point: it first asks the server for the collector's version
 * info and, if that reports a recent lastDate, asks the user to confirm before going on. The flow
 * then fetches the gateway's configuration info, stops for gateways whose communication mode
 * cannot be configured, and picks a route from the networkingConfig value. The password, serial
 * number and entry code pass unchanged through every step into the route extras. The optional
 * listener hears onCancel when the user cancels the dialog or the mode cannot be configured.
 */
package com.draradex.solarmanpro.help;

import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.CollectorVersionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GatewayConfigInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

public class ConfigHelper {
    
    private final AbstractActivity ctx;
    /**
     * This is null when the one-argument constructor is used, and every callback checks it before
     * calling onCancel.
     */
    private CheckResultStatusListener listener;
    private ProgressFragDialog dialog;

    public interface CheckResultStatusListener {
        void onCancel();
    }

    public ConfigHelper(AbstractActivity ctx) {
        this.ctx = ctx;
        dialog = new ProgressFragDialog();
    }

    public ConfigHelper(AbstractActivity ctx, CheckResultStatusListener listener) {
        this.ctx = ctx;
        this.listener = listener;
        dialog = new ProgressFragDialog();
    }

    /**
     * Errors and a null body both skip the confirmation and go straight to checkGatewayConfigInfo,
     * so only a successful reply can bring up the dialog.
     */
    public void checkGatewayIsConfig(final String logPwd, final String collectorSn, final int configEntrance) {
        CommonSubscriber<CollectorVersionInfoRetBean> subscriber = new CommonSubscriber<CollectorVersionInfoRetBean>(ctx) {
            @Override
            protected void onRightReturn(CollectorVersionInfoRetBean collectorVersionInfoRetBean) {

                if (collectorVersionInfoRetBean != null) {
                    long nowTime = DateTimeUtil.getUTCSecondCurrentDate();
                    long lastDate = collectorVersionInfoRetBean.getLastDate();

                    // lastDate is compared with the current time from getUTCSecondCurrentDate, and
                    // a value of 0 or less never counts as recent. Example: with nowTime 10000, a
                    // lastDate of 9400 differs by 600, below 900, so the dialog shows; a lastDate
                    // of 9000 differs by 1000 and skips it.
                    if (lastDate > 0 && nowTime - lastDate < 900) {
                        toGatewayIsConfigSuccess(logPwd, collectorSn, configEntrance);
                    } else {
                        checkGatewayConfigInfo(logPwd, collectorSn, configEntrance);
                    }
                } else {
                    checkGatewayConfigInfo(logPwd, collectorSn, configEntrance);
                }
            }

            @Override
            protected void onErrorReturn(int retCode, CollectorVersionInfoRetBean collectorVersionInfoRetBean) {
                super.onErrorReturn(retCode, collectorVersionInfoRetBean);
                checkGatewayConfigInfo(logPwd, collectorSn, configEntrance);
            }
        };
        DeviceServiceImpl.getCollectorVersionInfo(ctx, collectorSn, true).subscribe(subscriber);
    }

    /**
     * The positive button continues to the same config-info lookup the unconfirmed path uses. The
     * negative button only notifies the listener, so nothing else happens if the listener is null.
     */
    private void toGatewayIsConfigSuccess(final String logPwd, final String collectorSn, final int configEntrance) {
        new CustomAlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.config_helper_dialog_title))
                .setMessage(ctx.getString(R.string.config_helper_dialog_message))
                .setNegativeButton(ctx.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setPositiveButton(ctx.getString(R.string.config_helper_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkGatewayConfigInfo(logPwd, collectorSn, configEntrance);
                    }
                })
                .create().show();
    }

    /**
     * A null or empty serial ends the flow silently, with no request, no toast and no onCancel.
     */
    private void checkGatewayConfigInfo(final String logPwd, final String logSn, final int configEntrance) {
        if (logSn != null && !logSn.equals("")) {
            CommonSubscriber<GatewayConfigInfoRetBean> subscriber = new CommonSubscriber<GatewayConfigInfoRetBean>(ctx, false) {
                @Override
                protected void onRightReturn(GatewayConfigInfoRetBean gatewayConfigInfoRetBean) {
                    // A missing or empty communication mode is not treated as unconfigurable. Like
                    // a failed request, it passes an empty mode name and so reaches the default
                    // route.
                    if (gatewayConfigInfoRetBean != null && gatewayConfigInfoRetBean.getCommunicationMode() != null && !gatewayConfigInfoRetBean.getCommunicationMode().equals("")) {
                        if (CollectorHelper.checkGatewayIsCanConfig(gatewayConfigInfoRetBean.getCommunicationMode())) {
                            checkGatewayConfigMode(gatewayConfigInfoRetBean.getNetworkingConfig(), logPwd, logSn, configEntrance);
                        } else {
                            ToastUtil.showShort(ctx, ctx.getResources().getString(R.string.config_helper_tips1));
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    } else {
                        checkGatewayConfigMode("", logPwd, logSn, configEntrance);
                    }
                }

                @Override
                protected void onErrorReturn(int retCode, GatewayConfigInfoRetBean gatewayConfigInfoRetBean) {
                    super.onErrorReturn(retCode, gatewayConfigInfoRetBean);
                    checkGatewayConfigMode("", logPwd, logSn, configEntrance);
                }
            };
            DeviceServiceImpl.getGatewayConfigInfo4C(ctx, logSn, 0, true).subscribe(subscriber);
        }
    }

    private void checkGatewayConfigMode(String modeName, String accessPointPwd, String collectorSn, int configEntrance) {
        // The mode string is parsed with -1 as the fallback value, so empty or non-numeric text
        // reaches the default branch. Modes 2 and 3 open routes in the configlib group, and every
        // other value opens the input screen in the main group.
        int mode = StringUtil.getIntValue(modeName, -1);

        switch (mode) {
            case 2: {
                toConfig4SmartLink(accessPointPwd, collectorSn, configEntrance);
                break;
            }
            case 3: {
                toConfig4Growatt(accessPointPwd, collectorSn, configEntrance);
                break;
            }
            default: {
                toConfig4Ap(accessPointPwd, collectorSn, configEntrance);
            }
        }
    }

    private void toConfig4SmartLink(String accessPointPwd, String collectorSn, int configEntrance) {
        String smartConfigActivityProviderStr = "/com/draradex/configlib/activity/SmartLinkFirstActivity";
        Postcard postcard = ARouter.getInstance().build(smartConfigActivityProviderStr, "configlib");
        // The login password travels as loggerWifiPwd and the serial as loggerSn, and uid is
        // always sent empty.
        postcard.withInt("configEntrance", configEntrance).withString("loggerSn", collectorSn).withString("loggerWifiPwd", accessPointPwd).withString("uid", "").navigation();
    }

    private void toConfig4Growatt(String accessPointPwd, String collectorSn, int configEntrance) {
        String configActivityProviderStr = "/com/draradex/configlib/activity/GrowattConfigFirstActivity";
        Postcard postcard = ARouter.getInstance().build(configActivityProviderStr, "configlib");
        postcard.withInt("configEntrance", configEntrance).withString("loggerSn", collectorSn).withString("loggerWifiPwd", accessPointPwd).withString("uid", "").navigation();
    }

    private void toConfig4Ap(String accessPointPwd, String collectorSn, int configEntrance) {
        String configActivityProviderStr = "/com/draradex/solarmanpro/activity/ConfigInputParamActivity";
        Postcard postcard = ARouter.getInstance().build(configActivityProviderStr, "main");
        // Of the three routes, only this one adds canSmartlink, set to false.
        postcard.withInt("configEntrance", configEntrance).withString("loggerSn", collectorSn).withString("loggerWifiPwd", accessPointPwd).withBoolean("canSmartlink", false).withString("uid", "").navigation();
    }
}
