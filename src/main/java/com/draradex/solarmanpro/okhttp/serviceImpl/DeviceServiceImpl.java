/*
 * Wraps the device calls of the service from ServiceFactory.instanceDeviceService() so that every
 * request leaves here already composed with ApiTransformer.apiTransformer. Each method gets the
 * service, makes one call and composes the transformer. Arguments are passed unchanged except
 * where noted. The Observable is returned without subscribing, so the caller decides when to
 * subscribe and handles the result. Instance methods give the transformer the activity stored by
 * the constructor. The static twins take the activity on each call, so a screen can use them
 * without building an instance. The stored activity is the only state, and nothing is shared
 * between calls beyond it.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.AssociateDeviceSystemReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceSystemListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CollectorVersionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceChildListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceHistoryParamsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceOrderInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceParentRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GatewayConfigInfoRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class DeviceServiceImpl {
    /**
     * Activity handed to ApiTransformer by every instance method. It is set once in the
     * constructor and never reassigned, so an instance stays tied to that one activity for its
     * whole lifetime.
     */
    private AbstractActivity ctx;

    /**
     * Only stores the activity; no request is made until one of the instance methods is called.
     */
    public DeviceServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Pages the device list with the given page number, size, sort field and order plus the filter
     * bean. The progress flag is fixed to false, so unlike most methods here the caller cannot
     * turn it on.
     */
    public Observable<DeviceListRetBean> getDeviceList(int pageNum, int pageSize, String sort,
            String order, GetDeviceListReqBean bean) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceList(pageNum, pageSize, sort, order, bean)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Takes the same arguments as getDeviceList and also fixes the flag to false, but goes to the
     * service's getDeviceListNew. Switching between the two only changes which remote call is
     * made.
     */
    public Observable<DeviceListRetBean> getDeviceListNew(int pageNum, int pageSize, String sort, String order, GetDeviceListReqBean bean) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceListNew(pageNum, pageSize, sort, order, bean)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Detail request for the device described by the bean. The caller chooses the flag that is
     * forwarded to ApiTransformer along with the stored activity.
     */
    public Observable<DeviceDetailRetBean> getDeviceDetail(GetDeviceDetailReqBean bean,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceDetail(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Static twin of the detail request above: the same service call, but the transformer gets the
     * activity passed here instead of the stored one.
     */
    public static Observable<DeviceDetailRetBean> getDeviceDetail(AbstractAppCompatActivity activity,
            GetDeviceDetailReqBean bean,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceDetail(bean)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Static only, with no instance counterpart: looks up version info by the logger serial
     * number. It works without a DeviceServiceImpl.
     */
    public static Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(
            AbstractActivity activity, String loggerSN,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getCollectorVersionInfo(loggerSN).compose(
                ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * History parameters for one device. type and createdTime go to the service as given, with no
     * checking or formatting here, so the caller must already supply them in the form the service
     * expects.
     */
    public Observable<DeviceHistoryParamsRetBean> getDeviceHistoryParams(String deviceId, int type,
            String createdTime, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceHistoryParams(deviceId, type, createdTime)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Static twin of getDeviceHistoryParams that takes the activity per call.
     */
    public static Observable<DeviceHistoryParamsRetBean> getDeviceHistoryParams(
            AbstractAppCompatActivity activity, String deviceId,
            int type, String createdTime, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceHistoryParams(deviceId, type, createdTime).compose(
                        ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Day history between startTime and endTime. The month, year and total calls below share this
     * shape and differ only in the service method and the return type.
     */
    public Observable<DeviceDayHistoryRetBean> getDeviceHistory4Day(String deviceId,
            String startTime, String endTime,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceHistory4Day(deviceId, startTime, endTime)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Month history. It returns DeviceMonthHistoryRetBean, the same type the year and total calls
     * return, so callers can handle all three ranges with one result type.
     */
    public Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Month(String deviceId, String startTime,
            String endTime,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceHistory4Month(deviceId, startTime, endTime)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Year history takes only a start time; unlike the other ranges, no end time is sent.
     */
    public Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Year(String deviceId,
            String startTime, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Year(deviceId, startTime)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Total history sends both bounds, like the day and month calls, but returns the month result
     * type.
     */
    public Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Total(String deviceId,
            String startTime, String endTime,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceHistory4Total(deviceId, startTime, endTime)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * The static versions of the four history calls follow. Each matches its instance version
     * argument for argument after the leading activity.
     */
    public static Observable<DeviceDayHistoryRetBean> getDeviceHistory4Day(
            AbstractAppCompatActivity activity, String deviceId,
            String startTime, String endTime,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceHistory4Day(deviceId, startTime, endTime)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public static Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Month(
            AbstractAppCompatActivity activity, String deviceId, String startTime,
            String endTime,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceHistory4Month(deviceId, startTime, endTime)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public static Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Year(
            AbstractAppCompatActivity activity, String deviceId,
            String startTime, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Year(deviceId, startTime)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public static Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Total(
            AbstractAppCompatActivity activity, String deviceId,
            String startTime, String endTime,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceHistory4Total(deviceId, startTime, endTime)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Sends the bean to getDeviceSystemList and composes the transformer with the stored activity
     * and the caller's flag.
     */
    public Observable<DeviceSystemListRetBean> getDeviceSystemList(
            GetDeviceSystemListReqBean bean, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceSystemList(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Static twin of getDeviceSystemList.
     */
    public static Observable<DeviceSystemListRetBean> getDeviceSystemList(
            AbstractAppCompatActivity activity,
            GetDeviceSystemListReqBean bean, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceSystemList(bean)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Returns a plain BaseRetBean, so the answer carries no typed payload beyond what that base
     * bean holds.
     */
    public Observable<BaseRetBean> checkIsCanAssociateDeviceSystem(
            AssociateDeviceSystemReqBean bean,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .checkIsCanAssociateDeviceSystem(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Static twin of the association check, for callers without an instance.
     */
    public static Observable<BaseRetBean> checkIsCanAssociateDeviceSystem(
            AbstractAppCompatActivity activity, AssociateDeviceSystemReqBean bean,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .checkIsCanAssociateDeviceSystem(bean)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Static only; sign is forwarded as the single argument of the service call.
     */
    public static Observable<DeviceSystemsRetBean> getDeviceSystems(AbstractAppCompatActivity activity,
            String sign, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceSystems(sign).compose(
                ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Static only; sends both the device id and the serial number and leaves to the service how
     * the two are combined.
     */
    public static Observable<DeviceParentRetBean> getDeviceParent(AbstractAppCompatActivity activity,
            String deviceId, String deviceSN, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceParent(deviceId, deviceSN).compose(
                ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * The sort is fixed here. orderType, pageNumber and pageSize come from the caller, but "DESC"
     * and "update_time" are always inserted between them, so callers cannot change the order. For
     * example, pageNumber 2 and pageSize 20 become getDeviceChildList(sign, orderType, "DESC",
     * "update_time", 2, 20).
     */
    public static Observable<DeviceChildListRetBean> getDeviceChildList(AbstractAppCompatActivity activity,
            String sign,
            String orderType, int pageNumber, int pageSize, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService()
                .getDeviceChildList(sign, orderType, "DESC", "update_time", pageNumber, pageSize).compose(
                        ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * The 4B and 4C gateway calls share a return type but differ in their second argument:
     * groupType here, and pageNumber in getGatewayConfigInfo4C.
     */
    public static Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(
            AbstractActivity activity, String sign,
            int groupType, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getGatewayConfigInfo4B(sign, groupType).compose(
                ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Takes a page number where the 4B call takes a group type, and returns the same
     * GatewayConfigInfoRetBean.
     */
    public static Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(
            AbstractActivity activity, String sign,
            int pageNumber, boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getGatewayConfigInfo4C(sign, pageNumber).compose(
                ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Instance only; the counts are requested with the bean and composed with the stored activity.
     */
    public Observable<DeviceCountInfoRetBean> getDeviceCountInfo(
            GetDeviceCountInfoReqBean bean,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceCountInfo(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }


    /**
     * Order info for one device and order type, composed with the stored activity.
     */
    public Observable<DeviceOrderInfoRetBean> getDeviceOrderInfo(String deviceId,
                                                                 String orderType,
                                                                 boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceOrderInfo(deviceId, orderType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Static twin of getDeviceOrderInfo that takes the activity per call.
     */
    public static Observable<DeviceOrderInfoRetBean> getDeviceOrderInfo(
            AbstractAppCompatActivity activity, String deviceId,
            String orderType,
            boolean isShowProgress) {
        return ServiceFactory.instanceDeviceService().getDeviceOrderInfo(deviceId, orderType).compose(
                ApiTransformer.apiTransformer(activity, isShowProgress));
    }

}
