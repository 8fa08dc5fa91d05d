/*
 * Feeds each activity callback into a BehaviorSubject of ActivityEvent and offers it as an
 * RxLifecycle provider. Create, start and resume are emitted after the super call, while pause,
 * stop and destroy are emitted before it. A stream bound to one of the teardown events therefore
 * ends before the matching super call runs. A late subscriber first receives the latest event the
 * subject holds.
 */
package com.draradex.solarmanpro.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the app's screens. Adds to the basecomponent screen the application context, the
 * fragment manager and the RxLifecycle events, so a stream can end with the screen
 * (bindUntilEvent(ActivityEvent.DESTROY)).
 */
public abstract class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity
        implements LifecycleProvider<ActivityEvent> {

    protected Context mAppContext;

    protected FragmentManager fragManager;

    /**
     * Starts empty, so before onCreate neither lifecycle() nor the transformers see any event.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base onCreate calls can already read
        // both fields.
        mAppContext = MyApplication.getAppContext();
        fragManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // The transformer ends the stream when the subject emits the given event, for example
        // DESTROY from onDestroy.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Picks the end event from the latest one by RxLifecycle's activity mapping: a stream
        // bound after RESUME ends at PAUSE, one bound after CREATE ends at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
