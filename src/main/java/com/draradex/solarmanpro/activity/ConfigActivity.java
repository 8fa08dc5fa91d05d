/*
 * Handles the outcome of a collector Wi-Fi configuration run by overriding hooks of
 * DefaultConfigingActivity and routing to the next screen with ARouter. On success or retry, it
 * first checks whether the phone is still joined to a network whose SSID is AP_ followed by
 * digits. If so, it shows a dialog offering the system Wi-Fi settings; otherwise it navigates on
 * directly. Server verification fetches the collector's version info and succeeds only on a call
 * made after a first positive lastDate has been stored in loggerFirstUpdateTime. configParam,
 * inherited from the base class, supplies the logger serial, password, uid and entrance used by
 * the routes.
 */
package com.draradex.solarmanpro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.configlib.activity.DefaultConfigingActivity;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.solarmanpro.exception.ConfigServerVerfyNoEnoughDataException;
import com.draradex.solarmanpro.okhttp.retBean.CollectorVersionInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.rxjava.transformer.LoggerStatusCheckTransformer;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.orhanobut.logger.Logger;
import com.sunbeatsolar.business.R;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ConfigActivity extends DefaultConfigingActivity {

    /**
     * Seconds value taken from the first positive lastDate the server returns. 0 means none is
     * recorded yet, and nothing in this class resets it.
     */
    private long loggerFirstUpdateTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFailed() {
        // Runs the base failure handling before closing this screen.
        super.onFailed();
        //失败处理
        ActivityUtils.finish_(this);
    }

    @Override
    protected void onConfigRetry() {
        super.onConfigRetry();
        WifiInfo wifiInfo = new RxWifi(ConfigActivity.this).getCurrentWifiInfo();
        // The regex accepts the SSID with or without the quotes WifiInfo puts around UTF-8 names:
        // "AP_123" and AP_123 match, but AP_12a and AP_ do not.
        if(wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED && !TextUtils.isEmpty(wifiInfo.getSSID()) && wifiInfo.getSSID().matches("\"?AP_[0-9]+\"?")){//还是collector热点
            showWiFiTip(wifiInfo.getSSID());
        }else{
            toRetruActivity();
        }
    }

    /**
     * Both routes carry the same serial, Wi-Fi password, uid and entrance, and the input-parameter
     * screen also gets canSmartlink false. The flags reuse an existing instance of the target
     * screen and clear the screens above it instead of stacking a new one.
     */
    public void toRetruActivity(){
        if(configParam != null && configParam.isCanSmartlink()){//判断使用SmartlinkActivity 重试还是  ConfigInputParamActivity 重试
            ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkReloadActivity", "configlib")
                    .withString("loggerSn", configParam.getLoggerSn())
                    .withString("loggerWifiPwd", configParam.getLoggerWifiPwd())
                    .withString("uid", configParam.getUid())
                    .withInt("configEntrance", configParam.getConfigEntrance())
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        }else{
            ARouter.getInstance().build("/com/draradex/solarmanpro/activity/ConfigInputParamActivity","main")
                    .withString("loggerSn", configParam.getLoggerSn())
                    .withString("loggerWifiPwd", configParam.getLoggerWifiPwd())
                    .withString("uid", configParam.getUid())
                    .withBoolean("canSmartlink", false)
                    .withInt("configEntrance", configParam.getConfigEntrance())
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        }
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        WifiInfo wifiInfo = new RxWifi(ConfigActivity.this).getCurrentWifiInfo();
        if(wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED && !TextUtils.isEmpty(wifiInfo.getSSID()) && wifiInfo.getSSID().matches("\"?AP_[0-9]+\"?")){//还是collector热点
            showWiFiTip(wifiInfo.getSSID());
        }else{
            successToNext();
        }
    }

    /**
     * Shared by onSuccess and onConfigRetry. In either case the negative button continues with
     * successToNext, while the positive button opens the system Wi-Fi settings screen.
     */
    private void showWiFiTip(String SSID){
        new CustomAlertDialog.Builder(this)
                .setTitle(String.format(getResources().getString(R.string.config_activity_1), SSID))
                .setPositiveButton(getResources().getString(R.string.config_activity_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.config_activity_3),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        successToNext();
                    }
                }).create().show();
    }

    /**
     * Entrance value 5 goes to PlantMainActivity and any other value goes to MainActivity, both
     * with the same task flags.
     */
    private void successToNext(){
        //跳转
        if (configParam.getConfigEntrance() != 5) {
            ARouter.getInstance().build("/com/draradex/solarmanpro/activity/MainActivity", "main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        } else {
            ARouter.getInstance().build("/com/draradex/solarmanpro/activity/PlantMainActivity", "main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        }
    }

    @Override
    protected Observable<Boolean> onVerfyByNetObservable() {
        // Requests the collector's version info for the logger serial. The flatMap turns each
        // response into either true or a ConfigServerVerfyNoEnoughDataException.
        return DeviceServiceImpl.getCollectorVersionInfo(this, configParam.getLoggerSn(), false)
                .flatMap(new Func1<CollectorVersionInfoRetBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CollectorVersionInfoRetBean collectorVersionInfoRetBean) {
                        if(collectorVersionInfoRetBean != null && collectorVersionInfoRetBean.getLastDate() > 0){
                            // The first positive lastDate is only stored and reported as not
                            // enough data. On a later call, the result depends on the current UTC
                            // seconds minus the stored value, not on the new lastDate. For
                            // example, stored 1000 and now 1005 gives 5, so true is emitted; a
                            // difference of 0 gives the error again.
                            if(0 == loggerFirstUpdateTime){
                                loggerFirstUpdateTime = collectorVersionInfoRetBean.getLastDate();
                                return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                            }else if(DateTimeUtil.getUTCSecondCurrentDate()-loggerFirstUpdateTime != 0 ){
                                Logger.d("verfy success by  server");
                                return Observable.just(true);
                            }else{
                                return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                            }
                        }else{
                            // A null response or a lastDate of 0 or less never counts as verified
                            // and leaves loggerFirstUpdateTime unchanged.
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        }
                    }
                }).compose(new LoggerStatusCheckTransformer<Boolean>())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("verfy failed by  server");
                    }
                });
    }

    @Override
    protected void onConfigFailed(Throwable throwable, LogMesBean logMesBean) {
        super.onConfigFailed(throwable, logMesBean);
    }

    @Override
    protected void onConfigSucceed(LogMesBean logMesBean) {
        super.onConfigSucceed(logMesBean);
    }

}
