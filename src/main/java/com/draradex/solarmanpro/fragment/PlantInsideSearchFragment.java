/*
 * Runs keyword searches inside one plant and shows the hits in a pull-to-refresh list that loads
 * 20 rows per page. Before each load, doGetPre copies the plant id, system id, keyword, time zone,
 * permission data and request code from the host activity. doGet then picks one backend query by
 * searchType: alerts, maintenance records, orders, plans or one device kind. Each reply becomes
 * PlantInsideSearchEntity rows whose type field records that choice. pageIndex, updateTime and the
 * adapter's row list are shared across pages, and a tap either returns the row to the activity or
 * opens a detail screen after permission checks.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.activity.MaintainRecordMainActivity;
import com.draradex.solarmanpro.activity.PlanMainActivity;
import com.draradex.solarmanpro.activity.PlantInsideSearchActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.PlantInsideSearchEntity;
import com.draradex.solarmanpro.bean.device.DeviceBaseBean;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlanListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlanListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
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
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRepeaterRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSmartMeterRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantWeatherStationListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Hosted by PlantInsideSearchActivity, reached through mPActivity, which supplies every query
 * input and receives picked rows. The row type set by each parser, not searchType, decides how a
 * row is drawn and what a tap does, so parsers and the click handler must agree on the same codes.
 */
public class PlantInsideSearchFragment extends AbstractFragment<PlantInsideSearchActivity> {

    /**
     * Anchor for the alert time window, in seconds. It comes from the plant's last update time
     * when the real-time call returns a non-zero value; otherwise doGetAlert fills it with the
     * current UTC seconds on first use. It is never cleared between pages, so pull-up alert pages
     * query the same window as the first page.
     */
    private Long updateTime;
    /**
     * Also re-created on demand by each loader when still null, so a loader works even if this
     * field was never set.
     */
    private PlantServiceImpl plantService;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    @BindView(R.id.lvData)
    PullToRefreshListView lvData;
    /**
     * The only store of accumulated pages: load-more handlers read its current rows and set a
     * longer list built from them, so the adapter's contents define what the next merge starts
     * from.
     */
    private Adapter mAdapter;
    /**
     * Stays at -1, the alert search, until setType changes it. The value picks the loader in doGet
     * and the hint text in doGetPre.
     */
    private int searchType = -1;
    /**
     * Overwritten from the activity on every doGetPre call, so each page request uses whatever
     * keyword the activity holds at that moment.
     */
    private String searchKey = "";
    /**
     * Set through setNewKeywords. onUpdate starts a refresh only while it is true, and doGet
     * clears it once a query is really sent, so one new keyword causes one automatic reload.
     */
    private boolean isNewKeywords = false;
    /**
     * One-based page number for the next request. Each successful page adds one, and only the
     * pull-down handler puts it back to 1. For example, a refresh loads page 1 and leaves 2, then
     * a pull-up asks for page 2 and leaves 3.
     */
    private int pageIndex = 1;
    /**
     * Empty until doGetPre copies it from the activity; every loader stops the refresh animation
     * and sends nothing while it is empty.
     */
    private String plantId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.plant_inside_search_fragment,
                container, false);
        // Binding must happen before initView, which uses lvData through the bound field.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        // All four services use the host activity as context; loaders create them again if they
        // are found null.
        plantService = new PlantServiceImpl(mPActivity);
        alertService = new AlertServiceImpl(mPActivity);
        operationService = new OperationServiceImpl(mPActivity);
        orderService = new OrderServiceImpl(mPActivity);

        // The empty view is set on the inner ListView, so it shows whenever the adapter has no
        // rows, such as right after setNewKeywords clears the list.
        lvData.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        // BOTH turns on the pull-down refresh and the pull-up load-more paths handled by the
        // listener below.
        lvData.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvData.setAdapter(mAdapter);
        lvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before doGet makes every pull-down restart from page 1, however far
                // earlier pull-ups advanced the counter.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load-more keeps pageIndex as it is, because after each successful page it
                // already points to the next unloaded page.
                doGet(false);
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Minus one because PullToRefreshListView adds its loading header at ListView
                // position 0, so tapped positions run one ahead of adapter positions.
                PlantInsideSearchEntity entity = (PlantInsideSearchEntity) mAdapter.getItem(position - 1);
                if (entity == null) {
                    return;
                }
                // In the two picker modes a tap only hands the row back: no permission check runs
                // and no detail page opens. Rows of type -1 and rows with an empty id are ignored,
                // while rows of type -2, -3 and -4 are accepted just like device rows.
                if(requestCode==RequestCode.REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT) {
                    if(entity.getType()!=-1 && !TextUtils.isEmpty(entity.getId())){
                        DeviceBaseBean deviceBaseBean = new DeviceBaseBean(entity.getId(),entity.getDeviceType(),entity.getName(),entity.getDeviceSn());
                        // The maintenance-object picker answers through handleOkResult and the
                        // order picker through handleChooseResult below; both receive the same
                        // bean built from id, device type, name and serial number.
                        mPActivity.handleOkResult(deviceBaseBean);
                    }
                }else if(requestCode==RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER) {
                    if(entity.getType()!=-1 && !TextUtils.isEmpty(entity.getId())){
                        DeviceBaseBean deviceBaseBean = new DeviceBaseBean(entity.getId(),entity.getDeviceType(),entity.getName(),entity.getDeviceSn());
                        mPActivity.handleChooseResult(deviceBaseBean);
                    }
                }else {
                    // This device-detail permission check runs for every type except -1, so rows
                    // of type -2, -3 and -4 must also pass it. A refusal shows the no-permission
                    // toast and ends the tap before any per-type branch.
                    if (entity.getType() != -1 && !DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
                        ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                        return;
                    }
                    if (entity.getType() == -1) {
                        // Alert rows are checked against the alert-detail permission instead of
                        // the device-detail one.
                        if (!AlertHelper.checkIsHasPermission2AlertDetailPage()) {
                            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                            return;
                        }
                        // An alert tap also needs a non-empty system id, which the alert screen
                        // receives with the product id, row id, name and the plant time zone
                        // copied by doGetPre.
                        if (entity == null || (entity.getId() == null) || entity.getId().equals("") || entity.getSystemId() == null || entity.getSystemId().equals(""))
                            return;
                        AlertMainNewNewActivity.startFromPlant(mPActivity, entity.getSystemId(), entity.getProductId(), entity.getId(), entity.getName(), plantTimeZone);
                    } else if (entity.getType() == -2) {
                        // Maintenance rows need an inner permission code from PermissionHelper in
                        // addition to the check above. Like alert rows, they also need a non-empty
                        // system id before the record screen opens.
                        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A5")) {
                            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                            return;
                        }
                        if (entity == null || (entity.getId() == null) || entity.getId().equals("") || entity.getSystemId() == null || entity.getSystemId().equals(""))
                            return;
                        MaintainRecordMainActivity.startFrom(mPActivity, entity.getId(), entity.getName());
                    } else if (entity.getType() == -3) {
                        // Order and plan rows need only a non-empty id; no system id check applies
                        // to them.
                        if (entity == null || (entity.getId() == null) || entity.getId().equals(""))
                            return;
                        // The order screen receives the row's id, name and device serial field.
                        OrderHelper.toOrderDetail(mPActivity, entity.getId(), entity.getName(), entity.getDeviceSn());
                    } else if (entity.getType() == -4) {
                        if (entity == null || (entity.getId() == null) || entity.getId().equals(""))
                            return;
                        PlanMainActivity.startFrom(mPActivity, entity.getId(), entity.getName());
                    } else if (entity.getType() == DeviceType.INVERTER.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        // Each device branch opens the same device screen with the DeviceType that
                        // matches the row type. It also passes the parent device id, the parent
                        // type parsed from its stored value, and the relation data and role codes
                        // copied from the activity.
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.INVERTER, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.METER.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.METER, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.PV_MODULE.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.PV_MODULE, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.WEATHER_STATION.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.WEATHER_STATION, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.COLLECTOR.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.COLLECTOR, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.MICRO_INVERTER.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.MICRO_INVERTER, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.COMBINER_BOX.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.COMBINER_BOX, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.REPEATER.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.REPEATER, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.BATTERY.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.BATTERY, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.DTU.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.DTU, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.HYBRID_POWER_SYSTEM_CABINET.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.HYBRID_POWER_SYSTEM_CABINET, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.EPM.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.EPM, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.SMART_METER.getType()) {
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.SMART_METER, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    } else if (entity.getType() == DeviceType.OFF_GRID_INVERTER.getType()) {
                        // A row whose type matches none of these branches passes the checks above
                        // and then does nothing on tap.
                        if (entity.getId() == null || entity.getId().equals(""))
                            return;
                        DeviceMainNewActivity.startFrom(mPActivity, plantId, entity.getSystemId(), entity.getId(), entity.getDeviceSn(),
                                entity.getName(), DeviceType.OFF_GRID_INVERTER, entity.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()), relationEntity, roleCodeList);
                    }
                }
        }
});
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // doGetPre runs even when no reload follows, so the search hint always reflects the
        // current searchType and activity state.
        doGetPre();

        // Reloads only when setNewKeywords(true) was called after the last query was sent;
        // otherwise the rows already shown stay.
        if (isNewKeywords) {
            gotoRefresh();
        }
    }

    /**
     * Clearing the adapter at once removes the previous keyword's rows before the new search
     * replies. mAdapter is null before the view exists, in which case only the flag is stored.
     */
    public void setNewKeywords(boolean isNewKeywords) {
        this.isNewKeywords = isNewKeywords;
        if (mAdapter != null) {
            mAdapter.setDatas(null);
        }
    }

    private String systemId;
    private RelationEntity relationEntity;
    private String tips;
    private List<RoleCodeItemEntity> roleCodeList;
    private TimeZone plantTimeZone;
    /**
     * Copies all query inputs from the host activity, then updates the search hint and tips for
     * the current searchType. Both blocks are skipped while there is no activity, which leaves the
     * last copied values in place.
     */
    private void doGetPre() {
        if (mPActivity != null) {
            plantId = mPActivity.getPlantId();
            systemId = mPActivity.getSystemId();
            searchKey = mPActivity.getSearchKey();
            relationEntity = mPActivity.getRelationEntity();
            roleCodeList = mPActivity.getRoleCodeList();
            plantTimeZone = mPActivity.getPlantTimeZone();
            requestCode = mPActivity.getRequestCode();
        }
        if (mPActivity != null) {
            // formatStr turns a missing hint into an empty string. doGet later shows this same
            // text as a toast when a search starts without a keyword.
            tips = StringUtil.formatStr(PlantHelper.parsePlantInsideSearchHintText(mPActivity, searchType), "");
            mPActivity.setSearchHint(tips);
            mPActivity.setSearchTips(tips);
        }
    }

    private AlertServiceImpl alertService;
    private OperationServiceImpl operationService;
    private OrderServiceImpl orderService;
    /**
     * Fills plantTimeZone only when the activity supplied none. A valid stored business time zone
     * id is used first, otherwise the device default. TimeZone.getTimeZone returns GMT for an
     * unknown id rather than null.
     */
    private void initTimeZone() {
        if (plantTimeZone == null) {
            String timeZone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if (StringUtil.isStringValueValid(timeZone)) {
                plantTimeZone = TimeZone.getTimeZone(timeZone);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }

            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }
    }
    /**
     * Copied from the activity by doGetPre and 0 before that. The two picker codes lift the
     * keyword requirement in doGet and change what a tap does.
     */
    private int requestCode = 0;
    /**
     * Common entry for both pull directions. It refreshes inputs, demands a keyword unless a
     * picker mode is active, records history on refresh, then calls the loader for searchType.
     * Loaders read pageIndex and searchKey from fields, so both must be set before this runs.
     */
    private void doGet(final boolean isRefresh) {
        doGetPre();
        if (requestCode == RequestCode.REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT || requestCode == RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER) {
            // 这两种请求码不需要搜索关键字
        }else if (searchKey == null || searchKey.equals("")) {
            // Only a pull-down clears the list when the keyword is missing; a pull-up leaves
            // earlier rows visible.
            if (isRefresh) {
                if (mAdapter != null && mAdapter.getDatas() != null)
                    mAdapter.setDatas(null);
            }
            // Uses the tips text computed by doGetPre for the current searchType.
            ToastUtil.showShort(mAppContext, tips);
            // 500毫秒后回弹下拉刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvData.onRefreshComplete();
                }

            }, 500);
            // Returning here leaves isNewKeywords unchanged, so the next onUpdate tries the search
            // again.
            return;
        }
        // Cleared only once a query is about to be sent.
        isNewKeywords = false;
        if (isRefresh) {
            if (mPActivity != null) {
                // Only refresh searches go into history, so paging through the same results does
                // not record the keyword again.
                mPActivity.addSearchHistory(searchKey);
            }
        }
        if (searchType == -1) {
            // An alert refresh calls the plant real-time service first so the alert window can
            // start from the plant's last update time. A pull-up skips that call and reuses the
            // stored updateTime.
            if (isRefresh) {
                doGetPlantRealTime();
            } else {
                doGetAlert(false);
            }
        } else if (searchType == -2) {
            doGetMaintain(isRefresh);
        } else if (searchType == -3) {
            doGetOrder(isRefresh);
        } else if (searchType == -4) {
            doGetPlan(isRefresh);
        } else if (searchType == DeviceType.INVERTER.getType()) {
            doGetInverter(isRefresh);
        } else if (searchType == DeviceType.METER.getType()) {
            doGetMeter(isRefresh);
        } else if (searchType == DeviceType.PV_MODULE.getType()) {
            doGetPvModule(isRefresh);
        } else if (searchType == DeviceType.WEATHER_STATION.getType()) {
            doGetWeatherStation(isRefresh);
        } else if (searchType == DeviceType.COLLECTOR.getType()) {
            doGetCollector(isRefresh);
        } else if (searchType == DeviceType.MICRO_INVERTER.getType()) {
            doGetMircoInverter(isRefresh);
        } else if (searchType == DeviceType.COMBINER_BOX.getType()) {
            doGetCombinerBox(isRefresh);
        } else if (searchType == DeviceType.REPEATER.getType()) {
            doGetRepeater(isRefresh);
        } else if (searchType == DeviceType.BATTERY.getType()) {
            doGetBattery(isRefresh);
        } else if (searchType == DeviceType.DTU.getType()) {
            doGetDtu(isRefresh);
        } else if (searchType == DeviceType.HYBRID_POWER_SYSTEM_CABINET.getType()) {
            doGetHybridPowerSystem(isRefresh);
        } else if (searchType == DeviceType.EPM.getType()) {
            doGetEpm(isRefresh);
        } else if (searchType == DeviceType.SMART_METER.getType()) {
            doGetSmartMeter(isRefresh);
        } else if (searchType == DeviceType.OFF_GRID_INVERTER.getType()) {
            doGetOffGridInverter(isRefresh);
        }
    }

    /**
     * Fetches the plant's real-time data only to read its last update time. onFinish then always
     * starts the first alert page, whether this call succeeded or failed.
     */
    private void doGetPlantRealTime() {
        // The request uses the system id when one is set and the plant id otherwise, while the
        // guard below tests the plant id field.
        String plantId = this.plantId;
        if (!TextUtils.isEmpty(systemId)) {
            plantId = systemId;
        }
        if (TextUtils.isEmpty(this.plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantRealTime(plantId, false).subscribe(new CommonSubscriber<PlantRealTimeRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantRealTimeRetBean response) {
                // A zero last update time keeps the previous anchor; if none was ever stored,
                // doGetAlert falls back to the current time.
                if (response.getLastUpdateTime() != 0) {
                    updateTime = response.getLastUpdateTime();
                }
                // The time zone is resolved here as well, so the anchor and the alert window are
                // computed in the same zone.
                if (plantTimeZone == null) {
                    initTimeZone();
                }
                Long currentDate = PlantInsideSearchFragment.this.updateTime;


            }

            @Override
            protected void onErrorReturn(int errorCode, PlantRealTimeRetBean response) {
                super.onErrorReturn(errorCode, response);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Chaining from onFinish rather than onRightReturn makes the alert list load even
                // when the real-time request ends in an error.
                doGetAlert(true);
            }
        });
    }

    /**
     * Requests one page of alerts for the plant that match searchKey, newest first, within a
     * 31-day window that ends 60 seconds after updateTime.
     */
    private void doGetAlert(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (alertService == null) {
            alertService = new AlertServiceImpl(mPActivity);
        }
        // Must run before the time arithmetic, because both date helpers take plantTimeZone.
        initTimeZone();
        // With no anchor, or a zero or negative one, the window ends at the current UTC time in
        // seconds.
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        Long endTime = BigDecimalUtil.add(updateTime.longValue(), 60L);  // 往后推60秒
        // Example, assuming whole days of 86,400 seconds: updateTime 5,000,000 gives endTime
        // 5,000,060, and 31 days back puts startTime near 5,000,060 minus 2,678,400, about
        // 2,321,660. Alerts raised up to a minute after the anchor still fall inside the window.
        Long startTime = DateTimeUtil.getUTCSecondPreSomeDaysBySecond(endTime.longValue(), plantTimeZone, 31);
        // The plant id string is sent as a number through StringUtil.getLongValue, together with
        // the app language, both window ends and the keyword.
        GetPlantAlertListReqBean bean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity), startTime, endTime, Long.valueOf(StringUtil.getLongValue(plantId)), searchKey);
        // When a system id is known, the search is narrowed to that one group id.
        if (!TextUtils.isEmpty(systemId)) {
            List<Long> groupIdList = new ArrayList<>();
            groupIdList.add(Long.valueOf(StringUtil.getLongValue(systemId)));
            bean.setGroupIdList(groupIdList);
        }
        // Sorted by alert time, newest first, 20 rows per page, matching the page size of every
        // other loader.
        alertService.getPlantAlertList("DESC", "alertTime", pageIndex, 20,
                bean, false).subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantAlertListRetBean response) {
                List<PlantInsideSearchEntity> datas = null;
                // A refresh replaces the whole list with this page. A load-more that returns an
                // empty page shows a no-data toast and returns before pageIndex changes, so the
                // next pull-up asks for the same page again. The toast is skipped when the
                // fragment is detached, because getResources needs the host. Otherwise the shown
                // rows and the new page are joined in a new list.
                if (isRefresh) {
                    datas = parseAlertList(response.getData());
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    datas = new ArrayList<>();
                    if (mAdapter != null)
                        datas.addAll(mAdapter.getDatas());
                    datas.addAll(parseAlertList(response.getData()));
                }
                // pageIndex advances only after the adapter holds the page, so a failed request
                // leaves it on the page that still has to be loaded.
                mAdapter.setDatas(datas);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the pull animation after success and failure alike.
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Builds type -1 rows. Null entries are skipped, and a null or empty input gives an empty list
     * rather than null, so the merge code can add the result directly.
     */
    private List<PlantInsideSearchEntity> parseAlertList(List<PlantAlertListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantAlertListRetBean.DataBean data : datas) {
            if (data == null) continue;
            // -1-智能运维； -2-运维记录； -3-运维工单； -4-运维计划
            list.add(new PlantInsideSearchEntity(-1, data.getRuleId(), data.getDeviceId(), data.getShowName(),
                    data.getDeviceSn(), data.getDeviceType(), data.getAlertTime(), data.getProductId(), "", ""));
        }
        return list;
    }

    /**
     * Maintenance record search: the keyword and plant id go straight to the operation service
     * without sort arguments, and the reply is merged exactly like the alert pages.
     */
    private void doGetMaintain(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        operationService.getMaintainRecordList(searchKey, plantId, pageIndex, 20, false).subscribe(new CommonSubscriber<MaintainRecordListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(MaintainRecordListRetBean response) {
                List<PlantInsideSearchEntity> datas = null;
                if (isRefresh) {
                    datas = parseMaintainList(response.getData());
                } else {
                    // Reaching this check means the call succeeded but the page is past the last
                    // result; pageIndex stays where it is.
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    datas = new ArrayList<>();
                    if (mAdapter != null)
                        datas.addAll(mAdapter.getDatas());
                    datas.addAll(parseMaintainList(response.getData()));
                }
                mAdapter.setDatas(datas);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Makes type -2 rows from the record id, its system type id and its name; the list item hides
     * the serial line for these rows.
     */
    private List<PlantInsideSearchEntity> parseMaintainList(List<MaintainRecordListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (MaintainRecordListRetBean.DataBean data : datas) {
            if (data == null) continue;
            list.add(new PlantInsideSearchEntity(-2, data.getId(), data.getSystemTypeId(), data.getName()));
        }
        return list;
    }

    /**
     * Order search matches the keyword against the order title and sorts by creation date, newest
     * first.
     */
    private void doGetOrder(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (orderService == null) {
            orderService = new OrderServiceImpl(mPActivity);
        }
        // The plant id goes in the request bean, and the title set below carries the keyword.
        GetOrderListReqBean bean = new GetOrderListReqBean(plantId);
        bean.setTitle(searchKey);
        orderService.getOrderList(pageIndex, 20, "DESC", "createdDate", bean, false).subscribe(new CommonSubscriber<OrderListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(OrderListRetBean response) {
                List<PlantInsideSearchEntity> datas = null;
                if (isRefresh) {
                    datas = parseOrderList(response.getData());
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    datas = new ArrayList<>();
                    if (mAdapter != null)
                        datas.addAll(mAdapter.getDatas());
                    datas.addAll(parseOrderList(response.getData()));
                }
                mAdapter.setDatas(datas);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Type -3 rows carry the order's handler id and status besides id and name. A tap opens order
     * details from the row's id, name and device serial field.
     */
    private List<PlantInsideSearchEntity> parseOrderList(List<OrderListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (OrderListRetBean.DataBean data : datas) {
            if (data == null) continue;
            list.add(new PlantInsideSearchEntity(-3, data.getId(), data.getHandlerId(), data.getName(), data.getStatus()));
        }
        return list;
    }

    /**
     * Plan search sends the plant id and keyword in one bean and sorts by last modification,
     * newest first, through the same order service as the order search.
     */
    private void doGetPlan(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (orderService == null) {
            orderService = new OrderServiceImpl(mPActivity);
        }
        GetPlanListReqBean bean = new GetPlanListReqBean(plantId, searchKey);
        orderService.getPlanList(pageIndex, 20, "DESC", "lastModifiedDate", bean, false).subscribe(new CommonSubscriber<PlanListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlanListRetBean response) {
                List<PlantInsideSearchEntity> datas = null;
                if (isRefresh) {
                    datas = parsePlanList(response.getData());
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    datas = new ArrayList<>();
                    if (mAdapter != null)
                        datas.addAll(mAdapter.getDatas());
                    datas.addAll(parsePlanList(response.getData()));
                }
                mAdapter.setDatas(datas);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Type -4 rows take the fragment's current plant id rather than a value from the reply, next
     * to the plan id and title.
     */
    private List<PlantInsideSearchEntity> parsePlanList(List<PlanListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlanListRetBean.DataBean data : datas) {
            if (data == null) continue;
            list.add(new PlantInsideSearchEntity(-4, data.getId(), plantId, data.getTitle()));
        }
        return list;
    }

    /**
     * Inverter search. Every device loader sends the plant id, system id, a null third argument,
     * the page, page size 20, the keyword and an ascending sort on device_sn, then merges the
     * reply like the alert pages.
     */
    private void doGetInverter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantInverterList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantInverterListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantInverterListRetBean response) {
                // The adapter never receives this reply list directly: a refresh gets a freshly
                // parsed list and a load-more gets a new merged list.
                List<PlantInverterListRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseInverterList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseInverterList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Every row gets the INVERTER tag for click routing and display. The reply's own type value is
     * stored separately as the row's device type, together with the parent device id and type used
     * by the device screen.
     */
    private List<PlantInsideSearchEntity> parseInverterList(List<PlantInverterListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantInverterListRetBean.DataBean data : datas) {
            if (data == null) continue;
            // Only a null name falls back to the localized device-type label; an empty name is
            // kept and shows as empty.
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.INVERTER) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.INVERTER.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Meter search with the same request shape and paging as the inverter search. For example,
     * after pages 1 and 2 loaded, pageIndex is 3, and an empty third page leaves it at 3.
     */
    private void doGetMeter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantMeterList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantMeterListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantMeterListRetBean response) {
                List<PlantMeterListRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseMeterList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseMeterList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged METER, while the reply's type field, serial number and parent device fields
     * fill the rest of the entity.
     */
    private List<PlantInsideSearchEntity> parseMeterList(List<PlantMeterListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantMeterListRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.METER) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.METER.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * PV module search: same parameters, page size and serial-number order as the other device
     * searches.
     */
    private void doGetPvModule(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantPvModuleList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantPvModuleListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantPvModuleListRetBean response) {
                List<PlantPvModuleListRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    // On refresh this parsed page alone becomes the adapter's list, dropping rows
                    // from the previous keyword.
                    data = parseModuleList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseModuleList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Null reply entries are skipped, so a page can add fewer rows than the reply holds. pageIndex
     * still advances by one page.
     */
    private List<PlantInsideSearchEntity> parseModuleList(List<PlantPvModuleListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantPvModuleListRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.PV_MODULE) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.PV_MODULE.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Weather station search; like every loader, it returns early without calling the service when
     * the plant id is empty.
     */
    private void doGetWeatherStation(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantWeatherStationList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantWeatherStationListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantWeatherStationListRetBean response) {
                List<PlantWeatherStationListRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseWeatherList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseWeatherList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged WEATHER_STATION; a null name becomes that type's localized label.
     */
    private List<PlantInsideSearchEntity> parseWeatherList(List<PlantWeatherStationListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantWeatherStationListRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.WEATHER_STATION) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.WEATHER_STATION.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Micro inverter search through getPlantMicroInverterList, with the usual page size and
     * device_sn order.
     */
    private void doGetMircoInverter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantMicroInverterList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantMicroInverterRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantMicroInverterRetBean response) {
                List<PlantMicroInverterRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseMircoInverterList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    // Old rows come first and the new page is appended, so the list keeps the
                    // server's ascending serial order across pages.
                    data.addAll(parseMircoInverterList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged MICRO_INVERTER, which a tap maps to the micro inverter device screen.
     */
    private List<PlantInsideSearchEntity> parseMircoInverterList(List<PlantMicroInverterRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantMicroInverterRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.MICRO_INVERTER) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.MICRO_INVERTER.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Combiner box search with the same request arguments as the other device searches.
     */
    private void doGetCombinerBox(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantCombinerBoxList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantCombinerBoxRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantCombinerBoxRetBean response) {
                List<PlantCombinerBoxRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseCombinerBoxList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseCombinerBoxList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged COMBINER_BOX, and the list item shows their serial number line.
     */
    private List<PlantInsideSearchEntity> parseCombinerBoxList(List<PlantCombinerBoxRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantCombinerBoxRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.COMBINER_BOX) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.COMBINER_BOX.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Repeater search through getPlantRepeaterList, 20 per page, ascending by device_sn.
     */
    private void doGetRepeater(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantRepeaterList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantRepeaterRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantRepeaterRetBean response) {
                List<PlantRepeaterRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseRepeaterList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseRepeaterList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged REPEATER; the parent device type kept here is parsed back into a DeviceType
     * when the row is tapped.
     */
    private List<PlantInsideSearchEntity> parseRepeaterList(List<PlantRepeaterRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantRepeaterRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.REPEATER) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.REPEATER.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Battery search; a failed request still stops the refresh animation in onFinish and leaves
     * pageIndex unchanged.
     */
    private void doGetBattery(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantBatteryList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantBatteryRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantBatteryRetBean response) {
                List<PlantBatteryRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseBatteryList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseBatteryList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged BATTERY; a null name becomes the battery type label.
     */
    private List<PlantInsideSearchEntity> parseBatteryList(List<PlantBatteryRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantBatteryRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.BATTERY) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.BATTERY.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Hybrid power system search. Its rows and tap branch use the HYBRID_POWER_SYSTEM_CABINET
     * type.
     */
    private void doGetHybridPowerSystem(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantHybridPowerSystemList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantHybridPowerSystemRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantHybridPowerSystemRetBean response) {
                List<PlantHybridPowerSystemRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseHybridPowerSystemList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseHybridPowerSystemList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged HYBRID_POWER_SYSTEM_CABINET, the same constant the click handler and doGet
     * compare against.
     */
    private List<PlantInsideSearchEntity> parseHybridPowerSystemList(List<PlantHybridPowerSystemRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantHybridPowerSystemRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.HYBRID_POWER_SYSTEM_CABINET) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.HYBRID_POWER_SYSTEM_CABINET.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * EPM search through getPlantEpmList with the shared device request arguments.
     */
    private void doGetEpm(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantEpmList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantEpmRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantEpmRetBean response) {
                List<PlantEpmRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseEpmList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseEpmList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged EPM; a null name falls back to that type's localized label.
     */
    private List<PlantInsideSearchEntity> parseEpmList(List<PlantEpmRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantEpmRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.EPM) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.EPM.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Smart meter search, with its own service call and reply type, separate from the plain meter
     * search.
     */
    private void doGetSmartMeter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantSmartMeterList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantSmartMeterRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantSmartMeterRetBean response) {
                List<PlantSmartMeterRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseSmartMeterList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseSmartMeterList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged SMART_METER, which a tap maps to the smart meter device screen.
     */
    private List<PlantInsideSearchEntity> parseSmartMeterList(List<PlantSmartMeterRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantSmartMeterRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.SMART_METER) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.SMART_METER.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Off-grid inverter search; its reply type is PlantCommonDeviceRetBean rather than a class of
     * its own.
     */
    private void doGetOffGridInverter(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantOffGridInverterList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantCommonDeviceRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantCommonDeviceRetBean response) {
                List<PlantCommonDeviceRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseOffGridInverterList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseOffGridInverterList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged OFF_GRID_INVERTER, with the usual device fields taken from the common device
     * reply.
     */
    private List<PlantInsideSearchEntity> parseOffGridInverterList(List<PlantCommonDeviceRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantCommonDeviceRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.OFF_GRID_INVERTER) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.OFF_GRID_INVERTER.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * DTU search with the same request arguments and merge steps as the other device searches.
     */
    private void doGetDtu(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantDtuList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantDtuRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantDtuRetBean response) {
                List<PlantDtuRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseDtuList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseDtuList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged DTU; a null name falls back to the DTU type label.
     */
    private List<PlantInsideSearchEntity> parseDtuList(List<PlantDtuRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantDtuRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.DTU) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.DTU.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Collector search through getPlantCollectorList, ascending by device_sn, 20 per page.
     */
    private void doGetCollector(final boolean isRefresh) {
        if (TextUtils.isEmpty(plantId)) {
            onRefreshComplete();
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantCollectorList(plantId, systemId, null, pageIndex, 20, searchKey, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantCollectorListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantCollectorListRetBean response) {
                List<PlantCollectorListRetBean.DataBean> datas = response.getData();
                List<PlantInsideSearchEntity> data = null;
                if (isRefresh) {
                    data = parseCollectorList(datas);
                } else {
                    if (response.getData().size() == 0) {
                        if (!isDetached())
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        return;
                    }
                    data = new ArrayList<>();
                    if (mAdapter != null)
                        data.addAll(mAdapter.getDatas());
                    data.addAll(parseCollectorList(datas));
                }
                mAdapter.setDatas(data);
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvData.onRefreshComplete();
            }
        });
    }

    /**
     * Rows are tagged COLLECTOR, which a tap maps to the collector device screen.
     */
    private List<PlantInsideSearchEntity> parseCollectorList(List<PlantCollectorListRetBean.DataBean> datas) {
        List<PlantInsideSearchEntity> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (PlantCollectorListRetBean.DataBean data : datas) {
            if (data == null) continue;
            String name = data.getName() == null ? DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, DeviceType.COLLECTOR) : data.getName();
            // deviceId, systemId, name, deviceSn, deviceType, parDeviceId
            list.add(new PlantInsideSearchEntity(DeviceType.COLLECTOR.getType(), data.getId(),
                    data.getSystemId(), name, data.getSerialNumber(), data.getType(), data.getParentDeviceId(), data.getParentDeviceType()));
        }
        return list;
    }

    /**
     * Starts a refresh in code, as if the user had pulled down. lvData is null before the view is
     * bound, so nothing happens then.
     */
    private void gotoRefresh() {
        if (lvData == null) return;
        // A refresh already running is ended first so that setRefreshing can start a new one for
        // the new keyword.
        if (lvData.isRefreshing())
            lvData.onRefreshComplete();
        // Forcing PULL_FROM_START makes the pull-down listener run, which resets pageIndex to 1,
        // instead of the pull-up one.
        lvData.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvData.setRefreshing();
    }

    /**
     * Used by loaders that stop before sending a request. lvData is checked inside the delayed
     * task because the view may be gone by the time it runs.
     */
    private void onRefreshComplete() {
        // 500毫秒后回弹下拉刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lvData != null)
                    lvData.onRefreshComplete();
            }
        }, 500);
    }

    /**
     * Picks the query that doGet runs and the hint doGetPre shows; it takes effect on the next
     * load and does not clear rows already shown.
     */
    public void setType(int type) {
        this.searchType = type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Draws one result row: the name on top and, depending on the row type, a second line or none.
     */
    static class LvItem extends AbsLvItemView<PlantInsideSearchEntity, PlantInsideSearchActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(final int index, List<? extends PlantInsideSearchEntity> entities) {
            super.updateUi(index, entities);
            // formatStr keeps a missing name from reaching the text view.
            tvName.setText(StringUtil.formatStr(entity.getName()));
            // -1-智能运维； -2-运维记录； -3-运维工单； -4-运维计划
            if (entity.getType() == -1) {
                tvSn.setVisibility(View.VISIBLE);
                // Alert rows show the device type label and serial number only when both values
                // are valid; if either is missing, the line shows "--".
                if (StringUtil.isStringValueValid(entity.getDeviceType()) && StringUtil.isStringValueValid(entity.getDeviceSn())) {
                    tvSn.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, entity.getDeviceType())) + " " + StringUtil.formatStr(entity.getDeviceSn()));
                } else {
                    tvSn.setText("--");
                }
            } else if (entity.getType() == -2 || entity.getType() == -3 || entity.getType() == -4) {
                // Every branch sets the second line's visibility itself, so the result does not
                // depend on what the view showed before.
                tvSn.setVisibility(View.GONE);
            } else {
                tvSn.setVisibility(View.VISIBLE);
                // Device rows show only the serial number, with no type label.
                tvSn.setText(StringUtil.formatStr(entity.getDeviceSn()));
            }
        }
    }

    /**
     * Single-type adapter that draws every row with LvItem and the search item layout; initView
     * creates one per view.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantInsideSearchEntity, PlantInsideSearchActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_inside_search_lv_item_layout);
        }
    }

}
