/*
 * Shows a plant's devices of one selected type as a paged, pull-to-refresh list, optionally
 * narrowed to one subsystem and one status, and opens a device's detail screen when a row is
 * tapped. A full reload runs as a chain. getSubsystemStructure loads the subsystem tree, but only
 * at plant level. getPlantSummary then loads the summary for the plant or for the chosen systemId.
 * updateDeviceTypeList derives the supported types, picks curDeviceType, rebuilds the breadcrumb
 * and head view, and finally doGet fetches page 1 of that type. systemId, curSubSystemInfo,
 * curDeviceType, curDeviceState and pageIndex are shared by every step and read again on each page
 * request. The nested Adapter picks one row class per device type, and the host must be a
 * PlantMainNewActivity, which supplies plant id, name and permission data.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.activity.MeterConfigMainActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.SubsystemMainActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.ListViewType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.AddCollectorEvent;
import com.draradex.solarmanpro.event.AddDeviceEvent;
import com.draradex.solarmanpro.event.RemoveCollectorEvent;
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
import com.draradex.solarmanpro.okhttp.retBean.SubsystemStructureRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.view.PlantSubsystemHeadView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Changing systemId and calling doGet alone reloads the list for that subsystem but leaves
 * deviceTypeList, the head view and the breadcrumb untouched. Only the chain through
 * getPlantSummary rebuilds them, which is why every selection change below ends in
 * getSubsystemStructure, getPlantSummary or a programmatic pull-down.
 */
public class PlantChildDeviceFragment extends AbstractAppCompatFragment {

    /**
     * Receives the empty-state view built in initView. The list shows that view through
     * setEmptyView whenever the adapter has no rows.
     */
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    /**
     * Device list placed inside mSvDevice. Its adapter and row-click handler are installed once in
     * initView.
     */
    @BindView(R.id.lvDevice)
    ListViewForScrollView lvDevice;

    /**
     * Pull-to-refresh container: pulling down triggers a full reload and pulling up requests the
     * next page. Every fetch path ends by closing its indicator, either in a loader's onFinish or
     * through onRefreshComplete.
     */
    @BindView(R.id.mSvDevice)
    SubScrollView mSvDevice;

    /**
     * Holder for the PlantSubsystemHeadView. updateSubsystemUI empties it and adds a freshly built
     * head view on every reload.
     */
    @BindView(R.id.lyHead)
    LinearLayout lyHead;

    /**
     * Breadcrumb row, visible only while a subsystem is selected. tvLevel0 carries the plant name
     * and is the click target for onPlant; tvLevel1 carries the subsystem name.
     */
    @BindView(R.id.lyIndexes)
    LinearLayout lyIndexes;

    @BindView(R.id.lyLevel0)
    LinearLayout lyLevel0;

    @BindView(R.id.tvLevel0)
    SubTextView tvLevel0;

    @BindView(R.id.lyLevel1)
    LinearLayout lyLevel1;

    @BindView(R.id.tvLevel1)
    SubTextView tvLevel1;

    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    /**
     * Tip bar whose visibility follows the SUBSYSTEM_TIPS_IS_SHOWN preference. After ivCloseTips
     * stores true it stays hidden on later updates.
     */
    @BindView(R.id.lyTips)
    LinearLayout lyTips;

    @BindView(R.id.tvTips)
    SubTextView tvTips;

    @BindView(R.id.ivCloseTips)
    ImageView ivCloseTips;

    /**
     * Copied from the host activity in onUpdate and again at the start of every doGet. An empty
     * value makes getSubsystemStructure, getPlantSummary and each loader stop before any request.
     */
    private String plantId;

    private String plantName;

    /**
     * Rebuilt from plantSummaryInfo by updateDeviceTypeList and handed to the head view as its
     * type choices. It also decides whether curDeviceType survives a reload.
     */
    private List<DeviceType> deviceTypeList;

    /**
     * Replaced by a new instance on each updateSubsystemUI call; the previous one is removed from
     * lyHead first.
     */
    private PlantSubsystemHeadView headView;

    /**
     * Each loader replaces the whole data list through setDatas. Pages are merged inside the
     * loader before that call, never inside the adapter.
     */
    private Adapter mAdapter;

    /**
     * Next page to request, counted from 1. Every refresh resets it to 1, and each response
     * carrying a data list adds one. After a refresh it is 2, so the first pull-up asks for page 2
     * and the second for page 3.
     */
    private int pageIndex = 1;

    /**
     * Public and also set through setCurDeviceType. When it is null, doGet clears the list and
     * makes no request.
     */
    public DeviceType curDeviceType = null;

    /**
     * Produced from the head view's status int by DeviceHelper.parseDeviceStatusIntValueByStatus
     * and sent with every list request. It is reset to null when a subsystem is picked, when
     * onPlant runs and when the structure is reloaded.
     */
    private String curDeviceState;

    /**
     * Last structure response as received; onRightReturn in getSubsystemStructure overwrites it.
     */
    private SubsystemStructureRetBean structureRetBean;

    /**
     * Null at plant level. Together with systemId it decides checkIsInSubsystem, and
     * toSubsystemDetail reads its id, name and function type.
     */
    private SubsystemStructureRetBean.ChildrenBean curSubSystemInfo = null;

    /**
     * Sent with the summary request and every list request. Set from the picked subsystem, and
     * cleared by getSubsystemStructure and onPlant.
     */
    private String systemId;

    private String systemName;

    /**
     * Children of the structure response, shown as choices in the head view. It is emptied when a
     * subsystem is picked, so the head view built inside a subsystem gets no entries until the
     * structure is fetched again.
     */
    private List<SubsystemStructureRetBean.ChildrenBean> subSystemList;

    /**
     * Input for DeviceHelper.formatPlantSupportedDeviceTypeList. It keeps its earlier value when a
     * summary request does not reach onRightReturn.
     */
    private PlantSummaryRetBean plantSummaryInfo;

    /**
     * Permission data read from the host on each update and each row tap, then forwarded unchanged
     * to DeviceMainNewActivity and SubsystemMainActivity.
     */
    private RelationEntity relationEntity;

    private List<RoleCodeItemEntity> roleCodeList;

    /**
     * Inflates the layout and binds the annotated fields before initView, which dereferences them.
     * Nothing is loaded here; data arrives through onUpdate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.plant_child_device_new_fragment, container, false);
        ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    /**
     * Installs the adapter, the empty view, the row click and the two pull callbacks once per
     * created view. It issues no request itself.
     */
    private void initView() {
        mAdapter = new Adapter(mPActivity);

        // The empty view goes into flContainer, not the list, and is registered with setEmptyView
        // so the list switches between its rows and this view. If build returns null, the list
        // simply has no empty view.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.plant_child_device_fragment_text1));
            // The height comes from PlantHelper.parsePlantEmptyViewHeight instead of MATCH_PARENT,
            // so the empty state has a set size inside the scrolling container.
            flContainer.addView(emptyView, new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PlantHelper.parsePlantEmptyViewHeight(mAppContext)));
            lvDevice.setEmptyView(emptyView);
        }

        lvDevice.setAdapter(mAdapter);

        // On a row tap it refreshes permission data from the host, checks access to device
        // details, then opens DeviceMainNewActivity. The arguments are the tapped row's
        // identifiers and the DeviceType that matches the row's bean class.
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Re-read on every tap, so the detail screen gets the activity's current relation
                // entity and role codes, not the ones captured in onUpdate.
                if (mPActivity != null) {
                    relationEntity = ((PlantMainNewActivity) mPActivity).getRelationEntity();
                    roleCodeList = ((PlantMainNewActivity) mPActivity).getRoleCodeList();
                }

                // Without detail-page permission, a short toast appears and no screen opens.
                if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_device_detail));
                    return;
                }

                if (mAdapter != null) {
                    // The item's runtime class, not curDeviceType, picks the branch below. An item
                    // of a class that matches no branch opens nothing.
                    AdapterMultiTypeDataBean item = mAdapter.getItem(position);
                    if (item != null && item instanceof PlantInverterListRetBean.DataBean) {
                        // Each branch passes plantId, the row's systemId, id, serial and name, and
                        // a fixed DeviceType. It also passes the parent device id, with the parent
                        // type converted by DeviceHelper.parseDeviceTypeByTypeValue, followed by
                        // the permission data.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantInverterListRetBean.DataBean) item).getSystemId(),
                                ((PlantInverterListRetBean.DataBean) item).getId(), ((PlantInverterListRetBean.DataBean) item).getDeviceSn(),
                                ((PlantInverterListRetBean.DataBean) item).getName(), DeviceType.INVERTER,
                                ((PlantInverterListRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantInverterListRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantMeterListRetBean.DataBean) {
                        // Meter rows open with DeviceType.METER; the meter configuration path is
                        // separate, through MeterLvItem.onConfig.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantMeterListRetBean.DataBean) item).getSystemId(),
                                ((PlantMeterListRetBean.DataBean) item).getId(), ((PlantMeterListRetBean.DataBean) item).getDeviceSn(),
                                ((PlantMeterListRetBean.DataBean) item).getName(), DeviceType.METER,
                                ((PlantMeterListRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantMeterListRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantPvModuleListRetBean.DataBean) {
                        // PV module rows carry the same identifier getters and open as PV_MODULE.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantPvModuleListRetBean.DataBean) item).getSystemId(),
                                ((PlantPvModuleListRetBean.DataBean) item).getId(), ((PlantPvModuleListRetBean.DataBean) item).getDeviceSn(),
                                ((PlantPvModuleListRetBean.DataBean) item).getName(), DeviceType.PV_MODULE,
                                ((PlantPvModuleListRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantPvModuleListRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantWeatherStationListRetBean.DataBean) {
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantWeatherStationListRetBean.DataBean) item).getSystemId(),
                                ((PlantWeatherStationListRetBean.DataBean) item).getId(), ((PlantWeatherStationListRetBean.DataBean) item).getDeviceSn(),
                                ((PlantWeatherStationListRetBean.DataBean) item).getName(), DeviceType.WEATHER_STATION,
                                ((PlantWeatherStationListRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantWeatherStationListRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantCollectorListRetBean.DataBean) {
                        // Collector rows open as COLLECTOR; adding or removing a collector for
                        // this plant triggers a full onUpdate through the event handlers below.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantCollectorListRetBean.DataBean) item).getSystemId(),
                                ((PlantCollectorListRetBean.DataBean) item).getId(), ((PlantCollectorListRetBean.DataBean) item).getDeviceSn(),
                                ((PlantCollectorListRetBean.DataBean) item).getName(), DeviceType.COLLECTOR,
                                ((PlantCollectorListRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantCollectorListRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantMicroInverterRetBean.DataBean) {
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantMicroInverterRetBean.DataBean) item).getSystemId(),
                                ((PlantMicroInverterRetBean.DataBean) item).getId(), ((PlantMicroInverterRetBean.DataBean) item).getDeviceSn(),
                                ((PlantMicroInverterRetBean.DataBean) item).getName(), DeviceType.MICRO_INVERTER,
                                ((PlantMicroInverterRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantMicroInverterRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantCombinerBoxRetBean.DataBean) {
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantCombinerBoxRetBean.DataBean) item).getSystemId(),
                                ((PlantCombinerBoxRetBean.DataBean) item).getId(), ((PlantCombinerBoxRetBean.DataBean) item).getDeviceSn(),
                                ((PlantCombinerBoxRetBean.DataBean) item).getName(), DeviceType.COMBINER_BOX,
                                ((PlantCombinerBoxRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantCombinerBoxRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantRepeaterRetBean.DataBean) {
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantRepeaterRetBean.DataBean) item).getSystemId(),
                                ((PlantRepeaterRetBean.DataBean) item).getId(), ((PlantRepeaterRetBean.DataBean) item).getDeviceSn(),
                                ((PlantRepeaterRetBean.DataBean) item).getName(), DeviceType.REPEATER,
                                ((PlantRepeaterRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantRepeaterRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantBatteryRetBean.DataBean) {
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantBatteryRetBean.DataBean) item).getSystemId(),
                                ((PlantBatteryRetBean.DataBean) item).getId(), ((PlantBatteryRetBean.DataBean) item).getDeviceSn(),
                                ((PlantBatteryRetBean.DataBean) item).getName(), DeviceType.BATTERY,
                                ((PlantBatteryRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantBatteryRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantDtuRetBean.DataBean) {
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantDtuRetBean.DataBean) item).getSystemId(),
                                ((PlantDtuRetBean.DataBean) item).getId(), ((PlantDtuRetBean.DataBean) item).getDeviceSn(),
                                ((PlantDtuRetBean.DataBean) item).getName(), DeviceType.DTU,
                                ((PlantDtuRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantDtuRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantHybridPowerSystemRetBean.DataBean) {
                        // Hybrid power system beans map to HYBRID_POWER_SYSTEM_CABINET; this type
                        // name differs from the bean name.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantHybridPowerSystemRetBean.DataBean) item).getSystemId(),
                                ((PlantHybridPowerSystemRetBean.DataBean) item).getId(), ((PlantHybridPowerSystemRetBean.DataBean) item).getDeviceSn(),
                                ((PlantHybridPowerSystemRetBean.DataBean) item).getName(), DeviceType.HYBRID_POWER_SYSTEM_CABINET,
                                ((PlantHybridPowerSystemRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantHybridPowerSystemRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantEpmRetBean.DataBean) {
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantEpmRetBean.DataBean) item).getSystemId(),
                                ((PlantEpmRetBean.DataBean) item).getId(), ((PlantEpmRetBean.DataBean) item).getDeviceSn(),
                                ((PlantEpmRetBean.DataBean) item).getName(), DeviceType.EPM,
                                ((PlantEpmRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantEpmRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantSmartMeterRetBean.DataBean) {
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantSmartMeterRetBean.DataBean) item).getSystemId(),
                                ((PlantSmartMeterRetBean.DataBean) item).getId(), ((PlantSmartMeterRetBean.DataBean) item).getDeviceSn(),
                                ((PlantSmartMeterRetBean.DataBean) item).getName(), DeviceType.SMART_METER,
                                ((PlantSmartMeterRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantSmartMeterRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    } else if (item != null && item instanceof PlantCommonDeviceRetBean.DataBean) {
                        // PlantCommonDeviceRetBean rows are the ones loaded by
                        // doGetOffGridInverter, so they open as OFF_GRID_INVERTER.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, ((PlantCommonDeviceRetBean.DataBean) item).getSystemId(),
                                ((PlantCommonDeviceRetBean.DataBean) item).getId(), ((PlantCommonDeviceRetBean.DataBean) item).getDeviceSn(),
                                ((PlantCommonDeviceRetBean.DataBean) item).getName(), DeviceType.OFF_GRID_INVERTER,
                                ((PlantCommonDeviceRetBean.DataBean) item).getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(((PlantCommonDeviceRetBean.DataBean) item).getParentDeviceType()),
                                relationEntity, roleCodeList);
                    }
                }
            }
        });

        // BOTH enables pull-down for a full reload and pull-up for the next page.
        mSvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        mSvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Reset first so the reload chain starts from page 1 even if the chain stops
                // early.
                pageIndex = 1;
                // Inside a subsystem the structure reload is skipped. getSubsystemStructure clears
                // systemId and curSubSystemInfo and would drop back to plant level, so going
                // straight to getPlantSummary keeps the current subsystem and its type list fresh.
                if (checkIsInSubsystem()) {
                    getPlantSummary();
                } else {
                    getSubsystemStructure();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Pull-up appends: doGet(false) requests the current pageIndex without resetting
                // it, and the loader merges the new page behind the rows already shown.
                doGet(false);
            }
        });
    }

    /**
     * First step of the plant-level chain. It clears the subsystem selection and the status filter
     * but keeps curDeviceType, loads the subsystem tree, then continues to getPlantSummary with
     * systemId now null.
     */
    private void getSubsystemStructure() {
        systemId = null;
        systemName = null;
        curSubSystemInfo = null;
        curDeviceState = null;
        // With no plant id the chain stops here, and only the refresh indicator is closed, after
        // onRefreshComplete's delay.
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        PlantServiceImpl.getSubsystemStructure(mPActivity, plantId, false).subscribe(new CommonSubscriber<SubsystemStructureRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(SubsystemStructureRetBean o) {
                // A null response is stored as null but leaves subSystemList as it was.
                structureRetBean = o;
                if (o != null) {
                    subSystemList = o.getChildren();
                }
            }

            @Override
            protected void onFinish() {
                // The chain continues from onFinish, not onRightReturn, so the summary step does
                // not depend on onRightReturn having run. If it did not run, the previous
                // subSystemList is shown again.
                super.onFinish();
                getPlantSummary();
            }
        });
    }

    /**
     * Second step of the chain. It loads the summary for systemId, which is null at plant level,
     * and then moves on from onFinish to updateDeviceTypeList.
     */
    private void getPlantSummary() {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        PlantServiceImpl.getPlantSummary(mPActivity, plantId, systemId, false).subscribe(new CommonSubscriber<PlantSummaryRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantSummaryRetBean o) {
                // Only this path replaces plantSummaryInfo; otherwise updateDeviceTypeList works
                // from the previous summary.
                plantSummaryInfo = o;
            }

            @Override
            protected void onErrorReturn(int serviceResultCode, PlantSummaryRetBean o) {
                super.onErrorReturn(serviceResultCode, o);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                updateDeviceTypeList();
            }
        });
    }

    /**
     * Third step of the chain. It derives the supported types from the summary, keeps or replaces
     * the selected type, rebuilds the breadcrumb and head view, then loads page 1.
     */
    private void updateDeviceTypeList() {
        pageIndex = 1;
        deviceTypeList = DeviceHelper.formatPlantSupportedDeviceTypeList(plantSummaryInfo);

        // Picks a type when none is selected yet. Example: types [INVERTER, METER] with
        // curDeviceType null give INVERTER.
        if (curDeviceType == null && !deviceTypeList.isEmpty()) {
            curDeviceType = deviceTypeList.get(0);
        }

        // A selected type that the new list lacks is replaced by the first entry. Example: BATTERY
        // set earlier through setCurDeviceType, with types [INVERTER, METER], becomes INVERTER.
        // With an empty list the old type is kept.
        if (curDeviceType != null) {
            if (deviceTypeList != null && !deviceTypeList.isEmpty() && !deviceTypeList.contains(curDeviceType)) {
                curDeviceType = deviceTypeList.get(0);
            }
        }

        // Both UI updates run before doGet, so the head view already marks the type whose list is
        // about to load.
        updateIndexes();
        updateSubsystemUI();

        doGet(true);
    }

    /**
     * Shows the plant and subsystem breadcrumb only inside a subsystem, and passes the same
     * in-subsystem flag to the host's updateBottomUI.
     */
    private void updateIndexes() {
        if (checkIsInSubsystem()) {
            lyIndexes.setVisibility(View.VISIBLE);

            lyLevel0.setVisibility(View.VISIBLE);
            tvLevel0.setText(StringUtil.formatStr(plantName, ""));
            tvLevel0.setSelected(true);

            lyLevel1.setVisibility(View.VISIBLE);
            tvLevel1.setText(StringUtil.formatStr(systemName, ""));
            tvLevel1.setSelected(true);

            // tvLevel0 ends unselected and tvLevel1 selected, so only the subsystem crumb is left
            // in the selected state.
            tvLevel0.setSelected(false);
        } else {
            lyIndexes.setVisibility(View.GONE);
        }

        // This runs at both levels, so the host hears when the fragment leaves a subsystem as well
        // as when it enters one.
        if (mPActivity != null) {
            ((PlantMainNewActivity) mPActivity).updateBottomUI(checkIsInSubsystem());
        }
    }

    /**
     * Builds a new head view from the current subsystem list, supported types and selected type.
     * Its three callbacks write back into this fragment's selection fields and reload.
     */
    private void updateSubsystemUI() {
        lyHead.removeAllViews();
        headView = PlantSubsystemHeadView.build(mPActivity, PlantSubsystemHeadView.class);
        if (headView != null) {
            headView.update(subSystemList, deviceTypeList, curDeviceType, new PlantSubsystemHeadView.OnSubsystemItemClickListener() {
                @Override
                public void OnItemClick(SubsystemStructureRetBean.ChildrenBean childrenBean) {
                    // Entering a subsystem clears the type and status filter so that
                    // updateDeviceTypeList chooses the first type the subsystem supports.
                    curSubSystemInfo = childrenBean;
                    if (subSystemList != null) {
                        // Cleared so the head view rebuilt inside the subsystem offers no
                        // subsystems; onPlant restores them through getSubsystemStructure.
                        subSystemList.clear();
                    }
                    curDeviceType = null;
                    curDeviceState = null;

                    // A null pick leaves systemId and systemName as they were, so
                    // checkIsInSubsystem stays false and the refresh below takes the plant-level
                    // branch.
                    if (curSubSystemInfo != null) {
                        systemId = curSubSystemInfo.getId();
                        systemName = curSubSystemInfo.getName();
                    }
                    // gotoRefresh starts a visible pull-down. With curSubSystemInfo and systemId
                    // now set, onPullDownToRefresh takes the subsystem branch and goes to
                    // getPlantSummary.
                    gotoRefresh();
                }

                @Override
                public void onTypeChange(DeviceType type) {
                    // Choosing the type already shown does nothing. A new type reloads from page
                    // 1, keeping the current subsystem and status filter.
                    if (type != null && curDeviceType != type) {
                        curDeviceType = type;
                        doGet(true);
                    }
                }

                @Override
                public void onStatusChange(int status) {
                    // Any status pick, including the current one, reloads page 1; the int is
                    // converted into the string form the list requests take.
                    curDeviceState = DeviceHelper.parseDeviceStatusIntValueByStatus(status);
                    doGet(true);
                }
            });
        }

        // Full width, with height taken from the head view's content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lyHead.addView(headView, lp);
    }

    /**
     * Routes a page request for curDeviceType to its loader. isRefresh true restarts at page 1 and
     * replaces the rows; false requests pageIndex and appends.
     */
    public void doGet(boolean isRefresh) {
        if (mPActivity != null) {
            // Re-read on every call, so each request uses the host's current plant id and name
            // rather than the values captured in onUpdate.
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            plantName = ((PlantMainNewActivity) mPActivity).getPlantName();
        }

        // The reset happens before dispatch because each loader reads pageIndex when it builds its
        // request.
        if (isRefresh) {
            pageIndex = 1;
        }
        // With no selected type, the list is cleared so the empty view shows, the indicator is
        // closed, and no request is made.
        if (curDeviceType == null) {
            if (mAdapter != null) {
                mAdapter.setDatas(null);
            }

            onRefreshComplete();
            return;
        }

        // Each case calls one loader. All loaders share the paging and merge rules noted on
        // doGetInverter and differ only in endpoint and bean type.
        switch (curDeviceType) {
            case INVERTER:
                doGetInverter(isRefresh);
                break;
            case METER:
                doGetMeter(isRefresh);
                break;
            case PV_MODULE:
                doGetPvModule(isRefresh);
                break;
            case WEATHER_STATION:
                doGetWeatherStation(isRefresh);
                break;
            case COLLECTOR:
                doGetCollector(isRefresh);
                break;
            case MICRO_INVERTER:
                doGetMircoInverter(isRefresh);
                break;
            case COMBINER_BOX:
                doGetCombinerBox(isRefresh);
                break;
            case REPEATER:
                doGetRepeater(isRefresh);
                break;
            case BATTERY:
                doGetBattery(isRefresh);
                break;
            case DTU:
                doGetDtu(isRefresh);
                break;
            case HYBRID_POWER_SYSTEM_CABINET:
                doGetHybridPowerSystem(isRefresh);
                break;
            case EPM:
                doGetEpm(isRefresh);
                break;
            case SMART_METER:
                doGetSmartMeter(isRefresh);
                break;
            case OFF_GRID_INVERTER:
                doGetOffGridInverter(isRefresh);
                break;
            // Types without a loader only close the refresh indicator, leaving the current rows in
            // place.
            default:
                onRefreshComplete();
                break;
        }
    }

    /**
     * Loads one page of inverters, 20 per page, asking for ascending device_sn order, filtered by
     * systemId and curDeviceState. The response handling below is the pattern every other loader
     * repeats with its own bean class.
     */
    private void doGetInverter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantInverterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantInverterListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantInverterListRetBean o) {
                        // Starts as a new empty list, so a refresh whose response has no data list
                        // ends up clearing the adapter.
                        List<PlantInverterListRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            // Incremented once per response that has a data list. A refresh gets
                            // page 1 and moves to 2, and each pull-up that gets data moves one
                            // further.
                            pageIndex++;
                            if (isRefresh) {
                                // On refresh the response list itself becomes the adapter data,
                                // with no copy.
                                datas = o.getData();
                            } else {
                                // An empty page on pull-up shows a no-data toast and returns
                                // before setDatas, so the rows on screen stay as they were.
                                if (o.getData().isEmpty()) {
                                    // The isDetached check guards getResources, which throws when
                                    // the fragment is not attached to an activity.
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                // Existing rows are copied and cast to this loader's bean class,
                                // then the new page is appended. Example: 20 rows plus a full page
                                // of 20 gives 40 rows after the first pull-up.
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        // The cast holds while the adapter holds inverter rows. A
                                        // type change always loads with isRefresh true, so a
                                        // pull-up appends to rows of the same type.
                                        datas.add((PlantInverterListRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            // A pull-up whose response has no data list keeps the current rows and
                            // leaves pageIndex as it was; on refresh the empty list clears the
                            // rows.
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantInverterListRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // onFinish closes the pull-to-refresh indicator, for both refresh and
                        // pull-up, once the request ends.
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads meter pages with the same parameters, paging and merging as doGetInverter. MeterLvItem
     * later shows each row's configuration state.
     */
    private void doGetMeter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantMeterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantMeterListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantMeterListRetBean o) {
                        List<PlantMeterListRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                // A refresh drops any previously loaded meter pages and shows only
                                // page 1.
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        // The copied rows are cast to the meter bean, which is
                                        // what the preceding meter load placed in the adapter.
                                        datas.add((PlantMeterListRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantMeterListRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads PV module pages; the rows carry the DC output power and daily generation that
     * PvModuleLvItem displays.
     */
    private void doGetPvModule(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantPvModuleList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantPvModuleListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPvModuleListRetBean o) {
                        List<PlantPvModuleListRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                // An empty module page on pull-up leaves the list unchanged apart
                                // from the toast.
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantPvModuleListRetBean.DataBean) dataBean);
                                    }
                                }

                                // The new page goes after the existing modules, so rows keep the
                                // requested device_sn order across pages.
                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantPvModuleListRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads weather station pages. getPlantWeatherStationList receives the same subsystem, status
     * and paging arguments as every other loader.
     */
    private void doGetWeatherStation(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantWeatherStationList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantWeatherStationListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantWeatherStationListRetBean o) {
                        List<PlantWeatherStationListRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                // A refresh shows the first weather station page exactly as
                                // returned.
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantWeatherStationListRetBean.DataBean) dataBean);
                                    }
                                }

                                // Appending keeps earlier weather station pages on screen; a later
                                // refresh collapses them back to page 1.
                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantWeatherStationListRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads micro inverter pages through getPlantMicroInverterList. The rows are
     * PlantMicroInverterRetBean.DataBean, which the row click opens as MICRO_INVERTER.
     */
    private void doGetMircoInverter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantMicroInverterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantMicroInverterRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantMicroInverterRetBean o) {
                        List<PlantMicroInverterRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                // Returning here skips setDatas, so the already shown micro
                                // inverters stay bound to their row views.
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantMicroInverterRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantMicroInverterRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads combiner box pages; the rows are PlantCombinerBoxRetBean.DataBean, drawn by
     * CombinerBoxLvItem.
     */
    private void doGetCombinerBox(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantCombinerBoxList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantCombinerBoxRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCombinerBoxRetBean o) {
                        List<PlantCombinerBoxRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantCombinerBoxRetBean.DataBean) dataBean);
                                    }
                                }

                                // The merged list is built afresh on every pull-up, so setDatas
                                // always receives the complete list rather than just the new page.
                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantCombinerBoxRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads repeater pages; the rows are PlantRepeaterRetBean.DataBean, drawn by RepeaterLvItem.
     */
    private void doGetRepeater(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantRepeaterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantRepeaterRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRepeaterRetBean o) {
                        List<PlantRepeaterRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantRepeaterRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            // Only a pull-up keeps the old repeater rows when the response has no
                            // data list; a refresh falls through with the empty list.
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantRepeaterRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads battery pages; the rows are PlantBatteryRetBean.DataBean, drawn by BatteryLvItem.
     */
    private void doGetBattery(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantBatteryList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantBatteryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantBatteryRetBean o) {
                        List<PlantBatteryRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantBatteryRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantBatteryRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Here as in every loader, closing the indicator sits in onFinish rather
                        // than onRightReturn, so it runs even after an early return from
                        // onRightReturn.
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads DTU pages; the rows are PlantDtuRetBean.DataBean, drawn by DtuLvItem.
     */
    private void doGetDtu(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantDtuList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantDtuRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantDtuRetBean o) {
                        List<PlantDtuRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantDtuRetBean.DataBean) dataBean);
                                    }
                                }

                                // The DTU page is appended after the copied rows, so pageIndex and
                                // the row count grow together by one page each time.
                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantDtuRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads hybrid power system pages through getPlantHybridPowerSystemList; the rows are drawn by
     * HybridPowerLvItem.
     */
    private void doGetHybridPowerSystem(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantHybridPowerSystemList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantHybridPowerSystemRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantHybridPowerSystemRetBean o) {
                        List<PlantHybridPowerSystemRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantHybridPowerSystemRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantHybridPowerSystemRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads EPM pages; the rows are PlantEpmRetBean.DataBean, drawn by EpmLvItem.
     */
    private void doGetEpm(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantEpmList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantEpmRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantEpmRetBean o) {
                        List<PlantEpmRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantEpmRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantEpmRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads smart meter pages; the rows are PlantSmartMeterRetBean.DataBean, drawn by
     * SmartMeterLvItem.
     */
    private void doGetSmartMeter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantSmartMeterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantSmartMeterRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantSmartMeterRetBean o) {
                        List<PlantSmartMeterRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantSmartMeterRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantSmartMeterRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads off-grid inverter pages. The endpoint returns the generic PlantCommonDeviceRetBean,
     * and that bean class is what the row click and OffInverterLvItem treat as an off-grid
     * inverter.
     */
    private void doGetOffGridInverter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantOffGridInverterList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantCommonDeviceRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCommonDeviceRetBean o) {
                        List<PlantCommonDeviceRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        // Copied rows are cast to
                                        // PlantCommonDeviceRetBean.DataBean, the class this loader
                                        // put into the adapter on its refresh.
                                        datas.add((PlantCommonDeviceRetBean.DataBean) dataBean);
                                    }
                                }

                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantCommonDeviceRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads collector pages; the rows are PlantCollectorListRetBean.DataBean, drawn by
     * CollectorLvItem.
     */
    private void doGetCollector(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantCollectorList(mPActivity, plantId, systemId, curDeviceState, pageIndex, 20, "", "ASC", "device_sn", true)
                .subscribe(new CommonSubscriber<PlantCollectorListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCollectorListRetBean o) {
                        List<PlantCollectorListRetBean.DataBean> datas = new ArrayList<>();
                        if (o != null && o.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                datas = o.getData();
                            } else {
                                if (o.getData().isEmpty()) {
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }

                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantCollectorListRetBean.DataBean) dataBean);
                                    }
                                }

                                // The collector page is appended after the current collectors. A
                                // collector add or remove event instead triggers onUpdate, which
                                // starts over from page 1.
                                datas.addAll(o.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean dataBean : mAdapter.getDatas()) {
                                        datas.add((PlantCollectorListRetBean.DataBean) dataBean);
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mSvDevice != null) {
                            mSvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Full reload entry point, also called by the three event handlers for this plant. It pulls
     * plant and permission data from the host, refreshes the tip bar, and starts the plant-level
     * chain, which drops any subsystem selection.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();

        if (mPActivity != null) {
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            plantName = ((PlantMainNewActivity) mPActivity).getPlantName();
            relationEntity = ((PlantMainNewActivity) mPActivity).getRelationEntity();
            roleCodeList = ((PlantMainNewActivity) mPActivity).getRoleCodeList();
        }

        showSubsystemTips();
        // Reset before the chain starts; updateDeviceTypeList resets it again just before page 1
        // is requested.
        pageIndex = 1;
        getSubsystemStructure();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The preference defaults to false, so the tip bar is visible until onCloseTips stores true.
     * The null check covers calls made before the view is bound.
     */
    private void showSubsystemTips() {
        if (lyTips != null) {
            lyTips.setVisibility(SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.SUBSYSTEM_TIPS_IS_SHOWN, false) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns the id last copied from the host, which stays null until onUpdate or doGet has run.
     */
    public String getPlantId() {
        return plantId;
    }

    /**
     * True only with both a chosen subsystem and a non-empty systemId. A picked subsystem whose
     * getId() is empty still counts as plant level.
     */
    private boolean checkIsInSubsystem() {
        return curSubSystemInfo != null && !TextUtils.isEmpty(systemId);
    }

    /**
     * Starts the pull-down refresh from code. Any running refresh is closed first, and the mode is
     * set to PULL_FROM_START so the library reports it through onPullDownToRefresh rather than the
     * pull-up callback.
     */
    private void gotoRefresh() {
        if (mSvDevice == null) {
            return;
        }

        if (mSvDevice.isRefreshing()) {
            mSvDevice.onRefreshComplete();
        }
        mSvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvDevice.setRefreshing();
    }

    /**
     * Posts the close 200 ms later on the calling thread's Looper, creating a new Handler per
     * call. The paths that end without a request use it to dismiss the indicator.
     */
    private void onRefreshComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSvDevice != null) {
                    mSvDevice.onRefreshComplete();
                }
            }
        }, 200);
    }

    /**
     * Stores a preselected type, ignoring null. It takes effect after the next
     * updateDeviceTypeList, which keeps it if the summary supports it and otherwise falls back to
     * the first supported type.
     */
    public void setCurDeviceType(DeviceType curDeviceType) {
        if (curDeviceType != null) {
            this.curDeviceType = curDeviceType;
        }
    }

    /**
     * Opens the subsystem detail screen only when a plant id, a selected subsystem and that
     * subsystem's id are all present; otherwise the call does nothing.
     */
    public void toSubsystemDetail() {
        if (!TextUtils.isEmpty(plantId) && curSubSystemInfo != null && !TextUtils.isEmpty(curSubSystemInfo.getId())) {
            SubsystemMainActivity.startFrom(mPActivity, plantId, curSubSystemInfo.getId(), curSubSystemInfo.getName(), curSubSystemInfo.getFunctionType(), relationEntity, roleCodeList);
        }
    }

    /**
     * Breadcrumb tap on the plant name. It does nothing at plant level; inside a subsystem it
     * returns to plant level and reloads.
     */
    @OnClick(R.id.tvLevel0)
    void onPlant() {
        if (!checkIsInSubsystem()) {
            return;
        }

        // The subsystem fields are cleared before updateIndexes, so checkIsInSubsystem is already
        // false. The breadcrumb hides and the host is told at once, before the reload finishes.
        curDeviceType = null;
        curDeviceState = null;
        curSubSystemInfo = null;
        systemId = null;
        systemName = null;

        updateIndexes();
        getSubsystemStructure();
    }

    /**
     * Hides the tip bar now and stores the flag so showSubsystemTips keeps it hidden on later
     * updates.
     */
    @OnClick(R.id.ivCloseTips)
    void onCloseTips() {
        lyTips.setVisibility(View.GONE);

        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SUBSYSTEM_TIPS_IS_SHOWN, true);
    }

    /**
     * Registering in onCreate and unregistering in onDestroy keeps the fragment subscribed for its
     * whole lifetime, including times when no view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the register call in onCreate, so the default bus drops its reference to this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads only for events whose id equals this plant's id. ThreadMode.MAIN delivers on the
     * main thread, which the view work in onUpdate requires.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAddCollectorEvent(AddCollectorEvent event) {
        if (event != null && event.getId() != null) {
            if (event.getId().equals(plantId)) {
                onUpdate();
            }
        }
    }

    /**
     * EventBus priority orders subscribers of the same event class on the same posting thread;
     * each handler here listens to a different event class.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onRemoveCollectorEvent(RemoveCollectorEvent event) {
        if (event != null && event.getId() != null) {
            if (event.getId().equals(plantId)) {
                onUpdate();
            }
        }
    }

    /**
     * A device added to this plant triggers the full onUpdate chain, so both the supported type
     * list and page 1 are rebuilt from new responses.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onAddDevicerEvent(AddDeviceEvent event) {
        if (event != null && event.getId() != null) {
            if (event.getId().equals(plantId)) {
                onUpdate();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Row view for inverter beans; its annotated fields are bound against the layout passed to the
     * constructor. updateUi casts the entity field after super.updateUi has run.
     */
    static class InverterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.tvPower)
        SubTextView tvPower;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.tvDayEnergy)
        SubTextView tvDayEnergy;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public InverterLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            // The cast requires the adapter to have created this view for an inverter bean; any
            // other bean class here throws ClassCastException.
            PlantInverterListRetBean.DataBean bean = (PlantInverterListRetBean.DataBean) entity;

            // A per-type label string is given to formatStr along with the name; tvSn shows the
            // serial number, not deviceSn.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text1)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            // A status that parseDeviceStatusByStatus maps to ALL hides the icon and paints the
            // status text in the unknown colour. Any other status shows the icon tinted with that
            // status's colour resource and uses the normal content colour.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            // Power and daily energy strings come from PlantHelper, built from generationPower and
            // generation.
            tvPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, bean.getGenerationPower()));
            tvDayEnergy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, bean.getGeneration()));

            // The format string receives the row's system name, so each row names the system it
            // belongs to.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_inverter_text3), StringUtil.formatStr(bean.getSystemName())));

            // The divider is hidden on the last row. With 3 rows, position 2 equals 3 - 1 and has
            // none, while positions 0 and 1 show it. Both branches set visibility because the
            // ListView may reuse a row view at a different position.
            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for meter beans. Besides name, serial, status and system, it shows a configuration
     * state and offers a config action through tvConfig.
     */
    static class MeterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.tvConfigStatus)
        SubTextView tvConfigStatus;

        @BindView(R.id.tvConfig)
        SubTextView tvConfig;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public MeterLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantMeterListRetBean.DataBean bean = (PlantMeterListRetBean.DataBean) entity;

            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text5)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            // A non-null config object selects the second configuration text, and null selects the
            // first.
            if (bean.getConfig() != null) {
                tvConfigStatus.setText(getResources().getString(R.string.device_meter_config_type_2));
            } else {
                tvConfigStatus.setText(getResources().getString(R.string.device_meter_config_type_1));
            }

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_meter_text2), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Opens MeterConfigMainActivity for this meter, passing its id, serial, name and current
         * config. It does nothing unless the entity is a meter bean with a non-empty id and the
         * host has a non-empty plant id.
         */
        @OnClick(R.id.tvConfig)
        void onConfig() {
            if ((mPActivity != null && entity != null) && entity instanceof PlantMeterListRetBean.DataBean) {
                PlantMeterListRetBean.DataBean dataBean = (PlantMeterListRetBean.DataBean) entity;
                if (dataBean != null && dataBean.getId() != null && !dataBean.getId().equals("")) {
                    // The plant id is read from the host activity because this static nested class
                    // cannot reach the fragment's field.
                    String plantId = mPActivity.getPlantId();
                    if (plantId != null && !plantId.equals("")) {
                        MeterConfigMainActivity.startFrom(mPActivity, plantId, dataBean.getId(), dataBean.getSerialNumber(), dataBean.getName(), dataBean.getConfig());
                    }
                }
            }
        }
    }

    /**
     * Row view for PV module beans. Unlike the inverter row, it reads power from
     * dcOutputTotalPower and daily energy from dailyPowerGeneration.
     */
    static class PvModuleLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.tvPower)
        SubTextView tvPower;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.tvDayEnergy)
        SubTextView tvDayEnergy;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public PvModuleLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantPvModuleListRetBean.DataBean bean = (PlantPvModuleListRetBean.DataBean) entity;

            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text16)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            // Same PlantHelper formatting as the inverter row, but with the module-specific
            // getters.
            tvPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, bean.getDcOutputTotalPower()));
            tvDayEnergy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, bean.getDailyPowerGeneration()));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_module_text3), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for weather station beans: name, serial, status and system only, with no power or
     * energy fields.
     */
    static class WeatherStationLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public WeatherStationLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantWeatherStationListRetBean.DataBean bean = (PlantWeatherStationListRetBean.DataBean) entity;

            // The fallback label for weather stations is device_type_text4.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text4)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            // Uses the weather-specific format string for the system name line.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_weather_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for collector beans, with the same status handling as the other rows and a
     * collector-specific system line.
     */
    static class CollectorLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public CollectorLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantCollectorListRetBean.DataBean bean = (PlantCollectorListRetBean.DataBean) entity;

            // The fallback label for collectors is device_type_text18.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text18)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_collector_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for micro inverter beans. It shows no power or energy, unlike the inverter row.
     */
    static class MicroInverterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public MicroInverterLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantMicroInverterRetBean.DataBean bean = (PlantMicroInverterRetBean.DataBean) entity;

            // The fallback label for micro inverters is device_type_text15.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text15)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_micro_inverter_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for combiner box beans, laid out with
     * plant_child_device_combiner_box_lv_item_layout.
     */
    static class CombinerBoxLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public CombinerBoxLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantCombinerBoxRetBean.DataBean bean = (PlantCombinerBoxRetBean.DataBean) entity;

            // The fallback label for combiner boxes is device_type_text2.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text2)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_combiner_box_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for repeater beans, laid out with plant_child_device_repeater_lv_item_layout.
     */
    static class RepeaterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public RepeaterLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantRepeaterRetBean.DataBean bean = (PlantRepeaterRetBean.DataBean) entity;

            // The fallback label for repeaters is device_type_text14.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text14)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_repeater_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for battery beans, laid out with plant_child_device_battery_lv_item_layout.
     */
    static class BatteryLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public BatteryLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantBatteryRetBean.DataBean bean = (PlantBatteryRetBean.DataBean) entity;

            // The fallback label for batteries is device_type_text3.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text3)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_battery_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for DTU beans, laid out with plant_child_device_dtu_lv_item_layout.
     */
    static class DtuLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public DtuLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantDtuRetBean.DataBean bean = (PlantDtuRetBean.DataBean) entity;

            // The fallback label for DTUs is device_type_text13.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text13)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_dtu_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for hybrid power system beans, laid out with
     * plant_child_device_hybrid_power_lv_item_layout.
     */
    static class HybridPowerLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public HybridPowerLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantHybridPowerSystemRetBean.DataBean bean = (PlantHybridPowerSystemRetBean.DataBean) entity;

            // The fallback label for hybrid power systems is device_type_text21.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text21)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_hybrid_power_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for EPM beans, laid out with plant_child_device_epm_lv_item_layout.
     */
    static class EpmLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public EpmLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantEpmRetBean.DataBean bean = (PlantEpmRetBean.DataBean) entity;

            // The fallback label for EPM rows is device_type_text23.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text23)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_epm_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for smart meter beans. It has no config action, unlike MeterLvItem.
     */
    static class SmartMeterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public SmartMeterLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantSmartMeterRetBean.DataBean bean = (PlantSmartMeterRetBean.DataBean) entity;

            // The fallback label for smart meters is device_type_text24.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text24)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_smart_meter_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Row view for PlantCommonDeviceRetBean rows loaded by doGetOffGridInverter.
     */
    static class OffInverterLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSn)
        SubTextView tvSn;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public OffInverterLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);

            PlantCommonDeviceRetBean.DataBean bean = (PlantCommonDeviceRetBean.DataBean) entity;

            // The fallback label for off-grid inverters is device_type_text25.
            tvName.setText(StringUtil.formatStr(bean.getName(), getResources().getString(R.string.device_type_text25)));
            tvSn.setText(StringUtil.formatStr(bean.getSerialNumber()));

            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(bean.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(bean.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(bean.getDeviceState()))));

            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_off_grid_inverter_text1), StringUtil.formatStr(bean.getSystemName())));

            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Multi-type adapter that turns a view type from the base class into the matching row class
     * and layout. Each loader fills it with a single bean class at a time.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, PlantMainNewActivity> {

        /**
         * One LayoutParams instance is shared by every row view the adapter creates: full width,
         * with height taken from the content.
         */
        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        public Adapter(Activity activity) {
            super(activity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, PlantMainNewActivity> onCreateItemView(int viewType) {

            AbsLvItemView itemLayout = null;

            // An unmatched view type leaves itemLayout null, and that null is returned to the base
            // adapter.
            switch (viewType) {
                case ListViewType.DEVICE_VIEW_INVERTER:
                    // Each case builds its row with the host activity and a type-specific layout,
                    // then applies the shared layout params if build succeeded.
                    itemLayout = AbsLvItemView.build(getPActivity(), InverterLvItem.class, R.layout.plant_child_device_inverter_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_METER:
                    itemLayout = AbsLvItemView.build(getPActivity(), MeterLvItem.class, R.layout.plant_child_device_meter_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_MODULE:
                    itemLayout = AbsLvItemView.build(getPActivity(), PvModuleLvItem.class, R.layout.plant_child_device_module_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_WEATHER:
                    itemLayout = AbsLvItemView.build(getPActivity(), WeatherStationLvItem.class, R.layout.plant_child_device_weather_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_COLLECTOR:
                    itemLayout = AbsLvItemView.build(getPActivity(), CollectorLvItem.class, R.layout.plant_child_device_collector_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_MICRO_INVERTER:
                    itemLayout = AbsLvItemView.build(getPActivity(), MicroInverterLvItem.class, R.layout.plant_child_device_micro_inverter_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_COMBINER_BOX:
                    itemLayout = AbsLvItemView.build(getPActivity(), CombinerBoxLvItem.class, R.layout.plant_child_device_combiner_box_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_REPEATER:
                    itemLayout = AbsLvItemView.build(getPActivity(), RepeaterLvItem.class, R.layout.plant_child_device_repeater_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_BATTERY:
                    itemLayout = AbsLvItemView.build(getPActivity(), BatteryLvItem.class, R.layout.plant_child_device_battery_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_DTU:
                    itemLayout = AbsLvItemView.build(getPActivity(), DtuLvItem.class, R.layout.plant_child_device_dtu_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_HYBRID_POWER:
                    itemLayout = AbsLvItemView.build(getPActivity(), HybridPowerLvItem.class, R.layout.plant_child_device_hybrid_power_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_EPM:
                    itemLayout = AbsLvItemView.build(getPActivity(), EpmLvItem.class, R.layout.plant_child_device_epm_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_SMART_METER:
                    itemLayout = AbsLvItemView.build(getPActivity(), SmartMeterLvItem.class, R.layout.plant_child_device_smart_meter_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case ListViewType.DEVICE_VIEW_OFF_GRID_INVERTER:
                    // The off-grid row pairs OffInverterLvItem with its own layout, matching the
                    // PlantCommonDeviceRetBean rows from doGetOffGridInverter.
                    itemLayout = AbsLvItemView.build(getPActivity(), OffInverterLvItem.class,R.layout.plant_child_device_off_grid_inverter_lv_item_layout);
                    if (itemLayout != null) {
                        itemLayout.setLayoutParams(layoutParams);
                    }
                    break;
            }


            return itemLayout;
        }

        /**
         * Fourteen, matching the cases in onCreateItemView; a new row type needs both a case there
         * and a higher count here.
         */
        @Override
        protected int onGetTypeCount() {
            return 14;
        }
    }

}
