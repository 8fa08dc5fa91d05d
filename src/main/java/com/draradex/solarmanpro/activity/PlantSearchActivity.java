/*
 * Runs a plant search screen that shows up to ten saved search keys until a search starts, and
 * then shows plants fetched page by page. The keyboard search action, the search button and a
 * tapped history row all go through toSearchPre, which records the key and calls toSearch.
 * toSearch starts a pull-from-start refresh whose listener resets to page 1 and calls updateLv,
 * and pulling up loads the next page. Emptying the box swaps back to history and disables pulling.
 * The toWhat mode from the launch extras decides whether tapping a plant opens its detail page,
 * returns it as a result, or sends it over the React bridge.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.db.PlantSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.db.SearchPlantHistoryDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.RNUtils;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.ListViewType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantSearchActivity extends AbstractActivity {

    /**
     * Opens the search in the given mode with no result expected; onCreate falls back to
     * PLANT_LIST when the extra is missing.
     */
    public static void startFrom(Activity activity, ToWhat toWhat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", toWhat);
        AppUtil.startActivity_(activity, PlantSearchActivity.class, bundle);
    }

    /**
     * Launched for a result: picking a plant returns it under plantInfoBean with RESULT_OK, and
     * leaving by back gives RESULT_CANCELED.
     */
    public static void startFromMaintain(Activity activity) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", ToWhat.MAINTAIN_RECORD);

        int requestCode = RequestCode.REQUEST_CODE_PLANT_SEARCH_MAINTAIN_SYSTEM;
        bundle.putInt("requestCode", requestCode);
        AppUtil.startActivityForResult_(activity, PlantSearchActivity.class, bundle, requestCode);
    }

    /**
     * In ORDER mode the picked plant is passed on as a React event rather than as an activity
     * result, and the screen then finishes.
     */
    public static void startFromOrder(Activity activity) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", ToWhat.ORDER);

        int requestCode = RequestCode.REQUEST_CODE_PLANT_SEARCH_ORDER;
        bundle.putInt("requestCode", requestCode);
        AppUtil.startActivity_(activity, PlantSearchActivity.class, bundle);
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

    /**
     * Stores past search keys; toSearchPre writes to it and updateLvWithHis reads from it.
     */
    private SearchPlantHistoryDao mDao;

    private PlantServiceImpl plantService;

    /**
     * Chooses what a tap on a plant row does; it is never null after onCreate.
     */
    private ToWhat toWhat;
    private int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_search_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so plant edit and delete events reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toWhat = (ToWhat) bundle.getSerializable("toWhat");
            requestCode = bundle.getInt("requestCode", 0);
        }

        if (toWhat == null) {
            toWhat = PlantSearchActivity.ToWhat.PLANT_LIST;
        }

        // initView must come after toWhat is set, because it starts a search at once in
        // MAINTAIN_RECORD and ORDER modes.
        initView();

    }

    private void initView() {
        this.mDao = new SearchPlantHistoryDao(mAppContext, PlantSearchHistoryItemBean.class);

        this.plantService = new PlantServiceImpl(mPActivity);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    PlantSearchActivity.this.toSearchPre();
                    return true;
                }
                return false;
            }

        });

        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int before, String changeStr) {

                // An emptied box brings the history panel back; the null check skips the reload if
                // the adapter has not been created yet.
                if ("".equals(changeStr)) {
                    lyHistory.setVisibility(View.VISIBLE);

                    if (mDao != null && mAdapter != null) {
                        updateLvWithHis();
                    }

                }
            }
        });

        mAdapter = new Adapter(this);

        View emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            ListEmptyView listEmptyView = (ListEmptyView) emptyView;
            listEmptyView.updateTv(getResources().getString(R.string.plant_list_activity_text5));

            lvList.setEmptyView(emptyView);
        }

        lvList.setAdapter(mAdapter);

        // Pull-down starts a new search from page 1 and pull-up appends the next page, both using
        // the trimmed box text as the name filter.
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // Clearing first keeps old rows, whether history or plants, from showing while
                // page 1 loads.
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
                updateLv(etSearch.getText().toString().trim(), true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after page 1 a pull-up asks for page 2 with the same page size of
                // 20.
                pageIndex++;

                updateLv(etSearch.getText().toString().trim(), false);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header takes the first list position
                AdapterMultiTypeDataBean bean = mAdapter.getItem(position - 1);

                if (bean instanceof PlantSearchHistoryItemBean) {
                    // Re-enables pulling, which updateLvWithHis had disabled while history was
                    // shown, before the tapped key is searched again.
                    lvList.setMode(PullToRefreshBase.Mode.BOTH);

                    // Setting the saved key fires the text watchers, but they reload history only
                    // for empty text.
                    etSearch.setText(((PlantSearchHistoryItemBean) bean).getSearchKey());

                    PlantSearchActivity.this.toSearchPre();
                } else {

                    // Any row that is not a history bean is treated as a plant.
                    PlantListRetBean.DataBean item = (PlantListRetBean.DataBean) bean;

                    if (PlantSearchActivity.ToWhat.PLANT_LIST == toWhat) {
                        if (item != null && item.getId() != null) {
                            // Detail access is checked here; without it a toast is shown and the
                            // screen stays open.
                            boolean hasPermission2PlantDetailPage = PlantHelper.checkIsHasPermission2PlantDetailPage();

                            if (hasPermission2PlantDetailPage) {
                                PlantMainNewActivity.startFrom(mPActivity, item.getId(), item.getName(), item.getEntityRel(), item.getRoleCode());
                            } else {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                            }
                        }
                    } else if (PlantSearchActivity.ToWhat.MAINTAIN_RECORD == toWhat) {
                        if (item != null && item.getId() != null) {
                            // The chosen plant is packed as a PlantBaseBean and returned to the
                            // calling screen under plantInfoBean before this one finishes.
                            PlantBaseBean bean1 = new PlantBaseBean(item.getId(), item.getName(), item.getLocationAddress(), item.getEntityRel(), item.getRoleCode());
                            Intent intent = new Intent();
                            intent.putExtra("plantInfoBean", bean1);
                            setResult(PlantSearchActivity.RESULT_OK, intent);
                            AppUtil.finish_(mPActivity);
                        }
                    } else if (PlantSearchActivity.ToWhat.ORDER == toWhat) {
                        if (item != null && item.getId() != null) {
                            // Sends the plant's id and name, typed as STATION, over the React
                            // bridge so the React side receives the choice.
                            ReactContext reactContext = MyApplication.getReactContext();
                            WritableMap params = Arguments.createMap();
                            params.putString("type", "STATION");
                            params.putString("identifier", item.getId());
                            params.putString("name", item.getName());
                            RNUtils.sendEvent(reactContext, "Solarman_Info", params);
                            AppUtil.finish_(mPActivity);
                        }
                    }


                }
            }
        });

        // The history list is shown first, whatever the mode.
        updateLvWithHis();

        // Picker modes start searching at once; with the box still empty, toSearchPre goes
        // straight to toSearch and searches with an empty name.
        if (PlantSearchActivity.ToWhat.MAINTAIN_RECORD == toWhat || PlantSearchActivity.ToWhat.ORDER == toWhat) {
            toSearchPre();
        } else {

            // Show the soft keyboard once the layout has settled
            final Timer time = new Timer();
            // The task cancels its own Timer after one run, so the keyboard is shown once, 200 ms
            // after setup.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.showSoftInput(etSearch, 0);
                    }
                    time.cancel();
                }
            };
            time.schedule(timerTask, 200);
        }

    }

    /**
     * Empty text searches only in the picker modes; in PLANT_LIST mode it shows a toast instead.
     */
    private void toSearchPre() {
        if ("".equals(etSearch.getText().toString().trim())) {
            if (ToWhat.MAINTAIN_RECORD == toWhat || ToWhat.ORDER == toWhat) {
                toSearch();
            } else {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_search_activity_text1));
            }

        } else {

            // Deleting the key before adding it keeps one history entry per key, now stamped with
            // the current time.
            mDao.deleteRecordByKey(etSearch.getText().toString().trim());
            mDao.add(new PlantSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), etSearch.getText().toString().trim()));
            toSearch();

        }
    }

    /**
     * Any running refresh is ended first so setRefreshing can start a new pull-from-start refresh,
     * which the listener answers in onPullDownToRefresh by reloading page 1.
     */
    private void toSearch() {
        lvList.setVisibility(View.VISIBLE);
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvList.setRefreshing();
    }

    private void updateLvWithHis() {
        // Sorted with the bean's own Compartor before the first ten are kept.
        List<PlantSearchHistoryItemBean> hisBeans = mDao.queryAllRecord();

        Collections.sort(hisBeans, new PlantSearchHistoryItemBean.Compartor());

        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        // Pulling is turned off so the history list cannot trigger a plant search through a pull
        // gesture.
        lvList.setMode(PullToRefreshBase.Mode.DISABLED);

        if (hisBeans != null && hisBeans.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
        } else {
            lvList.setVisibility(View.GONE);
        }

        List<PlantSearchHistoryItemBean> beans;

        // Keeps the first ten after sorting; for example, fifteen saved keys show ten. subList is
        // a view over the queried list.
        if (hisBeans != null && hisBeans.size() > 10) {
            beans = hisBeans.subList(0, 10);
        } else {
            beans = hisBeans;
        }

        mAdapter.setDatas(beans);
    }

    /**
     * Bound through ButterKnife to the box's after-text-changed step; an emptied box reloads the
     * history, alongside the SubEditText watcher set in initView.
     */
    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {

        if (s.length() == 0) {
            updateLvWithHis();
        }

    }

    /**
     * Current page for updateLv; reset to 1 on pull-down and raised by one on each pull-up.
     */
    private int pageIndex = 1;

    private Adapter mAdapter;

    @SuppressWarnings("RedundantCollectionOperation")
    private void updateLv(String name, final boolean isRefresh) {
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        // Hides the history panel, since the list now shows plants.
        lyHistory.setVisibility(View.GONE);

        if (this.plantService == null) {
            this.plantService = new PlantServiceImpl(mPActivity);
        }

        GetPlantListReqBean bean = new GetPlantListReqBean(name);

        plantService.getPlantList(pageIndex, 20, "ASC", "name", bean).subscribe(new CommonSubscriber<PlantListRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(PlantListRetBean bean) {
                if (bean != null && bean.getData() != null) {


                    List<PlantListRetBean.DataBean> beans = new ArrayList<>();

                    if (isRefresh) {
                        // A refresh uses the returned page as the whole list.
                        beans = bean.getData();
                    } else {
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            // Only plant beans are carried over, so any history rows left in the
                            // adapter are dropped when a page is appended.
                            for (AdapterMultiTypeDataBean temp : mAdapter.getDatas()) {
                                if (temp instanceof PlantListRetBean.DataBean) {
                                    beans.add(((PlantListRetBean.DataBean) temp));
                                }
                            }
                        }


                        // An empty load-more page shows a no-data toast, and the list is set again
                        // with the same plants.
                        if (bean.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        }

                        // For example, 20 rows shown plus a page of 7 gives 27 rows.
                        beans.addAll(bean.getData());

                    }

                    lvList.setVisibility(View.VISIBLE);

                    if (mAdapter != null) {
                        mAdapter.setDatas(beans);
                    }
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, PlantListRetBean bean) {
                super.onErrorReturn(errorCode, bean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvList.onRefreshComplete();
            }

        });

    }

    @OnClick(R.id.ivDelete)
    void onDel() {


        showClearDialog();


    }

    /**
     * Asks before wiping history; OK empties the list and deletes every saved key, and Cancel does
     * nothing.
     */
    private void showClearDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.plant_search_activity_text4));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        if (mDao != null) {

                            // The list is hidden and emptied, not reloaded, since no history is
                            // left to show.
                            lvList.setVisibility(View.GONE);
                            mAdapter.getDatas().clear();
                            mAdapter.notifyDataSetChanged();
                            mDao.deleteAll();
                        }

                    }
                }
        );
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }


    @OnClick(R.id.tvSearch)
    void onSearch() {
        // Hides the keyboard, then searches the same way as the keyboard's search action.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        toSearchPre();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();

    }


    @Override
    public void onBackKey() {

        // Only the maintain-record caller gets an explicit RESULT_CANCELED.
        if (PlantSearchActivity.ToWhat.MAINTAIN_RECORD == toWhat) {
            setResult(RESULT_CANCELED);
        }
        AppUtil.finish_(mPActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a plant is deleted or edited elsewhere, the search is rerun on the main thread so the
     * list reflects the change; with text present, this also renews that key's history time.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent event) {
        if (event != null && event.getId() != null) {

            toSearchPre();

        }

    }

    /**
     * Same rerun after an edit; an empty box in PLANT_LIST mode only shows the toast.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        if (event != null && event.getId() != null) {

            toSearchPre();
        }

    }

    /**
     * Launch modes that decide what a tap on a plant row does.
     */
    public enum ToWhat {
        PLANT_LIST,
        MAINTAIN_RECORD,
        ORDER
    }


    /**
     * Plant row showing name and address, each passed through StringUtil.formatStr; a row given
     * another bean type keeps its text unchanged.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantSearchActivity> {

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvAddr)
        SubTextView tvAddr;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> entities) {
            super.updateUi(position, entities);

            if (entity instanceof PlantListRetBean.DataBean) {
                PlantListRetBean.DataBean item = (PlantListRetBean.DataBean) entity;

                tvName.setText(StringUtil.formatStr(item.getName()));
                tvAddr.setText(StringUtil.formatStr(item.getLocationAddress()));

            }
        }
    }

    /**
     * History row showing one saved search key.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, PlantSearchActivity> {

        public LvItemHis(Context context, int layoutId) {
            super(context, layoutId);
        }

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> entities) {
            super.updateUi(position, entities);

            // The cast assumes the entity at this position is a history bean.
            PlantSearchHistoryItemBean itemBean = (PlantSearchHistoryItemBean) entity;

            tvHistory.setText(itemBean.getSearchKey());

        }
    }

    /**
     * Builds one of two row views by view type; an unknown type gets null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, PlantSearchActivity> {

        @Override
        protected int onGetTypeCount() {
            return ListViewType.PLANT_SEARCH_LV_TYPE_COUNT;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, PlantSearchActivity> onCreateItemView(int type) {
            switch (type) {
                case ListViewType.SEARCH_LV_TYPE_HISTORY:
                    return AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                case ListViewType.PLANT_SEARCH_LV_TYPE:
                    return AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.plant_search_lv_item_layout);
            }
            return null;
        }

        public Adapter(Activity context) {
            super(context);
        }
    }

}
