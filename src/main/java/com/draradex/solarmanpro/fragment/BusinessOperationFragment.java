/*
 * Drives an operations dashboard fragment: a header row of up to three permission-filtered
 * shortcut tiles, and a body of cards that BusinessOperationViewManager lays out inside lyDetail.
 * Data flows one way: doGet and the per-card request methods call OperationServiceImpl, each
 * CommonSubscriber hands a successful result to an updateXxxUI method, and that method passes it
 * to the view manager. Card taps return through a BusinessOperaViewOnClickListener and are turned
 * into activity launches with filter beans, or into further data requests. EventBus events about
 * plants and follows trigger partial reloads. The service and the view manager are shared fields,
 * created lazily where they are used.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.PlantAlertListActivity;
import com.draradex.solarmanpro.activity.PlantDeviceListActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.BusinessHeaderViewType;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.AddPlantEvent;
import com.draradex.solarmanpro.event.AttentionOperateEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantAttentionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.listener.PlantAttentionChangeListener;
import com.draradex.solarmanpro.manager.BusinessOperationViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountAlertInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountAlertInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessOperationFragment extends AbstractFragment {
    /**
     * Pull-to-refresh container. Its spinner is switched on by gotoRefresh or by the user's swipe,
     * and switched off only by the delayed tasks that doGet posts, never by a request finishing.
     */
    @BindView(R.id.mSvDetail)
    SwipeRefreshLayout mSvDetail;
    /**
     * Holds the cards that the view manager builds; it is emptied when the inner permission check
     * in initView fails.
     */
    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.lyHeader)
    LinearLayout lyHeader;
    /**
     * The three header tiles, each an icon, a SubTextView label and a badge image, are filled
     * strictly in the order of headerViewTypes.
     */
    @BindView(R.id.lyItem1)
    LinearLayout lyItem1;
    @BindView(R.id.ivItem1)
    ImageView ivItem1;
    @BindView(R.id.tvItem1)
    SubTextView tvItem1;
    @BindView(R.id.ivItemNew1)
    ImageView ivItemNew1;
    @BindView(R.id.lyItem2)
    LinearLayout lyItem2;
    @BindView(R.id.ivItem2)
    ImageView ivItem2;
    @BindView(R.id.tvItem2)
    SubTextView tvItem2;
    @BindView(R.id.ivItemNew2)
    ImageView ivItemNew2;
    @BindView(R.id.lyItem3)
    LinearLayout lyItem3;
    @BindView(R.id.ivItem3)
    ImageView ivItem3;
    @BindView(R.id.tvItem3)
    SubTextView tvItem3;
    @BindView(R.id.ivItemNew3)
    ImageView ivItemNew3;
    /**
     * Shown in place of flHeader when no header entry passes its permission check.
     */
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.flHeader)
    FrameLayout flHeader;
    /**
     * Stays null when initView returns at the permission gate, and in that case every updateXxxUI
     * method drops its result.
     */
    private BusinessOperationViewManager operationViewManager;
    /**
     * Created in initView, but each request method recreates it if it is null, so any request path
     * can run on its own.
     */
    private OperationServiceImpl operationService;
    /**
     * Rebuilt by updateHeaderView in the fixed order PLANT, PLANT_ALERT, PLANT_DEVICE, skipping
     * entries without permission; entry i drives tile i+1 both for display and in the click
     * handlers.
     */
    private List<BusinessHeaderViewType> headerViewTypes;
    /**
     * Null when initView returns at the permission gate; the follow and unfollow branches of
     * onItemClick check for this.
     */
    private PlantAttentionHelper plantAttentionHelper;
    /**
     * Passed to every BusinessOperationViewManager this fragment creates.
     */
    private TimeZone businessTimeZone;

    /**
     * Inflates without attaching, because the fragment machinery adds the returned view to the
     * container. Binding must happen before initView, since initView reads and changes bound
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.business_operation_fragment, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    /**
     * Adds nothing to the base class; reloads come from initView, a swipe, onUpdate and EventBus
     * events.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters here. The service and the header come first, so the header reflects
     * permissions even when the page body is not allowed. The time zone must be resolved before
     * the view manager that takes it is created. Cards are laid out before the first refresh sends
     * requests.
     */
    private void initView() {
        operationService = new OperationServiceImpl(mPActivity);
        updateHeaderView();

        // Reads the saved time-zone ID, using "" as the default when nothing has been saved.
        String strTimeZone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");

        // When the saved ID fails StringUtil.isStringValueValid, the device zone is used.
        // Otherwise the standard TimeZone.getTimeZone lookup applies; for example, a stored
        // "Asia/Shanghai" yields that zone, and an ID the JDK does not recognise yields GMT.
        businessTimeZone = StringUtil.isStringValueValid(strTimeZone) ? TimeZone.getTimeZone(strTimeZone) : TimeZone.getDefault();
        if(businessTimeZone == null){
            businessTimeZone = TimeZone.getDefault();
        }

        // Without this inner permission code the card area is cleared and setup stops. No view
        // manager, attention helper or swipe listener is created, but the page-view analytics
        // event is still reported.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/A/A1")) {
            lyDetail.removeAllViews();
            TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1101-显示运维-首页界面");
            return;
        }
        // updateOperationView would create the manager if it were missing; it is created here so
        // the attention callbacks and cards share one instance.
        operationViewManager = new BusinessOperationViewManager(mPActivity, businessTimeZone);

        // Only the success callbacks act. After a follow or unfollow they reload the ranking views
        // and the followed-plant list, and they ignore the new ID list they are given.
        plantAttentionHelper = new PlantAttentionHelper(new PlantAttentionChangeListener() {
            @Override
            public void checkIsAttention(boolean isAttention) {

            }

            @Override
            public void addAttentionSuccess(List<Long> newList) {
                gotoRefreshRankList();
            }


            @Override
            public void removeAttentionSuccess(List<Long> newList) {
                gotoRefreshRankList();
            }
        });

        mSvDetail.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
        // A swipe calls doGet directly, because SwipeRefreshLayout already shows its spinner;
        // gotoRefresh is the path that turns the spinner on by code.
        mSvDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGet();
            }
        });

        // The card layout is set up before gotoRefresh sends the first requests.
        updateOperationView();
        gotoRefresh();

        // Reports the page-view event on the permitted path, matching the one sent on the early
        // return above.
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1101-显示运维-首页界面");
    }

    /**
     * Builds the header from three independent permission checks. For example, with the plant-list
     * and device-list permissions but not the alert one, the list is [PLANT, PLANT_DEVICE]: tile 1
     * shows plants, tile 2 shows devices, and tile 3 stays invisible.
     */
    private void updateHeaderView() {
        headerViewTypes = new ArrayList<>();
        if (PlantHelper.checkIsHasPermission2PlantListPage()) {
            headerViewTypes.add(BusinessHeaderViewType.PLANT);
        }

        if (AlertHelper.checkIsHasPermission2AlertListPage()) {
            headerViewTypes.add(BusinessHeaderViewType.PLANT_ALERT);
        }
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInPlant()) {
            headerViewTypes.add(BusinessHeaderViewType.PLANT_DEVICE);
        }

        // With no permitted entry the whole header row is hidden and the no-data image is shown
        // instead.
        if (headerViewTypes == null || headerViewTypes.isEmpty()) {
            flHeader.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            flHeader.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);

            // Tiles 2 and 3 are first made INVISIBLE, which keeps their space in the row, unlike
            // GONE. They are shown again only when the list is long enough, while tile 1 is always
            // filled from entry 0.
            lyItem2.setVisibility(View.INVISIBLE);
            lyItem3.setVisibility(View.INVISIBLE);
            BusinessHeaderViewType type = headerViewTypes.get(0);
            lyItem1.setVisibility(View.VISIBLE);
            ivItem1.setImageResource(type.getIcon());
            tvItem1.setText(getResources().getString(type.getTypeValueRes()));
            // The badge appears only for types whose isNew() returns true.
            ivItemNew1.setVisibility(type.isNew() ? View.VISIBLE : View.INVISIBLE);

            if (headerViewTypes.size() > 1) {
                type = headerViewTypes.get(1);
                lyItem2.setVisibility(View.VISIBLE);
                ivItem2.setImageResource(type.getIcon());
                tvItem2.setText(getResources().getString(type.getTypeValueRes()));
                ivItemNew2.setVisibility(type.isNew() ? View.VISIBLE : View.INVISIBLE);
            }
            if (headerViewTypes.size() > 2) {
                type = headerViewTypes.get(2);
                lyItem3.setVisibility(View.VISIBLE);
                ivItem3.setImageResource(type.getIcon());
                tvItem3.setText(getResources().getString(type.getTypeValueRes()));
                ivItemNew3.setVisibility(type.isNew() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Hands lyDetail and one listener to the manager. The listener is the single place where card
     * actions become navigation or data requests, so a new BusinessOperaActionType needs a branch
     * here or it falls through to the default branch.
     */
    private void updateOperationView() {
        if (operationViewManager == null) {
            operationViewManager = new BusinessOperationViewManager(mPActivity, businessTimeZone);
        }

        operationViewManager.manageBusinessOperaCard(lyDetail, new BusinessOperaViewOnClickListener() {
            @Override
            public void onClick(int viewType) {
                // Each plant-list action builds a GetPlantListReqBean with at most one filter
                // field set, and PLANT_COMM_2_LIST_ALL sets none. For example,
                // PLANT_COMM_2_LIST_PART_OFF sends networkStatus "PARTIAL_OFFLINE" to
                // PlantListActivity.
                if (viewType == BusinessOperaActionType.PLANT_COMM_2_LIST_ALL) {
                    GetPlantListReqBean reqBean = new GetPlantListReqBean();
                    toPlantListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.PLANT_COMM_2_LIST_NO_DEVICE) {
                    GetPlantListReqBean reqBean = new GetPlantListReqBean();
                    reqBean.setNetworkStatus("NO_DEVICE");
                    toPlantListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.PLANT_COMM_2_LIST_ALL_OFF) {
                    GetPlantListReqBean reqBean = new GetPlantListReqBean();
                    reqBean.setNetworkStatus("ALL_OFFLINE");
                    toPlantListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.PLANT_COMM_2_LIST_PART_OFF) {
                    GetPlantListReqBean reqBean = new GetPlantListReqBean();
                    reqBean.setNetworkStatus("PARTIAL_OFFLINE");
                    toPlantListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.PLANT_COMM_2_LIST_NORMAL) {
                    GetPlantListReqBean reqBean = new GetPlantListReqBean();
                    reqBean.setNetworkStatus("NORMAL");
                    toPlantListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.PLANT_ALERT_2_LIST_ALERT) {
                    GetPlantListReqBean reqBean = new GetPlantListReqBean();
                    reqBean.setWarningStatus("ALERTING");
                    toPlantListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.PLANT_ALERT_2_LIST_NO_ALERT) {
                    GetPlantListReqBean reqBean = new GetPlantListReqBean();
                    reqBean.setWarningStatus("NORMAL");
                    toPlantListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.PLANT_ATTENTION_2_LIST) {
                    GetPlantListReqBean reqBean = new GetPlantListReqBean();
                    reqBean.setFollowing("true");
                    toPlantListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_2_LIST) {
                    toPlantAlert();
                } else if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_REMIND) {
                    GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity));
                    List<Integer> list = new ArrayList<>();
                    list.add(0);
                    reqBean.setLevelList(list);
                    toPlantAlertListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_WARN) {
                    GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity));
                    List<Integer> list = new ArrayList<>();
                    list.add(1);
                    reqBean.setLevelList(list);
                    toPlantAlertListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_FAULT) {
                    GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity));
                    List<Integer> list = new ArrayList<>();
                    list.add(2);
                    reqBean.setLevelList(list);
                    toPlantAlertListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_NO_EFFECT) {
                    GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity));
                    List<Integer> list = new ArrayList<>();
                    list.add(0);
                    reqBean.setInfluenceList(list);
                    toPlantAlertListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_EFFECT_GEN) {
                    GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity));
                    List<Integer> list = new ArrayList<>();
                    list.add(1);
                    reqBean.setInfluenceList(list);
                    toPlantAlertListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_EFFECT_SAFE) {
                    GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity));
                    List<Integer> list = new ArrayList<>();
                    list.add(2);
                    reqBean.setInfluenceList(list);
                    toPlantAlertListFilter(reqBean);
                } else if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_EFFECT_BOTH) {
                    GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity));
                    List<Integer> list = new ArrayList<>();
                    list.add(3);
                    reqBean.setInfluenceList(list);
                    toPlantAlertListFilter(reqBean);
                } else {
                    toPlantList();
                }
            }

            // Opens the plant list sorted by the field and direction that the card supplies.
            @Override
            public void onClick(int viewType, String orderBy, String sort) {
                toPlantListSort(orderBy, sort);
            }

            // vars[0] is the plant ID, and when no value is passed nothing happens. For follow and
            // unfollow the helper does the work and its success callbacks reload the rankings. Any
            // other type opens plant detail, using vars[1] as the name when present and ""
            // otherwise, with no relation or role data.
            @Override
            public void onItemClick(int viewType, String... vars) {
                if (vars != null && vars.length >= 1) {
                    if (viewType == BusinessOperaActionType.PLANT_ATTENTION_ADD) {
                        // 增加关注
                        if (plantAttentionHelper != null) {
                            plantAttentionHelper.addAttentionPlant(mPActivity, vars[0], true);
                        }
                    } else if (viewType == BusinessOperaActionType.PLANT_ATTENTION_CANCEL) {
                        // 取消关注
                        if (plantAttentionHelper != null) {
                            plantAttentionHelper.deleteAttentionPlant(mPActivity, vars[0], true);
                        }
                    } else {
                        toPlantDetail(vars[0], vars.length >= 2 ? vars[1] : "",null,null);
                    }
                }
            }

            // Opens detail with the relation and role data the card supplies, then reports the
            // detail-open analytics event.
            @Override
            public void onItemClick(int viewType, String id, String name, RelationEntity agentEntity, List<RoleCodeItemEntity> roleCodeItemEntities) {
                toPlantDetail(id, name,agentEntity,roleCodeItemEntities);
                TCAgent.onEvent(mAppContext, "A11-运维-首页", "A13-点击打开电站详情");
            }

            // Routes date-driven cards to their request methods and passes forceUpdate through.
            // For PLANT_POWER_NORMALIZED_RANK the dateType value becomes the orderBy argument of
            // doGetPowerNormalizedList. Types not listed are ignored.
            @Override
            public void onDatePick(boolean forceUpdate, int viewType, String startDay, String endDay, String version, String dateType) {
                if (viewType == BusinessOperaActionType.PLANT_HOURS_RANK) {
                    //电量排名
                    doGetHoursRankList(forceUpdate, startDay, endDay, version, dateType);
                } else if (viewType == BusinessOperaActionType.PLANT_PR_RANK) {
                    //PR排名
                    doGetDayPrList(forceUpdate, startDay, endDay, version, dateType);
                } else if (viewType == BusinessOperaActionType.PLANT_HISTORY_4_MONTH) {
                    // 月
                    doGetHistory4Month(forceUpdate, startDay, endDay);
                } else if (viewType == BusinessOperaActionType.PLANT_HISTORY_4_YEAR) {
                    // 年
                    doGetHistory4Year(forceUpdate, startDay);
                } else if (viewType == BusinessOperaActionType.PLANT_PLAN_HISTORY_4_YEAR) {
                    // 计划对比 年
                    doGetPlanHistory4Year(forceUpdate, startDay);
                } else if (viewType == BusinessOperaActionType.PLANT_PLAN_HISTORY_4_TOTAL) {
                    // 计划对比 全部
                    doGetPlanHistory4Total(forceUpdate);
                } else if (viewType == BusinessOperaActionType.PLANT_POWER_NORMALIZED_RANK) {
                    doGetPowerNormalizedList(forceUpdate, dateType);
                }
            }

            // Only the alert-count card is handled; the time range and type code go straight into
            // doGetCountAlert.
            @Override
            public void onTypePick(boolean forceUpdate, int viewType, long startTime, long endTime, int typeCode) {
                if (viewType == BusinessOperaActionType.ALERT_OVERVIEW_4_COUNT) {
                    doGetCountAlert(forceUpdate, startTime, endTime, typeCode);
                }
            }

            // Name clicks are accepted and ignored.
            @Override
            public void onClick(int viewType, String name) {

            }
        });
    }

    /**
     * Entry point for a full reload. After the permission gate it sends the status-count,
     * production-count and followed-plant requests without forcing an update, and asks the manager
     * to refresh its own views. The spinner is stopped by a timer rather than by the responses, so
     * results can still arrive and update cards after it stops.
     */
    private void doGet() {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/A/A1")) {
            //没有权限，不进行后续的接口请求
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSvDetail != null) {
                        mSvDetail.setRefreshing(false);
                    }
                }
            }, 500);
            return;
        }

        doGetCountStatus(false);
        doGetCountProduction(false);
        doGetAttention(false);
        if (operationViewManager != null) {
            operationViewManager.gotoRefreshView(false);
        }

        // Stops the spinner 800 ms after the requests were sent, whether or not they have
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSvDetail != null) {
                    mSvDetail.setRefreshing(false);
                }
            }
        }, 800);
    }

    /**
     * Sends an empty count request and passes a successful result to the status card. The request
     * methods below follow the same create-service, build-bean, subscribe pattern.
     */
    private void doGetCountStatus(boolean forceUpdate) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountStatusInfo(reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantCountStatusInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountStatusInfoRetBean retBean) {
                        updateCountStatusUI(retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Each updateXxxUI method forwards only while a manager exists, so responses that arrive
     * without one are dropped.
     */
    private void updateCountStatusUI(PlantCountStatusInfoRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updateCountStatusData(retBean);
        }
    }

    /**
     * Same as the status request, but for production totals, and the result goes to the production
     * card.
     */
    private void doGetCountProduction(boolean forceUpdate) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountProductionInfo(reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantCountProductionInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountProductionInfoRetBean retBean) {
                        updateCountProductionUI(retBean);
                    }

                    @Override

                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateCountProductionUI(PlantCountProductionInfoRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updateCountProductionData(retBean);
        }
    }

    /**
     * Any null argument means the date picker has no full range yet, so no request is sent.
     * Otherwise the hours ranking is fetched for that date type, range and version.
     */
    private void doGetHoursRankList(boolean forceUpdate, String startDay, String endDay, String version, String dateType) {
        if (startDay == null || endDay == null || version == null || dateType == null) {
            return;
        }

        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getFullHoursRankList(reqBean, dateType, startDay, endDay, version, forceUpdate)
                .subscribe(new CommonSubscriber<PlantRankRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRankRetBean retBean) {
                        updateHoursRankListUI(retBean);
                    }

                    @Override

                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateHoursRankListUI(PlantRankRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updateFullHoursRankListData(retBean);
        }
    }

    /**
     * Same guard and arguments as the hours ranking, but it fetches the PR ranking and updates the
     * PR card.
     */
    private void doGetDayPrList(boolean forceUpdate, String startDay, String endDay, String version, String dateType) {
        if (startDay == null || endDay == null || version == null || dateType == null) {
            return;
        }

        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getDayPrRankList(reqBean, dateType, startDay, endDay, version, forceUpdate)
                .subscribe(new CommonSubscriber<PlantRankRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRankRetBean retBean) {
                        updateDayPrRankListUI(retBean);
                    }

                    @Override

                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateDayPrRankListUI(PlantRankRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updateDayPrRankListData(retBean);
        }
    }

    /**
     * The request bean is built with the string "true" for the followed-plant list; the result
     * goes to the attention card.
     */
    private void doGetAttention(boolean forceUpdate) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean("true");
        operationService.getAttentionPlantList(reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantListRetBean retBean) {
                        updateAttentionListUI(retBean);
                    }

                    @Override
                    protected void onErrorReturn(int code, PlantListRetBean message) {
                        super.onErrorReturn(code, message);
                    }
                });
    }

    private void updateAttentionListUI(PlantListRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updateAttentionListData(retBean);
        }
    }

    /**
     * Used by the attention callbacks and the EventBus handlers. It has the same permission gate
     * as doGet but does not touch the spinner, and it refreshes the manager's views and the
     * followed list, not the status or production counts.
     */
    private void gotoRefreshRankList() {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/A/A1")) {
            //没有权限，不进行后续的接口请求
            return;
        }

        if (operationViewManager != null) {
            operationViewManager.gotoRefreshView(false);
        }
        doGetAttention(false);
    }

    /**
     * orderBy here is the dateType value from onDatePick; a null value sends no request.
     */
    private void doGetPowerNormalizedList(boolean forceUpdate, String orderBy) {
        if (orderBy == null) {
            return;
        }

        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPowerNormalizedPlantList(orderBy, reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantPowerNormalizedListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPowerNormalizedListRetBean retBean) {
                        updatePowerNormalizedUI(retBean);
                    }

                    @Override
                    protected void onErrorReturn(int code, PlantPowerNormalizedListRetBean message) {
                        super.onErrorReturn(code, message);
                    }
                });
    }

    private void updatePowerNormalizedUI(PlantPowerNormalizedListRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updatePowerNormalizedData(retBean);
        }
    }

    /**
     * Has no null guard because every argument is a primitive. The language, time range and type
     * code all go into the request bean.
     */
    private void doGetCountAlert(boolean forceUpdate, long startTime, long endTime, int typeCode) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountAlertInfoReqBean reqBean = new GetPlantCountAlertInfoReqBean(AppUtil.getLan(mPActivity),
                startTime, endTime, typeCode);
        operationService.getPlantCountAlertInfo(reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantCountAlertInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountAlertInfoRetBean retBean) {
                        updateCountAlertUI(retBean);
                    }

                    @Override
                    protected void onErrorReturn(int code, PlantCountAlertInfoRetBean message) {
                        super.onErrorReturn(code, message);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateCountAlertUI(PlantCountAlertInfoRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updateCountAlertData(retBean);
        }
    }

    /**
     * Monthly history needs both range ends; its result shares updateHistoryUI with the yearly
     * history.
     */
    private void doGetHistory4Month(boolean forceUpdate, String startDay, String endDay) {
        if (startDay == null || endDay == null) {
            return;
        }

        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountHistory4Month(startDay, endDay, reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantCountPowerHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountPowerHistoryRetBean retBean) {
                        updateHistoryUI(retBean);
                    }

                    @Override

                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Yearly history needs only the start day.
     */
    private void doGetHistory4Year(boolean forceUpdate, String startDay) {
        if (startDay == null) {
            return;
        }

        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountHistory4Year(startDay, reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantCountPowerHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountPowerHistoryRetBean retBean) {
                        updateHistoryUI(retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Java chooses between the two updateHistoryUI overloads by the compile-time type of the
     * argument. Month and year results land here and go to updateHistoryData, while the plan
     * methods pass a PlantPlanCountPowerHistoryRetBean, which selects the overload that calls
     * updatePlanHistoryData.
     */
    private void updateHistoryUI(PlantCountPowerHistoryRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updateHistoryData(retBean);
        }
    }

    /**
     * The plan comparison is requested with a type list holding only "PV", for the year that
     * starts at startDay.
     */
    private void doGetPlanHistory4Year(boolean forceUpdate, String startDay) {
        if (startDay == null) {
            return;
        }

        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        List<String> typeList = new ArrayList<>();
        typeList.add("PV");

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean(typeList);
        operationService.getPlantPlanCount4Year(startDay, reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantPlanCountPowerHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPlanCountPowerHistoryRetBean retBean) {
                        updateHistoryUI(retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Same plan request as the yearly one, but over the whole period, so no date is needed.
     */
    private void doGetPlanHistory4Total(boolean forceUpdate) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        List<String> typeList = new ArrayList<>();
        typeList.add("PV");

        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean(typeList);
        operationService.getPlantPlanCount4Total(reqBean, forceUpdate)
                .subscribe(new CommonSubscriber<PlantPlanCountPowerHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPlanCountPowerHistoryRetBean retBean) {
                        updateHistoryUI(retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateHistoryUI(PlantPlanCountPowerHistoryRetBean retBean) {
        if (operationViewManager != null) {
            operationViewManager.updatePlanHistoryData(retBean);
        }
    }

    /**
     * Adds nothing to the base class; EventBus registration is tied to onCreate and onDestroy, not
     * to the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Public refresh used by initView and onUpdate. It returns before the view is bound. Resetting
     * the spinner and then setting it again makes it show even if a refresh was already running,
     * and doGet then sends the requests.
     */
    public void gotoRefresh() {
        if (mSvDetail == null) {
            return;
        }

        if (mSvDetail.isRefreshing()) {
            mSvDetail.setRefreshing(false);
        }
        mSvDetail.setRefreshing(true);
        doGet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters in onDestroy, matching onCreate, so events stop for the whole lifetime of this
     * fragment instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads everything, spinner included, whenever the base class signals an update.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        gotoRefresh();
    }

    /**
     * A null or empty ID opens nothing. entity and roleCodeItemEntities may be null, as the
     * varargs click path passes.
     */
    private void toPlantDetail(String id, String name,RelationEntity entity,List<RoleCodeItemEntity> roleCodeItemEntities) {
        if (id == null || id.equals("")) {
            return;
        }
        PlantMainNewActivity.startFrom(mPActivity, id, name,entity,roleCodeItemEntities);
    }

    /**
     * Opens the plant list with the given filter bean.
     */
    private void toPlantListFilter(GetPlantListReqBean reqBean) {
        PlantListActivity.startFrom(mPActivity, reqBean);
    }

    private void toPlantListSort(String orderBy, String sort) {
        PlantListActivity.startFrom(mPActivity, orderBy, sort);
    }

    private void toPlantAlertListFilter(GetPlantAlertListReqBean reqBean) {
        PlantAlertListActivity.startFrom(mPActivity, reqBean);
    }

    /**
     * Besides opening the full list, it reports the plant-click analytics event; the card default
     * branch and header tile PLANT both lead here.
     */
    private void toPlantList() {
        PlantListActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A12-点击运维-电站");
    }

    /**
     * Opens the unfiltered alert list and reports the alert-click analytics event.
     */
    private void toPlantAlert() {
        PlantAlertListActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A14-点击运维-报警");
    }

    /**
     * Unlike the plant and alert shortcuts, it reports no analytics event.
     */
    private void toPlantDevice() {
        PlantDeviceListActivity.startFrom(mPActivity);
    }

    /**
     * Maps a header entry to its screen; any other enum value does nothing.
     */
    private void toNext(BusinessHeaderViewType type) {
        switch (type) {
            case PLANT:
                toPlantList();
                break;
            case PLANT_ALERT:
                toPlantAlert();
                break;
            case PLANT_DEVICE:
                toPlantDevice();
                break;
            default:
                break;
        }
    }

    /**
     * Tile N opens entry N-1 of headerViewTypes, and the size check makes a tap do nothing when
     * the list has no such entry.
     */
    @OnClick(R.id.lyItem1)
    void onItem1() {
        if (headerViewTypes != null && headerViewTypes.size() > 0) {
            BusinessHeaderViewType type = headerViewTypes.get(0);
            toNext(type);
        }
    }

    @OnClick(R.id.lyItem2)
    void onItem2() {
        if (headerViewTypes != null && headerViewTypes.size() > 1) {
            BusinessHeaderViewType type = headerViewTypes.get(1);
            toNext(type);
        }
    }

    @OnClick(R.id.lyItem3)
    void onItem3() {
        if (headerViewTypes != null && headerViewTypes.size() > 2) {
            BusinessHeaderViewType type = headerViewTypes.get(2);
            toNext(type);
        }
    }

    /**
     * EventBus delivers these handlers on the main thread. A priority orders this handler only
     * against other subscribers of the same event type, with higher values first. Events without
     * an ID are ignored.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAttentionEvent(AttentionOperateEvent event) {
        if (event != null && event.getId() != null) {
            gotoRefreshRankList();
        }
    }

    /**
     * Adding, deleting or editing a plant changes the status counts as well as rankings and
     * follows, so both are reloaded; production totals are not.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onAddPlantEvent(AddPlantEvent event) {
        if (event != null && event.getId() != null) {
            doGetCountStatus(false);
            gotoRefreshRankList();
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent event) {
        if (event != null && event.getId() != null) {
            doGetCountStatus(false);
            gotoRefreshRankList();
        }
    }

    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        if (event != null && event.getId() != null) {
            doGetCountStatus(false);
            gotoRefreshRankList();
        }
    }

    /**
     * Besides a plant ID, this event only acts when isNeedBack() is true.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void onEditPlantRelationEvent(EditPlantRelationEvent event) {
        if (event != null && event.getId() != null && event.isNeedBack()) {
            doGetCountStatus(false);
            gotoRefreshRankList();
        }
    }
}
