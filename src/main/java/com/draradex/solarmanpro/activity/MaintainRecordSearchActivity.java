/*
 * Search screen for maintenance records. With an empty query it lists up to ten saved search keys.
 * Running a search stores the key and loads matching records 20 per page through pull-to-refresh.
 * One adapter holds both history beans and record beans, and the pull-to-refresh mode tells the
 * two states apart: DISABLED while history is shown, BOTH while results are shown. toSearch starts
 * a pull-down refresh, whose listener resets the page and calls updateLv. updateLv then replaces
 * or appends adapter data when the response arrives. An edit event from elsewhere re-runs the
 * current search.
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
import butterknife.OnTextChanged;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.db.MaintainRecordSearchHistoryItemBean;
import com.draradex.solarmanpro.db.SearchMaintainRecordHistoryDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditMaintainRecordEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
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
 * <ul>
 * [根本目的]：
 * 搜寻页面
 * </ul>
 **/

public class MaintainRecordSearchActivity extends AbstractActivity {

    /**
     * Decides what tapping a record does. MAINTAIN_LIST is the only value, and onCreate falls back
     * to it when the extra is absent.
     */
    public enum ToWhat {
        MAINTAIN_LIST,
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.lvList)
    PullToRefreshListView lvList;

    private Adapter mAdapter;
    private SearchMaintainRecordHistoryDao mDao;
    /**
     * Pages are numbered from 1. A pull-down resets this to 1, a pull-up raises it before the
     * request, and a pull-up that loads nothing lowers it again.
     */
    private int pageIndex = 1;
    private ToWhat toWhat;
    private OperationServiceImpl operationService;

    /**
     * Passes the ToWhat value under the extra key "toWhat", which onCreate reads back with the
     * same key.
     */
    public static void startTo(Activity pActivity, ToWhat toWhat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", toWhat);
        AppUtil.startActivity_(pActivity, MaintainRecordSearchActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_record_search_activity);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; while registered,
        // onEditMaintainEvent can re-run the search.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toWhat = (ToWhat) bundle.getSerializable("toWhat");
        }
        // Covers both a missing extras bundle and a bundle without the "toWhat" key.
        if (toWhat == null) {
            toWhat = ToWhat.MAINTAIN_LIST;
        }
        initView();
    }

    private void initView() {

        mDao = new SearchMaintainRecordHistoryDao(mAppContext, MaintainRecordSearchHistoryItemBean.class);

        operationService = new OperationServiceImpl(mPActivity);

        // The keyboard's search action runs the same search as the search button; returning true
        // consumes only that action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (EditorInfo.IME_ACTION_SEARCH == i) {
                    toSearch();
                    return true;
                }
                return false;
            }
        });

        // Clearing the field brings back the history panel and list. The null checks matter
        // because this watcher is set before mAdapter is created below.
        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String str) {
                if ("".equals(str)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    if (mDao != null && mAdapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });

        mAdapter = new Adapter(this);
        // The empty view shows the "no records" text whenever the adapter holds no rows; it is
        // attached only if build returned a view.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.maintain_record_list_text2));
            lvList.getRefreshableView().setEmptyView(emptyView);
        }
        lvList.setAdapter(mAdapter);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always starts over: page 1, old rows removed, then a request with
                // shouldClrOld true so the response replaces the list.
                pageIndex = 1;
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
                updateLv(etSearch.getText().toString().trim(), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request. For example, page 2 becomes 3, and if
                // page 3 loads nothing, onFinish in updateLv puts it back to 2.
                pageIndex++;
                updateLv(etSearch.getText().toString().trim(), false);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions reported by the refreshable list are one higher than adapter indexes,
                // hence the minus one.
                AdapterMultiTypeDataBean dataBean = mAdapter.getItem(position - 1);
                // A history row re-runs its key: the mode is set to BOTH, the key is put into the
                // field, and toSearch starts the refresh.
                if (dataBean instanceof MaintainRecordSearchHistoryItemBean) {
                    lvList.setMode(PullToRefreshBase.Mode.BOTH);
                    etSearch.setText(((MaintainRecordSearchHistoryItemBean) dataBean).getSearchKey());
                    toSearch();
                } else {
                    // Any row that is not a history bean is treated as a record bean.
                    MaintainRecordListRetBean.DataBean temp = (MaintainRecordListRetBean.DataBean) dataBean;
                    if (ToWhat.MAINTAIN_LIST == toWhat) {
                        // Opening a record requires the inner permission code checked here;
                        // without it only a toast is shown.
                        if (PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A5")) {
                            MaintainRecordMainActivity.startFrom(mPActivity, temp.getId(), temp.getName());
                        } else {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                        }
                    }
                }
            }
        });
        // The screen opens in the history state, with refresh disabled.
        updateLvWithHis();
        //弹起键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) MaintainRecordSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(etSearch, 0);
                }
            }
        }, 200);
    }

    /**
     * An empty or blank key only shows a toast. Otherwise the key's old history entry is deleted
     * and re-added with the current time, so a repeated key is stored once and gets a fresh
     * timestamp.
     */
    private void toSearch() {
        if ("".equals(etSearch.getText().toString().trim())) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.maintain_record_search_activity_text1));
        } else {
            mDao.deleteRecordByKey(etSearch.getText().toString().trim());
            MaintainRecordSearchHistoryItemBean temp = new MaintainRecordSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), etSearch.getText().toString().trim());
            mDao.add(temp);
            lvList.setVisibility(View.VISIBLE);
            lvList.setMode(PullToRefreshBase.Mode.BOTH);
            // A refresh still in progress is ended first so that setRefreshing starts a fresh
            // pull-down from the start mode.
            if (lvList.isRefreshing()) {
                lvList.onRefreshComplete();
            }
            lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lvList.setRefreshing();
        }
    }


    /**
     * Loads all saved keys, orders them with the bean's comparator and shows at most the first
     * ten. For example, 14 saved keys show 10 rows. Refresh is disabled so history cannot be
     * pulled into a record request, and the list is hidden when there is no history.
     */
    private void updateLvWithHis() {
        List<MaintainRecordSearchHistoryItemBean> dataList = mDao.queryAllRecord();
        Collections.sort(dataList, new MaintainRecordSearchHistoryItemBean.Compartor());
        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        lvList.setMode(PullToRefreshBase.Mode.DISABLED);
        if (dataList != null && dataList.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
        } else {
            lvList.setVisibility(View.GONE);
        }
        if (dataList != null && dataList.size() > 10) {
            dataList = dataList.subList(0, 10);
        }
        mAdapter.setDatas(dataList);
    }

    /**
     * Bound to the field's afterTextChanged in the view binding. Each time the text becomes empty,
     * the history list is reloaded.
     */
    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        if (s.length() == 0) {
            updateLvWithHis();
        }
    }


    /**
     * realKey is the trimmed query. shouldClrOld is true for a pull-down, where the response
     * replaces the rows, and false for a pull-up, where it appends. requestedPage records the page
     * this call asked for, so onFinish can tell whether a later pull has changed pageIndex since.
     */
    private void updateLv(String realKey, boolean shouldClrOld) {
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        final int requestedPage = pageIndex;
        operationService.getMaintainRecordList(realKey, pageIndex, 20, false)
                .subscribe(new CommonSubscriber<MaintainRecordListRetBean>(mPActivity) {
                    // Becomes true only when the response carried a data list; onFinish uses it to
                    // decide on rolling the page back.
                    private boolean loaded;

                    @Override
                    protected void onRightReturn(MaintainRecordListRetBean result) {
                        if (result != null && result.getData() != null) {
                            loaded = true;
                            List<MaintainRecordListRetBean.DataBean> newDataList = new ArrayList<>();
                            if (shouldClrOld) {
                                newDataList = result.getData();
                            } else {
                                // When appending, only record beans are copied from the adapter,
                                // which drops any history rows. For example, 20 shown records plus
                                // a 20-item page gives 40 rows.
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    for (AdapterMultiTypeDataBean adapterMultiTypeDataBean : mAdapter.getDatas()) {
                                        if (adapterMultiTypeDataBean instanceof MaintainRecordListRetBean.DataBean) {
                                            newDataList.add((MaintainRecordListRetBean.DataBean) adapterMultiTypeDataBean);
                                        }
                                    }
                                }
                                // An empty page during a pull-up toasts "no data" but still keeps
                                // the earlier rows.
                                if (result.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                }
                                newDataList.addAll(result.getData());
                            }
                            lvList.setVisibility(View.VISIBLE);
                            if (mAdapter != null) {
                                mAdapter.setDatas(newDataList);
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int ret, MaintainRecordListRetBean rModal) {
                        super.onErrorReturn(ret, rModal);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        lvList.onRefreshComplete();
                        // A pull-up that loaded nothing gives its page number back, so the next
                        // pull-up asks for the same page again. The rollback is skipped when a
                        // later pull has already changed pageIndex.
                        if (!loaded && !shouldClrOld && pageIndex == requestedPage) {
                            pageIndex--;
                        }
                    }
                });
    }

    @OnClick(R.id.ivDelete)
    void onDelete() {
        showClearDialog();
    }

    /**
     * On confirm, the list is hidden and emptied and all stored keys are deleted; nothing happens
     * if mDao was never created. Cancel does nothing.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.maintain_record_search_activity_text4))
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
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        // The keyboard is hidden before the search, whichever view currently has focus.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        toSearch();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }


    /**
     * Maps the two row types to their layouts: history rows use LvItemHis and record rows use
     * LvItem. Any other view type yields null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, MaintainRecordSearchActivity> {


        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return ListViewType.MAINTAIN_SEARCH_LV_TYPE_COUNT;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, MaintainRecordSearchActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                case ListViewType.SEARCH_LV_TYPE_HISTORY:
                    return AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                case ListViewType.MAINTAIN_SEARCH_LV_TYPE:
                    return AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.maintain_record_search_lv_item_layout);
                default:
                    return null;
            }
        }

    }

    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, MaintainRecordSearchActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            // Only record beans fill the name; StringUtil.formatStr is applied to the record name
            // before it is shown.
            if (entity instanceof MaintainRecordListRetBean.DataBean) {
                MaintainRecordListRetBean.DataBean temp = (MaintainRecordListRetBean.DataBean) (entity);
                tvName.setText(StringUtil.formatStr(temp.getName()));
            }
        }
    }

    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, MaintainRecordSearchActivity> {

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            // This row type is expected to receive only history beans, so the entity is cast
            // without a check.
            tvHistory.setText(((MaintainRecordSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering events to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread with priority 1. Events without an id are ignored; otherwise the
     * current key is searched again, and an empty field only shows the toast.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditMaintainEvent(EditMaintainRecordEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        this.toSearch();
    }
}
