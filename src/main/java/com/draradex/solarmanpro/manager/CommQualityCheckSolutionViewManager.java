/*
 * Builds the stack of cards for the solution step of a collector's communication-quality check. It
 * works like the check-list manager, but the helper is also told whether a common solution exists.
 * Only codes 2, 4, 5 and 6 produce cards, so any other code yields an empty slot that is skipped.
 * Detail and next-action cards are filled from the check-info bean, and the solution card from the
 * solution bean.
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
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckSolutionRetBean;
import com.draradex.solarmanpro.view.CommQualityCheckDetailInfoView;
import com.draradex.solarmanpro.view.CommQualityCheckNextActionView;
import com.draradex.solarmanpro.view.CommQualityCheckSolutionView;

public class CommQualityCheckSolutionViewManager {
    private Context mPActivity;
    private String collectorSn;
    private ScanCollectorActivity.ActionType actionType;
    /**
     * Given only to the next-action cards (codes 4 and 5). The solution card is not wired to it.
     */
    private CommQualityCheckOnItemClickListener mListener;
    private int[] mViewTypes = null;
    private View[] mCheckListViews = null;
    private LinearLayout.LayoutParams mLayoutParams = null;

    public CommQualityCheckSolutionViewManager(Context mPActivity, String collectorSn, ScanCollectorActivity.ActionType actionType, CommQualityCheckOnItemClickListener mListener) {
        this.mPActivity = mPActivity;
        this.collectorSn = collectorSn;
        this.actionType = actionType;
        this.mListener = mListener;
        this.mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void manageCheckSolutionCard(ViewGroup mViewParent, String commCheckInfo, boolean isTimeout, boolean isWarningAnneal, CommQualityCheckInfoRetBean commCheckInfoRetBean, CommQualityCheckSolutionRetBean mCommCheckSolutionRetBean) {
        if (mViewParent == null) {
            return;
        }

        // Done before the early return below, so a null or empty code list leaves the container
        // blank.
        mViewParent.removeAllViews();

        // The has-solution flag is true only when the bean is non-null and its common list is
        // non-null and non-empty. A bean whose common list is empty counts the same as no bean.
        this.mViewTypes = CommQualityCheckHelper.parseCommCheckSolutionViewByInfo(commCheckInfo, mCommCheckSolutionRetBean != null && mCommCheckSolutionRetBean.getCommon() != null && !mCommCheckSolutionRetBean.getCommon().isEmpty(), isTimeout, isWarningAnneal);
        if (mViewTypes == null || mViewTypes.length <= 0) {
            return;
        }

        // view type codes as returned by CommQualityCheckHelper; 6 is the solution card
        mCheckListViews = new View[mViewTypes.length];
        // Code 1 (base info) and code 3 are not handled here, so a card for them is never built on
        // this screen.
        for (int i = 0; i < mViewTypes.length; i++) {
            if (mViewTypes[i] == 2) {
                CommQualityCheckDetailInfoView mView = CommQualityCheckDetailInfoView.build(mPActivity, CommQualityCheckDetailInfoView.class);
                if (mView != null) {
                    mView.init(collectorSn);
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
            } else if (mViewTypes[i] == 6) {
                CommQualityCheckSolutionView mView = CommQualityCheckSolutionView.build(mPActivity, CommQualityCheckSolutionView.class);
                if (mView != null) {
                    // Initialised with collectorSn and its own code, with no listener, and filled
                    // from the solution bean rather than the check-info bean.
                    mView.init(collectorSn, 6);
                    mView.update(mCommCheckSolutionRetBean);
                }
                mCheckListViews[i] = mView;
            }
        }

        for (View mView :
                mCheckListViews) {
            if (mView != null) {
                mViewParent.addView(mView, mLayoutParams);
            }
        }

    }
}
