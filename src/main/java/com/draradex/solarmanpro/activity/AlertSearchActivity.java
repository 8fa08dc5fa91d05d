/*
 * Searches alerts for plants, subsystems or devices, showing saved search keys first and then
 * paged server results in one pull-to-refresh list. A static start method stores a ToWhat mode and
 * ids in the extras, which onCreate reads. Each search saves its key and triggers a pull-down
 * refresh that resets paging and calls doGet. For a single plant, subsystem or device, doGet first
 * loads a reference time and device info, then queries alerts. Tapping a row reruns a history
 * search, opens an alert detail screen, or returns the alert to React Native and closes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.db.AlertSearchHistoryItemBean;
import com.draradex.solarmanpro.constant.ListViewType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.SearchAlertHistoryDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceAlertListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.RNUtils;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class AlertSearchActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.lvList)
    PullToRefreshListView lvList;
    /**
     * Mode chosen by the start method. It decides which request doGet runs, how a tapped row is
     * cast, and whether a tap opens details or returns the alert.
     */
    private ToWhat toWhat;
    private String plantId;
    private String systemId;
    /**
     * 1-based page number sent with each request for 20 alerts; pull-down resets it to 1 and
     * pull-up increments it before fetching.
     */
    private int pageIndex = 1;
    private Adapter mAdapter;
    private SearchAlertHistoryDao mDao;
    private AlertServiceImpl alertService;
    private PlantServiceImpl plantService;
    private DeviceServiceImpl deviceService;
    /**
     * Reference time for the alert window, as a seconds value. It comes from the plant's last
     * update time or the device's collection time when those are non-zero, and otherwise from the
     * current time. Once set it is kept, so later pages use the same window.
     */
    private Long updateTime;
    /**
     * Taken from the stored business time zone setting, or the device default when that setting is
     * missing. Used to compute the alert window and passed to the device alert detail screen.
     */
    private TimeZone businessTimeZone;
    /**
     * Each start method puts a ToWhat mode under "toWhat" and, where needed, plantId, systemId or
     * deviceId; onCreate reads these same keys back. Modes whose names contain LIST carry no id.
     */
    public static void startFromPlantAlertList2Choose(Activity pActivity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", ToWhat.PLANT_ALERT_LIST_2_CHOOSE);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    public static void startFromPlantAlertList2Detail(Activity pActivity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", ToWhat.PLANT_ALERT_LIST_2_DETAIL);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    public static void startFromPlantAlert2Choose(Activity pActivity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("toWhat", ToWhat.PLANT_ALERT_2_CHOOSE);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    public static void startFromPlantAlert2Detail(Activity pActivity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("toWhat", ToWhat.PLANT_ALERT_2_DETAIL);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    /**
     * Subsystem modes pass both ids. plantId narrows the plant alert query, and systemId is used
     * for the real-time lookup and sent as the only group id.
     */
    public static void startFromSubsystemAlert2Choose(Activity pActivity, String plantId, String systemId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        bundle.putSerializable("toWhat", ToWhat.SUBSYSTEM_ALERT_2_CHOOSE);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    public static void startFromSubsystemAlert2Detail(Activity pActivity, String plantId, String systemId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        bundle.putSerializable("toWhat", ToWhat.SUBSYSTEM_ALERT_2_DETAIL);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    public static void startFromDeviceAlertList2Choose(Activity pActivity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", ToWhat.DEVICE_ALERT_LIST_2_CHOOSE);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    public static void startFromDeviceAlertList2Detail(Activity pActivity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", ToWhat.DEVICE_ALERT_LIST_2_DETAIL);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    /**
     * Device modes pass only deviceId; the device detail lookup later supplies productId, SN and
     * type.
     */
    public static void startFromDeviceAlert2Choose(Activity pActivity, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putSerializable("toWhat", ToWhat.DEVICE_ALERT_2_CHOOSE);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    public static void startFromDeviceAlert2Detail(Activity pActivity, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putSerializable("toWhat", ToWhat.DEVICE_ALERT_2_DETAIL);
        AppUtil.startActivity_(pActivity, AlertSearchActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_search_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras the ids stay null and toWhat falls back to PLANT_ALERT_LIST_2_DETAIL.
        // With extras, absent ids read as "", so the later emptiness checks pass over them.
        if (bundle != null) {
            toWhat = (ToWhat) bundle.getSerializable("toWhat");
            plantId = bundle.getString("plantId", "");
            systemId = bundle.getString("systemId", "");
            deviceId = bundle.getString("deviceId", "");
        }
        if (toWhat == null) {
            toWhat = ToWhat.PLANT_ALERT_LIST_2_DETAIL;
        }
        // Resolved before the views are wired, so businessTimeZone is set before any tap or query
        // can read it.
        initTimeZone();
        initView();
    }

    private void initView() {
        // The history DAO exists before the text watcher and the first history fill below use it.
        mDao = new SearchAlertHistoryDao(mAppContext, AlertSearchHistoryItemBean.class);
        alertService = new AlertServiceImpl(mPActivity);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 虚拟键盘上的搜索按钮被按
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch();
                    return true;
                }
                return false;
            }
        });
        // Clearing the box brings the history back. This watcher is attached before mAdapter is
        // created further down, so the null check keeps an early callback from failing.
        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int type, String value) {
                if ("".equals(value)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    if (mDao != null && mAdapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });
        mAdapter = new Adapter(this);
        // The empty view shows a no-alerts message when the list has no rows; if build returns
        // null, no empty view is set.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.plant_alert_list_activity_text2));
            lvList.setEmptyView(emptyView);
        }
        lvList.setAdapter(mAdapter);
        // Both refresh directions read the current trimmed box text, so editing the box without
        // searching changes what the next page queries.
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and clears the rows, then fetches with isPullDown
                // true, which replaces the list instead of merging into it.
                pageIndex = 1;
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
                doGet(etSearch.getText().toString().trim(), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page and appends the new rows after the existing ones.
                pageIndex++;
                doGet(etSearch.getText().toString().trim(), false);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // The pull-to-refresh list counts its header as position 0, so position - 1 is
                    // the adapter index; tapping position 3 reads item 2.
                    AdapterMultiTypeDataBean item = mAdapter.getItem(position - 1);
                    // A history row fills the box with its key and searches again, re-enabling
                    // both pull directions that updateLvWithHis disabled.
                    if (item instanceof AlertSearchHistoryItemBean) {
                        lvList.setMode(PullToRefreshBase.Mode.BOTH);
                        etSearch.setText(((AlertSearchHistoryItemBean) item).getSearchKey());
                        toSearch();
                    } else if (ToWhat.PLANT_ALERT_LIST_2_DETAIL == toWhat
                            || ToWhat.PLANT_ALERT_LIST_2_CHOOSE == toWhat
                            || ToWhat.PLANT_ALERT_2_DETAIL == toWhat
                            || ToWhat.PLANT_ALERT_2_CHOOSE == toWhat
                            || ToWhat.SUBSYSTEM_ALERT_2_DETAIL == toWhat
                            || ToWhat.SUBSYSTEM_ALERT_2_CHOOSE == toWhat
                    ) {

                        // In plant, subsystem and plant-list modes the result rows are plant alert
                        // beans, so the cast relies on the mode rather than on the row.
                        PlantAlertListRetBean.DataBean plantAlert = (PlantAlertListRetBean.DataBean) item;
                        if (ToWhat.PLANT_ALERT_LIST_2_DETAIL == toWhat
                                || ToWhat.PLANT_ALERT_2_DETAIL == toWhat
                                || ToWhat.SUBSYSTEM_ALERT_2_DETAIL == toWhat) {
                            // Detail modes require alert detail permission; without it a toast is
                            // shown and nothing opens.
                            if (!AlertHelper.checkIsHasPermission2AlertDetailPage()) {
                                ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                                return;
                            }
                            // Opening details needs both a rule id and a device id; otherwise the
                            // tap does nothing.
                            if (plantAlert != null
                                    && plantAlert.getRuleId() != null && !(plantAlert.getRuleId().equals(""))
                                    && plantAlert.getDeviceId() != null && !(plantAlert.getDeviceId().equals(""))) {
                                // Time zone for the detail screen: the alert's own zone when
                                // valid, else the stored business zone, else the device default.
                                // An alert with an empty timezone and a stored zone of
                                // Europe/Berlin therefore opens with Europe/Berlin.
                                TimeZone timeZone = null;
                                if (StringUtil.isStringValueValid(plantAlert.getTimezone())) {
                                    timeZone = TimeZone.getTimeZone(plantAlert.getTimezone());
                                }
                                if (timeZone == null) {
                                    String timezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                                    if (StringUtil.isStringValueValid(timezone)) {
                                        timeZone = TimeZone.getTimeZone(timezone);
                                    } else {
                                        timeZone = TimeZone.getDefault();
                                    }
                                    if (timeZone == null) {
                                        timeZone = TimeZone.getDefault();
                                    }
                                }
                                AlertMainNewNewActivity.startFromPlant(mPActivity, plantAlert.getDeviceId(), plantAlert.getProductId(), plantAlert.getRuleId(), plantAlert.getShowName(), timeZone);
                            }
                        } else {
                            // Choose modes hand the alert to React Native and then finish this
                            // activity.
                            sendAlert2RN(plantAlert);
                            AppUtil.finish_(mPActivity);

                        }
                    } else if (ToWhat.DEVICE_ALERT_LIST_2_DETAIL == toWhat
                            || ToWhat.DEVICE_ALERT_LIST_2_CHOOSE == toWhat
                            || ToWhat.DEVICE_ALERT_2_DETAIL == toWhat
                            || ToWhat.DEVICE_ALERT_2_CHOOSE == toWhat
                    ) {
                        // Device rows may lack a device or product id; the activity's own deviceId
                        // and the productId from the device detail lookup fill in. The business
                        // time zone is passed instead of a per-alert zone.
                        DeviceAlertListRetBean.DataBean deviceAlert = (DeviceAlertListRetBean.DataBean) item;
                        if (ToWhat.DEVICE_ALERT_LIST_2_DETAIL == toWhat
                                || ToWhat.DEVICE_ALERT_2_DETAIL == toWhat) {
                            if (!AlertHelper.checkIsHasPermission2AlertDetailPage()) {
                                ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                                return;
                            }
                            // Only a non-empty rule id is required here.
                            if (deviceAlert != null
                                    && deviceAlert.getRuleId() != null && !(deviceAlert.getRuleId().equals(""))) {
                                AlertMainNewNewActivity.startFromDevice(mPActivity, StringUtil.isStringValueValid(deviceAlert.getDeviceId())? deviceAlert.getDeviceId() : deviceId, StringUtil.isStringValueValid(deviceAlert.getProductId())? deviceAlert.getProductId() : productId,
                                        deviceAlert.getRuleId(), deviceAlert.getShowName(), businessTimeZone);
                            }
                        } else {
                            sendAlert2RN(deviceAlert);
                            AppUtil.finish_(mPActivity);
                        }
                    }
                }
            }
        });
        // The first screen shows saved history, with pulling disabled.
        updateLvWithHis();
        // Shows the soft keyboard on the search box 200 ms after setup. Cancelling the Timer
        // inside its own task ends the timer thread after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etSearch, 0);
                }
            }
        }, 200);
    }

    /**
     * Falls back to TimeZone.getDefault() when StringUtil rejects the stored BUSINESS_TIMEZONE
     * value. TimeZone.getTimeZone returns GMT rather than null for an unknown id, so a misspelled
     * setting yields GMT.
     */
    private void initTimeZone() {
        String timezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        TimeZone timeZone;
        if (StringUtil.isStringValueValid(timezone)) {
            timeZone = TimeZone.getTimeZone(timezone);
        } else {
            timeZone = TimeZone.getDefault();
        }
        businessTimeZone = timeZone;
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
    }

    /**
     * An empty trimmed key only shows a toast. Otherwise the key is saved with the current time,
     * replacing any older record of the same key, and a refresh starts.
     */
    private void toSearch() {
        if ("".equals(etSearch.getText().toString().trim())) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_alert_search_activity_text1));
        } else {
            //此处的删除是为了防止两条及以上一样的记录
            mDao.deleteRecordByKey(etSearch.getText().toString().trim());
            mDao.add(new AlertSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), etSearch.getText().toString().trim()));
            lvList.setVisibility(View.VISIBLE);
            lvList.setMode(PullToRefreshBase.Mode.BOTH);
            // A refresh already in progress is completed first, so setRefreshing below starts a
            // new one.
            if (lvList.isRefreshing()) {
                lvList.onRefreshComplete();
            }
            // With the current mode set to PULL_FROM_START, the library reports setRefreshing as a
            // pull-down, so onPullDownToRefresh resets paging and runs the query.
            lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lvList.setRefreshing();
        }
    }

    /**
     * Shows saved history instead of results. Records are sorted by
     * AlertSearchHistoryItemBean.Compartor, pulling is disabled, the list hides when there are no
     * records, and at most the first 10 are kept. With 15 records, items 0 to 9 of the sorted list
     * appear.
     */
    private void updateLvWithHis() {
        List<AlertSearchHistoryItemBean> list = mDao.queryAllRecord();
        Collections.sort(list, new AlertSearchHistoryItemBean.Compartor());
        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        lvList.setMode(PullToRefreshBase.Mode.DISABLED);
        if (list != null && list.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
        } else {
            lvList.setVisibility(View.GONE);
        }

        if (list != null && list.size() > 10) {
            list = list.subList(0, 10);
        }
        mAdapter.setDatas(list);
    }

    void onTextChanged(Editable s) {
        if (s.length() == 0) {
            updateLvWithHis();
        }

    }

    /**
     * List modes query alerts directly. Single plant, subsystem and device modes fetch a reference
     * time on pull-down and then chain to the alert query. Pull-up skips that step and reuses the
     * stored updateTime.
     */
    private void doGet(String searchText, boolean isPullDown) {
        // 请求数据
        if (ToWhat.PLANT_ALERT_LIST_2_DETAIL == toWhat
                || ToWhat.PLANT_ALERT_LIST_2_CHOOSE == toWhat) {
            doGetPlantAlert(searchText, isPullDown);
        } else if (ToWhat.DEVICE_ALERT_LIST_2_DETAIL == toWhat
                || ToWhat.DEVICE_ALERT_LIST_2_CHOOSE == toWhat) {
            doGetDeviceAlert(searchText, isPullDown);
        } else if (ToWhat.PLANT_ALERT_2_DETAIL == toWhat
                || ToWhat.PLANT_ALERT_2_CHOOSE == toWhat
                || ToWhat.SUBSYSTEM_ALERT_2_DETAIL == toWhat
                || ToWhat.SUBSYSTEM_ALERT_2_CHOOSE == toWhat) {
            if (isPullDown) {
                doGetPlantRealTime(searchText);
            } else {
                doGetPlantAlert(searchText, false);
            }
        } else if (ToWhat.DEVICE_ALERT_2_DETAIL == toWhat
                || ToWhat.DEVICE_ALERT_2_CHOOSE == toWhat) {
            if (isPullDown) {
                doGetDeviceDetail(searchText);
            } else {
                doGetDeviceAlert(searchText, false);
            }
        }

    }

    /**
     * Choose modes (plant and device alike) send the picked alert to the React Native side as a
     * "Solarman_Info" event of type "ALERT", then close.
     */
    private void sendAlert2RN(PlantAlertListRetBean.DataBean alert) {
        ReactContext reactContext = MyApplication.getReactContext();
        WritableMap writeMap = Arguments.createMap();
        writeMap.putString("type", "ALERT");
        writeMap.putString("identifier", alert.getRuleId());
        writeMap.putString("deviceId", alert.getDeviceId());
        writeMap.putString("name", alert.getShowName());
        RNUtils.sendEvent(reactContext, "Solarman_Info", writeMap);
    }

    /**
     * Uses plantId in plant modes and systemId in subsystem modes. If the chosen id is empty, the
     * alert query runs at once without a reference time.
     */
    private void doGetPlantRealTime(String searchText) {
        String plantId = "";
        if (ToWhat.PLANT_ALERT_2_DETAIL == toWhat
                || ToWhat.PLANT_ALERT_2_CHOOSE == toWhat) {
            plantId = this.plantId;
        } else if (ToWhat.SUBSYSTEM_ALERT_2_DETAIL == toWhat
                || ToWhat.SUBSYSTEM_ALERT_2_CHOOSE == toWhat) {
            plantId = this.systemId;
        }
        if (TextUtils.isEmpty(plantId)) {
            doGetPlantAlert(searchText, true);
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantRealTime(plantId, false).subscribe(new CommonSubscriber<PlantRealTimeRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantRealTimeRetBean retBean) {

                // A non-zero last update time becomes the reference time; zero keeps whatever
                // updateTime already held.
                if (retBean.getLastUpdateTime() != 0) {
                    updateTime = retBean.getLastUpdateTime();
                }
                if (businessTimeZone == null) {
                    initTimeZone();
                }
            }

            @Override
            protected void onErrorReturn(int retCode, PlantRealTimeRetBean retBean) {
                super.onErrorReturn(retCode, retBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The alert query starts from onFinish, so it runs after the real-time call has
                // ended.
                doGetPlantAlert(searchText, true);
            }
        });
    }

    /**
     * Queries one page of 20 plant alerts, newest alertTime first. The window ends 60 seconds
     * after updateTime and starts 30 + 1 days before that end; for updateTime 1,000,000 the end is
     * 1,000,060. Pull-down replaces the list and pull-up appends to it.
     */
    private void doGetPlantAlert(String searchText, boolean isPullDown) {
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);
        if (alertService == null) {
            alertService = new AlertServiceImpl(mPActivity);
        }

        if (businessTimeZone == null) {
            initTimeZone();
        }
        // Without a reference time from a lookup, the current time is used.
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(businessTimeZone);
        }
        // Only single plant and subsystem modes narrow the query to one plant; list modes send no
        // plant id.
        String plantId = "";
        if (ToWhat.PLANT_ALERT_2_DETAIL == toWhat
                || ToWhat.PLANT_ALERT_2_CHOOSE == toWhat
                || ToWhat.SUBSYSTEM_ALERT_2_DETAIL == toWhat
                || ToWhat.SUBSYSTEM_ALERT_2_CHOOSE == toWhat) {
            plantId = this.plantId;
        }
        //只获取近一个月
        Long endTime = BigDecimalUtil.add(updateTime, 60);
        Long beginTime = DateTimeUtil.getUTCSecondPreSomeDaysBySecond(endTime, businessTimeZone, 30 + 1);
        GetPlantAlertListReqBean alertListReqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity), beginTime, endTime, searchText);
        if (!TextUtils.isEmpty(plantId)) {
            alertListReqBean.setPlantId(StringUtil.getLongValue(plantId));
        }
        // Subsystem modes also send systemId as the only group id.
        if (ToWhat.SUBSYSTEM_ALERT_2_DETAIL == toWhat
                || ToWhat.SUBSYSTEM_ALERT_2_CHOOSE == toWhat) {
            if (!TextUtils.isEmpty(systemId)) {
                List<Long> list = new ArrayList<>();
                list.add(StringUtil.getLongValue(this.systemId));
                alertListReqBean.setGroupIdList(list);
            }
        }
        alertService.getPlantAlertList("DESC", "alertTime", pageIndex, 20, alertListReqBean, false).subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantAlertListRetBean retBean) {
                if (retBean != null && retBean.getData() != null) {
                    List<PlantAlertListRetBean.DataBean> datas = new ArrayList<>();
                    // Pull-down takes the new page as it is. Pull-up copies the plant alerts
                    // already shown and adds the page after them, so 20 shown plus 20 new gives
                    // 40. An empty page shows a no-data toast and leaves the rows as they were.
                    if (isPullDown) {
                        datas = retBean.getData();
                    } else {
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            for (AdapterMultiTypeDataBean adapterMultiTypeDataBean : mAdapter.getDatas()) {
                                if (adapterMultiTypeDataBean instanceof PlantAlertListRetBean.DataBean) {
                                    datas.add((PlantAlertListRetBean.DataBean) adapterMultiTypeDataBean);
                                }
                            }
                        }
                        if (retBean.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        }
                        datas.addAll(retBean.getData());
                    }
                    if (datas != null && !datas.isEmpty()) {
                        // Each row is tagged as a plant alert so the adapter builds an LvPlantItem
                        // for it.
                        for (PlantAlertListRetBean.DataBean dataBean : datas) {
                            if (dataBean != null) {
                                dataBean.setLvType(ListViewType.ALERT_SEARCH_LV_TYPE_PLANT);
                            }
                        }
                    }
                    lvList.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.setDatas(datas);
                    }
                }

            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the pull indicator once the request finishes.
                lvList.onRefreshComplete();
            }
        });
    }

    /**
     * Requests nothing without a device id. Otherwise it asks for the device detail, including
     * plantId when valid, to get a reference time plus the product id, SN and type used by the
     * alert query and the device rows.
     */
    private void doGetDeviceDetail(String searchText) {
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        if (deviceService == null) {
            deviceService = new DeviceServiceImpl(mPActivity);
        }
        GetDeviceDetailReqBean getDeviceDetailReqBean = null;
        if (StringUtil.isStringValueValid(plantId)) {
            getDeviceDetailReqBean = new GetDeviceDetailReqBean(AppUtil.getLan(mPActivity), StringUtil.getLongValue(deviceId), StringUtil.getLongValue(plantId));
        } else {
            getDeviceDetailReqBean = new GetDeviceDetailReqBean(AppUtil.getLan(mPActivity), StringUtil.getLongValue(deviceId));
        }
        deviceService.getDeviceDetail(getDeviceDetailReqBean, true).subscribe(new CommonSubscriber<DeviceDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(DeviceDetailRetBean retBean) {
                if (retBean != null) {
                    if (retBean.getCollectionTime() != 0) {
                        updateTime = retBean.getCollectionTime();
                    }
                    // productId feeds doGetDeviceAlert, and the SN and type are read by every
                    // LvDeviceItem.
                    productId = retBean.getProductId();
                    deviceSn = retBean.getDeviceSn();
                    deviceType = retBean.getType();
                    if (businessTimeZone == null) {
                        initTimeZone();
                    }
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Chains to the device alert query after the detail call ends.
                doGetDeviceAlert(searchText, true);
            }
        });
    }

    /**
     * Uses the same paging, window and merge rules as doGetPlantAlert. It filters to productId and
     * to a one-element list holding deviceId, and it tags the rows as device alerts.
     */
    private void doGetDeviceAlert(String searchText, boolean isPullDown) {
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);
        if (alertService == null) {
            alertService = new AlertServiceImpl(mPActivity);
        }

        if (businessTimeZone == null) {
            initTimeZone();
        }
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(businessTimeZone);
        }

        //只获取近一个月
        Long endTime = BigDecimalUtil.add(updateTime, 60);
        Long beginTime = DateTimeUtil.getUTCSecondPreSomeDaysBySecond(endTime, businessTimeZone, 30 + 1);
        List<Long> list = new ArrayList<>();
        list.add(StringUtil.getLongValue(deviceId));
        GetDeviceAlertListReqBean alertListReqBean = new GetDeviceAlertListReqBean(productId, AppUtil.getLan(mPActivity), beginTime, endTime, list);
        alertService.getDeviceAlertList("DESC", "alertTime", pageIndex, 20, alertListReqBean, false).subscribe(new CommonSubscriber<DeviceAlertListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(DeviceAlertListRetBean retBean) {
                if (retBean != null && retBean.getData() != null) {
                    List<DeviceAlertListRetBean.DataBean> datas = new ArrayList<>();
                    if (isPullDown) {
                        datas = retBean.getData();
                    } else {
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            for (AdapterMultiTypeDataBean adapterMultiTypeDataBean : mAdapter.getDatas()) {
                                if (adapterMultiTypeDataBean instanceof DeviceAlertListRetBean.DataBean) {
                                    datas.add((DeviceAlertListRetBean.DataBean) adapterMultiTypeDataBean);
                                }
                            }
                        }
                        if (retBean.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        }
                        datas.addAll(retBean.getData());
                    }
                    if (datas != null && !datas.isEmpty()) {
                        for (DeviceAlertListRetBean.DataBean dataBean : datas) {
                            if (dataBean != null) {
                                dataBean.setLvType(ListViewType.ALERT_SEARCH_LV_TYPE_DEVICE);
                            }
                        }
                    }
                    lvList.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.setDatas(datas);
                    }
                }

            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvList.onRefreshComplete();
            }
        });
    }

    /**
     * deviceId comes from the extras; the other three are set by the device detail response and
     * stay null until it arrives.
     */
    private String deviceId;
    private String deviceType;
    private String deviceSn;
    private String productId;

    /**
     * Read by LvDeviceItem, so every device row shows the type and SN of this activity's device.
     */
    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    @OnClick(R.id.ivDelete)
    void onDel() {
        showClearDialog();
    }

    /**
     * Confirm hides and empties the list and deletes every stored search key; Cancel does nothing.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.plant_alert_search_activity_text4))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mDao != null) {
                            lvList.setVisibility(View.GONE);
                            mAdapter.getDatas().clear();
                            mAdapter.notifyDataSetChanged();
                            mDao.deleteAll();
                        }

                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        // The keyboard is hidden before the search starts, whichever view holds focus.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        toSearch();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * Plant alert row. The second line shows the device type name and SN when both are valid, else
     * "--". The divider is hidden on the last row, so with 3 rows only position 2 has none.
     */
    static class LvPlantItem extends AbsLvItemView<AdapterMultiTypeDataBean, AlertSearchActivity> {
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;

        public LvPlantItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(pos, datas);
            PlantAlertListRetBean.DataBean bean = (PlantAlertListRetBean.DataBean) entity;
            tvName.setText(StringUtil.formatStr(bean.getShowName()));
            if (StringUtil.isStringValueValid(bean.getDeviceType()) && StringUtil.isStringValueValid(bean.getDeviceSn())) {
                tvSn.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, bean.getDeviceType())) + " " + StringUtil.formatStr(bean.getDeviceSn()));
            } else {
                tvSn.setText("--");
            }
            if (pos == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Device alert row. The second line uses the activity's device type and SN rather than the
     * bean's, and is hidden when either is missing.
     */
    static class LvDeviceItem extends AbsLvItemView<AdapterMultiTypeDataBean, AlertSearchActivity> {
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;

        public LvDeviceItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(pos, datas);
            DeviceAlertListRetBean.DataBean bean = (DeviceAlertListRetBean.DataBean) entity;
            tvName.setText(StringUtil.formatStr(bean.getShowName()));

            AlertSearchActivity alertSearchActivity = mPActivity;
            if (alertSearchActivity != null && StringUtil.isStringValueValid(alertSearchActivity.getDeviceType()) && StringUtil.isStringValueValid(alertSearchActivity.getDeviceSn())) {
                tvSn.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, alertSearchActivity.getDeviceType())) + " " + StringUtil.formatStr(alertSearchActivity.getDeviceSn()));
                tvSn.setVisibility(View.VISIBLE);
            } else {
                tvSn.setText("--");
                tvSn.setVisibility(View.GONE);
            }
            if (pos == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 历史list的ItemView
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, AlertSearchActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(pos, datas);
            // A history row renders only its search key.
            tvHistory.setText(((AlertSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    /**
     * Builds the row view for each ListViewType: history, plant alert or device alert. Plant and
     * device rows share one layout, and any other type yields no view.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, AlertSearchActivity> {
        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, AlertSearchActivity> onCreateItemView(int viewType) {
            AbsLvItemView<AdapterMultiTypeDataBean, AlertSearchActivity> itemView = null;
            switch (viewType) {
                case ListViewType.SEARCH_LV_TYPE_HISTORY:
                    itemView = AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                    break;
                case ListViewType.ALERT_SEARCH_LV_TYPE_PLANT:
                    itemView = AbsLvItemView.build(getPActivity(), LvPlantItem.class, R.layout.alert_search_lv_item_layout);
                    break;
                case ListViewType.ALERT_SEARCH_LV_TYPE_DEVICE:
                    itemView = AbsLvItemView.build(getPActivity(), LvDeviceItem.class, R.layout.alert_search_lv_item_layout);
                    break;
                default:
                    break;
            }
            return itemView;
        }

        @Override
        protected int onGetTypeCount() {
            return ListViewType.ALERT_SEARCH_LV_TYPE_COUNT;
        }
    }

    /**
     * Ten modes, each pairing a scope (one plant, one subsystem, all plants, one device or all
     * devices) with an action. CHOOSE returns the tapped alert to React Native and closes; DETAIL
     * opens the alert detail screen after a permission check.
     */
    public enum ToWhat {
        PLANT_ALERT_2_CHOOSE, PLANT_ALERT_2_DETAIL, SUBSYSTEM_ALERT_2_CHOOSE, SUBSYSTEM_ALERT_2_DETAIL,
        PLANT_ALERT_LIST_2_CHOOSE, PLANT_ALERT_LIST_2_DETAIL,DEVICE_ALERT_2_CHOOSE, DEVICE_ALERT_2_DETAIL,DEVICE_ALERT_LIST_2_CHOOSE, DEVICE_ALERT_LIST_2_DETAIL
    }
}
