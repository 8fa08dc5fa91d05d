/*
 * Declares the Retrofit endpoints for work orders, the backlog (to-do) list, per-plant order
 * statistics, order templates and work order plans. Each method returns an RxJava 1 Observable of
 * its response bean. Every path is built from one of the prefix constants below plus a fixed
 * suffix. The paged list calls send page, size and the sort direction and property as query
 * parameters, and the filter goes in a JSON body.
 */
package com.draradex.solarmanpro.okhttp.service;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime, so returning Observable needs an RxJava call
 * adapter registered on the Retrofit instance. Page and size come before the sort arguments here,
 * unlike the alert wrappers.
 */
public interface OrderService {
    /**
     * Relative prefix with no leading slash, so Retrofit resolves it against the base URL's path.
     * It serves the general order list at ORDER_BASE_PATH + "/list".
     */
    String ORDER_BASE_PATH = "workOrder-s/workorder";
    /**
     * Backlog variant of the order path, used only by getPendingThingList.
     */
    String TASK_ORDER_PATH = "workOrder-s/backlog/workorder";
    String ORDER_COUNT_PATH = "workOrder-s/workorder-statistics";
    /**
     * Template prefix, used only by getOrderTemplateList with a language query.
     */
    String ORDER_TEMPLATE_PATH = "workOrder-s/custom-template";
    /**
     * Shared by three plan calls: "/list" (paged POST with body), "/planDetail" (GET by id) and
     * "/orderList" (POST whose inputs are all query parameters and which has no body).
     */
    String PLAN_BASE_PATH = "plan-s/workorder-plan";

    //获取工单列表
    @Headers("Content-Type: application/json")
    @POST(ORDER_BASE_PATH + "/list")
    Observable<OrderListRetBean> getOrderList(@Query("page") int page,
                                              @Query("size") int size,
                                              @Query("order.direction") String direction,
                                              @Query("order.property") String property,
                                              @Body GetOrderListReqBean body);

    //获取待办事项列表
    @Headers("Content-Type: application/json")
    @POST(TASK_ORDER_PATH + "/list")
    Observable<PendingThingOrderListRetBean> getPendingThingList(@Query("page") int page,
                                              @Query("size") int size,
                                              @Query("order.direction") String direction,
                                              @Query("order.property") String property,
                                              @Body GetPendingListReqBean body);


    //获取工单统计信息
    @GET(ORDER_COUNT_PATH + "/{plantId}/overview")
    Observable<PlantOrderCountInfoRetBean> getPlantOrderCountInfo(@Path("plantId") String plantId);

    //获取工单模版列表
    @GET(ORDER_TEMPLATE_PATH + "/list")
    Observable<OrderTemplateListRetBean> getOrderTemplateList(@Query("language") String language);

    //获取工单计划列表
    @Headers("Content-Type: application/json")
    @POST(PLAN_BASE_PATH + "/list")
    Observable<PlanListRetBean> getPlanList(@Query("page") int page,
                                            @Query("size") int size,
                                            @Query("order.direction") String direction,
                                            @Query("order.property") String property,
                                            @Body GetPlanListReqBean body);

    //获取工单计划信息
    @GET(PLAN_BASE_PATH + "/planDetail")
    Observable<PlanDetailRetBean> getPlanDetail(@Query("id") String id);

    //获取工单计划生成记录列表
    @POST(PLAN_BASE_PATH + "/orderList")
    Observable<PlanOrderGenerateRecordsRetBean> getPlanOrderGenerateRecords(@Query("planId") String id,
                                                                            @Query("page") int page,
                                                                            @Query("size") int size,
                                                                            @Query("order.direction") String direction,
                                                                            @Query("order.property") String property);
}
