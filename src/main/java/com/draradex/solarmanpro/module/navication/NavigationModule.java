/*
 * Exposes native navigation to React Native JavaScript as a bridge module. Most methods hand
 * ARouter a route path in group "main" plus string or enum extras, so JS passes only ids while
 * native code picks the target screen and its mode or source-page flag. startActivityFromJS
 * instead loads an activity class by name through reflection. The remaining methods post an
 * edit-order event on EventBus or return a device type name or the formatted base URL to JS
 * through a Promise.
 */
package com.draradex.solarmanpro.module.navication;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.draradex.solarmanpro.activity.AlertMainNewActivity;
import com.draradex.solarmanpro.activity.AlertSearchActivity;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.activity.PlantSearchActivity;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.constant.RequestCode;

import org.greenrobot.eventbus.EventBus;

public class NavigationModule extends ReactContextBaseJavaModule {

    public NavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS looks the module up by this exact string, so its spelling must match on both sides.
        return "NativeNavigateMoudle";
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @ReactMethod
    public void startActivityFromJS(String activityName, String extra) {
        try {
            Activity currentActivity = this.getCurrentActivity();
            // With no foreground activity the call returns quietly without an error.
            if (currentActivity != null) {
                Class toActivity = Class.forName(activityName);
                Intent intent = new Intent(currentActivity, toActivity);
                intent.putExtra("params", extra);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("不能打开Activity : "
                    + e.getMessage());
        }
    }

    @ReactMethod
    public void naviToPlantList(){
        // Opens plant search in order mode; the request code travels as an extra so the target can
        // tell which flow launched it.
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/PlantSearchActivity", "main")
                .withSerializable("toWhat", PlantSearchActivity.ToWhat.ORDER)
                .withInt("requestCode", RequestCode.REQUEST_CODE_PLANT_SEARCH_ORDER)
                .navigation();
    }

    @ReactMethod
    public void naviToDeviceList(String plantId){
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/PlantInsideSearchActivity", "main")
                .withInt("requestCode", RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER)
                .withString("plantId", plantId)
                .navigation();
    }

    @ReactMethod
    public void naviToAlertList(String plantId, String deviceId){
        // A non-empty plantId wins and deviceId is then ignored; only an empty or null plantId
        // makes the device-alert branch run, even if deviceId is also empty.
        if (!TextUtils.isEmpty(plantId)) {
            ARouter.getInstance().build("/com/draradex/solarmanpro/activity/AlertSearchActivity", "main")
                    .withSerializable("toWhat", AlertSearchActivity.ToWhat.PLANT_ALERT_2_CHOOSE)
                    .withString("plantId", plantId)
                    .navigation();
        }else {
            ARouter.getInstance().build("/com/draradex/solarmanpro/activity/AlertSearchActivity", "main")
                    .withSerializable("toWhat", AlertSearchActivity.ToWhat.DEVICE_ALERT_2_CHOOSE)
                    .withString("deviceId", deviceId)
                    .navigation();
        }
    }

    @ReactMethod
    public void naviToPlantDetail(String plantId){
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/PlantMainActivity", "main")
                .withString("plantId", plantId)
                .navigation();
    }

    @ReactMethod
    public void naviToDeviceDetail(String plantId, String deviceNum, String deviceTypeValue){
        // plantId is sent under the key "systemId" and deviceNum under "deviceId"; the type string
        // is first turned into a device type value by DeviceHelper.
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/DeviceMainActivity", "main")
                .withString("deviceId", deviceNum)
                .withString("systemId", plantId)
                .withSerializable("deviceType", DeviceHelper.parseDeviceTypeByTypeValue(deviceTypeValue))
                .withSerializable("sourcePage", DeviceMainNewActivity.SOURCEPAGE.ORDER)
                .navigation();
    }

    @ReactMethod
    public void naviToAlarmDetail(String deviceId, String alertId, String alertName){
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/AlertMainActivity", "main")
                .withString("deviceId", deviceId)                // 设备id
                .withString("alertId", alertId)
                .withString("alertName", alertName)
                .withSerializable("sourcePage", AlertMainNewActivity.SOURCEPAGE.ORDER)
                .navigation();
    }

    @ReactMethod
    public void notifyEvenBus(String stringData){
        // A null payload becomes an empty string so EditOrderEvent always holds a non-null value.
        if (stringData == null){
            stringData = "";
        }
        EventBus.getDefault().post(new EditOrderEvent(stringData));
    }

    @ReactMethod
    public void parseDeviceType(String deviceTypeValue , Promise promise){
        try {
            String deviceTypeName = "";
            // Without an application context the promise still resolves, with an empty name.
            if (getReactApplicationContext() != null){
                deviceTypeName = DeviceHelper.getDeviceTypeNameByTypeValue(getReactApplicationContext(), deviceTypeValue);
            }
            promise.resolve(deviceTypeName);
        } catch (IllegalViewOperationException e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getBaseUrl(Promise promise){
        try {
            promise.resolve(BaseUrlHelper.formatBaseUrl());
        } catch (IllegalViewOperationException e) {
            promise.reject(e);
        }
    }
}
