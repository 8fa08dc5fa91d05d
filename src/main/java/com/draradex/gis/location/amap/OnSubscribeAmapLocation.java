/*
 * Wraps one AMap location fix in an RxJava 1 Observable. Each subscription builds its own
 * AMapLocationClient set to locate once. A listener turns the first callback into either onNext
 * followed by onCompleted, or onError. The client's stop and destroy are tied to the subscriber's
 * unsubscription, and locating starts only after all of this is set up.
 */
package com.draradex.gis.location.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.draradex.gis.exception.LocationFailedException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * One AMap location as an Observable: the client is started on subscribe, the first location is
 * emitted and completes, or fails with LocationFailedException when it carries an error code. The
 * client is stopped and released when the subscriber unsubscribes.
 */
public class OnSubscribeAmapLocation implements Observable.OnSubscribe<AMapLocation> {

    private final Context context;

    public OnSubscribeAmapLocation(Context context) {
        // Only the application context is kept, so the Observable does not hold on to the Context
        // it was created with, such as an activity.
        this.context = context.getApplicationContext();
    }

    public static Observable<AMapLocation> createObservable(Context context) {
        return Observable.create(new OnSubscribeAmapLocation(context));
    }

    @Override
    public void call(final Subscriber<? super AMapLocation> subscriber) {
        final AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A callback that arrives after the subscriber has gone emits nothing.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    subscriber.onNext(location);
                    subscriber.onCompleted();
                } else {
                    // A null location is reported with code -1 and the text "no location". Any
                    // other failure carries the location's own error code and info.
                    subscriber.onError(location == null
                            ? new LocationFailedException(-1, "no location")
                            : new LocationFailedException(location.getErrorCode(), location.getErrorInfo()));
                }
            }
        });
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                client.stopLocation();
                client.onDestroy();
            }
        }));
        // Started last, so the first callback always finds the listener and the release action in
        // place.
        client.startLocation();
    }
}
