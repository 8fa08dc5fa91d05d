/*
 * Shows a plant's device layout as a grid of cells coloured by each device's power for the day. A
 * refresh, from onUpdate or pull-to-refresh, copies plant id, time zone and permission data from
 * the parent PlantMainNewActivity. It then runs three requests in a chain: real-time status, then
 * layout positions, then day power. Each request starts from the previous one's onFinish, and the
 * chain ends in updateSystemLayout. That method either shows a tip (no usable layout, or more than
 * 50 items) or builds a SystemLayoutView and enables the link to PlantSystemLayoutActivity. The
 * two lists and lastUpdateTime are fields shared by these steps and carry over between refreshes
 * until a response replaces them.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PlantSystemLayoutActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.PlantSystemLayoutItemEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.SystemLayoutHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutPowerRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.SystemLayoutView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Views are bound with ButterKnife in onCreateView; the annotated fields below are filled by
 * PlantSystemLayoutFragment_ViewBinding and set back to null by its unbind.
 */
public class PlantSystemLayoutFragment extends AbstractAppCompatFragment {

    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.lySystemLayout)
    LinearLayout lySystemLayout;
    @BindView(R.id.lyLayout)
    LinearLayout lyLayout;
    @BindView(R.id.mSvLayout)
    SubScrollView mSvLayout;
    @BindView(R.id.tvLayout)
    SubTextView tvLayout;
    @BindView(R.id.tvMax)
    SubTextView tvMax;
    @BindView(R.id.tvColorPoint)
    SubTextView tvColorPoint;
    @BindView(R.id.tvMin)
    SubTextView tvMin;
    @BindView(R.id.flSystemLayout)
    FrameLayout flSystemLayout;
    @BindView(R.id.lyTips)
    LinearLayout lyTips;
    @BindView(R.id.lyGuide)
    LinearLayout lyGuide;

    @BindView(R.id.rlLayout)
    RelativeLayout rlLayout;
    @BindView(R.id.flLayout)
    FrameLayout flLayout;

    /**
     * A new instance is created on each full layout update, and the previous one is dropped when
     * lySystemLayout's children are removed.
     */
    private SystemLayoutView systemLayoutView;//系统布局

    //传递的数据
    private String plantId;//电站code
    private TimeZone plantTimeZone;//电站时区
    private PlantBasicInfoRetBean plantBasicInfo;//电站详情
    private RelationEntity relationEntity;//电站权限信息
    private List<RoleCodeItemEntity> roleCodeList;//自身权限列表

    /**
     * Holds the time from the real-time response and is passed to the day-power request and to the
     * detail screen; when it is 0 or below, doGetLayoutPower fills it from DateTimeUtil using the
     * plant time zone.
     */
    private long lastUpdateTime = 0;//录获最新数据的时间;
    private ChartDateType curDateType = ChartDateType.DAY;//当前时间类型

    /**
     * Layout items that passed formatLayoutItemBeanList; it is null until the first layout
     * response and otherwise keeps the last value set by a response.
     */
    private List<PlantLayoutInfoRetBean.LayoutItemBean> layoutItemBeanList;
    /**
     * Power records matched to layout items by device id; this is replaced only when a power
     * request returns a result.
     */
    private List<PlantLayoutPowerRetBean.RecordsBean> recordsBeanList;

    /**
     * Gates toLayout and the enabled state of lyLayout and tvLayout; only the full-layout branch
     * of updateSystemLayout sets it to true.
     */
    private boolean isCan2Detail = false;//是否可以布局详情界面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds before initView, because initView uses the bound views.
        View rootView = inflater.inflate(R.layout.plant_system_layout_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        // Starts with the tip area shown and the layout and guide hidden until data arrives.
        rlLayout.setVisibility(View.GONE);
        lyTips.setVisibility(View.VISIBLE);
        lyGuide.setVisibility(View.GONE);

        curDateType = ChartDateType.DAY;//时间类型为日

        // Pulling down re-runs the whole refresh chain through onUpdate.
        mSvLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                onUpdate();
            }
        });
    }

    private void doGetPlantRealTime() {
        // Without a plant id no request is made and the chain stops here.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        PlantServiceImpl.getPlantRealTime(mPActivity, plantId, false)
                .subscribe(new CommonSubscriber<PlantRealTimeRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRealTimeRetBean retBean) {
                        // Pushes network, warning and update-time status to the parent; the parent
                        // must be a PlantMainNewActivity or the cast fails.
                        if (mPActivity != null && retBean != null) {
                            ((PlantMainNewActivity) mPActivity).updateStatus(retBean.getNetworkStatus(), retBean.getWarningStatus(), retBean.getLastUpdateTime());//更新状态值
                            lastUpdateTime = retBean.getLastUpdateTime();//更新获取数据的时间
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Started from onFinish rather than onRightReturn, so the layout request
                        // does not depend on this response carrying data.
                        doGetLayout();//获取布局
                    }
                });
    }

    private void doGetLayout() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        PlantServiceImpl.getPlantLayoutInfo(mPActivity, plantId, plantId, true)
                .subscribe(new CommonSubscriber<PlantLayoutInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantLayoutInfoRetBean retBean) {
                        if (retBean != null) {
                            layoutItemBeanList = formatLayoutItemBeanList(retBean.getLayoutItem());//获取布局数据成功
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Chained the same way, so the power step follows the end of the layout
                        // request.
                        doGetLayoutPower();//获取功率
                    }
                });
    }

    //过滤
    private List<PlantLayoutInfoRetBean.LayoutItemBean> formatLayoutItemBeanList(List<PlantLayoutInfoRetBean.LayoutItemBean> mList) {
        // Keeps only items with a serial number and numeric x and y, so each cell can be placed.
        // Null or empty input yields an empty list, never null, which updateSystemLayout treats as
        // no layout.
        List<PlantLayoutInfoRetBean.LayoutItemBean> list = new ArrayList<>();
        if (mList != null && !mList.isEmpty()) {
            for (PlantLayoutInfoRetBean.LayoutItemBean layoutItemBean : mList) {
                if (layoutItemBean != null && layoutItemBean.getSn() != null && StringUtil.isNumeric(layoutItemBean.getX()) && StringUtil.isNumeric(layoutItemBean.getY())) {
                    list.add(layoutItemBean);
                }
            }
        }
        return list;
    }

    private void doGetLayoutPower() {
        if (plantId == null || plantId.equals("")) {
            return;
        }

        // With no usable layout items, the power request is skipped and the no-layout tip is shown
        // directly.
        if (layoutItemBeanList == null || layoutItemBeanList.isEmpty()) {
            updateSystemLayout();
            return;
        }

        // More than 50 items gets the over-limit tip with no power request; for example, 51 items
        // ends here while 50 goes on.
        if (layoutItemBeanList.size() > 50) {
            updateSystemLayout();
            return;
        }

        // On the first pass, with no time from the real-time response, the current time in the
        // plant's time zone is used instead.
        if (lastUpdateTime <= 0) {//第一次需要
            lastUpdateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }

        PlantServiceImpl.getPlantLayoutPowerInDay(mPActivity, plantId, lastUpdateTime, true)
                .subscribe(new CommonSubscriber<PlantLayoutPowerRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantLayoutPowerRetBean retBean) {
                        if (retBean != null) {
                            recordsBeanList = retBean.getRecords();//获取布局功率数据成功
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateSystemLayout();
                    }
                });
    }

    private void updateSystemLayout() {
        // Reset first so that any branch that does not draw the layout leaves the detail link
        // disabled.
        isCan2Detail = false;

        if (layoutItemBeanList == null || layoutItemBeanList.isEmpty()) {
            updateNoSystemLayout();
        } else if (layoutItemBeanList.size() > 50) {
            updateOverSystemLayout();
        } else {
            // One unit key is used for every item and for the min and max labels.
            int unitKey = SystemLayoutHelper.parseLayoutUnitKeyByType(1, curDateType);
            // isHavePower records whether any matched value is numeric. The maximum starts at 0
            // and only rises, so it stays 0 when every value is missing or negative.
            boolean isHavePower = false;
            double maxItemPowerValue = 0;
            List<PlantSystemLayoutItemEntity> systemLayoutItemEntityList = new ArrayList<>();
            for (PlantLayoutInfoRetBean.LayoutItemBean layoutItemBean : layoutItemBeanList) {
                if (layoutItemBean == null) {
                    continue;
                }
                String id = layoutItemBean.getId();

                // Items with no matching power record keep these empty value and date strings.
                String valueStr = "";
                String dateStr = "";
                if (recordsBeanList != null && !recordsBeanList.isEmpty() && StringUtil.isStringValueValid(id)) {
                    for (PlantLayoutPowerRetBean.RecordsBean recordsBean : recordsBeanList) {
                        if (recordsBean == null) {
                            continue;
                        }

                        // The first record whose device id equals the item id wins; break stops
                        // the search, so later records with the same id are ignored.
                        if (id.equals(recordsBean.getDeviceId())) {
                            valueStr = SystemLayoutHelper.parseLayoutValueByType(1, curDateType, recordsBean);
                            dateStr = SystemLayoutHelper.parseLayoutDateByType(1, curDateType, recordsBean);
                            if (StringUtil.isNumeric(valueStr)) {
                                isHavePower = true;
                            }
                            // Tracks the largest value over all matched items; for example, values
                            // 3.5, 8 and 2 leave 8.
                            if (maxItemPowerValue < StringUtil.getDoubleValue(valueStr)) {
                                maxItemPowerValue = StringUtil.getDoubleValue(valueStr);
                            }
                            break;
                        }
                    }
                }
                // The final -1 colour argument is replaced by setColorRes in the second loop
                // below.
                systemLayoutItemEntityList.add(new PlantSystemLayoutItemEntity(layoutItemBean.getSn(),
                        layoutItemBean.getId(),
                        layoutItemBean.getX(),
                        layoutItemBean.getY(),
                        layoutItemBean.getGi(),
                        layoutItemBean.getGn(),
                        layoutItemBean.getType(),
                        valueStr,
                        StringUtil.getDoubleValue(valueStr),
                        unitKey,
                        UnitUtil.parseUnitFromUnitKey(0.0F, unitKey, mPActivity),
                        dateStr,
                        -1));
            }

            // Checked again because null items were skipped above; the same empty and over-50
            // rules apply.
            if (systemLayoutItemEntityList.isEmpty()) {
                updateNoSystemLayout();
            } else if (systemLayoutItemEntityList.size() > 50) {
                updateOverSystemLayout();
            } else {
                // The colour scale runs from 0 to 1.2 times the largest value; for example, a top
                // value of 10 gives a scale of 0 to 12.
                double min = 0;
                double max = maxItemPowerValue;
                if (isHavePower) {
                    //计算最大值，最小值
                    if (maxItemPowerValue < min) {
                        maxItemPowerValue = min;
                    }
                    max = 1.2 * maxItemPowerValue;
                    //更新最大，最小点
                    tvMin.setText(SystemLayoutHelper.parseLayoutMarkValueWithUnit(mAppContext, min, unitKey));
                    tvMax.setText(SystemLayoutHelper.parseLayoutMarkValueWithUnit(mAppContext, max, unitKey));
                } else {
                    // When no item has a numeric value, both scale labels show placeholders and
                    // max stays at the unscaled maximum.
                    tvMin.setText("--");
                    tvMax.setText("--");
                }
                for (PlantSystemLayoutItemEntity itemEntity : systemLayoutItemEntityList) {
                    if (itemEntity == null) {
                        continue;
                    }

                    // The raw value is read before setValue overwrites it with formatted text,
                    // because the colour below is computed from the raw value.
                    String valueStr = itemEntity.getValue();

                    String itemValue = "--";
                    if (StringUtil.isStringValueValid(valueStr)) {
                        itemValue = SystemLayoutHelper.parseLayoutValueNoUnit(itemEntity.getValueNum());
                    }

                    itemEntity.setColorRes(SystemLayoutHelper.getSystemLayoutItemBgColorByValue(mAppContext, valueStr, min, max));//更新背景颜色
                    itemEntity.setValue(itemValue);//格式化数据
                }

                //布局详情界面是否可以点击
                isCan2Detail = true;

                rlLayout.setVisibility(View.VISIBLE);
                lyTips.setVisibility(View.GONE);

                // The old layout view is removed each time so repeated refreshes do not stack
                // views.
                lySystemLayout.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                systemLayoutView = new SystemLayoutView(mPActivity);
                lySystemLayout.addView(systemLayoutView, layoutParams);

                if (systemLayoutView != null) {
                    // Measured height is 0 before the frame has been laid out; the default
                    // dimension is used then, but only while the fragment is attached.
                    int layoutHeight = flSystemLayout.getMeasuredHeight();//获取控件高
                    if (layoutHeight <= 0 && !isDetached()) {
                        layoutHeight = (int) (mAppContext.getResources().getDimension(R.dimen.system_layout_default_height));
                    }

                    systemLayoutView.updateSystemLayoutInfo(false, true, layoutHeight, systemLayoutItemEntityList);
                }

                // The guide overlay stays until it is tapped; onGuide stores false under this key,
                // and an unset key counts as a first view.
                if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_FIRST_SYSTEM_LAYOUT_VIEW, true)) {
                    lyGuide.setVisibility(View.VISIBLE);
                }
            }
        }

        // Applied after every branch, so the detail link is clickable only when a layout was
        // drawn.
        lyLayout.setEnabled(isCan2Detail);
        tvLayout.setEnabled(isCan2Detail);
        if (mSvLayout != null) {
            // Ends the pull-to-refresh animation for whichever branch ran.
            mSvLayout.onRefreshComplete();
        }
    }

    /**
     * Replaces the layout with the no-layout tip and hides the guide; the tip text is set only
     * while the fragment is attached.
     */
    private void updateNoSystemLayout() {
        isCan2Detail = false;

        rlLayout.setVisibility(View.GONE);

        if (!isDetached()) {
            tvTips.setText(getResources().getString(R.string.plant_system_layout_tips2));
        }
        lyTips.setVisibility(View.VISIBLE);
        lyGuide.setVisibility(View.GONE);
    }

    /**
     * Shows the over-limit tip with 50 filled into the string, and hides the layout and guide.
     */
    private void updateOverSystemLayout() {
        isCan2Detail = false;

        rlLayout.setVisibility(View.GONE);

        if (!isDetached()) {
            tvTips.setText(String.format(getResources().getString(R.string.plant_system_layout_tips1), 50));
        }
        lyTips.setVisibility(View.VISIBLE);
        lyGuide.setVisibility(View.GONE);
    }

    /**
     * Reloads plant data from the parent activity on every call, so the request chain always uses
     * the parent's current values.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        //获取父界面数据
        if (mPActivity != null) {
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();//电站code
            plantBasicInfo = ((PlantMainNewActivity) mPActivity).getPlantBasicInfo();//电站基本信息
            plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();//电站时区
            relationEntity = ((PlantMainNewActivity) mPActivity).getRelationEntity();//电站权限信息
            roleCodeList = ((PlantMainNewActivity) mPActivity).getRoleCodeList();//自身权限列表
        }
        doGetPlantRealTime();
    }

    /**
     * Both lyLayout and tvLayout open the detail screen with the same time and permission data
     * used here; taps do nothing until a layout has been drawn.
     */
    @OnClick({R.id.lyLayout, R.id.tvLayout})
    void toLayout() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (!isCan2Detail) {
            return;
        }
        PlantSystemLayoutActivity.startFrom(mPActivity, plantId, lastUpdateTime, plantTimeZone, relationEntity, roleCodeList);
    }

    /**
     * Hides the guide and stores in shared preferences that it has been seen, so
     * updateSystemLayout no longer shows it.
     */
    @OnClick({R.id.lyGuide})
    void onGuide() {
        lyGuide.setVisibility(View.GONE);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_FIRST_SYSTEM_LAYOUT_VIEW, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
