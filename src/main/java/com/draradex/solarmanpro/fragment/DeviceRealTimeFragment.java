/*
 * Shows a device's real-time parameters as a vertical list of category modules built from the
 * detail data held by the hosting activity. A pull-to-refresh gesture asks the activity to fetch
 * again through doGetDetail. onRefreshComplete only stops the spinner. onUpdate reads the detail
 * info and device type from the activity and turns each parameter category into a
 * DeviceRealTimeEntity. For inverters it also collects the values of the "electric" category into
 * a map keyed by storage name. It then replaces every child of lyModule with one view per
 * category, or with an empty-state view when no category was built.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.device.DeviceRealTimeEntity;
import com.draradex.solarmanpro.bean.device.InverterValueBean;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.DeviceRealTimeItemView;
import com.draradex.solarmanpro.view.InverterProductionItemView;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type parameter gives mPActivity the concrete activity type, so its detail and fetch methods
 * are called without casts.
 */
public class DeviceRealTimeFragment extends AbstractAppCompatFragment<DeviceMainNewActivity> {
    @BindView(R.id.mSvDetail)
    SubScrollView                                 mSvDetail;
    @BindView(R.id.lyModule)
    LinearLayout                                  lyModule;

    //key:storage_name;value
    private Map<String, InverterValueBean>        inverterValuesMaps;
    private DeviceType deviceType;
    private DeviceDetailRetBean deviceDetailInfo;
    /**
     * Rebuilt from scratch on every onUpdate, so it only reflects the latest detail data.
     */
    private List<DeviceRealTimeEntity>            realTimeEntities;
    /**
     * Kept so onDestroyView can release the bound views.
     */
    private Unbinder                              unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_real_time_fragment, container, false);
        // Binding has to come before initView, which uses mSvDetail.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mSvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // With no attached activity the gesture starts no fetch.
                if (mPActivity != null) {
                    mPActivity.doGetDetail();
                }
            }
        });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // lyModule is null before the view is bound and after unbind, so an update in those states
        // changes nothing.
        if (mPActivity != null && lyModule != null) {
            deviceDetailInfo = mPActivity.getDeviceDetailInfo();
            deviceType = mPActivity.getDeviceType();
            realTimeEntities = new ArrayList<>();
            // The map exists only for inverters, and every put into it and read of it sits behind
            // the same inverter check.
            if (deviceType == DeviceType.INVERTER) {
                inverterValuesMaps = new HashMap<>();
            }

            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (deviceDetailInfo != null && deviceDetailInfo.getParamCategoryList() != null && !deviceDetailInfo.getParamCategoryList().isEmpty()) {
                List<DeviceDetailRetBean.ParamCategoryListBean> listBeanList = deviceDetailInfo.getParamCategoryList();
                for (int i = 0; i < listBeanList.size(); i++) {
                    DeviceDetailRetBean.ParamCategoryListBean listBean = listBeanList.get(i);
                    // A null category is skipped entirely and produces no module.
                    if (listBean == null) {
                        continue;
                    }

                    // The category's serial number becomes the module type, which later decides
                    // through checkIsNeedShowAll whether the module shows all its items.
                    int mType = StringUtil.getIntValue(listBean.getSerialNumber());
                    // A null tag becomes "", so the "electric" comparisons never meet null.
                    String tag = listBean.getTag() == null ? "" : listBean.getTag();
                    List<DeviceRealTimeEntity.DeviceRealTimeGridEntity> gridEntityList = new ArrayList<>();
                    if (listBean.getFieldList() != null && !listBean.getFieldList().isEmpty()) {
                        List<DeviceDetailRetBean.ParamCategoryListBean.FieldListBean> bindedListBeans = listBean.getFieldList();
                        for (int j = 0; j < bindedListBeans.size(); j++) {
                            DeviceDetailRetBean.ParamCategoryListBean.FieldListBean entity = bindedListBeans.get(j);
                            if (entity != null) {
                                // The formatted display text for this field; it feeds both the
                                // grid item and, for inverter power values, the map.
                                String mainValue = DeviceHelper.getDeviceParamsDescribeByKey(mPActivity,
                                                                                             entity.getStorageName(),
                                                                                             entity.getValue(),
                                                                                             entity.getUnit());
                                gridEntityList.add(new DeviceRealTimeEntity.DeviceRealTimeGridEntity(entity.getStorageName(),
                                                                                                     0,
                                                                                                     0,
                                                                                                     StringUtil.formatStr(entity.getKey()),
                                                                                                     mainValue,
                                                                                                     false,
                                                                                                     -1));
                                // Only the inverter's "electric" category fills the map. A
                                // repeated storage name overwrites the earlier entry.
                                if ("electric".equals(tag) && deviceType == DeviceType.INVERTER) {
                                    inverterValuesMaps.put(entity.getStorageName(), new InverterValueBean(mainValue, entity.getUnit(), entity.getValue()));
                                }
                            }
                        }
                    }
                    // A category with no fields still yields a module, just with an empty grid
                    // list.
                    DeviceRealTimeEntity deviceRealTimeEntity = new DeviceRealTimeEntity(mType, listBean.getName(), tag, gridEntityList);
                    realTimeEntities.add(deviceRealTimeEntity);

                }
            }
            // Clearing first means repeated updates replace the modules instead of appending to
            // them.
            lyModule.removeAllViews();
            if (!realTimeEntities.isEmpty()) {
                ViewGroup.LayoutParams moduleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (int j = 0; j < realTimeEntities.size(); j++) {
                    DeviceRealTimeEntity realTimeEntity = realTimeEntities.get(j);
                    // Electric categories of inverters get the production view, which also
                    // receives the value map. Everything else, including a null entity, uses the
                    // generic item view.
                    if (realTimeEntity != null && "electric".equals(realTimeEntity.getTag()) && deviceType == DeviceType.INVERTER) {
                        InverterProductionItemView inverterProductionItemView = new InverterProductionItemView(mPActivity);
                        inverterProductionItemView.setData(realTimeEntity, inverterValuesMaps,checkIsNeedShowAll(realTimeEntity.getType()));

                        lyModule.addView(inverterProductionItemView, moduleLayoutParams);
                    } else {
                        DeviceRealTimeItemView realTimeItemView = new DeviceRealTimeItemView(mPActivity);
                        // A null entity is shown with showAll set to true. Otherwise the type
                        // decides, for example type 2 gives false.
                        realTimeItemView.setData(realTimeEntity,realTimeEntity == null?true:checkIsNeedShowAll(realTimeEntity.getType()));

                        lyModule.addView(realTimeItemView, moduleLayoutParams);
                    }
                }
            } else {
                // The empty view's height comes from DeviceHelper rather than wrapping its
                // content.
                ViewGroup.LayoutParams emptyLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceHelper.parseDeviceEmptyViewHeight(mAppContext));
                ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
                lyModule.addView(listEmptyView, emptyLayoutParams);
            }
        }
    }

    public void onRefreshComplete() {
        if (mSvDetail != null) {
            mSvDetail.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports an analytics event each time the page resumes.
        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3701-\u663e\u793a\u8bbe\u5907\u8be6\u60c5-\u5b9e\u65f6\u9875");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView from unbinding twice, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Types 1 and 2 show a limited module (false); every other type shows all items.
     */
    private boolean checkIsNeedShowAll(int mType){
        if (mType==1||mType==2)
            return false;
        else
            return true;
    }
}
