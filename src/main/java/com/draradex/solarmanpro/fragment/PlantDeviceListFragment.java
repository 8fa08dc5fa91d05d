/*
 * Shows the devices of one type in a plant as a pull-to-refresh list. Pages come from
 * PlantServiceImpl, and each row is drawn with a layout chosen by its view type. The host activity
 * supplies the search key and setCurDeviceType picks the type. onUpdate or a user pull then calls
 * doGetDeviceList, which replaces the adapter rows on a pull-down and appends the next page on a
 * pull-up. pageIndex and requestGeneration are shared between the pull listeners and the async
 * reply, so only the newest request's reply and finish change the list. Tapping a row opens the
 * device detail screen once the permission check passes.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.activity.MeterConfigMainActivity;
import com.draradex.solarmanpro.activity.PlantDeviceListActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.ListViewType;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on PlantDeviceListActivity, so the inherited mPActivity can be asked for getSearchKey. All
 * list work goes through lvDevice and mAdapter, which are set up in onCreateView.
 */
public class PlantDeviceListFragment extends AbstractFragment<PlantDeviceListActivity> {

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * Runs in BOTH mode: pulling from the top reloads page one, and pulling from the bottom loads
     * the page after the last one applied.
     */
    @BindView(R.id.lvDevice)
    PullToRefreshListView lvDevice;
    /**
     * Holds the rows on screen. Every applied reply builds a new list and hands the whole of it
     * over through setDatas.
     */
    private Adapter mAdapter;

    /**
     * Starts as ALL, and doGetDeviceList makes no request while the type is ALL or null. Nothing
     * loads until setCurDeviceType stores a concrete type.
     */
    private DeviceType curDeviceType = DeviceType.ALL;

    /**
     * Created in initView. doGetDeviceList creates it again if it is still null when a request
     * starts.
     */
    private PlantServiceImpl plantService;

    /**
     * Page number for the next request. It is reset to 1 on pull-down and advanced by one after a
     * current reply that carries a non-null data list. Example: after a refresh applies page 1 it
     * is 2, so the next pull-up asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Counts the list requests. A reply is applied only while its request is the latest one.
     */
    private int requestGeneration = 0;

    /**
     * Binding must happen before initView, because initView uses the bound lvDevice straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_device_list_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }



    /**
     * Wires the service, the adapter, the empty view and both pull listeners. mPActivity must
     * already be set, because the service, adapter and empty view are all built from it.
     */
    private void initView(){
        plantService = new PlantServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        lvDevice.setAdapter(mAdapter);
        // build may return null, which the check below allows for; in that case the list is left
        // without an empty view.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null){
            listEmptyView.updateTv(getResources().getString(R.string.plant_device_list_text2));
            lvDevice.setEmptyView(listEmptyView);
        }
        // BOTH turns on both the header pull and the footer pull, and each maps to one of the two
        // callbacks below.
        lvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        lvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the request makes every pull-down ask for page one, and
                // isRefresh true makes its reply replace the rows.
                pageIndex = 1;
                doGetDeviceList(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps pageIndex as it is, so the request asks for the next page and its reply is
                // appended to the rows already shown.
                doGetDeviceList(false);
            }
        });

        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The permission check comes before anything else; without permission the tap only
                // shows a toast and opens nothing.
                if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()){
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_device_detail));
                    return;
                }
                // The list puts a header row first, so the adapter index is one less than the list
                // position. Tapping the first device gives position 1 and adapter item 0.
                if (null != mAdapter && null != mAdapter.getItem(position - 1)) {
                    PlantDeviceListRetBean.DataBean entity = (PlantDeviceListRetBean.DataBean) mAdapter.getItem(position - 1);
                    if (entity != null) {
                        // The type values of both the device and its parent are turned into device
                        // types through DeviceHelper before the detail screen is started.
                        DeviceMainNewActivity.startFrom(mPActivity, entity.getId(), entity.getSiteId(), entity.getSerialNumber(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getType()), entity.getParentDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(entity.getParentDeviceType()));
                    }
                }
            }
        });
    }

    /**
     * Refreshes only when the host activity is known, because the refresh leads to a request that
     * needs it for the search key and the subscriber.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mPActivity != null){
            gotoRefresh();
        }
    }

    /**
     * Requests one page and merges it into the adapter. With isRefresh the rows are replaced;
     * otherwise the new page is appended to what is already shown. Each call ends the pull
     * indicator, either through the delayed call below or in onFinish of the newest request.
     */
    private void doGetDeviceList(final boolean isRefresh){

        // With no activity, or a null or ALL type, no request is made. The pull indicator that
        // started this call is still closed 200 ms later, on a Handler bound to the calling
        // thread.
        if (mPActivity == null || curDeviceType == null || curDeviceType == DeviceType.ALL){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvDevice.onRefreshComplete();
                }
            }, 200);
            return;
        }

        // Read again on every request, so a changed search key is used by the next pull.
        String searchKey = mPActivity.getSearchKey();

        if (plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        // Each call takes a new number, and both callbacks compare it with the field. Example: a
        // pull-down starts request 3, and a pull-up starts request 4 before 3 replies. Request 3's
        // reply is dropped, and its onFinish leaves the indicator for request 4 to close.
        final int generation = ++requestGeneration;
        plantService.getPlantDeviceList(curDeviceType.getTypeValue(), searchKey, pageIndex, 20, "ASC", "device_sn", false).subscribe(new CommonSubscriber<PlantDeviceListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantDeviceListRetBean bean) {
                // A dropped reply leaves both the adapter rows and pageIndex as they were.
                if (generation != requestGeneration){
                    return;
                }
                // Built fresh for each reply; whatever it holds at the end becomes the adapter's
                // whole data set.
                List<PlantDeviceListRetBean.DataBean> dataList = new ArrayList<>();
                // If the body or its data list is missing, a refresh clears the rows because
                // dataList stays empty. A load-more keeps the current rows. pageIndex does not
                // change in either case.
                if (bean == null || bean.getData() == null){
                    if (!isRefresh){
                        if (mAdapter != null && mAdapter.getDatas() != null){
                            dataList.addAll(mAdapter.getDatas());
                        }
                    }
                }else{
                    // Advanced as soon as a current reply carries a data list, so the next pull-up
                    // asks for the following page.
                    pageIndex ++;
                    if (isRefresh){
                        // On refresh the reply's list becomes the whole data set, which drops
                        // every row loaded before.
                        dataList = bean.getData();
                    }else{

                        // An empty page on load-more returns before setDatas, so the rows on
                        // screen stay as they are and only a toast is shown.
                        if (bean.getData().isEmpty()){
                            // getResources needs an attached fragment, and the response can arrive
                            // after the fragment has been removed.
                            if (isAdded()){
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                            }
                            return;
                        }

                        // Old rows go first and the new page after, so rows keep page order. For
                        // example, 20 rows shown plus 20 returned gives 40 rows.
                        if (mAdapter != null && mAdapter.getDatas() != null){
                            dataList.addAll(mAdapter.getDatas());
                        }
                        dataList.addAll(bean.getData());
                    }
                }
                // setDatas always receives the complete list, not just the new items.
                if (mAdapter != null){
                    mAdapter.setDatas(dataList);
                }
            }

            // Runs once the request ends, closing whichever pull indicator started it unless a
            // later request is still on its way.
            @Override
            protected void onFinish() {
                super.onFinish();
                if (generation == requestGeneration){
                    lvDevice.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Starts a refresh from code. A refresh already in progress is ended first. The mode is then
     * set to pull-from-start, so the top indicator shows and the pull-down path runs, which resets
     * pageIndex and replaces the rows.
     */
    private void gotoRefresh() {
        if (lvDevice.isRefreshing()) {
            lvDevice.onRefreshComplete();
        }
        lvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvDevice.setRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Only stores the type; nothing is reloaded here. The new type is used by the next
     * doGetDeviceList call.
     */
    public void setCurDeviceType(DeviceType curDeviceType) {
        this.curDeviceType = curDeviceType;
    }

    /**
     * Row for DEVICE_VIEW_COMMON. Unlike the other rows, its label for formatStr is not a fixed
     * string: it comes from DeviceHelper using the entity's type value.
     */
    static class CommonLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        /**
         * layoutRes is the layout passed by the adapter's build call for this view type, and it
         * must hold every id bound above.
         */
        public CommonLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        /**
         * Fills the row from entity, the bean inherited from AbsLvItemView, after the base
         * updateUi call.
         */
        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name is passed to formatStr together with a per-type label from
            // DeviceHelper, so rows of different types get different labels.
            tvName.setText(StringUtil.formatStr(entity.getName(), DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, entity.getType())));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The device state string is turned into an int and parsed. DeviceStatus.ALL selects
            // the look with no icon and the unknown colour; any other status shows the icon tinted
            // with that state's colour.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            // The status text is parsed again from the same int, so the text and the icon colour
            // always come from one state value.
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The system name fills the format slot of the common-device template string.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_common_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_COLLECTOR. It has the same fields as the common row, but its name label
     * is the fixed device_type_text18 string.
     */
    static class CollectorLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public CollectorLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the collector label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text18)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // DeviceStatus.ALL hides the status icon and sets the unknown colour. Any other status
            // shows the icon tinted by DeviceHelper's colour for that state.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The collector template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_collector_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_DTU. The layout is the same as the collector row, but it uses the
     * device_type_text13 label and the dtu template.
     */
    static class DtuLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public DtuLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the DTU label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text13)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule as the other rows: ALL means no icon and the
            // unknown colour.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The DTU template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_dtu_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_OFF_GRID_INVERTER. It uses the device_type_text25 label and the off-grid
     * inverter template.
     */
    static class OffInverterLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public OffInverterLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the off-grid inverter label.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text25)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The off-grid inverter template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_off_grid_inverter_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_SMART_METER. It only displays data and has no config button, unlike
     * MeterLvItem.
     */
    static class SmartMeterLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public SmartMeterLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the smart meter label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text24)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The smart meter template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_smart_meter_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_EPM. It uses the device_type_text23 label and the epm template.
     */
    static class EpmLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public EpmLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the EPM label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text23)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The EPM template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_epm_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_HYBRID_POWER. It uses the device_type_text21 label and the hybrid power
     * template.
     */
    static class HybridPowerLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public HybridPowerLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the hybrid power label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text21)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The hybrid power template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_hybrid_power_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_BATTERY. It uses the device_type_text3 label and the battery template.
     */
    static class BatteryLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public BatteryLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the battery label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text3)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The battery template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_battery_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_REPEATER. It uses the device_type_text14 label and the repeater
     * template.
     */
    static class RepeaterLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public RepeaterLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the repeater label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text14)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The repeater template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_repeater_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_COMBINER_BOX. It uses the device_type_text2 label and the combiner box
     * template.
     */
    static class CombinerBoxLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public CombinerBoxLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the combiner box label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text2)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The combiner box template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_combiner_box_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_MICRO_INVERTER. It uses the device_type_text15 label and the micro
     * inverter template, without the power and energy fields of InverterLvItem.
     */
    static class MicroInverterLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public MicroInverterLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the micro inverter label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text15)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The micro inverter template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_micro_inverter_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_WEATHER. It uses the device_type_text4 label and the weather template.
     */
    static class WeatherStationLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public WeatherStationLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the weather station label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text4)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // The weather template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_weather_text1), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_MODULE. Besides the shared fields it shows a power value and a daily
     * energy value, so its layout must also contain tvPower and tvDayEnergy.
     */
    static class PvModuleLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvDayEnergy)
        SubTextView tvDayEnergy;
        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvPower)
        SubTextView tvPower;
        @BindView(R.id.ivMore)
        ImageView ivMore;



        public PvModuleLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the module label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text16)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));

            // Power comes from getDcOutputTotalPower and energy from getDailyPowerGeneration. Both
            // are formatted by PlantHelper, unlike the inverter row, which reads other getters.
            tvPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, entity.getDcOutputTotalPower()));
            tvDayEnergy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, entity.getDailyPowerGeneration()));
            // The module template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_module_text3), StringUtil.formatStr(entity.getSystemName())));
        }
    }

    /**
     * Row for DEVICE_VIEW_METER. It shows whether a config exists and has a tvConfig button that
     * opens the meter config screen for this row's device.
     */
    static class MeterLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        /**
         * Shows one of two fixed strings, chosen by whether the entity carries a config.
         */
        @BindView(R.id.tvConfigStatus)
        SubTextView tvConfigStatus;
        @BindView(R.id.tvConfig)
        SubTextView tvConfig;


        public MeterLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the meter label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text5)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));

            // A non-null config selects device_meter_config_type_2, and a null config selects
            // type_1; the config's content is not inspected.
            if (entity.getConfig() != null){
                tvConfigStatus.setText(getResources().getString(R.string.device_meter_config_type_2));
            }else{
                tvConfigStatus.setText(getResources().getString(R.string.device_meter_config_type_1));
            }

            // The meter template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_meter_text2), StringUtil.formatStr(entity.getSystemName())));

        }

        /**
         * Handles taps on tvConfig through ButterKnife. It uses the entity of the last updateUi
         * call, which is the row this view currently shows.
         */
        @OnClick(R.id.tvConfig)
        void onConfig(){
            // Needs both a device id and a site id that are non-null and non-empty; otherwise the
            // tap does nothing.
            if (entity == null || entity.getId() == null || entity.getId().equals("") || entity.getSiteId() == null || entity.getSiteId().equals("")){
                return;
            }

            // Passes the existing config along, which may be null, together with the site, id,
            // serial number and name.
            MeterConfigMainActivity.startFrom(mPActivity, entity.getSiteId(), entity.getId(), entity.getSerialNumber(), entity.getName(), entity.getConfig());
        }
    }

    /**
     * Row for DEVICE_VIEW_INVERTER. It shows generation power and generation energy beside the
     * shared fields, so its layout must contain tvPower and tvDayEnergy.
     */
    static class InverterLvItem extends AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        @BindView(R.id.tvNetWork)
        SubTextView tvNetWork;
        @BindView(R.id.tvPower)
        SubTextView tvPower;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvDayEnergy)
        SubTextView tvDayEnergy;



        public InverterLvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends PlantDeviceListRetBean.DataBean> datas) {
            super.updateUi(position, datas);
            // The entity name goes to formatStr together with the inverter label string.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_type_text1)));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));
            // The status look follows the same rule: ALL means no icon and the unknown colour,
            // otherwise a tinted icon.
            DeviceStatus deviceStatus = DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState()));
            if (deviceStatus == DeviceStatus.ALL){
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));
            // Power is read from getGenerationPower and energy from getGeneration, both formatted
            // by PlantHelper with the activity.
            tvPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, entity.getGenerationPower()));
            tvDayEnergy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, entity.getGeneration()));
            // The inverter template string takes the system name.
            tvNetWork.setText(String.format(getResources().getString(R.string.plant_child_device_inverter_text3), StringUtil.formatStr(entity.getSystemName())));

        }
    }

    /**
     * Multi-type adapter over the fragment's device beans. The base class asks onGetTypeCount for
     * the number of view types and onCreateItemView for a row view of a given type.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> {

        /**
         * Matches the fifteen cases in onCreateItemView. ListView needs the type count to cover
         * every view type, so adding a row type means raising this value too.
         */
        private final static int TYPE_COUNT = 15;

        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return TYPE_COUNT;
        }

        /**
         * Turns a view type into a row view by building the row class that goes with it, using
         * that type's own layout and the activity from getPActivity.
         */
        @Override
        protected AbsLvItemView<PlantDeviceListRetBean.DataBean, PlantDeviceListActivity> onCreateItemView(int viewType) {
            // Each case pairs one row class with its own layout resource, and each layout must
            // hold the ids that row class binds.
            switch (viewType){
                case ListViewType.DEVICE_VIEW_INVERTER:
                    return AbsLvItemView.build(getPActivity(), InverterLvItem.class, R.layout.plant_child_device_inverter_lv_item_layout);
                case ListViewType.DEVICE_VIEW_METER:
                    return AbsLvItemView.build(getPActivity(), MeterLvItem.class, R.layout.plant_child_device_meter_lv_item_layout);
                case ListViewType.DEVICE_VIEW_MODULE:
                    return AbsLvItemView.build(getPActivity(), PvModuleLvItem.class, R.layout.plant_child_device_module_lv_item_layout);
                case ListViewType.DEVICE_VIEW_WEATHER:
                    return AbsLvItemView.build(getPActivity(), WeatherStationLvItem.class, R.layout.plant_child_device_weather_lv_item_layout);
                case ListViewType.DEVICE_VIEW_COLLECTOR:
                    return AbsLvItemView.build(getPActivity(), CollectorLvItem.class, R.layout.plant_child_device_collector_lv_item_layout);
                case ListViewType.DEVICE_VIEW_MICRO_INVERTER:
                    return AbsLvItemView.build(getPActivity(), MicroInverterLvItem.class, R.layout.plant_child_device_micro_inverter_lv_item_layout);
                case ListViewType.DEVICE_VIEW_COMBINER_BOX:
                    return AbsLvItemView.build(getPActivity(), CombinerBoxLvItem.class, R.layout.plant_child_device_combiner_box_lv_item_layout);
                case ListViewType.DEVICE_VIEW_REPEATER:
                    return AbsLvItemView.build(getPActivity(), RepeaterLvItem.class, R.layout.plant_child_device_repeater_lv_item_layout);
                case ListViewType.DEVICE_VIEW_BATTERY:
                    return AbsLvItemView.build(getPActivity(), BatteryLvItem.class, R.layout.plant_child_device_battery_lv_item_layout);
                case ListViewType.DEVICE_VIEW_DTU:
                    return AbsLvItemView.build(getPActivity(), DtuLvItem.class, R.layout.plant_child_device_dtu_lv_item_layout);
                case ListViewType.DEVICE_VIEW_HYBRID_POWER:
                    return AbsLvItemView.build(getPActivity(), HybridPowerLvItem.class, R.layout.plant_child_device_hybrid_power_lv_item_layout);
                case ListViewType.DEVICE_VIEW_EPM:
                    return AbsLvItemView.build(getPActivity(), EpmLvItem.class, R.layout.plant_child_device_epm_lv_item_layout);
                case ListViewType.DEVICE_VIEW_SMART_METER:
                    return AbsLvItemView.build(getPActivity(), SmartMeterLvItem.class, R.layout.plant_child_device_smart_meter_lv_item_layout);
                case ListViewType.DEVICE_VIEW_OFF_GRID_INVERTER:
                    return AbsLvItemView.build(getPActivity(), OffInverterLvItem.class, R.layout.plant_child_device_off_grid_inverter_lv_item_layout);
                case ListViewType.DEVICE_VIEW_COMMON:
                    return AbsLvItemView.build(getPActivity(), CommonLvItem.class, R.layout.plant_child_device_common_lv_item_layout);
                default:
                    break;
            }

            return null;
        }


    }
}
