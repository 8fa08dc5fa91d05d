/*
 * Receives the results of locating the user: coordinates and address, the region at one level or
 * as a list from the country down, the phone area code, and an error or completion signal.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;

import java.util.List;

/**
 * 定位及所在地区信息的回调(LocationInfoHelper)
 */
public interface LocationDetailInfoReceiveListener {
    /**
     * 定位得到的地址和经纬度
     */
    void onReceiveLatLon(String address, double lat, double lon);

    /**
     * 所在地区
     */
    void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean region);

    /**
     * 第index级的所在地区
     */
    void onReceiveRegion(int index, AreaInfoByLatLonRetBean.CommonBean region);

    /**
     * 从国家开始逐级的所在地区
     */
    void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> regionList);

    void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean phoneAreaCode);

    void onError();

    /**
     * Carries no payload, so an implementer cannot tell from this call alone which of the other
     * callbacks fired before it.
     */
    void onComplete();
}
