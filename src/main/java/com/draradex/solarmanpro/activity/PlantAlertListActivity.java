/*
 * Shows a paged, pull-to-refresh list of plant alerts for a chosen time range and filter set, and
 * opens alert detail when a row is tapped. onCreate reads an optional time range and request from
 * the extras, then initView wires up the list and starts a refresh. Every load goes through doGet,
 * which writes start and end times into the shared request, stamps a generation number, and then
 * either replaces or extends the adapter's rows. The time-range pop-up, the filter drawer and the
 * pull gestures all end in doGet, directly or through gotoRefresh. Range boundaries are computed
 * in a business time zone read from shared preferences.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.manager.AlertListConditionFilterViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlantAlertListActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.configlib.R.id.lyRight)
    RelativeLayout lyRight;
    @BindView(R.id.lvAlert)
    PullToRefreshListView lvAlert;
    @BindView(R.id.tvTimeRange)
    SubTextView tvTimeRange;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lyTimeRange)
    LinearLayout lyTimeRange;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.tvClear)
    SubTextView tvClear;
    @BindView(R.id.tvConfirm)
    SubTextView tvConfirm;
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;
    @BindView(R.id.lyFilterList)
    LinearLayout lyFilterList;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;

    /**
     * Holds the rows shown; doGet builds each new list in full and hands it over through setDatas.
     */
    private Adapter mAdapter;
    /**
     * Next page to request, counting from 1; reset to 1 on refresh and advanced after each
     * response that carries a data list.
     */
    private int pageIndex = 1;
    private TopListPop mTopListPop;
    /**
     * Request sent for every page; its filters come from the extras or the drawer, while doGet
     * overwrites its start and end times on each call.
     */
    private GetPlantAlertListReqBean alertListReqBean;
    /**
     * Reference moment in UTC seconds for the time range; set on first use and then kept, so later
     * loads measure from the same moment.
     */
    private Long updateTime;

    /**
     * Time range code passed to AlertHelper; stays 1 when no extra is given.
     */
    private int alertTimeRange = 1;
    private AlertServiceImpl alertService;

    /**
     * Zone used for range boundaries; initTimeZone always leaves it non-null.
     */
    private TimeZone businessTimeZone;

    private AlertListConditionFilterViewManager filterViewManager;
    /**
     * Incremented by every doGet; a response is applied only if its captured generation still
     * equals this value, so when loads overlap only the latest one updates the list.
     */
    private int requestGeneration = 0;

    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, PlantAlertListActivity.class, bundle);
    }

    public static void startFrom(Activity activity, GetPlantAlertListReqBean alertListReqBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("alertListReqBean", alertListReqBean);
        AppUtil.startActivity_(activity, PlantAlertListActivity.class, bundle);
    }

    /**
     * Both extras are optional for the reader; onCreate falls back to range 1 and a null request.
     */
    public static void startFrom(Activity activity, int alertTimeRange, GetPlantAlertListReqBean alertListReqBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("alertTimeRange", alertTimeRange);
        bundle.putParcelable("alertListReqBean", alertListReqBean);
        AppUtil.startActivity_(activity, PlantAlertListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_alert_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing request stays null here, and doGet builds a default one on the first load.
            alertTimeRange = bundle.getInt("alertTimeRange", 1);
            alertListReqBean = bundle.getParcelable("alertListReqBean");
        }
        initView();
    }

    /**
     * gotoRefresh runs last because it fires the refresh listener, which must already be set on
     * the list.
     */
    private void initView() {
        initTimeZone();
        alertService = new AlertServiceImpl(mPActivity);

        updateConditionView();

        mAdapter = new Adapter(mPActivity);

        // The empty view is attached only when build returns one.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            listEmptyView.updateTv(getResources().getString(R.string.plant_alert_list_activity_text2));
            lvAlert.setEmptyView(listEmptyView);
        }

        lvAlert.setAdapter(mAdapter);
        lvAlert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Permission is checked before any row lookup, so a user without access only sees
                // the toast.
                boolean hasPermission = AlertHelper.checkIsHasPermission2AlertDetailPage();
                if (!hasPermission) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_alert_detail));
                    return;
                }

                if (mAdapter != null) {
                    // Position i counts the header row that the pull-to-refresh list puts above
                    // the alerts, so tapping the first alert gives i = 1 and adapter index 0.
                    PlantAlertListRetBean.DataBean alert = (PlantAlertListRetBean.DataBean) mAdapter.getItem(i - 1);
                    // Detail needs both a rule id and a device id; a tap on a row missing either
                    // does nothing.
                    if (alert != null
                            && alert.getRuleId() != null && !alert.getRuleId().equals("")
                            && alert.getDeviceId() != null && !alert.getDeviceId().equals("")) {
                        // Zone choice: the alert's own zone if given, else the stored business
                        // zone, else the device default. An alert with an empty timezone and no
                        // stored value opens detail in the device zone.
                        TimeZone tz = null;
                        if (StringUtil.isStringValueValid(alert.getTimezone())) {
                            tz = TimeZone.getTimeZone(alert.getTimezone());
                        }
                        if (tz == null) {
                            String timeZone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                            if (StringUtil.isStringValueValid(timeZone)) {
                                tz = TimeZone.getTimeZone(timeZone);
                            } else {
                                tz = TimeZone.getDefault();
                            }
                            if (tz == null) {
                                tz = TimeZone.getDefault();
                            }
                        }

                        AlertMainNewNewActivity.startFromPlant(mPActivity, alert.getDeviceId(), alert.getProductId(), alert.getRuleId(), alert.getShowName(), tz);
                    }
                }
            }
        });
        // BOTH lets the user pull down to reload page 1 and pull up to load the next page.
        lvAlert.setMode(PullToRefreshBase.Mode.BOTH);
        lvAlert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests pageIndex as it stands, which is the page after the last one received.
                doGet(false, false);
            }
        });

        checkConditionView();

        gotoRefresh();
    }

    /**
     * With isRefresh set, page 1 replaces the list; otherwise the next page is appended.
     * isShowLoading is passed on to the service call.
     */
    private void doGet(final boolean isRefresh, boolean isShowLoading) {
        if (alertService == null) {
            alertService = new AlertServiceImpl(mPActivity);
        }

        if (isRefresh) {
            pageIndex = 1;
        }

        // Both bounds come from the same kept updateTime and the current alertTimeRange.
        final Long endTime = parseEndTime();
        final Long startTime = parseStartTime();
        if (alertListReqBean == null) {
            // A default request carries only the language and the time bounds, with no level or
            // influence filters.
            alertListReqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity), startTime, endTime);
        } else {
            alertListReqBean.setStartTime(startTime);
            alertListReqBean.setEndTime(endTime);
        }
        // Captured by the callbacks below so they can tell whether a newer request has been
        // started since.
        final int generation = ++requestGeneration;
        // Newest first by alert time, 20 alerts per page.
        alertService.getPlantAlertList("DESC", "alertTime", pageIndex, 20, alertListReqBean, isShowLoading)
                .subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantAlertListRetBean bean) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        List<PlantAlertListRetBean.DataBean> data = new ArrayList<>();

                        // A response without a data list clears the list on refresh, because data
                        // stays empty; on load-more the current rows are copied, so the list is
                        // unchanged.
                        if (bean == null || bean.getData() == null) {
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    data.addAll(mAdapter.getDatas());
                                }
                            }
                        } else {
                            pageIndex++;
                            if (isRefresh) {
                                // Refresh takes the server list as it is; after three loaded
                                // pages, pulling down leaves only the 20 newest rows.
                                data = bean.getData();
                            } else {
                                // An empty load-more page leaves the list as it is and shows a
                                // toast instead.
                                if (bean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    return;
                                } else {
                                    // Existing rows first, then the new page, which keeps the
                                    // newest-first order across pages.
                                    if (mAdapter != null && mAdapter.getDatas() != null) {
                                        data.addAll(mAdapter.getDatas());
                                    }
                                    data.addAll(bean.getData());
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(data);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Only the newest request stops the spinner, so an older request that
                        // finishes later cannot end a refresh still under way.
                        if (generation == requestGeneration) {
                            lvAlert.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * A stored zone id is used when present; otherwise the device default zone is used.
     */
    private void initTimeZone() {
        String timeZone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        if (StringUtil.isStringValueValid(timeZone)) {
            businessTimeZone = TimeZone.getTimeZone(timeZone);
        } else {
            businessTimeZone = TimeZone.getDefault();
        }

        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
    }

    public TimeZone getBusinessTimeZone() {
        return businessTimeZone;
    }

    /**
     * Sets the zone and updateTime if missing. Because updateTime is then kept, later calls depend
     * only on alertTimeRange and the zone.
     */
    private long parseEndTime() {
        if (businessTimeZone == null) {
            initTimeZone();
        }

        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(businessTimeZone);
        }

        return AlertHelper.parseEndTime4PlantAlert(alertTimeRange, updateTime, businessTimeZone);
    }

    /**
     * Uses the same reference moment as parseEndTime, so both bounds describe one window.
     */
    private long parseStartTime() {
        if (businessTimeZone == null) {
            initTimeZone();
        }

        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(businessTimeZone);
        }

        return AlertHelper.parseStartTime4PlantAlert(alertTimeRange, updateTime, businessTimeZone);
    }

    /**
     * Any refresh under way is ended first. Forcing the start mode makes setRefreshing run the
     * pull-down listener, which reloads page 1.
     */
    private void gotoRefresh() {
        if (lvAlert.isRefreshing()) {
            lvAlert.onRefreshComplete();
        }
        lvAlert.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvAlert.setRefreshing();
    }

    /**
     * Any open pop-up is dismissed first, so only one shows at a time; its entries are built for
     * the current range.
     */
    private void showPop() {
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }

        final List<SingleListEntity> entities = AlertHelper.parseAlertListRangeEntities(mPActivity, alertTimeRange, false);

        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Checks the tapped index against the entry count before reading an entry.
                if (entities != null && entities.size() > i) {
                    tvTimeRange.setText(StringUtil.formatStr(entities.get(i).getText()));
                    alertTimeRange = entities.get(i).getType();

                    // The return values are discarded; doGet computes the bounds again from the
                    // new range.
                    parseEndTime();
                    parseStartTime();

                    // Reloads page 1 with the loading indicator shown, which the pull gestures do
                    // not do.
                    doGet(true, true);

                    // Logs an analytics event for four of the range codes; any other code logs
                    // nothing.
                    if (alertTimeRange == 6) {
                        TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1403-选择昨日报警");
                    } else if (alertTimeRange == 3) {
                        TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1404-选择近7日报警");
                    } else if (alertTimeRange == 4) {
                        TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1405-选择当月报警");
                    } else if (alertTimeRange == 2) {
                        TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1406-选择近3日报警");
                    }
                }
                // Dismisses the pop-up on every tap, even when the index was out of range.
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        mTopListPop.showAsDropDown(lyCondition);
    }

    /**
     * Builds a new filter manager on each call, seeded with the current request so the drawer
     * cards show the active filters.
     */
    private void updateConditionView() {
        tvTimeRange.setText(AlertHelper.parseAlertTimeRangeStr(mPActivity, alertTimeRange));

        filterViewManager = new AlertListConditionFilterViewManager(mPActivity);
        filterViewManager.manageConditionFilterCard(lyFilterList, alertListReqBean);
    }

    /**
     * The filter label is highlighted only when the request has a non-empty level list or
     * influence list; other request fields do not affect it.
     */
    private void checkConditionView() {
        boolean checked = false;
        if (alertListReqBean != null) {
            if ((alertListReqBean.getLevelList() != null && !alertListReqBean.getLevelList().isEmpty())) {
                checked = true;
            }
            if ((alertListReqBean.getInfluenceList() != null && !alertListReqBean.getInfluenceList().isEmpty())) {
                checked = true;
            }
        }

        tvCondition.setTextColor(ContextCompat.getColor(mPActivity, checked ? com.draradex.configlib.R.color.title_bg_color : R.color.text_content_color));
        Drawable drawable = getResources().getDrawable(
                checked ? R.mipmap.ic_condition_selected : R.mipmap.ic_condition);
        // Bounds must be set before setCompoundDrawables, which uses them to size the icon.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCondition.setCompoundDrawables(null, null, drawable, null);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(2131362568)
    void onTimeRange() {
        // Opens the range pop-up anchored below lyCondition.
        showPop();
    }

    @OnClick(2131362402)
    void onFilter() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R.id.tvClear)
    void onClear() {
        // This resets the filter cards only. The request, the list and the label stay as they
        // are until confirm.
        if (filterViewManager != null) {
            filterViewManager.clearFilter();
        }
    }

    @OnClick(R.id.tvConfirm)
    void onConfirm() {
        // Nothing happens unless the manager reports the chosen filters as valid. Only then is the
        // request replaced, the label updated and the list reloaded from page 1.
        if (filterViewManager != null && filterViewManager.checkFilterIsValueValid()) {
            alertListReqBean = this.filterViewManager.getCurrentFilters();
            drawerLayout.closeDrawer(Gravity.RIGHT);
            checkConditionView();
            gotoRefresh();
        }
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        AlertSearchActivity.startFromPlantAlertList2Detail(mPActivity);
        TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1402-点击报警搜索");
    }

    @Override
    public void onBackKey() {
        // Back first closes an open filter drawer, and leaves the screen only when the drawer is
        // already closed.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackKey();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen event on every resume, not only on first display.
        TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1401-显示运维-报警界面");
    }

    /**
     * Feeds alert rows to LvItem views inflated from the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantAlertListRetBean.DataBean, PlantAlertListActivity> {
        public Adapter(Activity mContext) {
            super(mContext, LvItem.class, R.layout.plant_alert_lv_item_layout);
        }
    }

    /**
     * One list row; updateUi fills its text views from the alert at the given position.
     */
    static class LvItem extends AbsLvItemView<PlantAlertListRetBean.DataBean, PlantAlertListActivity> {
        @BindView(R.id.tvPlant)
        SubTextView tvPlant;
        @BindView(R.id.tvDevice)
        SubTextView tvDevice;
        @BindView(R.id.tvAlertLevel)
        SubTextView tvAlertLevel;
        @BindView(R.id.tvAlertName)
        SubTextView tvAlertName;
        @BindView(R.id.tvScope)
        SubTextView tvScope;
        @BindView(R.id.tvAlertType)
        SubTextView tvAlertType;
        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvItem(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
        }

        @Override
        public void updateUi(int position, List<? extends PlantAlertListRetBean.DataBean> datas) {
            super.updateUi(position, datas);

            // Caps the name width at the screen width minus 150 dp. On a 1080 px screen at density
            // 3, that is 1080 - 450 = 630 px.
            tvAlertName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 150));

            tvAlertName.setText(StringUtil.formatStr(entity.getShowName()));

            tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(entity.getLevel()))));
            tvAlertLevel.setBackgroundResource(AlertHelper.parseAlertLevelRectangleBgDrawableRes(StringUtil.getIntValue(entity.getLevel())));

            // Device text joins the type name and serial with a space only when both are present;
            // otherwise it shows "--".
            if (StringUtil.isStringValueValid(entity.getDeviceType()) && StringUtil.isStringValueValid(entity.getDeviceSn())) {
                tvDevice.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, entity.getDeviceType())) + " " + StringUtil.formatStr(entity.getDeviceSn()));
            } else {
                tvDevice.setText("--");
            }

            tvPlant.setText(StringUtil.formatStr(entity.getStationName()));

            tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(entity.getInfluence()))));

            tvAlertType.setText(AlertHelper.parseAlertTypeStr(mPActivity, StringUtil.getIntValue(entity.getType())));

            // Same zone fallback as the row click, so the shown time matches the zone the detail
            // screen opens with.
            TimeZone timeZone = null;
            if (StringUtil.isStringValueValid(entity.getTimezone())) {
                timeZone = TimeZone.getTimeZone(entity.getTimezone());
            }
            if (timeZone == null) {
                String tz = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                if (StringUtil.isStringValueValid(tz)) {
                    timeZone = TimeZone.getTimeZone(tz);
                } else {
                    timeZone = TimeZone.getDefault();
                }
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
            }

            // Alert time is in seconds and is formatted from year down to second in the chosen
            // zone, then placed into the row's date template.
            tvDate.setText(String.format(getResources().getString(R.string.plant_alert_fragment_text6), DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(entity.getAlertTime()), "yyyy/MM/dd HH:mm:ss", timeZone)));
        }
    }
}
