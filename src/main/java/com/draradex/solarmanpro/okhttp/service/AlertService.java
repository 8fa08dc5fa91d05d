/*
 * Declares Retrofit calls for alert data that return RxJava Observables, so each request goes out
 * only when its Observable is subscribed. Plant and device endpoints mirror each other under
 * PLANT_ALERT_PATH and DEVICE_ALERT_PATH, each with /list, /detail and /distribution. The list
 * calls put sort direction, sort property, page and size in the query string and the filter in the
 * JSON body, so one filter bean can be reused across pages. Detail and distribution calls share
 * their request beans between plant and device, while the two list calls take separate filter
 * beans. Every method is a POST with a JSON Content-Type header.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDistributionReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceAlertListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for plant and device alerts: the paged lists (sort and paging as query
 * parameters, the filter as the JSON body), one alert's detail and its distribution.
 */
public interface AlertService {

    /**
     * A relative path with no leading slash, so Retrofit resolves it against the base URL's path;
     * a leading slash would drop any path the base URL has.
     */
    String PLANT_ALERT_PATH = "maintain-s/alert/station";

    /**
     * Same layout as PLANT_ALERT_PATH; changing either prefix moves all three of its endpoints at
     * once.
     */
    String DEVICE_ALERT_PATH = "maintain-s/alert/device";

    //获取电站告警列表
    @Headers("Content-Type: application/json")
    @POST(PLANT_ALERT_PATH + "/list")
    Observable<PlantAlertListRetBean> getPlantAlertList(@Query("order.direction") String direction,
                                                        @Query("order.property") String property,
                                                        @Query("page") int page,
                                                        @Query("size") int size,
                                                        @Body GetPlantAlertListReqBean body);

    //获取设备告警列表
    @Headers("Content-Type: application/json")
    @POST(DEVICE_ALERT_PATH + "/list")
    Observable<DeviceAlertListRetBean> getDeviceAlertList(@Query("order.direction") String direction,
                                                          @Query("order.property") String property,
                                                          @Query("page") int page,
                                                          @Query("size") int size,
                                                          @Body GetDeviceAlertListReqBean body);

    //获取电站告警详情
    @Headers("Content-Type: application/json")
    @POST(PLANT_ALERT_PATH + "/detail")
    Observable<PlantAlertDetailRetBean> getPlantAlertDetail(@Body GetAlertDetailReqBean body);

    //获取电站告警分布
    @Headers("Content-Type: application/json")
    @POST(PLANT_ALERT_PATH + "/distribution")
    Observable<CommonStringRetBean> getPlantAlertDistribution(@Body GetAlertDistributionReqBean body);

    //获取设备告警详情
    @Headers("Content-Type: application/json")
    @POST(DEVICE_ALERT_PATH + "/detail")
    Observable<DeviceAlertDetailRetBean> getDeviceAlertDetail(@Body GetAlertDetailReqBean body);

    //获取设备告警分布
    @Headers("Content-Type: application/json")
    @POST(DEVICE_ALERT_PATH + "/distribution")
    Observable<CommonStringRetBean> getDeviceAlertDistribution(@Body GetAlertDistributionReqBean body);
}
