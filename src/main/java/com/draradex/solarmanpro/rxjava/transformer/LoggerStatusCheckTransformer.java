package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.solarmanpro.exception.ConfigServerVerfyNoEnoughDataException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Polls the server about a data logger after its network was configured: while the server has
 * not yet seen enough data from the logger (ConfigServerVerfyNoEnoughDataException) the check is
 * run again every POLL_SECONDS, at most MAX_POLLS times; then, or on any other error, it fails.
 */
public class LoggerStatusCheckTransformer<T> implements Observable.Transformer<T, T> {

    private static final int POLL_SECONDS = 5;
    private static final int MAX_POLLS = 24;

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                final int[] polls = {0};
                return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        if (throwable instanceof ConfigServerVerfyNoEnoughDataException && polls[0] < MAX_POLLS) {
                            polls[0]++;
                            return Observable.timer(POLL_SECONDS, TimeUnit.SECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }
}
