/*
 * Lets the user search devices by a key, showing up to ten past search keys while the box is empty
 * and paged server results once a search runs. A search saves its key to the history store, then
 * forces the pull-to-refresh list into a pull-down refresh; that callback resets the page, clears
 * the rows and asks the device service for page one, while pull-up asks for the next page and
 * appends it. One adapter holds both history and device rows, told apart by type when clicked.
 * Where a device click leads depends on the toWhat mode read from the launch extras.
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
import com.draradex.solarmanpro.bean.db.DeviceSearchHistoryItemBean;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.ListViewType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.db.SearchDeviceHistoryDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceSearchActivity extends AbstractActivity {

    /**
     * Chosen by the caller and read in onCreate; it decides both the start-up behaviour and what a
     * click on a device row does.
     */
    public enum ToWhat {
        DEVICE_LIST, //表示跳转到的设备详情界面
        ORDER //表示从订单界面进入
    }

    private ToWhat toWhat; //记录要跳转到哪里
    private SearchDeviceHistoryDao mDao;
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
     * Holds history beans and device beans in one list, so readers check each item's type before
     * casting.
     */
    private Adapter mAdapter;
    private DeviceServiceImpl deviceService;
    /**
     * 1-based page of server results last requested; reset to 1 on pull-down, raised on pull-up
     * and lowered again when a load-more call gets no reply.
     */
    private int pageIndex = 1;

    /**
     * Stores the mode under the same "toWhat" key that onCreate reads back.
     */
    public static void startFrom(Activity activity, ToWhat tw) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", tw);
        AppUtil.startActivity_(activity, DeviceSearchActivity.class, bundle);
    }

    /**
     * Same as startFrom with ORDER, but also puts a request code under "requestCode" in the
     * bundle.
     */
    public static void startFromOrder(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", ToWhat.ORDER);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_DEVICE_SEARCH_ORDER);
        AppUtil.startActivity_(activity, DeviceSearchActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_search_activity);
        // Binding has to come before initView, which reads the bound views at once.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toWhat = (ToWhat) bundle.getSerializable("toWhat");
        }
        // Missing extras or a missing key fall back to the device-detail mode.
        if (toWhat == null) {
            toWhat = ToWhat.DEVICE_LIST;
        }
        initView();
    }

    private void initView() {
        // The history store and the service are created first, because the first history load
        // below and the listeners use them.
        mDao = new SearchDeviceHistoryDao(mAppContext, DeviceSearchHistoryItemBean.class);
        deviceService = new DeviceServiceImpl(mPActivity);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action takes the same path as the search button, so the
                // key is saved to history before searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearchPre();
                    return true;
                }
                return false;
            }
        });

        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int type, String curFilterDate) {
                // Emptying the box brings back the history panel that updateLv hides when a search
                // loads; the null checks guard against text changes before the adapter exists,
                // since it is created after this watcher.
                if ("".equals(curFilterDate)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    if (mDao != null && mAdapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });

        mAdapter = new Adapter(this);

        // The empty view appears only when the adapter has no rows, for example after a search
        // with no matches.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.device_list_activity_text4));
            lvList.getRefreshableView().setEmptyView(emptyView);
        }
        lvList.setAdapter(mAdapter);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down is a fresh search: page one, rows cleared before the reply arrives,
                // and isRefresh true so the reply replaces the rows instead of appending.
                pageIndex = 1;
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
                updateLv(etSearch.getText().toString().trim(), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the call and onFinish lowers it if no reply arrives;
                // for example page 3 becomes 4, the call fails, and it returns to 3 so the next
                // pull-up asks for 4 again.
                pageIndex += 1;
                updateLv(etSearch.getText().toString().trim(), false);
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions run one ahead of adapter indexes, so the first row, at
                // position 1, reads index 0.
                AdapterMultiTypeDataBean tmp = mAdapter.getItem(position - 1);
                if (tmp instanceof DeviceSearchHistoryItemBean) {
                    // Pull modes are turned back on here because showing history disables them.
                    lvList.setMode(PullToRefreshBase.Mode.BOTH);
                    etSearch.setText(((DeviceSearchHistoryItemBean) tmp).getSearchKey());
                    toSearchPre();
                } else {
                    DeviceListRetBean.DataBean temp = (DeviceListRetBean.DataBean) tmp;
                    if (ToWhat.DEVICE_LIST == toWhat) {
                        if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
                            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_device_detail));
                            return;
                        }

                        // Opens device detail only for a row with a non-empty id whose state,
                        // parsed by StringUtil with the inactivated status as its second argument,
                        // is not inactivated; any other row shows the no-data dialog.
                        if (temp != null && temp.getDeviceId() != null && !temp.getDeviceId().equals("") && StringUtil.getIntValue(temp.getDeviceState(), DeviceStatus.INACTIVATED.getStatus()) !=
                                DeviceStatus.INACTIVATED.getStatus()) {

                            DeviceMainNewActivity.startFrom(mPActivity, temp.getDeviceId(), temp.getSiteId(), temp.getDeviceSn(), DeviceHelper.parseDeviceTypeByTypeValue(temp.getDeviceType()), temp.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(temp.getParDeviceType()));
                        } else {
                            showNoDataTipsDialog();
                        }
                    } else if (ToWhat.ORDER == toWhat) {
                        // In order mode a row with a valid id just closes the screen and opens no
                        // detail page.
                        if (temp != null && temp.getDeviceId() != null && !temp.getDeviceId().equals("")) {
                            AppUtil.finish_(mPActivity);
                        }
                    }
                }
            }
        });

        // The first screen shows stored history, with pull modes disabled, until a search runs.
        updateLvWithHis();


        //从订单界面进入时直接搜索，否则延时弹出软键盘
        if (ToWhat.ORDER == toWhat) {
            toSearchPre();
        } else {
            // The keyboard is requested 200 ms later on a timer thread, and the timer cancels
            // itself during its only run so that thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.showSoftInput(etSearch, 0);
                    }
                }
            }, 200);
        }
    }


    /**
     * Validates the key, records it in history, then starts the search. An empty key only shows a
     * toast, except in order mode, where the search runs with an empty filter.
     */
    private void toSearchPre() {
        if ("".equals(etSearch.getText().toString().trim())) {
            if (ToWhat.ORDER != toWhat) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.device_search_activity_text1));
            } else {
                toSearch();
            }
            return;
        }
        //删除重复数据
        mDao.deleteRecordByKey(etSearch.getText().toString().trim());
        // Deleting the key and adding it again with the current time keeps one history entry per
        // key, dated by its latest use.
        DeviceSearchHistoryItemBean tmp = new DeviceSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), etSearch.getText().toString().trim());
        mDao.add(tmp);
        toSearch();
    }

    /**
     * Starts a search without a user gesture: it ends any refresh in progress, sets the current
     * mode to pull-from-start and calls setRefreshing, which fires onPullDownToRefresh and with it
     * the page-one load.
     */
    private void toSearch() {
        lvList.setVisibility(View.VISIBLE);
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        //这样可以使程序触发下拉刷新
        lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvList.setRefreshing();
    }

    /**
     * Shows stored history in place of results: all records are sorted by the bean's comparator,
     * only the first ten are kept, and pull modes are disabled so this list starts no page loads;
     * with no records the list is hidden. For example, 14 stored keys show the first 10 in sorted
     * order.
     */
    private void updateLvWithHis() {
        List<DeviceSearchHistoryItemBean> tmp = mDao.queryAllRecord();
        Collections.sort(tmp, new DeviceSearchHistoryItemBean.Compartor());
        if (lvList.isRefreshing())
            lvList.onRefreshComplete();
        lvList.setMode(PullToRefreshBase.Mode.DISABLED);
        if (tmp != null && tmp.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
        } else {
            lvList.setVisibility(View.GONE);
        }
        if (tmp != null && tmp.size() > 10) {
            tmp = tmp.subList(0, 10);
        }
        mAdapter.setDatas(tmp);
    }


    /**
     * Runs alongside the SubEditText watcher above; both reload history when the box becomes
     * empty, and this one fires after any text change that leaves zero length.
     */
    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable text) {
        if (text.length() == 0) {
            //显示历史记录
            updateLvWithHis();
        }
    }

    /**
     * Requests one page of 20 devices matching the filter, newest collectionTime first, for the
     * current pageIndex. On success a refresh replaces the rows, while a load-more keeps the
     * device rows already shown, drops any history rows and appends the new page.
     */
    private void updateLv(String filterDate, final boolean isRefresh) {
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);
        if (deviceService == null) {
            deviceService = new DeviceServiceImpl(mPActivity);
        }
        GetDeviceListReqBean reqBean = new GetDeviceListReqBean(filterDate, AppUtil.getLan(mPActivity));
        // The page number is captured so that onFinish can tell whether pageIndex moved on while
        // the request was out.
        final int reqPage = pageIndex;
        deviceService.getDeviceList(pageIndex, 20, "DESC", "collectionTime", reqBean).subscribe(new CommonSubscriber<DeviceListRetBean>(mPActivity) {
            // Set only when a reply reaches onRightReturn; onFinish uses it to detect a load-more
            // that got no reply.
            private boolean loaded;

            @Override
            protected void onRightReturn(DeviceListRetBean retBean) {
                loaded = true;
                if (retBean != null && retBean.getData() != null) {
                    List<DeviceListRetBean.DataBean> rsTmp = new ArrayList<>();
                    if (isRefresh) {
                        rsTmp = retBean.getData();
                    } else {
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            for (AdapterMultiTypeDataBean tmp : mAdapter.getDatas()) {
                                if (tmp instanceof DeviceListRetBean.DataBean)
                                    rsTmp.add((DeviceListRetBean.DataBean) tmp);
                            }
                        }
                        // An empty page shows a no-data toast but still counts as loaded, so the
                        // page number stays raised.
                        if (retBean.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        }
                        rsTmp.addAll(retBean.getData());
                    }
                    lvList.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.setDatas(rsTmp);
                    }
                }
            }

            @Override
            protected void onErrorReturn(int status, DeviceListRetBean retBean) {
                super.onErrorReturn(status, retBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvList.onRefreshComplete();
                // Rolls the page back only for an unanswered load-more whose page was not changed
                // in the meantime; a pull-down that reset pageIndex to 1 during the call is left
                // alone.
                if (!isRefresh && !loaded && pageIndex == reqPage) {
                    pageIndex = reqPage - 1;
                }
            }
        });
    }

    @OnClick(R.id.ivDelete)
    void onDel() {
        showClearDialog();
    }

    /**
     * Confirming empties the shown rows and deletes every stored history record; cancelling does
     * nothing.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.device_search_activity_text4))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (mDao != null) {
                            lvList.setVisibility(View.GONE);
                            mAdapter.getDatas().clear();
                            mAdapter.notifyDataSetChanged();
                            mDao.deleteAll();
                        }

                    }

                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).create().show();
    }

    private void showTipsDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.device_list_activity_text6))
                .setMessage(getResources().getString(R.string.device_list_activity_text5))
                .setPositiveButton(getResources().getString(R.string.device_list_activity_text7), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create().show();
    }

    /**
     * Shown for device rows that cannot open a detail page; its one button only closes the dialog.
     */
    private void showNoDataTipsDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.device_list_activity_text12))
                .setMessage(getResources().getString(R.string.device_list_activity_text13))
                .setPositiveButton(getResources().getString(R.string.device_list_activity_text14), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create().show();
    }


    /**
     * Hides the keyboard before searching, which the keyboard's search action path does not do.
     */
    @OnClick(R.id.tvSearch)
    void onSearch() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        toSearchPre();
    }


    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Device result row: fills in the serial number and the device type name, and leaves the views
     * untouched for any entity that is not a device bean.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, DeviceSearchActivity> {

        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            if (entity instanceof DeviceListRetBean.DataBean) {
                DeviceListRetBean.DataBean dataBean = (DeviceListRetBean.DataBean) entity;
                tvSn.setText(StringUtil.formatStr(dataBean.getDeviceSn()));
                tvName.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, dataBean.getDeviceType())));
            }
        }
    }

    /**
     * History row: it casts its entity without checking, so the adapter must give this view type
     * only history beans.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, DeviceSearchActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            tvHistory.setText(((DeviceSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    /**
     * Builds one row view for each view type, and an unlisted type gets null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, DeviceSearchActivity> {

        public Adapter(Activity activity) {
            super(activity);
        }

        @Override
        protected int onGetTypeCount() {
            return ListViewType.DEVICE_SEARCH_LV_TYPE_COUNT;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, DeviceSearchActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                case ListViewType.SEARCH_LV_TYPE_HISTORY:
                    return AbsLvItemView.build(
                            getPActivity(), LvItemHis.class,
                            R.layout.search_history_item_layout);
                case ListViewType.DEVICE_SEARCH_LV_TYPE:
                    return AbsLvItemView.build(
                            getPActivity(), LvItem.class,
                            R.layout.device_search_lv_item_layout);
            }
            return null;
        }
    }
}
