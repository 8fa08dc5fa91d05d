/*
 * Builds a full-screen order-filter panel inside an NPopupWindow and reports the chosen filters to
 * the caller. The constructor stores the inputs and then calls init. init inflates the layout and
 * hands the list container to an OrderListConditionFilterViewManager, which builds the filter UI
 * from the request bean and the member filter entities. Clear resets the filters through the
 * manager. Confirm reads the current request bean and entities back from the manager and passes
 * them to OnFilterClickListener.onConfirm. The popup stays null if no inflater is available, so
 * every show, dismiss and update method first checks it and otherwise does nothing.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.manager.OrderListConditionFilterViewManager;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：定制化定制筛选pop
 */
public class OrderFilterPop {
    /**
     * Created only in init and only when a LayoutInflater was obtained; it is null otherwise.
     */
    private NPopupWindow popupWindow;
    /**
     * Owns the filter views and their state; confirm and clear read from it and write to it.
     */
    private OrderListConditionFilterViewManager filterViewManager;
    private PopupWindow.OnDismissListener listener;


    private Context mContext;
    private GetOrderListReqBean orderListReqBean;//当前页面请求体
    private List<ListConditionFilterEntity> memberFilterEntities;//筛选项
    private ConditionFilterOnItemClickListener mClickListener;//筛选项回调
    /**
     * When false, tapping the dark root area does nothing; dismissal then depends on the popup's
     * own focus and outside-touch settings.
     */
    private boolean canCancelOnTouchOutSide = false;//是否点击空白区域收起窗口
    private OrderFilterPop.OnFilterClickListener mListener;

    public OrderFilterPop(Context context,
                          GetOrderListReqBean orderListReqBean,
                          List<ListConditionFilterEntity> memberFilterEntities,
                          ConditionFilterOnItemClickListener clickListener,
                          OrderFilterPop.OnFilterClickListener listener,
                          PopupWindow.OnDismissListener dismissListener) {
        // Delegates with canCancelOnTouchOutSide set to false.
        this(context, orderListReqBean, memberFilterEntities, clickListener, false, listener, dismissListener);
    }


    public OrderFilterPop(Context context, GetOrderListReqBean orderListReqBean,
                          List<ListConditionFilterEntity> memberFilterEntities,
                          ConditionFilterOnItemClickListener clickListener,
                          boolean canCancelOnTouchOutSide, OrderFilterPop.OnFilterClickListener listener,
                          PopupWindow.OnDismissListener dismissListener) {
        this.mContext = context;
        this.orderListReqBean = orderListReqBean;
        this.memberFilterEntities = memberFilterEntities;
        this.mClickListener = clickListener;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.mListener = listener;
        this.listener = dismissListener;

        // init reads every field above, so it must run after they are assigned.
        init();
    }

    private void init() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (null != inflate) {
            View rootView = inflate.inflate(R.layout.order_filter_pop_layout, null);
            RelativeLayout ryRoot = (RelativeLayout) rootView.findViewById(R.id.ryRoot);
            // The root click listener is registered only when the flag is set; otherwise root taps
            // are not handled here.
            if (canCancelOnTouchOutSide) {
                ryRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            LinearLayout lyFilterList = (LinearLayout) rootView.findViewById(R.id.lyFilterList);
            filterViewManager = new OrderListConditionFilterViewManager(mContext, mClickListener);
            // The card is first built from the request bean, and then the member filter entities
            // are applied to it.
            filterViewManager.manageConditionFilterCard(lyFilterList, orderListReqBean);
            filterViewManager.updateMemberFilterUI(memberFilterEntities);

            SubTextView tvClear = (SubTextView) rootView.findViewById(R.id.tvClear);
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button only resets the filter state in the manager; nothing is reported
                    // to mListener until confirm is pressed.
                    if (null != filterViewManager) {
                        filterViewManager.clearFilter();//清空筛选内容
                    }
                }
            });
            SubTextView tvConfirm = (SubTextView) rootView.findViewById(R.id.tvConfirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Empty defaults mean onConfirm always receives non-null arguments, even if
                    // the manager were missing.
                    GetOrderListReqBean newOrderListReqBean = new GetOrderListReqBean();//初始化请求体
                    List<ListConditionFilterEntity> newEntities = new ArrayList<>();
                    if (null != filterViewManager) {
                        newOrderListReqBean = filterViewManager.getCurrentFilters();//当前请求体筛选项
                        newEntities = filterViewManager.getMemberFilterEntities();//当前列表筛选项
                    }
                    if (null != mListener) {
                        // Confirm does not dismiss the popup; closing it after a confirm is left
                        // to the caller.
                        mListener.onConfirm(newOrderListReqBean, newEntities);//回调当前筛选项
                    }
                }
            });
            // Both dimensions are MATCH_PARENT. When shown as a drop-down on API 24+, NPopupWindow
            // replaces this height.
            popupWindow = new NPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable plus outside-touchable, together with the background drawable set below,
            // lets the popup take back presses and outside touches.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // With clipping disabled, the window may extend past the screen edges, for example to
            // the left in showAtLocationLeft.
            popupWindow.setClippingEnabled(false);
            //设置背景
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
            //防止虚拟软键盘被弹出菜单遮住
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The dismiss listener is attached only if one was supplied.
            if (null != listener) {
                popupWindow.setOnDismissListener(listener);
            }

            popupWindow.update();

        }
    }

    /**
     * 刷新筛选tab信息
     *
     * @param type
     * @param entity
     */
    public void updateFilterTabInfo(int type, final ListConditionFilterEntity entity) {
        // Silently ignored when init could not build the views.
        if (null != filterViewManager) {
            filterViewManager.updateFilterTabInfo(type, entity);
        }
    }

    public void showAsDropDown(View view, int n, int m) {
        // Both offsets zero falls back to the plain drop-down, which on API 24+ still gets
        // NPopupWindow's height adjustment.
        if (0 == n && 0 == m) {
            showAsDropDown(view);
        } else {
            if (null != popupWindow) {
                // On API 24+ non-zero offsets are ignored and the popup is placed just below the
                // anchor with showAtLocation, which NPopupWindow does not resize.
                if (Build.VERSION.SDK_INT >= 24) {
                    showAtLocationTop(view);
                } else {
                    popupWindow.showAsDropDown(view, n, m);
                }
            }
        }
    }

    public void showAsDropDown(View view) {
        if (null != popupWindow) {
            popupWindow.showAsDropDown(view);
        }
    }


    public void showAtLocationTop(View view) {
        if (null != popupWindow) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Example: anchor at screen (40, 200) with height 120 puts the popup's top-left at
            // (40, 320).
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
        }
    }

    public void showAtLocationLeft(View view) {
        if (null != popupWindow) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // MATCH_PARENT is a negative constant, not a pixel width, so the root view's width is
            // used instead. Example: anchor x 300, root width 1080 gives x = -780, so the popup's
            // right edge meets the anchor's left edge.
            int popupWidth = popupWindow.getWidth() == ViewGroup.LayoutParams.MATCH_PARENT
                    ? view.getRootView().getWidth() : popupWindow.getWidth();
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWidth, location[1]);
        }
    }

    public void showAtLocationRight(View view) {
        if (null != popupWindow) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Starts at the anchor's right edge, level with its top.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1]);
        }
    }

    public void showAtLocation(View view, int gravity, int x, int y) {
        if (null != popupWindow) {
            popupWindow.showAtLocation(view, gravity, x, y);
        }


    }

    public boolean isShowing() {
        // False both when hidden and when the popup was never created.
        return null != popupWindow && popupWindow.isShowing();
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * The callback receives the request bean and entity list read from the filter manager at the
     * moment confirm is pressed.
     */
    public interface OnFilterClickListener {
        void onConfirm(GetOrderListReqBean newOrderListReqBean, List<ListConditionFilterEntity> newEntities);
    }

}
