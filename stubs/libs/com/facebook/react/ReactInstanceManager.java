/*
 * Stand-in for the React Native runtime, which no registry serves; a host program whose
 * JavaScript is not part of this project, so not rebuilt. Written from the callers: the one
 * runtime of the application, made by its ReactNativeHost. Its ReactContext exists from the first
 * time a ReactActivity starts, with the native modules of the host's packages in it; the activity
 * in front is passed to it.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    void onHostCreate(Activity activity) {
        if (currentReactContext == null) {
            currentReactContext = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(currentReactContext)) {
                    currentReactContext.addNativeModule(module);
                }
            }
        }
    }

    void onHostResume(Activity activity) {
        currentReactContext.setCurrentActivity(activity);
    }

    void onHostPause(Activity activity) {
        if (currentReactContext.getCurrentActivity() == activity) {
            currentReactContext.setCurrentActivity(null);
        }
    }
}
