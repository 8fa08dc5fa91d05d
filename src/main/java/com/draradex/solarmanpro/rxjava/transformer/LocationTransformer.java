package com.draradex.solarmanpro.rxjava.transformer;

import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Delivers a location lookup on the main thread, showing the progress indicator while it runs
 * unless isShowProgress is false.
 */
public class LocationTransformer<T> implements Observable.Transformer<T, T> {

    private final FragmentActivity activity;
    private final boolean isShowProgress;

    public LocationTransformer(FragmentActivity activity) {
        this(activity, true);
    }

    public LocationTransformer(FragmentActivity activity, boolean isShowProgress) {
        this.activity = activity;
        this.isShowProgress = isShowProgress;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        Observable<T> location = observable.observeOn(AndroidSchedulers.mainThread());
        return isShowProgress ? ApiTransformer.withProgress(location, activity) : location;
    }
}
