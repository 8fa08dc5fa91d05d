/*
 * Builds the three device summary cards for the business view once, keeps them for reuse, and
 * feeds all of them the same device count bean. manageBusinessOperaCard creates any missing card,
 * binds it to the listener and time zone, then re-adds every card to the given group.
 * updateCountStatusData reaches only the cards that call has built.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.DeviceCountInfoRetBean;
import com.draradex.solarmanpro.view.BusinessDeviceActiveBriefView;
import com.draradex.solarmanpro.view.BusinessDeviceRelatedBriefView;
import com.draradex.solarmanpro.view.BusinessDeviceStatusBriefView;

import java.util.TimeZone;

public class BusinessDeviceViewManager {

    private TimeZone businessTimeZone;
    /**
     * Slots 0 to 2 hold the status, active and related cards, and slot order is on-screen order.
     */
    private View[] mBusinessOperaCards;
    private Context mPActivity;
    private LinearLayout.LayoutParams mLayoutParams;

    public BusinessDeviceViewManager(Context context, TimeZone timeZone) {

        mPActivity = context;
        businessTimeZone = timeZone;
        // A null time zone falls back to the device default, so the cards always get a zone at
        // init.
        if (businessTimeZone == null){
            businessTimeZone = TimeZone.getDefault();
        }
        mBusinessOperaCards = new View[3];
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }


    /**
     * The listener is bound only when a card is first built. A later call with another listener
     * leaves the existing cards on the first one.
     */
    public void manageBusinessOperaCard(ViewGroup viewGroup, BusinessOperaViewOnClickListener listener) {
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeAllViews();//刷新

        // A card is built only while its slot is null. A failed build is tried again on the next
        // call, and a built card keeps its state across refreshes.
        if (mBusinessOperaCards[0] == null) {
            BusinessDeviceStatusBriefView businessOverviewBriefView = BusinessDeviceStatusBriefView.
                    build(mPActivity, BusinessDeviceStatusBriefView.class);
            if (businessOverviewBriefView != null) {
                businessOverviewBriefView.init(listener, businessTimeZone);
                mBusinessOperaCards[0] = businessOverviewBriefView;
            }
        }

        if (mBusinessOperaCards[1] == null) {
            BusinessDeviceActiveBriefView businessOverviewBriefView = BusinessDeviceActiveBriefView.
                    build(mPActivity, BusinessDeviceActiveBriefView.class);
            if (businessOverviewBriefView != null) {
                businessOverviewBriefView.init(listener, businessTimeZone);
                mBusinessOperaCards[1] = businessOverviewBriefView;
            }
        }

        if (mBusinessOperaCards[2] == null) {
            BusinessDeviceRelatedBriefView businessOverviewBriefView = BusinessDeviceRelatedBriefView.
                    build(mPActivity, BusinessDeviceRelatedBriefView.class);
            if (businessOverviewBriefView != null) {
                businessOverviewBriefView.init(listener, businessTimeZone);
                mBusinessOperaCards[2] = businessOverviewBriefView;
            }
        }




        // Cached cards are re-added after removeAllViews. Android's addView throws if a child
        // still has another parent, so either the same group must be passed each time or the cards
        // must be detached elsewhere first.
        for (View view : mBusinessOperaCards) {
            if (view != null) {
                viewGroup.addView(view, mLayoutParams);
            }
        }

    }



    /**
     * Passes one bean to all three card kinds, and a null bean goes through unchanged. Before the
     * first manageBusinessOperaCard call the slots are null and nothing is updated.
     */
    public void updateCountStatusData(DeviceCountInfoRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessDeviceStatusBriefView) {
                    ((BusinessDeviceStatusBriefView) view).update(retBean);
                }
                if (view instanceof BusinessDeviceActiveBriefView) {
                    ((BusinessDeviceActiveBriefView) view).update(retBean);
                }
                if (view instanceof BusinessDeviceRelatedBriefView) {
                    ((BusinessDeviceRelatedBriefView) view).update(retBean);
                }
            }
        }
    }

}
