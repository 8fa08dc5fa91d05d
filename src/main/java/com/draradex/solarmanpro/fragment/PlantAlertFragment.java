/*
 * Shows one plant's alerts in a pull-to-refresh list, with a time-range picker and a
 * level/influence filter. The host activity is cast to PlantMainNewActivity. In onUpdate it
 * supplies plantId, plantName and plantTimeZone, and onUpdate then starts a refresh. A pull-down
 * first fetches the plant's real-time status to update updateTime, then reloads page one. A
 * pull-up appends the next page. Each request's time window comes from alertTimeRange and
 * updateTime. The filter conditions live in the shared alertListReqBean, which both popups and
 * doGet read and rewrite. Tapping a row opens the alert detail screen when the user has
 * permission.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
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

public class PlantAlertFragment extends AbstractAppCompatFragment {
    @BindView(R.id.lyTimeRange)
    LinearLayout lyTimeRange;
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;
    @BindView(R.id.tvTimeRange)
    SubTextView tvTimeRange;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.lvAlert)
    ListViewForScrollView lvAlert;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.mSvAlert)
    SubScrollView mSvAlert;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    /**
     * Filled from the host activity in onUpdate. Until then, doGetPlantRealTime and doGet return
     * without sending anything.
     */
    private String plantId;
    private String plantName;

    /**
     * Created by the first doGet and reused afterwards. The filter popup's onConfirm replaces it
     * with the bean it returns. doGet overwrites only the start time, end time and plantId, so
     * level and influence filters survive later reloads.
     */
    private GetPlantAlertListReqBean alertListReqBean;

    private Adapter mAdapter;
    /**
     * May stay null. doGetPlantRealTime copies it from the activity only while it is null, and
     * rows fall back to other zones when it is missing.
     */
    private TimeZone plantTimeZone;

    private TopListPop mTopListPop;

    private AlertFilterPop mFilterPop;

    /**
     * Reference time for the request window. It is set from the real-time response. When it is
     * null or not positive, it is set from the current time in plantTimeZone and kept for later
     * requests.
     */
    private Long updateTime;

    /**
     * One-based number of the next page to request. Each response carrying data advances it, and
     * every refresh path resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * Range key handed to AlertHelper. 5 is the initial selection and the only value for which the
     * tips icon is shown.
     */
    private int alertTimeRange = 5;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.plant_alert_fragment,
                container, false);
        // Binding must come before initView, which reads the bound views straight away.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView(){
        checkTipsView();
        checkConditionView();
        mAdapter = new Adapter(mPActivity);
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if(emptyView!=null){
            emptyView.updateTv(getResources().getString(R.string.plant_alert_fragment_text1));
            // The empty view gets a fixed height from PlantHelper. Registered as the list's empty
            // view, it is shown in place of the list while the adapter has no rows.
            flContainer.addView(emptyView,new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PlantHelper.parsePlantEmptyViewHeight(mAppContext)));
            lvAlert.setEmptyView(emptyView);
        }
        lvAlert.setAdapter(mAdapter);
        lvAlert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without detail permission, a tap only shows a toast.
                if(AlertHelper.checkIsHasPermission2AlertDetailPage()){
                    if(mAdapter!=null){
                        PlantAlertListRetBean.DataBean entity = (PlantAlertListRetBean.DataBean) mAdapter.getItem(position);
                        // Rows lacking a rule id or a device id cannot open the detail screen, so
                        // the tap is ignored.
                        if(entity==null||entity.getRuleId()==null||entity.getRuleId().equals("")||entity.getDeviceId()==null||entity.getDeviceId().equals("")){
                            return;
                        }
                        // The row's own timezone string takes priority. An id that TimeZone does
                        // not recognise falls back to the saved business timezone, then to the
                        // device default. When the row has no timezone string, null is passed on.
                        TimeZone tempTimeZone = null;
                        if(StringUtil.isStringValueValid(entity.getTimezone())){
                            tempTimeZone = parseKnownTimeZone(entity.getTimezone());
                            if(tempTimeZone==null){
                                String timeZoneStr = SharedPrefUtil.getString(mAppContext,SharedPreKey.BUSINESS_TIMEZONE,"");
                                if(StringUtil.isStringValueValid(timeZoneStr)){
                                    tempTimeZone = TimeZone.getTimeZone(timeZoneStr);
                                }else {
                                    tempTimeZone = TimeZone.getDefault();
                                }
                                if(tempTimeZone==null){
                                    tempTimeZone = TimeZone.getDefault();
                                }
                            }
                        }
                        AlertMainNewNewActivity.startFromPlant(mPActivity,entity.getDeviceId(),entity.getProductId(),entity.getRuleId(),entity.getShowName(),tempTimeZone);
                    }
                }else {
                    ToastUtil.showShort(mPActivity,getResources().getString(R.string.no_permission_to_alert_detail));
                }
            }
        });
        // BOTH enables pull-down (a full reload through the real-time call) and pull-up (the next
        // page).
        mSvAlert.setMode(PullToRefreshBase.Mode.BOTH);
        mSvAlert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                pageIndex = 1;
                doGetPlantRealTime();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // isRefresh false keeps pageIndex and appends results; isDialog false relies on
                // the pull header instead of a dialog.
                doGet(false,false);
            }
        });
    }

    private void doGetPlantRealTime(){
        if(plantId==null||plantId.equals("")){
            return;
        }

        PlantServiceImpl.getPlantRealTime(mPActivity,plantId,false)
                .subscribe(new CommonSubscriber<PlantRealTimeRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRealTimeRetBean result) {
                        if(mPActivity!=null&&result!=null){
                            ((PlantMainNewActivity) mPActivity).updateStatus(result.getNetworkStatus(), result.getWarningStatus(), result.getLastUpdateTime());
                            updateTime = result.getLastUpdateTime();
                        }
                        if(plantTimeZone==null&&mPActivity!=null){
                            plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int code, PlantRealTimeRetBean result) {
                        super.onErrorReturn(code, result);
                    }

                    @Override
                    protected void onFinish() {
                        // The list reload is placed in onFinish rather than onRightReturn. When
                        // onRightReturn ran first, the request uses the updateTime and
                        // plantTimeZone it just set.
                        super.onFinish();
                        pageIndex = 1;
                        doGet(true,false);
                    }
                });
    }

    private void doGet(boolean isRefresh,boolean isDialog){
        // A plantId that getLongValue turns into 0 stops the request; the next line builds the
        // plant id the same way.
        if(StringUtil.getLongValue(plantId)==0L){
            return;
        }
        if(isRefresh){
            pageIndex = 1;
        }

        // Both parse methods fill updateTime when it is missing, so whichever runs first fixes the
        // value the other one sees.
        Long endTime = parseEndTime();
        Long startTime = parseStartTime();
        if(alertListReqBean==null){
            alertListReqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity),startTime,endTime,Long.valueOf(StringUtil.getLongValue(plantId)));
        }else {
            alertListReqBean.setStartTime(startTime);
            alertListReqBean.setEndTime(endTime);
            alertListReqBean.setPlantId(StringUtil.getLongValue(plantId));
        }
        // Pages of 20 alerts, newest alertTime first.
        AlertServiceImpl.getPlantAlertList(mPActivity,"DESC","alertTime",pageIndex,20,alertListReqBean, isDialog)
                .subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantAlertListRetBean result) {
                        // Starts empty, so a refresh with no usable result clears the list.
                        List<PlantAlertListRetBean.DataBean> datas = new ArrayList<>();
                        if(result!=null&&result.getData()!=null){
                            // Advanced on refresh too. Example: a refresh loads page 1 and sets
                            // pageIndex to 2, so the next pull-up asks for page 2.
                            pageIndex++;
                            if(isRefresh){
                                datas = result.getData();
                            }else {
                                // An empty further page shows a toast only while the fragment is
                                // attached. It returns without touching the adapter, although
                                // pageIndex has already advanced.
                                if(result.getData().isEmpty()){
                                    if(!isDetached()){
                                        ToastUtil.showShort(mAppContext,getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }
                                if(mAdapter!=null&&mAdapter.getDatas()!=null){
                                    // The current rows are copied first and the new page appended,
                                    // so setDatas below receives the whole list.
                                    datas.addAll(mAdapter.getDatas());
                                }
                                datas.addAll(result.getData());
                            }
                        }else {
                            // With no data in the response, a load-more keeps the rows already
                            // shown, while a refresh leaves datas empty.
                            if(!isRefresh){
                                if(mAdapter!=null&&mAdapter.getDatas()!=null){
                                    datas.addAll(mAdapter.getDatas());
                                }
                            }
                        }
                        if(mAdapter!=null){
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the pull header whether rows changed or not. The null check covers
                        // a view that is already gone.
                        if(mSvAlert!=null){
                            mSvAlert.onRefreshComplete();
                        }
                    }
                });
    }

    private long parseEndTime(){
        // Same fallback as parseStartTime; the window itself is computed by AlertHelper from the
        // range key.
        if(updateTime==null||updateTime<=0){
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        return AlertHelper.parseEndTime4PlantAlert(alertTimeRange,updateTime,plantTimeZone);
    }

    /**
     * Returns null when the id is not recognised, since TimeZone.getTimeZone falls back to GMT.
     */
    private static TimeZone parseKnownTimeZone(String id){
        // Example: "Asia/Tokyo" resolves to its own zone and is returned. "Foo/Bar" yields GMT
        // without a GMT prefix, so null is returned. "GMT+8" starts with GMT and is kept.
        TimeZone zone = TimeZone.getTimeZone(id);
        if("GMT".equals(zone.getID())&&!id.startsWith("GMT")){
            return null;
        }
        return zone;
    }

    private long parseStartTime(){
        if(updateTime==null||updateTime<=0){
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        return AlertHelper.parseStartTime4PlantAlert(alertTimeRange,updateTime,plantTimeZone);
    }

    private void checkConditionView(){
        boolean isFiltered = false;
        if(alertListReqBean!=null){
            // The view counts as filtered when the level list or the influence list is non-empty;
            // the time range does not count.
            if((alertListReqBean.getLevelList()!=null&&!alertListReqBean.getLevelList().isEmpty())||(alertListReqBean.getInfluenceList()!=null&&!alertListReqBean.getInfluenceList().isEmpty())){
                isFiltered = true;
            }
        }
        tvCondition.setTextColor(ContextCompat.getColor(mPActivity,isFiltered? com.draradex.configlib.R.color.title_bg_color: R.color.text_content_color));
        Drawable rightArrow = getResources().getDrawable(isFiltered? R.mipmap.ic_condition_selected:R.mipmap.ic_condition);
        // setCompoundDrawables draws only drawables whose bounds are set, so the icon is sized to
        // its minimum dimensions first.
        rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumHeight());
        tvCondition.setCompoundDrawables(null,null,rightArrow,null);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if(mPActivity!=null){
            // Read from the host on every update, so switching plants in the activity changes the
            // next request.
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();
            plantName = ((PlantMainNewActivity) mPActivity).getPlantName();
        }
        gotoRefresh();
    }

    private void gotoRefresh(){
        if(mSvAlert==null){
            return;
        }
        // Any running refresh is ended first so that setRefreshing starts a fresh pull-from-start
        // cycle.
        if(mSvAlert.isRefreshing()){
            mSvAlert.onRefreshComplete();
        }
        mSvAlert.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvAlert.setRefreshing();
    }

    private void showListPop(){
        // Only one popup is kept open: both are dismissed before a new one is built.
        if(mFilterPop!=null&&mFilterPop.isShowing()){
            mFilterPop.dismiss();
        }
        if(mTopListPop!=null&&mTopListPop.isShowing()){
            mTopListPop.dismiss();
        }

        // Entities are built with the current range so the popup can reflect the selection.
        List<SingleListEntity> entities = AlertHelper.parseAlertListRangeEntities(mPActivity,alertTimeRange);
        mTopListPop = new TopListPop(mPActivity, entities, false, true,new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards against a position outside the entity list. In that case only the popup
                // closes.
                if(entities!=null&&entities.size()>i){
                    tvTimeRange.setText(StringUtil.formatStr(entities.get(i).getText()));
                    alertTimeRange = entities.get(i).getType();
                    checkTipsView();
                    // A picked range reloads from page 1 with a dialog.
                    doGet(true, true);

                    // One analytics event per picked range key; keys other than 1, 2, 3, 4 and 6
                    // send none.
                    if (alertTimeRange == 1) {
                        TCAgent.onEvent(mAppContext, "A25-\u70b9\u51fb\u62a5\u8b66", "A2502-\u9009\u62e9\u5f53\u65e5\u62a5\u8b66");
                    } else if (alertTimeRange == 6) {
                        TCAgent.onEvent(mAppContext, "A25-\u70b9\u51fb\u62a5\u8b66", "A2503-\u9009\u62e9\u6628\u65e5\u62a5\u8b66");
                    } else if (alertTimeRange == 3) {
                        TCAgent.onEvent(mAppContext, "A25-\u70b9\u51fb\u62a5\u8b66", "A2504-\u9009\u62e9\u8fd17\u65e5\u62a5\u8b66");
                    } else if (alertTimeRange == 4) {
                        TCAgent.onEvent(mAppContext, "A25-\u70b9\u51fb\u62a5\u8b66", "A2505-\u9009\u62e9\u5f53\u6708\u62a5\u8b66");
                    } else if (alertTimeRange == 2) {
                        TCAgent.onEvent(mAppContext, "A25-\u70b9\u51fb\u62a5\u8b66", "A2506-\u9009\u62e9\u8fd13\u65e5\u62a5\u8b66");
                    }
                }
                // The popup closes after any tap, valid or not.
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mTopListPop.showAsDropDown(lyCondition);
    }

    private void checkTipsView(){
        if(alertTimeRange==5){
            ivTips.setVisibility(View.VISIBLE);
        }else {
            ivTips.setVisibility(View.GONE);
        }
        // The label is rebuilt from the key, which also sets the initial text from initView.
        tvTimeRange.setText(AlertHelper.parseAlertTimeRangeStr(mPActivity,alertTimeRange));
    }

    private void showFilterPop(){
        if(mTopListPop!=null&&mTopListPop.isShowing()){
            mTopListPop.dismiss();
        }
        if(mFilterPop!=null&&mFilterPop.isShowing()){
            mFilterPop.dismiss();
        }
        // The current bean is passed in, which is null before the first doGet.
        mFilterPop = new AlertFilterPop(mPActivity, alertListReqBean, true, new AlertFilterPop.OnFilterClickListener() {
            @Override
            public void onConfirm(GetPlantAlertListReqBean reqBean) {
                mFilterPop.dismiss();
                // The returned bean replaces the shared one. doGet then writes the time window and
                // plantId into it before requesting page 1.
                alertListReqBean = reqBean;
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
    void onTimeRange(){
        showListPop();
    }

    @OnClick(R.id.ivTips)
    void showTipsDialog(){
        CustomAlertDialog alertDialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.alert_time_range_tips_dialog_text1))
                .setMessage(getResources().getString(R.string.alert_time_range_tips_dialog_text2))
                .setPositiveButton(getResources().getString(R.string.alert_time_range_tips_dialog_text3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create();
        alertDialog.show();
    }

    @OnClick(R.id.lyFilter)
    void onFilter(){
        showFilterPop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the screen-shown analytics event every time the fragment resumes.
        TCAgent.onEvent(mAppContext, "A25-\u70b9\u51fb\u62a5\u8b66", "A2501-\u663e\u793a\u62a5\u8b66\u754c\u9762");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * List adapter whose rows are alert entries rendered by LvItem.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantAlertListRetBean.DataBean, PlantMainNewActivity> {
        private ViewGroup.LayoutParams layoutParams;
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_alert_fragment_lv_item_layout);
            // One layout params object, full width and content height, is shared by every row
            // view.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected AbsLvItemView<PlantAlertListRetBean.DataBean, PlantMainNewActivity> onCreateItemView() {
            // build can return null, so layout params are applied only to a created row.
            LvItem lvItem = AbsLvItemView.build(getPActivity(),LvItem.class, R.layout.plant_alert_fragment_lv_item_layout);
            if(lvItem!=null){
                lvItem.setLayoutParams(layoutParams);
            }
            return lvItem;
        }
    }

    static class LvItem extends AbsLvItemView<PlantAlertListRetBean.DataBean,PlantMainNewActivity>{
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
            // The row's entity is read only after the base updateUi call.
            super.updateUi(position, datas);

            // Leaves 150dp for the level badge and spacing. Example: a 1080px screen where 150dp
            // is 450px gives a maximum width of 630px.
            tvAlertName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity)- MeasureUtil.dip2px(mPActivity,150));
            tvAlertName.setText(StringUtil.formatStr(entity.getShowName()));
            tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity,StringUtil.getIntValue(entity.getLevel()))));
            tvAlertLevel.setBackgroundResource(AlertHelper.parseAlertLevelRectangleBgDrawableRes(StringUtil.getIntValue(entity.getLevel())));

            // The device text needs both type and serial number; otherwise it shows "--".
            if(!StringUtil.isStringValueValid(entity.getDeviceType())||!StringUtil.isStringValueValid(entity.getDeviceSn())){
                tvDevice.setText("--");
            }else {
                tvDevice.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity,entity.getDeviceType()))+" "+StringUtil.formatStr(entity.getDeviceSn()));
            }

            // Rows without a station name show the host plant's name.
            if(entity.getStationName()==null||entity.getStationName().equals("")){
                tvPlant.setText(StringUtil.formatStr(mPActivity.getPlantName()));
            }else {
                tvPlant.setText(StringUtil.formatStr(entity.getStationName()));
            }

            tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity,StringUtil.getIntValue(entity.getInfluence()))));
            tvAlertType.setText(AlertHelper.parseAlertTypeStr(mPActivity,StringUtil.getIntValue(entity.getType())));

            // Unlike the tap handler, the plant's zone wins here. The row's zone is used only when
            // the plant's is null, and an unrecognised id falls back to the device default. With
            // neither available, null is passed to the formatter.
            TimeZone tempTimeZone = mPActivity.getPlantTimeZone();
            if(tempTimeZone==null&& StringUtil.isStringValueValid(entity.getTimezone())){
                tempTimeZone = parseKnownTimeZone(entity.getTimezone());
                if(tempTimeZone==null){
                    tempTimeZone = TimeZone.getDefault();
                }
            }
            // The alert time is read as a long and formatted as year/month/day hour:minute:second
            // in the chosen zone, then inserted into the row's date template.
            tvDate.setText(String.format(getResources().getString(R.string.plant_alert_fragment_text6),
                    DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(entity.getAlertTime()),"yyyy/MM/dd HH:mm:ss",tempTimeZone)));
        }
    }
}
