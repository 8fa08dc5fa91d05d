package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.AnnouncementTipsReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AppInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountAlertInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AnnouncementTipsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AppVersionUpgradeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckSolutionRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OnlineDocumentRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderNewTrendRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderStatusCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PendingThingCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountAlertInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface OperationService {

    /**
     * getOnlineDocumentList sends all four filters as query Strings; a null one is omitted rather
     * than sent empty.
     */
    String OPERATION_DOC_PATH = "announcement-s/document";
    /**
     * The new-order trend queries put year and month in the path, not the query, so a null for
     * either throws instead of being dropped. The finished and unfinished rankings page with
     * "order.direction" and "order.property".
     */
    String OPERATION_ORDER_PATH = "workOrder-s/workorder-statistics";
    /**
     * getPowerNormalizedPlantList sends its up or down choice under the single query key "order".
     * The status, alert and generation summaries also hang off this prefix.
     */
    String OPERATION_PLANT_PATH = "maintain-s/operating/station";
    /**
     * Resolves to "maintain-s/operating/station/search", the URL of getAttentionPlantList.
     */
    String OPERATION_PLANT_LIST_PATH = OPERATION_PLANT_PATH +  "/search";
    String TASK_PENDING_THING_PATH = "workOrder-s/backlog";
    /**
     * Both communication endpoints put the collector sn or result code in the path, so neither may
     * be null. getCommQualityCheckSolution sends its language as "language", not "lan".
     */
    String OPERATION_COMM_PATH = "maintain-s/communicate";
    /**
     * getRankPlantList under this prefix sends its sort values as "direction" and "sortBy", not as
     * "order.direction" and "order.property". Its year, month and day are Strings, so any left
     * null are dropped from the query.
     */
    String OPERATION_POWER_HISTORY_PATH = "maintain-s/history/power";
    /**
     * One base path serves several operations: GET lists records, POST adds one, PUT edits one,
     * and GET or DELETE with "/{recordId}" reads or removes a single record. Add and edit send
     * MaintainRecordInfoRetBean as the body, the same type the single-record read returns.
     */
    String OPERATION_MAINTAIN_PATH = "maintain-s/maintenance/records";
    /**
     * The version upload and the upgrade check post the same AppInfoReqBean, to "/add-version" and
     * "/latest-version" under this prefix.
     */
    String OPERATION_APP_UPGRADE_PATH = "announcement-s/app/upgrade";
    /**
     * The announcement request posts to this prefix directly, with no further segment.
     */
    String OPERATION_ANNOUNCEMENT_PATH = "announcement-s/announcement/content";

    /**
     * 关注电站列表
     *
     * @param direction 排序方式
     * @param by        排序字段
     * @param page      页码
     * @param size      每页数量
     * @param body      请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_PLANT_LIST_PATH)
    Observable<PlantListRetBean> getAttentionPlantList(@Query("page") int page, @Query("size") int size, @Query("order.direction") String direction, @Query("order.property") String by, @Body GetPlantCountInfoReqBean body);

    /**
     * 获取电站概览-电站状态
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_PLANT_PATH + "/status/counting")
    Observable<PlantCountStatusInfoRetBean> getPlantCountStatusInfo(@Body GetPlantCountInfoReqBean body);

    /**
     * 获取电站概览-电站告警
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_PLANT_PATH + "/alert/summary")
    Observable<PlantCountAlertInfoRetBean> getPlantCountAlertInfo(@Body GetPlantCountAlertInfoReqBean body);

    /**
     * 获取电站概览-发电量概览
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_PLANT_PATH + "/generation/summary")
    Observable<PlantCountProductionInfoRetBean> getPlantCountProductionInfo(@Body GetPlantCountInfoReqBean body);

    /**
     * 通信质量检测
     *
     * @param sn 数据采集器sn
     * @return
     */
    @GET(OPERATION_COMM_PATH + "/check/{collectorSn}")
    Observable<CommQualityCheckInfoRetBean> getCommQualityCheckInfo(@Path("collectorSn") String sn);

    /**
     * 图表电站年产历史数据
     *
     * @param year 年
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_POWER_HISTORY_PATH + "/stats/year")
    Observable<PlantCountPowerHistoryRetBean> getPlantCount4Year(@Query("year") String year, @Body GetPlantCountInfoReqBean body);

    /**
     * 图表电站月产历史数据
     *
     * @param year  年
     * @param month 月
     * @param body  请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_POWER_HISTORY_PATH + "/stats/month")
    Observable<PlantCountPowerHistoryRetBean> getPlantCount4Month(@Query("year") String year, @Query("month") String month, @Body GetPlantCountInfoReqBean body);

    /**
     * 图表电站计划总发电量
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_POWER_HISTORY_PATH + "/generation-plan/total")
    Observable<PlantPlanCountPowerHistoryRetBean> getPlantPlanCount4Total(@Body GetPlantCountInfoReqBean body);

    /**
     * 图表电站计划年产历史数据
     *
     * @param year 年
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_POWER_HISTORY_PATH + "/generation-plan/year")
    Observable<PlantPlanCountPowerHistoryRetBean> getPlantPlanCount4Year(@Query("year") String year, @Body GetPlantCountInfoReqBean body);

    /**
     * 排名-工单新增数量趋势-整年
     *
     * @param year 年
     * @return
     */
    @GET(OPERATION_ORDER_PATH + "/{year}/increased-count")
    Observable<OrderNewTrendRetBean> getOrderNewTrend4Year(@Path("year") String year);

    /**
     * 排名-工单新增数量趋势-单月
     *
     * @param year  年
     * @param month 月
     * @return
     */
    @GET(OPERATION_ORDER_PATH + "/{year}/{month}/increased-count")
    Observable<OrderNewTrendRetBean> getOrderNewTrend4Month(@Path("year") String year, @Path("month") String month);

    /**
     * 获取待办事项统计
     *
     * @return
     */
    @GET(TASK_PENDING_THING_PATH + "/statistics")
    Observable<PendingThingCountInfoRetBean> getPendingThingCountInfo();

    /**
     * 排名-工单未完成量
     *
     * @param page      页码
     * @param size      每页数量
     * @param direction 排序方式
     * @param by        排序字段
     * @return
     */
    @GET(OPERATION_ORDER_PATH + "/unfinish")
    Observable<OrderRankRetBean> getOrderUndoneRank(@Query("page") int page, @Query("size") int size, @Query("order.direction") String direction, @Query("order.property") String by);

    /**
     * 排名-工单完成量
     *
     * @param page      页码
     * @param size      每页数量
     * @param direction 排序方式
     * @param by        排序字段
     * @return
     */
    @GET(OPERATION_ORDER_PATH + "/finish")
    Observable<OrderRankRetBean> getOrderCompletedRank(@Query("page") int page, @Query("size") int size, @Query("order.direction") String direction, @Query("order.property") String by);

    /**
     * 工单状态数量
     *
     * @return
     */
    @GET(OPERATION_ORDER_PATH + "/status")
    Observable<OrderStatusCountInfoRetBean> getOrderStatusCountInfo();

    /**
     * 发电量排行榜
     *
     * @param page      页码
     * @param size      每页数量
     * @param direction 排序方式
     * @param by        排序字段
     * @param year      年
     * @param month     月
     * @param day       日
     * @param body      请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_POWER_HISTORY_PATH + "/rank")
    Observable<PlantRankRetBean> getRankPlantList(@Query("page") int page, @Query("size") int size, @Query("direction") String direction, @Query("sortBy") String by, @Query("year") String year, @Query("month") String month, @Query("day") String day, @Body GetPlantCountInfoReqBean body);

    /**
     * 发电状况标准化排行列表
     *
     * @param up   升/降
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_PLANT_PATH + "/capacity/ranking")
    Observable<PlantPowerNormalizedListRetBean> getPowerNormalizedPlantList(@Query("order") String up, @Body GetPlantCountInfoReqBean body);

    /**
     * 获取文档列表
     *
     * @param channel      App类型
     * @param platformCode 平台代码
     * @param scene        场景
     * @param version      版本
     * @return
     */
    @GET(OPERATION_DOC_PATH + "/getDocList")
    Observable<OnlineDocumentRetBean> getOnlineDocumentList(@Query("channel") String channel, @Query("platformCode") String platformCode, @Query("scene") String scene, @Query("version") String version);

    /**
     * 获取运维记录信息
     *
     * @param id 运维id
     * @return
     */
    @GET(OPERATION_MAINTAIN_PATH + "/{recordId}")
    Observable<MaintainRecordInfoRetBean> getMaintainRecordInfo(@Path("recordId") String id);

    /**
     * 运维记录列表
     *
     * @param name      名称
     * @param type      系统类型
     * @param id        系统类型id
     * @param page      页码
     * @param size      每页显示数量
     * @param direction 排序方式
     * @param by        排序字段
     * @return
     */
    @GET(OPERATION_MAINTAIN_PATH)
    Observable<MaintainRecordListRetBean> getMaintainRecordList(@Query("name") String name, @Query("systemType") int type, @Query("systemTypeId") String id, @Query("page") int page, @Query("size") int size, @Query("order.direction") String direction, @Query("order.property") String by);

    /**
     * 增加运维记录
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_MAINTAIN_PATH)
    Observable<CommonStringRetBean> addMaintainRecord(@Body MaintainRecordInfoRetBean body);

    /**
     * 删除运维记录
     *
     * @param id 运维id
     * @return
     */
    @DELETE(OPERATION_MAINTAIN_PATH + "/{recordId}")
    Observable<BaseRetBean> deleteMaintainRecord(@Path("recordId") String id);

    /**
     * 修改运维记录
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @PUT(OPERATION_MAINTAIN_PATH)
    Observable<BaseRetBean> editMaintainRecord(@Body MaintainRecordInfoRetBean body);

    /**
     * 获取通信故障的具体诊断及解决方案
     *
     * @param id       检测结果码
     * @param language 语言
     * @return
     */
    @GET(OPERATION_COMM_PATH + "/getSolution/{resultCode}")
    Observable<CommQualityCheckSolutionRetBean> getCommQualityCheckSolution(@Path("resultCode") String id, @Query("language") String language);

    /**
     * app版本历史最新版信息上传
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_APP_UPGRADE_PATH + "/add-version")
    Observable<CommonStringRetBean> uploadAppVersionInfo(@Body AppInfoReqBean body);

    /**
     * app版本管理 检查版本是否最新
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_APP_UPGRADE_PATH + "/latest-version")
    Observable<AppVersionUpgradeRetBean> checkAppVersionUpgrade(@Body AppInfoReqBean body);

    /**
     * 查询公告
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(OPERATION_ANNOUNCEMENT_PATH)
    Observable<AnnouncementTipsRetBean> getAnnouncementTips(@Body AnnouncementTipsReqBean body);
}
