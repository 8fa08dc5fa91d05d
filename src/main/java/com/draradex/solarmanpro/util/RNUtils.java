/*
 * Forwards native events to the React Native JavaScript side: sendEvent gets the device event
 * emitter module from the given context and emits the named event with its payload map.
 */
package com.draradex.solarmanpro.util;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * ReactNative公共实现类
 */
public class RNUtils {

    /***
     * 事件通知到js层
     */
    public static void sendEvent(ReactContext reactContext,
                                 String eventName,
                                 WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

}
