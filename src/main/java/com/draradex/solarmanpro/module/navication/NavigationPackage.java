package com.draradex.solarmanpro.module.navication;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's React Native package: creates the NavigationModule that the order screens' JS calls,
 * once the application's React Native host hands this package to the runtime.
 */
public class NavigationPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NavigationModule(reactContext));
        return modules;
    }
}
