/*
 * Wraps the alert Retrofit service from ServiceFactory so that each request is composed with
 * ApiTransformer.apiTransformer. That transformer receives a screen reference and the caller's
 * showLoading flag. Every endpoint exists twice. The instance form uses the activity stored at
 * construction. The static form takes an AbstractAppCompatActivity per call and needs no wrapper
 * object. Both forms build the same request and differ only in the screen handed to the
 * transformer.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDistributionReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceAlertListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

/**
 * Holds no state besides the screen. The alert service is fetched from ServiceFactory on every
 * call rather than cached in a field.
 */
public class AlertServiceImpl {
    /**
     * Set once in the constructor and never reassigned. The wrapper keeps a strong reference to
     * this activity for as long as the wrapper lives.
     */
    private AbstractActivity ctx;

    /**
     * Stores the activity as given, with no null check. A null is only passed on later, to the
     * transformer.
     */
    public AlertServiceImpl(AbstractActivity activity) {
        this.ctx = activity;
    }

    /**
     * Sort direction and property come before page and size, and are forwarded to the service in
     * that same order.
     */
    public Observable<PlantAlertListRetBean> getPlantAlertList(String direction, String property, int page, int size,
                                                               GetPlantAlertListReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getPlantAlertList(direction, property, page, size, bean)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Static twin of the method above. The caller supplies the screen on each call.
     */
    public static Observable<PlantAlertListRetBean> getPlantAlertList(AbstractAppCompatActivity activity, String direction, String property, int page, int size,
                                                               GetPlantAlertListReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getPlantAlertList(direction, property, page, size, bean)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Same argument order as the plant list: sort fields first, then page and size, then the
     * filter bean.
     */
    public Observable<DeviceAlertListRetBean> getDeviceAlertList(String direction, String property,int page,int size,
                                                   GetDeviceAlertListReqBean bean, boolean showLoading){
        return ServiceFactory.instanceAlertService().getDeviceAlertList(direction, property,page,size,bean)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Static twin that uses the supplied activity instead of the stored one.
     */
    public static Observable<DeviceAlertListRetBean> getDeviceAlertList(AbstractAppCompatActivity activity, String direction, String property,int page,int size,
                                                           GetDeviceAlertListReqBean bean, boolean showLoading){
        return ServiceFactory.instanceAlertService().getDeviceAlertList(direction, property,page,size,bean)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Shares GetAlertDetailReqBean with the device detail call. Only the service method, and so
     * the endpoint, differs.
     */
    public static Observable<PlantAlertDetailRetBean> getPlantAlertDetail(AbstractAppCompatActivity activity, GetAlertDetailReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getPlantAlertDetail(bean)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Instance form of the plant detail request, bound to the stored screen.
     */
    public Observable<PlantAlertDetailRetBean> getPlantAlertDetail( GetAlertDetailReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getPlantAlertDetail(bean)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * The distribution result comes back as a CommonStringRetBean. Any structure inside it is left
     * to the caller.
     */
    public static Observable<CommonStringRetBean> getPlantAlertDistribution(AbstractAppCompatActivity activity, GetAlertDistributionReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getPlantAlertDistribution(bean)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Instance form, using the activity given at construction.
     */
    public Observable<CommonStringRetBean> getPlantAlertDistribution( GetAlertDistributionReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getPlantAlertDistribution(bean)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }


    /**
     * Same request bean as the plant detail, but it returns the device-specific detail bean.
     */
    public static Observable<DeviceAlertDetailRetBean> getDeviceAlertDetail(AbstractAppCompatActivity activity, GetAlertDetailReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getDeviceAlertDetail(bean)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Instance form of the device detail request.
     */
    public Observable<DeviceAlertDetailRetBean> getDeviceAlertDetail( GetAlertDetailReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getDeviceAlertDetail(bean)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Device counterpart of the plant distribution call, with the same bean types.
     */
    public static Observable<CommonStringRetBean> getDeviceAlertDistribution(AbstractAppCompatActivity activity, GetAlertDistributionReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getDeviceAlertDistribution(bean)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Instance form. As everywhere in this class, the showLoading flag is passed through
     * untouched.
     */
    public Observable<CommonStringRetBean> getDeviceAlertDistribution( GetAlertDistributionReqBean bean, boolean showLoading) {
        return ServiceFactory.instanceAlertService().getDeviceAlertDistribution(bean)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }
}
