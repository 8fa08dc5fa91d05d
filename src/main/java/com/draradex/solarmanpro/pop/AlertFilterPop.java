/*
 * Shows a full-screen filter panel for the alert list. An AlertListConditionFilterViewManager
 * builds the panel from the request bean passed in. The clear view resets that manager's filters.
 * The confirm view passes the manager's current filters to the caller's OnFilterClickListener.
 * Confirming does not close the panel, so the caller decides when to call dismiss(). The show
 * methods work out where the window goes from an anchor view. Several of them switch or ignore
 * offsets depending on the values given and the API level.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draradex.solarmanpro.manager.AlertListConditionFilterViewManager;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AlertFilterPop {

  private Context mContext;
  private NPopupWindow popupWindow;
  private android.widget.PopupWindow.OnDismissListener listener;
  private boolean canCancelOnTouchOutSide = false;
  private GetPlantAlertListReqBean alertListReqBean;
  private AlertListConditionFilterViewManager filterViewManager;
  /**
   * Gets the confirmed filters. The listener field above, by contrast, only learns that the window
   * was dismissed.
   */
  private AlertFilterPop.OnFilterClickListener mListener;

  public interface OnFilterClickListener {

    /**
     * Receives the bean built from the manager's current filters each time the confirm view is
     * tapped.
     */
    void onConfirm(GetPlantAlertListReqBean bean);
  }

  public AlertFilterPop(
      Context context, GetPlantAlertListReqBean bean,
      AlertFilterPop.OnFilterClickListener mListener,
      android.widget.PopupWindow.OnDismissListener listener) {

    // Outside taps do not close the panel by default.
    this(context, bean, false, mListener, listener);
  }

  public AlertFilterPop(
      Context mContext, GetPlantAlertListReqBean bean, boolean canCancelOnTouchOutSide,
      AlertFilterPop.OnFilterClickListener mListener,
      android.widget.PopupWindow.OnDismissListener listener) {

    this.mContext = mContext;
    this.alertListReqBean = bean;
    this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
    this.mListener = mListener;
    this.listener = listener;
    init();
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater)
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      View contentView = inflater.inflate(R.layout.alert_filter_pop_layout, null);
      RelativeLayout rlAll = (RelativeLayout) contentView.findViewById(R.id.ryRoot);
      // The root fills the window, so a tap that reaches it closes the panel, but only when
      // enabled.
      if (canCancelOnTouchOutSide) {
        rlAll.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dismiss();
          }
        });
      }

      LinearLayout liFilterContainer = (LinearLayout) contentView.findViewById(R.id.lyFilterList);
      filterViewManager = new AlertListConditionFilterViewManager(
          mContext);
      // The manager fills the container from alertListReqBean. The clear and confirm handlers
      // below work on this same instance.
      filterViewManager.manageConditionFilterCard(liFilterContainer, alertListReqBean);

      SubTextView tvClear = (SubTextView) contentView.findViewById(R.id.tvClear);
      tvClear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (filterViewManager != null) {
            filterViewManager.clearFilter();
          }
        }
      });
      SubTextView tvConfirm = (SubTextView) contentView.findViewById(R.id.tvConfirm);
      tvConfirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Starts from a bean that holds only the app language. The manager's current filters
          // replace it whenever the manager exists, as it does once init() reaches this point.
          GetPlantAlertListReqBean filterHistoryBean = new GetPlantAlertListReqBean(
              AppUtil.getLan(mContext));
          if (filterViewManager != null) {
            filterHistoryBean = filterViewManager.getCurrentFilters();
          }
          if (mListener != null) {
            mListener.onConfirm(filterHistoryBean);
          }
        }
      });

            // Full-screen like the content, so the show methods only decide where this overlay is
            // placed.
            popupWindow = new NPopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if(listener!=null){
                popupWindow.setOnDismissListener(listener);
            }
            popupWindow.update();
        }
    }

    /**
     * 相对 anchor下方显示
     *
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // With no offsets the panel opens as a plain drop-down. Example: (anchor, 0, 10) on API 24
        // or above goes to showAtLocationTop() and ignores the offsets, while below API 24 the
        // offsets are passed to showAsDropDown.
        if(xoff==0&&yoff==0){
            showAsDropDown(anchor);
        }else {
            if (popupWindow != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showAtLocationTop(anchor);
                } else {
                    popupWindow.showAsDropDown(anchor, xoff, yoff);
                }
            }
        }
    }

    /**
     * 相对 anchor下方显示
     *
     * @param anchor
     */
    public void showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void showAtLocationTop(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Despite the method name, this opens the panel just below the parent. Example: a
            // parent at y=200 that is 50 pixels tall gives y=250.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,location[0], location[1] + parent.getHeight());
        }
    }

    public void showAtLocationLeft(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Shifts the panel left by the full root-view width from the parent's left edge.
            // Clipping is off, so the placement is not clamped to the screen.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] - parent.getRootView().getWidth(), location[1]);
        }
    }

    public void showAtLocationRight(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Aligns the panel's top with the parent's top and its left edge with the parent's
            // right edge.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] + parent.getWidth(), location[1]);
        }
    }

    public void showAtLocation(View parent, int gravity, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, xoff, yoff);
        }
    }

    public boolean isShowing(){
        return popupWindow!=null&& popupWindow.isShowing();
    }

    public void dismiss() {
        // Closes the panel at once. Any dismiss listener given at construction runs, but the
        // filter listener does not.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
