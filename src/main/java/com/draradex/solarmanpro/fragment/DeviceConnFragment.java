/*
 * Shows a device's connections: the parent device it sits under and a paged list of its child
 * devices, both fetched from the device service. onUpdate copies ids, time zone and source page
 * from the host activity, then starts a pull-down refresh. A pull-down resets pageIndex to 1 and
 * reloads the parent and the first child page; a pull-up appends the next page. Responses are
 * stored in parentRetBean and childBeanList, and each request's onFinish redraws its section and
 * ends the refresh animation. Tapping the parent row or a child row opens another device screen,
 * but only when the user has detail permission.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.DeviceChildListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceParentRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceConnFragment extends AbstractAppCompatFragment<DeviceMainNewActivity> {

    @BindView(R.id.tvParentName)
    SubTextView tvParentName;
    @BindView(R.id.tvParentSn)
    SubTextView tvParentSn;
    @BindView(R.id.ivParentStatus)
    ImageView ivParentStatus;
    @BindView(R.id.tvParentStatus)
    SubTextView tvParentStatus;
    @BindView(R.id.tvParentUpdateDate)
    SubTextView tvParentUpdateDate;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    @BindView(R.id.lvChildList)
    ListViewForScrollView lvChildList;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.lyChild)
    LinearLayout lyChild;
    @BindView(R.id.mSvConn)
    SubScrollView mSvConn;

    /**
     * Both ids are kept; requests send plantId when the source page is PLANT and systemId
     * otherwise, and send "-1" when the chosen id is null or empty.
     */
    private String plantId;
    private String deviceId;
    private String systemId;
    /**
     * Taken from the activity on every onUpdate; if that is null, updateParent fills it from the
     * saved business time zone or the system default.
     */
    private TimeZone deviceTimeZone;
    private DeviceMainNewActivity.SOURCEPAGE curSourcePage;

    /**
     * One-based page number for the child list: reset to 1 on pull-down and raised by one after
     * each accepted response.
     */
    private int pageIndex = 1;
    /**
     * Last parent response; it stays null until a request succeeds, and the parent row stays
     * hidden while it has no valid device id.
     */
    private DeviceParentRetBean parentRetBean;
    /**
     * Rows for the adapter. A refresh replaces them with the server page; a load-more sets them to
     * the adapter's current rows followed by the new page.
     */
    private List<DeviceChildListRetBean.DataBean> childBeanList;

    private Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_conn_fragment, container, false);
        // Binding must happen before initView, which uses the bound flContainer, lvChildList and
        // mSvConn.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        mAdapter = new Adapter(mPActivity);
        // The empty view is placed in flContainer at the height DeviceHelper returns and
        // registered on the list, so it appears while the adapter has no rows; if build returns
        // null, the list gets no empty view.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            listEmptyView.updateTv(getResources().getString(R.string.listview_no_data));
            flContainer.addView(listEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceHelper.parseDeviceEmptyViewHeight(mAppContext)));
            lvChildList.setEmptyView(listEmptyView);
        }

        lvChildList.setAdapter(mAdapter);
        lvChildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Permission is checked first; without it only a toast shows. Rows whose device id
                // is not valid are ignored, and the child's parent id and type are passed on to
                // the new screen.
                if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
                    ToastUtil.showShort(mPActivity,getResources().getString(R.string.no_permission_to_device_detail));
                } else {
                    if (mAdapter != null) {
                        DeviceChildListRetBean.DataBean bean = mAdapter.getItem(position);
                        if (bean != null && StringUtil.isStringValueValid(bean.getDeviceId())) {
                            DeviceMainNewActivity.startFrom(mPActivity, bean.getDeviceId(), bean.getSiteId(),
                                    bean.getDeviceSn(), DeviceHelper.parseDeviceTypeByTypeValue(bean.getDeviceType()),
                                    bean.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(bean.getParDeviceType()));
                        }

                    }
                }
            }
        });

        // BOTH enables pull-down refresh and pull-up loading on the same scroll view.
        mSvConn.setMode(PullToRefreshBase.Mode.BOTH);
        mSvConn.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // The reset must come before the child request so that it asks for page 1.
                pageIndex = 1;

                //刷新时同时加载更新父设备
                getDeviceParent();

                //刷新列表
                getDeviceChildList(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Pull-up asks for the current pageIndex, which earlier accepted responses have
                // already advanced, and shows no loading view.
                getDeviceChildList(false, false);
            }
        });
    }

    private void getDeviceParent() {
        // No request is made without a device id.
        if (deviceId == null || deviceId.equals("")) {
            return;
        }

        // Example: opened from a plant page with an empty plantId, the request is sent with "-1".
        String plantIdTemp = curSourcePage == DeviceMainNewActivity.SOURCEPAGE.PLANT ? plantId : systemId;
        if (plantIdTemp == null || plantIdTemp.equals("")) {
            plantIdTemp = "-1";
        }
        DeviceServiceImpl.getDeviceParent(mPActivity, plantIdTemp, deviceId, true).subscribe(new CommonSubscriber<DeviceParentRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(DeviceParentRetBean retbean) {
                // Only a successful response replaces the bean; otherwise updateParent redraws
                // whatever bean was kept before.
                parentRetBean = retbean;
            }

            @Override
            protected void onFinish() {
                // The refresh animation is stopped first, then the parent row is redrawn from
                // parentRetBean.
                super.onFinish();
                if (mSvConn != null) {
                    mSvConn.onRefreshComplete();
                }
                updateParent();
            }

        });
    }

    private void updateParent() {
        // A missing bean or an invalid device id hides the whole parent row.
        if (parentRetBean == null || !StringUtil.isStringValueValid(parentRetBean.getDeviceId())) {
            lyParent.setVisibility(View.GONE);
            return;
        }

        lyParent.setVisibility(View.VISIBLE);

        tvParentName.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, parentRetBean.getDeviceType())));
        // Caps the name width at the screen width minus 100 dp; for example, on a 1080 px screen
        // where 100 dp is 300 px, the cap is 780 px.
        tvParentName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 100));
        tvParentSn.setText(StringUtil.formatStr(parentRetBean.getDeviceSn()));

        // The state string is parsed to an int. A state that maps to DeviceStatus.ALL hides the
        // icon and uses the unknown-status text colour; any other state tints the icon with that
        // status's colour.
        if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(parentRetBean.getDeviceState())) == DeviceStatus.ALL) {
            ivParentStatus.setVisibility(View.GONE);
            tvParentStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
        } else {
            ivParentStatus.setVisibility(View.VISIBLE);
            ivParentStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(parentRetBean.getDeviceState()))));
            tvParentStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
        }

        tvParentStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(parentRetBean.getDeviceState()))));

        // The zone is resolved lazily: the activity's zone first, then the saved business time
        // zone id, then the system default. Java's TimeZone.getTimeZone returns GMT for an id it
        // does not recognise.
        if (deviceTimeZone == null) {
            String defaultDeviceTimeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            deviceTimeZone = StringUtil.isStringValueValid(defaultDeviceTimeZoneStr) ? TimeZone.getTimeZone(defaultDeviceTimeZoneStr) : TimeZone.getDefault();
            if (deviceTimeZone == null) {
                deviceTimeZone = TimeZone.getDefault();
            }
        }

        // The update time is formatted with the yyyy/MM/dd HH:mm:ss pattern in the resolved zone
        // and placed into a string resource.
        tvParentUpdateDate.setText(String.format(getResources().getString(R.string.device_conn_fragment_text3),
                DateTimeUtil.parseSecond2DateStrWithUTCStr(parentRetBean.getUpdateTime(),
                        "yyyy/MM/dd HH:mm:ss", deviceTimeZone)));

    }

    /*获取子设备列表*/
    private void getDeviceChildList(boolean isRefresh, boolean isShowLoadingView) {
        // No request is made without a device id; the plant or system id is chosen the same way as
        // for the parent request, and pages hold 20 rows.
        if (deviceId == null || deviceId.equals("")) {
            return;
        }

        String plantIdTemp = curSourcePage == DeviceMainNewActivity.SOURCEPAGE.PLANT ? plantId : systemId;
        if (plantIdTemp == null || plantIdTemp.equals("")) {
            plantIdTemp = "-1";
        }
        DeviceServiceImpl.getDeviceChildList(mPActivity, plantIdTemp, deviceId, pageIndex, 20, isShowLoadingView)
                .subscribe(new CommonSubscriber<DeviceChildListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceChildListRetBean retBean) {
                        // If retBean is null, beanList stays null, so childBeanList is cleared and
                        // the child section is hidden in onFinish.
                        List<DeviceChildListRetBean.DataBean> beanList = null;
                        if (retBean != null) {

                            if (isRefresh) {
                                beanList = retBean.getData();//刷新时直接赋值，不保存之前的数据
                            } else {//加载更多
                                // An empty load-more page shows a toast and returns before
                                // pageIndex++, so the next pull-up asks for the same page again
                                // and the rows stay unchanged.
                                if (retBean.getData().size() == 0) {
                                    // The toast is skipped once the fragment is detached, because
                                    // getResources needs it attached.
                                    if (!isDetached()) {
                                        ToastUtil.showShort(mAppContext,getResources().getString(R.string.service_response_msg_no_data));
                                    }
                                    return;
                                }
                                // Example: with 20 rows shown and a second page returning 5, the
                                // list becomes 25 rows and pageIndex goes from 2 to 3.
                                beanList = new ArrayList<>();
                                if (mAdapter != null) {
                                    for (DeviceChildListRetBean.DataBean oldBean : mAdapter.getDatas()) {
                                        beanList.add(oldBean);
                                    }
                                }
                                beanList.addAll(retBean.getData());
                            }
                        }
                        childBeanList = beanList;
                        // A refresh also advances the page: a pull-down requests page 1 and leaves
                        // pageIndex at 2 for the next pull-up.
                        pageIndex++;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        // The list is redrawn before the refresh animation ends.
                        updateChildList();
                        if (mSvConn != null) {
                            mSvConn.onRefreshComplete();
                        }
                    }
                });
    }

    private void updateChildList() {
        // A null or empty list hides the whole child section, yet the adapter is still given the
        // list.
        if (childBeanList == null || childBeanList.isEmpty()) {
            lyChild.setVisibility(View.GONE);
        } else {
            lyChild.setVisibility(View.VISIBLE);
        }
        mAdapter.setDatas(childBeanList);
    }

    @Override
    public void onUpdate() {
        // Every update reloads the inputs from the activity, overwriting any time zone that
        // updateParent derived earlier.
        super.onUpdate();
        if (mPActivity != null) {
            plantId = mPActivity.getPlantId();
            deviceId = mPActivity.getDeviceId_2();
            systemId = mPActivity.getSystemId();
            deviceTimeZone = mPActivity.getDeviceTimeZone();
            curSourcePage = mPActivity.getCurSourcePage();
        }

        gotoRefresh();
    }

    private void gotoRefresh() {
        // Before the views are bound, mSvConn is null, so onUpdate only stores the new values.
        if (mSvConn == null) {
            return;
        }
        // An ongoing refresh is ended first so that setRefreshing starts a new one.
        if (mSvConn.isRefreshing()) {
            mSvConn.onRefreshComplete();
        }
        // PULL_FROM_START makes the refresh take the pull-down path, which reloads the parent and
        // page 1.
        mSvConn.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvConn.setRefreshing();
    }

    /**
     * Row view for one child device. Its fields are filled by the generated LvItem binding from
     * the item layout.
     */
    static class LvItem extends AbsLvItemView<DeviceChildListRetBean.DataBean, DeviceMainNewActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvUpdateDate)
        SubTextView tvUpdateDate;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, int layoutResID) {
            super(context, layoutResID);
        }

        @Override
        public void updateUi(int position, List<? extends DeviceChildListRetBean.DataBean> datas) {
            // The base class runs first; the code below reads the inherited entity.
            super.updateUi(position, datas);

            tvName.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, entity.getDeviceType())));
            tvName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 100));
            tvSn.setText(StringUtil.formatStr(entity.getDeviceSn()));

            // The status rules are the same as for the parent row: the icon is hidden for
            // DeviceStatus.ALL and tinted otherwise.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(entity.getDeviceState())) == DeviceStatus.ALL) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(entity.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(entity.getDeviceState()))));

            // The zone is read from the activity on each bind and, if null, falls back the same
            // way as the parent row, without caching.
            TimeZone deviceTimeZone = mPActivity.getDeviceTimeZone();
            if (deviceTimeZone == null) {
                String defaultDeviceTimeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                deviceTimeZone = StringUtil.isStringValueValid(defaultDeviceTimeZoneStr) ? TimeZone.getTimeZone(defaultDeviceTimeZoneStr) : TimeZone.getDefault();
                if (deviceTimeZone == null) {
                    deviceTimeZone = TimeZone.getDefault();
                }
            }
            tvUpdateDate.setText(String.format(getResources().getString(R.string.device_list_activity_text3),
                    DateTimeUtil.parseSecond2DateStrWithUTCStr(entity.getUpdateTime(),
                            "yyyy/MM/dd HH:mm:ss", deviceTimeZone)));
        }
    }

    /**
     * Single-type adapter for the child list; it creates its rows in onCreateItemView.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<DeviceChildListRetBean.DataBean, DeviceMainNewActivity> {

        /**
         * One params object is shared by every row: full width, with height wrapping the content.
         */
        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        public Adapter(Activity activity) {
            super(activity, DeviceAlertFragment.LvItem.class, R.layout.device_conn_child_list_item_layout);
        }

        @Override
        protected AbsLvItemView<DeviceChildListRetBean.DataBean, DeviceMainNewActivity> onCreateItemView() {
            LvItem itemView = AbsLvItemView.build(getPActivity(),
                    LvItem.class, R.layout.device_conn_child_list_item_layout);
            if (itemView != null) {
                itemView.setLayoutParams(layoutParams);
            }
            return itemView;

        }
    }

    /**
     * Called through the generated binding's debounced click listener on lyParent.
     */
    @OnClick(R.id.lyParent)
    void onParent() {
        // Without permission only a toast shows; with permission, a missing parent or an invalid
        // id does nothing, just as updateParent hides the row.
        if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
            ToastUtil.showShort(mPActivity,getResources().getString(R.string.no_permission_to_device_detail));
        } else {
            if (parentRetBean == null || !StringUtil.isStringValueValid(parentRetBean.getDeviceId())) {
                return;
            }
            DeviceMainNewActivity.startFrom(mPActivity, parentRetBean.getDeviceId(), parentRetBean.getSiteId(),
                    parentRetBean.getDeviceSn(), DeviceHelper.parseDeviceTypeByTypeValue(parentRetBean.getDeviceType()),
                    parentRetBean.getParDeviceId(), DeviceHelper.parseDeviceTypeByTypeValue(parentRetBean.getParDeviceType()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends an analytics event each time the fragment resumes.
        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5","A3729-显示设备详情-连接页");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
