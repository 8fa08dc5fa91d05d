/*
 * Shows a paged list of pending work-order items, with pull-down refresh, pull-up load-more, and a
 * tap on a row opening that order's detail screen. Each fetch in doGet rebuilds the request from
 * the host activity's search key, order-status and timeout filters, plus the status set through
 * setCurPendingStatus. It then asks the order service for 20 items of the current page. A refresh
 * counter shared by doGet and its callbacks discards replies from requests that a newer refresh
 * has overtaken. onUpdate restarts from page one whenever the host asks, and rows are drawn by
 * LvItem through Adapter.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.PendingThingListActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPendingListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PendingThingOrderListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class PendingThingListFragment extends AbstractFragment<PendingThingListActivity> {
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    @BindView(R.id.lvPending)
    PullToRefreshListView lvPending;

    private OrderServiceImpl orderService;
    /**
     * Request bean reused across fetches. doGet overwrites its status, order-status, timeout and
     * name fields every time, so only other values set through setPendingListReqBean carry over.
     */
    private GetPendingListReqBean pendingListReqBean;
    /**
     * The 1-based page to request next: it is reset to 1 on pull-down and advanced by one after
     * each response that carries data. Example: a refresh loads page 1 and leaves 2, so the next
     * pull-up asks for page 2.
     */
    private int pageIndex = 1;
    private String curPendingStatus = "";
    private String curOrderStatus = "";
    /**
     * A null or negative value means no timeout filter; see doGet.
     */
    private Integer curTimeOutStatus = null;
    private String curPendingName = null;
    /**
     * Generation of the latest refresh, bumped by each refresh request and compared in the
     * callbacks to drop stale results.
     */
    private int refreshGen = 0;

    private Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pending_thing_list_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        orderService = new OrderServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        // The empty view is installed only if build returns one.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.pending_thing_list_activity_text5));
            lvPending.getRefreshableView().setEmptyView(emptyView);
        }
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        lvPending.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvPending.setAdapter(mAdapter);
        lvPending.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // The position is shifted by one to skip the list's header row, and rows
                    // without a work-order id do nothing.
                    if (mAdapter.getItem(position - 1) != null) {
                        PendingThingOrderListRetBean.DataBean dataBean = (PendingThingOrderListRetBean.DataBean) mAdapter.getItem(position - 1);
                        if (dataBean.getWorkorderId() != null && !dataBean.getWorkorderId().equals("")) {
                            toOrderDetail(dataBean.getWorkorderId(), dataBean.getWorkorderName(), dataBean.getWorkorderStatus());
                        }
                    }
                }
            }
        });
        lvPending.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts paging so that the reply replaces the list instead of being
                // appended to it.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps pageIndex, which the last fetch with data already advanced.
                doGet(false);
            }
        });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Filters are re-read from the host and a pull-from-start refresh is started; nothing
        // happens while mPActivity is null.
        if (mPActivity != null) {
            curPendingName = mPActivity.getSearchKey();
            curOrderStatus = mPActivity.getCurOrderStatus();
            curTimeOutStatus = mPActivity.getCurTimeOutStatus();
            gotoRefresh();
        }
    }

    /**
     * Builds the request and fetches one page; isRefresh chooses between replacing the adapter's
     * data and appending to it.
     */
    private void doGet(boolean isRefresh) {
        // The service and bean are created on demand in case a fetch runs before initView or
        // setPendingListReqBean.
        if (orderService == null) {
            orderService = new OrderServiceImpl(mPActivity);
        }
        if (pendingListReqBean == null) {
            pendingListReqBean = new GetPendingListReqBean();
        }
        if (mPActivity != null) {
            curPendingName = mPActivity.getSearchKey();
            curOrderStatus = mPActivity.getCurOrderStatus();
            curTimeOutStatus = mPActivity.getCurTimeOutStatus();
        }
        pendingListReqBean.setStatus(curPendingStatus);
        // An empty order status and a negative timeout status are both sent as null, meaning no
        // filter. For example, timeout -1 sends null, while 0 or 1 is sent as is.
        pendingListReqBean.setWorkorderStatus(TextUtils.isEmpty(curOrderStatus) ? null : curOrderStatus);
        pendingListReqBean.setTimeoutFlag(curTimeOutStatus != null && curTimeOutStatus >= 0 ? curTimeOutStatus : null);
        pendingListReqBean.setWorkorderName(curPendingName);
        // A refresh takes a new generation and a load-more joins the current one, so a load-more
        // is also dropped if a refresh starts meanwhile. Example: refresh A gets 1, refresh B gets
        // 2, and A's late reply compares 1 with 2 and is ignored.
        final int requestGen = isRefresh ? ++refreshGen : refreshGen;
        orderService.getPendingThingList(pageIndex, 20, pendingListReqBean, false).subscribe(new CommonSubscriber<PendingThingOrderListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PendingThingOrderListRetBean object) {
                // A response from before the latest refresh is ignored.
                if (requestGen != refreshGen) {
                    return;
                }
                List<PendingThingOrderListRetBean.DataBean> dataList = new ArrayList<>();
                if (object != null && object.getData() != null) {
                    pageIndex = pageIndex + 1;
                    if (isRefresh) {
                        // A refresh shows exactly the returned page.
                        dataList = object.getData();
                    } else {
                        // An empty load-more page keeps the current list and only shows a no-data
                        // toast.
                        if (object.getData().isEmpty()) {
                            ToastUtil.showShort(PendingThingListFragment.this.mAppContext, PendingThingListFragment.this.getResources().getString(R.string.service_response_msg_no_data));
                            return;
                        }
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            // Appending copies the existing items first, so setDatas receives one
                            // combined list.
                            dataList.addAll(mAdapter.getDatas());
                        }
                        dataList.addAll(object.getData());
                    }
                } else {
                    // A reply with no data clears the list on refresh but keeps it on load-more.
                    if (!isRefresh) {
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            dataList.addAll(mAdapter.getDatas());
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter.setDatas(dataList);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Only the newest generation stops the indicator, so a stale reply cannot end a
                // newer refresh's spinner.
                if (lvPending != null && requestGen == refreshGen) {
                    lvPending.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void gotoRefresh() {
        // Any running refresh is ended first so that setRefreshing can start a new one.
        // PULL_FROM_START makes it count as a pull-down, which resets paging to page one.
        if (lvPending.isRefreshing()) {
            lvPending.onRefreshComplete();
        }
        lvPending.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvPending.setRefreshing();
    }

    /**
     * 设置待办参数
     *
     * @param reqBean
     */
    public void setPendingListReqBean(GetPendingListReqBean reqBean) {
        // Replaces the reused request bean; doGet still overwrites its filter fields.
        pendingListReqBean = reqBean;
    }

    /**
     * 设置当前待办状态
     *
     * @param status
     */
    public void setCurPendingStatus(String status) {
        // Takes effect on the next fetch.
        curPendingStatus = status;
    }

    /**
     * 到工单详情
     *
     * @param orderId
     */
    private void toOrderDetail(String orderId, String orderName, String orderStatus) {
        // Empty ids are ignored, matching the check in the click listener.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        OrderHelper.toOrderDetail(mPActivity, orderId, orderName, orderStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Renders one pending item: its name, a timeout badge, a coloured status, the last-modified
     * time and a divider that is hidden on the last row.
     */
    static class LvItem extends AbsLvItemView<PendingThingOrderListRetBean.DataBean, PendingThingListActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvTimeOut)
        SubTextView tvTimeOut;

        @BindView(R.id.tvUpdateDate)
        SubTextView tvUpdateDate;

        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        @BindView(R.id.dividerLine)
        View dividerLine;

        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PendingThingOrderListRetBean.DataBean> otherList) {
            super.updateUi(position, otherList);
            //名称
            tvName.setText(StringUtil.formatStr(entity.getWorkorderName()));

            //超时标识
            if (entity.getTimeoutFlag() != null) {
                // The flag is parsed to an int with -1 as fallback, so only the value 1 shows the
                // badge; 0, other numbers or unparseable text hide it.
                int timeOutFlag = StringUtil.getIntValue(entity.getTimeoutFlag(), -1);
                if (timeOutFlag == 1) {
                    tvTimeOut.setVisibility(View.VISIBLE);
                } else {
                    tvTimeOut.setVisibility(View.GONE);
                }
            } else {
                tvTimeOut.setVisibility(View.GONE);
            }

            //状态
            tvStatus.setText(StringUtil.formatStr(OrderHelper.parseOrderStatusStr(mPActivity, entity.getWorkorderStatus())));
            // This spanned text replaces the plain status set just above. It is a bullet in the
            // status colour, a 14-unit white space, then the status label in the content colour
            // with a line height of dip2px(20).
            SpanUtils spanUtils = new SpanUtils(mPActivity)
                    .append("•")
                    .setForegroundColor(ContextCompat.getColor(mPActivity, OrderHelper.parseOrderStatusTextColorRes(entity.getWorkorderStatus())))
                    .setFontSize(14, true)
                    .appendSpace(14, ContextCompat.getColor(mPActivity, com.draradex.rxwidget.R.color.white))
                    .append(StringUtil.formatStr(OrderHelper.parseOrderStatusStr(mPActivity, entity.getWorkorderStatus())))
                    .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_content_color))
                    .setFontSize(14, true)
                    .setLineHeight(MeasureUtil.dip2px(mAppContext, 20));
            tvStatus.setText(spanUtils.create());

            //时间
            if (entity.getLastModifiedDate() != null && entity.getLastModifiedDate() > 0) {
                tvUpdateDate.setText(DateTimeUtil.parseSecond2DateStr(entity.getLastModifiedDate(), "yyyy/MM/dd HH:mm"));
            } else {
                tvUpdateDate.setText("--");
            }
            // The position is compared with otherList's size so the divider is hidden only under
            // the final row.
            if (position == otherList.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Single-row-type adapter that creates an LvItem for each row from the given layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PendingThingOrderListRetBean.DataBean, PendingThingListActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.pending_thing_order_list_lv_iteml_layout);
        }
    }
}
