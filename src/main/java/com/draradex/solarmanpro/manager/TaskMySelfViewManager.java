/*
 * Builds up to four card views for a personal task panel, keeps them in fixed slots of an array
 * and places them in a container. manageTaskCard must run first: it creates each missing card once
 * with the click listener and time zone, then re-adds every filled slot in index order. The three
 * update methods route a response bean to the cached card of the matching view type, so data
 * passed before the cards exist is dropped.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PendingThingCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.view.BusinessOperaMyFocusView;
import com.draradex.solarmanpro.view.TaskCommAbnormalView;
import com.draradex.solarmanpro.view.TaskPendingThingView;

import java.util.TimeZone;

public class TaskMySelfViewManager {

    private Context mPActivity;
    /**
     * Falls back to the device default zone when the constructor gets null, so the cards never
     * receive a null zone.
     */
    private TimeZone businessTimeZone;
    /**
     * One full-width, wrap-content params object shared by every card added to the container.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    /**
     * Slot order is display order: index 0 pending things, 2 communication abnormal, 3 my focus;
     * empty slots are skipped when adding.
     */
    private View[] mTaskMySelfCards = new View[4];

    public TaskMySelfViewManager(Context pActivity , TimeZone timeZone) {
        this.mPActivity = pActivity;
        this.businessTimeZone = timeZone;
        if (businessTimeZone == null){
            businessTimeZone = TimeZone.getDefault();
        }
        mTaskMySelfCards = new View[4];
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void manageTaskCard(ViewGroup viewGroup , BusinessOperaViewOnClickListener listener){
        if (viewGroup == null) return;
        // Android's addView throws for a child that already has a parent, so the cached cards are
        // detached from this container before being re-added.
        viewGroup.removeAllViews();
        // Cards are built only once; a later call with a different listener reuses the existing
        // card and does not pass it the new listener.
        if (mTaskMySelfCards[0] == null){
            TaskPendingThingView taskPendingThingView = TaskPendingThingView.build(mPActivity , TaskPendingThingView.class);
            // If build returns null the slot stays empty and creation is tried again on the next
            // call.
            if (taskPendingThingView != null){
                taskPendingThingView.init(listener ,businessTimeZone);
                mTaskMySelfCards[0] = taskPendingThingView;
            }
        }

        View pVoid = mTaskMySelfCards[1];

        if (mTaskMySelfCards[2] == null){
            TaskCommAbnormalView taskCommAbnormalView = TaskCommAbnormalView.build(mPActivity , TaskCommAbnormalView.class);
            if (taskCommAbnormalView != null){
                taskCommAbnormalView.init(listener ,businessTimeZone);
                mTaskMySelfCards[2] = taskCommAbnormalView;
            }
        }

        if (mTaskMySelfCards[3] == null){
            BusinessOperaMyFocusView businessOperaMyFocusView =
                    BusinessOperaMyFocusView.build(mPActivity, BusinessOperaMyFocusView.class);
            if (businessOperaMyFocusView != null) {
                businessOperaMyFocusView.init(listener, businessTimeZone);
                // The focus card is updated with null once at creation, before any attention list
                // reaches it.
                businessOperaMyFocusView.update(null);
                mTaskMySelfCards[3] = businessOperaMyFocusView;
            }
        }


        for (View view : mTaskMySelfCards) {
            if (view == null) continue;
            viewGroup.addView(view, mLayoutParams);
        }
    }

    public void updateTaskPendingThingData(PendingThingCountInfoRetBean dataSource){
        if (mTaskMySelfCards == null) return;
        // instanceof is false for null slots, so empty slots are skipped without a separate check.
        for (View view : mTaskMySelfCards) {
            if (view instanceof TaskPendingThingView){
                ((TaskPendingThingView) view).update(dataSource);
            }
        }
    }

    public void updateCountStatusData(PlantCountStatusInfoRetBean dataSource){
        if (mTaskMySelfCards == null) return;
        for (View view : mTaskMySelfCards) {
            if (view instanceof TaskCommAbnormalView){
                ((TaskCommAbnormalView) view).update(dataSource);
            }
        }
    }

    public void updateAttentionListData(PlantListRetBean dataSource){
        if (mTaskMySelfCards == null) return;
        for (View view : mTaskMySelfCards) {
            if (view instanceof BusinessOperaMyFocusView){
                ((BusinessOperaMyFocusView) view).update(dataSource);
            }
        }
    }
}
