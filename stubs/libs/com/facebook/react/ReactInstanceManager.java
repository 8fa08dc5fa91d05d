/*
 * Stand-in for the React Native runtime, which no registry serves; a host program whose
 * JavaScript is not part of this project, so not rebuilt. Written from the callers: the one
 * runtime of the application. Its ReactContext exists from the first time a ReactActivity starts;
 * the activity in front is passed to it.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ReactInstanceManager {

    private static ReactInstanceManager instance;

    private final Application application;
    private ReactApplicationContext currentReactContext;

    private ReactInstanceManager(Application application) {
        this.application = application;
    }

    static synchronized ReactInstanceManager get(Application application) {
        if (instance == null || instance.application != application) {
            instance = new ReactInstanceManager(application);
        }
        return instance;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    void onHostCreate(Activity activity) {
        if (currentReactContext == null) {
            currentReactContext = new ReactApplicationContext(application);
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
