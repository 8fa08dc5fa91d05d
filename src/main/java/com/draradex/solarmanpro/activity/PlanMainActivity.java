/*
 * Shows one maintenance plan's details above a paged list of the orders generated from it. The
 * pull-to-refresh scroll view drives all loading. A pull-down resets pageIndex to 1 and fires both
 * the detail request, which fills the header through updateUI, and the first order page; a pull-up
 * fetches the next page and appends it. pageIndex and the adapter's data are the state the
 * callbacks share, and updateOrderListView switches between the list and the empty view after each
 * order response.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlanDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlanOrderGenerateRecordsRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 计划详情
 * <p>
 * One maintenance plan: its template, start, repeat rule, how many orders it has made and when the
 * next comes, and below the orders it made (20 a page, newest first; pull down reloads, pull up
 * pages on). An order opens its detail.
 */
public class PlanMainActivity extends AbstractAppCompatActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTemplate)
    SubTextView tvTemplate;
    @BindView(R.id.lyTemplate)
    LinearLayout lyTemplate;
    @BindView(R.id.tvPlanTime)
    SubTextView tvPlanTime;
    @BindView(R.id.tvPlanTimeLabel)
    SubTextView tvPlanTimeLabel;
    @BindView(R.id.lyPlanTime)
    LinearLayout lyPlanTime;
    @BindView(R.id.tvRepeatMode)
    SubTextView tvRepeatMode;
    @BindView(R.id.lyRepeatMode)
    LinearLayout lyRepeatMode;
    @BindView(R.id.tvRepeatNum)
    SubTextView tvRepeatNum;
    @BindView(R.id.lyRepeatNum)
    LinearLayout lyRepeatNum;
    @BindView(R.id.tvGenerated)
    SubTextView tvGenerated;
    @BindView(R.id.lyGenerated)
    LinearLayout lyGenerated;
    @BindView(R.id.tvNextTime)
    SubTextView tvNextTime;
    @BindView(R.id.lyNextTime)
    LinearLayout lyNextTime;
    @BindView(R.id.dividerLine4Title)
    View dividerLine4Title;
    @BindView(R.id.dividerLine4List)
    View dividerLine4List;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.lvOrder)
    ListViewForScrollView lvOrder;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.mSvOrder)
    SubScrollView mSvOrder;
    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;

    /**
     * Number of rows requested per call; it also sets the page step used in doGetOrders.
     */
    private static final int PAGE_SIZE = 20;

    private String planId;
    private String title;
    /**
     * Number of the last order page merged into the list; it moves forward only when a pull-up
     * succeeds.
     */
    private int pageIndex = 1;
    private PlanDetailRetBean planDetail;
    private Adapter mAdapter;
    private ListEmptyView emptyView;

    /**
     * The extras keys written here must match the ones onCreate reads.
     */
    public static void startFrom(Activity activity, String planId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        bundle.putString("title", title);
        AppUtil.startActivity_(activity, PlanMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_main_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, planId and title stay null.
        if (bundle != null) {
            planId = bundle.getString("planId", "");
            title = bundle.getString("title", "");
        }
        initView();
    }

    private void initView() {
        // The passed title shows at once; updateUI replaces it only when the loaded plan has a
        // non-blank title.
        tvTitle.setText(StringUtil.formatStr(title, ""));
        // The plan has no repeat count of its own.
        lyRepeatNum.setVisibility(View.GONE);

        mAdapter = new Adapter(mPActivity);
        lvOrder.setAdapter(mAdapter);
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tapped position outside the current data.
                if (mAdapter.getDatas() == null || mAdapter.getDatas().size() <= position) {
                    return;
                }
                PlanOrderGenerateRecordsRetBean.DataBean order = mAdapter.getItem(position);
                // Only rows with a usable id open the order; the name and status are passed along
                // with it.
                if (order != null && StringUtil.isStringValueValid(order.getId())) {
                    OrderHelper.toOrderDetail(mPActivity, order.getId(), order.getName(), order.getStatus());
                }
            }
        });

        // The empty view fills what the title bars leave of the screen.
        emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        // build may return null, in which case no empty view is added and flContainer stays blank
        // when the list is empty.
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.plan_main_activity_text4));
            flContainer.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    OrderHelper.parsePlanOrderEmptyViewHeight(mAppContext)));
        }

        // BOTH enables both directions: pull-down reloads everything and pull-up fetches the next
        // page.
        mSvOrder.setMode(PullToRefreshBase.Mode.BOTH);
        mSvOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Reset before the requests so that a reload replaces the list with page 1 instead
                // of appending to it.
                pageIndex = 1;
                doGetDetail();
                doGetOrders(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // A pull-up does not reload the detail; it only fetches more orders.
                doGetOrders(false);
            }
        });
        // Setting the start mode first makes the programmatic refresh count as a pull-down, so
        // opening the screen loads the detail and page 1 through onPullDownToRefresh.
        mSvOrder.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvOrder.setRefreshing();
    }

    private void doGetDetail() {
        // The result is cached in planDetail before updateUI reads it.
        OrderServiceImpl.getPlanDetail(mPActivity, planId, false).subscribe(new CommonSubscriber<PlanDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlanDetailRetBean retBean) {
                planDetail = retBean;
                updateUI();
            }
        });
    }

    private void doGetOrders(final boolean isRefresh) {
        // A refresh requests pageIndex, which the pull-down has just reset to 1; a pull-up
        // requests the next page. For example, with pageIndex 2, a pull-up asks for page 3.
        final int page = isRefresh ? pageIndex : pageIndex + 1;
        OrderServiceImpl.getPlanOrderGenerateRecords(mPActivity, planId, page, PAGE_SIZE, "DESC", "createdDate", false)
                .subscribe(new CommonSubscriber<PlanOrderGenerateRecordsRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlanOrderGenerateRecordsRetBean retBean) {
                        // pageIndex advances only here, on success, so a failed pull-up leaves it
                        // at 2 and the next pull-up asks for page 3 again.
                        if (!isRefresh) {
                            pageIndex = page;
                        }
                        // A new list is built on every response: a refresh starts empty, while a
                        // pull-up copies the current rows and appends the new page, so 20 shown
                        // rows plus 7 returned gives 27.
                        List<PlanOrderGenerateRecordsRetBean.DataBean> orders = new ArrayList<>();
                        if (!isRefresh && mAdapter.getDatas() != null) {
                            orders.addAll(mAdapter.getDatas());
                        }
                        // A null response or null data adds nothing, so a refresh with no data
                        // empties the list and shows the empty view.
                        if (retBean != null && retBean.getData() != null) {
                            orders.addAll(retBean.getData());
                        }
                        mAdapter.setDatas(orders);
                        updateOrderListView(orders.isEmpty());
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The pull indicator is closed here and not in doGetDetail, so on a
                        // pull-down the indicator follows the order request.
                        mSvOrder.onRefreshComplete();
                    }
                });
    }

    private void updateOrderListView(boolean isEmpty) {
        // Exactly one of the list and the empty-view container is visible, and the list divider
        // follows the list.
        lvOrder.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        dividerLine4List.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        flContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private void updateUI() {
        // Nothing changes until the detail has loaded.
        if (planDetail == null) {
            return;
        }
        if (StringUtil.isStringValueValid(planDetail.getTitle())) {
            tvTitle.setText(planDetail.getTitle());
        }
        tvTemplate.setText(StringUtil.formatStr(planDetail.getCustomTemplateName()));
        // Times arrive in seconds and are formatted in the device's time zone; a null or
        // non-positive value shows "--". The next-order time below follows the same rule.
        Long startTime = planDetail.getPlanStartTime();
        tvPlanTime.setText(startTime != null && startTime > 0
                ? DateTimeUtil.parseSecond2DateStr(startTime, "yyyy/MM/dd HH:mm", TimeZone.getDefault()) : "--");
        // OrderHelper builds the repeat text from the frequency type, the frequency value and the
        // start time.
        tvRepeatMode.setText(StringUtil.formatStr(OrderHelper.parsePlanRepeatModeStr(mPActivity,
                planDetail.getFrequencyType(), planDetail.getFrequencyValue(), planDetail.getPlanStartTime())));
        tvGenerated.setText(StringUtil.formatStr(planDetail.getCreatedWorkorderNumber()));
        Long nextTime = planDetail.getNextCreateWorkorderTime();
        tvNextTime.setText(nextTime != null && nextTime > 0
                ? DateTimeUtil.parseSecond2DateStr(nextTime, "yyyy/MM/dd HH:mm", TimeZone.getDefault()) : "--");
    }

    //计划时间的说明
    @OnClick(R.id.ivPlanTimeDoubt)
    void showDialog() {
        // The dialog's single button only closes it.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plan_main_activity_text1))
                .setMessage(getResources().getString(R.string.plan_main_activity_text2))
                .setPositiveButton(getResources().getString(R.string.plan_main_activity_text3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Row view for one generated order, filled from the adapter's list at its position.
     */
    static class LvItem extends AbsLvItemView<PlanOrderGenerateRecordsRetBean.DataBean, PlanMainActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends PlanOrderGenerateRecordsRetBean.DataBean> datas) {
            // The parent call comes first, and entity is read only after it.
            super.updateUi(position, datas);
            tvName.setText(StringUtil.formatStr(entity.getName()));
            tvStatus.setText(StringUtil.formatStr(OrderHelper.parseOrderStatusStr(mPActivity, entity.getStatus())));
            // The status text and its colour both come from the same status value.
            tvStatus.setTextColor(ContextCompat.getColor(mPActivity, OrderHelper.parseOrderStatusTextColorRes(entity.getStatus())));
            // The creation date is in seconds, with the same "--" rule as the header times.
            Long created = entity.getCreatedDate();
            tvDate.setText(created != null && created > 0
                    ? DateTimeUtil.parseSecond2DateStr(created, "yyyy/MM/dd HH:mm", TimeZone.getDefault()) : "--");
        }
    }

    /**
     * Every row is an LvItem inflated from plan_main_order_lv_item.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlanOrderGenerateRecordsRetBean.DataBean, PlanMainActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plan_main_order_lv_item);
        }
    }
}
