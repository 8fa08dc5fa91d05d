/*
 * Shows a plant's maintenance records as a paged list inside a pull-to-refresh scroll view.
 * onUpdate copies the plant id from the host activity, and onUpdate or an edit event with an id
 * starts a pull-down refresh. That refresh requests page 1 and replaces the list, while pulling up
 * requests the next page and appends it. The nested Adapter creates LvItem rows, and each row
 * fills its texts, a stack of up to three person avatars and a formatted modification date from
 * one record. Tapping a row opens that record's detail screen, but only if the user holds the
 * required permission.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.MaintainRecordMainActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.EditMaintainRecordEvent;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordListRetBean.DataBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.PileLayout;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantMaintainFragment extends AbstractAppCompatFragment {
    @BindView(R.id.lvMaintain)
    ListViewForScrollView lvMaintain;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.mSvMaintain)
    SubScrollView mSvMaintain;
    private Adapter mAdapter;
    /**
     * Next page number to request; a pull-down refresh resets it to 1, and each response whose
     * data is not null advances it.
     */
    private int pageIndex = 1;
    /**
     * Copied from the host activity in onUpdate and sent with every list request.
     */
    private String plantId;
    private String plantName;
    private TimeZone plantTimeZone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_maintain_fragment, container, false);
        // Binding must come before initView, because initView uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mAdapter = new Adapter(mPActivity);
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (null != emptyView) {
            emptyView.updateTv(getResources().getString(R.string.maintain_record_list_text2));
            // The empty view goes into flContainer with a height from PlantHelper, and
            // setEmptyView makes the list show it whenever the adapter has no rows; if build
            // returns null, the list has no empty view.
            flContainer.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PlantHelper.parsePlantEmptyViewHeight(mAppContext)));
            lvMaintain.setEmptyView(emptyView);
        }
        lvMaintain.setAdapter(mAdapter);
        lvMaintain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The permission check runs first, so a user without the permission gets only a
                // toast, even on a valid row.
                if (!PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A5")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
                    return;
                }
                // getItem may return null for a position, and then the click does nothing.
                if(null == mAdapter || null == mAdapter.getItem(position)){
                    return;
                }
                DataBean dataBean = (DataBean) mAdapter.getItem(position);

                // The detail screen is opened by record id, so a record without an id does nothing
                // when tapped.
                if (null != dataBean && null != dataBean.getId()) {
                    MaintainRecordMainActivity.startFrom(mPActivity, dataBean.getId(), dataBean.getName());
                }
            }
        });
        // BOTH allows pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        mSvMaintain.setMode(PullToRefreshBase.Mode.BOTH);
        mSvMaintain.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // The reset must come before doGet(true), so the request asks for page 1 and its
                // result replaces the whole list.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Loads the page at the current pageIndex and appends it to the rows already
                // shown.
                doGet(false);
            }
        });
    }

    /**
     * Requests one page of 20 records for plantId at pageIndex and rebuilds the adapter's list
     * from the reply. Example: after a refresh returns page 1, pageIndex is 2, so a pull-up
     * fetches page 2 and the new list is the old rows followed by the new ones.
     */
    private void doGet(final boolean isRefresh) {
        OperationServiceImpl.getMaintainRecordList(mPActivity, "", plantId, pageIndex, 20, false)
                .subscribe(new CommonSubscriber<MaintainRecordListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(MaintainRecordListRetBean retBean) {
                        // A new list is built and handed to setDatas instead of changing the
                        // adapter's list in place.
                        List<DataBean> list = new ArrayList<>();
                        if (retBean != null && retBean.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                list = retBean.getData();
                            } else {
                                // An empty page on pull-up leaves the shown rows as they are and
                                // only shows a no-data toast.
                                if (retBean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    return;
                                }
                                if (null != mAdapter && null != mAdapter.getDatas()) {
                                    list.addAll(mAdapter.getDatas());
                                }
                                list.addAll(retBean.getData());
                            }
                        } else {
                            // A reply without data clears the list on refresh but keeps the
                            // existing rows on pull-up.
                            if (!isRefresh && null != mAdapter && null != mAdapter.getDatas()) {
                                list.addAll(mAdapter.getDatas());
                            }
                        }
                        if (null != mAdapter) {
                            mAdapter.setDatas(list);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the refresh indicator once the request finishes, so the scroll view
                        // can start another refresh.
                        mSvMaintain.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (null != mPActivity) {
            // These casts require the host to be PlantMainNewActivity; any other activity throws
            // ClassCastException here.
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();
            plantName = ((PlantMainNewActivity) mPActivity).getPlantName();
        }
        gotoRefresh();
    }

    private void gotoRefresh() {
        // mSvMaintain is null until onCreateView binds it, so an update that arrives earlier is
        // ignored.
        if(null == mSvMaintain){
            return;
        }
        // Any refresh in progress is ended first, so that setRefreshing can start a new one.
        if (mSvMaintain.isRefreshing()) {
            mSvMaintain.onRefreshComplete();
        }
        // Forcing the pull-from-start mode makes this refresh take the pull-down path, so it
        // reloads page 1 instead of appending.
        mSvMaintain.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvMaintain.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditMaintainEvent(EditMaintainRecordEvent event) {
        // Only events that carry a record id cause a reload, and delivery on the main thread lets
        // gotoRefresh touch views.
        if (event == null || event.getId() == null) {
            return;
        }
        gotoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    static class Adapter extends AbsSingleTypeLvAdapter<DataBean, PlantMainNewActivity> {
        /**
         * One params object, full width and content height, is shared by every row view this
         * adapter creates.
         */
        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        public Adapter(Activity pActivity) {
            super(pActivity, LvItem.class, R.layout.plant_maintain_lv_item_layout);
        }

        @Override
        protected AbsLvItemView<DataBean, PlantMainNewActivity> onCreateItemView() {
            // build may return null, so the params are set only on a row that was actually
            // created.
            LvItem item = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.plant_maintain_lv_item_layout);
            if (null != item) {
                item.setLayoutParams(layoutParams);
            }
            return item;
        }

    }

    static class LvItem extends AbsLvItemView<DataBean, PlantMainNewActivity> {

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

        public LvItem(Context pContext, int pLayoutResId) {
            super(pContext, pLayoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends DataBean> list) {
            super.updateUi(position, list);
            tvName.setText(StringUtil.formatStr(entity.getName()));
            tvSystem.setText(StringUtil.formatStr(entity.getSystemTypeName(), mPActivity.getPlantName()));
            // The '--' text remains when the record has no devices or object names to show.
            tvObject.setText("--");
            // Object type 1 means devices: the first device's name or type name, its serial number
            // and the total device count go through a format string. Any other type shows the
            // first object name.
            if (StringUtil.getIntValue(entity.getObjectType()) == 1) {
                if (null != entity.getDeviceDetailList() && !entity.getDeviceDetailList().isEmpty()) {
                    DataBean.DeviceDetailListBean bean = entity.getDeviceDetailList().get(0);
                    String s = StringUtil.formatStr(bean.getName(), DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, bean.getType()));
                    tvObject.setText(String.format(getResources().getString(R.string.maintain_record_list_text6),
                            StringUtil.formatStr(s + StringUtil.formatStr(bean.getSerialNumber())),
                            entity.getDeviceDetailList().size()));
                }
            } else {
                if (null != entity.getObjectNameList() && !entity.getObjectNameList().isEmpty()) {
                    tvObject.setText(StringUtil.formatStr(entity.getObjectNameList().get(0)));
                }
            }
            // The avatar stack is hidden when the record names no persons.
            if (null == entity.getPersonIds() || entity.getPersonIds().isEmpty()) {
                pileLayout.setVisibility(View.GONE);
            } else {
                pileLayout.setVisibility(View.VISIBLE);
                // Rows are reused, so the previous record's avatars are removed before new ones
                // are added.
                pileLayout.removeAllViews();
                int itemSize = MeasureUtil.dip2px(mPActivity, 30);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(itemSize, itemSize);
                int size = entity.getPersonIds().size();
                int maxSize = 3;
                // At most three avatars are drawn, each a 30 dp square, and a trailing label
                // counts the rest. Example: 5 person ids give three avatars and a "+2" label,
                // while 2 ids give two avatars and no label.
                int itemCount = size > maxSize ? maxSize : size;
                for (int i = 0; i < itemCount; i++) {
                    String url = "";
                    // Photos are matched to persons by index; a person with no photo at that index
                    // gets an empty URL.
                    if (null != entity.getPersonPhotos() && entity.getPersonPhotos().size() > i) {
                        url = entity.getPersonPhotos().get(i);
                    }
                    CircleImageView imageView = new CircleImageView(mPActivity);
                    imageView.setBorderColor(ContextCompat.getColor(mAppContext, com.draradex.richtextlib.R.color.image_border_gray));
                    imageView.setBorderWidth(MeasureUtil.dip2px(mAppContext, 1));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The placeholder and the error image are both the default portrait, so a
                    // missing or failed photo still shows that portrait.
                    Glide.with(mAppContext).load(url)
                            .placeholder(R.mipmap.ic_c_user_portrait)
                            .error(R.mipmap.ic_c_user_portrait)
                            .into(imageView);
                    pileLayout.addView(imageView, layoutParams);
                }
                if (size > itemCount) {
                    SubTextView textView = new SubTextView(mPActivity, null);
                    textView.setText("+" + (size - itemCount));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_title_color));
                    textView.setBackgroundResource(R.drawable.shape_bg_corner_maintain_person_bg_color);
                    textView.setGravity(Gravity.CENTER);
                    pileLayout.addView(textView, layoutParams);
                }
            }
            String strTimeZone = entity.getTimezone();
            if (StringUtil.isStringValueValid(strTimeZone)) {
            }

            // The date is shown in the business time zone saved in shared preferences, or in the
            // device's zone when none is saved.
            String defaultTimeZone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            TimeZone timeZone = null;
            if (StringUtil.isStringValueValid(defaultTimeZone)) {
                // TimeZone.getTimeZone returns GMT for an unrecognised id, not null.
                timeZone = TimeZone.getTimeZone(defaultTimeZone);
            } else {
                timeZone = TimeZone.getDefault();
            }
            if (null == timeZone) {
                timeZone = TimeZone.getDefault();
            }

            // A missing modification date is treated as 0 seconds.
            long secondTime = entity.getLastModifiedDate() == null ? 0 : entity.getLastModifiedDate();
            // The date is formatted as year/month/day followed by a 24-hour time, then put into
            // the row's date format string.
            String date = DateTimeUtil.parseSecond2DateStrWithUTCStr(secondTime, "yyyy/MM/dd HH:mm", timeZone);
            tvDate.setText(String.format(getResources().getString(R.string.maintain_record_list_text8), date));
        }
    }
}
