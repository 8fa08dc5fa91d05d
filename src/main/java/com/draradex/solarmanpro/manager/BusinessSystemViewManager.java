/*
 * Builds the four business dashboard cards (order brief, order trend, undone-order timeout ranking
 * and completed-order deviation ranking), places them in a parent container, and then routes
 * fetched data and refresh requests to them. manageBusinessSystemCard creates each card only while
 * its slot is still empty and reuses it on later calls, so the listener and time zone are bound at
 * first creation only. The update and refresh methods find their card by its runtime type, so they
 * do nothing until manageBusinessSystemCard has filled the slots.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.OrderNewTrendRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderStatusCountInfoRetBean;
import com.draradex.solarmanpro.view.BusinessSystemCompletedOrderDeviationView;
import com.draradex.solarmanpro.view.BusinessSystemOrderBriefView;
import com.draradex.solarmanpro.view.BusinessSystemOrderTrendView;
import com.draradex.solarmanpro.view.BusinessSystemUndoneOrderTimeoutView;

import java.util.TimeZone;

public class BusinessSystemViewManager {
    private Context mPActivity;
    /**
     * Given to every card's init, and never null after the constructor.
     */
    private TimeZone businessTimeZone;
    /**
     * One slot per card, always in this order: 0 brief, 1 trend, 2 timeout ranking, 3 deviation
     * ranking. The slot order is also the order the cards are stacked in the parent.
     */
    private View[] mBusinessOperaCards = null;
    private LinearLayout.LayoutParams mLayoutParams = null;

    public BusinessSystemViewManager(Context mPActivity, TimeZone businessTimeZone) {
        this.mPActivity = mPActivity;
        this.businessTimeZone = businessTimeZone;
        // A null zone falls back to the device default, so the cards never receive a null time
        // zone.
        if (this.businessTimeZone == null) {
            this.businessTimeZone = TimeZone.getDefault();
        }
        mBusinessOperaCards = new View[4];
        mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The listener only reaches cards built during this call. Cards cached from an earlier call
     * keep the listener they were created with.
     */
    public void manageBusinessSystemCard(ViewGroup mViewParent, BusinessOperaViewOnClickListener mListener) {
        if (mViewParent == null) {
            return;
        }

        // Cached cards are added again below, so they must first be detached here. Android throws
        // if a view that already has a parent is added again.
        mViewParent.removeAllViews();
        if (mBusinessOperaCards[0] == null) {
            BusinessSystemOrderBriefView mBusinessSystemOrderBriefView = BusinessSystemOrderBriefView.build(mPActivity, BusinessSystemOrderBriefView.class);
            if (mBusinessSystemOrderBriefView != null) {
                mBusinessSystemOrderBriefView.init(mListener, businessTimeZone);
            }
            // The slot stays null when build returns null, so the next call tries to build that
            // card again.
            mBusinessOperaCards[0] = mBusinessSystemOrderBriefView;
        }

        if (mBusinessOperaCards[1] == null) {
            BusinessSystemOrderTrendView mBusinessSystemOrderTrendView = BusinessSystemOrderTrendView.build(mPActivity, BusinessSystemOrderTrendView.class);
            if (mBusinessSystemOrderTrendView != null) {
                mBusinessSystemOrderTrendView.init(mListener, businessTimeZone);
            }
            mBusinessOperaCards[1] = mBusinessSystemOrderTrendView;
        }

        if (mBusinessOperaCards[2] == null) {
            BusinessSystemUndoneOrderTimeoutView mBusinessSystemUndoneOrderTimeoutView = BusinessSystemUndoneOrderTimeoutView.build(mPActivity, BusinessSystemUndoneOrderTimeoutView.class);
            if (mBusinessSystemUndoneOrderTimeoutView != null) {
                mBusinessSystemUndoneOrderTimeoutView.init(mListener, businessTimeZone);
                // Unlike the brief and trend cards, this card gets update(null) as soon as it is
                // created. It is drawn from a null bean until updateTimeoutRankListData supplies
                // real data.
                mBusinessSystemUndoneOrderTimeoutView.update(null);
            }
            mBusinessOperaCards[2] = mBusinessSystemUndoneOrderTimeoutView;
        }

        if (mBusinessOperaCards[3] == null) {
            BusinessSystemCompletedOrderDeviationView mBusinessSystemCompletedOrderDeviationView = BusinessSystemCompletedOrderDeviationView.build(mPActivity, BusinessSystemCompletedOrderDeviationView.class);
            if (mBusinessSystemCompletedOrderDeviationView != null) {
                mBusinessSystemCompletedOrderDeviationView.init(mListener, businessTimeZone);
                // Seeded with null for the same reason as the timeout card, until
                // updateDeviationRankListData is called.
                mBusinessSystemCompletedOrderDeviationView.update(null);
            }
            mBusinessOperaCards[3] = mBusinessSystemCompletedOrderDeviationView;
        }

        // Empty slots are skipped, so a card that failed to build leaves a gap rather than a
        // crash.
        for (View mView :
                mBusinessOperaCards) {
            if (mView != null) {
                mViewParent.addView(mView, mLayoutParams);
            }
        }
    }

    /**
     * Asks the trend card for its chart and both ranking cards for their rankings, passing
     * hasTitle through. The brief card is not refreshed here and only changes through
     * updateCountStatusData.
     */
    public void gotoRefreshView(boolean hasTitle) {
        if (mBusinessOperaCards != null) {
            for (View mView :
                    mBusinessOperaCards) {
                if (mView instanceof BusinessSystemOrderTrendView) {
                    ((BusinessSystemOrderTrendView) mView).toGetChart(hasTitle);
                }

                if (mView instanceof BusinessSystemUndoneOrderTimeoutView) {
                    ((BusinessSystemUndoneOrderTimeoutView) mView).toGetRank(hasTitle);
                }

                if (mView instanceof BusinessSystemCompletedOrderDeviationView) {
                    ((BusinessSystemCompletedOrderDeviationView) mView).toGetRank(hasTitle);
                }
            }
        }
    }

    /**
     * Every slot is checked, but only the brief card matches the type. A call made before any card
     * exists does nothing.
     */
    public void updateCountStatusData(OrderStatusCountInfoRetBean countStatusRetBean) {
        if (mBusinessOperaCards != null) {
            for (View mView :
                    mBusinessOperaCards) {
                if (mView instanceof BusinessSystemOrderBriefView) {
                    ((BusinessSystemOrderBriefView) mView).update(countStatusRetBean);
                }
            }
        }
    }

    public void updateNewTrendData(OrderNewTrendRetBean newTrendRetBean) {
        if (mBusinessOperaCards != null) {
            for (View mView :
                    mBusinessOperaCards) {
                if (mView instanceof BusinessSystemOrderTrendView) {
                    ((BusinessSystemOrderTrendView) mView).update(newTrendRetBean);
                }
            }
        }
    }

    /**
     * Both ranking cards take an OrderRankRetBean, so the method called, not the bean, decides
     * which card gets it. This one feeds the timeout card only.
     */
    public void updateTimeoutRankListData(OrderRankRetBean rankRetBean) {
        if (mBusinessOperaCards != null) {
            for (View mView :
                    mBusinessOperaCards) {
                if (mView instanceof BusinessSystemUndoneOrderTimeoutView) {
                    ((BusinessSystemUndoneOrderTimeoutView) mView).update(rankRetBean);
                }
            }
        }
    }

    /**
     * Feeds the same bean type to the deviation card only.
     */
    public void updateDeviationRankListData(OrderRankRetBean rankRetBean) {
        if (mBusinessOperaCards != null) {
            for (View mView :
                    mBusinessOperaCards) {
                if (mView instanceof BusinessSystemCompletedOrderDeviationView) {
                    ((BusinessSystemCompletedOrderDeviationView) mView).update(rankRetBean);
                }
            }
        }
    }
}
