/*
 * Lets the user pick devices under one collector and hands the picked list back to the calling
 * screen. startFrom packs the plant id, collector SN, timezone and the devices already chosen into
 * the extras and starts this screen for a result. onCreate reads them back and then sets up
 * search, the select-all bar, the list and pull-to-refresh. It then starts a first load that
 * fetches devices for the collector. childDeviceList is the shared selection: row checkboxes and
 * select-all add or remove entries by device id, confirm returns it with RESULT_OK, and back
 * returns RESULT_CANCELED. isNeedNotify makes sure only user taps on the select-all bar, and not
 * checkbox updates made by code, reach the rows.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.retBean.ChildDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * @desc 采集器下设备(分页展示)
 */

public class DeviceAddChooseActivity extends AbstractActivity {

    /**
     * True only between a select-all tap and the cbAll listener; checkIsAll and checkAllList reset
     * it, so calling setChecked from code does not re-select every row.
     */
    private boolean isNeedNotify = false;
    private Adapter mAdapter;
    /**
     * Page number sent to the server: reset to 1 on pull-down and raised by one after each
     * response that carries a data list, even an empty one.
     */
    private int pageIndex = 1;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvAll)
    SubTextView tvAll;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.lyAll)
    LinearLayout lyAll;
    @BindView(R.id.lvList)
    PullToRefreshListView lvList;
    @BindView(R.id.lyList)
    LinearLayout lyList;
    @BindView(R.id.tvConfirm)
    SubTextView tvConfirm;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * 电站ID
     */
    private String plantId;

    /**
     * 采集器SN
     */
    private String collectorSn;

    private PlantServiceImpl plantService;

    /**
     * Running selection: starts as the list passed in, gains or loses rows by device id, and is
     * returned on confirm; rows marked existing are never added or removed.
     */
    private List<ChildDeviceListRetBean.DataBean> childDeviceList;

    private PlantGatewayListRetBean.CommonBean gatewayInfoBean;
    private AddCollectorReqBean addCollectorInfo;

    /**
     * Used by each row to format its collection time; rows reach it by casting their activity.
     */
    private TimeZone plantTimezone;
    private int requestCode;

    /**
     * childDeviceList must be an ArrayList or null, because it is cast to ArrayList to go into the
     * bundle; the same request-code constant goes into the extras and is used to start the screen.
     */
    public static void startFrom(Activity activity,String plantId,
                                 String collectorSN,
                                 TimeZone timezone,
                                 List<ChildDeviceListRetBean.DataBean> childDeviceList){
        Bundle bundle = new Bundle();
        bundle.putString("plantId",plantId);
        bundle.putString("collectorSn",collectorSN);
        bundle.putSerializable("plantTimezone",timezone);
        bundle.putParcelableArrayList("childDeviceList", (ArrayList<? extends Parcelable>) childDeviceList);
        bundle.putInt("requestCode",RequestCode.REQUEST_CODE_CHOOSE_COLLECTOR_CHILD_DEVICE);
        AppUtil.startActivityForResult_(activity,
                DeviceAddChooseActivity.class,bundle,RequestCode.REQUEST_CODE_CHOOSE_COLLECTOR_CHILD_DEVICE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_add_choose_activity);
        ActivityManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);

        // Without extras, plantId and collectorSn stay null, and doGet then returns without
        // requesting anything.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            plantId = bundle.getString("plantId","");
            collectorSn = bundle.getString("collectorSn","");
            childDeviceList = bundle.getParcelableArrayList("childDeviceList");
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
            requestCode = bundle.getInt("requestCode",RequestCode.REQUEST_CODE_CHOOSE_COLLECTOR_CHILD_DEVICE);
        }

        // Fallback order for the timezone: the one passed by the caller, then the stored business
        // timezone id if it is a valid string, then the device default.
        if (plantTimezone == null){
            String timezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            plantTimezone = StringUtil.isStringValueValid(timezone) ? TimeZone.getTimeZone(timezone) :TimeZone.getDefault();
            if (plantTimezone == null){
                plantTimezone = TimeZone.getDefault();
            }
        }

        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action reloads from page 1 with the typed keywords, just
                // like tapping tvSearch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoRefresh();
                    return true;
                }
                return false;
            }
        });

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only after switchAll set the flag, so a user tap checks or unchecks every
                // row but a sync done by code does not.
                if (isNeedNotify){
                    checkAllList(isChecked);
                }
            }
        });

        mAdapter = new Adapter(mPActivity);

        // The empty view shows its message whenever the list has no rows.
        ListEmptyView emptyView = (ListEmptyView) ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.device_add_choose_activity_text6));
            lvList.getRefreshableView().setEmptyView(emptyView);
        }
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //处理点击事件
                if (mAdapter != null) {
                    mAdapter.getItem(position - 1);
                }
            }
        });
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets the page and clears the shown rows before requesting, so the
                // server result replaces the list instead of adding to it.
                pageIndex = 1;
                // 重置数据
                if ((mAdapter != null) && (mAdapter.getDatas() != null)) {
                    mAdapter.getDatas().clear();
                    mAdapter.notifyDataSetChanged();
                }
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page now held in pageIndex and keeps the rows already
                // shown.
                doGet(false);
            }
        });

        // gotoRefresh puts the list into pull-from-start refreshing, which runs
        // onPullDownToRefresh and loads page 1.
        gotoRefresh();
    }

    /**
     * Fetches one page of up to 2000 devices for the collector, filtered by the trimmed search
     * text. For example, the first refresh requests page 1 and leaves pageIndex at 2, so the next
     * pull-up requests page 2. It does nothing if collectorSn is null or empty.
     */
    private void doGet(final boolean isRefresh) {
        if ((collectorSn == null) || (collectorSn.equals(""))) {
            return;
        }
        String keywords = etSearch.getText().toString().trim();
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getDeviceListInGateway
                (collectorSn, keywords, pageIndex, 2000, false)
                .subscribe(new CommonSubscriber<ChildDeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(ChildDeviceListRetBean entity) {
                        List<ChildDeviceListRetBean.DataBean> datas =
                                new ArrayList<ChildDeviceListRetBean.DataBean>();
                        if (mAdapter != null) {
                            // Starts from the adapter's own list, so a load-more appends in place;
                            // a refresh swaps in the server list instead. If the response or its
                            // data is null, the current rows are passed on unchanged.
                            datas = (List<ChildDeviceListRetBean.DataBean>) mAdapter.getDatas();
                        }
                        if ((entity != null) && (entity.getData() != null)) {

                            pageIndex++;
                            if (isRefresh) {// refresh
                                datas = entity.getData();
                            } else {// load more
                                if (datas == null) {
                                    datas = new ArrayList<ChildDeviceListRetBean.DataBean>();
                                }
                                // On a load-more, an empty page only shows a no-data toast and
                                // leaves the rows as they are.
                                if (entity.getData().isEmpty()) {// 服务器没有数据
                                    ToastUtil.showShort(mAppContext,getResources().getString(R.string.service_response_msg_no_data));
                                } else {
                                    datas.addAll(entity.getData());
                                }
                            }
                        }

                        updateList(datas);
                    }

                    @Override
                    protected void onErrorReturn(int errorResponseCode,
                                                 ChildDeviceListRetBean ret) {
                        super.onErrorReturn(errorResponseCode, ret);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Clears the refresh indicator once the request ends, so the next pull can
                        // start.
                        lvList.onRefreshComplete();
                    }
                });
    }

    /**
     * Before showing rows, re-marks as checked each row whose device SN matches an entry in
     * childDeviceList. For example, if the selection holds SN A and the page has A and B, A ends
     * up checked and B unchecked. The reset to false stops stale flags from earlier loads from
     * surviving. When the selection is empty, no flags are touched. Afterwards the select-all bar
     * is hidden for an empty list; otherwise it is shown and synced.
     */
    private void updateList(List<ChildDeviceListRetBean.DataBean> datas) {

        // 标记已存在设备
        if ((datas != null) && !datas.isEmpty()) {
            if ((childDeviceList != null) && !childDeviceList.isEmpty()) {
                for (ChildDeviceListRetBean.DataBean entity : datas) {
                    if (entity != null) {
                        entity.setChecked(false);// 默认清空，防止重复
                        String deviceSn = entity.getDeviceSn();
                        for (ChildDeviceListRetBean.DataBean exist : childDeviceList) {
                            if ((exist != null) && (exist.getDeviceSn() != null)
                                    && (exist.getDeviceSn().equals(deviceSn))) {
                                entity.setChecked(true);
                                break;
                            }
                        }
                    }
                }
            }
        }

        mAdapter.setDatas(datas);

        if (datas == null ||datas.isEmpty()){
            lyAll.setVisibility(View.GONE);
        }else {
            lyAll.setVisibility(View.VISIBLE);
            checkIsAll();
        }
    }

    /**
     * 是否全选
     * @param isAll
     */
    private void checkAllList(boolean isAll){
        // Sets every row's flag, redraws, then adds or removes each row from the selection. Rows
        // marked existing get the flag too but are skipped by changeChildDeviceList.
        isNeedNotify = false;
        if (mAdapter != null && mAdapter.getDatas() != null && !mAdapter.getDatas().isEmpty()){
            for (int i = 0;i<mAdapter.getDatas().size();i++){
                if (mAdapter.getDatas().get(i) != null){
                    mAdapter.getDatas().get(i).setChecked(isAll);
                }
            }
            mAdapter.notifyDataSetChanged();
            for (ChildDeviceListRetBean.DataBean dataBean : mAdapter.getDatas()){
                changeChildDeviceList(isAll,dataBean);
            }
        }
    }

    /**
     * 判断是否全选/全取消
     */
    public void checkIsAll(){
        // Leaves cbAll checked only if every non-null row is checked or existing. For example,
        // rows that are checked, existing, then unchecked set it true, true, then false and return
        // at the third row. An empty list leaves cbAll unchanged. The flag is cleared first so
        // these setChecked calls do not cascade into checkAllList.
        isNeedNotify = false;
        if (mAdapter != null && mAdapter.getDatas() != null && !mAdapter.getDatas().isEmpty()){
            for (int i = 0;i<mAdapter.getDatas().size();i++){
                if (mAdapter.getDatas().get(i) != null){
                    if (mAdapter.getDatas().get(i).isChecked() || mAdapter.getDatas().get(i).isExisting()){
                        cbAll.setChecked(true);
                    }else {
                        cbAll.setChecked(false);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Called by a row after its checkbox changes: it re-syncs select-all, then updates the
     * selection for that row; the size check guards against a position beyond the current list.
     */
    public void checkIsAll(int position,boolean isChecked){
        isNeedNotify = false;
        checkIsAll();
        if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size()>position && mAdapter.getDatas().get(position) != null) {
            changeChildDeviceList(isChecked, mAdapter.getDatas().get(position));
        }
    }

    /**
     * 改变列表
     * @param isChecked
     * @param dataBean
     */
    private void changeChildDeviceList(boolean isChecked, ChildDeviceListRetBean.DataBean dataBean) {
        // Ignores null rows, rows with a null or empty device id, and existing rows. Checking a
        // row appends it once, since checkIsContain finds duplicates by id; unchecking removes the
        // first entry with that id.
        if (dataBean != null && dataBean.getDeviceId() != null && !dataBean.getDeviceId().equals("") && !dataBean.isExisting()){
            String id = dataBean.getDeviceId();
            if (isChecked){
                if (childDeviceList == null){
                    childDeviceList = new ArrayList<>();
                }
                if (!checkIsContain(id)){
                    childDeviceList.add(dataBean);
                }
            }else {
                if (childDeviceList != null && !childDeviceList.isEmpty() && checkIsContain(id)){
                    for (ChildDeviceListRetBean.DataBean childDeviceBean : childDeviceList){
                        if (childDeviceBean != null && id.equals(childDeviceBean.getDeviceId())){
                            childDeviceList.remove(childDeviceBean);
                            // Leaving the loop right after remove keeps the for-each from going on
                            // over a changed list, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否包含
     * @param id
     * @return
     */
    private boolean checkIsContain(String id) {
        // Rebuilds the id list on every call, so each check is linear in the selection size; an
        // empty or null selection gives false.
        List<String> ids = new ArrayList<>();
        if (childDeviceList != null && !childDeviceList.isEmpty()){
            for (ChildDeviceListRetBean.DataBean dataBean : childDeviceList){
                if (dataBean != null && dataBean.getDeviceId() != null){
                    ids.add(dataBean.getDeviceId());
                }
            }
        }
        return !ids.isEmpty() && ids.contains(id);
    }

    // cancel
    private void handleCancelResult() {

        // Cancelling returns no data, and changes to the selection are dropped.
        Intent result = new Intent();
        setResult(RESULT_CANCELED, result);
        AppUtil.finish_(mPActivity);

    }

    // ok
    private void handleOkResult() {
        Intent intent = new Intent();
        // Returns the selection under the same key that startFrom uses to pass it in.
        intent.putParcelableArrayListExtra("childDeviceList", (ArrayList<? extends Parcelable>) childDeviceList);
        setResult(RESULT_OK,intent);
        AppUtil.finish_(mPActivity);
    }

    private void gotoRefresh() {
        // Ends any refresh in progress first, so a new search restarts loading from page 1.
        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvList.setRefreshing();
    }

    @OnClick(R.id.rlAll)
    void switchAll(){
        // The flag must be set before toggle, because toggle fires the cbAll listener at once.
        isNeedNotify = true;
        cbAll.toggle();
    }

    @OnClick(R.id.tvAll)
    void onAll(){
        switchAll();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        gotoRefresh();
    }

    @OnClick(R.id.tvConfirm)
    void onConfirm(){
        handleOkResult();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Sets the canceled result before the base back handling runs.
        handleCancelResult();

        super.onBackKey();
    }

    /**
     * One list row: updateUi fills the name from the device type, the SN, the status text and
     * icon, and the collection time. An ALL status hides the icon and uses the unknown color;
     * other statuses tint the icon by status. Existing devices show the tvChecked label and a
     * hidden, disabled checkbox; other rows get a live checkbox.
     */
    static class LvItem extends AbsLvItemView<ChildDeviceListRetBean.DataBean, DeviceAddChooseActivity> {

        @BindView(R.id.cbSelected)
        CheckBox cbSelected;
        @BindView(R.id.tvChecked)
        SubTextView tvChecked;
        @BindView(R.id.lyDevice)
        LinearLayout lyDevice;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvDate)
        SubTextView tvDate;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(final int position,
                             List<? extends ChildDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            tvName.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity,entity.getDeviceType())));
            tvSn.setText(StringUtil.formatStr(entity.getDeviceSn()));
            DeviceStatus status = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (status == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity,R.color.device_status_unknown_color));
            }else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity,R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));

            // The time is formatted in the plant's timezone while the activity is available, and
            // in the device default timezone otherwise.
            if (mPActivity != null)
                tvDate.setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(entity.getCollectionTime(), "yyyy/MM/dd HH:mm:ss", ((DeviceAddChooseActivity) mPActivity).plantTimezone));
            else
                tvDate.setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(entity.getCollectionTime(), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()));

            if (entity.isExisting()){
                tvChecked.setVisibility(View.VISIBLE);
                cbSelected.setEnabled(false);
                cbSelected.setVisibility(View.INVISIBLE);
            }else {
                tvChecked.setVisibility(View.INVISIBLE);
                // Rows are reused, so the old listener is removed before setChecked; otherwise
                // restoring this entity's state would fire the previous row's listener with a
                // stale entity and position.
                cbSelected.setOnCheckedChangeListener(null);
                cbSelected.setChecked(entity.isChecked());
                cbSelected.setEnabled(true);
                cbSelected.setVisibility(View.VISIBLE);
                cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stores the new state on the entity first, so checkIsAll already sees it
                        // when the activity is told.
                        entity.setChecked(isChecked);
                        if (mPActivity != null){
                            ((DeviceAddChooseActivity)mPActivity).checkIsAll(position,isChecked);
                        }
                    }
                });
            }
        }

        @OnClick(R.id.lyDevice)
        void switchCheck(){
            // Tapping anywhere on the row toggles the checkbox and so fires its listener; existing
            // rows ignore the tap.
            if (!entity.isExisting()){
                cbSelected.toggle();
            }
        }
    }

    /**
     * Builds one LvItem per row from the device_add_method_lv_item layout.
     */
    static class Adapter extends
            AbsSingleTypeLvAdapter<ChildDeviceListRetBean.DataBean, DeviceAddChooseActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.device_add_method_lv_item);
        }

    }

}
