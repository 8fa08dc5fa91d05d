/*
 * Chooses which detail cards appear for a subsystem type and then pushes fetched plant and
 * subsystem data into them. manageSubsystemDetailCard asks SubsystemHelper for the card codes of a
 * type, builds one card per code into mSubsystemDetailCards, and adds them to the layout. It skips
 * the rebuild when the stored type is valid and unchanged. The update methods walk that array and
 * pass each card the arguments its class takes, so data reaches only the cards the current type
 * built; before any cards are built they return at once.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.help.SubsystemHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.SubsystemBasicInfoRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.PlantDetailConsumeView;
import com.draradex.solarmanpro.view.PlantDetailProductionView;
import com.draradex.solarmanpro.view.PlantDetailSummaryView;
import com.draradex.solarmanpro.view.SubsystemDetailConsumptionHistoryView;
import com.draradex.solarmanpro.view.SubsystemDetailInfoView;
import com.draradex.solarmanpro.view.SubsystemDetailProductionHistoryView;
import com.draradex.solarmanpro.constant.SubsystemDetailViewType;

import java.util.List;

/**
 * Keeps the cards built for the current subsystem type in one array, and the update methods fill
 * only the cards that exist.
 */
public class SubsystemDetailViewManager {

    private Context mPActivity;

    /**
     * Slot i holds the card for mViewTypes[i], or null when a code has no branch or a build
     * returned null. The array is reset to null whenever the layout is rebuilt.
     */
    private View[] mSubsystemDetailCards = null;
    private int[] mViewTypes = null;
    /**
     * The valid type currently applied, or "" when the last type passed was not valid.
     */
    private String subsystemType = "";

    private LinearLayout.LayoutParams mLayoutParams;

    public SubsystemDetailViewManager(Context context) {
        this.mPActivity = context;
        subsystemType = "";
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The check below skips the rebuild only when the stored type passes isStringValueValid and
     * equals the new argument; in every other case the old cards are dropped and new ones built.
     */
    public void manageSubsystemDetailCard(ViewGroup contentLayout, String _subsystemType){
        if(contentLayout == null)
            return;
        if(StringUtil.isStringValueValid(this.subsystemType) && this.subsystemType.equals(_subsystemType))
            return;
        // 先删除原来的布局，再添加新的布局
        if(StringUtil.isStringValueValid(_subsystemType)){
            this.subsystemType = _subsystemType;
        }else{
            this.subsystemType = "";
        }
        // The layout and the card array are cleared before the codes are parsed, so if parsing
        // gives no codes, the layout stays empty and every update method returns at once.
        contentLayout.removeAllViews();
        mSubsystemDetailCards = null;
        // 根据子系统类型判断哪些应该显示
        mViewTypes = SubsystemHelper.parseSubsystemDetailViewByType(_subsystemType);
        if(mViewTypes == null || mViewTypes.length <= 0)
            return;
        mSubsystemDetailCards = new View[mViewTypes.length];

        for(int i = 0; i < mViewTypes.length; i++){
            if(mViewTypes[i] == SubsystemDetailViewType.SUMMARY){
                PlantDetailSummaryView card = PlantDetailSummaryView.build(mPActivity, PlantDetailSummaryView.class);
                mSubsystemDetailCards[i] = card;
            }else if(mViewTypes[i] == SubsystemDetailViewType.PRODUCTION_HISTORY){
                // Only the two history cards get initView right after build, and only when build
                // returned non-null; the other cards are used as built.
                SubsystemDetailProductionHistoryView card = SubsystemDetailProductionHistoryView.build(mPActivity, SubsystemDetailProductionHistoryView.class);
                if(card != null){
                    card.initView();
                }
                mSubsystemDetailCards[i] = card;
            }else if(mViewTypes[i] == SubsystemDetailViewType.PRODUCTION){
                PlantDetailProductionView card = PlantDetailProductionView.build(mPActivity, PlantDetailProductionView.class);
                mSubsystemDetailCards[i] = card;
            }else if(mViewTypes[i] == SubsystemDetailViewType.INFORMATION){
                SubsystemDetailInfoView card = SubsystemDetailInfoView.build(mPActivity, SubsystemDetailInfoView.class);
                mSubsystemDetailCards[i] = card;
            }else if(mViewTypes[i] == SubsystemDetailViewType.CONSUME_HISTORY){
                SubsystemDetailConsumptionHistoryView card = SubsystemDetailConsumptionHistoryView.build(mPActivity, SubsystemDetailConsumptionHistoryView.class);
                if(card != null){
                    card.initView();
                }
                mSubsystemDetailCards[i] = card;
            }else if(mViewTypes[i] == SubsystemDetailViewType.CONSUME){
                PlantDetailConsumeView card = PlantDetailConsumeView.build(mPActivity, PlantDetailConsumeView.class);
                mSubsystemDetailCards[i] = card;
            }
        }

        // Cards are added in the order of the parsed codes, and null slots are skipped.
        for (View card : mSubsystemDetailCards){
            if(card != null){
                contentLayout.addView(card, mLayoutParams);
            }
        }
    }

    /**
     * Refreshes the summary, production, consume and info cards in one pass. History cards are
     * left alone here; updateSubsystemData fills them.
     */
    public void updateData(PlantCumulativeElecInfoRetBean _plantCumulativeRet,
                           PlantRealTimeRetBean _plantRealTimeRet,
                           PlantSummaryRetBean _plantSummaryRet,
                           SubsystemBasicInfoRetBean subsystemBasicInfoBean,
                           String _plantStatus,
                           RelationEntity _userConfigEntity,
                           List<RoleCodeItemEntity> _roleCodeItemEntities) {
        if(mSubsystemDetailCards == null){
            return;
        }

        for(View _view : mSubsystemDetailCards){
            // instanceof is false for a null slot, so no separate null check is needed in this
            // loop or in the other update methods.
            if(_view instanceof PlantDetailSummaryView){
                PlantDetailSummaryView card = (PlantDetailSummaryView) _view;
                card.update(_plantSummaryRet, _userConfigEntity, _roleCodeItemEntities);
            }
            if(_view instanceof PlantDetailProductionView){
                PlantDetailProductionView card = (PlantDetailProductionView) _view;
                card.update(_plantCumulativeRet, _plantRealTimeRet, _plantStatus);
            }
            if(_view instanceof PlantDetailConsumeView){
                PlantDetailConsumeView card = (PlantDetailConsumeView) _view;
                card.update(_plantCumulativeRet, _plantRealTimeRet);
            }
            if(_view instanceof SubsystemDetailInfoView){
                SubsystemDetailInfoView card = (SubsystemDetailInfoView) _view;
                card.update(subsystemBasicInfoBean, _plantStatus);
            }
        }
    }

    /**
     * Gives both history cards the same date range, rated power and region; no other card is
     * touched.
     */
    public void updateSubsystemData(String curStartDate, String curFinishedDate, long ratedPower, PlantRegionBean plantRegionBean){
        if(mSubsystemDetailCards == null){
            return;
        }

        for(View _view : mSubsystemDetailCards){
            if(_view instanceof SubsystemDetailProductionHistoryView){
                SubsystemDetailProductionHistoryView card = (SubsystemDetailProductionHistoryView) _view;
                card.update(curStartDate, curFinishedDate, ratedPower, plantRegionBean);
            }
            if(_view instanceof SubsystemDetailConsumptionHistoryView){
                SubsystemDetailConsumptionHistoryView card = (SubsystemDetailConsumptionHistoryView) _view;
                card.update(curStartDate, curFinishedDate, ratedPower, plantRegionBean);
            }
        }
    }

    /**
     * Refreshes only the summary card, with the same arguments updateData gives it.
     */
    public void updateSummaryData(PlantSummaryRetBean _plantSummaryRet,
                                  RelationEntity _userConfigEntity,
                                  List<RoleCodeItemEntity> _roleCodeItemEntities){
        if(mSubsystemDetailCards == null){
            return;
        }

        for(View _view : mSubsystemDetailCards){
            if(_view instanceof PlantDetailSummaryView){
                PlantDetailSummaryView card = (PlantDetailSummaryView) _view;
                card.update(_plantSummaryRet, _userConfigEntity, _roleCodeItemEntities);
            }
        }
    }

    /**
     * Refreshes only the production and consume cards, with the same arguments updateData gives
     * them; the consume card receives no status.
     */
    public void updateRealTimeData(PlantCumulativeElecInfoRetBean _plantCumulativeRet,
                                          PlantRealTimeRetBean _plantRealTimeRet,
                                          String _plantStatus){
        if(mSubsystemDetailCards == null){
            return;
        }

        for(View _view : mSubsystemDetailCards){
            if(_view instanceof PlantDetailProductionView){
                PlantDetailProductionView card = (PlantDetailProductionView) _view;
                card.update(_plantCumulativeRet, _plantRealTimeRet, _plantStatus);
            }
            if(_view instanceof PlantDetailConsumeView){
                PlantDetailConsumeView card = (PlantDetailConsumeView) _view;
                card.update(_plantCumulativeRet, _plantRealTimeRet);
            }
        }
    }
}
