/*
 * flatMap passes granted answers on and fails the stream with one of two refusal exceptions.
 * retryWhen then decides, error by error, whether to resubscribe upstream, which repeats the
 * request when the source makes it on subscription. Only a plain refusal with retries left shows
 * the dialog from askAgain. Its ok button emits, which causes the resubscription; its cancel
 * button errors, ending the stream with that refusal. A "don't ask again" refusal, or one arriving
 * after the count is used up, goes straight to the subscriber.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import android.app.Activity;
import android.content.DialogInterface;

import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Turns the answers of a permission request into errors when refused: a refusal becomes
 * PermissionRefuseException, a refusal with "don't ask again" PermissionRefusedNeverAskException.
 * After a plain refusal the user is told why the permission is needed (title, message) and may
 * let the request run again (ok) up to retryCount times, or give up (cancel).
 */
public class PermissionTransformer {

    public static Observable.Transformer<Permission, Permission> retryTransformer(
            final Activity activity, final int retryCount, final String title, final String message,
            final String okText, final String cancelText) {
        return new Observable.Transformer<Permission, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Permission> permissions) {
                return permissions
                        .flatMap(new Func1<Permission, Observable<Permission>>() {
                            @Override
                            public Observable<Permission> call(Permission permission) {
                                // Granted answers pass through unchanged and never reach the retry
                                // logic.
                                if (permission.granted) {
                                    return Observable.just(permission);
                                }
                                // After a refusal, the platform reports that a rationale should be
                                // shown only when "don't ask again" was not checked, so this is
                                // the case that can be retried.
                                if (permission.shouldShowRequestPermissionRationale) {
                                    return Observable.error(new PermissionRefuseException(permission.name));
                                }
                                return Observable.error(new PermissionRefusedNeverAskException(permission.name));
                            }
                        })
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(Observable<? extends Throwable> errors) {
                                // The counter is created inside the retryWhen function, so it is
                                // shared by all errors of one subscription and starts at zero for
                                // each new subscriber. With retryCount 2, two dialogs are shown
                                // and a third refusal is passed on; with zero or less, no dialog
                                // is ever shown.
                                final int[] retries = {0};
                                return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Throwable throwable) {
                                        if (throwable instanceof PermissionRefuseException && retries[0] < retryCount) {
                                            retries[0]++;
                                            // An emission from askAgain makes retryWhen
                                            // resubscribe, while its error ends the whole stream.
                                            return askAgain(activity, throwable, title, message, okText, cancelText);
                                        }
                                        return Observable.error(throwable);
                                    }
                                });
                            }
                        });
            }
        };
    }

    /**
     * Emits once when the user wants to be asked again, fails with refusal otherwise.
     */
    private static Observable<Object> askAgain(final Activity activity, final Throwable refusal,
                                               final String title, final String message,
                                               final String okText, final String cancelText) {
        // The dialog is built on subscription, not when askAgain is called, and subscribeOn moves
        // that work to the main thread whatever thread the error arrives on.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // The back key is turned off, which leaves the two buttons to answer the dialog.
                new CustomAlertDialog.Builder(activity)
                        .setCancelByBackKey(false)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the emission itself matters to retryWhen; the refusal is
                                // sent just as a value.
                                subscriber.onNext(refusal);
                                subscriber.onCompleted();
                            }
                        })
                        .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passing on the original refusal means the subscriber sees the
                                // same PermissionRefuseException it would get with no retries
                                // left.
                                subscriber.onError(refusal);
                            }
                        })
                        .create()
                        .show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
