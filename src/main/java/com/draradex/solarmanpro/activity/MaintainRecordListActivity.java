/*
 * Lists maintenance records page by page in a pull-to-refresh list that can be pulled at the top
 * to reload and at the bottom to load more. Both pulls go through doGet, which requests the page
 * held in pageIndex, then either replaces the adapter's rows or appends to them, and advances
 * pageIndex after each response that carries data. gotoRefresh starts a top pull programmatically;
 * it runs once at startup and again whenever an edit event arrives over EventBus. Tapping a row
 * opens that record after a permission check, and LvItem renders each row, including a stack of at
 * most three avatars. Views are bound before initView runs, and the EventBus registration made in
 * onCreate is dropped in onDestroy.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.EditMaintainRecordEvent;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.PileLayout;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运维记录列表
 */

public class MaintainRecordListActivity extends AbstractActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.lvRecord)
    PullToRefreshListView lvRecord;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    @BindView(R.id.tvSearch)
    SubTextView tvSearch;

    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;

    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * Created in initView; doGet recreates it if it is still null.
     */
    private OperationServiceImpl operationService;
    private Adapter mAdapter;

    /**
     * One-based number of the next page to request: a top pull resets it to 1 and each response
     * with data increments it, so after the first load it is 2 and a bottom pull then asks for
     * page 2.
     */
    private int pageIndex = 1;

    public static void startFrom(Activity activity) {
        Bundle arg = new Bundle();
        AppUtil.startActivity_(activity, MaintainRecordListActivity.class, arg);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.maintain_record_list_activity);
        // Binding must happen before initView, which dereferences the bound views right away.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {

        // The add button appears only when this permission code is granted; onAdd repeats the
        // check.
        btnAdd.setVisibility(PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A4") ? View.VISIBLE : View.GONE);

        operationService = new OperationServiceImpl(mPActivity);

        // BOTH lets the user pull at the top and at the bottom, and the refresh listener below
        // handles each direction.
        lvRecord.setMode(PullToRefreshBase.Mode.BOTH);

        mAdapter = new Adapter(mPActivity);
        lvRecord.setAdapter(mAdapter);

        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        // ListEmptyView.build may return null, in which case the list simply has no empty view.
        if (null != listEmptyView) {
            listEmptyView.updateTv(getResources().getString(R.string.maintain_record_list_text2));
            lvRecord.getRefreshableView().setEmptyView(listEmptyView);
        }

        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The permission is checked on every tap, before the clicked record is read.
                if (!PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A5")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
                    return;
                }
                if (mAdapter == null) {
                    return;
                }

                // the list view's header shifts item positions by one
                if (mAdapter.getItem(position - 1) == null) {
                    return;
                }

                MaintainRecordListRetBean.DataBean dataBean = (MaintainRecordListRetBean.DataBean) mAdapter.getItem(position - 1);
                // Records without an id are ignored because the next screen is opened by id.
                if (dataBean == null || dataBean.getId() == null) {
                    return;
                }

                MaintainRecordMainActivity.startFrom(mPActivity, dataBean.getId(), dataBean.getName());
            }
        });

        lvRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 before the call makes doGet(true) fetch the first page and
                // replace all rows.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is left as is, so the next page is appended.
                doGet(false);
            }
        });

        // Triggers the first load through the same pull-down path used by the user.
        gotoRefresh();
    }

    private void doGet(final boolean isRefresh) {
        if (null == operationService) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        // Requests 20 records of page pageIndex; the response handler decides between replacing
        // and appending by isRefresh.
        operationService.getMaintainRecordList("", pageIndex, 20, false)
                .subscribe(new CommonSubscriber<MaintainRecordListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(MaintainRecordListRetBean maintainRecordListRetBean) {
                        // Starts empty, so a reload that returns an empty list clears the rows,
                        // and a reload with no data at all also ends with an empty adapter.
                        List<MaintainRecordListRetBean.DataBean> list = new ArrayList<>();
                        if (null != maintainRecordListRetBean && null != maintainRecordListRetBean.getData()) {
                            // Any response with a non-null data list advances the page, including
                            // an empty one on a bottom pull.
                            pageIndex++;
                            if (isRefresh) {
                                list = maintainRecordListRetBean.getData();
                            } else {
                                // An empty next page shows a toast and returns before setDatas,
                                // leaving the current rows unchanged.
                                if (maintainRecordListRetBean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    return;
                                }
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    // New list built from the existing rows plus the new page,
                                    // e.g. 20 shown plus 20 fetched gives 40 rows.
                                    list.addAll(mAdapter.getDatas());
                                }
                                list.addAll(maintainRecordListRetBean.getData());
                            }
                        } else {
                            // Without data, a bottom pull keeps the rows already shown instead of
                            // wiping them.
                            if (!isRefresh) {
                                if (mAdapter != null && mAdapter.getDatas() != null) {
                                    list.addAll(mAdapter.getDatas());
                                }
                            }
                        }

                        if (null != mAdapter) {
                            mAdapter.setDatas(list);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Closes the pull indicator once the request finishes, whichever direction
                        // started it.
                        lvRecord.onRefreshComplete();
                    }
                });
    }

    private void gotoRefresh() {
        // setRefreshing is ignored while a refresh is already in progress, so any running one is
        // ended first.
        if (lvRecord.isRefreshing()) {
            lvRecord.onRefreshComplete();
        }
        // Forcing the start mode makes the programmatic refresh run onPullDownToRefresh, which
        // resets the page to 1.
        lvRecord.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvRecord.setRefreshing();
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A4")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        MaintainRecordEditMainActivity.startFromByAdd(mPActivity);
    }

    @OnClick(R.id.tvSearch)
    void toSearch() {
        MaintainRecordSearchActivity.startTo(mPActivity, MaintainRecordSearchActivity.ToWhat.MAINTAIN_LIST);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread with priority 1; events without an id are ignored, and any other
     * edit reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditMaintainEvent(EditMaintainRecordEvent editRemarkEvent) {
        if (null == editRemarkEvent || null == editRemarkEvent.getId()) {
            return;
        }

        gotoRefresh();
    }

    /**
     * Adapter for one row type; each row is a LvItem inflated from the given layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<MaintainRecordListRetBean.DataBean, MaintainRecordListActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.maintain_record_lv_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<MaintainRecordListRetBean.DataBean, MaintainRecordListActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvSystem)
        SubTextView tvSystem;

        @BindView(R.id.tvObject)
        SubTextView tvObject;

        @BindView(R.id.tvDate)
        SubTextView tvDate;

        @BindView(R.id.pileLayout)
        PileLayout pileLayout;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends MaintainRecordListRetBean.DataBean> datas) {
            super.updateUi(position, datas);

            tvName.setText(StringUtil.formatStr(entity.getName()));
            tvSystem.setText(StringUtil.formatStr(entity.getSystemTypeName()));

            // "--" stays when no object can be named.
            tvObject.setText("--");
            // Object type 1 shows the first device, its type name and serial number, with the
            // device count passed to the format string: with three devices, the first is named and
            // 3 is passed as the count. Other types show only the first name in objectNameList.
            if (StringUtil.getIntValue(entity.getObjectType()) == 1) {
                if (null != entity.getDeviceDetailList() && !entity.getDeviceDetailList().isEmpty()) {
                    MaintainRecordListRetBean.DataBean.DeviceDetailListBean deviceDetailListBean = entity.getDeviceDetailList().get(0);
                    String show = StringUtil.formatStr(deviceDetailListBean.getName(), DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailListBean.getType()));

                    tvObject.setText(String.format(getResources().getString(R.string.maintain_record_list_text6), StringUtil.formatStr(show + " " + StringUtil.formatStr(deviceDetailListBean.getSerialNumber())), entity.getDeviceDetailList().size()));
                }
            } else {
                if (null != entity.getObjectNameList() && !entity.getObjectNameList().isEmpty()) {
                    tvObject.setText(StringUtil.formatStr(entity.getObjectNameList().get(0)));
                }
            }

            if (null != entity.getPersonIds() && !entity.getPersonIds().isEmpty()) {
                pileLayout.setVisibility(View.VISIBLE);
                // Previous children are removed so that repeated updates of the same row don't
                // stack extra avatars.
                pileLayout.removeAllViews();
                // One 30dp square layout size is shared by every avatar and by the overflow badge.
                int padding = MeasureUtil.dip2px(mPActivity, 30);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(padding, padding);

                // at most three portraits are shown, the rest as a "+n" badge
                int personCount = entity.getPersonIds().size();
                int maxCount = 3;
                // maxCount becomes the smaller of 3 and the person count: 5 people give three
                // avatars and "+2", while 2 people give two avatars and no badge.
                if (personCount <= maxCount) {
                    maxCount = personCount;
                }

                for (int i = 0; i < maxCount; i++) {

                    // When the photo list is shorter than the id list, the URL stays empty and
                    // Glide shows the default portrait.
                    String userPortraitUrl = "";
                    if (entity.getPersonPhotos() != null && entity.getPersonPhotos().size() > i) {
                        userPortraitUrl = entity.getPersonPhotos().get(i);
                    }

                    CircleImageView circleImageView = new CircleImageView(mPActivity);
                    circleImageView.setBorderColor(ContextCompat.getColor(mAppContext, com.draradex.richtextlib.R.color.image_border_gray));
                    circleImageView.setBorderWidth(MeasureUtil.dip2px(mAppContext, 1));
                    circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ((RequestBuilder) ((RequestBuilder) Glide.with(mAppContext)
                            .load(userPortraitUrl)
                            .placeholder(R.mipmap.ic_c_user_portrait))
                            .error(R.mipmap.ic_c_user_portrait))
                            .into(circleImageView);

                    pileLayout.addView(circleImageView, params);
                }

                if (personCount > maxCount) {
                    SubTextView subTextView = new SubTextView(mPActivity, null);
                    subTextView.setText("+" + (personCount - maxCount));
                    subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    subTextView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_title_color));
                    subTextView.setBackgroundResource(R.drawable.shape_bg_corner_maintain_person_bg_color);
                    subTextView.setGravity(Gravity.CENTER);
                    pileLayout.addView(subTextView, params);
                }
            } else {
                pileLayout.setVisibility(View.GONE);
            }

            String timezone = "";
            if (StringUtil.isStringValueValid(entity.getTimezone())) {
                timezone = entity.getTimezone();
            }

            // The stored business timezone is the value that reaches the parse below; when it is
            // empty, the device default is used.
            timezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");

            TimeZone timeZone = null;
            if (StringUtil.isStringValueValid(timezone)) {
                // TimeZone.getTimeZone never returns null and yields GMT for an unrecognized ID,
                // so the default below applies only when no ID is stored.
                timeZone = TimeZone.getTimeZone(timezone);
            }

            if (null == timeZone) {
                timeZone = TimeZone.getDefault();
            }

            long createTime = 0;
            // A missing last-modified value becomes 0 and is still formatted into the row's date
            // text.
            if (null != entity.getLastModifiedDate()) {
                createTime = entity.getLastModifiedDate();
            }

            tvDate.setText(String.format(getResources().getString(R.string.maintain_record_list_text8), DateTimeUtil.parseSecond2DateStrWithUTCStr(createTime, "yyyy/MM/dd HH:mm", timeZone)));
        }

    }
}
