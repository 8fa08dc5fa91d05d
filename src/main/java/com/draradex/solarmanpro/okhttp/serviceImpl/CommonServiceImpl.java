/*
 * Wraps the shared lookup endpoints from ServiceFactory.instanceCommonService() and composes each
 * with ApiTransformer.apiTransformer plus a showLoading flag. The endpoints cover currencies,
 * timezones, phone area codes, country by IP, the area hierarchy, weather and file upload.
 * Instance methods use the activity given to the constructor. Static overloads exist only for the
 * area lookup by id, the weather forecast and records, and upload, and they take the screen per
 * call. The weather forecast and record calls have no instance form.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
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
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * The common service is looked up through ServiceFactory on each call instead of being kept in a
 * field.
 */
public class CommonServiceImpl {
    /**
     * Fixed at construction and handed to the transformer by every instance method.
     */
    private AbstractActivity ctx;

    /**
     * Stores the activity as given, with no null check.
     */
    public CommonServiceImpl(AbstractActivity context) {
        this.ctx = context;
    }

    /**
     * Language is forwarded unchanged as the only request input. The same applies to the timezone
     * and phone area code lists.
     */
    public Observable<CurrencyListRetBean> getCurrencyList(String language, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getCurrencyList(language)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Language-only lookup, bound to the stored screen.
     */
    public Observable<TimezoneListRetBean> getTimezoneList(String language, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getTimezoneList(language)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * The IP string is passed through without format checks, and the result comes back as a plain
     * string bean.
     */
    public Observable<CommonStringRetBean> getCountryCodeByIp(String ip, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getCountryCodeByIp(ip)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Forwards only the language, like the currency and timezone lists.
     */
    public Observable<PhoneAreaCodeListRetBean> getPhoneAreaCodeList(String language, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getPhoneAreaCodeList(language)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Longitude and latitude are passed through as doubles without range checks or rounding.
     */
    public Observable<AreaInfoByLatLonRetBean> getAreaInfoByLatLon(double lon, double lat, String language, boolean showLoading) {
        // Longitude goes before latitude both here and in the service call, so swapped arguments
        // still compile but query a different point.
        return ServiceFactory.instanceCommonService().getAreaInfoByLatLon(lon, lat, language)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Returns the same bean type as the lat/lon lookup, so the same parsing serves child areas of
     * a parent id.
     */
    public Observable<AreaInfoByLatLonRetBean> getAreaInfoByParentId(String id, String language, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getAreaInfoByParentId(id, language)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * The level is an int, sent unchanged. It shares its response type with the two lookups above.
     */
    public Observable<AreaInfoByLatLonRetBean> getAreaInfoByLevel(int level, String language, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getAreaInfoByLevel(level, language)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Returns AreaInfoRetBean, unlike the other area lookups.
     */
    public Observable<AreaInfoRetBean> getAreaInfoByAreaId(String areaId, String language, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getAreaInfoByAreaId(areaId, language)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Static twin for screens that hold no CommonServiceImpl.
     */
    public static Observable<AreaInfoRetBean> getAreaInfoByAreaId(AbstractAppCompatActivity activity, String areaId, String language, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getAreaInfoByAreaId(areaId, language)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * All five identifiers are strings forwarded in the same order. The date is not parsed or
     * checked here.
     */
    public static Observable<WeatherForecastRetBean> getWeatherForecastById(AbstractAppCompatActivity activity, String plantId, String date, String serialNo, String stationName, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getWeatherForecastById(plantId, date, serialNo, stationName)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Takes a begin and end pair, and forwards interval and indicator unchanged after the station
     * fields.
     */
    public static Observable<WeatherRecordRetBean> getWeatherRecord4Day(AbstractAppCompatActivity activity, String plantId, String begin, String end, String serialNo, String stationName, String interval, String indicator,boolean showLoading) {
        return ServiceFactory.instanceCommonService().getWeatherRecord4Day(plantId, begin, end, serialNo, stationName, interval, indicator)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Takes a single day string where the day variant takes a begin/end pair. The remaining
     * arguments keep the same order.
     */
    public static Observable<WeatherRecordRetBean> getWeatherRecord4Month(AbstractAppCompatActivity activity, String plantId,String day, String serialNo, String stationName, String interval, String indicator, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getWeatherRecord4Month(plantId, day, serialNo, stationName, interval, indicator)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * The caller builds the multipart part, including its form name and filename, and this method
     * sends it as given.
     */
    public Observable<UploadFileRetBean> uploadFile(MultipartBody.Part filePart, boolean showLoading) {
        return ServiceFactory.instanceCommonService().uploadFile(filePart)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Static twin of the upload that takes the screen per call.
     */
    public static Observable<UploadFileRetBean> uploadFile(AbstractAppCompatActivity activity, MultipartBody.Part filePart, boolean showLoading) {
        return ServiceFactory.instanceCommonService().uploadFile(filePart)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * As in the area lookup, longitude comes first and both values are forwarded as raw doubles.
     */
    public Observable<WeatherInfoRetBean> getWeatherInfoByLatLon(double lon, double lat, boolean showLoading) {
        return ServiceFactory.instanceCommonService().getWeatherInfoByLatLon(lon, lat)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }
}
