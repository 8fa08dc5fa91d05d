/*
 * Shows how many orders sit in each of eight statuses, plus their sum and the time of the last
 * refresh, and turns taps on those cells into action codes for a listener. `init` must run first,
 * because it stores the listener that every click handler forwards to. `update` can then be called
 * any number of times with fresh counts, each call rebuilding every label from zero. The click
 * handlers share one pattern: they re-check the order-list permission, then send a status-specific
 * action only when a listener is present.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.OrderStatusCountInfoRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

public class BusinessSystemOrderBriefView extends AbsFrameLayout {

    @BindView(R.id.lyStatus)
    LinearLayout lyStatus;

    @BindView(R.id.tvTotal)
    SubTextView tvTotal;

    @BindView(R.id.tvWaitPick)
    SubTextView tvWaitPick;

    @BindView(R.id.lyWaitPick)
    LinearLayout lyWaitPick;

    @BindView(R.id.tvReject)
    SubTextView tvReject;

    @BindView(R.id.lyReject)
    LinearLayout lyReject;

    @BindView(R.id.tvWaitHandle)
    SubTextView tvWaitHandle;

    @BindView(R.id.lyWaitHandle)
    LinearLayout lyWaitHandle;

    @BindView(R.id.tvInHandle)
    SubTextView tvInHandle;

    @BindView(R.id.lyInHandle)
    LinearLayout lyInHandle;

    @BindView(R.id.tvWaitApprove)
    SubTextView tvWaitApprove;

    @BindView(R.id.lyWaitApprove)
    LinearLayout lyWaitApprove;

    @BindView(R.id.tvWaitEvaluate)
    SubTextView tvWaitEvaluate;

    @BindView(R.id.lyWaitEvaluate)
    LinearLayout lyWaitEvaluate;

    @BindView(R.id.tvFinish)
    SubTextView tvFinish;

    @BindView(R.id.lyFinish)
    LinearLayout lyFinish;

    @BindView(R.id.tvCancel)
    SubTextView tvCancel;

    @BindView(R.id.lyCancel)
    LinearLayout lyCancel;

    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;

    /**
     * Stays null until `init` runs, and any tap before then is silently dropped.
     */
    private BusinessOperaViewOnClickListener mListener;
    private TimeZone businessTimeZone;
    /**
     * Left at 0 until `init` computes it from the screen width.
     */
    private int mWidth = 0;

    public BusinessSystemOrderBriefView(Context context) {
        super(context, null, R.layout.business_system_order_brief_view_layout);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
        businessTimeZone = timeZone;
        // A null zone falls back to the device default, so this field is non-null once `init` has
        // returned.
        if(businessTimeZone == null){
            businessTimeZone = TimeZone.getDefault();
        }
        // The width is the screen width minus the default child spacing, with the float dimension
        // truncated; for example, 1080 minus 48.0 gives 1032.
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int) mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
    }

    public void update(OrderStatusCountInfoRetBean mOrderStatisResultBean) {
        // The row is enabled by the order-list permission, which the click handlers below check
        // again at each tap.
        lyStatus.setEnabled(OrderHelper.checkIsHasPermission2OrderListPage());
        // Every label is reset first so that a status missing from the new data does not keep the
        // count from an earlier call.
        tvTotal.setText(String.valueOf(0));
        tvWaitPick.setText(String.valueOf(0));
        tvReject.setText(String.valueOf(0));
        tvWaitHandle.setText(String.valueOf(0));
        tvInHandle.setText(String.valueOf(0));
        tvWaitApprove.setText(String.valueOf(0));
        tvWaitEvaluate.setText(String.valueOf(0));
        tvFinish.setText(String.valueOf(0));
        tvCancel.setText(String.valueOf(0));
        // The total only sums the eight statuses matched below, so entries with any other status
        // string change nothing on screen.
        int totalNum = 0;
        // A null bean, a null list or an empty list leaves every label, including the total, at 0.
        if (mOrderStatisResultBean != null && mOrderStatisResultBean.getCommon() != null && !mOrderStatisResultBean.getCommon().isEmpty()) {
            for (OrderStatusCountInfoRetBean.CommonBean commonBean :
                    mOrderStatisResultBean.getCommon()) {
                // Null elements in the list are skipped rather than throwing.
                if(commonBean != null) {
                    // Calling `equals` on the literal means a null status matches no branch
                    // instead of throwing. If a status appears twice, its label shows the last
                    // count but the total adds both: WAIT_PICK 3 then 4 shows 4 and adds 7.
                    if ("WAIT_PICK".equals(commonBean.getStatus())) {
                        tvWaitPick.setText(String.valueOf(commonBean.getCount()));
                        totalNum = totalNum + commonBean.getCount();
                    }
                    if ("REJECT".equals(commonBean.getStatus())) {
                        tvReject.setText(String.valueOf(commonBean.getCount()));
                        totalNum = totalNum + commonBean.getCount();
                    }
                    if ("WAIT_HANDLE".equals(commonBean.getStatus())) {
                        tvWaitHandle.setText(String.valueOf(commonBean.getCount()));
                        totalNum = totalNum + commonBean.getCount();
                    }
                    if ("IN_HANDLE".equals(commonBean.getStatus())) {
                        tvInHandle.setText(String.valueOf(commonBean.getCount()));
                        totalNum = totalNum + commonBean.getCount();
                    }
                    if ("WAIT_APPROVE".equals(commonBean.getStatus())) {
                        tvWaitApprove.setText(String.valueOf(commonBean.getCount()));
                        totalNum = totalNum + commonBean.getCount();
                    }
                    if ("WAIT_EVALUATE".equals(commonBean.getStatus())) {
                        tvWaitEvaluate.setText(String.valueOf(commonBean.getCount()));
                        totalNum = totalNum + commonBean.getCount();
                    }
                    if ("FINISH".equals(commonBean.getStatus())) {
                        tvFinish.setText(String.valueOf(commonBean.getCount()));
                        totalNum = totalNum + commonBean.getCount();
                    }
                    if ("CANCEL".equals(commonBean.getStatus())) {
                        tvCancel.setText(String.valueOf(commonBean.getCount()));
                        totalNum = totalNum + commonBean.getCount();
                    }
                }
            }
        }
        // The total is written after the loop; for example, WAIT_PICK 2 and FINISH 5 give 7.
        tvTotal.setText(String.valueOf(totalNum));
        // The time shown is when `update` ran, not a time from the response, formatted to the
        // minute with the year first.
        String currentDate = DateTimeUtil.formatDate(DateTimeUtil.getCurrentDate(),"yyyy/MM/dd HH:mm");
        // The string resource is used as a format pattern, with the formatted time as its only
        // argument.
        tvUpdateDate.setText(String.format(getResources().getString(R.string.business_system_order_brief_view_text3),currentDate));
    }

    // Codes 1500-1508 tell the listener which order list filter to open
    @OnClick({R.id.lyStatus, R.id.tvTotal})
    void showOrderList() {
        // Both the whole status row and the total label lead here, opening the unfiltered list.
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            // Without a listener from `init` the tap does nothing.
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST);
            }
        }
    }

    @OnClick(R.id.lyWaitPick)
    void showWaitPickList() {
        // The per-status handlers differ only in the action constant they send.
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST_WAIT_PICK);
            }
        }
    }

    @OnClick(R.id.lyReject)
    void showRejectOrderList() {
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST_REJECT);
            }
        }
    }

    @OnClick(R.id.lyWaitHandle)
    void showWaitHandleOrderList() {
        // Same permission and listener guard as the handlers above.
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST_WAIT_HANDLE);
            }
        }
    }

    @OnClick(R.id.lyInHandle)
    void showInHandleOrderList() {
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST_IN_HANDLE);
            }
        }
    }

    @OnClick(R.id.lyWaitApprove)
    void showWaitApproveOrderList() {
        // Same guard as the handlers above, sending the wait-approve constant.
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST_WAIT_APPROVE);
            }
        }
    }

    @OnClick(R.id.lyWaitEvaluate)
    void showWaitEvaluateOrderList() {
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST_WAIT_EVALUATE);
            }
        }
    }

    @OnClick(R.id.lyFinish)
    void showFinishedOrderList() {
        // Sends the finished-list constant under the same guard.
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST_FINISH);
            }
        }
    }

    @OnClick(R.id.lyCancel)
    void showCancelOrderList() {
        // The last handler follows the same pattern, sending the cancel-list constant.
        if(OrderHelper.checkIsHasPermission2OrderListPage()) {
            if(mListener != null){
                mListener.onClick(BusinessOperaActionType.ORDER_STATUS_2_LIST_CANCEL);
            }
        }
    }
}
