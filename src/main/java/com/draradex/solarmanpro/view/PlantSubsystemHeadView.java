/*
 * Builds the header of a plant's subsystem screen: a stack of subsystem rows that can be collapsed
 * to three, a horizontally scrolling row of device-type tabs, and a status filter opened from a
 * dropdown popup. update() must run first, because it stores the type list, the listener and the
 * usable width that the tab clicks and the popup later read. Tab clicks go through selectTab(),
 * which moves the highlight, scrolls the tab to the centre and reports onTypeChange. Status
 * choices made in the popup are kept in curDeviceStatus and reported through onStatusChange.
 * Subsystem row clicks go straight from each row view to the same listener.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.retBean.SubsystemStructureRetBean;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class PlantSubsystemHeadView extends AbsFrameLayout<AbstractAppCompatActivity> {
    /**
     * Whether every subsystem row is shown or only the first three; showAll() flips it and
     * update() resets it to collapsed.
     */
    private boolean isShowAll = false;
    /**
     * Status filter currently chosen in the popup; it starts as the "all" status and is passed
     * back in each time the popup list is built.
     */
    private int curDeviceStatus = DeviceStatus.ALL.getStatus();
    /**
     * Device type whose tab is highlighted; update() falls back to the first type in the list, and
     * selectTab() replaces it on each tab click.
     */
    private DeviceType curDeviceType;
    @BindView(R.id.lySubsystem)
    LinearLayout lySubsystem;

    @BindView(R.id.lyDeviceType)
    LinearLayout lyDeviceType;
    @BindView(R.id.divideTypeLine)
    View divideTypeLine;

    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    @BindView(R.id.divideSubsystemSpace)
    View divideSubsystemSpace;
    @BindView(R.id.lyDeviceCondition)
    LinearLayout lyDeviceCondition;
    @BindView(R.id.tvStatusChange)
    SubTextView tvStatusChange;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;

    /**
     * Same order as the tab views in lyDeviceType, so a tab's child index is also its index here.
     */
    private List<DeviceType> deviceTypeList;
    /**
     * Receives type, status and subsystem-item events; it is also handed to every subsystem row
     * view.
     */
    private OnSubsystemItemClickListener mListener;

    /**
     * Row views in the order they were added, kept so updateSubsystemList() can show or hide each
     * one by index.
     */
    private List<PlantSubsystemHeadItemView> subsystemHeadItemViews;
    private LinearLayout.LayoutParams mLayoutParams; //views的布局参数
    /**
     * Last popup created, kept so a still-open one can be dismissed before a new one is built.
     */
    private TopListPop mTopListPop;
    /**
     * Width used to centre a selected tab: screen width minus the default child spacing dimension,
     * computed in update().
     */
    private int mWidth = 0;

    public PlantSubsystemHeadView(Context context) {
        super(context, null, R.layout.plant_subsystem_head_view_layout);
    }

    /**
     * Rebuilds both the subsystem rows and the type tabs from scratch, so it can be called again
     * with new data. Null or empty lists hide the matching divider and leave that section empty.
     * Setting up the initial tab selection does not call onTypeChange; only later tab clicks do.
     */
    public void update(List<SubsystemStructureRetBean.ChildrenBean> subsystemList, List<DeviceType> deviceTypeList, DeviceType lastDeviceType, OnSubsystemItemClickListener listener) {
        this.deviceTypeList = deviceTypeList;
        this.curDeviceType = lastDeviceType;
        this.mListener = listener;
        // Computed before any tab can be clicked, since selectTab() divides this by two to find
        // the centring offset.
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int) (mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width));
        lySubsystem.removeAllViews();
        divideSubsystemSpace.setVisibility(View.GONE);
        subsystemHeadItemViews = new ArrayList<>();
        // A fresh list always starts collapsed, even if the previous one was expanded.
        isShowAll = false;
        if (subsystemList != null && !subsystemList.isEmpty()) {
            divideSubsystemSpace.setVisibility(View.VISIBLE);
            mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Null entries are skipped, so the row count can be lower than the list size; the
            // third update argument is false for the first item and true for every later one.
            for (int i = 0; i < subsystemList.size(); i++) {
                if (subsystemList.get(i) != null) {
                    PlantSubsystemHeadItemView plantSubsystemHeadItemView = PlantSubsystemHeadItemView.build(mPActivity, PlantSubsystemHeadItemView.class);
                    if (plantSubsystemHeadItemView != null)
                        plantSubsystemHeadItemView.update(subsystemList.get(i), listener, i != 0);
                    subsystemHeadItemViews.add(plantSubsystemHeadItemView);
                    lySubsystem.addView(plantSubsystemHeadItemView, mLayoutParams);
                }
            }
        }
        // Applies the three-row limit to the rows just added.
        updateSubsystemList();

        lyDeviceType.removeAllViews();
        divideTypeLine.setVisibility(GONE);
        if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
            divideTypeLine.setVisibility(View.VISIBLE);
            // With no remembered type, the first tab becomes the selected one.
            if (this.curDeviceType == null)
                this.curDeviceType = deviceTypeList.get(0);

            int typeSize = deviceTypeList.size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
            layoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
            MeasureUtil.dip2px(mAppContext, 8);
            int paddingVer = MeasureUtil.dip2px(mAppContext, 12);
            TextSizeChangeView textSizeView;
            String message;
            for (int i = 0; i < typeSize; i++) {

                textSizeView = new TextSizeChangeView(mPActivity);
                message = DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceTypeList.get(i));
                textSizeView.setText(message);
                textSizeView.setTextSize(13f);
                textSizeView.setTextSelectedSize(13f);
                textSizeView.setTextPadding(0, paddingVer, 0, paddingVer);
                textSizeView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
                textSizeView.setTextSelectedColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
                textSizeView.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));

                // Tabs are matched to the current type by reference, so the remembered type has to
                // be the very object held in the new list to stay highlighted.
                if ((this.curDeviceType == null && i == 0) || this.curDeviceType == deviceTypeList.get(i)) {
                    textSizeView.setSelected(true);
                } else {
                    textSizeView.setSelected(false);
                }

                // The click handler finds the tab's position by scanning lyDeviceType for the
                // clicked view, which keeps it correct without storing an index per tab.
                textSizeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < lyDeviceType.getChildCount(); j++) {
                            TextSizeChangeView childAt = (TextSizeChangeView) lyDeviceType.getChildAt(j);
                            if (childAt == v) {
                                selectTab(j);
                            }
                        }
                    }
                });

                lyDeviceType.addView(textSizeView, layoutParams);
            }
        }
    }

    /**
     * 设置收起和展开
     */
    private void updateSubsystemList() {
        // Hidden first, so an empty row list leaves the expand control hidden.
        lyExpand.setVisibility(GONE);
        if (subsystemHeadItemViews != null && !subsystemHeadItemViews.isEmpty()) {
            boolean isShowCurrent;
            int size = subsystemHeadItemViews.size();

            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // Collapsed mode shows indices 0, 1 and 2; for example, with five rows,
                    // indices 3 and 4 are hidden until expanded.
                    isShowCurrent = isShowAll || i < 3;
                    if (subsystemHeadItemViews.get(i) != null) {
                        subsystemHeadItemViews.get(i).setVisibility(isShowCurrent ? VISIBLE : GONE);
                    }
                }

                // The expand control appears only with more than three rows; the arrow is turned
                // 180 degrees while expanded and left unturned while collapsed.
                if (size > 3) {
                    lyExpand.setVisibility(View.VISIBLE);
                    ivExpand.setImageResource(R.mipmap.ic_expand);
                    ivExpand.setRotation(isShowAll ? 180f : 0f);
                } else {
                    lyExpand.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Highlights the tab at position, scrolls it toward the middle of the visible width and, if
     * the position exists in deviceTypeList, stores the type and reports it.
     */
    private void selectTab(int position) {
        // 选中对应的 type
        TextSizeChangeView layoutItem = (TextSizeChangeView) lyDeviceType.getChildAt(position);
        for (int i = 0; i < lyDeviceType.getChildCount(); i++) {
            TextSizeChangeView view = (TextSizeChangeView) lyDeviceType.getChildAt(i);
            if (view != layoutItem) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
            }
        }

        // 让对应选中的居中
        int toX = layoutItem.getLeft() + (layoutItem.getMeasuredWidth() / 2) - (mWidth / 2);
        horizontalScrollView.smoothScrollTo(toX, 0);

        // 回调，发送点击事件
        if (deviceTypeList != null && deviceTypeList.size() > position) {
            curDeviceType = deviceTypeList.get(position);
            if (mListener != null)
                mListener.onTypeChange(deviceTypeList.get(position));
        }
    }

    @OnClick(R.id.lyExpand)
    void showAll() {
        // Toggles between three rows and all rows and redraws straight away.
        isShowAll = !isShowAll;
        updateSubsystemList();
    }

    @OnClick(R.id.tvStatusChange)
    void showPop() {
        // Closes an open popup first, so repeated taps never leave two popups on screen.
        if (mTopListPop != null) {
            if (mTopListPop.isShowing()) {
                mTopListPop.dismiss();
            }
        }
        // The list is rebuilt on each open from the current status, so it always reflects the last
        // choice.
        List<SingleListEntity> entities = DeviceHelper.parseDeviceListStatusEntities(mPActivity, curDeviceStatus);

        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    curDeviceStatus = entities.get(position).getType();
                    tvStatusChange.setText(StringUtil.formatStr(entities.get(position).getText()));
                    // A status of zero or below shows the fixed label from resources in place of
                    // the entry's own text.
                    if (curDeviceStatus <= 0) {
                        tvStatusChange.setText(getResources().getString(R.string.plant_child_device_fragment_text3));
                    }

                    if (mListener != null)
                        mListener.onStatusChange(curDeviceStatus);
                }
                // Dismissed even when the position is out of range, so the popup never stays open
                // after a tap.
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mTopListPop.showAsDropDown(lyDeviceCondition);
    }


    /**
     * Callbacks from the header: a subsystem row was tapped, a status filter was picked, or a
     * device-type tab was selected.
     */
    public interface OnSubsystemItemClickListener {
        void OnItemClick(SubsystemStructureRetBean.ChildrenBean bean);

        void onStatusChange(int status);

        void onTypeChange(DeviceType type);
    }
}
