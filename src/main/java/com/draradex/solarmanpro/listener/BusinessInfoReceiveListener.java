/*
 * Receives the three results of a business-location lookup: whether it is in China, its area, and
 * its phone area code.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;

/**
 * 企业所在地区信息的回调(BusinessInfoHelper)
 */
public interface BusinessInfoReceiveListener {
    void onReceiveIsChina(boolean isChina);

    void onReceiveAreaInfo(AreaInfoRetBean areaInfo);

    void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean phoneAreaCode);
}
