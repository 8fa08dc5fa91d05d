/*
 * Stand-in for the React Native runtime, which no registry serves; a host program whose
 * JavaScript is not part of this project, so not rebuilt. Written from the callers: the host the
 * application keeps; it makes the one runtime (ReactInstanceManager) of the application, with the
 * packages the application lists.
 */
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected abstract List<ReactPackage> getPackages();

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }
}
