package com.draradex.solarmanpro.help;

import com.amap.api.location.AMapLocation;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.listener.BusinessInfoReceiveListener;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 定位及所在地区信息
 * <p>
 * Locates the phone (LocationHelper) and turns the position into regions through the area
 * service; looks region ids up by their parents; finds the phone area code of a country. All
 * results reach the caller through LocationDetailInfoReceiveListener; onReceiveLatLon gives the
 * longitude before the latitude.
 */
public class LocationInfoHelper {
    private AbstractActivity mPActivity;
    private LocationDetailInfoReceiveListener mReceiveListener;
    private CommonServiceImpl commonService;
    private BusinessInfoHelper businessInfoHelper;

    public LocationInfoHelper(AbstractActivity activity, LocationDetailInfoReceiveListener receiveListener) {
        this.mPActivity = activity;
        this.mReceiveListener = receiveListener;
        commonService = new CommonServiceImpl(activity);
        // The phone area lookups are BusinessInfoHelper's; only their answer is passed on.
        businessInfoHelper = new BusinessInfoHelper(activity, new BusinessInfoReceiveListener() {
            @Override
            public void onReceiveIsChina(boolean isChina) {
            }

            @Override
            public void onReceiveAreaInfo(AreaInfoRetBean areaInfo) {
            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean bean) {
                if (mReceiveListener != null) {
                    mReceiveListener.onReceivePhoneAreaCode(bean);
                }
            }
        });
    }

    /**
     * 定位并获取所在国家
     *
     * @param isUseDefault 当定位失败后是否使用默认值
     */
    public void getCurrentCountry(final boolean isUseDefault) {
        LocationHelper.locObservable(mPActivity, false, isUseDefault).subscribe(new Action1<AMapLocation>() {
            @Override
            public void call(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    onError();
                    return;
                }
                if (mReceiveListener != null) {
                    mReceiveListener.onReceiveLatLon(aMapLocation.getAddress(), aMapLocation.getLongitude(), aMapLocation.getLatitude());
                }
                getRegionByLatLon(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            }
        });
    }

    /**
     * 定位
     *
     * @param isFinish     权限被拒绝后是否关闭页面
     * @param isUseDefault 当定位失败后是否使用默认值
     */
    public void getCurrentLatLon(boolean isFinish, boolean isUseDefault) {
        getCurrentLatLon("", isFinish, isUseDefault);
    }

    /**
     * @param action handed back as the first argument of onReceiveLatLon
     */
    public void getCurrentLatLon(final String action, boolean isFinish, boolean isUseDefault) {
        LocationHelper.locObservable(mPActivity, isFinish, isUseDefault).subscribe(new Action1<AMapLocation>() {
            @Override
            public void call(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    onError();
                    return;
                }
                if (mReceiveListener != null) {
                    mReceiveListener.onReceiveLatLon(action, aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    mReceiveListener.onComplete();
                }
            }
        });
    }

    /**
     * The regions at the position, from the country down: onReceiveRegionList gets them all in
     * level order, onReceiveRegion the country.
     */
    private void getRegionByLatLon(double lon, double lat) {
        commonService.getAreaInfoByLatLon(lon, lat, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(AreaInfoByLatLonRetBean retBean) {
                        if (retBean == null || retBean.getCommon() == null || retBean.getCommon().isEmpty()) {
                            LocationInfoHelper.this.onError();
                            return;
                        }
                        List<AreaInfoByLatLonRetBean.CommonBean> regionList = new ArrayList<>(retBean.getCommon());
                        Collections.sort(regionList, new AreaInfoByLatLonRetBean.LevelComparator());
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveRegionList(regionList);
                            mReceiveListener.onReceiveRegion(regionList.get(0));
                            mReceiveListener.onComplete();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, AreaInfoByLatLonRetBean retBean) {
                        super.onErrorReturn(errorCode, retBean);
                        LocationInfoHelper.this.onError();
                    }
                });
    }

    /**
     * Looks each id of a region path up among its parent's children and reports it through
     * onReceiveRegion(level, region): regionIds[start] is the parent of regionIds[start + 1] and so
     * on, so with "0" first the path starts at the country (level 1). The path ends at the first
     * empty id.
     */
    public void getRegionsInfo(int start, String[] regionIds) {
        if (regionIds == null) {
            return;
        }
        for (int i = start + 1; i < regionIds.length; i++) {
            if (!StringUtil.isStringValueValid(regionIds[i]) || !StringUtil.isStringValueValid(regionIds[i - 1])) {
                break;
            }
            final int level = i - start;
            final String regionId = regionIds[i];
            commonService.getAreaInfoByParentId(regionIds[i - 1], AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity, false) {
                        @Override
                        protected void onRightReturn(AreaInfoByLatLonRetBean retBean) {
                            if (retBean == null || retBean.getCommon() == null || mReceiveListener == null) {
                                return;
                            }
                            for (AreaInfoByLatLonRetBean.CommonBean region : retBean.getCommon()) {
                                if (region != null && regionId.equals(region.getId())) {
                                    mReceiveListener.onReceiveRegion(level, region);
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    public void getPhoneAreaInfoByCountryCode(String countryCode) {
        businessInfoHelper.getPhoneAreaInfoByCountryCode(countryCode);
    }

    public void getPhoneAreaInfoByPhonePre(String phonePre) {
        businessInfoHelper.getPhoneAreaInfoByPhonePre(phonePre);
    }

    private void onError() {
        if (mReceiveListener != null) {
            mReceiveListener.onError();
        }
    }
}
