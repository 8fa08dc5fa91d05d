/*
 * Hosts the React Native screen registered as SolarmanProject and hands it a parameter map built
 * from the launching Intent. onCreate picks the keys to send from the int extra orderTyple, adding
 * the access token and language for each of the four handled types. It then polls once a second on
 * the main thread until the React instance manager has a context, stores that context in
 * MyApplication and sends the map as a Solarman_Resp event. The activity is pushed on the
 * ActivityManager stack on create and popped on destroy, where the polling subscription is also
 * cancelled.
 */
package com.draradex.solarmanpro;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.RNUtils;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RNOrderMainActivity extends ReactActivity {

    /**
     * Holds the context-polling subscription so onDestroy can stop it if the activity is destroyed
     * before a React context appears; otherwise first() ends the polling by itself.
     */
    private Subscription contextSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getStackManager().pushActivity(this);

        String lan = AppUtil.getLan(this);
        String singleAccessToken = UserDao.getInStance().getWholeAccessToken();

        Intent intent = getIntent();
        // A missing extra gives -1, which matches no branch, so params stays an empty map and that
        // empty map is still sent as the event. Type 0 sends only token, language and the type as
        // a string; types 1 to 3 add their own keys to that same trio.
        final int orderTyple = intent.getIntExtra("orderTyple", -1);
        final WritableMap params = Arguments.createMap();
        if (orderTyple == 0) {
            params.putString("token", singleAccessToken);
            params.putString("language", lan);
            params.putString("orderTyple", "" + orderTyple);
        } else if (orderTyple == 1) {
            String workOrderId = intent.getStringExtra("orderId");
            String name = intent.getStringExtra("orderName");
            String status = intent.getStringExtra("orderStatus");
            params.putString("token", singleAccessToken);
            params.putString("language", lan);
            params.putString("orderTyple", "" + orderTyple);
            params.putString("workOrderId", workOrderId);
            params.putString("status", status);
            params.putString("name", name);
        } else if (orderTyple == 2) {
            String plantId = intent.getStringExtra("plantId");
            String plantName = intent.getStringExtra("plantName");
            params.putString("token", singleAccessToken);
            params.putString("language", lan);
            params.putString("orderTyple", "" + orderTyple);
            params.putString("plantId", plantId);
            params.putString("plantName", plantName);
        } else if (orderTyple == 3) {
            String plantId = intent.getStringExtra("plantId");
            String plantName = intent.getStringExtra("plantName");
            String deviceId = intent.getStringExtra("deviceId");
            String deviceSn = intent.getStringExtra("deviceSn");
            String alertId = intent.getStringExtra("alertId");
            String alertName = intent.getStringExtra("alertName");
            params.putString("token", singleAccessToken);
            params.putString("language", lan);
            params.putString("orderTyple", "" + orderTyple);
            // Type 3 nests its data under the key param instead of at top level, and the deviceSn
            // extra travels under the name deviceName. Example: type 3 sends {token, language,
            // orderTyple: "3", param: {plantId, plantName, deviceId, deviceName, alertId,
            // alertName}}.
            WritableMap param = Arguments.createMap();
            param.putString("plantId", plantId);
            param.putString("plantName", plantName);
            param.putString("deviceId", deviceId);
            param.putString("deviceName", deviceSn);
            param.putString("alertId", alertId);
            param.putString("alertName", alertName);
            params.putMap("param", param);
        }

        // Poll every second until the React context exists, then send the parameters to JS once
        contextSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<ReactContext>>() {
                    @Override
                    public Observable<ReactContext> call(Long aLong) {
                        // observeOn puts this step on the main thread, so the instance manager is
                        // read there. The first tick arrives one second after subscribing, and the
                        // current context may still be null at that point.
                        return Observable.just(RNOrderMainActivity.this.getReactInstanceManager().getCurrentReactContext());
                    }
                })
                .filter(new Func1<ReactContext, Boolean>() {
                    @Override
                    public Boolean call(ReactContext reactContext) {
                        Logger.d("ReactContext: " + (reactContext != null));
                        // Null contexts are dropped here; first() then takes the first non-null
                        // one, completes, and so stops the interval.
                        return reactContext != null;
                    }
                })
                .first()
                .subscribe(new Subscriber<ReactContext>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ReactContext reactContext) {
                        // The context is saved in MyApplication before the event is sent, so
                        // anything reading it from there sees it from this point on. params is the
                        // final map built earlier in onCreate.
                        MyApplication.setReactContext(reactContext);
                        RNUtils.sendEvent(reactContext, "Solarman_Resp", params);
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Reads the stored language index, defaulting to 0 when none is saved, and wraps the base
        // context with it before the activity's resources are created.
        int lan = SharedPrefUtil.getInt(base, SharedPreKey.LAN, 0);
        super.attachBaseContext(LanguageUtil.attachBaseContext(base, lan));

    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Replaces the incoming override with the base context's configuration, which carries the
        // language applied in attachBaseContext, while keeping the override's own uiMode. A null
        // override is passed on unchanged.
        if (overrideConfiguration != null) {
            final int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onDestroy() {
        if (contextSubscription != null) {
            contextSubscription.unsubscribe();
        }
        // Undoes the pushActivity made in onCreate.
        ActivityManager.getStackManager().popActivity(RNOrderMainActivity.class);
        super.onDestroy();
    }

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "SolarmanProject";
    }


}
