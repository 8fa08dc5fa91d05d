/*
 * Resolves whether an organization's area counts as China, and which phone area-code entry matches
 * a country code or dialing prefix. It does this through asynchronous CommonServiceImpl requests
 * bound to the given activity and delivers each result to the BusinessInfoReceiveListener. The
 * area lookup and its callbacks read and write the single isOrgBelong2China field, so the public
 * entry points first seed that flag and the response may then overwrite it. Each phone lookup
 * downloads the whole area-code list and picks an entry on the client side, falling back to the
 * entry whose country code is "CN".
 */
package com.draradex.solarmanpro.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.listener.BusinessInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;

public class BusinessInfoHelper {
    private AbstractActivity mPActivity;
    /**
     * Shared result of the latest area lookup; overlapping requests on one instance write to this
     * same field.
     */
    private boolean isOrgBelong2China;
    private BusinessInfoReceiveListener mReceiveListener;
    private CommonServiceImpl commonService;

    public BusinessInfoHelper(AbstractActivity activity, BusinessInfoReceiveListener receiveListener) {
        this.mPActivity = activity;
        this.mReceiveListener = receiveListener;
        commonService = new CommonServiceImpl(activity);
    }

    public void checkOrgIsBelong2China(String areaId, boolean needTransID) {
        // The caller's flag is what gets reported when areaId is empty or the response carries no
        // code; a response with a code replaces it.
        isOrgBelong2China = needTransID;
        getAreaInfoByOrgId(areaId);
    }

    public void getBusinessAreaInfoByOrgId(String areaId) {
        // Seeds the flag with true, so empty input or a response without a code is reported as
        // China.
        isOrgBelong2China = true;
        getAreaInfoByOrgId(areaId);
    }

    public void getPhoneAreaInfoByCountryCode(String countryCode) {
        doGetPhoneAreaCodeByCountryCode(countryCode);
    }

    public void getPhoneAreaInfoByPhonePre(String phonePre) {
        doGetPhoneAreaCodeByPhonePre(phonePre);
    }

    private void getAreaInfoByOrgId(String areaId) {
        // A null or empty areaId skips the request and reports the seeded flag immediately through
        // onReceiveIsChina.
        if (areaId != null && !areaId.equals("")) {
            // "44" presets the flag to true before the request, but a later response with a
            // non-null code still resets the flag from that code.
            if (areaId.equals("44")) {
                //设置为中国用户
                isOrgBelong2China = true;
            }

            if (commonService == null) {
                commonService = new CommonServiceImpl(mPActivity);
            }
            commonService.getAreaInfoByAreaId(areaId, AppUtil.getLan(mPActivity), false).
                    subscribe(new CommonSubscriber<AreaInfoRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(AreaInfoRetBean returnT) {
                            if (returnT != null && returnT.getCode() != null) {
                                // Reset first so that any code other than "CN" reports false,
                                // whatever the seeded value was. onReceiveAreaInfo is called only
                                // for responses that carry a code.
                                isOrgBelong2China = false;

                                if ("CN".equals(returnT.getCode())) {
                                    isOrgBelong2China = true;
                                }
                                if (mReceiveListener != null) {
                                    mReceiveListener.onReceiveAreaInfo(returnT);
                                }

                            }

                        }

                        @Override
                        protected void onFinish() {
                            // The China result is sent from onFinish rather than onRightReturn, so
                            // it reports the flag's value at that point, including the seeded
                            // value when no code came back.
                            super.onFinish();
                            if (mReceiveListener != null) {
                                mReceiveListener.onReceiveIsChina(isOrgBelong2China);
                            }
                        }
                    });
        } else {
            if (mReceiveListener != null) {
                mReceiveListener.onReceiveIsChina(isOrgBelong2China);
            }
        }
    }

    //获取区号
    private void doGetPhoneAreaCodeByCountryCode(String countryCode) {
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        commonService.getPhoneAreaCodeList(AppUtil.getLan(mPActivity), false).
                subscribe(new CommonSubscriber<PhoneAreaCodeListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PhoneAreaCodeListRetBean returnT) {
                        if (mReceiveListener != null && returnT != null && returnT.getCommon() != null && !returnT.getCommon().isEmpty()) {
                            PhoneAreaCodeListRetBean.CommonBean tConfirmAreaBean = null, tCNBean = null;
                            // Scans the whole list without breaking, so if several entries share
                            // the country code the last one wins; the same holds for the CN
                            // fallback.
                            for (PhoneAreaCodeListRetBean.CommonBean areaCode : returnT.getCommon()) {
                                if (areaCode != null) {
                                    if ("CN".equals(areaCode.getCountryCode())) {
                                        tCNBean = areaCode;
                                    }

                                    if (countryCode != null && countryCode.equals(areaCode.getCountryCode())) {
                                        tConfirmAreaBean = areaCode;
                                    }
                                }
                            }

                            if (mReceiveListener != null) {
                                // Example: countryCode "US" with no matching entry delivers the
                                // "CN" entry, and if that is missing too, null is delivered. A
                                // null or empty list sends nothing at all.
                                mReceiveListener.onReceivePhoneAreaCode(tConfirmAreaBean == null ? tCNBean : tConfirmAreaBean);
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, PhoneAreaCodeListRetBean data) {
                        // Errors are left to CommonSubscriber and the listener is not told, so a
                        // caller waiting on onReceivePhoneAreaCode gets no callback.
                        super.onErrorReturn(errorCode, data);
                    }
                });
    }

    //获取区号
    private void doGetPhoneAreaCodeByPhonePre(String phonePre) {
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        commonService.getPhoneAreaCodeList(AppUtil.getLan(mPActivity), false).
                subscribe(new CommonSubscriber<PhoneAreaCodeListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PhoneAreaCodeListRetBean returnT) {
                        if (mReceiveListener != null && returnT != null && returnT.getCommon() != null && !returnT.getCommon().isEmpty()) {
                            PhoneAreaCodeListRetBean.CommonBean tConfirmAreaBean = null, tCNBean = null;
                            for (PhoneAreaCodeListRetBean.CommonBean areaCode : returnT.getCommon()) {
                                if (areaCode != null) {
                                    if ("CN".equals(areaCode.getCountryCode())) {
                                        tCNBean = areaCode;
                                    }

                                    // Matches on phone prefix instead of country code; the
                                    // selection and CN fallback are otherwise the same as in
                                    // doGetPhoneAreaCodeByCountryCode.
                                    if (phonePre != null && phonePre.equals(areaCode.getPhonePrefix())) {
                                        tConfirmAreaBean = areaCode;
                                    }
                                }
                            }

                            if (mReceiveListener != null) {
                                mReceiveListener.onReceivePhoneAreaCode(tConfirmAreaBean == null ? tCNBean : tConfirmAreaBean);
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, PhoneAreaCodeListRetBean data) {
                        super.onErrorReturn(errorCode, data);
                    }
                });
    }
}
