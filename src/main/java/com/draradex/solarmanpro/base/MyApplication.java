package com.draradex.solarmanpro.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$configlib;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.module.navication.NavigationPackage;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * The application: sets up the logger and the router, serves the React Native host with the
 * app's packages, and keeps the context in the user's language that the code reaches through
 * getAppContext(), and the React context of the order screens once it exists.
 */
public class MyApplication extends Application implements ReactApplication {

    private static MyApplication instance;

    private static Context appContext;

    private static ReactContext reactContext;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new NavigationPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        refreshAppContext();

        Logger.addLogAdapter(new AndroidLogAdapter());

        initRouter();
    }

    /**
     * The route groups are registered by hand: the router's own scan of the installed code finds
     * no route tables where the app is not run from a dex file. Its own group (the interceptor
     * and autowired services) must be there before ARouter.init, which looks them up.
     */
    private void initRouter() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("main", new ARouter$$Group$$main());
            LogisticsCenter.addRouteGroupDynamic("configlib", new ARouter$$Group$$configlib());
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
        ARouter.init(this);
    }

    /**
     * The application context shown in the language saved under SharedPreKey.LAN.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Rebuilds the application context after the language was changed.
     */
    public static void refreshAppContext() {
        int lan = SharedPrefUtil.getInt(instance, SharedPreKey.LAN, 0);
        appContext = LanguageUtil.attachBaseContext(instance, lan);
    }

    public static ReactContext getReactContext() {
        return reactContext;
    }

    public static void setReactContext(ReactContext context) {
        reactContext = context;
    }
}
