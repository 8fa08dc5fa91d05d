/*
 * Stand-in for the React Native runtime, which no registry serves; a host program whose
 * JavaScript is not part of this project, so not rebuilt. Written from the callers: the context
 * of the running runtime. It knows the activity in front and the native modules the runtime made,
 * which JavaScript calls by their names (getNativeModule); the JS module RCTDeviceEventEmitter it
 * hands out records every event emitted to JavaScript, in order (getEmittedEvents).
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    /** One event emitted to JavaScript. */
    public static class EmittedEvent {
        public final String name;
        public final Object data;

        EmittedEvent(String name, Object data) {
            this.name = name;
            this.data = data;
        }
    }

    private final List<EmittedEvent> emittedEvents = new ArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter deviceEventEmitter =
            new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                @Override
                public void emit(String eventName, Object data) {
                    synchronized (emittedEvents) {
                        emittedEvents.add(new EmittedEvent(eventName, data));
                    }
                }
            };
    private final Map<String, NativeModule> nativeModules = new HashMap<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast(deviceEventEmitter);
        }
        throw new IllegalArgumentException("No JS module " + jsInterface.getName());
    }

    /** Called by the runtime for each module of the application's packages. */
    public void addNativeModule(NativeModule module) {
        nativeModules.put(module.getName(), module);
    }

    /** The module a JavaScript call names, or null when no package made one of that name. */
    public NativeModule getNativeModule(String moduleName) {
        return nativeModules.get(moduleName);
    }

    public List<EmittedEvent> getEmittedEvents() {
        synchronized (emittedEvents) {
            return Collections.unmodifiableList(new ArrayList<>(emittedEvents));
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
