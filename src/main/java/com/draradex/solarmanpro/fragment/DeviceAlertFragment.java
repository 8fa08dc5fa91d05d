/*
 * Shows one device's alerts in a pull-to-refresh list, filtered by a selectable time range.
 * onUpdate copies the device id, time zone, product id and update time from the host activity and
 * starts a pull-down refresh. The pull listeners call doGet, which asks for one page of 20 alerts
 * sorted by alertTime descending and either replaces the rows (refresh) or appends the next page.
 * pageIndex, updateTime and requestGeneration are shared by these calls, so stale replies are
 * dropped and every refresh request asks for page 1. Picking a range in the popup reloads from
 * page 1, and tapping a row opens the alert detail screen.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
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

/**
 * Hosted by DeviceMainNewActivity, whose getters supply the device context; mPActivity and
 * mAppContext are inherited.
 */
public class DeviceAlertFragment extends AbstractAppCompatFragment<DeviceMainNewActivity> {

    private Adapter mAdapter;

    /**
     * The current time-range popup, kept so it can be dismissed before a new one is built.
     */
    private TopListPop mTopListPop;

    @BindView(R.id.tvTimeRange)
    SubTextView tvTimeRange;

    @BindView(R.id.ivTips)
    ImageView ivTips;

    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;

    @BindView(R.id.lvAlert)
    ListViewForScrollView lvAlert;

    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    @BindView(R.id.mSvAlert)
    SubScrollView mSvAlert;

    /**
     * Next page to request. It is reset to 1 on every refresh and raised by one after each
     * accepted non-null reply, so after a refresh loads page 1, the next pull-up asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Counts the list requests. A reply is applied only while its request is the latest one.
     */
    private int requestGeneration = 0;
    /**
     * Selected time-range type handed to AlertHelper. It starts at 5, the only value for which the
     * tips icon is shown.
     */
    private int alertTimeRange = 5;
    private String deviceId;
    private TimeZone deviceTimeZone;
    private String productId;

    /**
     * Reference time from which the range's start and end are derived. A null or non-positive
     * value is replaced in parseEndTime and parseStartTime by the value
     * DateTimeUtil.getUTCSecondCurrentDate returns.
     */
    private Long updateTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.device_alert_fragment, container, false);

        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this, mView);

        initView();

        return mView;
    }

    private void initView() {
        checkTipsView();

        mAdapter = new Adapter(mPActivity);

        // The empty view is added to flContainer at the height DeviceHelper computes and is
        // registered with the list, so AdapterView shows it whenever the adapter has no rows. If
        // build returns null, no empty view is used.
        ListEmptyView mListEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (mListEmptyView != null) {
            mListEmptyView.updateTv(getResources().getString(R.string.device_alert_fragment_text1));
            flContainer.addView(mListEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceHelper.parseDeviceEmptyViewHeight(mAppContext)));

            lvAlert.setEmptyView(mListEmptyView);
        }

        lvAlert.setAdapter(mAdapter);
        lvAlert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Permission is checked before the row is read, so a user without it gets a toast
                // and nothing opens.
                if (!AlertHelper.checkIsHasPermission2AlertDetailPage()) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                    return;
                }

                if (mAdapter != null) {
                    DeviceAlertListRetBean.DataBean entity = (DeviceAlertListRetBean.DataBean) mAdapter.getItem(position);

                    if (entity != null) {
                        // Only rows with a non-empty rule id open the detail screen. The row's own
                        // device and product ids are preferred, and the fragment's are used when
                        // StringUtil.isStringValueValid rejects them.
                        if (entity.getRuleId() != null && !entity.getRuleId().equals("")) {
                            AlertMainNewNewActivity.startFromDevice(mPActivity, StringUtil.isStringValueValid(entity.getDeviceId()) ? entity.getDeviceId() : deviceId, StringUtil.isStringValueValid(entity.getProductId()) ? entity.getProductId() : productId, entity.getRuleId(), entity.getShowName(), deviceTimeZone);
                        }
                    }
                }
            }
        });

        // BOTH enables pull-down to reload from page 1 and pull-up to load the next page.
        mSvAlert.setMode(PullToRefreshBase.Mode.BOTH);
        mSvAlert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                pageIndex = 1;
                doGet(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Pull-up keeps pageIndex, so it fetches the page after the last one accepted.
                doGet(false, false);
            }
        });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // The device context is copied only when the host is present; otherwise the previous
        // values are used for the refresh.
        if (mPActivity != null) {
            deviceId = mPActivity.getDeviceId_2();
            deviceTimeZone = mPActivity.getDeviceTimeZone();
            productId = mPActivity.getProductId();
            updateTime = mPActivity.getUpdateTime();
        }
        gotoRefresh();
    }

    /**
     * Starts a refresh from code. It returns quietly while the views are not yet bound.
     */
    private void gotoRefresh() {
        if (mSvAlert == null) {
            return;
        }
        // An active refresh is completed first so setRefreshing can begin a new one. The mode is
        // set to PULL_FROM_START so the refresh runs as a pull-down.
        if (mSvAlert.isRefreshing()) {
            mSvAlert.onRefreshComplete();
        }
        mSvAlert.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvAlert.setRefreshing();
    }

    private void doGet(final boolean isRefresh, boolean isShowLoadingProgress) {
        // No request is sent when StringUtil.getLongValue yields 0 for the device id.
        if (StringUtil.getLongValue(deviceId) == 0) {
            return;
        }
        if (isRefresh) {
            pageIndex = 1;
            // A refresh re-reads the update time from the host, so the range is recomputed against
            // its latest value.
            if (mPActivity != null) {
                updateTime = mPActivity.getUpdateTime();
            }
        }

        // End is computed before start. Whichever runs first fills a missing updateTime, so both
        // use the same reference time.
        Long endTime = parseEndTime();
        Long startTime = parseStartTime();
        List<Long> deviceIds = new ArrayList<>();
        // The request carries a one-element id list holding this device.
        deviceIds.add(StringUtil.getLongValue(deviceId));

        GetDeviceAlertListReqBean bean = new GetDeviceAlertListReqBean(productId, AppUtil.getLan(mPActivity), startTime, endTime, deviceIds);

        // Each request takes a new generation number. The callbacks compare it with
        // requestGeneration, so when a range change and a pull overlap, only the reply to the last
        // request touches the rows or the indicator.
        final int generation = ++requestGeneration;
        AlertServiceImpl.getDeviceAlertList(mPActivity, "DESC", "alertTime", pageIndex, 20, bean, isShowLoadingProgress)
                .subscribe(new CommonSubscriber<DeviceAlertListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceAlertListRetBean result) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Starts empty and is filled from the reply and, on a pull-up, from the
                        // current rows before being handed to the adapter.
                        List<DeviceAlertListRetBean.DataBean> mDatas = new ArrayList<>();

                        if (result != null && result.getData() != null) {
                            // Any non-null reply advances pageIndex, a refresh included: page 1
                            // arrives and pageIndex becomes 2.
                            pageIndex++;

                            if (isRefresh) {
                                // A refresh replaces all rows with the reply's list.
                                mDatas = result.getData();
                            } else {
                                // An empty extra page leaves the rows unchanged. getResources()
                                // requires the fragment to still be attached, so the toast is
                                // skipped once it is no longer added.
                                if (result.getData().isEmpty()) {
                                    if (isAdded()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }
                                // Current rows come first, then the new page, so the list grows
                                // downward in the server's descending order.
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    mDatas.addAll(mAdapter.getDatas());
                                }
                                mDatas.addAll(result.getData());
                            }
                        } else {
                            // When the reply or its data is null, a pull-up keeps the current
                            // rows, while a refresh leaves the list empty and the empty view
                            // appears.
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    mDatas.addAll(mAdapter.getDatas());
                                }
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(mDatas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // The pull indicator is released here so it stops on both success and
                        // failure, unless a later request is still on its way.
                        super.onFinish();

                        if (mSvAlert != null && generation == requestGeneration) {
                            mSvAlert.onRefreshComplete();
                        }
                    }
                });
    }

    private long parseEndTime() {
        // The filled-in value stays in updateTime, so later pages reuse it until a refresh reads
        // the host's value again.
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(deviceTimeZone);
        }

        // AlertHelper derives the bound from the range type, the reference time and the device
        // time zone.
        return AlertHelper.parseEndTime4DeviceAlert(alertTimeRange, updateTime, deviceTimeZone);
    }

    private long parseStartTime() {
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(deviceTimeZone);
        }

        return AlertHelper.parseStartTime4DeviceAlert(alertTimeRange, updateTime, deviceTimeZone);
    }

    @OnClick(R.id.tvTimeRange)
    void onTimeRange() {
        showPop();
    }

    @OnClick(R.id.ivTips)
    void showTipsDialog() {
        // A title, a message and one button whose handler does nothing.
        CustomAlertDialog openSettingsDialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.alert_time_range_tips_dialog_text1))
                .setMessage(getResources().getString(R.string.alert_time_range_tips_dialog_text2))
                .setPositiveButton(getResources().getString(R.string.alert_time_range_tips_dialog_text3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        openSettingsDialog.show();
    }

    private void showPop() {
        // An open popup is dismissed first, so only one drop-down shows at a time.
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }

        // Entries come from AlertHelper, with the current range passed in.
        final List<SingleListEntity> entities = AlertHelper.parseAlertListRangeEntities(mPActivity, alertTimeRange);

        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                // The position is checked against the entry list; the popup is dismissed whether
                // or not an entry was applied.
                if (entities != null && entities.size() > positon) {

                    tvTimeRange.setText(StringUtil.formatStr(entities.get(positon).getText()));

                    // The entry's type becomes the new range, and checkTipsView then refreshes the
                    // label and the tips icon from it.
                    alertTimeRange = entities.get(positon).getType();

                    checkTipsView();

                    // A range change reloads from page 1 with the loading progress shown, unlike
                    // the pull gestures, which pass false.
                    doGet(true, true);

                    // Analytics events are sent only for range types 1, 6, 3, 4 and 2; any other
                    // type sends none.
                    if (alertTimeRange == 1) {
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3725-\u70b9\u51fb\u8bbe\u5907\u8be6\u60c5-\u62a5\u8b66-\u9009\u62e9\u5f53\u65e5\u62a5\u8b66");
                    } else if (alertTimeRange == 6) {
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3726-\u70b9\u51fb\u8bbe\u5907\u8be6\u60c5-\u62a5\u8b66-\u9009\u62e9\u6628\u65e5\u62a5\u8b66");
                    } else if (alertTimeRange == 3) {
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3727-\u70b9\u51fb\u8bbe\u5907\u8be6\u60c5-\u62a5\u8b66-\u9009\u62e9\u8fd17\u5929\u62a5\u8b66");
                    } else if (alertTimeRange == 4) {
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3728-\u70b9\u51fb\u8bbe\u5907\u8be6\u60c5-\u62a5\u8b66-\u9009\u62e9\u5f53\u6708\u62a5\u8b66");
                    } else if (alertTimeRange == 2) {
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3730-\u70b9\u51fb\u8bbe\u5907\u8be6\u60c5-\u62a5\u8b66-\u9009\u62e9\u8fd13\u5929\u62a5\u8b66");
                    }
                }
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // The popup drops down anchored below lyCondition.
        mTopListPop.showAsDropDown(lyCondition);
    }

    private void checkTipsView() {
        tvTimeRange.setText(AlertHelper.parseAlertTimeRangeStr(mPActivity, alertTimeRange));
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift when the
        // range changes.
        ivTips.setVisibility(alertTimeRange == 5 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // An analytics event is sent each time the fragment resumes.
        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3724-\u70b9\u51fb\u8bbe\u5907\u8be6\u60c5-\u62a5\u8b66");
    }

    /**
     * Row view for one alert. Its fields are filled by DeviceAlertFragment$LvItem_ViewBinding.
     */
    static class LvItem extends AbsLvItemView<DeviceAlertListRetBean.DataBean, DeviceMainNewActivity> {

        @BindView(R.id.tvAlertName)
        SubTextView tvAlertName;

        @BindView(R.id.tvAlertLevel)
        SubTextView tvAlertLevel;

        @BindView(R.id.tvScope)
        SubTextView tvScope;

        @BindView(R.id.tvAlertType)
        SubTextView tvAlertType;

        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends DeviceAlertListRetBean.DataBean> datas) {
            super.updateUi(position, datas);

            // Caps the name width at the screen width minus 150 dp. For example, a 1080 px screen
            // at density 3 gives 1080 − 450 = 630 px.
            tvAlertName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 150));

            // entity is read after super.updateUi. Each numeric code goes through
            // StringUtil.getIntValue before AlertHelper maps it to text.
            tvAlertName.setText(StringUtil.formatStr(entity.getShowName()));
            tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(entity.getLevel()))));

            tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(entity.getInfluence()))));
            tvAlertType.setText(StringUtil.formatStr(AlertHelper.parseAlertTypeStr(mPActivity, StringUtil.getIntValue(entity.getType()))));

            // 格式化时间
            TimeZone tz = TimeZone.getDefault();
            // Uses the host's device time zone. It falls back to the phone's default when the host
            // or its zone is missing.
            if (mPActivity != null) {
                TimeZone tempTz = mPActivity.getDeviceTimeZone();
                tz = tempTz == null ? TimeZone.getDefault() : tempTz;
            }
            // alertTime is formatted as yyyy/MM/dd HH:mm:ss in tz by DateTimeUtil and placed into
            // the device_alert_fragment_text3 format string.
            tvDate.setText(String.format(getResources().getString(R.string.device_alert_fragment_text3), DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(entity.getAlertTime()), "yyyy/MM/dd HH:mm:ss", tz)));
        }
    }

    /**
     * List adapter over the alert rows. Each row is an LvItem inflated from
     * device_alert_fragment_lv_item_layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<DeviceAlertListRetBean.DataBean, DeviceMainNewActivity> {
        private ViewGroup.LayoutParams layoutParams;

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.device_alert_fragment_lv_item_layout);

            // One LayoutParams instance, full width and content height, is shared by every row
            // created.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected AbsLvItemView<DeviceAlertListRetBean.DataBean, DeviceMainNewActivity> onCreateItemView() {
            LvItem mLvItem = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.device_alert_fragment_lv_item_layout);
            // build may return null, in which case null is returned without params being set.
            if (mLvItem != null) {
                mLvItem.setLayoutParams(layoutParams);
            }
            return mLvItem;
        }
    }
}
