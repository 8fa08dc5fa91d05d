/*
 * Shows the alert list for one subsystem of a plant inside a pull-to-refresh scroll view, with a
 * time-range picker and a level/influence filter above it. In onUpdate the host activity supplies
 * the plant and system ids, names and time zone, and a pull-down refresh starts. A pull-down first
 * fetches the subsystem's real-time status, which anchors the time window at its last update time,
 * and then loads page one; a pull-up appends the next page of 20. The request bean is kept between
 * calls, so filter choices and the chosen range persist across refreshes and pages.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.SubsystemMainActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.AlertFilterPop;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class SubsystemAlertFragment extends AbstractAppCompatFragment {
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.tvTimeRange)
    SubTextView tvTimeRange;
    @BindView(R.id.lyTimeRange)
    LinearLayout lyTimeRange;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;
    @BindView(R.id.mSvAlert)
    SubScrollView mSvAlert;
    @BindView(R.id.lvAlert)
    ListViewForScrollView lvAlert;
    /**
     * Each show method dismisses whichever of these two pops is open before it opens a new one.
     */
    private TopListPop mTopListPop;
    private AlertFilterPop mFilterPop;

    private String plantId;
    private String systemId;  // 分系统ID
    private String plantName;
    private String systemName;
    /**
     * Seconds timestamp used as the end anchor of the alert window. It is taken from the real-time
     * status, or set to the current time when missing or not positive.
     */
    private Long updateTime;
    private TimeZone plantTimeZone;
    //pull2refresh
    private int pageIndex = 1;
    /**
     * Created on the first load and then updated in place, so the level and influence lists set by
     * the filter pop stay in it; the filter pop replaces it on confirm.
     */
    private GetPlantAlertListReqBean alertListReqBean;
    private Adapter mAdapter;
    /**
     * Code of the selected time range; 5 is the starting value and the only range for which the
     * tips icon is shown.
     */
    private int alertTimeRange = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subsystem_alert_fragment, container, false);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        checkTipsView();
        checkConditionView();
        //listView
        mAdapter = new Adapter(mPActivity);
        // The empty view is added to flContainer rather than to the list, with a height from
        // PlantHelper, and the list shows it whenever the adapter has no rows.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            listEmptyView.updateTv(getResources().getString(R.string.plant_alert_fragment_text1));
            flContainer.addView(listEmptyView, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, PlantHelper.parseSubsystemEmptyViewHeight(mAppContext)));
            lvAlert.setEmptyView(listEmptyView);
        }
        lvAlert.setAdapter(mAdapter);
        lvAlert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Permission is checked first, so a user without it gets the toast even for rows
                // that would otherwise be ignored.
                if (!AlertHelper.checkIsHasPermission2AlertDetailPage()) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_alert_detail));
                    return;
                }
                if (mAdapter == null)
                    return;
                PlantAlertListRetBean.DataBean bean = (PlantAlertListRetBean.DataBean) mAdapter.getItem(position);
                // Rows without a rule id or a device id cannot open the detail page and are
                // ignored silently.
                if (bean == null || bean.getRuleId() == null || bean.getRuleId().equals("") || bean.getDeviceId() == null || bean.getDeviceId().equals("")) {
                    return;
                }
                // When the row has no valid zone, null is passed on. When it names an unrecognised
                // zone, the saved business zone is used if set, else the device default; for
                // example, an unknown id gives null from parseTimeZone and falls through to the
                // saved setting.
                TimeZone timeZone = null;
                if (StringUtil.isStringValueValid(bean.getTimezone())) {
                    timeZone = parseTimeZone(bean.getTimezone());
                    if (timeZone == null) {
                        String defaultTimeZone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                        if (StringUtil.isStringValueValid(defaultTimeZone)) {
                            timeZone = TimeZone.getTimeZone(defaultTimeZone);
                        }else{
                            timeZone = TimeZone.getDefault();
                        }
                        if (timeZone == null) {
                            timeZone = TimeZone.getDefault();
                        }
                    }
                }
                AlertMainNewNewActivity.startFromPlant(mPActivity, bean.getDeviceId(), bean.getProductId(), bean.getRuleId(), bean.getShowName(), timeZone);
            }
        });

        //下拉刷新
        mSvAlert.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down restarts from page one through the real-time fetch; pull-up loads the next
        // page directly and does not refresh the time anchor.
        mSvAlert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                pageIndex = 1;
                getSubsystemRealTime();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet(false, false);
            }
        });
    }
    private void getSubsystemRealTime() {
        // Does nothing without a system id, so no list load follows either.
        if (TextUtils.isEmpty(systemId)) return;
        PlantServiceImpl.getPlantRealTime(mPActivity, systemId, false)
                .subscribe(new CommonSubscriber<PlantRealTimeRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRealTimeRetBean bean) {
                        if (mPActivity != null && bean != null) {
                            ((SubsystemMainActivity) mPActivity).updateStatus(bean.getNetworkStatus(), bean.getWarningStatus(), bean.getLastUpdateTime());
                            // The status's last update time becomes the end anchor for the next
                            // window.
                            updateTime = bean.getLastUpdateTime();
                        }
                        // The plant zone is only filled in here while it is still null.
                        if (plantTimeZone == null && mPActivity != null) {
                            plantTimeZone = ((SubsystemMainActivity) mPActivity).getPlantTimeZone();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int responseCode, PlantRealTimeRetBean bean) {
                        super.onErrorReturn(responseCode, bean);
                    }

                    // Loading page one here, and not in onRightReturn, ties the list load to the
                    // end of the status request rather than to its success.
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        pageIndex = 1;
                        doGet(true, false);
                    }
                });
    }

    //获取列表
    private void doGet(final boolean isFirstPage, final boolean isLoading) {
        // Both ids must give a non-zero long from StringUtil; otherwise no request is sent.
        if (StringUtil.getLongValue(plantId) == 0 || StringUtil.getLongValue(systemId) == 0) return;
        if (isFirstPage) {
            pageIndex = 1;
        }
        // Both parse methods share updateTime, so whichever runs first fills it in when it is
        // missing, and the two bounds use the same anchor.
        long endTime = parseEndTime();
        long startTime = parseStartTime();
        String sort = "DESC";
        String sortKey = "alertTime";
        if (alertListReqBean == null) {
            alertListReqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity), startTime, endTime, StringUtil.getLongValue(plantId));
        } else {
            alertListReqBean.setStartTime(startTime);
            alertListReqBean.setEndTime(endTime);
            alertListReqBean.setPlantId(StringUtil.getLongValue(plantId));
        }
        // The system id is sent as a single-element group list, which narrows the plant's alerts
        // to this subsystem.
        if (!TextUtils.isEmpty(systemId)) {
            List<Long> groupIdList = new ArrayList<>();
            groupIdList.add(StringUtil.getLongValue(systemId));
            alertListReqBean.setGroupIdList(groupIdList);
        }
        // Requests page pageIndex with 20 rows, newest alertTime first; isLoading is passed
        // through to control the request's loading display.
        AlertServiceImpl.getPlantAlertList(mPActivity, sort, sortKey, pageIndex, 20, alertListReqBean, isLoading)
                .subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantAlertListRetBean bean) {
                        List<PlantAlertListRetBean.DataBean> list = new ArrayList<>();
                        if (bean != null && bean.getData() != null) {
                            // The page counter advances whenever data comes back, so after pages 1
                            // and 2 have loaded, the next pull-up asks for page 3.
                            pageIndex++;
                            if (isFirstPage) {
                                //第一页
                                list = bean.getData();
                            } else {
                                //加载更多
                                if (bean.getData().isEmpty()) {
                                    // The toast reads resources, hence the isDetached check;
                                    // returning here leaves the shown list unchanged.
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }
                                // Load more builds a new list from the current rows plus the new
                                // ones; for example, 20 shown and 20 returned gives 40.
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    list.addAll(mAdapter.getDatas());
                                }
                                list.addAll(bean.getData());
                            }
                        } else {
                            // With no data, a first-page load clears the list, while a load-more
                            // keeps the current rows.
                            if (!isFirstPage) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    list.addAll(mAdapter.getDatas());
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(list);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The refresh indicator is cleared once the list request ends; the view
                        // may already be gone by then.
                        if (mSvAlert != null) {
                            mSvAlert.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Anchors the window end at updateTime in the plant zone; AlertHelper uses the range code to
     * work out the bound.
     */
    private long parseEndTime() {
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        return AlertHelper.parseEndTime4PlantAlert(alertTimeRange, updateTime, plantTimeZone);
    }

    private long parseStartTime() {
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        return AlertHelper.parseStartTime4PlantAlert(alertTimeRange, updateTime, plantTimeZone);
    }

    /**
     * Returns the zone for the given id, or null when the id is not a recognised zone.
     */
    private static TimeZone parseTimeZone(String id) {
        // TimeZone.getTimeZone returns GMT for an id it does not know, so a GMT result for any id
        // other than GMT itself means the id was not recognised; for example, Asia/Shanghai passes
        // and Nowhere/Zone yields null.
        TimeZone tz = TimeZone.getTimeZone(id);
        if ("GMT".equals(tz.getID()) && !"GMT".equals(id)) {
            return null;
        }
        return tz;
    }

    /**
     * Highlights the filter label and its icon when the request bean holds any level or influence
     * selection; an absent bean counts as no filter.
     */
    private void checkConditionView() {
        boolean flag = false;
        if (alertListReqBean != null) {
            if (alertListReqBean.getLevelList() != null && !alertListReqBean.getLevelList().isEmpty()) {
                flag = true;
            }
            if (alertListReqBean.getInfluenceList() != null && !alertListReqBean.getInfluenceList().isEmpty()) {
                flag = true;
            }
        }
        tvCondition.setTextColor(ContextCompat.getColor(mPActivity, flag ? com.draradex.configlib.R.color.title_bg_color : R.color.text_content_color));
        Drawable drawable = getResources().getDrawable(flag ? R.mipmap.ic_condition_selected : R.mipmap.ic_condition);
        // setCompoundDrawables needs explicit bounds, so they are set from the drawable's minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCondition.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // These fields are refreshed from the host activity on every update, so a subsystem change
        // there is picked up before the reload.
        if (mPActivity != null) {
            plantId = ((SubsystemMainActivity) mPActivity).getPlantId();
            systemId = ((SubsystemMainActivity) mPActivity).getSystemId();
            plantTimeZone = ((SubsystemMainActivity) mPActivity).getPlantTimeZone();
            plantName = ((SubsystemMainActivity) mPActivity).getPlantName();
            systemName = ((SubsystemMainActivity) mPActivity).getSystemName();
        }
        gotoRefresh();
    }

    private void gotoRefresh() {
        if (mSvAlert == null)
            return;
        // Any refresh in progress is completed first, so setRefreshing starts a fresh
        // pull-from-start refresh, which leads to onPullDownToRefresh.
        if (mSvAlert.isRefreshing()) {
            mSvAlert.onRefreshComplete();
        }
        mSvAlert.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvAlert.setRefreshing();
    }

    /**
     * 时间范围选择弹窗
     */
    private void showListPop() {
        if (mFilterPop != null && mFilterPop.isShowing())
            mFilterPop.dismiss();
        if (mTopListPop != null && mTopListPop.isShowing())
            mTopListPop.dismiss();

        // The entity list is built with the current range, and the click handler reads this same
        // final list.
        final List<SingleListEntity> entities = AlertHelper.parseAlertListRangeEntities(mPActivity, alertTimeRange);
        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is bounds-checked before use; the pop is dismissed whether or not the
                // check passes.
                if (entities != null && entities.size() > position) {
                    tvTimeRange.setText(StringUtil.formatStr(entities.get(position).getText()));
                    // The new range is read by parseEndTime and parseStartTime in the page-one
                    // reload below, which shows the loading display.
                    alertTimeRange = entities.get(position).getType();
                    checkTipsView();
                    doGet(true, true);
                    // Some range codes also record an analytics event; others, such as 5, record
                    // none.
                    if (alertTimeRange == 1) {
                        TCAgent.onEvent(mAppContext, "A25-点击报警", "A2502-选择当日报警");
                    }else if (alertTimeRange == 6) {
                        TCAgent.onEvent(mAppContext, "A25-点击报警", "A2503-选择昨日报警");
                    }else if (alertTimeRange == 3) {
                        TCAgent.onEvent(mAppContext, "A25-点击报警", "A2504-选择近7日报警");
                    }else if (alertTimeRange == 4) {
                        TCAgent.onEvent(mAppContext, "A25-点击报警", "A2505-选择当月报警");
                    }else if (alertTimeRange == 2) {
                        TCAgent.onEvent(mAppContext, "A25-点击报警", "A2506-选择近3日报警");
                    }
                }
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Both pops drop down from lyCondition, not from the view that was tapped.
        mTopListPop.showAsDropDown(lyCondition);
    }

    private void checkTipsView() {
        // Also resets the label from the range code, replacing the text that was set from the
        // chosen entity.
        ivTips.setVisibility(alertTimeRange == 5 ? View.VISIBLE : View.GONE);
        tvTimeRange.setText(AlertHelper.parseAlertTimeRangeStr(mPActivity, alertTimeRange));
    }

    /**
     * 筛选弹窗
     */
    private void showFilterPop() {
        if (mTopListPop != null && mTopListPop.isShowing())
            mTopListPop.dismiss();
        if (mFilterPop != null && mFilterPop.isShowing())
            mFilterPop.dismiss();
        // The pop gets the current request bean so it can show the existing choices. On confirm,
        // its bean replaces the fragment's, the label is re-highlighted, and page one is reloaded.
        mFilterPop = new AlertFilterPop(mPActivity, alertListReqBean, true, new AlertFilterPop.OnFilterClickListener() {
            @Override
            public void onConfirm(GetPlantAlertListReqBean bean) {
                mFilterPop.dismiss();
                alertListReqBean = bean;
                checkConditionView();
                doGet(true, true);
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mFilterPop.showAsDropDown(lyCondition);
    }

    @OnClick(R.id.lyTimeRange)
    void onTimeRange() {
        showListPop();
    }

    @OnClick(R.id.ivTips)
    void showTipsDialog() {
        // The dialog's only button just closes it.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.alert_time_range_tips_dialog_text1))
                .setMessage(getResources().getString(R.string.alert_time_range_tips_dialog_text2))
                .setPositiveButton(getResources().getString(R.string.alert_time_range_tips_dialog_text3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    @OnClick(R.id.lyFilter)
    void onFilter() {
        showFilterPop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One layout-params object is shared by all rows: full width, with height wrapping content.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantAlertListRetBean.DataBean, SubsystemMainActivity> {
        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        public Adapter(Activity pActivity) {
            super(pActivity, PlantAlertFragment.LvItem.class, R.layout.plant_alert_fragment_lv_item_layout);
        }

        @Override
        protected AbsLvItemView<PlantAlertListRetBean.DataBean, SubsystemMainActivity> onCreateItemView() {
            // Rows are built as this fragment's LvItem from the plant alert row layout; a null
            // build result is returned as is.
            LvItem view = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.plant_alert_fragment_lv_item_layout);
            if (view != null) {
                view.setLayoutParams(layoutParams);
            }
            return view;
        }
    }

    /**
     * Fills one alert row from its DataBean; the host is typed as SubsystemMainActivity so the row
     * can read the plant name and zone from it.
     */
    static class LvItem extends AbsLvItemView<PlantAlertListRetBean.DataBean, SubsystemMainActivity> {
        @BindView(R.id.tvAlertLevel)
        SubTextView tvAlertLevel;
        @BindView(R.id.tvAlertName)
        SubTextView tvAlertName;
        @BindView(R.id.tvScope)
        SubTextView tvScope;
        @BindView(R.id.tvPlant)
        SubTextView tvPlant;
        @BindView(R.id.tvDevice)
        SubTextView tvDevice;
        @BindView(R.id.tvAlertType)
        SubTextView tvAlertType;
        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends PlantAlertListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            //name
            tvAlertName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 150));
            tvAlertName.setText(StringUtil.formatStr(entity.getShowName()));
            //level
            tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(entity.getLevel()))));
            tvAlertLevel.setBackgroundResource(AlertHelper.parseAlertLevelRectangleBgDrawableRes(StringUtil.getIntValue(entity.getLevel())));
            //device
            String deviceStr = "--";
            // The device shows as type name plus serial only when both are valid; otherwise it
            // stays as dashes.
            if (StringUtil.isStringValueValid(entity.getDeviceType()) && StringUtil.isStringValueValid(entity.getDeviceSn())) {
                deviceStr = StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, entity.getDeviceType())) + " " + StringUtil.formatStr(entity.getDeviceSn());
            }
            tvDevice.setText(deviceStr);
            //plant
            if (entity.getStationName() == null || entity.getStationName().equals("")) {
                // An alert without a station name shows the host's plant name instead.
                tvPlant.setText(StringUtil.formatStr(mPActivity.getPlantName()));
            } else {
                tvPlant.setText(StringUtil.formatStr(entity.getStationName()));
            }
            //influence
            tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(entity.getInfluence()))));
            //type
            tvAlertType.setText(AlertHelper.parseAlertTypeStr(mPActivity, StringUtil.getIntValue(entity.getType())));
            //date
            TimeZone timeZone = mPActivity.getPlantTimeZone();
            // The plant zone from the host takes priority. The alert's own zone is used only when
            // that is null, and the device default is used when the alert's zone is unrecognised;
            // if both are missing, the zone stays null for DateTimeUtil.
            if (timeZone == null && StringUtil.isStringValueValid(entity.getTimezone())) {
                timeZone = parseTimeZone(entity.getTimezone());
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
            }
            // The alert time is formatted with the pattern yyyy/MM/dd HH:mm:ss in the chosen zone
            // and placed into the row's date template string.
            tvDate.setText(String.format(getResources().getString(R.string.plant_alert_fragment_text6), DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(entity.getAlertTime()), "yyyy/MM/dd HH:mm:ss", timeZone)));
        }
    }
}
