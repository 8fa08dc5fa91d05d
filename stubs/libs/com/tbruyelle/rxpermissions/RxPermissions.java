/*
 * Stand-in for the RxJava permissions library, which no registry serves. Written from the
 * callers (RxJava 1): each subscription asks Android for the permissions not yet granted, through
 * a headless fragment of the activity, and emits the answers. requestEach emits one Permission per
 * name and completes; request emits true once when all are granted, else false.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        // Asks the activity directly, which needs Android 6.0 or later, while the library treats
        // every permission as granted on older versions.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    for (String permission : permissions) {
                        subscriber.onNext(new Permission(permission, true, false));
                    }
                    subscriber.onCompleted();
                    return;
                }
                requestFragment().ask(missing.toArray(new String[0]), new Answer() {
                    @Override
                    public void onAnswer(String[] asked, int[] results, boolean[] rationale) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        for (String permission : permissions) {
                            boolean granted = isGranted(permission);
                            boolean showRationale = false;
                            for (int i = 0; i < asked.length; i++) {
                                if (asked[i].equals(permission)) {
                                    granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                                    showRationale = rationale[i];
                                }
                            }
                            subscriber.onNext(new Permission(permission, granted, showRationale));
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    interface Answer {
        void onAnswer(String[] asked, int[] results, boolean[] rationale);
    }

    /** Headless fragment that makes the system request and receives its result. */
    public static class RequestFragment extends Fragment {
        private final List<Answer> waiting = new ArrayList<>();

        void ask(String[] permissions, Answer answer) {
            waiting.add(answer);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || waiting.isEmpty()) {
                return;
            }
            boolean[] rationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            waiting.remove(0).onAnswer(permissions, grantResults, rationale);
        }
    }
}
