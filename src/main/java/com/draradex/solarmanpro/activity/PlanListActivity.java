/*
 * Lists plans in a pull-to-refresh list. Each request fetches 20 records sorted by
 * lastModifiedDate in descending order. initView sets up the adapter, the empty view, the item
 * click listener and the refresh listeners, then starts an initial pull-from-start refresh. Both
 * refresh directions call doGet, which replaces the list on pull-down and appends a page on
 * pull-up. pageIndex is shared state: pull-down resets it to 1, and each non-null response
 * advances it. A tip banner stays visible until the user closes it, and that choice is remembered
 * in shared preferences.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlanListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlanListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlanListActivity extends AbstractActivity {

    private OrderServiceImpl orderService;
    private Adapter mAdapter;
    /**
     * The next page to request, starting at 1. Pull-down resets it, and doGet increments it after
     * a response with data.
     */
    private int pageIndex = 1;

    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, PlanListActivity.class, bundle);
    }

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.lvPlan)
    PullToRefreshListView lvPlan;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.ivCloseTips)
    ImageView ivCloseTips;
    @BindView(R.id.lyTips)
    LinearLayout lyTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    @SuppressWarnings("unchecked")
    private void initView() {
        orderService = new OrderServiceImpl(this.mPActivity);

        // Shows the tip banner unless the user dismissed it on an earlier visit.
        showCreatePlanTips();

        // BOTH enables pull-down for reloading the first page and pull-up for loading the next
        // page.
        lvPlan.setMode(PullToRefreshBase.Mode.BOTH);

        mAdapter = new Adapter(mPActivity);
        lvPlan.setAdapter(mAdapter);
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        // build may return null. In that case the list simply has no empty view.
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.plan_list_activity_text3));
            lvPlan.getRefreshableView().setEmptyView(emptyView);
        }

        lvPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without permission for the plan detail page, a tap only shows a toast and no row
                // is opened.
                if (OrderHelper.checkIsHasPermission2PlanDetailPage()) {
                    // The position is shifted by one, so the clicked position 1 reads adapter item
                    // 0.
                    if (mAdapter != null && mAdapter.getItem(position - 1) != null) {
                        PlanListRetBean.DataBean data = (PlanListRetBean.DataBean) mAdapter.getItem(position - 1);
                        // Rows with no id are ignored, because the detail screen is opened by id.
                        if (data != null && data.getId() != null) {
                            toPlanDetail(data);
                        }
                    }
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plan_detail));
                }
            }
        });

        lvPlan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request so that a pull-down always reloads from the first page.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: pageIndex already points at the page after the last one loaded.
                doGet(false);
            }
        });
        gotoRefresh();
    }

    private void doGet(final boolean isRefresh) {
        if (orderService == null) {
            orderService = new OrderServiceImpl(mPActivity);
        }
        GetPlanListReqBean reqObj = new GetPlanListReqBean("");
        // Fetches page pageIndex with 20 records, sorted by lastModifiedDate in descending order.
        orderService.getPlanList(pageIndex, 20, "DESC",
                "lastModifiedDate", reqObj, false)
                .subscribe(new CommonSubscriber<PlanListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(final PlanListRetBean response) {
                        // Example: a refresh returns 20 rows, so the list shows those 20 and
                        // pageIndex becomes 2. A pull-up then fetches page 2, and if it returns 5
                        // rows the list shows 25 and pageIndex becomes 3.
                        List<PlanListRetBean.DataBean> newDatas = new ArrayList<>();
                        if (response != null && response.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                newDatas = response.getData();
                            } else {
                                // On load-more, an empty page shows a "no data" toast and returns
                                // early, so the adapter keeps its current rows.
                                if (!response.getData().isEmpty()) {
                                    if (mAdapter != null && mAdapter.getDatas() != null) {
                                        newDatas.addAll(mAdapter.getDatas());
                                    }
                                    newDatas.addAll(response.getData());
                                } else {
                                    ToastUtil.showShort(mAppContext,getResources().getString(R.string.service_response_msg_no_data));
                                    return;
                                }
                            }
                        } else {
                            // When the response or its data is null, a refresh leaves newDatas
                            // empty and clears the list, while a load-more copies the existing
                            // rows so nothing visible changes.
                            if(!isRefresh&&mAdapter!=null&&mAdapter.getDatas()!=null){
                                newDatas.addAll(mAdapter.getDatas());
                            }
                        }

                        if(mAdapter!=null){
                            mAdapter.setDatas(newDatas);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        lvPlan.onRefreshComplete();
                    }
                });
    }

    private void showCreatePlanTips() {
        if (lyTips != null) {
            //----------------------创建工单计划引导窗口显示------------------------
            boolean isShown = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.CREATE_PLAN_TIPS_IS_SHOWN, false);
            if (isShown) {
                lyTips.setVisibility(View.GONE);
            } else {
                lyTips.setVisibility(View.VISIBLE);
            }
        }
    }

    public void toPlanDetail(PlanListRetBean.DataBean data) {
        if (data != null) {
            PlanMainActivity.startFrom(mPActivity, data.getId(), data.getTitle());
        }
    }

    private void gotoRefresh() {
        // Ends any refresh already in progress, so the call below starts a new one.
        if (lvPlan.isRefreshing()) {
            lvPlan.onRefreshComplete();
        }
        // Setting PULL_FROM_START makes setRefreshing fire onPullDownToRefresh, which resets
        // pageIndex and loads page 1.
        lvPlan.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvPlan.setRefreshing();
    }

    private void onRefreshComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lvPlan != null) {
                    lvPlan.onRefreshComplete();
                }
            }
        }, 800L);
    }

    @OnClick(R.id.tvSearch)
    void toSearch() {
        // Opens the search screen with PLAN_LIST as its target.
        PlanSearchActivity.startTo(mPActivity, PlanSearchActivity.ToWhat.PLAN_LIST);
    }

    //关闭提示
    @OnClick(R.id.ivCloseTips)
    void onCloseTips() {
        lyTips.setVisibility(View.GONE);
        // Persisting the flag makes showCreatePlanTips hide the banner on later visits.
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.CREATE_PLAN_TIPS_IS_SHOWN, true);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Back closes the screen through AppUtil.finish_, not through onBackKey.
        AppUtil.finish_(mPActivity);
    }

    /**
     * One list row. The adapter creates it from the row layout, and updateUi fills it from the
     * plan at the given position.
     */
    static class LvItem extends AbsLvItemView<PlanListRetBean.DataBean, PlanListActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvRepeatMode)
        SubTextView tvRepeatMode;
        @BindView(R.id.tvGenerated)
        SubTextView tvGenerated;
        @BindView(R.id.lyRepeatMode)
        LinearLayout lyRepeatMode;
        @BindView(R.id.lyGenerated)
        LinearLayout lyGenerated;
        @BindView(R.id.tvNextTime)
        SubTextView tvNextTime;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;
        @BindView(R.id.tvTemplate)
        SubTextView tvTemplate;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends PlanListRetBean.DataBean> datas) {
            // Must run before entity, an inherited field, is read in the lines below.
            super.updateUi(position, datas);

            tvName.setText(StringUtil.formatStr(entity.getTitle()));
            // The template name, passed through StringUtil.formatStr, is inserted into the
            // plan_list_activity_text4 format string.
            tvTemplate.setText(String.format(getResources().getString(R.string.plan_list_activity_text4), StringUtil
                    .formatStr(entity.getCustomTemplateName())));

            tvGenerated.setText(StringUtil.formatStr(entity.getCreatedWorkorderNumber()));
            // OrderHelper builds the repeat description from the frequency type, the frequency
            // value and the plan start time.
            tvRepeatMode.setText(StringUtil.formatStr(OrderHelper.parsePlanRepeatModeStr(mPActivity,
                    entity.getFrequencyType(), entity.getFrequencyValue(), entity.getPlanStartTime())));
            // The value is treated as seconds and shown in the device's default time zone as
            // yyyy/MM/dd HH:mm. A null or non-positive value shows "--" instead.
            if(entity.getNextCreateWorkorderTime()!=null&&entity.getNextCreateWorkorderTime()>0){
                tvNextTime.setText(String.format(getResources().getString(R.string.plan_list_activity_text7),
                        DateTimeUtil.parseSecond2DateStr(entity.getNextCreateWorkorderTime(), "yyyy/MM/dd HH:mm", TimeZone.getDefault())));
            }else{
                tvNextTime.setText(String.format(getResources().getString(R.string.plan_list_activity_text7),"--"));
            }

        }

    }

    /**
     * Creates an LvItem from plan_list_item_layout for each plan record in the data list.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlanListRetBean.DataBean, PlanListActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plan_list_item_layout);
        }

    }

}
