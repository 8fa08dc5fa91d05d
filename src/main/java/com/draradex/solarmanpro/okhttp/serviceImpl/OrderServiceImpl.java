/*
 * Builds RxJava Observables for the order service's requests: each method gets the service from
 * ServiceFactory.instanceOrderService(), forwards its arguments and composes the result with
 * ApiTransformer, passing an activity and a cancelable flag. Instance methods use the activity
 * stored by the constructor, and the static overloads take one per call. The returned Observable
 * is not subscribed here; the caller subscribes to it.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPendingListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlanListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderTemplateListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PendingThingOrderListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlanDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlanListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlanOrderGenerateRecordsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantOrderCountInfoRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class OrderServiceImpl {
    /**
     * Activity every instance method passes to ApiTransformer; it is assigned only in the
     * constructor.
     */
    private AbstractActivity ctx;

    public OrderServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<PendingThingOrderListRetBean> getPendingThingList(int pageNum, int pageSize, GetPendingListReqBean getPendingListReqBean, boolean cancelable) {
        // pageNum and pageSize come from the caller, but the sort is always "ASC" on "name".
        return ServiceFactory.instanceOrderService().getPendingThingList(pageNum, pageSize, "ASC", "name", getPendingListReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * The only method in either file with no cancelable parameter: it always passes false to the
     * transformer, so (1, 20, o, s, bean) behaves like the next overload called with cancelable
     * false.
     */
    public Observable<OrderListRetBean> getOrderList(int pageNum, int pageSize, String order, String sortBy, GetOrderListReqBean getOrderListReqBean) {
        return ServiceFactory.instanceOrderService().getOrderList(pageNum, pageSize, order, sortBy, getOrderListReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public Observable<OrderListRetBean> getOrderList(int pageNum, int pageSize, String order, String sortBy, GetOrderListReqBean getOrderListReqBean, boolean cancelable) {
        return ServiceFactory.instanceOrderService().getOrderList(pageNum, pageSize, order, sortBy, getOrderListReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Static variant that sends the same request but uses the activity argument instead of the
     * field.
     */
    public static Observable<OrderListRetBean> getOrderList(AbstractAppCompatActivity ctx, int pageNum,int pageSize,String order, String sortBy, GetOrderListReqBean getOrderListReqBean, boolean cancelable) {
        return ServiceFactory.instanceOrderService().getOrderList(pageNum, pageSize, order, sortBy, getOrderListReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<OrderTemplateListRetBean> getOrderTemplateList(String plantId, boolean cancelable){
        return ServiceFactory.instanceOrderService().getOrderTemplateList(plantId)
                .compose(ApiTransformer.apiTransformer(ctx,cancelable));
    }

    /**
     * Static counterpart of getOrderTemplateList; plantId is forwarded unchecked.
     */
    public static Observable<OrderTemplateListRetBean> getOrderTemplateList(AbstractAppCompatActivity ctx,String plantId, boolean cancelable){
        return ServiceFactory.instanceOrderService().getOrderTemplateList(plantId)
                .compose(ApiTransformer.apiTransformer(ctx,cancelable));
    }

    /**
     * Only a static form exists for this request, so even a caller holding an instance must pass
     * an activity explicitly.
     */
    public static Observable<PlantOrderCountInfoRetBean> getPlantOrderCountInfo(AbstractAppCompatActivity ctx,String plantId, boolean cancelable) {
        return ServiceFactory.instanceOrderService().getPlantOrderCountInfo(plantId)
                .compose(ApiTransformer.apiTransformer(ctx,cancelable));
    }

    public Observable<PlanListRetBean> getPlanList(int pageNum, int pageSize, String order, String sortBy, GetPlanListReqBean getPlanListReqBean, boolean cancelable) {
        return ServiceFactory.instanceOrderService().getPlanList(pageNum, pageSize, order, sortBy, getPlanListReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Static counterpart of getPlanList with identical forwarding.
     */
    public static Observable<PlanListRetBean> getPlanList(AbstractAppCompatActivity ctx, int pageNum, int pageSize, String order, String sortBy, GetPlanListReqBean getPlanListReqBean, boolean cancelable) {
        return ServiceFactory.instanceOrderService().getPlanList(pageNum, pageSize, order, sortBy, getPlanListReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<PlanDetailRetBean> getPlanDetail(String planId, boolean cancelable) {
        return ServiceFactory.instanceOrderService().getPlanDetail(planId)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Static counterpart of getPlanDetail.
     */
    public static Observable<PlanDetailRetBean> getPlanDetail(AbstractAppCompatActivity ctx, String planId, boolean cancelable) {
        return ServiceFactory.instanceOrderService().getPlanDetail(planId)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<PlanOrderGenerateRecordsRetBean> getPlanOrderGenerateRecords(String planId,int pageNum, int pageSize, String order, String sortBy, boolean cancelable) {
        // The plan id goes first, followed by the paging and sort values exactly as given; the
        // static overload below sends the same request.
        return ServiceFactory.instanceOrderService().getPlanOrderGenerateRecords(planId, pageNum, pageSize, order, sortBy)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public static Observable<PlanOrderGenerateRecordsRetBean> getPlanOrderGenerateRecords(AbstractAppCompatActivity ctx,String planId,int pageNum, int pageSize, String order, String sortBy, boolean cancelable) {
        return ServiceFactory.instanceOrderService().getPlanOrderGenerateRecords(planId, pageNum, pageSize, order, sortBy)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }
}
