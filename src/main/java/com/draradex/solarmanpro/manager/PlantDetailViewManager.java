/*
 * Builds the stack of plant-detail cards for one grid type and routes fetched data to them.
 * managePlantDetailCard asks PlantHelper which card types belong to the grid type, builds one card
 * per known type into mPlantDetailCards, adds the cards to the container in that order, and ends
 * with a gray spacer. The update methods then walk mPlantDetailCards and hand each argument only
 * to the cards whose class accepts it. Before a successful build the array is null and every
 * update method returns at once. plantGridType is shared state: it lets a repeat call with the
 * same valid type skip the rebuild, and the flow card receives it with each update.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantOrderCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStorageFlowInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.PlantDetailBatteryView;
import com.draradex.solarmanpro.view.PlantDetailConsumeView;
import com.draradex.solarmanpro.view.PlantDetailGridView;
import com.draradex.solarmanpro.view.PlantDetailOrderView;
import com.draradex.solarmanpro.view.PlantDetailPlanProductionHistoryView;
import com.draradex.solarmanpro.view.PlantDetailProductionHistoryView;
import com.draradex.solarmanpro.view.PlantDetailProductionView;
import com.draradex.solarmanpro.view.PlantDetailRealTimeFlowView;
import com.draradex.solarmanpro.view.PlantDetailSaveEnergyView;
import com.draradex.solarmanpro.view.PlantDetailSelfUseHistoryView;
import com.draradex.solarmanpro.view.PlantDetailStorageSelfUseHistoryView;
import com.draradex.solarmanpro.view.PlantDetailSummaryView;
import com.draradex.solarmanpro.view.PlantDetailWeatherView;
import com.draradex.solarmanpro.view.PlantDetailYesterdayPRView;
import com.draradex.solarmanpro.constant.PlantDetailViewType;

import java.util.List;
import java.util.TimeZone;

/**
 * 电站详情view管理
 */
public class PlantDetailViewManager {
    /**
     * Holds the last grid type used to build, or "" after an invalid one. It is compared at the
     * start of managePlantDetailCard and passed to the flow card on every flow update.
     */
    private String plantGridType;
    private Context mPActivity;
    private LinearLayout.LayoutParams mLayoutParams;
    // 后级需要显示的子view
    private View[] mPlantDetailCards = null;
    // 子view类型
    private int[] mViewTypes = null;

    public PlantDetailViewManager(Context activity) {
        mPActivity = activity;
        // Starting with "" lets the first call rebuild, because skipping requires a cached value
        // that passes isStringValueValid.
        plantGridType = "";
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * view的动态管理
     *
     * @param root
     */
    public void managePlantDetailCard(final ViewGroup root, String plantGridType) {
        if (null == root) {
            return;
        }
        // A rebuild is skipped only when the cached type is valid and equal to the new one. For
        // example, "A" followed by "A" skips the second call, while "A" followed by "B" rebuilds.
        if (StringUtil.isStringValueValid(this.plantGridType) && this.plantGridType.equals(plantGridType)) {
            return;
        }
        // An invalid grid type still rebuilds the layout from that value and clears the cached
        // type, so the next valid type rebuilds again.
        if (StringUtil.isStringValueValid(plantGridType)) {
            this.plantGridType = plantGridType;
        } else {
            this.plantGridType = "";
        }
        // Views are removed before the types are parsed. If the type list comes back null or
        // empty, the method returns with root empty, no spacer added, and mPlantDetailCards left
        // as it was.
        root.removeAllViews();
        int[] viewTypes = PlantHelper.parsePlantDetailViewByGridType(plantGridType);
        // Assigned before the null check, so mViewTypes can hold null after a call that yields no
        // types.
        mViewTypes = viewTypes;
        if (null == viewTypes || viewTypes.length <= 0) {
            return;
        }
        // Uses the same indexes as mViewTypes. A slot stays null when its type has no branch
        // below, such as PR, or when the build returns null.
        mPlantDetailCards = new View[mViewTypes.length];
        for (int i = 0; i < mViewTypes.length; i++) {
            //实例化不同的子view
            if (mViewTypes[i] == PlantDetailViewType.SUMMARY) {
                PlantDetailSummaryView plantDetailSummaryView = PlantDetailSummaryView.build(mPActivity, PlantDetailSummaryView.class);
                mPlantDetailCards[i] = plantDetailSummaryView;
            } else if (mViewTypes[i] == PlantDetailViewType.PRODUCTION_HISTORY) {
                PlantDetailProductionHistoryView productionHistoryView = PlantDetailProductionHistoryView.build(mPActivity, PlantDetailProductionHistoryView.class);
                if (productionHistoryView != null) {
                    // Only the three history-style cards (production history, plan production
                    // history and the two self-use history kinds) get initView right after
                    // building. The other cards are filled only by the update methods.
                    productionHistoryView.initView();
                }
                mPlantDetailCards[i] = productionHistoryView;
            } else if (mViewTypes[i] == PlantDetailViewType.PRODUCTION) {
                PlantDetailProductionView plantDetailProductionView = PlantDetailProductionView.build(mPActivity, PlantDetailProductionView.class);
                mPlantDetailCards[i] = plantDetailProductionView;
            } else if (mViewTypes[i] == PlantDetailViewType.PRODUCTION_PLAN) {
                PlantDetailPlanProductionHistoryView plantDetailPlanProductionHistoryView = PlantDetailPlanProductionHistoryView.build(mPActivity, PlantDetailPlanProductionHistoryView.class);
                if (null != plantDetailPlanProductionHistoryView) {
                    plantDetailPlanProductionHistoryView.initView();
                }
                mPlantDetailCards[i] = plantDetailPlanProductionHistoryView;
            } else if (mViewTypes[i] == PlantDetailViewType.ORDER) {
                PlantDetailOrderView plantOrderView = PlantDetailOrderView.build(mPActivity, PlantDetailOrderView.class);
                mPlantDetailCards[i] = plantOrderView;
            } else if (mViewTypes[i] == PlantDetailViewType.FLOW) {
                PlantDetailRealTimeFlowView plantDetailRealTimeFlowView = PlantDetailRealTimeFlowView.build(mPActivity, PlantDetailRealTimeFlowView.class);
                if (null != plantDetailRealTimeFlowView) {
                    // The flow card gets the grid type at once, with null real-time data, before
                    // any update method runs.
                    plantDetailRealTimeFlowView.update(plantGridType, null);
                }
                mPlantDetailCards[i] = plantDetailRealTimeFlowView;
            } else if (mViewTypes[i] == PlantDetailViewType.CONSUME) {
                PlantDetailConsumeView plantDetailConsumeView = PlantDetailConsumeView.build(mPActivity, PlantDetailConsumeView.class);
                mPlantDetailCards[i] = plantDetailConsumeView;
            } else if (mViewTypes[i] == PlantDetailViewType.GRID) {
                PlantDetailGridView plantDetailGridView = PlantDetailGridView.build(mPActivity, PlantDetailGridView.class);
                mPlantDetailCards[i] = plantDetailGridView;
            } else if (mViewTypes[i] == PlantDetailViewType.BATTERY) {
                PlantDetailBatteryView plantDetailBatteryView = PlantDetailBatteryView.build(mPActivity, PlantDetailBatteryView.class);
                mPlantDetailCards[i] = plantDetailBatteryView;
            } else if (mViewTypes[i] == PlantDetailViewType.ENERGY_SAVE) {
                PlantDetailSaveEnergyView plantDetailSaveEnergyView = PlantDetailSaveEnergyView.build(mPActivity, PlantDetailSaveEnergyView.class);
                mPlantDetailCards[i] = plantDetailSaveEnergyView;
            } else if (mViewTypes[i] == PlantDetailViewType.SELF_USE_HISTORY) {
                PlantDetailSelfUseHistoryView plantDetailSelfUseHistoryView = PlantDetailSelfUseHistoryView.build(mPActivity, PlantDetailSelfUseHistoryView.class);
                if (plantDetailSelfUseHistoryView != null) {
                    plantDetailSelfUseHistoryView.initView();
                }
                mPlantDetailCards[i] = plantDetailSelfUseHistoryView;
            } else if (mViewTypes[i] == PlantDetailViewType.SELF_USE_HISTORY_STORAGE) {
                PlantDetailStorageSelfUseHistoryView plantDetailStorageSelfUseHistoryView = PlantDetailStorageSelfUseHistoryView.build(mPActivity, PlantDetailStorageSelfUseHistoryView.class);
                if (plantDetailStorageSelfUseHistoryView != null) {
                    plantDetailStorageSelfUseHistoryView.initView();
                }
                mPlantDetailCards[i] = plantDetailStorageSelfUseHistoryView;
            } else if (mViewTypes[i] == PlantDetailViewType.PR) {
                //暂未展示
            } else if (mViewTypes[i] == PlantDetailViewType.WEATHER){
                PlantDetailWeatherView weatherView = PlantDetailWeatherView.build(mPActivity, PlantDetailWeatherView.class);
                mPlantDetailCards[i] = weatherView;
            }
        }
        // Cards are added in mViewTypes order, and null slots are skipped.
        for (View view : mPlantDetailCards) {
            if (null != view) {
                //添加不同的子view
                root.addView(view, mLayoutParams);
            }
        }
        // The spacer is added after every card on each rebuild that gets this far. It is not
        // stored in mPlantDetailCards, so no update method reaches it.
        View blankView = new View(mPActivity);
        blankView.setBackgroundColor(ContextCompat.getColor(mPActivity, R.color.window_bg_gray));
        // The spacer spans the full width. Its height is the title-height dimension in pixels,
        // truncated from float to int by the cast.
        root.addView(blankView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)mPActivity.getResources().getDimension(com.sunbeatsolar.business.R.dimen.title_height)));
  }

    /**
     * 更新数据
     */
    public void updateData(PlantCumulativeElecInfoRetBean plantCumulativeElecInfo, PlantRealTimeRetBean plantRealTime, PlantSummaryRetBean plantSummary, String yesterdayPR, String saveDays, WeatherForecastRetBean weatherInfo, PlantOrderCountInfoRetBean orderInfo, TimeZone plantTimeZone, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeEntities) {
        // Full refresh: each argument goes only to the card classes that use it. Cards absent from
        // the current layout never match, so their data is ignored.
        if (null == mPlantDetailCards) {
            return;
        }
        for (View view : mPlantDetailCards) {
            // instanceof is false for null slots, so skipped card types need no separate null
            // check.
            if (view instanceof PlantDetailSummaryView) {
                PlantDetailSummaryView summaryView = (PlantDetailSummaryView) view;
                summaryView.update(plantSummary, relationEntity, roleCodeEntities);
            }
            if (view instanceof PlantDetailWeatherView) {
                PlantDetailWeatherView summaryView = (PlantDetailWeatherView) view;
                // Weather cards also take the plant time zone alongside the forecast, the same
                // pair that updateWeatherData passes.
                summaryView.update(weatherInfo, plantTimeZone);
            }
            if (view instanceof PlantDetailYesterdayPRView) {
                PlantDetailYesterdayPRView yesterdayPRView = (PlantDetailYesterdayPRView) view;
                yesterdayPRView.update(plantRealTime);
            }
            if (view instanceof PlantDetailRealTimeFlowView) {
                PlantDetailRealTimeFlowView flowRealTimeView = (PlantDetailRealTimeFlowView) view;
                // The grid type comes from the cached field, not from a parameter, so the flow
                // card always matches the type of the last build, or "" after an invalid one.
                flowRealTimeView.update(plantGridType, plantRealTime);
            }
            if (view instanceof PlantDetailProductionView) {
                PlantDetailProductionView productionView = (PlantDetailProductionView) view;
                // The production card is the only one here that receives yesterdayPR, along with
                // the cumulative and real-time data.
                productionView.update(plantCumulativeElecInfo, plantRealTime, yesterdayPR);
            }
            if (view instanceof PlantDetailConsumeView) {
                PlantDetailConsumeView consumeView = (PlantDetailConsumeView) view;
                consumeView.update(plantCumulativeElecInfo, plantRealTime);
            }
            if (view instanceof PlantDetailGridView) {
                PlantDetailGridView electricView = (PlantDetailGridView) view;
                electricView.update(plantCumulativeElecInfo, plantRealTime);
            }
            if (view instanceof PlantDetailBatteryView) {
                PlantDetailBatteryView batteryView = (PlantDetailBatteryView) view;
                batteryView.update(plantCumulativeElecInfo, plantRealTime);
            }
            if (view instanceof PlantDetailSaveEnergyView) {
                PlantDetailSaveEnergyView saveEnergyView = (PlantDetailSaveEnergyView) view;
                // The energy-saving card is the only one that receives saveDays.
                saveEnergyView.update(plantCumulativeElecInfo, plantRealTime, saveDays);
            }
            if (view instanceof PlantDetailOrderView) {
                PlantDetailOrderView orderView = (PlantDetailOrderView) view;
                orderView.update(orderInfo);
            }
        }
    }

    /**
     * Refreshes only the date-range history cards. Each one gets start, lastProductionTime and
     * regionBean, and all except the plan card also get stop.
     */
    public void updatePlantData(String start , String stop, long lastProductionTime, PlantRegionBean regionBean) {
        if (null == mPlantDetailCards) {
            return;
        }
        for (View view : mPlantDetailCards) {
            if (view instanceof PlantDetailPlanProductionHistoryView) {
                PlantDetailPlanProductionHistoryView planView = (PlantDetailPlanProductionHistoryView) view;
                // The plan card's update takes no stop value, so only start bounds its range here.
                planView.update(start, lastProductionTime, regionBean);
            }
            if (view instanceof PlantDetailProductionHistoryView) {
                PlantDetailProductionHistoryView historyView = (PlantDetailProductionHistoryView) view;
                historyView.update(start, stop, lastProductionTime, regionBean);
            }
            if (view instanceof PlantDetailSelfUseHistoryView) {
                PlantDetailSelfUseHistoryView plantDetailSelfUseHistoryView = (PlantDetailSelfUseHistoryView) view;
                plantDetailSelfUseHistoryView.update(start, stop, lastProductionTime, regionBean);
            }
            if (view instanceof PlantDetailStorageSelfUseHistoryView) {
                PlantDetailStorageSelfUseHistoryView plantDetailStorageSelfUseHistoryView = (PlantDetailStorageSelfUseHistoryView) view;
                plantDetailStorageSelfUseHistoryView.update(start, stop, lastProductionTime, regionBean);
            }
        }
    }

    /**
     * Refreshes only the summary card, with the same arguments that updateData passes to it.
     */
    public void updateSummaryData(PlantSummaryRetBean plantSummary, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeEntities) {
        if (null == mPlantDetailCards) {
            return;
        }
        for (View view : mPlantDetailCards) {
            if (view instanceof PlantDetailSummaryView) {
                PlantDetailSummaryView summaryView = (PlantDetailSummaryView) view;
                summaryView.update(plantSummary, relationEntity, roleCodeEntities);
            }
        }
    }

    /**
     * Refreshes only the weather card, with the forecast and time zone given by the caller.
     */
    public void updateWeatherData(WeatherForecastRetBean weatherForecast, TimeZone timeZone) {
        if (null == mPlantDetailCards) {
            return;
        }
        for (View view : mPlantDetailCards) {
            if (view instanceof PlantDetailWeatherView) {
                PlantDetailWeatherView weatherView = (PlantDetailWeatherView) view;
                weatherView.update(weatherForecast, timeZone);
            }
        }
    }

    /**
     * Uses the flow card's three-argument update, which adds storage flow info. updateData and
     * updateRealTimeData use the two-argument form instead.
     */
    public void updateStorageFlowData(PlantRealTimeRetBean plantRealTime, PlantStorageFlowInfoRetBean plantStorageFlowInfo) {
        if (null == mPlantDetailCards) {
            return;
        }
        for (View view : mPlantDetailCards) {
            if (view instanceof PlantDetailRealTimeFlowView) {
                PlantDetailRealTimeFlowView flowRealTimeView = (PlantDetailRealTimeFlowView) view;
                flowRealTimeView.update(plantGridType, plantRealTime, plantStorageFlowInfo);
            }
        }
    }

    /**
     * Refreshes only the order card with new order counts.
     */
    public void updateOrderCountData(PlantOrderCountInfoRetBean plantOrderCountInfo) {
        if (null == mPlantDetailCards) {
            return;
        }
        for (View view : mPlantDetailCards) {
            if (view instanceof PlantDetailOrderView) {
                PlantDetailOrderView orderView = (PlantDetailOrderView) view;
                orderView.update(plantOrderCountInfo);
            }
        }
    }

    /**
     * Does the same routing as updateData for the real-time, production, consumption, grid,
     * battery and energy-saving cards. It skips the summary, weather and order cards, so those
     * keep their last values.
     */
    public void updateRealTimeData(PlantCumulativeElecInfoRetBean plantCumulativeElecInfo, PlantRealTimeRetBean plantRealTime, String yesterdayPr, String saveDays) {
        if (null == mPlantDetailCards) {
            return;
        }
        for (View view : mPlantDetailCards) {
            if (view instanceof PlantDetailYesterdayPRView) {
                PlantDetailYesterdayPRView yesterdayPRView = (PlantDetailYesterdayPRView) view;
                yesterdayPRView.update(plantRealTime);
            }
            if (view instanceof PlantDetailRealTimeFlowView) {
                PlantDetailRealTimeFlowView flowRealTimeView = (PlantDetailRealTimeFlowView) view;
                flowRealTimeView.update(plantGridType, plantRealTime);
            }
            if (view instanceof PlantDetailProductionView) {
                PlantDetailProductionView productionView = (PlantDetailProductionView) view;
                productionView.update(plantCumulativeElecInfo, plantRealTime, yesterdayPr);
            }
            if (view instanceof PlantDetailConsumeView) {
                PlantDetailConsumeView consumeView = (PlantDetailConsumeView) view;
                consumeView.update(plantCumulativeElecInfo, plantRealTime);
            }
            if (view instanceof PlantDetailGridView) {
                PlantDetailGridView electricView = (PlantDetailGridView) view;
                electricView.update(plantCumulativeElecInfo, plantRealTime);
            }
            if (view instanceof PlantDetailBatteryView) {
                PlantDetailBatteryView batteryView = (PlantDetailBatteryView) view;
                batteryView.update(plantCumulativeElecInfo, plantRealTime);
            }
            if (view instanceof PlantDetailSaveEnergyView) {
                PlantDetailSaveEnergyView saveEnergyView = (PlantDetailSaveEnergyView) view;
                saveEnergyView.update(plantCumulativeElecInfo, plantRealTime, saveDays);
            }
        }
    }
}
