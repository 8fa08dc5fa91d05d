package com.draradex.solarmanpro.rxjava.transformer;

import androidx.fragment.app.FragmentActivity;

import com.draradex.solarmanpro.dialog.ProgressFragDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * What every backend call goes through: the request runs on the io threads and its result comes
 * back on the main thread; with isShowProgress the screen shows the progress indicator from the
 * subscription until the call ends (or is dropped).
 */
public class ApiTransformer {

    private static final String PROGRESS_TAG = "api_progress";

    /**
     * For both kinds of screen (AbstractActivity and AbstractAppCompatActivity).
     */
    public static <T> Observable.Transformer<T, T> apiTransformer(final FragmentActivity activity,
                                                                   final boolean isShowProgress) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> request = observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                return isShowProgress ? withProgress(request, activity) : request;
            }
        };
    }

    /**
     * Shows the progress indicator on activity while observable runs.
     */
    static <T> Observable<T> withProgress(Observable<T> observable, final FragmentActivity activity) {
        final ProgressFragDialog dialog = new ProgressFragDialog();
        return observable
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (!activity.isFinishing()) {
                            activity.getSupportFragmentManager().beginTransaction()
                                    .add(dialog, PROGRESS_TAG)
                                    .commitAllowingStateLoss();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // only once the indicator has been handed to the fragment manager
                        if (dialog.getFragmentManager() != null) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                });
    }
}
