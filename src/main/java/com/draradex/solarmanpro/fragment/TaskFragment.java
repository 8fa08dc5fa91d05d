/*
 * Drives the home task tab. It binds a greeting, a subtitle, an unread-message badge, an add
 * button and a card area filled by TaskMySelfViewManager, and keeps them current from the user,
 * message, pending-count, plant-status and followed-plant services. Every refresh runs doGet,
 * which starts four requests that do not wait on each other. Only the pending-count request is
 * chained: its finish starts the plant-status request, and that request's finish picks the
 * subtitle. The subtitle falls back from pending work, to offline or alerting plants, to a
 * date-and-weather line, and it fetches a location first when none is cached. EventBus events from
 * other screens trigger narrower reloads of only the affected data.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MaintainRecordEditMainActivity;
import com.draradex.solarmanpro.activity.MessageActivity;
import com.draradex.solarmanpro.activity.PendingThingListActivity;
import com.draradex.solarmanpro.activity.PlantCreateMainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.BusinessAddType;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.AddPlantEvent;
import com.draradex.solarmanpro.event.AttentionOperateEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.event.ReadMessageEvent;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.help.MessageHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.OrderTemplateHelper;
import com.draradex.solarmanpro.help.PlantAttentionHelper;
import com.draradex.solarmanpro.help.WeatherHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.listener.PlantAttentionChangeListener;
import com.draradex.solarmanpro.manager.TaskMySelfViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPendingListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageNewListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PendingThingCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.pop.TopRightAddPop;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 主页面 任务页面
 */
public class TaskFragment extends AbstractFragment{
    /**
     * Greeting line, filled by updateHeadView from fullName.
     */
    @BindView(R.id.tvUser)
    SubTextView tvUser;
    /**
     * Subtitle text, chosen by updateHeadDescribeView or written by updateWeatherView.
     */
    @BindView(R.id.tvDescribe)
    SubTextView tvDescribe;

    @BindView(R.id.btnAlert)
    SubImageButton btnAlert;
    /**
     * Unread-message badge, hidden by setMessageNum when the count is zero or less.
     */
    @BindView(R.id.tvRedNum)
    SubTextView tvRedNum;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    /**
     * Opens the message screen; the badge itself is refreshed separately by doGetMessageList,
     * including when a ReadMessageEvent arrives.
     */
    @OnClick(R.id.btnAlert)
    void onMessage() {
        MessageActivity.startFrom(mPActivity);
    }
    /**
     * Replaced on every showPop call; a previous instance that is still showing is dismissed
     * first.
     */
    private TopRightAddPop mAddPop; //右上角按钮弹窗

    /**
     * The button is visible only when checkAddAction found at least one supported add type.
     */
    @OnClick(R.id.btnAdd)
    void onAdd() {
        showPop();
    }

    /**
     * Pull-to-refresh container; gotoRefresh turns its spinner on and only doGetUser's onFinish
     * turns it off.
     */
    @BindView(R.id.srTask)
    SwipeRefreshLayout srTask;

    /**
     * Container in which TaskMySelfViewManager builds the cards that later receive pending counts,
     * plant status counts and the followed-plant list.
     */
    @BindView(R.id.lyTask)
    LinearLayout lyTask;

    /**
     * The service clients are built in initView, and each request method rebuilds its own client
     * if the field is still null, so an early call does not hit a null field.
     */
    private UserServiceImpl userService;
    private OperationServiceImpl operationService;
    private MessageServiceImpl messageService;
    private CommonServiceImpl commonService;
    /**
     * Seeded from shared preferences in initView and overwritten only by a non-empty name from the
     * user-info reply.
     */
    private String fullName = "";
    private TaskMySelfViewManager taskMySelfViewManager;

    private PlantAttentionHelper plantAttentionHelper;
    /**
     * Last weather reply; a failed request leaves it unchanged, so updateWeatherView keeps showing
     * the earlier weather.
     */
    private WeatherInfoRetBean realTimeWeatherInfoRetBean;
    /**
     * 999.0 lies outside every valid longitude and latitude, so it marks that no location fix is
     * held yet; while either coordinate still holds it, updateHeadDescribeView starts a location
     * request instead of a weather request.
     */
    private double locationLon = 999.0;
    private double locationLat = 999.0;

    /**
     * Passed to TaskMySelfViewManager; it comes from the stored business time-zone ID, or else the
     * device default.
     */
    private TimeZone businessTimeZone;
    /**
     * Assigned after the cards are updated in doGetPendingCount; until the first successful reply
     * it is null, which updateHeadDescribeView treats as no pending work.
     */
    private PendingThingCountInfoRetBean thingCountInfoRetBean; //代办事宜数据缓存
    /**
     * Null until the first successful status reply, which updateHeadDescribeView treats as no
     * warnings.
     */
    private PlantCountStatusInfoRetBean countStatusInfoRetBean; //告警全网数据缓存

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife must bind the views before initView runs, because initView touches srTask,
        // btnAdd and the text views.
        View view = inflater.inflate(R.layout.task_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Suppresses the refresh in the first onResume, because initView has already called
     * gotoRefresh when the view was created.
     */
    private boolean isFirst = true;

    private void initView() {
        // Reset here, so a view created again on the same fragment instance also skips its first
        // onResume.
        isFirst = true;

        userService = new UserServiceImpl(mPActivity);
        operationService = new OperationServiceImpl(mPActivity);
        messageService = new MessageServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);

        checkAddAction();

        fullName = SharedPrefUtil.getString(mPActivity, SharedPreKey.FULL_NAME, "");

        String businessTimeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        // When the stored string fails StringUtil.isStringValueValid, the device zone is used;
        // TimeZone.getTimeZone returns GMT, not null, for an ID it does not recognise.
        businessTimeZone = StringUtil.isStringValueValid(businessTimeZoneStr) ? TimeZone.getTimeZone(businessTimeZoneStr) : TimeZone.getDefault();
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }

        srTask.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
        // Pull-to-refresh reruns the same doGet that gotoRefresh uses.
        srTask.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGet();
            }
        });

        // Created before updateTaskView, so the manager gets the business zone that was just
        // resolved.
        taskMySelfViewManager = new TaskMySelfViewManager(mPActivity, this.businessTimeZone);

        // Each success callback reloads the followed list with progress shown and broadcasts only
        // the first changed ID; this fragment is also subscribed, so its onAttentionEvent runs
        // doGetAttention(false) as well.
        plantAttentionHelper = new PlantAttentionHelper(new PlantAttentionChangeListener() {
            @Override
            public void addAttentionSuccess(List<Long> ids) {
                doGetAttention(true);
                if (ids != null && !ids.isEmpty() && ids.get(0) != null) {
                    AttentionOperateEvent attentionOperateEvent = new AttentionOperateEvent(String.valueOf(ids.get(0)), "", true);
                    EventBus.getDefault().post(attentionOperateEvent); //通知其他页面
                }
            }

            @Override
            public void removeAttentionSuccess(List<Long> ids) {
                doGetAttention(true);
                if (ids != null && !ids.isEmpty() && ids.get(0) != null) {
                    AttentionOperateEvent attentionOperateEvent = new AttentionOperateEvent(String.valueOf(ids.get(0)), "", false);
                    EventBus.getDefault().post(attentionOperateEvent); //通知其他页面
                }
            }

            @Override
            public void checkIsAttention(boolean mIsAttention) {
            }
        });

        changeStatusBar();

        // The greeting and cards are drawn from cached values first, then gotoRefresh starts the
        // requests that fill them.
        updateHeadView();
        updateTaskView();
        gotoRefresh();
    }

    /**
     * 检测添加类型有效性
     */
    private void checkAddAction() {
        // The same list drives the popup in showPop, so hiding the button when the list is null or
        // empty keeps an empty popup from opening.
        List<SingleListEntity> entities = BusinessHelper.formatSupportedBusinessAddTypeList(mPActivity);
        if (entities == null || entities.isEmpty()) {
            btnAdd.setVisibility(View.GONE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新head文字
     */
    private void updateHeadView() {
        // Called again after every user-info request finishes, so the greeting picks up a newly
        // fetched name.
        tvUser.setText(String.format(mPActivity.getResources().getString(R.string.task_fragment_text1), StringUtil.formatStr(fullName)));
    }

    /**
     * Picks the subtitle in priority order: pending work, then plant warnings, then date and
     * weather. Example: common entries {HANDLED, 5} and {IN_HANDLE, 0} count as no task, because
     * only WAIT_HANDLE or IN_HANDLE with a count above zero qualifies, so the warning check runs
     * next.
     */
    private void updateHeadDescribeView() {
        boolean isHasTask = false;
        if (this.thingCountInfoRetBean != null && this.thingCountInfoRetBean.getCommon() != null && !this.thingCountInfoRetBean.getCommon().isEmpty()) {
            for (PendingThingCountInfoRetBean.CommonBean commonBean : this.thingCountInfoRetBean.getCommon()) {
                if (commonBean != null && commonBean.getCount() > 0) {
                    if ("WAIT_HANDLE".equals(commonBean.getStatus()) || "IN_HANDLE".equals(commonBean.getStatus())) {
                        isHasTask = true;
                        break;
                    }
                }
            }
        }
        if (isHasTask) {
            tvDescribe.setText(mPActivity.getResources().getString(R.string.task_fragment_describe1));
            return;
        }

        // A partially offline, fully offline or alerting count above zero selects the warning
        // text.
        boolean isHasWarn = false;
        if (this.countStatusInfoRetBean != null) {
            if (this.countStatusInfoRetBean.getCommunicationPartialOffline() > 0 || this.countStatusInfoRetBean.getCommunicationAllOffline() > 0 ||
                    this.countStatusInfoRetBean.getAlertAlerting() > 0) {
                isHasWarn = true;
            }
        }
        if (isHasWarn) {
            tvDescribe.setText(mPActivity.getResources().getString(R.string.task_fragment_describe2));
            return;
        }

        // Date and any cached weather are drawn at once. Without a fix, a location request runs
        // first and fetches the weather only if it succeeds; otherwise the weather is fetched for
        // the stored coordinates.
        updateWeatherView();
        if (this.locationLon == 999.0 || this.locationLat == 999.0) {
            startLocation();
        } else {
            doGetWeather();
        }
    }

    /**
     * These guards skip the location request when the host activity is absent or finishing, and on
     * API levels above 17 when it is already destroyed.
     */
    private void startLocation() {
        if (mPActivity == null) {
            return;
        }

        if (mPActivity.isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT > 17 && mPActivity.isDestroyed()) {
            return;
        }

        LocationHelper.locObservable(mPActivity, false, false)
                .compose(new LocationTransformer<>(mPActivity, false))

                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        // Only a fix with error code 0 stores coordinates; any other result leaves
                        // the 999.0 markers, so the next subtitle refresh tries the location
                        // again.
                        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                            locationLat = aMapLocation.getLatitude();
                            locationLon = aMapLocation.getLongitude();

                            doGetWeather();
                        }
                    }
                });
    }

    private void doGetWeather() {
        if(commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        commonService.getWeatherInfoByLatLon(this.locationLon, this.locationLat,false)
                .subscribe(new CommonSubscriber<WeatherInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(WeatherInfoRetBean weatherInfoRetBean) {
                        realTimeWeatherInfoRetBean = weatherInfoRetBean;
                    }

                    @Override
                    protected void onFinish() {
                        // Redraws the line after success and failure alike; after a failure, the
                        // previously stored weather, if any, is shown again.
                        super.onFinish();

                        updateWeatherView();
                    }
                });
    }

    private void updateWeatherView() {
        // Date and weekday come from the current clock, while the weather parts stay empty until a
        // weather reply has been stored.
        String currentTimeStr = DateTimeUtil.getCurrentDateStr("yyyy/MM/dd");
        String weekDayStr = DateTimeUtil.parseCurrentDateWeekOfDayStr(mPActivity);

        String weatherTypeValue = "";
        String weatherTemValue = "";
        if (realTimeWeatherInfoRetBean != null) {
            weatherTypeValue = WeatherHelper.getWeatherDesc(mPActivity,realTimeWeatherInfoRetBean.getWeatherPic(),"");
            // Temperature is shown only when the returned value is numeric; a missing or textual
            // value leaves that placeholder empty.
            weatherTemValue = StringUtil.isNumeric(realTimeWeatherInfoRetBean.getTemp())
                    ? UnitUtil.parseValueWithUnitFromTemp(realTimeWeatherInfoRetBean.getTemp(),mPActivity) : "";

        }
        tvDescribe.setText(String.format(mPActivity.getString(R.string.task_fragment_describe3),
                StringUtil.formatStr(currentTimeStr, ""), StringUtil.formatStr(weekDayStr, ""),
                StringUtil.formatStr(weatherTypeValue, ""), StringUtil.formatStr(weatherTemValue, "")));
    }

    /**
     * 刷新代办事宜View
     */
    private void updateTaskView() {
        // Built on demand, so the cards can be created even when the manager field has not been
        // set yet.
        if (taskMySelfViewManager == null) {
            taskMySelfViewManager = new TaskMySelfViewManager(mPActivity, this.businessTimeZone);
        }
        // The manager builds the cards into lyTask and reports taps through this listener;
        // opreaType picks the target screen and the filter preset passed to it.
        taskMySelfViewManager.manageTaskCard(lyTask, new BusinessOperaViewOnClickListener() {
            @Override
            public void onClick(int opreaType) {
                if (opreaType == BusinessOperaActionType.PLANT_ATTENTION_2_LIST) { //关注的电站
                    GetPlantListReqBean plantListReqBean = new GetPlantListReqBean();
                    plantListReqBean.setFollowing("true");
                    toPlantListFilter(plantListReqBean);
                } else if (opreaType == BusinessOperaActionType.TASK_ABNORMAL_2_SYSTEM) {
                    // The system tab opens only when the host is MainActivity; in any other host
                    // the tap does nothing.
                    if(mPActivity instanceof MainActivity) {
                        ((MainActivity) mPActivity).goToBusinessSystemFragment();
                    }
                } else if (opreaType == BusinessOperaActionType.TASK_ABNORMAL_2_LIST_ALL_OFF) {
                    GetPlantListReqBean plantListReqBean = new GetPlantListReqBean();
                    plantListReqBean.setNetworkStatus("ALL_OFFLINE");
                    toPlantListFilter(plantListReqBean);
                } else if (opreaType == BusinessOperaActionType.TASK_ABNORMAL_2_LIST_PART_OFF) {
                    GetPlantListReqBean plantListReqBean1 = new GetPlantListReqBean();
                    plantListReqBean1.setNetworkStatus("PARTIAL_OFFLINE");
                    toPlantListFilter(plantListReqBean1);
                } else if (opreaType == BusinessOperaActionType.TASK_ABNORMAL_2_LIST_ALERT) {
                    GetPlantListReqBean alarmPlantListReqBean = new GetPlantListReqBean();
                    alarmPlantListReqBean.setWarningStatus("ALERTING");
                    toPlantListFilter(alarmPlantListReqBean);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST) {
                    toPendingList();
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_WAIT) {
                    GetPendingListReqBean pendingListReqBean = new GetPendingListReqBean();
                    pendingListReqBean.setStatus("WAIT_HANDLE");
                    toPendingListFilter(pendingListReqBean);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_PROCESSING) {
                    GetPendingListReqBean pendingListReqBean1 = new GetPendingListReqBean();
                    pendingListReqBean1.setStatus("IN_HANDLE");
                    toPendingListFilter(pendingListReqBean1);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_PROCESSED) {
                    GetPendingListReqBean pendingListReqBean2 = new GetPendingListReqBean();
                    pendingListReqBean2.setStatus("HANDLED");
                    toPendingListFilter(pendingListReqBean2);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_MY_START) {
                    GetPendingListReqBean pendingListReqBean3 = new GetPendingListReqBean();
                    pendingListReqBean3.setStatus("START_MYSELF");
                    toPendingListFilter(pendingListReqBean3);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_COPY) {
                    GetPendingListReqBean pendingListReqBean3 = new GetPendingListReqBean();
                    pendingListReqBean3.setStatus("COPY");
                    toPendingListFilter(pendingListReqBean3);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_WAIT_TIME_OUT) { //超时
                    // The *_TIME_OUT actions reuse the plain status and add setTimeoutFlag(1). For
                    // example, WAIT_TIME_OUT sends status WAIT_HANDLE with flag 1, while plain
                    // WAIT sends WAIT_HANDLE without the flag.
                    GetPendingListReqBean pendingListReqBean6 = new GetPendingListReqBean();
                    pendingListReqBean6.setStatus("WAIT_HANDLE");
                    pendingListReqBean6.setTimeoutFlag(1);
                    toPendingListFilter(pendingListReqBean6);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_PROCESSING_TIME_OUT) {
                    GetPendingListReqBean pendingListReqBean7 = new GetPendingListReqBean();
                    pendingListReqBean7.setStatus("IN_HANDLE");
                    pendingListReqBean7.setTimeoutFlag(1);
                    toPendingListFilter(pendingListReqBean7);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_PROCESSED_TIME_OUT) {
                    GetPendingListReqBean pendingListReqBean8 = new GetPendingListReqBean();
                    pendingListReqBean8.setStatus("HANDLED");
                    pendingListReqBean8.setTimeoutFlag(1);
                    toPendingListFilter(pendingListReqBean8);
                } else if (opreaType == BusinessOperaActionType.TASK_PENDING_2_LIST_MY_START_TIME_OUT) {
                    GetPendingListReqBean pendingListReqBean9 = new GetPendingListReqBean();
                    pendingListReqBean9.setStatus("START_MYSELF");
                    pendingListReqBean9.setTimeoutFlag(1);
                    toPendingListFilter(pendingListReqBean9);
                }
            }

            @Override
            public void onItemClick(int opreaType, String... args) {
                // args[0] is the plant ID and args[1], when present, the name (otherwise an empty
                // string is passed); a call with no arguments does nothing.
                if (args == null || args.length < 1) {
                    return;
                }
                if (opreaType == BusinessOperaActionType.PLANT_ATTENTION_2_DETAIL) { //电站详情
                    toPlantDetail(args[0], args.length >= 2 ? args[1] : "", null, null);
                } else if (opreaType == BusinessOperaActionType.PLANT_ATTENTION_ADD) { //关注
                    if (plantAttentionHelper != null) {
                        // Success is reported back through the PlantAttentionChangeListener set up
                        // in initView, which reloads the followed list.
                        plantAttentionHelper.addAttentionPlant(mPActivity, args[0], true);
                    }
                } else if (opreaType == BusinessOperaActionType.PLANT_ATTENTION_CANCEL) { //取消关注
                    if (plantAttentionHelper != null) {
                        plantAttentionHelper.deleteAttentionPlant(mPActivity, args[0], true);
                    }
                }
            }

            @Override
            public void onItemClick(int opreaType, String plantId, String plantName, RelationEntity relationEntity, List<RoleCodeItemEntity> roleList) {
                // This overload also carries the relation and role list to the detail screen, and
                // it reacts only to PLANT_ATTENTION_2_DETAIL.
                if (opreaType == BusinessOperaActionType.PLANT_ATTENTION_2_DETAIL) {
                    toPlantDetail(plantId, plantName, relationEntity, roleList);
                }
            }

            @Override
            public void onTypePick(boolean isStart, int opreaType, long start, long end, int typeStatus) {

            }

            @Override
            public void onDatePick(boolean isStart, int opreaType, String btnText, String accId, String comboKey, String comboValue) {

            }

            @Override
            public void onClick(int opreaType, String inputValue) {
            }

            @Override
            public void onClick(int opreaType, String accId, String value) {
            }

        });
    }

    /**
     * 刷新数据
     */
    private void doGet() {
        // The four requests run independently; the pending-count request also leads to the
        // plant-status request and then to the subtitle.
        doGetUser();
        doGetMessageList();
        doGetPendingCount(false);
        doGetAttention(false);
    }

    /**
     * 获取用户信息
     */
    private void doGetUser() {
        if(userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getUserInfo(AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(UserInfoRetBean userInfoRetBean) {
                        // Only a non-empty name replaces fullName, so an error or a blank reply
                        // keeps the greeting as it was.
                        if (userInfoRetBean != null && userInfoRetBean.getUserInfo() != null &&
                                !TextUtils.isEmpty(userInfoRetBean.getUserInfo().getName())) {
                            fullName = userInfoRetBean.getUserInfo().getName();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int intCode, UserInfoRetBean userInfoRetBean) {
                        super.onErrorReturn(intCode, userInfoRetBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The spinner is tied to this request alone; the other requests may still
                        // be running when it stops.
                        if(srTask != null) {
                            srTask.setRefreshing(false);
                        }
                        updateHeadView();
                    }
                });
    }

    /**
     * 获取未读过的消息List
     */
    private void doGetMessageList() {
        if(messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }
        // When the ORDER message type is not supported, the older list call is used; otherwise the
        // newer one is used. Both paths end in setMessageNum with the unread count.
        if(!MessageHelper.checkIsSupportedMessageType(MessageType.ORDER.getKey())) {
            messageService.getMessageList(AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<MessageListRetBean>(mPActivity, false) {
                        @Override
                        protected void onRightReturn(MessageListRetBean messageListRetBean) {
                            int size = MessageHelper.parseMessageUnreadNum(messageListRetBean);
                            setMessageNum(size);
                        }

                        @Override
                        protected void onErrorReturn(int intCode, MessageListRetBean messageListRetBean) {
                            super.onErrorReturn(intCode, messageListRetBean);
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                        }
                    });
        } else {
            messageService.getMessageNewList(AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<MessageNewListRetBean>(mPActivity, false) {
                        @Override
                        protected void onRightReturn(MessageNewListRetBean messageNewListRetBean) {
                            int size = MessageHelper.parseMessageUnreadNum(messageNewListRetBean);
                            setMessageNum(size);
                        }

                        @Override
                        protected void onErrorReturn(int intCode, MessageNewListRetBean messageNewListRetBean) {
                            super.onErrorReturn(intCode, messageNewListRetBean);
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                        }
                    });
        }

    }

    /**
     * 设置消息数量显示
     *
     * @param size size
     */
    private void setMessageNum(int size) {
        // Zero or a negative count hides the badge; other counts are shown as formatted by
        // MessageHelper.formatMessageNum, and MainActivity also receives the raw count.
        if (size <= 0) {
            tvRedNum.setVisibility(View.GONE);
        } else {
            tvRedNum.setVisibility(View.VISIBLE);
            tvRedNum.setText(MessageHelper.formatMessageNum(size));
        }
        if (mPActivity != null && mPActivity instanceof MainActivity) {
            ((MainActivity) mPActivity).setMessageNum(size);
        }
    }

    /**
     * 获取待办事宜数据
     *
     * @param isShowProgress 是不是展示进度条
     */
    private void doGetPendingCount(final boolean isShowProgress) {
        if(operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        operationService.getPendingThingCountInfo(isShowProgress)
                .subscribe(new CommonSubscriber<PendingThingCountInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PendingThingCountInfoRetBean pendingThingCountInfoRetBean) {
                        // A failed reply leaves both the cards and the cache as they were;
                        // onFinish then starts the plant-status request with the same progress
                        // flag.
                        updateTaskPendingThingUI(pendingThingCountInfoRetBean);
                        thingCountInfoRetBean = pendingThingCountInfoRetBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        doGetCountStatus(isShowProgress);
                    }
                });
    }

    /**
     * 待办事宜代办事宜 数据刷新
     *
     * @param pendingThingCountInfoRetBean 待办事宜代办事宜 数据缓存
     */
    private void updateTaskPendingThingUI(PendingThingCountInfoRetBean pendingThingCountInfoRetBean) {
        if (taskMySelfViewManager != null) {
            taskMySelfViewManager.updateTaskPendingThingData(pendingThingCountInfoRetBean);
        }
    }

    /**
     * 获取全网告警电站列表数据
     *
     * @param isShowProgress 是不是展示进度条
     */
    private void doGetCountStatus(final boolean isShowProgress) {
        if(operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountInfoReqBean getPlantCountInfoReqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountStatusInfo(getPlantCountInfoReqBean, isShowProgress)
                .subscribe(new CommonSubscriber<PlantCountStatusInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountStatusInfoRetBean plantCountStatusInfoRetBean) {
                        // Cached for updateHeadDescribeView, which onFinish calls next.
                        updateCountStatusUI(plantCountStatusInfoRetBean);
                        countStatusInfoRetBean = plantCountStatusInfoRetBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        // Runs from onFinish, so the subtitle is recomputed from whatever the two
                        // caches hold at that point, even after a failed status reply.
                        updateHeadDescribeView();
                    }
                });
    }

    /**
     * 首页电站状态数据刷新
     *
     * @param plantCountStatusInfoRetBean 全网告警数据缓存
     */
    private void updateCountStatusUI(PlantCountStatusInfoRetBean plantCountStatusInfoRetBean) {
        if (taskMySelfViewManager != null) {
            taskMySelfViewManager.updateCountStatusData(plantCountStatusInfoRetBean);
        }
    }

    /**
     * 获取用户名下关注的电站
     *
     * @param isShowProgress 是不是展示进度条
     */
    private void doGetAttention(final boolean isShowProgress) {
        if(operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        // Uses the single-argument request form; onErrorReturn only delegates to super, so the
        // cards keep their last list on an error.
        GetPlantCountInfoReqBean getPlantCountInfoReqBean = new GetPlantCountInfoReqBean("true");
        operationService.getAttentionPlantList(getPlantCountInfoReqBean, isShowProgress)
                .subscribe(new CommonSubscriber<PlantListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantListRetBean plantListRetBean) {
                        updateAttentionListUI(plantListRetBean);
                    }

                    @Override
                    protected void onErrorReturn(int intCode, PlantListRetBean plantListRetBean) {
                        super.onErrorReturn(intCode, plantListRetBean);
                    }
                });
    }

    /**
     * 我的关注电站数据刷新
     *
     * @param plantListRetBean 页面数据缓存
     */
    private void updateAttentionListUI(PlantListRetBean plantListRetBean) {
        if (taskMySelfViewManager != null) {
            taskMySelfViewManager.updateAttentionListData(plantListRetBean);
        }
    }

    /**
     * 刷新
     */
    public void gotoRefresh() {
        // Returns before the view is bound. A running spinner is reset and set again, so each call
        // issues a fresh doGet.
        if (srTask == null) {
            return;
        }
        if (srTask.isRefreshing()) {
            srTask.setRefreshing(false);
        }
        srTask.setRefreshing(true);
        doGet();
    }


    private void toPlantDetail(String id, String name, RelationEntity relationEntity, List<RoleCodeItemEntity> roleList) {
        // A null or empty plant ID cannot open the detail screen, so the tap is ignored.
        if (id == null || id.equals("")) {
            return;
        }
        PlantMainNewActivity.startFrom(this.mPActivity, id, name, relationEntity, roleList);
    }

    void toPlantList() {
        PlantListActivity.startFrom(mPActivity);
    }

    private void toPlantListFilter(GetPlantListReqBean getPlantListReqBean) {
        PlantListActivity.startFrom(this.mPActivity, getPlantListReqBean);
    }

    private void toPendingList() {
        PendingThingListActivity.startFrom(mPActivity);
    }

    private void toPendingListFilter(GetPendingListReqBean pendingListReqBean) {
        PendingThingListActivity.startFrom(this.mPActivity, pendingListReqBean);
    }

    /**
     * 改变状态栏颜色
     */
    private void changeStatusBar() {
        if (mPActivity == null) {
            return;
        }
        // Makes the status bar translucent over the content; on Android 6.0 and later it also
        // requests dark status-bar icons and lets the layout extend under the bar.
        StatusBarUtil.setTranslucentForImageView(mPActivity, 0, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mPActivity.getWindow();
            if (window == null) {
                return;
            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private void showPop() {
        if (mAddPop != null && mAddPop.isShowing()) {
            mAddPop.dismiss();
        }

        int width_pixel = MeasureUtil.getScreenWidth(mAppContext);
        // The popup takes about a third of the screen width, but never less than the
        // top_right_add_pop_min_width dimension.
        int pop_width = (int) BigDecimalUtil.multiplyFloat(width_pixel, 0.3333F);
        int popMinWidth = (int) getResources().getDimension(R.dimen.top_right_add_pop_min_width);
        if (pop_width < popMinWidth) {
            pop_width = popMinWidth;
        }

        // Read again each time the popup opens, so it reflects the add types supported at that
        // moment, not those seen in initView.
        final List<SingleListEntity> entities = BusinessHelper.formatSupportedBusinessAddTypeList(mPActivity);

        mAddPop = new TopRightAddPop(mPActivity, entities, pop_width, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the position against the list captured for this popup; the popup is
                // dismissed even when the position is out of range.
                if (entities != null && entities.size() > position) {
                    toAdd(entities.get(position).getType());
                }
                mAddPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // A negative x offset equal to the width difference lines up the popup's right edge with
        // the button's right edge. For example, a 360-pixel popup under a 120-pixel button shifts
        // 240 pixels to the left.
        mAddPop.showAsDropDown(btnAdd, -(pop_width - btnAdd.getMeasuredWidth()), 0);
    }

    private void toAdd(int type) {
        // Add types without a case here are ignored.
        switch (type) {
            case BusinessAddType.PLANT: //添加电站
                PlantCreateMainActivity.startFrom(mPActivity);
                break;
            case BusinessAddType.ORDER: //添加工单
                toAddOrder();
                break;
            case BusinessAddType.MAINTAIN://记录运维
                MaintainRecordEditMainActivity.startFromByAdd(mPActivity);
                break;
        }
    }

    /**
     * 添加工单
     */
    private void toAddOrder() {
        // The order editor opens only when the helper reports that an order template exists;
        // otherwise nothing happens.
        OrderTemplateHelper.getInstance().checkIsHasOrderTemplate(mPActivity, new OrderTemplateHelper.OnOrderTemplateCheckReceiveListener() {
            @Override
            public void onReceive(boolean isHasTemplate) {
                if (isHasTemplate) {
                    OrderHelper.toAddOrder(mPActivity);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every onResume after the first reloads all data, for example after returning from a
        // detail or edit screen.
        if (!isFirst) {
            gotoRefresh();
        } else {
            isFirst = false;
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Reapplies the status bar styling and then reloads all data.
        changeStatusBar();
        gotoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so it spans longer than the view that
        // onCreateView creates.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关注状态改变后重新获取数据
     *
     * @param event event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAttentionEvent(AttentionOperateEvent event) {
        // Events without an ID are ignored. The handlers in this class run on the main thread;
        // their priorities 1 to 7 affect delivery order only among subscribers of the same event
        // type.
        if (event == null || event.getId() == null) {
            return;
        }

        doGetAttention(false);
    }

    /**
     * 添加后重新获取数据
     *
     * @param event event
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onAddPlantEvent(AddPlantEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }

        // Adding a plant reloads the status counts and the followed list; the pending count is not
        // fetched again, but the status reply's onFinish still recomputes the subtitle.
        doGetCountStatus(false);
        doGetAttention(false);
    }

    /**
     * 删除后重新获取数据
     *
     * @param event event
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        // Same reload as for an added plant.
        doGetCountStatus(false);
        doGetAttention(false);
    }

    /**
     * 修改后重新获取数据
     *
     * @param event event
     */
    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        // Same reload as for an added plant.
        doGetCountStatus(false);
        doGetAttention(false);
    }

    /**
     * 修改后重新获取数据
     *
     * @param event event
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void onEditPlantRelationEvent(EditPlantRelationEvent event) {
        // Relation edits are acted on only when the event's isNeedBack flag is set.
        if (event == null || event.getId() == null || !event.isNeedBack()) {
            return;
        }
        doGetCountStatus(false);
        doGetAttention(false);
    }

    /**
     * 阅读消息后重新获取数据
     *
     * @param event event
     */
    @Subscribe(priority = 6, threadMode = ThreadMode.MAIN)
    public void onReadMessageEvent(ReadMessageEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        // Only the unread badge is reloaded.
        doGetMessageList();
    }

    /**
     * 工单状态改变后重新获取数据
     *
     * @param event event
     */
    @Subscribe(priority = 7, threadMode = ThreadMode.MAIN)
    public void onEditOrderEvent(EditOrderEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        // An order change reloads the status counts and the messages; the pending count is not
        // fetched again here, so the subtitle is rebuilt from the cached pending counts.
        doGetCountStatus(false);
        doGetMessageList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
