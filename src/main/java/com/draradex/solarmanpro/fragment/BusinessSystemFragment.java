/*
 * Builds a business dashboard screen with a header of up to three shortcut tiles, chosen from the
 * user's order-list and plan-list permissions. When the "F/A/A1" inner permission is held, it also
 * shows a card area that a BusinessSystemViewManager builds and updates. Pull-to-refresh,
 * gotoRefresh, onUpdate and EditOrderEvent posts all lead to doGet, which reloads the status
 * counts and asks the manager to refresh its own views. Card actions come back through a
 * BusinessOperaViewOnClickListener and either open the order list (filtered or sorted), open an
 * order's detail, or fetch trend and rank data that is passed back to the manager. Views are bound
 * in onCreateView and released in onDestroyView, while the event bus subscription spans onCreate
 * to onDestroy.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import butterknife.Unbinder;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.OrderListActivity;
import com.draradex.solarmanpro.activity.PlanListActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.BusinessHeaderViewType;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.manager.BusinessSystemViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderNewTrendRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderStatusCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the header tile order, the shared time zone and the card manager as state, all set up by
 * initView when the view is created.
 */
public class BusinessSystemFragment extends AbstractFragment {

    /**
     * ButterKnife.bind in onCreateView fills the view fields below, and unbind in onDestroyView
     * sets them back to null, so code that can run after the view is gone must null-check them.
     */
    @BindView(R.id.lyHeader)
    LinearLayout lyHeader;
    @BindView(R.id.mSvSystem)
    SwipeRefreshLayout mSvSystem;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.ivItem1)
    ImageView ivItem1;
    @BindView(R.id.ivItemNew1)
    ImageView ivItemNew1;
    @BindView(R.id.tvItem1)
    SubTextView tvItem1;
    @BindView(R.id.lyItem1)
    LinearLayout lyItem1;
    @BindView(R.id.ivItem2)
    ImageView ivItem2;
    @BindView(R.id.ivItemNew2)
    ImageView ivItemNew2;
    @BindView(R.id.tvItem2)
    SubTextView tvItem2;
    @BindView(R.id.lyItem2)
    LinearLayout lyItem2;
    @BindView(R.id.lyItem3)
    LinearLayout lyItem3;
    /**
     * Shown when at least one header tile is allowed; ivNoData takes its place otherwise.
     */
    @BindView(R.id.flHeader)
    FrameLayout flHeader;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * Container the card manager builds into for A1 users; emptied for everyone else.
     */
    @BindView(R.id.lySystem)
    LinearLayout lySystem;
    /** 数据层对象 */
    private OperationServiceImpl operationService;
    private OrderServiceImpl orderService;
    /** 内部信息view构造类 */
    private BusinessSystemViewManager systemViewManager;
    /**
     * Header tile types in display order, with ORDER before PLAN; index i backs tile lyItem(i+1),
     * and the onItem click handlers read the list by the same index.
     */
    private List<BusinessHeaderViewType> headerViewTypes;
    /**
     * Time zone handed to the card manager; read from shared preferences, with the device default
     * as fallback.
     */
    private TimeZone businessTimeZone;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.business_system_fragment, container, false);
        // Binding must come before initView, which reads and changes the bound views right away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Both services are tied to the host activity, which their subscribers also use.
        operationService = new OperationServiceImpl(mPActivity);
        orderService = new OrderServiceImpl(mPActivity);
        // 设置头部
        updateHeaderView();
        // 设置时区
        String timeZoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        // When nothing usable is stored under the business time zone key, the device default is
        // used.
        if (StringUtil.isStringValueValid(timeZoneId)) {
            // TimeZone.getTimeZone returns GMT for an id it does not recognise, not the device
            // default.
            businessTimeZone = TimeZone.getTimeZone(timeZoneId);
        } else {
            businessTimeZone = TimeZone.getDefault();
        }
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }

        // 检查a1权限
        boolean isA1 = PermissionHelper.getInstance().checkIsHasInnerPermission("F/A/A1");
        // 内部内容的刷新监听
        mSvSystem.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener is set for both permission cases, so a swipe always reaches doGet,
                // which checks the permission again.
                doGet();
            }
        });
        // Only A1 holders get the card area and an immediate first load; others get an empty
        // lySystem and no data requests.
        if (isA1) {
            // 构造内部view构造类
            systemViewManager = new BusinessSystemViewManager(mPActivity, businessTimeZone);
            // 设置顶部刷新显示条
            mSvSystem.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
            // 设置内部界面
            updateSystemView();
            // 开始刷新
            gotoRefresh();
        } else {
            // 非A1界面
            lySystem.removeAllViews();
        }
    }

    /**
     * 设置头部
     */
    private void updateHeaderView() {
        // The list is rebuilt on every call, so tile order follows the checks below: ORDER takes
        // tile 1 when allowed, and PLAN comes next.
        headerViewTypes = new ArrayList<>();
        if (OrderHelper.checkIsHasPermission2OrderListPage()) {
            headerViewTypes.add(BusinessHeaderViewType.ORDER);
        }
        if (OrderHelper.checkIsHasPermission2PlanListPage()) {
            headerViewTypes.add(BusinessHeaderViewType.PLAN);
        }
        // With no allowed type, the whole header is hidden and ivNoData shown; returning here also
        // keeps get(0) below from running on an empty list.
        if (headerViewTypes == null || headerViewTypes.isEmpty()) {
            flHeader.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            flHeader.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);
        }
        // Tiles 2 and 3 start INVISIBLE rather than GONE so they keep their space; for example,
        // with only PLAN allowed, PLAN fills tile 1 and tiles 2 and 3 stay blank.
        lyItem2.setVisibility(View.INVISIBLE);
        lyItem3.setVisibility(View.INVISIBLE);
        // The first tile always shows the first allowed type, whichever one it is.
        BusinessHeaderViewType viewType = headerViewTypes.get(0);
        lyItem1.setVisibility(View.VISIBLE);
        ivItem1.setImageResource(viewType.getIcon());
        tvItem1.setText(getResources().getString(viewType.getTypeValueRes()));
        // The badge uses INVISIBLE rather than GONE so the icon and label keep their positions.
        ivItemNew1.setVisibility(viewType.isNew() ? View.VISIBLE : View.INVISIBLE);
        // With both permissions the size is 2, so PLAN lands in tile 2.
        if (headerViewTypes.size() > 1) {
            viewType = headerViewTypes.get(1);
            lyItem2.setVisibility(View.VISIBLE);
            ivItem2.setImageResource(viewType.getIcon());
            tvItem2.setText(getResources().getString(viewType.getTypeValueRes()));
            ivItemNew2.setVisibility(viewType.isNew() ? View.VISIBLE : View.INVISIBLE);
        }
        if (headerViewTypes.size() > 2) {
            viewType = headerViewTypes.get(2);
            lyItem3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置内部信息
     */
    private void updateSystemView() {
        // The manager is created here when missing, so this method does not depend on initView
        // having built it first.
        if (systemViewManager == null) {
            systemViewManager = new BusinessSystemViewManager(mPActivity, businessTimeZone);
        }
        // The manager builds its cards inside lySystem and reports user actions back through this
        // listener.
        systemViewManager.manageBusinessSystemCard(lySystem, new BusinessOperaViewOnClickListener() {

            @Override
            public void onClick(int targetType) {
                // Each status action opens the order list filtered to one status string, while the
                // plain ORDER_STATUS_2_LIST action passes a request with no status set; any other
                // target type does nothing.
                if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    toOrderListFilter(orderListReqBean);
                } else if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST_WAIT_PICK) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    orderListReqBean.setStatus("WAIT_PICK");
                    toOrderListFilter(orderListReqBean);
                } else if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST_REJECT) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    orderListReqBean.setStatus("REJECT");
                    toOrderListFilter(orderListReqBean);
                } else if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST_WAIT_HANDLE) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    orderListReqBean.setStatus("WAIT_HANDLE");
                    toOrderListFilter(orderListReqBean);
                } else if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST_IN_HANDLE) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    orderListReqBean.setStatus("IN_HANDLE");
                    toOrderListFilter(orderListReqBean);
                } else if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST_WAIT_APPROVE) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    orderListReqBean.setStatus("WAIT_APPROVE");
                    toOrderListFilter(orderListReqBean);
                } else if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST_WAIT_EVALUATE) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    orderListReqBean.setStatus("WAIT_EVALUATE");
                    toOrderListFilter(orderListReqBean);
                } else if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST_FINISH) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    orderListReqBean.setStatus("FINISH");
                    toOrderListFilter(orderListReqBean);
                } else if (targetType == BusinessOperaActionType.ORDER_STATUS_2_LIST_CANCEL) {
                    GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
                    orderListReqBean.setStatus("CANCEL");
                    toOrderListFilter(orderListReqBean);
                }
            }

            @Override
            public void onClick(int targetType, String sort, String sortType) {
                // The sort key and direction chosen on a card pass straight to the order list
                // screen.
                toOrderListSort(sort, sortType);
            }

            @Override
            public void onItemClick(int targetType, String... args) {
                // args must hold the order id, the plan order id and the realtime-calc flag, in
                // that order; with fewer than three, the tap is ignored.
                if (args == null || args.length < 3) {
                    return;
                }
                toOrderDetail(args[0], args[1], args[2]);
            }

            @Override
            public void onDatePick(boolean isLongClick, int targetType, String time0, String time1, String time2, String time3) {
                // The month view uses time0 as year-month and time1 as day count, and the year
                // view uses time0 only. The two rank queries use time3 with a fixed rank type.
                // isLongClick is passed on as the isSystemRefresh flag.
                if (targetType == BusinessOperaActionType.ORDER_TREND_4_MONTH) {
                    doGetNewTrend4Month(isLongClick, time0, time1);
                } else if (targetType == BusinessOperaActionType.ORDER_TREND_4_YEAR) {
                    doGetNewTrend4Year(isLongClick, time0);
                } else if (targetType == BusinessOperaActionType.ORDER_TIMEOUT_RANK) {
                    doGetTimeoutRankList(isLongClick, "overTime", time3);
                } else if (targetType == BusinessOperaActionType.ORDER_DEVIATION_RANK) {
                    doGetDeviationRankList(isLongClick, "executeOffset", time3);
                }
            }

            @Override
            public void onItemClick(int targetType, String s, String s1, RelationEntity entity, List<RoleCodeItemEntity> args) {

            }

            @Override
            public void onTypePick(boolean isLongClick, int targetType, long time0, long time1, int sortType) {

            }

            @Override
            public void onClick(int targetType, String time) {
            }
        });
    }

    //**************************************************************************************************

    /**
     * 执行刷新
     */
    private void doGet() {
        // The permission is checked again on every refresh rather than taken from initView.
        boolean isA1 = PermissionHelper.getInstance().checkIsHasInnerPermission("F/A/A1");
        if (!isA1) {
            // 非A1界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mSvSystem is null if the view was destroyed before the delay ran out.
                    if (mSvSystem != null) {
                        mSvSystem.setRefreshing(false);
                    }
                }
            }, 500);
            return;
        }
        // Only the counts are fetched here; the other cards are reloaded by the manager through
        // gotoRefreshRankList.
        doGetCountStatus(false);
        gotoRefreshRankList();
        // The spinner stops on a fixed 800 ms timer, not when the requests finish, so it can
        // disappear before or after the data arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSvSystem != null) {
                    mSvSystem.setRefreshing(false);
                }
            }
        }, 800);
    }

    /**
     * 刷新当前数量统计数据
     */
    private void doGetCountStatus(boolean isSystemRefresh) {
        // The service is created on demand, so this request works even if initView has not run;
        // the other request methods repeat this step.
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        // A successful result reaches the manager through updateCountStatusUI, and errors are left
        // to CommonSubscriber's own handling.
        operationService.getOrderStatusCountInfo(isSystemRefresh).subscribe(new CommonSubscriber<OrderStatusCountInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(OrderStatusCountInfoRetBean retBean) {
                updateCountStatusUI(retBean);

            }

            @Override
            protected void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * 更新当前界面统计数量
     */
    private void updateCountStatusUI(OrderStatusCountInfoRetBean retBean) {
        // The null check is needed because the manager exists only when the A1 permission was held
        // at initView or updateSystemView.
        if (systemViewManager != null) {
            systemViewManager.updateCountStatusData(retBean);
        }
    }

    /**
     * 触发刷新a1内界面
     */
    private void gotoRefreshRankList() {
        // This method checks again for itself, even though doGet has already checked, so any other
        // caller is covered too.
        boolean isA1 = PermissionHelper.getInstance().checkIsHasInnerPermission("F/A/A1");
        if (!isA1) {
            return;
        }
        if (systemViewManager != null) {
            // false is the same flag value doGet passes for the counts request.
            systemViewManager.gotoRefreshView(false);
        }
    }

    /**
     * 刷新超时列表
     */
    private void doGetTimeoutRankList(boolean isSystemRefresh, String rankType, String time) {
        GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        // Asks for page 1 with 10 entries of the undone-order rank for the given time, using the
        // rank type "overTime" passed from the date picker.
        operationService
                .getOrderUndoneRank(1, 10, time, rankType, isSystemRefresh)
                .subscribe(new CommonSubscriber<OrderRankRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(OrderRankRetBean retBean) {
                        // The result goes to the manager's timeout list, and only when the manager
                        // exists.
                        updateTimeoutRankListUI(retBean);
                    }

                    @Override
                    protected void onErrorReturn(int errCode, OrderRankRetBean retBean) {
                        super.onErrorReturn(errCode, retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * 刷新完成率偏差列表
     */
    private void doGetDeviationRankList(boolean isSystemRefresh, String rankType, String time) {
        GetOrderListReqBean orderListReqBean = new GetOrderListReqBean();
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        // Same page 1, size 10 request as the timeout list, but against the completed-order rank
        // with "executeOffset".
        operationService
                .getOrderCompletedRank(1, 10, time, rankType, isSystemRefresh)
                .subscribe(new CommonSubscriber<OrderRankRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(OrderRankRetBean retBean) {
                        updateDeviationRankListUI(retBean);

                    }

                    @Override
                    protected void onErrorReturn(int errCode, OrderRankRetBean retBean) {
                        super.onErrorReturn(errCode, retBean);

                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * 更新超时列表
     */
    private void updateTimeoutRankListUI(OrderRankRetBean retBean) {
        if (systemViewManager != null) {
            systemViewManager.updateTimeoutRankListData(retBean);
        }
    }

    /**
     * 更新偏差列表
     */
    private void updateDeviationRankListUI(OrderRankRetBean retBean) {
        if (systemViewManager != null) {
            systemViewManager.updateDeviationRankListData(retBean);
        }
    }

    //***************************************************************************************************************

    /**
     * 获取新单数量-月视图
     */
    private void doGetNewTrend4Month(boolean isSystemRefresh, String yearAndMonth, String dayCountOfMonth) {
        // A null year-month means no period is set, so no request is made; dayCountOfMonth is
        // passed on without a check.
        if (yearAndMonth == null) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        operationService
                .getOrderNewTrend4Month(yearAndMonth, dayCountOfMonth, isSystemRefresh)
                .subscribe(new CommonSubscriber<OrderNewTrendRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(OrderNewTrendRetBean retBean) {
                        // Month and year results share one update path on the manager, so the
                        // trend card shows whichever response arrives last.
                        updateNewTrendUI(retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * 获取新单数量-年视图
     */
    private void doGetNewTrend4Year(boolean isSystemRefresh, String year) {
        // Same null guard as the month view: with no year, the request is skipped.
        if (year == null) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        operationService
                .getOrderNewTrend4Year(year, isSystemRefresh)
                .subscribe(new CommonSubscriber<OrderNewTrendRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(OrderNewTrendRetBean retBean) {
                        updateNewTrendUI(retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 更新新单趋势图
     */
    private void updateNewTrendUI(OrderNewTrendRetBean retBean) {
        if (systemViewManager != null) {
            systemViewManager.updateNewTrendData(retBean);
        }
    }

    //***************************************************************************************************************

    public void gotoRefresh() {
        // Does nothing before onCreateView or after onDestroyView, when the bound view field is
        // null.
        if (mSvSystem == null) {
            return;
        }
        // Clearing the indicator and then setting it again restarts it even if a refresh is
        // already showing; doGet then loads the data and schedules the stop.
        if (mSvSystem.isRefreshing()) {
            mSvSystem.setRefreshing(false);
        }
        mSvSystem.setRefreshing(true);
        doGet();
    }

    /**
     * 跳转到指定订单
     */
    private void toOrderDetail(String id, String planOrderId, String hasRealtimeCalcData) {
        // A blank order id skips navigation, while planOrderId and the flag are passed on as they
        // are.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        OrderHelper.toOrderDetail(mPActivity, id, planOrderId, hasRealtimeCalcData);
    }

    /**
     * 跳转到过滤后订单列表
     */
    private void toOrderListFilter(GetOrderListReqBean orderListReqBean) {
        OrderListActivity.startFrom(mPActivity, orderListReqBean);
    }

    /**
     * 跳转到排序后订单列表
     */
    private void toOrderListSort(String sort, String sortType) {
        OrderListActivity.startFrom(mPActivity, sort, sortType);
    }

    private void toOrderList() {
        OrderListActivity.startFrom(mPActivity);
    }

    private void toPlanList() {
        PlanListActivity.startFrom(mPActivity);
    }

    //*******************************************************************************************************************

    /** 跳转到下一个页面 */
    private void toNext(BusinessHeaderViewType headerViewType) {
        // Maps a header tile's type to its list screen; any type other than ORDER or PLAN does
        // nothing.
        switch (headerViewType) {
            case ORDER:
                toOrderList();
                break;
            case PLAN:
                toPlanList();
                break;
            default:
                break;
        }
    }


    //****************************************************************************************************************
    @Override
    public void onUpdate() {
        // A host-triggered update goes through gotoRefresh, so the spinner is shown as well.
        super.onUpdate();
        gotoRefresh();
    }

    //***************************************************************************************************************

    @OnClick(R.id.lyItem1)
    void onItem1() {
        // The size checks match the tile positions filled by updateHeaderView, so a tap on a tile
        // with no type behind it does nothing.
        if (headerViewTypes != null && headerViewTypes.size() > 0) {
            BusinessHeaderViewType headerViewType = headerViewTypes.get(0);
            toNext(headerViewType);
        }
    }

    @OnClick(R.id.lyItem2)
    void onItem2() {
        if (headerViewTypes != null && headerViewTypes.size() > 1) {
            BusinessHeaderViewType headerViewType = headerViewTypes.get(1);
            toNext(headerViewType);
        }
    }

    @OnClick(R.id.lyItem3)
    void onItem3() {
        // A third type reaches toNext here like the other two.
        if (headerViewTypes != null && headerViewTypes.size() > 2) {
            BusinessHeaderViewType headerViewType = headerViewTypes.get(2);
            toNext(headerViewType);
        }
    }


    //***************************************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just the view's, so events can arrive
        // while the view is gone; the delayed spinner stop in doGet null-checks mSvSystem for that
        // case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in onCreate; without it, the bus would keep a
        // reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditOrderEvent(EditOrderEvent event) {
        // Only an event that carries an order id triggers a reload; the id itself is not used
        // beyond this check.
        if (event == null || event.getId() == null) {
            return;
        }
        // Reloads without showing the spinner first, unlike gotoRefresh, although doGet still
        // schedules the stop.
        doGet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null keeps a second onDestroyView from calling unbind again, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }
}
