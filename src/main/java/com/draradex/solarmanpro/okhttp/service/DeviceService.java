package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.AssociateDeviceSystemReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceSystemListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.ChildDeviceListRetBean;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for device lists, history statistics, system association and gateway
 * configuration. getChildDeviceList and getDeviceChildList request the same URL and differ only in
 * the bean the response is parsed into, so a change to that endpoint affects both. Paged lists
 * take page and size as ints, so both are always sent, and the sort values go out under the
 * literal keys "order.direction" and "order.property".
 */
public interface DeviceService {

    /**
     * Resolved example: getDeviceSystems for device "42" requests
     * "device-s/device/device/42/apply/status", because its own path starts with another "device"
     * segment. The year and multi-year history calls parse into DeviceMonthHistoryRetBean, the
     * same bean as the month call. getDeviceParent keeps the trailing slash after "parent" in the
     * request URL.
     */
    String DEVICE_PATH = "device-s/device";
    /**
     * getDeviceOrderInfo fills both path segments from its arguments: product code "P1" and device
     * "9" give "order-s/order/manager/get-device-code/P1/9". A null for either makes Retrofit
     * throw before any request is made.
     */
    String DEVICE_ORDER_PATH = "order-s/order/manager";
    /**
     * The B and C gateway lookups differ only by the "/open" segment:
     * "deviceConfig-s/mix/config/device/{deviceSn}" versus
     * "deviceConfig-s/mix/config/open/device/{deviceSn}". isGetSimple is an int and is always
     * sent.
     */
    String DEVICE_CONFIG_PATH = "deviceConfig-s/mix/config";

    /**
     * 获取设备列表(New)
     *
     * @param page      页码
     * @param size      每页数量
     * @param direction 排序方式
     * @param by        排序字段
     * @param body      请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(DEVICE_PATH + "/list-new")
    Observable<DeviceListRetBean> getDeviceListNew(@Query("page") int page, @Query("size") int size, @Query("order.direction") String direction, @Query("order.property") String by, @Body GetDeviceListReqBean body);

    /**
     * 获取设备列表
     *
     * @param page      页码
     * @param size      每页数量
     * @param direction 排序方式
     * @param by        排序字段
     * @param body      请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(DEVICE_PATH + "/list")
    Observable<DeviceListRetBean> getDeviceList(@Query("page") int page, @Query("size") int size, @Query("order.direction") String direction, @Query("order.property") String by, @Body GetDeviceListReqBean body);

    /**
     * 获取数据采集器版本信息
     *
     * @param sn 数据采集器sn
     * @return
     */
    @GET(DEVICE_PATH + "/deviceMsg/{deviceSn}")
    Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(@Path("deviceSn") String sn);

    /**
     * 获取子设备列表
     *
     * @param siteId    站点id
     * @param deviceId  设备id
     * @param direction 排序方式
     * @param by        排序字段
     * @param page      页码
     * @param size      每页显示数量
     * @return
     */
    @GET(DEVICE_PATH + "/{siteId}/{deviceId}/child")
    Observable<ChildDeviceListRetBean> getChildDeviceList(@Path("siteId") String siteId, @Path("deviceId") String deviceId, @Query("order.direction") String direction, @Query("order.property") String by, @Query("page") int page, @Query("size") int size);

    /**
     * 通过站点Id获取设备子级列表
     *
     * @param siteId    站点id
     * @param deviceId  设备id
     * @param direction 排序方式
     * @param by        排序字段
     * @param page      页码
     * @param size      每页显示数量
     * @return
     */
    @GET(DEVICE_PATH + "/{siteId}/{deviceId}/child")
    Observable<DeviceChildListRetBean> getDeviceChildList(@Path("siteId") String siteId, @Path("deviceId") String deviceId, @Query("order.direction") String direction, @Query("order.property") String by, @Query("page") int page, @Query("size") int size);

    /**
     * 获取设备详情
     *
     * @param body 请求参数
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(DEVICE_PATH + "/detail")
    Observable<DeviceDetailRetBean> getDeviceDetail(@Body GetDeviceDetailReqBean body);

    /**
     * 根据日期获取设备单天历史数据
     *
     * @param deviceId 设备id
     * @param date     日期
     * @param lan      语言
     * @return
     */
    @GET(DEVICE_PATH + "/{deviceId}/stats/day")
    Observable<DeviceDayHistoryRetBean> getDeviceHistory4Day(@Path("deviceId") String deviceId, @Query("day") String date, @Query("lan") String lan);

    /**
     * 根据年月获取设备单月历史数据
     *
     * @param deviceId 设备id
     * @param year     年
     * @param month    月
     * @return
     */
    @GET(DEVICE_PATH + "/{deviceId}/stats/month")
    Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Month(@Path("deviceId") String deviceId, @Query("year") String year, @Query("month") String month);

    /**
     * 根据年获取设备单年历史数据
     *
     * @param deviceId 设备id
     * @param year     年
     * @return
     */
    @GET(DEVICE_PATH + "/{deviceId}/stats/year")
    Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Year(@Path("deviceId") String deviceId, @Query("year") String year);

    /**
     * 根据年获取设备多年历史数据
     *
     * @param deviceId  设备id
     * @param startYear 开始年份
     * @param endYear   结束年份
     * @return
     */
    @GET(DEVICE_PATH + "/{deviceId}/stats/total")
    Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Total(@Path("deviceId") String deviceId, @Query("startYear") String startYear, @Query("endYear") String endYear);

    /**
     * 根据型号，获取历史数据展示列表
     *
     * @param code 产品Code
     * @param type 历史数据类型（日、月、年、总）
     * @param lan  语言
     * @return
     */
    @GET(DEVICE_PATH + "/params")
    Observable<DeviceHistoryParamsRetBean> getDeviceHistoryParams(@Query("productId") String code, @Query("queryType") int type, @Query("lan") String lan);

    /**
     * 获取设备的上级设备信息
     *
     * @param siteId   站点id
     * @param deviceId 设备id
     * @return
     */
    @GET(DEVICE_PATH + "/{siteId}/{deviceId}/parent/")
    Observable<DeviceParentRetBean> getDeviceParent(@Path("siteId") String siteId, @Path("deviceId") String deviceId);

    /**
     * 获取设备已有系统信息列表
     *
     * @param deviceId 设备id
     * @return
     */
    @GET(DEVICE_PATH + "/device/{deviceId}/apply/status")
    Observable<DeviceSystemsRetBean> getDeviceSystems(@Path("deviceId") String deviceId);

    /**
     * 检查设备能否下发已有系统
     *
     * @param body 请求参数
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(DEVICE_PATH + "/auto-associate-station")
    Observable<BaseRetBean> checkIsCanAssociateDeviceSystem(@Body AssociateDeviceSystemReqBean body);

    /**
     * 获取设备可下发系统列表
     *
     * @param body 请求参数
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(DEVICE_PATH + "/get-stations-by-deviceId")
    Observable<DeviceSystemListRetBean> getDeviceSystemList(@Body GetDeviceSystemListReqBean body);

    /**
     * 获取设备数量信息
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(DEVICE_PATH + "/device-lib-home")
    Observable<DeviceCountInfoRetBean> getDeviceCountInfo(@Body GetDeviceCountInfoReqBean body);

    /**
     * 获取云参配置信息 B端用户
     *
     * @param deviceSn    数据采集器sn
     * @param isGetSimple 是否获取简单信息
     * @return
     */
    @GET(DEVICE_CONFIG_PATH + "/device/{deviceSn}")
    Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(@Path("deviceSn") String deviceSn, @Query("isGetSimple") int isGetSimple);

    /**
     * 获取云参配置信息 C端用户
     *
     * @param deviceSn    数据采集器sn
     * @param isGetSimple 是否获取简单信息
     * @return
     */
    @GET(DEVICE_CONFIG_PATH + "/open/device/{deviceSn}")
    Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(@Path("deviceSn") String deviceSn, @Query("isGetSimple") int isGetSimple);

    /**
     * 获取设备工单信息
     *
     * @param code     产品Code
     * @param deviceId 设备id
     * @return
     */
    @GET(DEVICE_ORDER_PATH + "/get-device-code/{productId}/{deviceId}")
    Observable<DeviceOrderInfoRetBean> getDeviceOrderInfo(@Path("productId") String code, @Path("deviceId") String deviceId);

}
