/*
 * Requests location and storage permissions, then gets a single location fix, delivering the
 * result on the main thread. Both locObservable overloads build the same pipeline. The first
 * always finishes the activity when permission is refused, while the second does so only if
 * isFinish is set. Errors never reach the subscriber. A location failure with isUseDefault set
 * yields a fixed fallback location; every other failure emits null.
 */
package com.draradex.solarmanpro.help;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationHelper {

    /**
     * 获取当前的定位并设置
     *
     * @param isUseDefault 当定位失败后是否使用默认值
     */
    public static Observable<AMapLocation> locObservable(
            final AbstractActivity ctx, final boolean isUseDefault) {
        // requestEach emits one Permission per requested permission; last() keeps only the final
        // emission, so the location request runs once, not three times. If nothing reaches last(),
        // it errors and the handler below emits null.
        return new RxPermissions(ctx)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx,
                        1, ctx.getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_2),
                        ctx.getString(R.string.plantlocationactivity_3),
                        ctx.getString(R.string.plantlocationactivity_4))
                        )
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        // The Permission value is ignored; any emission reaching here starts a
                        // location fix, subscribed on the io scheduler.
                        return OnSubscribeAmapLocation.createObservable(ctx)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        // On refusal: show a toast, finish the activity, then fall through to emit
                        // null.
                        if ((throwable instanceof PermissionRefuseException)
                                || (throwable instanceof PermissionRefusedNeverAskException)) {
                            ToastUtil.showShort(ctx, ctx.getString(R.string.plantlocationactivity_13));
                            AppUtil.finish_(ctx);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            // Without isUseDefault, a location failure is only passed to
                            // ExceptionUtil and also ends in null.
                            if (isUseDefault) {
                                ToastUtil.showShort(ctx,
                                        ctx.getString(R.string.plantlocationactivity_17));
                                AMapLocation aMapLocation = new AMapLocation("network");
                                // A getLanInt value of 1 selects the first coordinate pair; any
                                // other value selects the second.
                                if (AppUtil.getLanInt(ctx) == 1) {
                                    aMapLocation.setLatitude(31.508301);
                                    aMapLocation.setLongitude(120.362177);
                                } else {
                                    aMapLocation.setLatitude(52.5200066);
                                    aMapLocation.setLongitude(13.404954);
                                }
                                // The fallback carries only coordinates and an empty address.
                                aMapLocation.setAddress("");
                                return Observable.just(aMapLocation);
                            }
                        }
                        // Any other error, a refusal, or a failure without a default completes
                        // with a single null item, so subscribers must null-check.
                        return Observable.just(null);
                    }
                });
    }
    
    
    /**
     * 获取当前的定位并设置
     *
     * @param isFinish 权限被拒绝后是否关闭页面
     * @param isUseDefault 当定位失败后是否使用默认值
     */
    public static Observable<AMapLocation> locObservable(
    		final Activity ctx, 
    		final boolean isFinish,
    		final boolean isUseDefault) {
        // Same pipeline as the AbstractActivity overload, but it accepts any Activity and lets the
        // caller decide whether a refusal closes it.
        return new RxPermissions(ctx)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx,
                        1, ctx.getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_2),
                        ctx.getString(R.string.plantlocationactivity_3),
                        ctx.getString(R.string.plantlocationactivity_4))
                )
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        return OnSubscribeAmapLocation.createObservable(ctx)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        if ((throwable instanceof PermissionRefuseException)
                                || (throwable instanceof PermissionRefusedNeverAskException)) {
                            ToastUtil.showShort(ctx, ctx.getString(R.string.plantlocationactivity_13));
                            // Unlike the other overload, the page stays open unless isFinish is
                            // true; null is emitted either way.
                            if (isFinish) AppUtil.finish_(ctx);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            if (isUseDefault) {
                                ToastUtil.showShort(ctx,
                                        ctx.getString(R.string.plantlocationactivity_17));
                                AMapLocation aMapLocation = new AMapLocation("network");
                                // Same coordinate choice as above: 1 picks the first pair,
                                // anything else the second.
                                if (AppUtil.getLanInt(ctx) == 1) {
                                    aMapLocation.setLatitude(31.508301);
                                    aMapLocation.setLongitude(120.362177);
                                } else {
                                    aMapLocation.setLatitude(52.5200066);
                                    aMapLocation.setLongitude(13.404954);
                                }
                                aMapLocation.setAddress("");
                                return Observable.just(aMapLocation);
                            }
                        }
                        // Null is the catch-all result here too, so callers of both overloads need
                        // the same null check.
                        return Observable.just(null);
                    }
                });
    }
    
}
