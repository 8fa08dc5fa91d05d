package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CurrencyListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TimezoneListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UploadFileRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherRecordRetBean;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonService {

    String IP_PATH = "region-s/ip";
    /**
     * The level, parent-id and latitude/longitude lookups all parse into AreaInfoByLatLonRetBean;
     * only the lookup by area id uses AreaInfoRetBean.
     */
    String AREA_PATH = "region-s/area";
    String DICT_PATH = "region-s/dict";
    String WEATHER_PATH = "weather-s/weather";
    /**
     * Resolves to "weather-s/weather/record", so the day query goes to
     * "weather-s/weather/record/day" and the month query to "weather-s/weather/record/month".
     */
    String WEATHER_RECORD_PATH = WEATHER_PATH + "/record";
    String STORE_PATH = "store-s/";

    /**
     * 获取时区列表
     *
     * @param lan 语言
     * @return
     */
    @GET(DICT_PATH + "/listTimezone")
    Observable<TimezoneListRetBean> getTimezoneList(@Query("lan") String lan);

    /**
     * 获取电话区号列表
     *
     * @param lan 语言
     * @return
     */
    @GET(DICT_PATH + "/listPhonePrefix")
    Observable<PhoneAreaCodeListRetBean> getPhoneAreaCodeList(@Query("lan") String lan);

    /**
     * 根据区域ID获取区域信息
     *
     * @param areaId 区域ID
     * @param lan    语言
     * @return
     */
    @GET(AREA_PATH + "/searchAreaById/{id}")
    Observable<AreaInfoRetBean> getAreaInfoByAreaId(@Path("id") String areaId, @Query("lan") String lan);

    /**
     * 根据等级获取区域信息
     *
     * @param level 区域等级
     * @param lan   语言
     * @return
     */
    @GET(AREA_PATH + "/searchAreaListByLevel/{level}")
    Observable<AreaInfoByLatLonRetBean> getAreaInfoByLevel(@Path("level") int level, @Query("lan") String lan);

    /**
     * 根据父区域Id获取区域信息
     *
     * @param parentId 父区域id
     * @param lan      语言
     * @return
     */
    @GET(AREA_PATH + "/searchAreaListByPid/{pid}")
    Observable<AreaInfoByLatLonRetBean> getAreaInfoByParentId(@Path("pid") String parentId, @Query("lan") String lan);

    /**
     * 根据经纬度获取区域信息
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @param lan       语言
     * @return
     */
    @GET(AREA_PATH + "/searchAreaDetailsByLatlon")
    Observable<AreaInfoByLatLonRetBean> getAreaInfoByLatLon(@Query("longitude") double longitude, @Query("latitude") double latitude, @Query("lan") String lan);

    /**
     * 根据IP地址获取国家代码
     *
     * @param ip IP地址
     * @return
     */
    @GET(IP_PATH + "/searchCountryCode")
    Observable<CommonStringRetBean> getCountryCodeByIp(@Query("ip") String ip);

    /**
     * 通过经纬度获取实时天气信息
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @return
     */
    @GET(WEATHER_PATH + "/realtime/lonlat")
    Observable<WeatherInfoRetBean> getWeatherInfoByLatLon(@Query("longitude") double longitude, @Query("latitude") double latitude);

    /**
     * 查询天气预报
     *
     * @param regionNationId 国家id
     * @param regionLevel1   省级id
     * @param regionLevel2   市级id
     * @param language       语言简写
     * @return
     */
    @GET(WEATHER_PATH + "/searchForecast")
    Observable<WeatherForecastRetBean> getWeatherForecastById(@Query("regionNationId") String regionNationId, @Query("regionLevel1") String regionLevel1, @Query("regionLevel2") String regionLevel2, @Query("lan") String language);

    /**
     * 日历天气查询
     *
     * @param year           年
     * @param month          月
     * @param day            日
     * @param regionNationId 国家id
     * @param regionLevel1   省级id
     * @param regionLevel2   市级id
     * @param timezone       时区
     * @return
     */
    @GET(WEATHER_RECORD_PATH + "/day")
    Observable<WeatherRecordRetBean> getWeatherRecord4Day(
            @Query("year") String year,
            @Query("month") String month,
            @Query("day") String day,
            @Query("regionNationId") String regionNationId,
            @Query("regionLevel1") String regionLevel1,
            @Query("regionLevel2") String regionLevel2,
            @Query("timezone") String timezone);

    /**
     * 月历天气查询
     *
     * @param year           年
     * @param month          月
     * @param regionNationId 国家id
     * @param regionLevel1   省级id
     * @param regionLevel2   市级id
     * @param timezone       时区
     * @return
     */
    @GET(WEATHER_RECORD_PATH + "/month")
    Observable<WeatherRecordRetBean> getWeatherRecord4Month(
            @Query("year") String year,
            @Query("month") String month,
            @Query("regionNationId") String regionNationId,
            @Query("regionLevel1") String regionLevel1,
            @Query("regionLevel2") String regionLevel2,
            @Query("timezone") String timezone);

    /**
     * 获取货币列表
     *
     * @param lan 语言
     * @return
     */
    @GET(DICT_PATH + "/listCurrency")
    Observable<CurrencyListRetBean> getCurrencyList(@Query("lan") String lan);

    /**
     * 上传文件
     *
     * @param file 文件
     * @return
     */
    @Multipart
    @POST(STORE_PATH + "/uploadObject")
    Observable<UploadFileRetBean> uploadFile(@Part MultipartBody.Part file);

}
