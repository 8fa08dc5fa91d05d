/*
 * Screen for searching orders by title. It keeps a stored search history and shows it in the same
 * pull-to-refresh list that later shows results. Confirming a keyword saves it to history and
 * starts a manual refresh. That refresh loads page 1 of the order list from the order service, and
 * pulling up appends the following pages. Emptying the search box, or opening the screen, switches
 * the list back to history mode with pulling disabled. Tapping a history row searches that keyword
 * again. Tapping a result row opens the order detail, permission allowing. An edit-order event on
 * the EventBus reruns the current search.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.db.OrderSearchHistoryItemBean;
import com.draradex.solarmanpro.db.SearchOrderHistoryDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.ListViewType;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索订单
 */

public class OrderSearchActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.lvList)
    PullToRefreshListView lvList;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    /**
     * One-based page number sent to getOrderList. Pull-down resets it to 1 and pull-up increments
     * it. onFinish rolls it back when a load-more request brings nothing.
     */
    private int pageIndex = 1;

    private Adapter mAdapter;

    private SearchOrderHistoryDao mDao;

    /**
     * Chosen by the caller through startTo; only ORDER_LIST lets a result tap open the order
     * detail.
     */
    private ToWhat toWhat;

    private OrderServiceImpl orderService;

    /**
     * Stores the mode as a Serializable under the "toWhat" key, which onCreate reads back.
     */
    public static void startTo(Activity activity, ToWhat toWhat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", toWhat);
        AppUtil.startActivity_(activity, OrderSearchActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_search_activity);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so onEditOrderEvent receives
        // events only while the screen exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toWhat = (ToWhat) bundle.getSerializable("toWhat");
        }
        // With missing extras or a missing key, the mode falls back to ORDER_LIST.
        if (toWhat == null) {
            toWhat = ToWhat.ORDER_LIST;
        }
        initView();
    }

    /**
     * mDao and mAdapter must exist before updateLvWithHis runs at the end, because it reads the
     * first and fills the second.
     */
    private void initView() {
        mDao = new SearchOrderHistoryDao(mAppContext, OrderSearchHistoryItemBean.class);
        orderService = new OrderServiceImpl(mPActivity);
        // The keyboard's search action triggers the same search as the tvSearch button. It returns
        // true to consume the action, and false for any other action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String curContent) {
                // Only a fully emptied box returns to history. The null checks cover text changes
                // that arrive before the adapter is created further down.
                if ("".equals(curContent)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    if (mDao != null && mAdapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });

        mAdapter = new Adapter(OrderSearchActivity.this);

        ListEmptyView listEmpty = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmpty != null) {
            listEmpty.updateTv(getResources().getString(R.string.order_list_activity_text2));
            lvList.setEmptyView(listEmpty);
        }
        lvList.setAdapter(mAdapter);
        // Pull-down clears the list and reloads page 1 for the trimmed box text. Pull-up asks for
        // the next page and appends it to the results.
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
                updateLv(etSearch.getText().toString().trim(), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                updateLv(etSearch.getText().toString().trim(), false);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // Click positions are offset by one from adapter positions because the
                    // pull-to-refresh list puts its header row at index 0.
                    AdapterMultiTypeDataBean item = mAdapter.getItem(position - 1);
                    // A history row fills the box with its keyword and searches it. The mode is
                    // set to BOTH here because history mode had pulling disabled.
                    if (item instanceof OrderSearchHistoryItemBean) {
                        lvList.setMode(PullToRefreshBase.Mode.BOTH);
                        etSearch.setText(((OrderSearchHistoryItemBean) item).getSearchKey());
                        toSearch();
                    } else {
                        OrderListRetBean.DataBean dataBean = (OrderListRetBean.DataBean) item;
                        if (ToWhat.ORDER_LIST == toWhat) {
                            //责任人员角色没有订单详情页查看权限时，toast提示“您没有查看订单详情的权限”
                            if (!OrderHelper.checkIsHasPermission2OrderDetailPage()) {
                                ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_order_detail));
                                return;
                            }
                            // The detail page needs a non-empty order id; rows without one do
                            // nothing.
                            if (dataBean != null && dataBean.getId() != null && !dataBean.getId().equals("")) {
                                OrderHelper.toOrderDetail(mPActivity, dataBean.getId(), dataBean.getName(), dataBean.getStatus());
                            }
                        }
                    }
                }
            }
        });
        // Starts the screen in history mode.
        updateLvWithHis();
        final Timer keyboardTimer = new Timer();
        // After a 200 ms delay the soft keyboard is requested for the search box. The timer
        // cancels itself, so it fires only once.
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                keyboardTimer.cancel();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etSearch, 0);
                }
            }
        }, 200);
    }

    /**
     * An empty or whitespace-only keyword shows a hint. Otherwise the keyword's old history record
     * is deleted before a new one with the current time is added, so a repeated keyword is stored
     * once.
     */
    private void toSearch() {
        if ("".equals(etSearch.getText().toString().trim())) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.order_search_activity_text1));
        } else {
            mDao.deleteRecordByKey(etSearch.getText().toString().trim());
            mDao.add(new OrderSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), etSearch.getText().toString().trim()));
            lvList.setVisibility(View.VISIBLE);
            lvList.setMode(PullToRefreshBase.Mode.BOTH);
            // Any refresh still in progress is completed first, so the manual refresh below can
            // start. setRefreshing in PULL_FROM_START mode then drives onPullDownToRefresh, which
            // loads page 1.
            if (lvList.isRefreshing()) {
                lvList.onRefreshComplete();
            }
            lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lvList.setRefreshing();
        }
    }

    /**
     * History is sorted by the bean's comparator and then capped at 10 rows; for example, 14
     * records show only the first 10 after sorting. Pulling is disabled, and the list is hidden
     * when there are no records.
     */
    private void updateLvWithHis() {
        List<OrderSearchHistoryItemBean> list = mDao.queryAllRecord();
        Collections.sort(list, new OrderSearchHistoryItemBean.Compartor());
        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        lvList.setMode(PullToRefreshBase.Mode.DISABLED);
        if (list != null && list.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
        } else {
            lvList.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 10) {
            list = list.subList(0, 10);
        }
        mAdapter.setDatas(list);
    }

    void onTextChanged(Editable s) {
        if (s.length() == 0) {
            updateLvWithHis();
        }
    }

    /**
     * Requests 20 orders per page, sorted by createdDate in descending order, filtered by title.
     * The page number is captured in requestedPage so onFinish can tell whether a later request
     * has changed pageIndex since.
     */
    private void updateLv(String title, final boolean isRefresh) {
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);

        if (orderService == null) {
            orderService = new OrderServiceImpl(mPActivity);
        }

        GetOrderListReqBean getOrderListReqBean = new GetOrderListReqBean();
        getOrderListReqBean.setTitle(title);
        final int requestedPage = pageIndex;
        orderService.getOrderList(pageIndex, 20, "DESC", "createdDate", getOrderListReqBean, false).subscribe(new CommonSubscriber<OrderListRetBean>(mPActivity) {
            // True when the response carried at least one order. It stays false when the page was
            // empty or the request gave no usable data.
            private boolean pageLoaded;

            @Override
            protected void onRightReturn(OrderListRetBean orderListRetBean) {
                if (orderListRetBean != null && orderListRetBean.getData() != null) {
                    pageLoaded = !orderListRetBean.getData().isEmpty();
                    List<OrderListRetBean.DataBean> resultData = new ArrayList<>();
                    // A refresh replaces the list with the new page. A load-more keeps the order
                    // rows already shown, dropping any history rows, and appends the new page
                    // after them.
                    if (isRefresh) {
                        resultData = orderListRetBean.getData();
                    } else {
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            for (AdapterMultiTypeDataBean bean : mAdapter.getDatas()) {
                                if (bean instanceof OrderListRetBean.DataBean) {
                                    resultData.add((OrderListRetBean.DataBean) bean);
                                }
                            }
                        }
                        if (orderListRetBean.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        }
                        resultData.addAll(orderListRetBean.getData());
                    }
                    lvList.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.setDatas(resultData);
                    }
                }
            }

            // Example of the rollback: pull-up moves pageIndex from 2 to 3, and page 3 comes back
            // empty, so pageIndex returns to 2 and the next pull-up asks for page 3 again. If
            // another request has already changed pageIndex, it is left alone.
            @Override
            protected void onFinish() {
                super.onFinish();
                lvList.onRefreshComplete();
                if (!isRefresh && !pageLoaded && pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }
            }
        });
    }

    @OnClick(R.id.ivDelete)
    void onDel() {
        showClearDialog();
    }

    /**
     * After confirmation, the list is hidden and emptied before all stored history records are
     * deleted. Cancel only closes the dialog.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.order_search_activity_text4))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDao != null) {
                            lvList.setVisibility(View.GONE);
                            mAdapter.getDatas().clear();
                            mAdapter.notifyDataSetChanged();
                            mDao.deleteAll();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        // The keyboard is hidden first, because a tap on the button does not close it the way the
        // keyboard's own search action does.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        toSearch();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * A single adapter serves both history rows and result rows. It builds a row view for each of
     * the two ListViewType values and returns null for any other type.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, OrderSearchActivity> {

        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return ListViewType.ORDER_SEARCH_LV_TYPE_COUNT;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, OrderSearchActivity> onCreateItemView(int itemViewType) {
            switch (itemViewType) {
                case ListViewType.SEARCH_LV_TYPE_HISTORY:
                    return AbsLvItemView.build(getPActivity(), OrderSearchActivity.LvItemHis.class, R.layout.search_history_item_layout);
                case ListViewType.ORDER_SEARCH_LV_TYPE:
                    return AbsLvItemView.build(getPActivity(), OrderSearchActivity.LvItem.class, R.layout.order_search_lv_item_layout);
            }
            return null;
        }

    }

    /**
     * History row: shows the stored search keyword. It assumes the bound entity is an
     * OrderSearchHistoryItemBean.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, OrderSearchActivity> {

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context pContext, int layoutId) {
            super(pContext, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            OrderSearchHistoryItemBean entity = (OrderSearchHistoryItemBean) this.entity;
            tvHistory.setText(entity.getSearchKey());
        }
    }

    /**
     * Result row: shows the order name through StringUtil.formatStr. It assumes the bound entity
     * is an OrderListRetBean.DataBean.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, OrderSearchActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        public LvItem(Context pContext, int layoutId) {
            super(pContext, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            OrderListRetBean.DataBean entity = (OrderListRetBean.DataBean) this.entity;
            tvName.setText(StringUtil.formatStr(entity.getName()));
        }
    }

    /**
     * Destination mode passed through startTo; ORDER_LIST is its only value.
     */
    public enum ToWhat {
        ORDER_LIST
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When an edited order arrives with an id, the current keyword is searched again so the
     * results reflect the edit. With an empty box this only shows the hint toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditOrderEvent(EditOrderEvent event) {
        if (event != null && event.getId() != null) {
            toSearch();
        }
    }
}
