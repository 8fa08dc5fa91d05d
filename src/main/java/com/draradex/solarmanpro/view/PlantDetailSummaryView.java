/*
 * Shows a plant's alert totals by severity and one item row per supported device type, with the
 * row list collapsing to its first two rows behind an expand toggle. Each call to update()
 * rebuilds the rows from the summary bean and resets to the collapsed state, then updateList()
 * sets each row's visibility from isShowAll. showAll() flips that flag and reapplies it. Tapping
 * the alert area logs an event and forwards to the host activity's alert list, but only when the
 * host is PlantMainNewActivity or SubsystemMainActivity.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.SubsystemMainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class PlantDetailSummaryView extends AbsFrameLayout<AbstractAppCompatActivity> {


    @BindView(R.id.tvAlertNum)
    SubTextView tvAlertNum;
    @BindView(R.id.tvALLFault)
    SubTextView tvALLFault;
    @BindView(R.id.tvALLWarn)
    SubTextView tvALLWarn;
    @BindView(R.id.tvALLPrompt)
    SubTextView tvALLPrompt;
    @BindView(R.id.lyAlertNum)
    LinearLayout lyAlertNum;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;


    /**
     * When false, only rows at index 0 and 1 are shown. Every update() call resets it to false, so
     * fresh data always starts collapsed.
     */
    private boolean isShowAll = false;
    private LinearLayout.LayoutParams mLayoutParams;

    /**
     * Rows in the same order they were added to lyDevice; updateList() uses the index to decide
     * visibility. It stays null until the first update() call, which the null check in
     * updateList() covers.
     */
    private List<PlantDetailSummaryItemView> summaryItemViews;

    public PlantDetailSummaryView(Context context) {
        super(context, null,R.layout.plant_detail_summary_view_layout);

    }


    public void update(PlantSummaryRetBean entity, RelationEntity collect, List<RoleCodeItemEntity> roleList) {
        // The alert area is enabled only when the permission check passes; a disabled layout does
        // not deliver taps, so showAlertList() is unreachable without the permission.
        lyAlertNum.setEnabled(PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("", collect, roleList,"OP/A7"));
        // A new list each call, so rows from an earlier update are not counted when visibility and
        // the toggle are decided.
        summaryItemViews=new ArrayList<>();
        isShowAll=false;
        if (entity != null) {
            // If the bean has no alert count, the four count texts keep whatever they showed
            // before.
            if (entity.getAlertCount()!=null){
                tvAlertNum.setText(String.valueOf(entity.getAlertCount().getTotal()));
                tvALLFault.setText(String.valueOf(entity.getAlertCount().getError()));
                tvALLWarn.setText(String.valueOf(entity.getAlertCount().getWarning()));
                tvALLPrompt.setText(String.valueOf(entity.getAlertCount().getRemind()));
            }

            // Clears the rows from the previous call before new ones are added, so repeated
            // updates do not stack rows.
            lyDevice.removeAllViews();
            mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            List<DeviceType> deviceTypes = DeviceHelper.formatPlantSupportedDeviceTypeList(entity);
            if (deviceTypes != null && !deviceTypes.isEmpty()) {
                for (DeviceType deviceType : deviceTypes) {
                    PlantDetailSummaryItemView itemView = PlantDetailSummaryItemView.build(mPActivity,PlantDetailSummaryItemView.class);

                    // Null device types and rows that failed to build are skipped, so
                    // summaryItemViews holds exactly the rows added to lyDevice.
                    if (deviceType != null && itemView != null) {
                        itemView.update(entity, deviceType, collect, roleList);
                        summaryItemViews.add(itemView);
                        lyDevice.addView(itemView, mLayoutParams);
                    }

                }
            }
        }else {
            // With no bean only the total is reset to 0; summaryItemViews is already empty, so
            // updateList() hides the toggle.
            tvAlertNum.setText(String.valueOf(0));
        }
        updateList();
    }

    /**
     * Hides the toggle first, so an empty list leaves it hidden. Example with five rows: collapsed
     * shows indices 0 and 1, hides 2 to 4, and shows the toggle at 0 degrees; expanded shows all
     * five and turns the icon 180 degrees.
     */
    private void updateList(){
        lyExpand.setVisibility(GONE);
        if (summaryItemViews==null||summaryItemViews.isEmpty()){
            return;
        }
        int size = summaryItemViews.size();
        for (int i = 0; i < size; i++) {
            boolean isHasData=true;
            if (!isShowAll&&i>=2){
                isHasData=false;
            }
            if (summaryItemViews.get(i)!=null){
                summaryItemViews.get(i).setVisibility(isHasData?VISIBLE:GONE);
            }
        }

        // With two rows or fewer there is nothing to hide, so no toggle is offered.
        if (size>2){
            lyExpand.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.mipmap.ic_expand);
            ivExpand.setRotation(isShowAll?180f:0f);
        }else {
            lyExpand.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lyExpand)
    void showAll(){
        isShowAll=!isShowAll;
        updateList();
    }

    @OnClick(R.id.lyAlertNum)
    void showAlertList() {
        TCAgent.onEvent(mAppContext,"A13-电站详情","A1302-点击系统概要-当前报警总数查看");
        if (mPActivity!=null){

            if (mPActivity instanceof PlantMainNewActivity){
                ((PlantMainNewActivity)mPActivity).toAlertList();
            }else if (mPActivity instanceof SubsystemMainActivity){
                ((SubsystemMainActivity)mPActivity).toAlertList();
            }
        }
    }

}
