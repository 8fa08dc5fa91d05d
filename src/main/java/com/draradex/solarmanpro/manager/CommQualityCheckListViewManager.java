/*
 * Builds the stack of result cards shown for one collector's communication-quality check.
 * CommQualityCheckHelper turns the action type, the check info string and the timeout and warning
 * flags into an ordered array of view-type codes. Each code becomes a freshly built card,
 * initialised with the collector serial number and filled from the same check-info bean. Nothing
 * is cached, so every call rebuilds the whole stack from scratch.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.help.CommQualityCheckHelper;
import com.draradex.solarmanpro.listener.CommQualityCheckOnItemClickListener;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.view.CommQualityCheckBaseInfoView;
import com.draradex.solarmanpro.view.CommQualityCheckDetailInfoView;
import com.draradex.solarmanpro.view.CommQualityCheckNextActionView;

public class CommQualityCheckListViewManager {
    private Context mPActivity;
    private String collectorSn;
    /**
     * Fixed at construction, and the only per-instance input the helper gets besides each call's
     * arguments.
     */
    private ScanCollectorActivity.ActionType actionType;
    /**
     * Passed only to next-action cards. The base and detail cards receive no listener.
     */
    private CommQualityCheckOnItemClickListener mListener;
    private int[] mViewTypes = null;
    /**
     * Parallel to mViewTypes: slot i holds the card built for code mViewTypes[i], or null.
     */
    private View[] mCheckListViews = null;
    private LinearLayout.LayoutParams mLayoutParams = null;

    public CommQualityCheckListViewManager(Context mPActivity, String collectorSn, ScanCollectorActivity.ActionType actionType, CommQualityCheckOnItemClickListener mListener) {
        this.mPActivity = mPActivity;
        this.collectorSn = collectorSn;
        this.actionType = actionType;
        this.mListener = mListener;
        this.mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void manageCheckListCard(ViewGroup mViewParent, String commCheckInfo, boolean isTimeout, boolean isWarningAnneal, CommQualityCheckInfoRetBean commCheckInfoRetBean) {
        if (mViewParent == null) {
            return;
        }
        // Cleared before the helper runs, so an empty or null code list leaves the container
        // blank. mCheckListViews then still holds the previous call's cards.
        mViewParent.removeAllViews();

        this.mViewTypes = CommQualityCheckHelper.parseCommCheckListViewByInfo(actionType, commCheckInfo, isTimeout, isWarningAnneal);
        if (mViewTypes == null || mViewTypes.length <= 0) {
            return;
        }

        // view type codes as returned by CommQualityCheckHelper; 3, 4 and 5 share the next-action card
        mCheckListViews = new View[mViewTypes.length];
        // Codes other than 1 to 5 leave their slot null, and null slots are skipped when adding.
        // For example, codes {1, 2, 4} give a base card, a detail card and a next-action card
        // initialised with 4, in that order.
        for (int i = 0; i < mViewTypes.length; i++) {
            if (mViewTypes[i] == 1) {
                CommQualityCheckBaseInfoView mView = CommQualityCheckBaseInfoView.build(mPActivity, CommQualityCheckBaseInfoView.class);
                if (mView != null) {
                    mView.init(collectorSn);
                    mView.update(commCheckInfoRetBean);
                }
                mCheckListViews[i] = mView;
            } else if (mViewTypes[i] == 2) {
                CommQualityCheckDetailInfoView mView = CommQualityCheckDetailInfoView.build(mPActivity, CommQualityCheckDetailInfoView.class);
                if (mView != null) {
                    mView.init(collectorSn);
                    mView.update(commCheckInfoRetBean);
                }
                mCheckListViews[i] = mView;
            } else if (mViewTypes[i] == 3) {
                CommQualityCheckNextActionView mView = CommQualityCheckNextActionView.build(mPActivity, CommQualityCheckNextActionView.class);
                if (mView != null) {
                    // The same next-action view class serves codes 3, 4 and 5. The code passed to
                    // init is what tells the card which variant it is.
                    mView.init(collectorSn, 3, mListener);
                    mView.update(commCheckInfoRetBean);
                }
                mCheckListViews[i] = mView;
            } else if (mViewTypes[i] == 5) {
                CommQualityCheckNextActionView mView = CommQualityCheckNextActionView.build(mPActivity, CommQualityCheckNextActionView.class);
                if (mView != null) {
                    mView.init(collectorSn, 5, mListener);
                    mView.update(commCheckInfoRetBean);
                }
                mCheckListViews[i] = mView;
            } else if (mViewTypes[i] == 4) {
                CommQualityCheckNextActionView mView = CommQualityCheckNextActionView.build(mPActivity, CommQualityCheckNextActionView.class);
                if (mView != null) {
                    mView.init(collectorSn, 4, mListener);
                    mView.update(commCheckInfoRetBean);
                }
                mCheckListViews[i] = mView;
            }
        }

        // Cards are added in code order, so the helper's array order is the on-screen order.
        for (View mView :
                mCheckListViews) {
            if (mView != null) {
                mViewParent.addView(mView, mLayoutParams);
            }
        }

    }
}
