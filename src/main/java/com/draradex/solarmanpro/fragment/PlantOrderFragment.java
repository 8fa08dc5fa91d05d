/*
 * Shows a paged, sortable and filterable list of work orders for one plant inside a
 * pull-to-refresh scroll view. A refresh is started through gotoRefresh: setRefreshing in
 * PULL_FROM_START mode invokes the pull-down callback, which requests page 1 through doGet. The
 * server reply then replaces the adapter's rows, or on a pull-up is appended to them. The sort
 * popup changes curSortType/curSortProperty, and the filter popup replaces orderListReqBean and
 * filterEntities; both then refresh. Every fetch reads the shared request bean. plantId is set
 * only in onUpdate from the host PlantMainNewActivity, and EventBus edit events also trigger a
 * refresh.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.GroupMemberSelectActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.pop.OrderFilterPop;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.OrderListFilterType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantOrderFragment extends AbstractAppCompatFragment {
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.lvOrder)
    ListViewForScrollView lvOrder;
    @BindView(R.id.mSvOrder)
    SubScrollView mSvOrder;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    @BindView(R.id.tvSort)
    SubTextView tvSort;
    @BindView(R.id.lySort)
    LinearLayout lySort;
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;

    /**
     * 1-based number of the next page to request; reset to 1 on refresh and increased after each
     * reply that carries a data list.
     */
    private int pageIndex = 1;

    /**
     * Filter criteria sent with every fetch. It is created lazily in several places, and the
     * filter popup's confirmed bean replaces it whole.
     */
    private GetOrderListReqBean orderListReqBean;
    private TopListPop mTopListPop;
    private OrderFilterPop mFilterPop;

    private Adapter mAdapter;

    /**
     * The last filter selections confirmed in the filter popup, handed back to the popup each time
     * it is reopened.
     */
    private List<ListConditionFilterEntity> filterEntities;

    private String plantId;
    private String plantName;
    private TimeZone plantTimeZone;   //电站对应时区

    /**
     * Sort direction and property sent to the server; doGet restores these defaults if a sort
     * entry left either one null or empty.
     */
    private String curSortType = "DESC";
    private String curSortProperty = "createdDate";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.plant_order_fragment, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, inflatedView);
        initView();
        return inflatedView;
    }

    private void initView() {
        // Only setCondition can have filled the request bean this early, so the filter label is
        // highlighted here only if it ran before the view was created.
        updateConditionViewText();
        checkConditionView();

        mAdapter = new Adapter(mPActivity);
        // build may return null; in that case the list gets no empty view. When present, the empty
        // view lives in flContainer and the ListView shows it while the adapter has no rows.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.order_list_activity_text2));
            flContainer.addView(emptyView, new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PlantHelper.parsePlantEmptyViewHeight(mAppContext)));
            lvOrder.setEmptyView(emptyView);
        }
        lvOrder.setAdapter(mAdapter);

        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a null adapter or a null row before the cast.
                if (mAdapter != null && mAdapter.getItem(position) != null) {
                    OrderListRetBean.DataBean item = (OrderListRetBean.DataBean) mAdapter.getItem(position);
                    OrderHelper.toOrderDetail(mPActivity, item.getId(), item.getName(), item.getStatus());
                }
            }
        });

        // BOTH enables pull-down (reload page 1) and pull-up (load the next page).
        mSvOrder.setMode(PullToRefreshBase.Mode.BOTH);
        mSvOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Leaves pageIndex as is, because it already points at the page after the last one
                // loaded.
                doGet(false);
            }
        });
    }

    /**
     * Fetches one page of 20 orders with the current plant id, sort and filter. isRefresh true
     * replaces the rows, and false appends the new page to the rows already shown.
     */
    private void doGet(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        if (orderListReqBean == null) {
            orderListReqBean = new GetOrderListReqBean();
        }
        // The station id is rewritten on every call, so a bean that came from the filter popup
        // still targets the current plant.
        orderListReqBean.setStationId(plantId);

        if (curSortType == null || curSortType.equals("")) {
            curSortType = "DESC";
        }
        if (curSortProperty == null || curSortProperty.equals("")) {
            curSortProperty = "createdDate";
        }

        OrderServiceImpl.getOrderList(mPActivity, pageIndex, 20, curSortType, curSortProperty, orderListReqBean, false)
                .subscribe(new CommonSubscriber<OrderListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(OrderListRetBean retBean) {
                        List<OrderListRetBean.DataBean> datas = new ArrayList<>();
                        if (retBean != null && retBean.getData() != null) {
                            // Example: a refresh loads page 1 and leaves pageIndex at 2, and a
                            // pull-up then asks for page 2 and leaves 3. The increment also
                            // happens for an empty load-more page, before the early return below.
                            pageIndex++;
                            //下拉刷新直接请求数据，不需要和适配器数据合并；如果是加载更多，需要和适配器数据合并
                            if (isRefresh) {
                                datas = retBean.getData();
                            } else {
                                // An empty load-more page shows a toast and returns without
                                // touching the adapter.
                                if (retBean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    return;
                                } else {
                                    // Builds a new list of the existing rows followed by the new
                                    // page, then hands it to setDatas instead of appending in
                                    // place.
                                    if (mAdapter != null && mAdapter.getDatas() != null) {
                                        datas.addAll(mAdapter.getDatas());
                                    }
                                    datas.addAll(retBean.getData());
                                }
                            }
                        } else {
                            // With no data list in the reply, a load-more keeps the current rows,
                            // while a refresh sets an empty list and so shows the empty view.
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    datas.addAll(mAdapter.getDatas());
                                }
                            }
                        }
                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh indicator when the request finishes.
                        mSvOrder.onRefreshComplete();
                    }
                });
    }

    /**
     * Reads the plant from the host activity and then reloads the list. The casts assume the
     * fragment sits in PlantMainNewActivity.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();

        if (mPActivity != null) {
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();
            plantName = ((PlantMainNewActivity) mPActivity).getPlantName();
        }

        if (orderListReqBean == null) {
            // Created only if neither setCondition nor the filter popup has made one; doGet sets
            // the station id again in any case.
            orderListReqBean = new GetOrderListReqBean(plantId);
        }

        gotoRefresh();
    }

    /**
     * Presets the status and overtime filters on the shared bean. It neither refreshes nor updates
     * the filter label; the values apply to the next fetch.
     */
    public void setCondition(String status, Integer overTimeFlag) {
        if (orderListReqBean == null) {
            orderListReqBean = new GetOrderListReqBean();
        }
        orderListReqBean.setStatus(status);
        orderListReqBean.setOverTimeFlag(overTimeFlag);
    }

    private void updateConditionViewText() {
        // The label depends on curSortType and curSortProperty, so it must be called again after
        // either of them changes.
        tvSort.setText(StringUtil.formatStr(OrderHelper.parseOrderListSortText(mPActivity, curSortType, curSortProperty), getResources().getString(R.string.order_list_activity_text3)));
    }

    /**
     * A filter counts as active if status or overtime flag is non-null or userIds holds at least
     * one entry. Example: all null and an empty userIds list leave the label in the plain colour
     * and icon.
     */
    private void checkConditionView() {
        boolean isConditionBool = false;
        if (orderListReqBean != null) {
            StringBuffer sb = new StringBuffer();
            if (orderListReqBean.getStatus() != null) {
                isConditionBool = true;
            }
            if (orderListReqBean.getOverTimeFlag() != null) {
                isConditionBool = true;
            }
            if (orderListReqBean.getUserIds() != null && !orderListReqBean.getUserIds().isEmpty()) {
                isConditionBool = true;
            }
        }
        tvCondition.setTextColor(ContextCompat.getColor(mPActivity, isConditionBool ? com.draradex.configlib.R.color.title_bg_color : R.color.text_content_color));
        Drawable rightDrawable = getResources().getDrawable(isConditionBool ? R.mipmap.ic_condition_selected : R.mipmap.ic_condition);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic
        // minimum size is set first.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tvCondition.setCompoundDrawables(null, null, rightDrawable, null);
    }

    private void showSortPop() {
        // Dismisses both popups so that only one shows at a time under lyCondition.
        if (mFilterPop != null && mFilterPop.isShowing()) {
            mFilterPop.dismiss();
        }
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        // Entries are built from the current sort pair; on a click, an entry's value becomes the
        // sort direction and its otherInfo the sort property.
        final List<SingleListEntity> entities = OrderHelper.parseOrderListSortEntities(mPActivity, curSortType, curSortProperty);
        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An out-of-range position or a null entry changes nothing, but the popup is still
                // dismissed.
                if (entities != null && entities.size() > position) {
                    SingleListEntity entity = entities.get(position);
                    if (entity != null) {
                        curSortType = entity.getValue();
                        curSortProperty = entity.getOtherInfo();
                        updateConditionViewText();
                        // Sorting needs the list to start again from page 1, which gotoRefresh
                        // arranges.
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

    private void showFilterPop() {
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        if (mFilterPop != null && mFilterPop.isShowing()) {
            mFilterPop.dismiss();
        }
        // The popup gets the current bean and selections; the fragment keeps its state until
        // onConfirm hands back the new ones.
        mFilterPop = new OrderFilterPop(mPActivity, orderListReqBean, filterEntities, new ConditionFilterOnItemClickListener() {
            @Override
            public void onAreaClick(List<AreaInfoByLatLonRetBean.CommonBean> selectFilterSecAreaBeans) {

            }

            @Override
            public void onAddClick(int type) {
                // Only type 4 does anything, through toAddCondition.
                toAddCondition(type);
            }
        }, true, new OrderFilterPop.OnFilterClickListener() {
            @Override
            public void onConfirm(GetOrderListReqBean orderFilterReqBean, List<ListConditionFilterEntity> filterEntities) {
                mFilterPop.dismiss();
                // Replaces the shared bean, which the next doGet reuses with the plant id set
                // again.
                PlantOrderFragment.this.orderListReqBean = orderFilterReqBean;
                PlantOrderFragment.this.filterEntities = filterEntities;
                checkConditionView();
                gotoRefresh();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mFilterPop.showAsDropDown(lyCondition);
    }

    private void gotoRefresh() {
        // Before the view exists, mSvOrder is null and the refresh is skipped.
        if (mSvOrder == null) {
            return;
        }
        if (mSvOrder.isRefreshing()) {
            // Ends any refresh still running so that a new one can start with the current sort and
            // filter.
            mSvOrder.onRefreshComplete();
        }
        // Forcing PULL_FROM_START makes the listener run the pull-down path, which reloads page 1
        // rather than loading more.
        mSvOrder.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvOrder.setRefreshing();
    }

    private void toAddCondition(int flag) {
        if (flag == 4) {
            // Passing the fragment routes the member pick back to onActivityResult under
            // REQUEST_CODE_MEMBER_SELECT_LIST_FILTER.
            GroupMemberSelectActivity.startFromOrderList(mPActivity, PlantOrderFragment.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            ListConditionFilterEntity entity = bundle.getParcelable("filterEntity");
                            // The picked member goes to the filter popup only while it is still
                            // showing; otherwise the selection is dropped.
                            if (mFilterPop != null && mFilterPop.isShowing()) {
                                mFilterPop.updateFilterTabInfo(OrderListFilterType.MEMBER, entity);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Row view for one order. entity, read in updateUi, is inherited from AbsLvItemView and is
     * read only after super.updateUi(position, datas) has run.
     */
    static class LvItem extends AbsLvItemView<OrderListRetBean.DataBean, PlantMainNewActivity> {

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

        public LvItem(Context context, int viewLayoutId) {
            super(context, viewLayoutId);
        }

        @Override
        public void updateUi(int position, List<? extends OrderListRetBean.DataBean> datas) {
            super.updateUi(position, datas);

            String dateStr = "--";
            // A null or non-positive creation time shows as "--".
            if (entity.getCreatedDate() != null && entity.getCreatedDate() > 0) {
                dateStr = DateTimeUtil.parseSecond2DateStr(entity.getCreatedDate(), "yyyy/MM/dd HH:mm");
            }

            // For language code 14 the date is passed first and the creator second; every other
            // language gets creator then date in the same format string.
            if (AppUtil.getLanInt(mPActivity) == 14) {
                tvCreator.setText(String.format(mPActivity.getResources().getString(R.string.order_list_activity_text7), StringUtil.formatStr(dateStr), StringUtil.formatStr(entity.getCreatedName())));
            } else {
                tvCreator.setText(String.format(mPActivity.getResources().getString(R.string.order_list_activity_text7), StringUtil.formatStr(entity.getCreatedName()), StringUtil.formatStr(dateStr)));
            }

            tvName.setText(StringUtil.formatStr(entity.getName()));
            tvNumber.setText(String.format(mPActivity.getResources().getString(R.string.order_list_activity_text8), StringUtil.formatStr(entity.getId())));
            tvStatus.setText(StringUtil.formatStr(OrderHelper.parseOrderStatusStr(mPActivity, entity.getStatus())));
            tvStatus.setTextColor(ContextCompat.getColor(mPActivity, OrderHelper.parseOrderStatusTextColorRes(entity.getStatus())));

            // The overtime tag shows only when the flag parses to 1; an unparsable flag falls back
            // to -1 and hides it.
            if (entity.getOverTimeFlag() != null && StringUtil.getIntValue(entity.getOverTimeFlag(), -1) == 1) {
                tvTimeOut.setVisibility(View.VISIBLE);
            } else {
                tvTimeOut.setVisibility(View.GONE);
            }
            tvTimeoutDuration.setText(StringUtil.formatStr(OrderHelper.parseTimeoutDurationStr(mPActivity, "#0.##", entity.getOverTime())));

            tvDeviation.setText(StringUtil.formatStr(OrderHelper.parseDeviationStr(mPActivity, entity.getExecuteOffset())));
            // Only a positive execute offset gets order_deviation_text_color; every other value
            // uses text_title_color.
            if (StringUtil.getDoubleValue(entity.getExecuteOffset()) > 0) {
                tvDeviation.setTextColor(ContextCompat.getColor(mPActivity, R.color.order_deviation_text_color));
            } else {
                tvDeviation.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_title_color));
            }

            // Glide shows the default portrait while loading and on error; a null or empty photo
            // URL skips Glide and sets that default directly.
            if (entity.getHandlerPhoto() != null && !entity.getHandlerPhoto().equals("")) {
                Glide.with(mPActivity)
                        .load(entity.getHandlerPhoto())
                        .placeholder(R.mipmap.ic_c_user_portrait)
                        .error(R.mipmap.ic_c_user_portrait)
                        .centerCrop()
                        .into(ivPortrait);
            } else {
                ivPortrait.setImageResource(R.mipmap.ic_c_user_portrait);
            }

            tvHandler.setText(StringUtil.formatStr(entity.getHandlerName()));
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<OrderListRetBean.DataBean, PlantMainNewActivity> {
        /**
         * One LayoutParams instance, full width and wrap-content height, shared by every row this
         * adapter creates.
         */
        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        public Adapter(Activity pActivity) {
            super(pActivity, LvItem.class, R.layout.plant_order_fragement_lv_item_layout);
        }

        @Override
        protected AbsLvItemView<OrderListRetBean.DataBean, PlantMainNewActivity> onCreateItemView() {
            // build may return null, in which case no layout params are set and null is returned.
            LvItem lvItem = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.plant_order_fragement_lv_item_layout);
            if (lvItem != null) {
                lvItem.setLayoutParams(layoutParams);
            }
            return lvItem;
        }
    }

    @OnClick(R.id.lySort)
    void toSort() {
        showSortPop();
    }

    @OnClick(R.id.lyFilter)
    void onFilter() {
        showFilterPop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's, so events can arrive
        // while no view exists; gotoRefresh returns early when mSvOrder is null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that the destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; priority 1 puts this subscriber ahead of lower-priority ones
     * in the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditOrderEvent(EditOrderEvent event) {
        // Any edit event that carries an order id reloads page 1, whatever plant the order belongs
        // to.
        if (event != null && event.getId() != null) {
            gotoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
