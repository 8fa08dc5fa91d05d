/*
 * Builds and caches the business operation dashboard cards, re-adds them to a container on each
 * refresh, and sends each kind of server response to the card class that shows it.
 * manageBusinessOperaCard must run before the other methods can do anything, since they all walk
 * mBusinessOperaCards and match cards by class. Cards that load their own data are told to reload
 * through gotoRefreshView, while the update methods push beans the caller has fetched. One bean
 * type can reach more than one card, as the status bean does.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountAlertInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.view.BusinessOperaAlertBriefView;
import com.draradex.solarmanpro.view.BusinessOperaAlertOverView;
import com.draradex.solarmanpro.view.BusinessOperaCommBriefView;
import com.draradex.solarmanpro.view.BusinessOperaDayPRView;
import com.draradex.solarmanpro.view.BusinessOperaFullHoursView;
import com.draradex.solarmanpro.view.BusinessOperaMyFocusView;
import com.draradex.solarmanpro.view.BusinessOperaPlanProductionHistoryView;
import com.draradex.solarmanpro.view.BusinessOperaPowerNormalizedView;
import com.draradex.solarmanpro.view.BusinessOperaProductionHistoryView;
import com.draradex.solarmanpro.view.BusinessOperaProductionOverView;

import java.util.TimeZone;

public class BusinessOperationViewManager {

    /**
     * The zone handed to every card at init. It is never null after the constructor.
     */
    private TimeZone businessTimeZone;
    /**
     * Fixed slots whose index order is the on-screen order. A slot stays null until its card is
     * built.
     */
    private View[] mBusinessOperaCards;
    private Context mPActivity;
    private LinearLayout.LayoutParams mLayoutParams;

    public BusinessOperationViewManager(Context context, TimeZone timeZone) {

        mPActivity = context;
        businessTimeZone = timeZone;
        if (businessTimeZone == null){
            businessTimeZone = TimeZone.getDefault();
        }
        // The build steps write to fixed indexes, so adding a card means growing this array and
        // picking an index no other card uses.
        mBusinessOperaCards = new View[10];
        // One shared params object gives every card full width and content height.
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Each card is built and bound to the listener and time zone only on the first call that finds
     * its slot empty. Later calls just re-add the cached cards, so a new listener is not passed to
     * them.
     */
    public void manageBusinessOperaCard(ViewGroup viewGroup, BusinessOperaViewOnClickListener listener) {
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeAllViews();//刷新

        // If build returns null, the slot stays empty and that card is tried again on the next
        // call.
        if (mBusinessOperaCards[0] == null) {
            //运营总览
            BusinessOperaCommBriefView businessOverviewBriefView = BusinessOperaCommBriefView.
                    build(mPActivity, BusinessOperaCommBriefView.class);
            if (businessOverviewBriefView != null) {
                businessOverviewBriefView.init(listener, businessTimeZone);
                mBusinessOperaCards[0] = businessOverviewBriefView;
            }
        }

        if (mBusinessOperaCards[1] == null) {
            //告警概览
            BusinessOperaAlertBriefView businessOverviewAlertBriefView = BusinessOperaAlertBriefView.
                    build(mPActivity, BusinessOperaAlertBriefView.class);
            if (businessOverviewAlertBriefView != null) {
                businessOverviewAlertBriefView.init(listener, businessTimeZone);
                mBusinessOperaCards[1] = businessOverviewAlertBriefView;
            }
        }

        if (mBusinessOperaCards[2] == null) {
            //满发时长
            BusinessOperaFullHoursView businessOverviewFullHoursView = BusinessOperaFullHoursView.
                    build(mPActivity, BusinessOperaFullHoursView.class);
            if (businessOverviewFullHoursView != null) {
                businessOverviewFullHoursView.init(listener, businessTimeZone);
                mBusinessOperaCards[2] = businessOverviewFullHoursView;
            }
        }

        if (mBusinessOperaCards[4] == null) {
            //归一化功率
            BusinessOperaPowerNormalizedView businessOverviewPowerNormalizedView = BusinessOperaPowerNormalizedView.
                    build(mPActivity, BusinessOperaPowerNormalizedView.class);
            if (businessOverviewPowerNormalizedView != null) {
                businessOverviewPowerNormalizedView.init(listener, businessTimeZone);
                mBusinessOperaCards[4] = businessOverviewPowerNormalizedView;
            }
        }

        if (mBusinessOperaCards[5] == null) {
            //我的关注
            BusinessOperaMyFocusView businessOverviewMyFocusView = BusinessOperaMyFocusView.
                    build(mPActivity, BusinessOperaMyFocusView.class);
            // The focus card is the only one given an update right after init, with a null bean.
            // updateAttentionListData later replaces this with the real list.
            if (businessOverviewMyFocusView != null) {
                businessOverviewMyFocusView.init(listener, businessTimeZone);
                //初始化设定为UI展示
                businessOverviewMyFocusView.update(null);
                mBusinessOperaCards[5] = businessOverviewMyFocusView;
            }
        }

        if (mBusinessOperaCards[6] == null) {
            //运营总览----告警统计
            BusinessOperaAlertOverView businessOperaAlertOverView = BusinessOperaAlertOverView.
                    build(mPActivity, BusinessOperaAlertOverView.class);
            if (businessOperaAlertOverView != null) {
                businessOperaAlertOverView.init(listener, businessTimeZone);
                mBusinessOperaCards[6] = businessOperaAlertOverView;
            }
        }

        if (mBusinessOperaCards[7] == null) {
            //运营总览----产量统计
            BusinessOperaProductionOverView businessOperaProductionOverView = BusinessOperaProductionOverView.
                    build(mPActivity, BusinessOperaProductionOverView.class);
            if (businessOperaProductionOverView != null) {
                businessOperaProductionOverView.init(listener, businessTimeZone);
                mBusinessOperaCards[7] = businessOperaProductionOverView;
            }
        }

        // The two history charts go in the last slots, 8 and 9, so they appear at the bottom of
        // the container.
        if (mBusinessOperaCards[8] == null) {
            //产量长期历史
            BusinessOperaProductionHistoryView businessOperaProductionHistoryView
                    = BusinessOperaProductionHistoryView.
                    build(mPActivity, BusinessOperaProductionHistoryView.class);
            if (businessOperaProductionHistoryView != null) {
                businessOperaProductionHistoryView.init(listener, businessTimeZone);
                mBusinessOperaCards[8] = businessOperaProductionHistoryView;
            }
        }

        if (mBusinessOperaCards[9] == null) {
            //计划产量历史
            BusinessOperaPlanProductionHistoryView businessOperaPlanProductionHistoryView
                    = BusinessOperaPlanProductionHistoryView.
                    build(mPActivity, BusinessOperaPlanProductionHistoryView.class);
            if (businessOperaPlanProductionHistoryView != null) {
                businessOperaPlanProductionHistoryView.init(listener, businessTimeZone);
                mBusinessOperaCards[9] = businessOperaPlanProductionHistoryView;
            }
        }


        // Adding only after the removeAllViews above is what lets cached cards move back in.
        // Android's addView throws when a child still has another parent, so the cards must not be
        // held by a different container between calls.
        for (View view : mBusinessOperaCards) {
            if (view != null) {
                viewGroup.addView(view, mLayoutParams);
            }
        }

    }


    /**
     * Asks each self-loading card to fetch again, passing isRefresh through unchanged. Cards fed
     * only by the update methods are not touched here. Nothing happens before the first
     * manageBusinessOperaCard call.
     */
    public void gotoRefreshView(boolean isRefresh) {

        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                // The type checks are separate ifs, not else-ifs, so a view matching several types
                // would receive each call.
                if (view instanceof BusinessOperaFullHoursView) {//满发时长
                    ((BusinessOperaFullHoursView) view).toGetRank(isRefresh);
                }

                if (view instanceof BusinessOperaDayPRView) {//资源利用
                    ((BusinessOperaDayPRView) view).toGetRank(isRefresh);
                }
                if (view instanceof BusinessOperaPowerNormalizedView) {//归一化功率
                    ((BusinessOperaPowerNormalizedView) view).toGetRank(isRefresh);
                }
                if (view instanceof BusinessOperaAlertOverView) {//告警统计
                    ((BusinessOperaAlertOverView) view).toGetCount(isRefresh);
                }

                if (view instanceof BusinessOperaProductionHistoryView) {//产量长期历史
                    ((BusinessOperaProductionHistoryView) view).toGetChart(isRefresh);
                }

                if (view instanceof BusinessOperaPlanProductionHistoryView) {//计划产量历史
                    ((BusinessOperaPlanProductionHistoryView) view).toGetChart(isRefresh);
                }

            }
        }

    }



    /**
     * The status bean drives two cards, the overview brief and the alert brief, so one response
     * refreshes both.
     */
    public void updateCountStatusData(PlantCountStatusInfoRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaCommBriefView) {//运营总览 电站统计/设备统计
                    ((BusinessOperaCommBriefView) view).update(retBean);
                }
                if (view instanceof BusinessOperaAlertBriefView) {//告警概览
                    ((BusinessOperaAlertBriefView) view).update(retBean);
                }
            }
        }
    }

    /**
     * Like every update method here, this passes a null bean on as it is and does nothing until
     * the cards are built.
     */
    public void updateCountProductionData(PlantCountProductionInfoRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaProductionOverView) {
                    ((BusinessOperaProductionOverView) view).update(retBean);
                }
            }
        }
    }

    /**
     * Normalized power data goes to the normalized power card, which gotoRefreshView also tells to
     * reload.
     */
    public void updatePowerNormalizedData(PlantPowerNormalizedListRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaPowerNormalizedView) {
                    ((BusinessOperaPowerNormalizedView) view).update(retBean);
                }
            }
        }
    }


    /**
     * Alert counts go to the alert statistics card, the one gotoRefreshView reloads through
     * toGetCount.
     */
    public void updateCountAlertData(PlantCountAlertInfoRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaAlertOverView) {
                    ((BusinessOperaAlertOverView) view).update(retBean);
                }
            }
        }
    }



    /**
     * This method and updateDayPrRankListData share the PlantRankRetBean type, so the method
     * called, not the bean, decides which card gets the data.
     */
    public void updateFullHoursRankListData(PlantRankRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaFullHoursView) {//满发时长
                    ((BusinessOperaFullHoursView) view).update(retBean);
                }
            }
        }
    }



    public void updateDayPrRankListData(PlantRankRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaDayPRView) {
                    ((BusinessOperaDayPRView) view).update(retBean);
                }
            }
        }
    }


    /**
     * The list replaces the null placeholder the focus card got when it was built.
     */
    public void updateAttentionListData(PlantListRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaMyFocusView) {//我的关注
                    ((BusinessOperaMyFocusView) view).update(retBean);
                }
            }
        }
    }



    /**
     * Long-term history and plan history use different bean types and separate methods, and each
     * reaches only its own chart card.
     */
    public void updateHistoryData(PlantCountPowerHistoryRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaProductionHistoryView) {//产量长期历史
                    ((BusinessOperaProductionHistoryView) view).update(retBean);
                }
            }
        }
    }


    /**
     * Plan history beans go only to the plan production chart, matched by class.
     */
    public void updatePlanHistoryData(PlantPlanCountPowerHistoryRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessOperaPlanProductionHistoryView) {//计划产量历史
                    ((BusinessOperaPlanProductionHistoryView) view).update(retBean);
                }
            }
        }
    }
}
