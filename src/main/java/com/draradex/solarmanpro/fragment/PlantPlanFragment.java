/*
 * Shows the current plant's plans as a pull-to-refresh list, fetched in pages of 20 through
 * OrderServiceImpl.getPlanList and shown through Adapter, whose rows are LvItem views. onUpdate
 * reads the plant id, time zone and name from the hosting PlantMainNewActivity, then starts a
 * pull-down refresh in code. That refresh runs doGet(true) through the refresh listener. Pulling
 * down reloads page 1; pulling up appends the next page, with pageIndex carrying the position
 * between requests. A dismissible tips banner stays hidden once its shared-preference flag is set.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.PlanMainActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlanListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlanListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlantPlanFragment extends AbstractAppCompatFragment {

  @BindView(R.id.flContainer) FrameLayout flContainer;
  @BindView(R.id.lvPlan) ListViewForScrollView lvPlan;

  private Adapter mAdapter;
  @BindView(R.id.mSvPlan) SubScrollView mSvPlan;
  @BindView(R.id.tvTips) SubTextView tvTips;
  @BindView(R.id.ivCloseTips) ImageView ivCloseTips;
  @BindView(R.id.lyTips) LinearLayout lyTips;

  /**
   * Next page to request, starting at 1; reset on refresh and advanced after each non-null
   * response.
   */
  private int pageIndex = 1;
  private String plantId;
  private String plantName;
  /**
   * Created on first use and reused; only the station id is filled in before each request.
   */
  private GetPlanListReqBean planListReqBean;
  private TimeZone plantTimeZone;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.plant_plan_fragment, container, false);
    ButterKnife.bind(this, rootView);
    initView();
    return rootView;
  }

  private void initView() {
    // Runs before the list is set up, so the banner state is decided as soon as the view exists.
    showCreatePlanTips();

    mAdapter = new Adapter(mPActivity);
    // If the placeholder cannot be built, the list simply has no empty view.
    ListEmptyView view = ListEmptyView.build(mPActivity, ListEmptyView.class);
    if (view != null) {
      view.updateTv(getResources().getString(R.string.plan_list_activity_text3));
      // The placeholder goes into flContainer, sized by PlantHelper, and setEmptyView lets the
      // list show it when the adapter holds no rows.
      flContainer.addView(view, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
              PlantHelper.parsePlantEmptyViewHeight(mAppContext)));
      lvPlan.setEmptyView(view);
    }
    lvPlan.setAdapter(mAdapter);
    lvPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on rows that have no item or no id are ignored.
        if (mAdapter != null && mAdapter.getItem(position) != null) {
          PlanListRetBean.DataBean dataBean = (PlanListRetBean.DataBean) mAdapter.getItem(position);
          if (dataBean == null || dataBean.getId() == null) {
            return;
          }

          toPlanDetail(dataBean);
        }
      }
    });

    // BOTH enables pull-down (reload) and pull-up (load more) gestures.
    mSvPlan.setMode(PullToRefreshBase.Mode.BOTH);
    mSvPlan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
        pageIndex = 1;
        doGet(true);
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
        doGet(false);
      }
    });
  }

  /**
   * With isRefresh true the result replaces the list; with false it is appended after the rows
   * already shown.
   */
  private void doGet(final boolean isRefresh) {
    if (isRefresh) {
      pageIndex = 1;
    }
    if (null == planListReqBean) {
      planListReqBean = new GetPlanListReqBean();
    }
    planListReqBean.setStationId(plantId);
    // Requests 20 plans per page, newest lastModifiedDate first.
    OrderServiceImpl.getPlanList(mPActivity, pageIndex, 20,
        "DESC", "lastModifiedDate",
        planListReqBean, false)
        .subscribe(new CommonSubscriber<PlanListRetBean>(mPActivity) {
          @Override protected void onRightReturn(PlanListRetBean ret) {
            // A fresh list is built each time and handed to setDatas, so the adapter's rows are
            // always replaced, never edited in place.
            List<PlanListRetBean.DataBean> data = new ArrayList<>();
            // On a null response, a refresh leaves data empty and clears the list, while a
            // load-more copies the existing rows back so nothing is lost.
            if (ret == null || ret.getData() == null) {
              if (!isRefresh && mAdapter != null && mAdapter.getDatas() != null) {
                data.addAll(mAdapter.getDatas());
              }
            } else {
              // Example: a refresh fetches page 1 and sets pageIndex to 2; the next pull-up asks
              // for page 2 and leaves pageIndex at 3.
              pageIndex = pageIndex + 1;
              if (isRefresh) {
                data = ret.getData();
              } else {
                // An empty further page shows a no-data toast and returns before the adapter is
                // touched.
                if (ret.getData().isEmpty()) {
                  ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                  return;
                }
                if (mAdapter != null && mAdapter.getDatas() != null) {
                  data.addAll(mAdapter.getDatas());
                }
                data.addAll(ret.getData());
              }
            }
            if (mAdapter != null) {
              mAdapter.setDatas(data);
            }
          }

          @Override protected void onFinish() {
            super.onFinish();
            // Stops the pull indicator once the request has finished.
            mSvPlan.onRefreshComplete();
          }
        });
  }

  @Override public void onUpdate() {
    super.onUpdate();
    if (mPActivity != null) {
      // The host must be a PlantMainNewActivity, or these casts throw.
      plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
      plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();
      plantName = ((PlantMainNewActivity) mPActivity).getPlantName();
    }
    gotoRefresh();
  }

  private void showCreatePlanTips() {
    if (lyTips != null) {
      // Missing flag defaults to false, so the banner shows until the user closes it.
      boolean isHas = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.CREATE_PLAN_TIPS_IS_SHOWN, false);
      lyTips.setVisibility(isHas ? View.GONE : View.VISIBLE);
    }
  }

  public void toPlanDetail(PlanListRetBean.DataBean dataBean) {
    if (dataBean != null) {
      PlanMainActivity.startFrom(mPActivity, dataBean.getId(), dataBean.getTitle());
    }
  }

  /**
   * Does nothing until the views are bound.
   */
  private void gotoRefresh() {
    if (mSvPlan == null) {
      return;
    }
    // Ends any refresh still shown so that the new one can start.
    if (mSvPlan.isRefreshing()) {
      mSvPlan.onRefreshComplete();
    }
    // Forcing pull-from-start makes the listener take the pull-down branch, which resets pageIndex
    // and reloads page 1.
    mSvPlan.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
    mSvPlan.setRefreshing();
  }

  private void onRefreshComplete() {
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (mSvPlan != null) mSvPlan.onRefreshComplete();
      }
    }, 800);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @OnClick(R.id.ivCloseTips)
  void onCloseTips() {
    // Hides the banner now and saves the flag so that later views keep it hidden.
    lyTips.setVisibility(View.GONE);
    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.CREATE_PLAN_TIPS_IS_SHOWN, true);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * One plan row, filled from the DataBean that the adapter assigns as entity.
   */
  static class LvItem extends AbsLvItemView<PlanListRetBean.DataBean, PlantMainNewActivity> {
    @BindView(R.id.tvTemplate) SubTextView tvTemplate;
    @BindView(R.id.tvName) SubTextView tvName;
    @BindView(R.id.tvRepeatMode) SubTextView tvRepeatMode;
    @BindView(R.id.lyRepeatMode) LinearLayout lyRepeatMode;
    @BindView(R.id.tvGenerated) SubTextView tvGenerated;
    @BindView(R.id.lyGenerated) LinearLayout lyGenerated;
    @BindView(R.id.tvNextTime) SubTextView tvNextTime;
    @BindView(R.id.lyItem) LinearLayout lyItem;

    public LvItem(Context context, int layoutResId) {
      super(context, layoutResId);
    }

    @Override public void updateUi(int position, List<? extends PlanListRetBean.DataBean> parentDatas) {
      super.updateUi(position, parentDatas);

      tvName.setText(StringUtil.formatStr(entity.getTitle()));
      tvTemplate.setText(String.format(getResources().getString(R.string.plan_list_activity_text4), StringUtil.formatStr(entity.getCustomTemplateName())));

      tvGenerated.setText(StringUtil.formatStr(entity.getCreatedWorkorderNumber()));

      tvRepeatMode.setText(StringUtil.formatStr(
          OrderHelper.parsePlanRepeatModeStr(mPActivity,
              entity.getFrequencyType(),
              entity.getFrequencyValue(),
              entity.getPlanStartTime())));

      // Shown only for a positive value, formatted as yyyy/MM/dd HH:mm in the device's default
      // time zone; a null or zero value shows "--" instead.
      if (entity.getNextCreateWorkorderTime() != null && entity.getNextCreateWorkorderTime() > 0) {
        tvNextTime.setText(String.format(getResources().getString(R.string.plan_list_activity_text7), DateTimeUtil.parseSecond2DateStr(entity.getNextCreateWorkorderTime(), "yyyy/MM/dd HH:mm", TimeZone.getDefault())));
      } else {
        tvNextTime.setText(String.format(getResources().getString(R.string.plan_list_activity_text7), "--"));
      }
    }
  }

  static class Adapter extends AbsSingleTypeLvAdapter<PlanListRetBean.DataBean, PlantMainNewActivity> {

    /**
     * One shared instance gives every row full width and content height.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public Adapter(Activity activity) {
      super(activity, LvItem.class, R.layout.plant_plan_fragment_lv_item_layout);
    }

    @Override protected AbsLvItemView<PlanListRetBean.DataBean, PlantMainNewActivity> onCreateItemView() {
      // build may return null, in which case no layout params are applied and null is returned.
      LvItem lvItem = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.plant_plan_fragment_lv_item_layout);
      if (lvItem != null) {
        lvItem.setLayoutParams(layoutParams);
      }
      return lvItem;
    }
  }
}
