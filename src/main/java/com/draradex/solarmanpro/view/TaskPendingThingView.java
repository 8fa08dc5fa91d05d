/*
 * Shows a task summary panel with a count per status: waiting, processing, processed, started by
 * me and copied to me. The first four counts can each show a timeout count below them, and copies
 * can show an unread marker. A caller first runs init to supply the click listener and time zone,
 * then calls update whenever a fresh count result arrives. update resets every view to zero and
 * then writes the counts present in the result. ButterKnife binds the fields and routes clicks to
 * the handler methods, each of which turns a click into a BusinessOperaActionType sent to the
 * listener.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PendingThingCountInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

public class TaskPendingThingView extends AbsFrameLayout{
    @BindView(R.id.lyPending)
    LinearLayout lyPending;
    @BindView(R.id.lyProcessed)
    LinearLayout lyProcessed;
    @BindView(R.id.lyMyStart)
    LinearLayout lyMyStart;
    @BindView(R.id.lyCopy2Me)
    LinearLayout lyCopy2Me;

    /**
     * tvWait, tvProcessing, tvProcessed and tvMyStart each show a count formatted by
     * OrderHelper.formatTaskPendingThingNum and are reset to zero on every update.
     */
    @BindView(R.id.tvWait)
    SubTextView tvWait;
    @BindView(R.id.tvProcessing)
    SubTextView tvProcessing;
    @BindView(R.id.tvProcessed)
    SubTextView tvProcessed;
    @BindView(R.id.tvMyStart)
    SubTextView tvMyStart;
    @BindView(R.id.tvCopy2Me)
    SubTextView tvCopy2Me;
    @BindView(R.id.tvProcessedTitle)
    SubTextView tvProcessedTitle;
    @BindView(R.id.tvMyStartTitle)
    SubTextView tvMyStartTitle;
    @BindView(R.id.tvCopy2MeTitle)
    SubTextView tvCopy2MeTitle;
    /**
     * Shown only when the COPY entry reports a count above zero.
     */
    @BindView(R.id.ivUnread)
    ImageView ivUnread;

    @BindView(R.id.flWait)
    FrameLayout flWait;
    @BindView(R.id.flProcessing)
    FrameLayout flProcessing;
    /**
     * The four timeout labels stay GONE unless the matching status has a timeoutCount above zero.
     */
    @BindView(R.id.tvWaitTimeOut)
    SubTextView tvWaitTimeOut;
    @BindView(R.id.tvProcessingTimeOut)
    SubTextView tvProcessingTimeOut;
    @BindView(R.id.tvProcessedTimeOut)
    SubTextView tvProcessedTimeOut;
    @BindView(R.id.tvMyStartTimeOut)
    SubTextView tvMyStartTimeOut;

    /**
     * Receives every click action; it stays null until init runs, and while it is null the
     * handlers do nothing.
     */
    private BusinessOperaViewOnClickListener mListener;
    /**
     * Never null once init has run, since a null argument falls back to the device default zone.
     */
    private TimeZone businessTimeZone;
    /**
     * Zero until init runs; then it is the screen width less the child_view_default_space_width
     * dimension, for example a 1080 pixel screen with 40 pixels of spacing gives 1040.
     */
    private int mWidth =0;

    public TaskPendingThingView(Context context) {
        super(context, null, R.layout.task_pending_thing_view_layout);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone){
        mListener = listener;
        businessTimeZone = timeZone;
        if (businessTimeZone==null)
            businessTimeZone = TimeZone.getDefault();

        // getDimension returns a float pixel value, which is truncated to int before the
        // subtraction.
        mWidth = MeasureUtil.getScreenWidth(mPActivity)-(int)mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
    }

    /**
     * Expects a result whose common list holds one entry per status; a null result, a null or
     * empty list, null entries and unknown statuses all leave the zeroed state in place.
     */
    public void update(PendingThingCountInfoRetBean pendingThingCountInfo){
        // reset all counters before applying the per-status counts
        tvWaitTimeOut.setText(String.format(getResources().getString(R.string.task_pending_thing_view_text2), OrderHelper.formatTaskPendingThingNum(0)));
        tvProcessingTimeOut.setText(String.format(getResources().getString(R.string.task_pending_thing_view_text2), OrderHelper.formatTaskPendingThingNum(0)));
        tvProcessedTimeOut.setText(String.format(getResources().getString(R.string.task_pending_thing_view_text2), OrderHelper.formatTaskPendingThingNum(0)));
        tvMyStartTimeOut.setText(String.format(getResources().getString(R.string.task_pending_thing_view_text2), OrderHelper.formatTaskPendingThingNum(0)));
        // The loop below only ever makes timeout labels visible, so without hiding them here a
        // timeout from an earlier update would stay on screen after its count drops to zero.
        tvWaitTimeOut.setVisibility(GONE);
        tvProcessingTimeOut.setVisibility(GONE);
        tvProcessedTimeOut.setVisibility(GONE);
        tvMyStartTimeOut.setVisibility(GONE);
        tvWait.setText(OrderHelper.formatTaskPendingThingNum(0));
        tvProcessing.setText(OrderHelper.formatTaskPendingThingNum(0));
        tvProcessed.setText(OrderHelper.formatTaskPendingThingNum(0));
        tvMyStart.setText(OrderHelper.formatTaskPendingThingNum(0));
        // The copy count uses the unread formatter, unlike the other four counts.
        tvCopy2Me.setText(OrderHelper.formatTaskPendingThingUnreadNum(0));
        ivUnread.setVisibility(GONE);
        if (pendingThingCountInfo!=null&&pendingThingCountInfo.getCommon()!=null&&!pendingThingCountInfo.getCommon().isEmpty()){
            // Entries are applied in list order, so if a status appears twice the later count
            // wins. A timeout label made visible by the earlier entry still stays visible, with
            // the earlier text, when the later entry has timeoutCount zero.
            for(PendingThingCountInfoRetBean.CommonBean commonBean : pendingThingCountInfo.getCommon()){
                if (commonBean!=null){
                    // Example: an entry with status WAIT_HANDLE, count 7 and timeoutCount 2 sets
                    // tvWait to the formatted 7 and shows tvWaitTimeOut with the formatted 2
                    // inserted into task_pending_thing_view_text2.
                    if ("WAIT_HANDLE".equals(commonBean.getStatus())){
                        tvWait.setText(OrderHelper.formatTaskPendingThingNum(commonBean.getCount()));
                        if (commonBean.getTimeoutCount()>0){
                            tvWaitTimeOut.setText(String.format(getResources().getString(R.string.task_pending_thing_view_text2), OrderHelper.formatTaskPendingThingNum(commonBean.getTimeoutCount())));
                            tvWaitTimeOut.setVisibility(VISIBLE);
                        }
                    }
                    // These are separate if blocks rather than else-if, but a status string can
                    // equal only one constant, so each entry updates at most one group.
                    if ("IN_HANDLE".equals(commonBean.getStatus())){
                        tvProcessing.setText(OrderHelper.formatTaskPendingThingNum(commonBean.getCount()));
                        if (commonBean.getTimeoutCount()>0){
                            tvProcessingTimeOut.setText(String.format(getResources().getString(R.string.task_pending_thing_view_text2), OrderHelper.formatTaskPendingThingNum(commonBean.getTimeoutCount())));
                            tvProcessingTimeOut.setVisibility(VISIBLE);
                        }
                    }
                    if ("HANDLED".equals(commonBean.getStatus())){
                        tvProcessed.setText(OrderHelper.formatTaskPendingThingNum(commonBean.getCount()));
                        if (commonBean.getTimeoutCount()>0){
                            tvProcessedTimeOut.setText(String.format(getResources().getString(R.string.task_pending_thing_view_text2), OrderHelper.formatTaskPendingThingNum(commonBean.getTimeoutCount())));
                            tvProcessedTimeOut.setVisibility(VISIBLE);
                        }
                    }
                    if ("START_MYSELF".equals(commonBean.getStatus())){
                        tvMyStart.setText(OrderHelper.formatTaskPendingThingNum(commonBean.getCount()));
                        if (commonBean.getTimeoutCount()>0){
                            tvMyStartTimeOut.setText(String.format(getResources().getString(R.string.task_pending_thing_view_text2), OrderHelper.formatTaskPendingThingNum(commonBean.getTimeoutCount())));
                            tvMyStartTimeOut.setVisibility(VISIBLE);
                        }
                    }
                    // COPY has no timeout label; a count above zero shows the unread marker
                    // instead.
                    if ("COPY".equals(commonBean.getStatus())){
                        tvCopy2Me.setText(OrderHelper.formatTaskPendingThingUnreadNum(commonBean.getCount()));
                        if (commonBean.getCount()>0)
                            ivUnread.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Each handler forwards exactly one action type and is a no-op before init has set a listener.
     */
    @OnClick(2131362490)
    void showPendingList(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST);
    }

    @OnClick(2131362096)
    void showPendingWaitList(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_WAIT);
    }

    @OnClick(2131362092)
    void showPendingProcessingList(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_PROCESSING);
    }

    /**
     * Bound to two view ids, so clicking either of them sends the same processed-list action.
     */
    @OnClick({2131362509, 2131363179})
    void showPendingProcessedList(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_PROCESSED);
    }

    @OnClick({2131362466, 2131363116})
    void showPendingMyStartList(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_MY_START);
    }

    @OnClick({2131362361, 2131362972})
    void showPendingCopyList(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_COPY);
    }

    /**
     * The handlers whose names end in 2 send the TIME_OUT variant of the matching list action
     * instead of the plain one.
     */
    @OnClick(2131363313)
    void showPendingWaitList2(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_WAIT_TIME_OUT);
    }

    @OnClick(2131363181)
    void showPendingProcessingList2(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_PROCESSING_TIME_OUT);
    }

    @OnClick(2131363178)
    void showPendingProcessedList2(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_PROCESSED_TIME_OUT);
    }

    @OnClick(2131363115)
    void showPendingMyStartList2(){
        if(mListener!=null)
            mListener.onClick(BusinessOperaActionType.TASK_PENDING_2_LIST_MY_START_TIME_OUT);
    }
}
