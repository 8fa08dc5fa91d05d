/*
 * Lets the user search plans by keyword, with past keywords kept in a local history table. One
 * list and one adapter serve two modes: history rows, where pulling is disabled, and paged plan
 * results from the order service, where both pull directions are on. Rows are told apart with
 * instanceof. Running a search saves the key to history and starts a pull-down refresh, which
 * loads page 1. Pull-up appends the following page. Clearing the text switches back to history.
 * Tapping a history row reruns that key. Tapping a plan row opens its detail screen when the user
 * has permission.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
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
import com.draradex.solarmanpro.bean.db.PlanSearchHistoryItemBean;
import com.draradex.solarmanpro.db.SearchPlanHistoryDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlanListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlanListRetBean;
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

public class PlanSearchActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.lvList)
    PullToRefreshListView lvList;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    /**
     * Holds PlanSearchHistoryItemBean rows in history mode and PlanListRetBean.DataBean rows in
     * result mode, replaced wholesale when the mode switches.
     */
    private Adapter mAdapter;
    private SearchPlanHistoryDao mDao;
    /**
     * Page numbers start at 1. Pull-down resets this to 1 and pull-up requests the next page,
     * advancing this once that page arrives.
     */
    private int pageIndex = 1;
    private OrderServiceImpl orderService;
    /**
     * Decides what a tapped plan row does. Only PLAN_LIST opens a detail screen.
     */
    private ToWhat toWhat;

    /**
     * The enum travels as a Serializable extra under the key "toWhat", which onCreate reads back.
     */
    public static void startTo(Activity from, ToWhat toWhat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", toWhat);
        AppUtil.startActivity_(from, PlanSearchActivity.class, bundle);
    }

    public enum ToWhat {
        PLAN_LIST,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_search_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toWhat = (ToWhat) bundle.getSerializable("toWhat");
        }
        // Covers both a missing bundle and a bundle without the key, so item taps still open
        // plans.
        if (toWhat == null) {
            toWhat = ToWhat.PLAN_LIST;
        }
        initView();
    }

    private void initView() {
        mDao = new SearchPlanHistoryDao(mAppContext, PlanSearchHistoryItemBean.class);
        orderService = new OrderServiceImpl(mPActivity);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME search action, EditorInfo.IME_ACTION_SEARCH. Returning true
                // consumes it so the keyboard does not act on it further.
                if (actionId == 3) {
                    toSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int viewID, String text) {
                // Only an emptied field switches back to history. Typing text does not search
                // until the user submits.
                if ("".equals(text)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    // The watcher is attached before mAdapter is created a few lines below, so
                    // this guard keeps an early callback from touching a null adapter.
                    if (mDao != null && mAdapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });
        mAdapter = new Adapter(PlanSearchActivity.this);
        // The empty view with its no-result text replaces the list whenever the adapter holds no
        // rows.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            listEmptyView.updateTv(getResources().getString(R.string.plan_list_activity_text3));
            lvList.setEmptyView(listEmptyView);
        }

        lvList.setAdapter(mAdapter);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.

                pageIndex = 1;
                // Dropping the old rows before the request keeps results of a previous query from
                // showing while page 1 loads.
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
                updateLv(etSearch.getText().toString().trim(), true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isRefresh is false, so updateLv asks for pageIndex + 1 and appends it.
                updateLv(etSearch.getText().toString().trim(), false);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // The pull-to-refresh list counts its own header row in position, so tapped
                    // position 1 is adapter item 0.
                    AdapterMultiTypeDataBean itemBean = mAdapter.getItem(position - 1);
                    // Any row that is not a history entry is treated as a plan bean, since the
                    // adapter holds only these two kinds.
                    if (itemBean instanceof PlanSearchHistoryItemBean) {
                        lvList.setMode(PullToRefreshBase.Mode.BOTH);
                        etSearch.setText(((PlanSearchHistoryItemBean) itemBean).getSearchKey());
                        toSearch();
                    } else {
                        PlanListRetBean.DataBean planBean = ((PlanListRetBean.DataBean) itemBean);
                        if (ToWhat.PLAN_LIST == toWhat) {
                            // Without permission the user gets a toast and nothing opens.
                            if (!OrderHelper.checkIsHasPermission2PlanDetailPage()) {
                                ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_plan_detail));

                                return;
                            }
                            // Rows with a null or empty id are ignored instead of opening a detail
                            // screen with no plan.
                            if (planBean != null && planBean.getId() != null && !planBean.getId().equals("")) {
                                PlanMainActivity.startFrom(mPActivity, planBean.getId(), planBean.getTitle());
                            }
                        }

                    }
                }
            }
        });
        //读取历史数据，并展示它们
        updateLvWithHis();
        // Shows the keyboard after 200 ms so the field is on screen first. The task runs once on
        // the timer's own thread and cancels the timer so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etSearch, 0);
                }
            }
        }, 200);
    }

    /**
     * An empty or blank key only shows a toast. Otherwise the key's old record is deleted before a
     * new one is added with the current time, so searching "abc" twice leaves one "abc" entry
     * carrying the latest time. The search itself then starts through a programmatic pull-down
     * refresh.
     */
    private void toSearch() {
        if ("".equals(etSearch.getText().toString().trim())) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plan_search_activity_text1));
        } else {
            mDao.deleteRecordByKey(etSearch.getText().toString().trim());
            mDao.add(new PlanSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), etSearch.getText().toString().trim()));
            lvList.setVisibility(View.VISIBLE);
            lvList.setMode(PullToRefreshBase.Mode.BOTH);
            // A refresh already in progress is ended first, so the setRefreshing call below starts
            // a new one.
            if (lvList.isRefreshing()) {
                lvList.onRefreshComplete();
            }
            // Setting the start direction makes setRefreshing fire onPullDownToRefresh, which
            // resets to page 1, and not the load-more handler.
            lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lvList.setRefreshing();
        }
    }

    /**
     * Reads all stored keys, sorts them with the bean's comparator, and shows at most the first
     * ten. With 15 records, items 0 to 9 of the sorted list are shown. With none, the list is
     * hidden.
     */
    private void updateLvWithHis() {
        List hisItems = mDao.queryAllRecord();
        Collections.sort(hisItems, new PlanSearchHistoryItemBean.Compartor());
        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        // Pulling is disabled so the history list cannot trigger a search or a page load.
        lvList.setMode(PullToRefreshBase.Mode.DISABLED);
        if (hisItems != null && hisItems.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
        } else {
            lvList.setVisibility(View.GONE);
        }

        List datas;
        // subList returns a view over the first ten sorted records rather than a new list.
        if (hisItems != null && hisItems.size() > 10) {
            datas = hisItems.subList(0, 10);
        } else {
            datas = hisItems;
        }
        mAdapter.setDatas(datas);
    }

    void onTextChanged(Editable s) {
        // An empty text reloads the history rows, like the edit-text watcher. Unlike that watcher,
        // it leaves lyHistory's visibility alone.
        if (s.length() == 0) {
            updateLvWithHis();
        }
    }


    /**
     * Fetches page pageIndex (the next page when loading more), 20 plans per page, sorted by
     * lastModifiedDate descending. A refresh
     * takes the response as the new list. Loading more keeps only the current plan rows, appends
     * the new page, and shows a no-data toast when the page is empty.
     */
    private void updateLv(String queryStr, boolean isRefresh) {
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        // The history header is hidden while results are shown. It returns only when the text is
        // cleared.
        lyHistory.setVisibility(View.GONE);
        if (orderService == null) {
            orderService = new OrderServiceImpl(mPActivity);
        }
        GetPlanListReqBean reqBean = new GetPlanListReqBean(queryStr);
        // A refresh asks for pageIndex, which pull-down has reset to 1. Loading more asks for the
        // page after the last loaded one: with pageIndex 2 it requests 3.
        final int requestPage = isRefresh ? pageIndex : pageIndex + 1;
        orderService.getPlanList(requestPage, 20, "DESC", "lastModifiedDate", reqBean, false).subscribe(new CommonSubscriber<PlanListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlanListRetBean response) {

                if (response != null && response.getData() != null) {
                    List<PlanListRetBean.DataBean> planBeans = new ArrayList<>();
                    if (isRefresh) {
                        planBeans = response.getData();
                    } else {
                        // pageIndex moves forward only when a page actually arrives, so a failed
                        // load-more asks for the same page again next time.
                        pageIndex = requestPage;
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            // Only plan rows are carried over, so any history rows still in the
                            // adapter are dropped when a page is appended.
                            for (AdapterMultiTypeDataBean itemBean : mAdapter.getDatas()) {
                                if (itemBean instanceof PlanListRetBean.DataBean) {
                                    planBeans.add((PlanListRetBean.DataBean) itemBean);
                                }
                            }
                        }
                        if (response.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        }
                        planBeans.addAll(response.getData());
                    }

                    lvList.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.setDatas(planBeans);
                    }

                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the refresh spinner once the request completes, for both refresh and
                // load-more.
                lvList.onRefreshComplete();
            }
        });
    }

    @OnClick(R.id.ivDelete)
    void onDel() {
        showClearDialog();
    }

    /**
     * Asks for confirmation before wiping history. Cancel does nothing.
     */
    private void showClearDialog() {
        CustomAlertDialog alertDialog = new CustomAlertDialog.Builder(PlanSearchActivity.this)
                .setTitle(getResources().getString(R.string.plan_search_activity_text4))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (mDao != null) {
                            lvList.setVisibility(View.GONE);
                            // Clears both the visible rows and the stored table, so reopening the
                            // screen shows no history either.
                            mAdapter.getDatas().clear();
                            mAdapter.notifyDataSetChanged();
                            mDao.deleteAll();
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).create();
        alertDialog.show();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        // Hides the keyboard before searching so it does not cover the results.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        toSearch();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * Plan result row, built by the adapter for PLAN_SEARCH_LV_TYPE.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlanSearchActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(position, list);
            // Casts the inherited entity to a plan bean. A history bean bound here would throw
            // ClassCastException.
            PlanListRetBean.DataBean bean = (PlanListRetBean.DataBean) entity;
            tvName.setText(StringUtil.formatStr(bean.getTitle()));
        }
    }

    /**
     * History row showing one saved search key, built for SEARCH_LV_TYPE_HISTORY.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, PlanSearchActivity> {

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(position, list);
            tvHistory.setText(((PlanSearchHistoryItemBean) entity).getSearchKey());
        }
    }


    /**
     * Builds a row view for each view type the base adapter asks for. History beans get LvItemHis
     * and plan beans get LvItem.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, PlanSearchActivity> {

        public Adapter(Activity a) {
            super(a);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, PlanSearchActivity> onCreateItemView(int viewType) {
            AbsLvItemView itemView = null;
            // A view type matching neither case leaves itemView null.
            switch (viewType) {
                case ListViewType.SEARCH_LV_TYPE_HISTORY:
                    itemView = AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                    break;
                case ListViewType.PLAN_SEARCH_LV_TYPE:
                    itemView = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.plan_search_lv_item_layout);
                    break;
            }
            return itemView;
        }

        @Override
        protected int onGetTypeCount() {
            // Must cover every viewType value the rows report, or the list view cannot recycle
            // rows by type.
            return ListViewType.PLAN_SEARCH_LV_TYPE_COUNT;
        }
    }
}
