/*
 * Shows the devices of one subsystem as a paged list, one device type at a time, with the type
 * picked from a row of tabs and the rows narrowed by a status filter. The host
 * SubsystemMainActivity supplies plantId, systemId and the role data. onUpdate reads them and
 * starts a chain: getSubsystemSummary, then updateDeviceTypeList, then updateDeviceType to build
 * the tabs and doGet(true) to load the first page. doGet dispatches on curDeviceType to one of
 * fourteen fetch methods; each requests 20 rows at pageIndex and then either replaces the
 * adapter's rows or appends to them. Pull down reruns the whole chain, pull up fetches the next
 * page, and tapping a row opens that device's detail screen.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.activity.MeterConfigMainActivity;
import com.draradex.solarmanpro.activity.SubsystemMainActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.ListViewType;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantBatteryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCollectorListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCombinerBoxRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCommonDeviceRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantDtuRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantEpmRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantHybridPowerSystemRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantInverterListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantMeterListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantMicroInverterRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPvModuleListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRepeaterRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSmartMeterRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantWeatherStationListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment hosted by SubsystemMainActivity; it casts mPActivity to that class in several places.
 * The fields below are shared across callbacks: the network replies update pageIndex and the
 * adapter, while the tabs and the filter popup update curDeviceType and the status fields and then
 * call doGet(true).
 */
public class SubsystemChildDeviceFragment extends AbstractAppCompatFragment {
    /**
     * Pull-to-refresh container around the list. Each of the fourteen fetch callbacks ends its
     * refresh indicator in onFinish, and doGet ends it through onRefreshComplete when no type is
     * selected.
     */
    @BindView(R.id.mSvDevice)
    SubScrollView mSvDevice;
    /**
     * Device list inside the scroll container; its rows come from mAdapter, and its empty view is
     * added in initView.
     */
    @BindView(R.id.lvDevice)
    ListViewForScrollView lvDevice;
    /**
     * Holds the empty-state view that lvDevice shows whenever the adapter has no rows.
     */
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    /**
     * Label of the status filter; it shows the chosen status text, or the default text when the
     * filter is cleared. Tapping it opens the status popup.
     */
    @BindView(R.id.tvStatusChange)
    SubTextView tvStatusChange;
    /**
     * Anchor view below which the status popup drops down.
     */
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    /**
     * Row of tab views, one per entry of deviceTypeList and in the same order, so a child index is
     * also an index into that list.
     */
    @BindView(R.id.lyDeviceType)
    LinearLayout lyDeviceType;
    /**
     * Scrolls the tab row; selectTab scrolls it so the tapped tab sits near the middle of the
     * screen.
     */
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    /**
     * Divider under the tab row; updateDeviceType shows it only when there is at least one device
     * type.
     */
    @BindView(R.id.divideTypeLine)
    View divideTypeLine;

    /**
     * Multi-type adapter for the device rows. It is created once in initView, and its data is
     * replaced by every fetch callback that reaches setDatas.
     */
    private Adapter mAdapter;
    /**
     * Status filter popup. showListPop dismisses the previous one if it is still showing before it
     * builds a new one, so at most one is open.
     */
    private TopListPop mTopListPop;

    /**
     * Copied from SubsystemMainActivity in onUpdate and again on every doGet, so requests always
     * use the host's current ids.
     */
    private String plantId;
    private String systemId;
    private String systemName;
    /**
     * One-based number of the next page to request. Refreshes reset it to 1, and each reply with a
     * non-null data list advances it by one.
     */
    private int pageIndex = 1;

    /**
     * Status filter value passed to every list request; null means no status filter.
     * getSubsystemSummary sets it back to null, and the popup sets it from curDeviceStatus.
     */
    private String curDeviceState;
    /**
     * Integer status chosen in the popup. It starts at the ALL value, which the popup treats as no
     * filter, and it is the value the popup marks as current.
     */
    private int curDeviceStatus = DeviceStatus.ALL.getStatus();

    /**
     * Last summary reply. updateDeviceTypeList derives the supported device types from it; it
     * stays null until a summary request succeeds.
     */
    private PlantSummaryRetBean plantSummaryInfo;
    /**
     * Device types to show as tabs, in tab order, rebuilt from plantSummaryInfo after every
     * summary request finishes.
     */
    private List<DeviceType> deviceTypeList;
    /**
     * Device type whose rows are listed. It is public and can also be preset through
     * setCurDeviceType; a preset value survives the next tab rebuild only if that type is still in
     * deviceTypeList.
     */
    public DeviceType curDeviceType = null;

    /**
     * Binds the views before initView runs, because initView adds the empty view and sets
     * listeners on the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.subsystem_child_device_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Screen width in pixels, read once in initView and used by selectTab to centre the tapped
     * tab.
     */
    private int mScreenWidth = 0;

    /**
     * One-time setup of the list, its empty view, the row click handling and the pull-to-refresh
     * callbacks. No data is loaded here; loading starts from onUpdate.
     */
    private void initView() {
        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);

        // The adapter is tied to the host activity, which its item views use as
        // SubsystemMainActivity.
        mAdapter = new Adapter(mPActivity);
        // The empty view is optional: if ListEmptyView.build returns null, the list simply shows
        // nothing when it has no rows.
        ListEmptyView flvEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (flvEmptyView != null) {
            flvEmptyView.updateTv(getResources().getString(R.string.plant_child_device_fragment_text1));
            // The empty view takes the full width and a height computed by PlantHelper for the
            // subsystem screen. Because it sits in flContainer, it stays inside the scroll
            // container and does not replace the list.
            flContainer.addView(flvEmptyView, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    PlantHelper.parseSubsystemEmptyViewHeight(mAppContext)));
            lvDevice.setEmptyView(flvEmptyView);
        }
        // The adapter is set after the empty view, so the first empty data set already shows the
        // empty state.
        lvDevice.setAdapter(mAdapter);

        // Opens the detail screen for the tapped row. No header views are added to lvDevice here,
        // so the position i indexes the adapter directly.
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reloads the relation and role data from the host on each tap, so the detail
                // screen receives the values the host holds at that moment and not the ones cached
                // by onUpdate.
                if (mPActivity != null) {
                    relationEntity = ((SubsystemMainActivity) mPActivity).getRelationEntity();
                    roleCodeList = ((SubsystemMainActivity) mPActivity).getRoleCodeList();
                }
                // The permission check takes no arguments. When it fails, the tap only shows a
                // toast, and no detail screen opens for any row type.
                final boolean hasPermission = DeviceHelper.checkIsHasPermission2DeviceDetailPage();
                if (!hasPermission) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_device_detail));
                    return;
                }

                // The instanceof chain below picks the DeviceType from the row's bean class. A row
                // whose class matches none of the branches does nothing when tapped.
                if (mAdapter != null) {
                    final AdapterMultiTypeDataBean curItem = mAdapter.getItem(i);
                    if (curItem != null && curItem instanceof PlantInverterListRetBean.DataBean) {
                        // Inverter rows. Each branch passes this fragment's plantId together with
                        // the row's own system id, device id, serial and name, the fixed
                        // DeviceType for the bean class, and the parent device's type parsed from
                        // its raw value by DeviceHelper.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantInverterListRetBean.DataBean) curItem).getSystemId(),
                                ((PlantInverterListRetBean.DataBean) curItem).getId(),
                                ((PlantInverterListRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantInverterListRetBean.DataBean) curItem).getName(),
                                DeviceType.INVERTER,
                                ((PlantInverterListRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantInverterListRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantMeterListRetBean.DataBean) {
                        // Meter rows open with DeviceType.METER. The same parent-type parsing and
                        // role data are forwarded as for inverters.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantMeterListRetBean.DataBean) curItem).getSystemId(),
                                ((PlantMeterListRetBean.DataBean) curItem).getId(),
                                ((PlantMeterListRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantMeterListRetBean.DataBean) curItem).getName(),
                                DeviceType.METER,
                                ((PlantMeterListRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantMeterListRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantPvModuleListRetBean.DataBean) {
                        // Rows from the PV module list open as DeviceType.PV_MODULE.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantPvModuleListRetBean.DataBean) curItem).getSystemId(),
                                ((PlantPvModuleListRetBean.DataBean) curItem).getId(),
                                ((PlantPvModuleListRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantPvModuleListRetBean.DataBean) curItem).getName(),
                                DeviceType.PV_MODULE,
                                ((PlantPvModuleListRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantPvModuleListRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantWeatherStationListRetBean.DataBean) {
                        // Weather station rows open as DeviceType.WEATHER_STATION.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantWeatherStationListRetBean.DataBean) curItem).getSystemId(),
                                ((PlantWeatherStationListRetBean.DataBean) curItem).getId(),
                                ((PlantWeatherStationListRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantWeatherStationListRetBean.DataBean) curItem).getName(),
                                DeviceType.WEATHER_STATION,
                                ((PlantWeatherStationListRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantWeatherStationListRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantCollectorListRetBean.DataBean) {
                        // Collector rows open as DeviceType.COLLECTOR.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantCollectorListRetBean.DataBean) curItem).getSystemId(),
                                ((PlantCollectorListRetBean.DataBean) curItem).getId(),
                                ((PlantCollectorListRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantCollectorListRetBean.DataBean) curItem).getName(),
                                DeviceType.COLLECTOR,
                                ((PlantCollectorListRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantCollectorListRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantMicroInverterRetBean.DataBean) {
                        // Micro-inverter rows open as DeviceType.MICRO_INVERTER.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantMicroInverterRetBean.DataBean) curItem).getSystemId(),
                                ((PlantMicroInverterRetBean.DataBean) curItem).getId(),
                                ((PlantMicroInverterRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantMicroInverterRetBean.DataBean) curItem).getName(),
                                DeviceType.MICRO_INVERTER,
                                ((PlantMicroInverterRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantMicroInverterRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantCombinerBoxRetBean.DataBean) {
                        // Combiner box rows open as DeviceType.COMBINER_BOX.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantCombinerBoxRetBean.DataBean) curItem).getSystemId(),
                                ((PlantCombinerBoxRetBean.DataBean) curItem).getId(),
                                ((PlantCombinerBoxRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantCombinerBoxRetBean.DataBean) curItem).getName(),
                                DeviceType.COMBINER_BOX,
                                ((PlantCombinerBoxRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantCombinerBoxRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantRepeaterRetBean.DataBean) {
                        // Repeater rows open as DeviceType.REPEATER.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantRepeaterRetBean.DataBean) curItem).getSystemId(),
                                ((PlantRepeaterRetBean.DataBean) curItem).getId(),
                                ((PlantRepeaterRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantRepeaterRetBean.DataBean) curItem).getName(),
                                DeviceType.REPEATER,
                                ((PlantRepeaterRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantRepeaterRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantBatteryRetBean.DataBean) {
                        // Battery rows open as DeviceType.BATTERY.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantBatteryRetBean.DataBean) curItem).getSystemId(),
                                ((PlantBatteryRetBean.DataBean) curItem).getId(),
                                ((PlantBatteryRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantBatteryRetBean.DataBean) curItem).getName(),
                                DeviceType.BATTERY,
                                ((PlantBatteryRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantBatteryRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantDtuRetBean.DataBean) {
                        // DTU rows open as DeviceType.DTU.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantDtuRetBean.DataBean) curItem).getSystemId(),
                                ((PlantDtuRetBean.DataBean) curItem).getId(),
                                ((PlantDtuRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantDtuRetBean.DataBean) curItem).getName(),
                                DeviceType.DTU,
                                ((PlantDtuRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantDtuRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantHybridPowerSystemRetBean.DataBean) {
                        // Hybrid power system rows open as DeviceType.HYBRID_POWER_SYSTEM_CABINET,
                        // the same type that makes doGet call doGetHybridPowerSystem.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantHybridPowerSystemRetBean.DataBean) curItem).getSystemId(),
                                ((PlantHybridPowerSystemRetBean.DataBean) curItem).getId(),
                                ((PlantHybridPowerSystemRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantHybridPowerSystemRetBean.DataBean) curItem).getName(),
                                DeviceType.HYBRID_POWER_SYSTEM_CABINET,
                                ((PlantHybridPowerSystemRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantHybridPowerSystemRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantEpmRetBean.DataBean) {
                        // EPM rows open as DeviceType.EPM.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantEpmRetBean.DataBean) curItem).getSystemId(),
                                ((PlantEpmRetBean.DataBean) curItem).getId(),
                                ((PlantEpmRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantEpmRetBean.DataBean) curItem).getName(),
                                DeviceType.EPM,
                                ((PlantEpmRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantEpmRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantSmartMeterRetBean.DataBean) {
                        // Smart meter rows open as DeviceType.SMART_METER.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantSmartMeterRetBean.DataBean) curItem).getSystemId(),
                                ((PlantSmartMeterRetBean.DataBean) curItem).getId(),
                                ((PlantSmartMeterRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantSmartMeterRetBean.DataBean) curItem).getName(),
                                DeviceType.SMART_METER,
                                ((PlantSmartMeterRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantSmartMeterRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (curItem != null && curItem instanceof PlantCommonDeviceRetBean.DataBean) {
                        // PlantCommonDeviceRetBean rows open as OFF_GRID_INVERTER, because
                        // doGetOffGridInverter is the fetch in this fragment that fills the list
                        // with that bean type.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantCommonDeviceRetBean.DataBean) curItem).getSystemId(),
                                ((PlantCommonDeviceRetBean.DataBean) curItem).getId(),
                                ((PlantCommonDeviceRetBean.DataBean) curItem).getDeviceSn(),
                                ((PlantCommonDeviceRetBean.DataBean) curItem).getName(),
                                DeviceType.OFF_GRID_INVERTER,
                                ((PlantCommonDeviceRetBean.DataBean) curItem).getParentDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(((PlantCommonDeviceRetBean.DataBean) curItem).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    }
                }
            }
        });
        // BOTH enables pull down and pull up; each gesture is routed to one of the two callbacks
        // below.
        mSvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        mSvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Pulling down resets paging and reruns the summary chain. That also clears the
                // status filter, rebuilds the tabs and loads page 1 of the selected type.
                pageIndex = 1;
                getSubsystemSummary();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Pulling up keeps pageIndex, so it requests the page after the last successful
                // reply. For example, after a refresh that loaded page 1 the index is 2, and this
                // asks for rows 21 to 40.
                doGet(false);
            }
        });
    }

    /**
     * Role data copied from the host and forwarded unchanged to DeviceMainNewActivity on row taps.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    /**
     * Starts a full reload: it clears the status filter, then requests the subsystem summary that
     * decides which device-type tabs exist.
     */
    private void getSubsystemSummary() {
        // The filter is cleared before the summary request so that the page 1 load at the end of
        // the chain is unfiltered, matching the reset label.
        curDeviceState = null;
        curDeviceStatus = DeviceStatus.ALL.getStatus();
        tvStatusChange.setText(getResources().getString(R.string.plant_child_device_fragment_text3));
        // Without both ids no summary is requested, so the tabs and the list keep their current
        // state.
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId) && !TextUtils.isEmpty(systemId)) {
            PlantServiceImpl.getPlantSummary(mPActivity, plantId, systemId, false)
                    .subscribe(new CommonSubscriber<PlantSummaryRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantSummaryRetBean bean) {
                            // Only a successful reply replaces the cached summary; otherwise the
                            // previous value, possibly null, stays in place.
                            plantSummaryInfo = bean;
                        }

                        @Override
                        protected void onErrorReturn(int error, PlantSummaryRetBean errorBean) {
                            super.onErrorReturn(error, errorBean);
                        }

                        @Override
                        protected void onFinish() {
                            // The tabs are rebuilt from onFinish rather than onRightReturn, so the
                            // rebuild is not tied to success and runs with whichever summary is
                            // cached at that point.
                            super.onFinish();
                            updateDeviceTypeList();
                        }
                    });
        }
    }

    /**
     * Derives the tab list from the cached summary, keeps the current type when it is still
     * supported, and loads page 1.
     */
    private void updateDeviceTypeList() {
        pageIndex = 1;
        // DeviceHelper turns the summary into the ordered list of supported device types; that
        // order becomes the tab order.
        deviceTypeList = DeviceHelper.formatPlantSupportedDeviceTypeList(plantSummaryInfo);
        // With no type selected yet, the first supported type is chosen. For example, with the
        // list [INVERTER, METER] and nothing selected, INVERTER is chosen.
        if (curDeviceType == null && !deviceTypeList.isEmpty()) {
            curDeviceType = deviceTypeList.get(0);
        }
        // A selected type that the new summary no longer supports falls back to the first entry.
        // For example, with BATTERY selected and a new list of [INVERTER, METER], INVERTER is
        // chosen. With an empty list the old type is kept.
        if (curDeviceType != null) {
            if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
                if (!deviceTypeList.contains(curDeviceType)) {
                    curDeviceType = deviceTypeList.get(0);
                }
            }
        }
        // The tabs are built before the fetch so that the selected tab already matches the type
        // being loaded.
        updateDeviceType();
        doGet(true);
    }

    /**
     * Rebuilds the tab row from deviceTypeList and marks the tab of curDeviceType as selected. All
     * old tab views are removed first, so repeated calls do not add extra tabs.
     */
    private void updateDeviceType() {
        lyDeviceType.removeAllViews();
        divideTypeLine.setVisibility(View.GONE);
        // With no supported types the tab row and divider stay hidden, and nothing else here runs.
        if (deviceTypeList == null || deviceTypeList.isEmpty()) {
            return;
        }
        divideTypeLine.setVisibility(View.VISIBLE);
        // Ensures a selection exists before the tabs are marked, so exactly one tab ends up
        // selected.
        if (curDeviceType == null) {
            curDeviceType = deviceTypeList.get(0);
        }
        final int tabSize = deviceTypeList.size();
        int tabViewPadding = 0;
        int tabViewUpDownPadding = 0;
        // A single LayoutParams object with 16dp left and right margins is shared by every tab, so
        // the tabs have 32dp of space between neighbours.
        ViewGroup.LayoutParams layoutParamsTabView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) layoutParamsTabView).leftMargin = MeasureUtil.dip2px(mAppContext, 16);
        ((LinearLayout.LayoutParams) layoutParamsTabView).rightMargin = MeasureUtil.dip2px(mAppContext, 16);
        tabViewPadding = MeasureUtil.dip2px(mAppContext, 8);
        tabViewUpDownPadding = MeasureUtil.dip2px(mAppContext, 12);
        for (int i = 0; i < tabSize; i++) {
            // Every tab uses text size 13 whether selected or not; selection changes only the text
            // colour, to the theme colour, and the underline.
            final TextSizeChangeView mTextSizeChangeView = new TextSizeChangeView(mPActivity);
            mTextSizeChangeView.setText(DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceTypeList.get(i)));
            mTextSizeChangeView.setTextSize(13);
            mTextSizeChangeView.setTextSelectedSize(13);
            mTextSizeChangeView.setTextPadding(0, tabViewUpDownPadding, 0, tabViewUpDownPadding);
            mTextSizeChangeView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
            mTextSizeChangeView.setTextSelectedColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
            mTextSizeChangeView.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
            // Enum constants are singletons, so the == comparison matches the tab of the selected
            // type.
            if ((curDeviceType == null && i == 0) || curDeviceType == deviceTypeList.get(i)) {
                mTextSizeChangeView.setSelected(true);
            } else {
                mTextSizeChangeView.setSelected(false);
            }
            // The listener finds the tapped tab's index by comparing each child with the clicked
            // view. Tabs are added in deviceTypeList order, so that index is also the type's index
            // in the list.
            mTextSizeChangeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < lyDeviceType.getChildCount(); j++) {
                        TextSizeChangeView mTextSizeChangeView = (TextSizeChangeView) lyDeviceType.getChildAt(j);
                        if (mTextSizeChangeView == v) {
                            selectTab(j);
                        }
                    }
                }
            });
            // Tabs are appended in list order; selectTab depends on this order to map a child
            // index back to a device type.
            lyDeviceType.addView(mTextSizeChangeView, layoutParamsTabView);
        }
    }

    /**
     * Marks the tapped tab, scrolls it toward the centre, switches curDeviceType and reloads page
     * 1 for the new type.
     */
    private void selectTab(int index) {
        // The tapped child is selected and every other child is deselected, which keeps a single
        // selected tab.
        TextSizeChangeView clickView = (TextSizeChangeView) lyDeviceType.getChildAt(index);
        for (int j = 0; j < lyDeviceType.getChildCount(); j++) {
            TextSizeChangeView mTextSizeChangeView = (TextSizeChangeView) lyDeviceType.getChildAt(j);
            if (mTextSizeChangeView != clickView) {
                mTextSizeChangeView.setSelected(false);
            } else {
                mTextSizeChangeView.setSelected(true);
            }
        }
        // Scroll offset that puts the tab's centre at the screen's centre. For example, with a tab
        // at left 900px and 200px wide on a 1080px screen, the offset is 900 + 100 - 540 = 460. A
        // tab at left 400px gives -40, and the row stays at its start.
        final int left = clickView.getLeft() + clickView.getMeasuredWidth() / 2 - mScreenWidth / 2;
        horizontalScrollView.smoothScrollTo(left, 0);
        // The bounds check keeps a stale tab index from reading past deviceTypeList; in that case
        // the type and list stay unchanged.
        if (deviceTypeList != null && deviceTypeList.size() > index) {
            curDeviceType = deviceTypeList.get(index);
            doGet(true);
        }
    }

    /**
     * Loads one page of devices of curDeviceType. With isRefresh true, it loads page 1 and the
     * rows replace the list; with false, it loads pageIndex and the rows are appended.
     */
    public void doGet(boolean isRefresh) {
        if (mPActivity != null) {
            // The ids are re-read from the host before each request, so a change in the host is
            // picked up by the next fetch.
            plantId = ((SubsystemMainActivity) mPActivity).getPlantId();
            systemId = ((SubsystemMainActivity) mPActivity).getSystemId();
            systemName = ((SubsystemMainActivity) mPActivity).getSystemName();
        }
        if (isRefresh) {
            pageIndex = 1;
        }
        // With no selected type there is nothing to request: the list is cleared, which shows the
        // empty view, and the pull indicator is ended after a short delay.
        if (curDeviceType == null) {
            if (mAdapter != null) {
                mAdapter.setDatas(null);
            }
            onRefreshComplete();
            return;
        }
        // Each case hands off to a fetch whose callbacks end the pull indicator. The return
        // statements skip the delayed completion at the end, which is meant only for types that
        // have no case.
        switch (curDeviceType) {
            case INVERTER:
                doGetInverter(isRefresh);
                return;
            case METER:
                doGetMeter(isRefresh);
                return;
            case PV_MODULE:
                doGetPvModule(isRefresh);
                return;
            case WEATHER_STATION:
                doGetWeatherStation(isRefresh);
                return;
            case COLLECTOR:
                doGetCollector(isRefresh);
                return;
            case MICRO_INVERTER:
                doGetMircoInverter(isRefresh);
                return;
            case COMBINER_BOX:
                doGetCombinerBox(isRefresh);
                return;
            case REPEATER:
                doGetRepeater(isRefresh);
                return;
            case BATTERY:
                doGetBattery(isRefresh);
                return;
            case DTU:
                doGetDtu(isRefresh);
                return;
            case HYBRID_POWER_SYSTEM_CABINET:
                doGetHybridPowerSystem(isRefresh);
                return;
            case EPM:
                doGetEpm(isRefresh);
                return;
            case SMART_METER:
                doGetSmartMeter(isRefresh);
                return;
            case OFF_GRID_INVERTER:
                doGetOffGridInverter(isRefresh);
                return;
        }
        // Reached only when curDeviceType matches none of the cases above; ends the pull indicator
        // without loading anything.
        onRefreshComplete();
    }

    /**
     * Fetches one page of inverters for this plant and system with the current status filter, then
     * merges it into the list as described in doGet.
     */
    private void doGetInverter(boolean isRefresh) {
        // Both ids must be present; otherwise no request is made.
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Asks for 20 rows at pageIndex, passing the sort strings "ASC" and "device_sn" along
            // with an empty string and true, the same arguments the other list fetches use.
            PlantServiceImpl.getPlantInverterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantInverterListRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantInverterListRetBean listInfo) {
                            // Starts as an empty list, so a reply without data on a refresh clears
                            // the adapter and shows the empty view.
                            List<PlantInverterListRetBean.DataBean> mDatas = new ArrayList<>();
                            // pageIndex advances as soon as the reply has a data list, before the
                            // empty check below. For example, a load-more reply for page 3 with no
                            // rows still moves pageIndex to 4.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // A refresh uses the reply list itself as the new data, dropping
                                // rows from earlier pages or from another device type.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty page on load-more returns before setDatas, so the
                                    // rows already shown stay as they are. The toast is skipped
                                    // once the fragment is no longer added, because getResources
                                    // needs an attached fragment.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // Load-more copies the rows already shown and casts each
                                        // to the inverter bean. This relies on the adapter holding
                                        // only inverter rows, which a refresh reply for this type
                                        // ensures by replacing the list.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantInverterListRetBean.DataBean) listItem));
                                            }
                                        }
                                        // New rows go after the existing ones, so with pages of 20
                                        // the list grows 20, 40, 60 as pages arrive.
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // A reply without a data list keeps the shown rows on load-more by
                                // copying them back. On a refresh, mDatas stays empty and the list
                                // is cleared.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantInverterListRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // The merged list replaces the adapter data in one call.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // The pull indicator ends here whether or not rows were added. The
                            // null check covers a view that is already gone when the reply
                            // arrives.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of meters; the paging, filter and merge rules are the same as for
     * inverters.
     */
    private void doGetMeter(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Same page size of 20 and sort arguments as the other fetches; only the service
            // method and bean type differ.
            PlantServiceImpl.getPlantMeterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantMeterListRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantMeterListRetBean listInfo) {
                            // An empty starting list means a refresh reply without data leaves the
                            // meter list empty.
                            List<PlantMeterListRetBean.DataBean> mDatas = new ArrayList<>();
                            // A reply with a data list advances pageIndex by one before the
                            // branches run, including a load-more reply that turns out to be
                            // empty.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // On refresh the reply's list becomes the adapter data directly.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty load-more page leaves the shown meters as they are.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // Existing rows are cast to the meter bean before the new
                                        // page is appended; the adapter must hold only meter rows
                                        // here.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantMeterListRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // With no data list in the reply, load-more keeps the current
                                // meters and a refresh clears them.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantMeterListRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Writes the merged or replaced meter rows to the adapter.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Ends the pull indicator for every finished meter request.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of PV modules with the current status filter and merges it into the list.
     */
    private void doGetPvModule(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Requires both ids, like the inverter and meter fetches; the request arguments match
            // theirs.
            PlantServiceImpl.getPlantPvModuleList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantPvModuleListRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantPvModuleListRetBean listInfo) {
                            List<PlantPvModuleListRetBean.DataBean> mDatas = new ArrayList<>();
                            // A reply with a data list moves pageIndex forward by one; for
                            // example, after page 1 loads the next pull-up asks for page 2.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // A refresh shows only this reply's modules.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty load-more page keeps the rows on screen, and only
                                    // the toast appears.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // Appending casts each shown row to the PV module bean, so
                                        // only module rows may be in the adapter at this point.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantPvModuleListRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // A reply without a data list keeps the shown modules on
                                // load-more; on refresh the list ends up empty.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantPvModuleListRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Writes the module rows to the adapter.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Completes the pull gesture once the module request finishes.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of weather stations and merges it into the list in the same way.
     */
    private void doGetWeatherStation(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Uses the same paging, filter and sort arguments as the other fetches.
            PlantServiceImpl.getPlantWeatherStationList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantWeatherStationListRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantWeatherStationListRetBean listInfo) {
                            List<PlantWeatherStationListRetBean.DataBean> mDatas = new ArrayList<>();
                            // pageIndex moves on only when the reply has a data list; a reply with
                            // no list leaves it unchanged.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // On refresh the stations in the reply replace everything shown.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty load-more page returns before setDatas and leaves
                                    // the list as it is.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // Appending casts the shown rows to the weather station
                                        // bean and then adds the new page after them.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantWeatherStationListRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // With no data list, load-more keeps the current stations and a
                                // refresh clears them.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantWeatherStationListRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Hands the resulting station list to the adapter.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Ends the pull indicator when the station request completes.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of micro-inverters and merges it into the list.
     */
    private void doGetMircoInverter(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Requests 20 rows at pageIndex with the current status filter, like the other typed
            // fetches.
            PlantServiceImpl.getPlantMicroInverterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantMicroInverterRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantMicroInverterRetBean listInfo) {
                            List<PlantMicroInverterRetBean.DataBean> mDatas = new ArrayList<>();
                            // Each reply that carries a data list advances pageIndex by exactly
                            // one.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // A refresh replaces the list with this page of micro-inverters.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty next page keeps the shown rows and returns before
                                    // setDatas.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // The shown rows are cast to the micro-inverter bean,
                                        // which holds as long as only this fetch filled the
                                        // adapter since the last refresh.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantMicroInverterRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // A reply without a data list keeps the rows on load-more and
                                // clears them on refresh.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantMicroInverterRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Sets the micro-inverter rows on the adapter.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Ends the pull indicator for the micro-inverter request.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of combiner boxes and merges it into the list.
     */
    private void doGetCombinerBox(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Same arguments and both-id requirement as the other typed fetches.
            PlantServiceImpl.getPlantCombinerBoxList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantCombinerBoxRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantCombinerBoxRetBean listInfo) {
                            List<PlantCombinerBoxRetBean.DataBean> mDatas = new ArrayList<>();
                            // A data list in the reply moves pageIndex on by one before any branch
                            // runs.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // On refresh only this page's combiner boxes are shown.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty load-more page leaves the list untouched apart from
                                    // the toast.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // Existing rows are cast to the combiner box bean, then
                                        // the new page is appended.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantCombinerBoxRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // With no data list in the reply, the shown rows survive a
                                // load-more, and a refresh empties the list.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantCombinerBoxRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Sets the combiner box rows on the adapter.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Ends the pull indicator once the combiner box request finishes.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of repeaters and merges it into the list.
     */
    private void doGetRepeater(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Requests the page with the shared page size, sort strings and status filter.
            PlantServiceImpl.getPlantRepeaterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantRepeaterRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantRepeaterRetBean listInfo) {
                            List<PlantRepeaterRetBean.DataBean> mDatas = new ArrayList<>();
                            // pageIndex advances by one for each reply with a data list, empty or
                            // not.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // A refresh reply becomes the whole repeater list.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // No rows on a later page keeps the current list and only
                                    // shows a toast.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // The shown repeaters are copied with a cast to the
                                        // repeater bean before the new rows are appended.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantRepeaterRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // A reply with no data list keeps the shown repeaters on load-more
                                // and clears them on refresh.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantRepeaterRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Replaces the adapter data with the repeater rows.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Ends the pull indicator for the repeater request.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of batteries and merges it into the list.
     */
    private void doGetBattery(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Same request shape as the other fetches: 20 rows at pageIndex, with the current
            // filter.
            PlantServiceImpl.getPlantBatteryList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantBatteryRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantBatteryRetBean listInfo) {
                            List<PlantBatteryRetBean.DataBean> mDatas = new ArrayList<>();
                            // A data list in the reply advances pageIndex before the refresh or
                            // append branch runs.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // A refresh shows only this reply's batteries.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty load-more page returns before the adapter is
                                    // touched.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // Appending casts the shown rows to the battery bean; the
                                        // list must hold only battery rows.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantBatteryRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // A reply without a data list keeps the shown batteries on
                                // load-more and clears them on refresh.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantBatteryRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Sets the battery rows on the adapter.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Ends the pull indicator once the battery request completes.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of DTUs and merges it into the list.
     */
    private void doGetDtu(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Requires both ids and passes the shared paging and sort arguments.
            PlantServiceImpl.getPlantDtuList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantDtuRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantDtuRetBean listInfo) {
                            List<PlantDtuRetBean.DataBean> mDatas = new ArrayList<>();
                            // pageIndex moves forward by one whenever the reply includes a data
                            // list.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // On refresh the DTUs in the reply replace the list.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty following page keeps the rows already shown.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // Existing rows are cast to the DTU bean and kept ahead of
                                        // the new page.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantDtuRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // A reply with no data list keeps the DTUs on load-more and
                                // empties the list on refresh.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantDtuRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Writes the DTU rows to the adapter.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Ends the pull indicator when the DTU request finishes.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one page of hybrid power system cabinets. Unlike the fetches above, only plantId is
     * required; systemId is passed as it is.
     */
    private void doGetHybridPowerSystem(boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        // Same page size, sort and filter arguments as the other fetches.
        PlantServiceImpl.getPlantHybridPowerSystemList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantHybridPowerSystemRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantHybridPowerSystemRetBean listInfo) {
                        List<PlantHybridPowerSystemRetBean.DataBean> mDatas = new ArrayList<>();
                        // A data list in the reply advances pageIndex by one, even if the list
                        // turns out to be empty.
                        if (listInfo != null && listInfo.getData() != null) {
                            //更新pageIndex
                            pageIndex += 1;
                            // A refresh replaces the list with this page of cabinets.
                            if (isRefresh) {
                                mDatas = listInfo.getData();
                            } else {
                                // An empty load-more page leaves the rows unchanged.
                                if (listInfo.getData().isEmpty()) {
                                    if (isAdded()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                } else {
                                    // Shown rows are cast to the hybrid power system bean before
                                    // the new page is appended after them.
                                    if (mAdapter != null && mAdapter.getDatas() != null) {
                                        for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                            mDatas.add(((PlantHybridPowerSystemRetBean.DataBean) listItem));
                                        }
                                    }
                                    mDatas.addAll(listInfo.getData());
                                }
                            }
                        } else {
                            // With no data list, load-more keeps the cabinets and refresh clears
                            // them.
                            if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                    mDatas.add(((PlantHybridPowerSystemRetBean.DataBean) listItem));
                                }
                            }
                        }
                        // Sets the cabinet rows on the adapter.
                        if (mAdapter != null) {
                            mAdapter.setDatas(mDatas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the pull indicator for the cabinet request.
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Fetches one page of EPM devices; like the hybrid fetch, it needs only plantId.
     */
    private void doGetEpm(boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        // The systemId is forwarded even when it is empty, with the usual paging, sort and filter
        // arguments.
        PlantServiceImpl.getPlantEpmList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantEpmRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantEpmRetBean listInfo) {
                        List<PlantEpmRetBean.DataBean> mDatas = new ArrayList<>();
                        // pageIndex advances on every reply that has a data list.
                        if (listInfo != null && listInfo.getData() != null) {
                            //更新pageIndex
                            pageIndex += 1;
                            // On refresh only this page's EPM rows are shown.
                            if (isRefresh) {
                                mDatas = listInfo.getData();
                            } else {
                                // An empty later page keeps the rows on screen.
                                if (listInfo.getData().isEmpty()) {
                                    if (isAdded()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                } else {
                                    // Existing rows are cast to the EPM bean and the new page is
                                    // appended.
                                    if (mAdapter != null && mAdapter.getDatas() != null) {
                                        for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                            mDatas.add(((PlantEpmRetBean.DataBean) listItem));
                                        }
                                    }
                                    mDatas.addAll(listInfo.getData());
                                }
                            }
                        } else {
                            // A reply without a data list keeps the rows on load-more and clears
                            // them on refresh.
                            if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                    mDatas.add(((PlantEpmRetBean.DataBean) listItem));
                                }
                            }
                        }
                        // Writes the EPM rows to the adapter.
                        if (mAdapter != null) {
                            mAdapter.setDatas(mDatas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the pull indicator when the EPM request finishes.
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Fetches one page of smart meters, requiring only plantId, and merges it into the list.
     */
    private void doGetSmartMeter(boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        // Same page size of 20 and sort arguments; the status filter comes from curDeviceState.
        PlantServiceImpl.getPlantSmartMeterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantSmartMeterRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantSmartMeterRetBean listInfo) {
                        List<PlantSmartMeterRetBean.DataBean> mDatas = new ArrayList<>();
                        // A reply with a data list advances pageIndex before branching.
                        if (listInfo != null && listInfo.getData() != null) {
                            //更新pageIndex
                            pageIndex += 1;
                            // A refresh makes this reply's smart meters the whole list.
                            if (isRefresh) {
                                mDatas = listInfo.getData();
                            } else {
                                // An empty load-more page returns before setDatas.
                                if (listInfo.getData().isEmpty()) {
                                    if (isAdded()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                } else {
                                    // The shown rows are cast to the smart meter bean before the
                                    // new rows are appended.
                                    if (mAdapter != null && mAdapter.getDatas() != null) {
                                        for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                            mDatas.add(((PlantSmartMeterRetBean.DataBean) listItem));
                                        }
                                    }
                                    mDatas.addAll(listInfo.getData());
                                }
                            }
                        } else {
                            // With no data list, load-more keeps the smart meters and refresh
                            // empties the list.
                            if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                    mDatas.add(((PlantSmartMeterRetBean.DataBean) listItem));
                                }
                            }
                        }
                        // Sets the smart meter rows on the adapter.
                        if (mAdapter != null) {
                            mAdapter.setDatas(mDatas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the pull indicator for the smart meter request.
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Fetches one page of off-grid inverters, which arrive as PlantCommonDeviceRetBean rows; only
     * plantId is required.
     */
    private void doGetOffGridInverter(boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        // Uses the same page size of 20, sort strings and filter as the other list requests.
        PlantServiceImpl.getPlantOffGridInverterList(mPActivity, plantId, systemId, curDeviceState, pageIndex
                , 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantCommonDeviceRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCommonDeviceRetBean listInfo) {
                        List<PlantCommonDeviceRetBean.DataBean> mDatas = new ArrayList<>();
                        // A data list in the reply moves pageIndex forward by one.
                        if (listInfo != null && listInfo.getData() != null) {
                            //更新pageIndex
                            pageIndex += 1;
                            // On refresh this page replaces the list.
                            if (isRefresh) {
                                mDatas = listInfo.getData();
                            } else {
                                // An empty later page leaves the shown rows as they are.
                                if (listInfo.getData().isEmpty()) {
                                    if (isAdded()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                } else {
                                    // Existing rows are cast to the common device bean, so the
                                    // adapter must hold only rows from this fetch.
                                    if (mAdapter != null && mAdapter.getDatas() != null) {
                                        for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                            mDatas.add(((PlantCommonDeviceRetBean.DataBean) listItem));
                                        }
                                    }
                                    mDatas.addAll(listInfo.getData());
                                }
                            }
                        } else {
                            // A reply without a data list keeps the rows on load-more and clears
                            // them on refresh.
                            if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                    mDatas.add(((PlantCommonDeviceRetBean.DataBean) listItem));
                                }
                            }
                        }
                        // Sets the off-grid inverter rows on the adapter.
                        if (mAdapter != null) {
                            mAdapter.setDatas(mDatas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the pull indicator when this request finishes.
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Fetches one page of collectors; both ids are required, and the merge rules match the other
     * fetches.
     */
    private void doGetCollector(boolean isRefresh) {
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(systemId)) {
            // Requests 20 collectors at pageIndex with the current status filter and sort
            // arguments.
            PlantServiceImpl.getPlantCollectorList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20,
                    "", "ASC", "device_sn", true)
                    .subscribe(new CommonSubscriber<PlantCollectorListRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantCollectorListRetBean listInfo) {
                            List<PlantCollectorListRetBean.DataBean> mDatas = new ArrayList<>();
                            // pageIndex advances by one for each reply that includes a data list.
                            if (listInfo != null && listInfo.getData() != null) {
                                //更新pageIndex
                                pageIndex += 1;
                                // A refresh shows only the collectors in this reply.
                                if (isRefresh) {
                                    mDatas = listInfo.getData();
                                } else {
                                    // An empty load-more page keeps the current collectors.
                                    if (listInfo.getData().isEmpty()) {
                                        if (isAdded()) {
                                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                        }
                                        return;
                                    } else {
                                        // Shown rows are cast to the collector bean and kept
                                        // before the newly fetched page.
                                        if (mAdapter != null && mAdapter.getDatas() != null) {
                                            for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                                mDatas.add(((PlantCollectorListRetBean.DataBean) listItem));
                                            }
                                        }
                                        mDatas.addAll(listInfo.getData());
                                    }
                                }
                            } else {
                                // With no data list, load-more keeps the collectors and refresh
                                // clears them.
                                if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean listItem : mAdapter.getDatas()) {
                                        mDatas.add(((PlantCollectorListRetBean.DataBean) listItem));
                                    }
                                }
                            }
                            // Writes the collector rows to the adapter.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mDatas);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            // Ends the pull indicator once the collector request finishes.
                            super.onFinish();
                            if (mSvDevice != null) {
                                mSvDevice.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Entry point for a full reload. It copies the ids and role data from the host, then runs the
     * summary chain that rebuilds the tabs and loads page 1.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mPActivity != null) {
            plantId = ((SubsystemMainActivity) mPActivity).getPlantId();
            systemId = ((SubsystemMainActivity) mPActivity).getSystemId();
            systemName = ((SubsystemMainActivity) mPActivity).getSystemName();

            // The role data is cached here as well as on each row tap, so it is available before
            // any row is tapped.
            relationEntity = ((SubsystemMainActivity) mPActivity).getRelationEntity();
            roleCodeList = ((SubsystemMainActivity) mPActivity).getRoleCodeList();
        }
        // Paging is reset before the chain starts; updateDeviceTypeList and doGet(true) reset it
        // to 1 again later.
        pageIndex = 1;
        getSubsystemSummary();
    }

    /**
     * Preselects a device type, for example before the first onUpdate. A null argument is ignored
     * and keeps the current type. The value holds only if the next summary still lists that type.
     */
    public void setCurDeviceType(DeviceType curDeviceType) {
        if (curDeviceType != null) {
            this.curDeviceType = curDeviceType;
        }
    }

    /**
     * Ends the pull indicator after 200 ms. The Handler is bound to the looper of the calling
     * thread, so the completion runs after the current callback has returned and not inside it.
     */
    private void onRefreshComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSvDevice != null) {
                    mSvDevice.onRefreshComplete();
                }
            }
        }, 200);
    }

    /**
     * Opens the status filter as a drop-down below the condition bar; a pick stores the status,
     * updates the label and reloads page 1.
     */
    private void showListPop() {
        // A popup that is still showing is dismissed first, because mTopListPop is then replaced
        // by the new instance.
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        // The entities are built with the current status, so the popup reflects the selection in
        // effect.
        final List<SingleListEntity> entities = DeviceHelper.parseDeviceListStatusEntities(mPActivity, curDeviceStatus);
        mTopListPop = new TopListPop(mPActivity, entities, false, true
                , new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check guards against a position outside the entity list; such a tap
                // only dismisses the popup.
                if (entities != null && entities.size() > position) {
                    curDeviceStatus = entities.get(position).getType();
                    tvStatusChange.setText(StringUtil.formatStr(entities.get(position).getText()));
                    // A status of zero or below counts as all statuses; the label then goes back
                    // to its default text instead of the entity's text.
                    if (curDeviceStatus <= 0) {
                        //已选择全部状态 恢复默认名称
                        tvStatusChange.setText(getResources().getString(R.string.plant_child_device_fragment_text3));
                    }
                    // The integer status is converted to the string filter that every list request
                    // sends. The reload uses refresh mode, so the list shows page 1 of the
                    // filtered rows.
                    curDeviceState = DeviceHelper.parseDeviceStatusIntValueByStatus(curDeviceStatus);
                    //刷新各页面
                    doGet(true);
                }
                // The popup closes after every tap, whether or not the status changed.
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Drops down from the condition bar, so it opens directly under the filter label.
        mTopListPop.showAsDropDown(lyCondition);
    }

    /**
     * Tapping the status label opens the filter popup.
     */
    @OnClick(R.id.tvStatusChange)
    void onStatusChange() {
        showListPop();
    }

    /**
     * Adapter for the device rows. It creates a different item view per view type, all built
     * against SubsystemMainActivity.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        /**
         * Full width and wrap-content height; this one LayoutParams object is shared by every item
         * view the adapter creates.
         */
        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        public Adapter(Activity mPActivity) {
            super(mPActivity);
        }

        /**
         * The count 14 matches the fourteen view types handled in onCreateItemView, one per device
         * list this fragment can load.
         */
        @Override
        protected int onGetTypeCount() {
            return 14;
        }

        /**
         * Builds the item view for a view type from its layout resource and applies the shared
         * layout params when the build succeeds. An unmatched type yields null.
         */
        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                // Inverter rows use InverterLvItem, which also shows power and daily energy.
                case ListViewType.DEVICE_VIEW_INVERTER://逆变器
                    InverterLvItem inverterLvItem = AbsLvItemView.build(getPActivity()
                            , InverterLvItem.class, R.layout.plant_child_device_inverter_lv_item_layout);
                    if (inverterLvItem != null) {
                        inverterLvItem.setLayoutParams(layoutParams);
                    }
                    return inverterLvItem;
                // Meter rows use MeterLvItem, which adds the configuration status and a config
                // button.
                case ListViewType.DEVICE_VIEW_METER://电表
                    MeterLvItem meterLvItem = AbsLvItemView.build(getPActivity()
                            , MeterLvItem.class, R.layout.plant_child_device_meter_lv_item_layout);
                    if (meterLvItem != null) {
                        meterLvItem.setLayoutParams(layoutParams);
                    }
                    return meterLvItem;
                // PV module rows use PvModuleLvItem, which shows DC output power and daily
                // generation.
                case ListViewType.DEVICE_VIEW_MODULE://组件
                    PvModuleLvItem pvModuleLvItem = AbsLvItemView.build(getPActivity()
                            , PvModuleLvItem.class, R.layout.plant_child_device_module_lv_item_layout);
                    if (pvModuleLvItem != null) {
                        pvModuleLvItem.setLayoutParams(layoutParams);
                    }
                    return pvModuleLvItem;
                // The device types from here on use item views that show only name, serial, status
                // and system.
                case ListViewType.DEVICE_VIEW_WEATHER://环境监测仪
                    WeatherStationLvItem weatherStationLvItem = AbsLvItemView.build(getPActivity()
                            , WeatherStationLvItem.class, R.layout.plant_child_device_weather_lv_item_layout);
                    if (weatherStationLvItem != null) {
                        weatherStationLvItem.setLayoutParams(layoutParams);
                    }
                    return weatherStationLvItem;
                case ListViewType.DEVICE_VIEW_COLLECTOR://采集器
                    CollectorLvItem collectorLvItem = AbsLvItemView.build(getPActivity()
                            , CollectorLvItem.class, R.layout.plant_child_device_collector_lv_item_layout);
                    if (collectorLvItem != null) {
                        collectorLvItem.setLayoutParams(layoutParams);
                    }
                    return collectorLvItem;
                case ListViewType.DEVICE_VIEW_MICRO_INVERTER://微逆
                    MicroInverterLvItem microInverterLvItem = AbsLvItemView.build(getPActivity()
                            , MicroInverterLvItem.class, R.layout.plant_child_device_micro_inverter_lv_item_layout);
                    if (microInverterLvItem != null) {
                        microInverterLvItem.setLayoutParams(layoutParams);
                    }
                    return microInverterLvItem;
                case ListViewType.DEVICE_VIEW_COMBINER_BOX://汇流盒
                    CombinerBoxLvItem combinerBoxLvItem = AbsLvItemView.build(getPActivity()
                            , CombinerBoxLvItem.class, R.layout.plant_child_device_combiner_box_lv_item_layout);
                    if (combinerBoxLvItem != null) {
                        combinerBoxLvItem.setLayoutParams(layoutParams);
                    }
                    return combinerBoxLvItem;
                case ListViewType.DEVICE_VIEW_REPEATER://中继器
                    RepeaterLvItem repeaterLvItem = AbsLvItemView.build(getPActivity()
                            , RepeaterLvItem.class, R.layout.plant_child_device_repeater_lv_item_layout);
                    if (repeaterLvItem != null) {
                        repeaterLvItem.setLayoutParams(layoutParams);
                    }
                    return repeaterLvItem;
                case ListViewType.DEVICE_VIEW_BATTERY://电池
                    BatteryLvItem batteryLvItem = AbsLvItemView.build(getPActivity()
                            , BatteryLvItem.class, R.layout.plant_child_device_battery_lv_item_layout);
                    if (batteryLvItem != null) {
                        batteryLvItem.setLayoutParams(layoutParams);
                    }
                    return batteryLvItem;
                case ListViewType.DEVICE_VIEW_DTU://Dtu
                    DtuLvItem dtuLvItem = AbsLvItemView.build(getPActivity()
                            , DtuLvItem.class, R.layout.plant_child_device_dtu_lv_item_layout);
                    if (dtuLvItem != null) {
                        dtuLvItem.setLayoutParams(layoutParams);
                    }
                    return dtuLvItem;
                case ListViewType.DEVICE_VIEW_HYBRID_POWER://混合电源柜
                    HybridPowerLvItem hybridPowerLvItem = AbsLvItemView.build(getPActivity()
                            , HybridPowerLvItem.class, R.layout.plant_child_device_hybrid_power_lv_item_layout);
                    if (hybridPowerLvItem != null) {
                        hybridPowerLvItem.setLayoutParams(layoutParams);
                    }
                    return hybridPowerLvItem;
                case ListViewType.DEVICE_VIEW_EPM://EPM
                    EpmLvItem epmLvItem = AbsLvItemView.build(getPActivity()
                            , EpmLvItem.class, R.layout.plant_child_device_epm_lv_item_layout);
                    if (epmLvItem != null) {
                        epmLvItem.setLayoutParams(layoutParams);
                    }
                    return epmLvItem;
                case ListViewType.DEVICE_VIEW_SMART_METER://Smart Meter
                    SmartMeterLvItem smartMeterLvItem = AbsLvItemView.build(getPActivity()
                            , SmartMeterLvItem.class, R.layout.plant_child_device_smart_meter_lv_item_layout);
                    if (smartMeterLvItem != null) {
                        smartMeterLvItem.setLayoutParams(layoutParams);
                    }
                    return smartMeterLvItem;
                // Off-grid inverter rows use OffInverterLvItem, which reads
                // PlantCommonDeviceRetBean.
                case ListViewType.DEVICE_VIEW_OFF_GRID_INVERTER://离网
                    OffInverterLvItem offInverterLvItem = AbsLvItemView.build(getPActivity()
                            , OffInverterLvItem.class, R.layout.plant_child_device_off_grid_inverter_lv_item_layout);
                    if (offInverterLvItem != null) {
                        offInverterLvItem.setLayoutParams(layoutParams);
                    }
                    return offInverterLvItem;
            }
            // Reached only for a view type with no case above.
            return null;
        }

    }

    /**
     * Row for an inverter. It shows name, serial, status, current power, daily energy and the
     * system name, and hides the divider on the last row.
     */
    static class InverterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public InverterLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        //本级功率
        @BindView(R.id.tvPower)
        SubTextView tvPower;
        @BindView(R.id.tvDayEnergy)
        SubTextView tvDayEnergy;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The entity is cast without a check; the adapter must give this view only inverter
            // beans.
            final PlantInverterListRetBean.DataBean curItem = (PlantInverterListRetBean.DataBean) this.entity;
            // Falls back to the resource text for this device type when the row has no name.
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text1)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // When the raw state, read as an int, maps to DeviceStatus.ALL (the same value the
            // filter uses for no filter), the row hides the coloured dot and uses the
            // unknown-status colour for the label.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                // Otherwise the dot is tinted with the colour DeviceHelper assigns to that state,
                // and the label uses the normal content colour.
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            // The label text is the state description from DeviceHelper, and StringUtil.formatStr
            // is applied to it.
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Power and energy are turned into display strings by PlantHelper, from the generation
            // power and generation fields respectively.
            tvPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, curItem.getGenerationPower()));
            tvDayEnergy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, curItem.getGeneration()));
            // The system name is inserted into a per-type format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_inverter_text3)
                    , StringUtil.formatStr(curItem.getSystemName())));
            // The divider is hidden only under the last row. For a list of 20 rows, the row at
            // position 19 has no divider.
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a meter. It shows name, serial, status, whether a configuration is present and the
     * system name, and its config button opens the meter configuration screen.
     */
    static class MeterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public MeterLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvConfigStatus)
        SubTextView tvConfigStatus;
        @BindView(R.id.tvConfig)
        SubTextView tvConfig;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The unchecked cast requires the adapter to hold meter beans for this view type.
            final PlantMeterListRetBean.DataBean curItem = (PlantMeterListRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text5)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Same status display rule as the inverter row: a state that maps to ALL hides the dot
            // and shows the unknown colour.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // A non-null config object picks the second configuration text, and null picks the
            // first.
            if (curItem.getConfig() != null) {
                tvConfigStatus.setText(getResources().getString(R.string.device_meter_config_type_2));
            } else {
                tvConfigStatus.setText(getResources().getString(R.string.device_meter_config_type_1));
            }
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_meter_text2)
                    , StringUtil.formatStr(curItem.getSystemName())));
            // Only the last row hides its divider.
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Opens MeterConfigMainActivity for this row's meter, passing the plant id from the host
         * and the meter's id, serial, name and current config.
         */
        @OnClick(R.id.tvConfig)
        void onConfig() {
            if (mPActivity != null && this.entity != null && this.entity instanceof PlantMeterListRetBean.DataBean) {
                final PlantMeterListRetBean.DataBean curItem = (PlantMeterListRetBean.DataBean) this.entity;

                // A missing or empty meter id stops the call, so the configuration screen is never
                // opened without an id.
                if (curItem == null || curItem.getId() == null || curItem.getId().equals("")) {
                    return;
                }

                // The plant id is read from the host activity rather than the row; null or empty
                // also stops the call.
                final String plantId = mPActivity.getPlantId();
                if (plantId == null || plantId.equals("")) {
                    return;
                }

                MeterConfigMainActivity.startFrom(mPActivity
                        , plantId
                        , curItem.getId()
                        , curItem.getSerialNumber()
                        , curItem.getName()
                        , curItem.getConfig());
            }
        }
    }

    /**
     * Row for a PV module. Its layout matches the inverter row, but power and energy come from the
     * module's DC output and daily generation fields.
     */
    static class PvModuleLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public PvModuleLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        //本级功率
        @BindView(R.id.tvPower)
        SubTextView tvPower;
        @BindView(R.id.tvDayEnergy)
        SubTextView tvDayEnergy;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The unchecked cast requires PV module beans for this view type.
            final PlantPvModuleListRetBean.DataBean curItem = (PlantPvModuleListRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text16)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // A state that maps to ALL hides the dot and shows the unknown-status colour; any
            // other state tints the dot.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Power comes from the DC output total and energy from daily generation, both
            // formatted by PlantHelper.
            tvPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, curItem.getDcOutputTotalPower()));
            tvDayEnergy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, curItem.getDailyPowerGeneration()));
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_module_text3)
                    , StringUtil.formatStr(curItem.getSystemName())));
            // The last row drops its divider.
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a weather station: name, serial, status and system name, with no measurements.
     */
    static class WeatherStationLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public WeatherStationLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The entity must be a weather station bean for this cast to hold.
            final PlantWeatherStationListRetBean.DataBean curItem = (PlantWeatherStationListRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text4)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Same status rule as the other rows: a state that maps to ALL hides the dot and uses
            // the unknown colour.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Shows the system name in the weather station's format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_weather_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a micro-inverter: name, serial, status and system name.
     */
    static class MicroInverterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public MicroInverterLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // Cast to the micro-inverter bean; the adapter must supply that type for this view
            // type.
            final PlantMicroInverterRetBean.DataBean curItem = (PlantMicroInverterRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text15)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Status shown with the shared rule: a state mapping to ALL greys the text and hides
            // the dot.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Inserts the system name into the micro-inverter format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_micro_inverter_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a combiner box: name, serial, status and system name.
     */
    static class CombinerBoxLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public CombinerBoxLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The adapter must supply combiner box beans for this cast.
            final PlantCombinerBoxRetBean.DataBean curItem = (PlantCombinerBoxRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text2)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Same status display rule as the other device rows.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Shows the system name with the combiner box format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_combiner_box_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a repeater: name, serial, status and system name.
     */
    static class RepeaterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public RepeaterLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.dividerLine)
        View dividerLine;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // Cast to the repeater bean; other bean types would fail here.
            final PlantRepeaterRetBean.DataBean curItem = (PlantRepeaterRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text14)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // A state that maps to ALL hides the dot; any other state tints it with its status
            // colour.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Inserts the system name into the repeater format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_repeater_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a battery: name, serial, status and system name.
     */
    static class BatteryLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public BatteryLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.dividerLine)
        View dividerLine;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The adapter must supply battery beans for this view type.
            final PlantBatteryRetBean.DataBean curItem = (PlantBatteryRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text3)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Same status display rule as the other rows.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Shows the system name with the battery format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_battery_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a DTU: name, serial, status and system name.
     */
    static class DtuLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public DtuLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.dividerLine)
        View dividerLine;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // Cast to the DTU bean for this view type.
            final PlantDtuRetBean.DataBean curItem = (PlantDtuRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text13)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Status shown with the shared ALL-means-unknown rule.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Inserts the system name into the DTU format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_dtu_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a hybrid power system cabinet: name, serial, status and system name.
     */
    static class HybridPowerLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public HybridPowerLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.dividerLine)
        View dividerLine;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The adapter must supply hybrid power system beans for this cast.
            final PlantHybridPowerSystemRetBean.DataBean curItem = (PlantHybridPowerSystemRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text21)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Same status rule: a state that maps to ALL hides the dot and uses the unknown
            // colour.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Shows the system name with the hybrid power format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_hybrid_power_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for an EPM device: name, serial, status and system name.
     */
    static class EpmLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public EpmLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.dividerLine)
        View dividerLine;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // Cast to the EPM bean for this view type.
            final PlantEpmRetBean.DataBean curItem = (PlantEpmRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text23)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Status display follows the same rule as the other rows.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Inserts the system name into the EPM format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_epm_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a smart meter: name, serial, status and system name.
     */
    static class SmartMeterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public SmartMeterLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.dividerLine)
        View dividerLine;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The adapter must supply smart meter beans for this cast.
            final PlantSmartMeterRetBean.DataBean curItem = (PlantSmartMeterRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text24)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // A state that maps to ALL greys the label and hides the dot.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Shows the system name with the smart meter format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_smart_meter_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for an off-grid inverter, filled from PlantCommonDeviceRetBean: name, serial, status and
     * system name.
     */
    static class OffInverterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public OffInverterLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.dividerLine)
        View dividerLine;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // Cast to the common device bean, the type doGetOffGridInverter loads.
            final PlantCommonDeviceRetBean.DataBean curItem = (PlantCommonDeviceRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text25)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // Same status display rule as the other device rows.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Inserts the system name into the off-grid inverter format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_off_grid_inverter_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a collector: name, serial, status and system name.
     */
    static class CollectorLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SubsystemMainActivity> {
        public CollectorLvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.dividerLine)
        View dividerLine;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> mDatas) {
            super.updateUi(position, mDatas);
            // The adapter must supply collector beans for this cast.
            final PlantCollectorListRetBean.DataBean curItem = (PlantCollectorListRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(curItem.getName(),
                    getResources().getString(R.string.device_type_text18)));
            tvSn.setText(StringUtil.formatStr(curItem.getSerialNumber()));
            // A state that maps to ALL hides the dot and uses the unknown colour; any other state
            // tints the dot.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(curItem.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(curItem.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity
                    , StringUtil.getIntValue(curItem.getDeviceState()))));
            // Shows the system name with the collector format string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_collector_text1)
                    , StringUtil.formatStr(curItem.getSystemName())));
            // As in every row type here, only the last row hides its divider.
            if (position == mDatas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
