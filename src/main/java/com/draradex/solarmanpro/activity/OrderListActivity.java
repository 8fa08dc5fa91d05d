/*
 * Shows a paged, sortable and filterable list of orders. onCreate reads optional extras (filter
 * request, sort type and property, a preset filter card) and then initView. initView builds the
 * filter drawer, the adapter and the pull listeners, and starts the first load. Every reload goes
 * through gotoRefresh, which starts a pull-from-start refresh and so reaches doGet(true) through
 * the pull-down listener. That path is used by sort choice, filter confirm and edit events. doGet
 * shares pageIndex, loadGeneration, the sort fields and orderListReqBean with these callers, and
 * it replaces or extends the adapter's rows.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.OrderTemplateHelper;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.manager.OrderListConditionFilterViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.OrderListFilterType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onCreate registers the screen with EventBus and onDestroy unregisters it, so onEditOrderEvent is
 * delivered only while the screen exists.
 */
public class OrderListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lvOrder)
    PullToRefreshListView lvOrder;
    @BindView(R.id.tvClear)
    SubTextView tvClear;
    @BindView(R.id.tvConfirm)
    SubTextView tvConfirm;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.lyFilterList)
    LinearLayout lyFilterList;
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.tvSort)
    SubTextView tvSort;
    @BindView(R.id.lySort)
    LinearLayout lySort;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(com.draradex.configlib.R.id.lyRight)
    RelativeLayout lyRight;

    /**
     * Holds the rows on screen; doGet reads them back when appending a page.
     */
    private Adapter mAdapter;
    /**
     * Created in initView, and recreated in doGet if it is still null.
     */
    private OrderServiceImpl orderService;

    /**
     * This is the next page to request. Pull-down resets it to 1, and every response to the current
     * load that carries data moves it forward by one.
     */
    private int pageIndex = 1;
    /**
     * Bumped on every reload from page 1, so responses to requests made for an earlier load are
     * ignored.
     */
    private int loadGeneration = 0;
    /**
     * Together with curSortProperty, this is the sort sent with every page request. It defaults to
     * descending by createdDate, and doGet restores either default when a value is null or empty.
     */
    private String curSortType = "DESC";
    private String curSortProperty = "createdDate";
    /**
     * At most one sort popup is kept; showSortPop dismisses an open one before building a new one.
     */
    private TopListPop mTopListPop;

    /**
     * Filter criteria sent with every page. It may be null until doGet creates an empty bean, and
     * onConfirm replaces it as a whole.
     */
    private GetOrderListReqBean orderListReqBean;
    /**
     * Built in updateConditionView; clear, confirm and the member-selection result all act through
     * it.
     */
    private OrderListConditionFilterViewManager filterViewManager;

    /**
     * Preset filter card passed in by the launching screen; it is applied once, when the filter
     * cards are built.
     */
    private ListConditionFilterEntity filterEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.order_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        //init param
        Bundle bundle = getIntent().getExtras();
        // A missing key keeps the defaults: the parcelables come back null, and getString returns
        // the given default when a key is absent or mapped to null. An empty string is kept as it
        // is and is handled in doGet.
        if (bundle != null) {
            orderListReqBean = bundle.getParcelable("orderListReqBean");
            curSortType = bundle.getString("sortType", "DESC");
            curSortProperty = bundle.getString("sortProperty", "createdDate");

            filterEntity = bundle.getParcelable("filterEntity");
        }
        //init view
        initView();
    }

    /**
     * Each startFrom overload puts only some of the keys that onCreate reads, using the same key
     * strings; any key left out falls back to its default there.
     */
    public static void startFrom(Activity context) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(context, OrderListActivity.class, bundle);
    }

    public static void startFrom(Activity context, GetOrderListReqBean orderListReqBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderListReqBean", orderListReqBean);
        AppUtil.startActivity_(context, OrderListActivity.class, bundle);
    }

    public static void startFrom(Activity context, String sortType, String sortProperty) {
        Bundle bundle = new Bundle();
        bundle.putString("sortType", sortType);
        bundle.putString("sortProperty", sortProperty);
        AppUtil.startActivity_(context, OrderListActivity.class, bundle);
    }

    public static void startFrom(Activity context, GetOrderListReqBean orderListReqBean, ListConditionFilterEntity filterEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderListReqBean", orderListReqBean);
        bundle.putParcelable("filterEntity", filterEntity);
        AppUtil.startActivity_(context, OrderListActivity.class, bundle);
    }

    private void initView() {
        if (OrderHelper.checkOrderIsCanAdd()) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
        }

        // Builds the filter cards from the request bean read in onCreate.
        updateConditionView();

        //service init
        orderService = new OrderServiceImpl(mPActivity);
        //lv init
        mAdapter = new Adapter(this);
        // The builder may return null, in which case the list has no empty-state view.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            listEmptyView.updateTv(getResources().getString(R.string.order_list_activity_text2));
            lvOrder.getRefreshableView().setEmptyView(listEmptyView);
        }
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        lvOrder.setMode(PullToRefreshBase.Mode.BOTH);
        lvOrder.setAdapter(mAdapter);
        //lv listener init
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The permission check comes first, so without permission no row opens, not even a
                // valid one.
                if (!OrderHelper.checkIsHasPermission2OrderDetailPage()) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_order_detail));
                    return;
                }
                // The first list position is taken by the pull-to-refresh header, so row data sits
                // one index lower: tapping position 3 opens adapter item 2.
                if (mAdapter != null && null != mAdapter.getItem(position - 1)) {
                    toOrderDetail((OrderListRetBean.DataBean) mAdapter.getItem(position - 1));
                }
            }
        });
        lvOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before doGet(true), which also starts a new load generation, so that page
                // 1 is requested.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses pageIndex as left by the last response that carried data.
                doGet(false);
            }
        });

        // Sort label, filter highlight, then the first load through the same refresh path as a
        // pull-down.
        updateConditionViewText();
        checkConditionView();
        gotoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests page pageIndex (20 rows) with the current sort and filters. A refresh replaces the
     * rows with the response. A pull-up appends the response after the rows already shown, or
     * shows a toast and leaves them as they are when the page is empty.
     */
    private void doGet(final boolean isRefresh) {
        if (orderService == null) {
            orderService = new OrderServiceImpl(mPActivity);
        }
        // A non-null bean is always sent, even when no filter was ever set.
        if (orderListReqBean == null) {
            orderListReqBean = new GetOrderListReqBean();
        }

        if (curSortType == null || curSortType.equals("")) {
            curSortType = "DESC";
        }

        if (curSortProperty == null || curSortProperty.equals("")) {
            curSortProperty = "createdDate";
        }

        // Only a refresh starts a new generation, and a pull-up shares the generation of the load
        // before it. Example: a refresh with generation 1 is in flight and the user pulls down
        // again. That makes 2, so the late reply tagged 1 changes neither the list nor pageIndex.
        if (isRefresh) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        // 20 is the page size for every request.
        orderService.getOrderList(pageIndex, 20, curSortType, curSortProperty, orderListReqBean)
                .subscribe(new CommonSubscriber<OrderListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(OrderListRetBean result) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        List<OrderListRetBean.DataBean> lst = new ArrayList<>();
                        if (null != result && null != result.getData()) {
                            if (!result.getData().isEmpty()) {
                                // The page moves forward only when rows came back. After page 1
                                // returns 20 rows pageIndex is 2, and an empty page leaves it
                                // unchanged, so the next pull-up asks for the same page again.
                                pageIndex++;
                            }
                            if (isRefresh) {
                                // A refresh replaces the whole list with this page.
                                lst = result.getData();
                            } else {
                                if (result.getData().isEmpty()) {
                                    ToastUtil.showShort(OrderListActivity.this.mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    // Returns before setDatas, so the rows already shown stay
                                    // untouched.
                                    return;
                                } else {
                                    if (null != mAdapter && null != mAdapter.getDatas()) {
                                        // Copies the shown rows first and then adds the new page,
                                        // building a new list that is handed to the adapter.
                                        lst.addAll(mAdapter.getDatas());
                                    }
                                    lst.addAll(result.getData());
                                }
                            }
                        } else if (!isRefresh) {
                            if (null != mAdapter && null != mAdapter.getDatas()) {
                                lst.addAll(mAdapter.getDatas());
                            }
                        }
                        if (mAdapter != null) {
                            mAdapter.setDatas(lst);
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, OrderListRetBean result) {
                        // Only the base handling runs; the list and pageIndex are not changed.
                        super.onErrorReturn(errorCode, result);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // This ends the refresh indicator started by a pull gesture or by
                        // gotoRefresh, unless a newer load has taken over.
                        if (generation == loadGeneration) {
                            lvOrder.onRefreshComplete();
                        }
                    }
                });
    }

    private void updateConditionViewText() {
        // Builds the sort label from the current sort fields and passes a resource text along to
        // formatStr.
        String criteriaString = OrderHelper.parseOrderListSortText(mPActivity, curSortType, curSortProperty);
        tvSort.setText(StringUtil.formatStr(criteriaString, getResources().getString(R.string.order_list_activity_text3)));
    }

    private void showSortPop() {
        // Closes any open popup first, so only one sort popup is shown.
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        // Kept final so the click listener below reads the same list that the popup shows.
        final List<SingleListEntity> entities = OrderHelper.parseOrderListSortEntities(mPActivity, curSortType, curSortProperty);
        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a position outside the entity list.
                if (entities != null && entities.size() > position) {
                    SingleListEntity entity = entities.get(position);
                    if (entity != null) {
                        // An entry's value becomes the sort type and its other info the sort
                        // property; the reload then starts again from page 1.
                        curSortType = entity.getValue();
                        curSortProperty = entity.getOtherInfo();

                        updateConditionViewText();
                        gotoRefresh();
                    }
                }
                // The popup closes on every tap, including taps that change nothing.
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mTopListPop.showAsDropDown(lyCondition);
    }

    private void updateConditionView() {
        // A new manager is created on each call and replaces the previous one; only a
        // member-filter add is acted on.
        filterViewManager = new OrderListConditionFilterViewManager(mPActivity, new ConditionFilterOnItemClickListener() {
            @Override
            public void onAddClick(int type) {
                toAddCondition(type);
            }

            @Override
            public void onAreaClick(List<AreaInfoByLatLonRetBean.CommonBean> dataLs) {
            }
        });
        // The cards are built from the current request bean.
        filterViewManager.manageConditionFilterCard(lyFilterList, orderListReqBean);
        //如果上一界面有筛选，则需要更新界面
        if (filterEntity != null) {
            filterViewManager.updateFilterTabInfo(filterEntity.getType(), filterEntity);
        }
    }

    /**
     * The condition label is highlighted when the request has a status, an overtime flag or a
     * non-empty user id list. Example: a bean with only an empty user id list stays unhighlighted.
     */
    private void checkConditionView() {
        boolean isConfirm = false;
        if (orderListReqBean != null) {
            if (orderListReqBean.getStatus() != null) {
                isConfirm = true;
            }
            if (orderListReqBean.getOverTimeFlag() != null) {
                isConfirm = true;
            }
            if (orderListReqBean.getUserIds() != null && !orderListReqBean.getUserIds().isEmpty()) {
                isConfirm = true;
            }
        }
        int textRes = isConfirm ? com.draradex.configlib.R.color.title_bg_color : R.color.text_content_color;
        int icoRes = isConfirm ? R.mipmap.ic_condition_selected : R.mipmap.ic_condition;

        tvCondition.setTextColor(ContextCompat.getColor(mPActivity, textRes));

        Drawable drawable = getResources().getDrawable(icoRes);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCondition.setCompoundDrawables(null, null, drawable, null);
    }

    private void toAddCondition(int type) {
        // 4: member filter
        if (type == 4) {
            // Other types do nothing here.
            GroupMemberSelectActivity.startFromOrderList(mPActivity);
        }
    }

    public void toOrderDetail(OrderListRetBean.DataBean entity) {
        if (entity != null) {
            // Opens the detail screen with the order's id, name and status.
            OrderHelper.toOrderDetail(mPActivity, entity.getId(), entity.getName(), entity.getStatus());
        }
    }

    private void toAddOrder() {
        // The template check reports back through the listener; the add screen opens only when a
        // template exists, and otherwise nothing happens.
        OrderTemplateHelper.getInstance().checkIsHasOrderTemplate(mPActivity, new OrderTemplateHelper.OnOrderTemplateCheckReceiveListener() {
            @Override
            public void onReceive(boolean isHasOrderTemplate) {
                if (isHasOrderTemplate) {
                    OrderHelper.toAddOrder(mPActivity);
                }
            }
        });
    }

    private void gotoRefresh() {
        // An ongoing refresh is completed first so that setRefreshing starts a new one.
        if (lvOrder.isRefreshing()) {
            lvOrder.onRefreshComplete();
        }
        //to refresh right now
        lvOrder.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Because the mode is set to pull-from-start, this refresh runs the pull-down handler,
        // which resets pageIndex and calls doGet(true).
        lvOrder.setRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 62: result of the member filter selection
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ListConditionFilterEntity filterEntity = bundle.getParcelable("filterEntity");
                if (filterViewManager != null) {
                    // Only the member filter card changes; the request and the list are updated
                    // when the user confirms.
                    filterViewManager.updateFilterTabInfo(OrderListFilterType.MEMBER, filterEntity);
                }
            }
        }
    }

    @OnClick(R.id.tvClear)
    void onClear() {
        // This resets the filter cards only. The request, the list and the condition highlight
        // stay as they are until confirm.
        if (filterViewManager != null) {
            filterViewManager.clearFilter();
        }
    }

    /**
     * One list row. updateUi fills the bound views from entity, a field of the base class that is
     * read after the base call.
     */
    static class LvItem extends AbsLvItemView<OrderListRetBean.DataBean, OrderListActivity> {

        @BindView(R.id.tvCreator)
        SubTextView tvCreator;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvNumber)
        SubTextView tvNumber;
        @BindView(R.id.tvType)
        SubTextView tvType;
        @BindView(R.id.tvTimeOut)
        SubTextView tvTimeOut;
        @BindView(R.id.tvTimeoutDuration)
        SubTextView tvTimeoutDuration;
        @BindView(R.id.lyTimeoutDuration)
        LinearLayout lyTimeoutDuration;
        @BindView(R.id.tvDeviation)
        SubTextView tvDeviation;
        @BindView(R.id.lyDeviation)
        LinearLayout lyDeviation;
        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvHandler)
        SubTextView tvHandler;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int position, List<? extends OrderListRetBean.DataBean> list) {
            super.updateUi(position, list);

            // Shows "--" when the created date is missing or not positive.
            String timeStr = "--";
            if (entity.getCreatedDate() != null && entity.getCreatedDate() > 0) {
                timeStr = DateTimeUtil.parseSecond2DateStr(entity.getCreatedDate(), "yyyy/MM/dd HH:mm");
            }

            // For language setting 14 the time is passed first to the format string; for any other
            // language the creator name is passed first.
            if (AppUtil.getLanInt(mPActivity) == 14) {
                tvCreator.setText(String.format(mPActivity.getResources().getString(R.string.order_list_activity_text7), StringUtil.formatStr(timeStr), StringUtil.formatStr(entity.getCreatedName())));
            } else {
                tvCreator.setText(String.format(mPActivity.getResources().getString(R.string.order_list_activity_text7), StringUtil.formatStr(entity.getCreatedName()), StringUtil.formatStr(timeStr)));
            }

            tvName.setText(StringUtil.formatStr(entity.getName()));
            // Formats the order id into the number text.
            tvNumber.setText(String.format(mPActivity.getResources().getString(R.string.order_list_activity_text8), StringUtil.formatStr(entity.getId())));
            tvStatus.setText(StringUtil.formatStr(OrderHelper.parseOrderStatusStr(mPActivity, entity.getStatus())));
            // The status text and its colour both come from the order status.
            tvStatus.setTextColor(ContextCompat.getColor(mPActivity, OrderHelper.parseOrderStatusTextColorRes(entity.getStatus())));

            // The overtime tag shows only when the flag parses to 1; a value that cannot be parsed
            // gives -1 and hides it.
            if (entity.getOverTimeFlag() != null && StringUtil.getIntValue(entity.getOverTimeFlag(), -1) == 1) {
                tvTimeOut.setVisibility(View.VISIBLE);
            } else {
                tvTimeOut.setVisibility(View.GONE);
            }

            String timeoutDuration = OrderHelper.parseTimeoutDurationStr(mPActivity, "#0.##", entity.getOverTime());
            tvTimeoutDuration.setText(StringUtil.formatStr(timeoutDuration));

            String deviation = OrderHelper.parseDeviationStr(mPActivity, entity.getExecuteOffset());
            tvDeviation.setText(StringUtil.formatStr(deviation));
            // A positive offset is drawn in the deviation colour, for example "0.5". Zero, a
            // negative value or a value that cannot be parsed uses the normal title colour.
            if (StringUtil.getDoubleValue(entity.getExecuteOffset()) > 0) {
                tvDeviation.setTextColor(ContextCompat.getColor(mPActivity, R.color.order_deviation_text_color));
            } else {
                tvDeviation.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_title_color));
            }

            // With no photo the default portrait is set directly; otherwise Glide loads the photo
            // and uses the same default image as placeholder and on error.
            if (entity.getHandlerPhoto() == null || entity.getHandlerPhoto().equals("")) {
                ivPortrait.setImageResource(R.mipmap.ic_c_user_portrait);
            } else {
                Glide.with(mPActivity).load(entity.getHandlerPhoto()).placeholder(R.mipmap.ic_c_user_portrait).error(R.mipmap.ic_c_user_portrait).centerCrop().into(ivPortrait);
            }

            tvHandler.setText(StringUtil.formatStr(entity.getHandlerName()));
        }
    }

    /**
     * Creates each row as an LvItem inflated from the order list item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<OrderListRetBean.DataBean, OrderListActivity> {

        public Adapter(Activity mActivity) {
            super(mActivity, LvItem.class, R.layout.order_list_item_layout);
        }
    }

    @OnClick(R.id.tvConfirm)
    void onConfirm() {
        if (filterViewManager != null) {
            // The filters from the drawer replace the request as a whole, and then the highlight
            // and the list are updated to match. Nothing happens if the manager is null.
            orderListReqBean = filterViewManager.getCurrentFilters();
            drawerLayout.closeDrawer(Gravity.RIGHT);
            checkConditionView();
            gotoRefresh();
        }
    }

    @OnClick(R.id.tvSearch)
    void toSearch() {
        // Opens the search screen in order-list mode.
        OrderSearchActivity.startTo(mPActivity, OrderSearchActivity.ToWhat.ORDER_LIST);
    }


    @OnClick(R.id.btnAdd)
    void onAdd() {
        toAddOrder();
    }

    @OnClick(R.id.lySort)
    void toSort() {
        showSortPop();
    }

    @OnClick(R.id.lyFilter)
    void onFilter() {
        // The filter drawer slides in from the right edge; onBackKey and onConfirm close the same
        // side.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @Override
    public void onBackKey() {
        // When the filter drawer is open, Back only closes it and the screen stays.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }
        super.onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops edit events from reaching the finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditOrderEvent(EditOrderEvent event) {
        // Any edit event that carries an id reloads the list from page 1; events with a null id
        // are ignored.
        if (event != null && event.getId() != null) {
            //an order was edited, reload the list
            gotoRefresh();
        }
    }
}
