/*
 * Shows a paged, pull-to-refresh list of devices that can be sorted, filtered and opened. The
 * filter request comes from the launching intent or is built from the app language, is shown in
 * the side drawer by a DeviceListConditionFilterViewManager, and is replaced on confirm. The sort
 * pair is chosen from a drop-down popup. Both paths end in gotoRefresh, which starts a pull-down
 * refresh, so doGet runs with isRefresh true from page 1. doGet fetches 20 devices per page and
 * replaces or appends adapter rows, and a generation counter makes results and refresh completion
 * from superseded requests be ignored.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.manager.DeviceListConditionFilterViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DeviceListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lvDevice)
    PullToRefreshListView lvDevice;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.tvSort)
    SubTextView tvSort;
    @BindView(R.id.lySort)
    LinearLayout lySort;
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;
    @BindView(R.id.tvClear)
    SubTextView tvClear;
    @BindView(R.id.tvConfirm)
    SubTextView tvConfirm;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lyFilterList)
    LinearLayout lyFilterList;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(com.draradex.configlib.R.id.lyRight)
    RelativeLayout lyRight;

    /**
     * Holds the rows shown in lvDevice. doGet replaces its data list on each successful response.
     */
    private Adapter mAdapter;
    private TopListPop mTopListPop;
    private DeviceServiceImpl deviceService;
    /**
     * Next page to request, starting at 1. Pull-down resets it to 1, and each response carrying a
     * data list, even an empty one, adds one. After the first load it is 2, so the first pull-up
     * asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Together with curSortProperty this forms the sort pair sent with every request. doGet
     * restores these defaults if either becomes null or empty.
     */
    private String curSortType = "DESC";
    private String curSortProperty = "collectionTime";
    /**
     * Filter request sent with every page. It is taken from the intent, or built from the app
     * language, and is replaced by onConfirm.
     */
    private GetDeviceListReqBean deviceListReqBean;
    private DeviceListConditionFilterViewManager filterViewManager;
    /**
     * Increased by each doGet. A callback whose captured value no longer matches belongs to an
     * older request.
     */
    private int requestGeneration = 0;

    /**
     * Starts without a filter request, so initView builds a default one.
     */
    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, DeviceListActivity.class, new Bundle());
    }

    /**
     * The request travels under the key "deviceListReqBean", which onCreate reads back.
     */
    public static void startFrom(Activity activity, GetDeviceListReqBean listReqBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("deviceListReqBean", listReqBean);
        AppUtil.startActivity_(activity, DeviceListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list_activity);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceListReqBean = bundle.getParcelable("deviceListReqBean");
        }
        // initView needs deviceListReqBean already read from the extras, so a passed filter is not
        // overwritten by the default.
        initView();
    }

    private void initView() {
        deviceService = new DeviceServiceImpl(mPActivity);
        if (deviceListReqBean == null) {
            deviceListReqBean = new GetDeviceListReqBean(AppUtil.getLan(mPActivity));
        }
        // Runs after deviceListReqBean is guaranteed non-null, so the filter card starts from the
        // current request.
        updateConditionView();
        mAdapter = new Adapter(mPActivity);
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        // ListEmptyView.build may return null, in which case the list simply has no empty view.
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.device_list_activity_text4));
            lvDevice.getRefreshableView().setEmptyView(emptyView);
        }
        // BOTH lets a pull from the top refresh and a pull from the bottom load the next page.
        lvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        lvDevice.setAdapter(mAdapter);
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Permission is checked before the row is looked at, so a user without it only
                // sees the toast.
                if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_device_detail));
                    return;
                }
                // The position is shifted by one before reading the adapter, which assumes one
                // header row ahead of the adapter rows; adapter row 0 arrives as position 1.
                if (mAdapter != null && mAdapter.getItem(position - 1) != null) {
                    DeviceListRetBean.DataBean entity = (DeviceListRetBean.DataBean) mAdapter.getItem(position - 1);
                    // A row opens only with a non-empty device ID and a state other than
                    // INACTIVATED. INACTIVATED is also the fallback passed to getIntValue for the
                    // state, and every other row gets the no-data dialog.
                    if (entity != null && entity.getDeviceId() != null && !entity.getDeviceId().equals("")
                            && StringUtil.getIntValue(entity.getDeviceState(), DeviceStatus.INACTIVATED.getStatus()) != DeviceStatus.INACTIVATED.getStatus()) {
                        // Both the device's own type and its parent device's type are converted
                        // from their raw values before being passed on.
                        DeviceMainNewActivity.startFrom(mPActivity,
                                entity.getDeviceId(), entity.getSiteId(), entity.getDeviceSn(),
                                DeviceHelper.parseDeviceTypeByTypeValue(entity.getDeviceType()),
                                entity.getParDeviceId(),
                                DeviceHelper.parseDeviceTypeByTypeValue(entity.getParDeviceType()));
                    } else {
                        showNoDataTipsDialog();
                    }
                }
            }
        });
        lvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pageIndex = 1;
                // pageIndex was just reset, so this requests page 1 and replaces the rows.
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉更多
                doGet(false);
            }
        });
        // Order matters: the sort label and the filter highlight are set before the first refresh
        // starts loading.
        updateConditionViewText();
        checkConditionView();
        gotoRefresh();
    }

    /**
     * Requests page pageIndex and merges it into the adapter. isRefresh true replaces the rows
     * with the page; false appends the page to the rows already shown.
     */
    private void doGet(final boolean isRefresh) {
        // These guards rebuild missing state so a request can always be formed, even if called
        // before initView finished.
        if (deviceService == null) {
            deviceService = new DeviceServiceImpl(mPActivity);
        }
        if (deviceListReqBean == null) {
            deviceListReqBean = new GetDeviceListReqBean(AppUtil.getLan(mPActivity));
        }
        if (curSortType == null || curSortType.equals("")) {
            curSortType = "DESC";
        }
        if (curSortProperty == null || curSortProperty.equals("")) {
            curSortProperty = "collectionTime";
        }

        // Every request, including pull-up loads, reports the current sort pair as an analytics
        // event.
        Map<String, Object> otherStatisticMap = new HashMap<String, Object>(2);
        otherStatisticMap.put("device_ranking_type", DeviceHelper.parseDeviceListSortReportText(curSortType, curSortProperty));
        TCAgent.onEvent(mAppContext, "A15-设备-设备", "A1505-选择排序项", otherStatisticMap);

        // The generation is captured per request, so a refresh started while an older request is
        // in flight makes the older callbacks do nothing.
        final int generation = ++requestGeneration;
        // Page size is fixed at 20 and sent with the current sort pair and filter request.
        deviceService.getDeviceList(pageIndex, 20, curSortType, curSortProperty, deviceListReqBean)
                .subscribe(new CommonSubscriber<DeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceListRetBean retBean) {
                        // A stale response must not touch the list or pageIndex. Otherwise an old
                        // page could replace rows loaded by a newer refresh.
                        if (generation != requestGeneration) {
                            return;
                        }
                        List<DeviceListRetBean.DataBean> renewDataList = new ArrayList<DeviceListRetBean.DataBean>();
                        if (retBean != null && retBean.getData() != null) {
                            // Any response with a data list advances the page, including an empty
                            // one. Two empty pull-ups in a row move pageIndex from 3 to 5.
                            pageIndex++;
                            if (isRefresh) {
                                // A refresh shows exactly the returned page, dropping earlier
                                // rows.
                                renewDataList = retBean.getData();
                            } else {
                                if (mAdapter != null) {
                                    // Load-more appends to the list the adapter returns and then
                                    // hands it back through setDatas.
                                    renewDataList = mAdapter.getDatas();
                                }
                                if (renewDataList == null) {
                                    renewDataList = new ArrayList<DeviceListRetBean.DataBean>();
                                }
                                // An empty page shows a toast and keeps the current rows
                                // unchanged.
                                if (retBean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                } else {
                                    renewDataList.addAll(retBean.getData());
                                }
                            }
                        } else {
                            // With no data list, load-more keeps the current rows, while a refresh
                            // clears the list, since renewDataList stays empty.
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    renewDataList.addAll(mAdapter.getDatas());
                                }
                            }
                        }
                        if (mAdapter != null) {
                            mAdapter.setDatas(renewDataList);
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errCode, DeviceListRetBean errBean) {
                        super.onErrorReturn(errCode, errBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Only the latest request ends the spinner, so a finishing older request
                        // cannot stop a refresh that gotoRefresh has just started.
                        if (generation == requestGeneration) {
                            lvDevice.onRefreshComplete();
                        }
                    }
                });
    }

    private void updateConditionViewText() {
        // Shows the label for the current sort pair, or the fallback string when that label is
        // empty.
        tvSort.setText(StringUtil.formatStr(
                DeviceHelper.parseDeviceListSortText(mPActivity, curSortType, curSortProperty),
                getResources().getString(R.string.device_list_activity_text8)));
    }

    private void showTipsDialog() {
        // Builds an informational dialog whose single button only closes it.
        CustomAlertDialog alertDialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.device_list_activity_text6))
                .setMessage(getResources().getString(R.string.device_list_activity_text5))
                .setPositiveButton(getResources().getString(R.string.device_list_activity_text7), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

    private void showNoDataTipsDialog() {
        // Shown when a tapped row has no device ID or is inactive. Its button only closes it.
        CustomAlertDialog alertDialog_ = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.device_list_activity_text12))
                .setMessage(getResources().getString(R.string.device_list_activity_text13))
                .setPositiveButton(getResources().getString(R.string.device_list_activity_text14), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog_.show();
    }

    private void showSortPop() {
        // An open popup is dismissed before a new one is built, so at most one is shown.
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        // Built from the current sort pair, so the active option can be marked.
        final List<SingleListEntity> entities = DeviceHelper.parseDeviceListSortEntities(mPActivity, curSortType, curSortProperty);
        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check keeps a position outside the entity list from throwing; the
                // popup is still dismissed.
                if (entities != null && entities.size() > position) {
                    SingleListEntity listEntity = entities.get(position);
                    if (listEntity != null) {
                        // An entity's value holds the sort direction and its other info holds the
                        // sort property.
                        curSortType = listEntity.getValue();
                        curSortProperty = listEntity.getOtherInfo();
                        updateConditionViewText();
                        // A new sort restarts from page 1 through a pull-down refresh.
                        gotoRefresh();
                    }
                }
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mTopListPop.showAsDropDown(lyCondition);
    }

    private SingleListEntity parseSingleListEntity(String sortType, String sortProperty) {
        // Returns null when either argument is null. Otherwise the entity is marked selected only
        // when both parts equal the current sort pair.
        SingleListEntity retEntity = null;
        if (sortType != null && sortProperty != null) {
            retEntity = new SingleListEntity(
                    DeviceHelper.parseDeviceListSortText(mPActivity, sortType, sortProperty),
                    sortType, sortProperty, sortType.equals(curSortType) && sortProperty.equals(curSortProperty));
        }
        return retEntity;
    }

    private void updateConditionView() {
        // A new manager is created each call and fills the drawer's filter card from
        // deviceListReqBean. onClear and onConfirm use this instance.
        filterViewManager = new DeviceListConditionFilterViewManager(mPActivity);
        filterViewManager.manageConditionFilterCard(lyFilterList, deviceListReqBean);
    }

    private void checkConditionView() {
        // Only device state and device type count as an active filter. Other fields of the request
        // do not change the highlight.
        boolean hasEffectiveCondition = false;
        if (this.deviceListReqBean != null) {
            // The report text concatenates the set filters without a separator, and is empty when
            // neither is set.
            StringBuilder filterReportTxt = new StringBuilder();
            if (deviceListReqBean.getDeviceState() != null) {
                filterReportTxt.append("1.设备状态");
                hasEffectiveCondition = true;
            }
            if (deviceListReqBean.getDeviceType() != null) {
                filterReportTxt.append("2.设备类型");
                hasEffectiveCondition = true;
            }
            Map<String, Object> otherStatisticMap = new HashMap<String, Object>(2);
            otherStatisticMap.put("device_filter_type", filterReportTxt.toString());
            TCAgent.onEvent(mAppContext, "A15-设备-设备", "A1504-点击筛选中的确定", otherStatisticMap);
        }
        // An active filter turns the condition label to the title colour and swaps its icon for
        // the selected one.
        tvCondition.setTextColor(ContextCompat.getColor(mPActivity, hasEffectiveCondition ? com.draradex.configlib.R.color.title_bg_color : R.color.text_content_color));
        Drawable drawable = getResources().getDrawable(hasEffectiveCondition ? R.mipmap.ic_condition_selected : R.mipmap.ic_condition);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
        // intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCondition.setCompoundDrawables(null, null, drawable, null);
    }

    private void gotoRefresh() {
        // A refresh already running is ended first, so setRefreshing below starts a new one
        // instead of being ignored.
        if (lvDevice.isRefreshing()) {
            lvDevice.onRefreshComplete();
        }
        // Pull-from-start makes the triggered refresh a pull-down, which resets pageIndex and
        // calls doGet(true).
        lvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvDevice.setRefreshing();
    }

    @OnClick(R.id.tvClear)
    void onClear() {
        // This only resets the filter card. The request and the list change when the user
        // confirms, which reads the filters back from the manager.
        if (filterViewManager != null) {
            filterViewManager.clearFilter();
        }
    }

    @OnClick(R.id.tvConfirm)
    void onConfirm() {
        // An invalid filter keeps the drawer open and leaves the request and list unchanged.
        if (filterViewManager != null && filterViewManager.checkFilterIsValueValid()) {
            // The request is replaced by the manager's filters, then the highlight is updated and
            // the list reloaded from page 1.
            deviceListReqBean = filterViewManager.getCurrentFilters();
            drawerLayout.closeDrawer(Gravity.RIGHT);
            checkConditionView();
            gotoRefresh();
        }
    }

    @OnClick(R.id.tvSearch)
    void toSearch() {
        DeviceSearchActivity.startFrom(mPActivity, DeviceSearchActivity.ToWhat.DEVICE_LIST);
    }

    @OnClick(R.id.lySort)
    void toSort() {
        showSortPop();
    }

    @OnClick(R.id.lyFilter)
    void onFilter() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        TCAgent.onEvent(mAppContext, "A15-设备-设备", "A1503-点击筛选");
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @Override
    public void onBackKey() {
        // Back first closes an open filter drawer, and only then leaves the screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }
        super.onBackKey();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only the first display.
        TCAgent.onEvent(mAppContext, "A15-设备-设备", "A1501-显示设备-设备界面");
    }

    /**
     * Each row is an LvItem inflated from the device list item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<DeviceListRetBean.DataBean, DeviceListActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.device_list_item_layout);
        }
    }

    /**
     * Fills one device row: type name, serial number, status dot and text, and the last collection
     * time.
     */
    static class LvItem extends AbsLvItemView<DeviceListRetBean.DataBean, DeviceListActivity> {
        @BindView(R.id.lyItem)
        LinearLayout lyItem;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvUpdateDate)
        SubTextView tvUpdateDate;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int pos, List<? extends DeviceListRetBean.DataBean> datas) {
            // Runs first, because the code below reads entity, which the base class holds for this
            // row.
            super.updateUi(pos, datas);
            tvName.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, entity.getDeviceType())));
            // The name is capped at the screen width minus 100dp, in pixels, to leave room beside
            // it.
            tvName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 100));
            tvSn.setText(StringUtil.formatStr(entity.getDeviceSn()));
            // A state that maps to ALL is shown as unknown: the dot is hidden and the text uses
            // the unknown colour.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                // The status icon is tinted with the colour resource chosen for the numeric state.
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext,
                        DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            TimeZone timeZone = null;
            // A non-blank zone ID on the device is used first, then the stored business zone, then
            // the phone's zone. TimeZone.getTimeZone yields GMT for an ID it does not recognise.
            if (StringUtil.isStringValueValid(entity.getTimeZone())) {
                timeZone = TimeZone.getTimeZone(entity.getTimeZone());
            }
            if (timeZone == null) {
                String businessTimeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                if (StringUtil.isStringValueValid(businessTimeZoneStr)) {
                    timeZone = TimeZone.getTimeZone(businessTimeZoneStr);
                } else {
                    timeZone = TimeZone.getDefault();
                }
                // TimeZone.getTimeZone does not return null, so this fallback does not change the
                // zone chosen above.
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
            }
            // The collection time is formatted as year/month/day and 24-hour time in the chosen
            // zone, then inserted into the update-date template.
            tvUpdateDate.setText(String.format(getResources().getString(R.string.device_list_activity_text3),
                    DateTimeUtil.parseSecond2DateStrWithUTCStr(entity.getCollectionTime(), "yyyy/MM/dd HH:mm:ss", timeZone)));
        }
    }
}
