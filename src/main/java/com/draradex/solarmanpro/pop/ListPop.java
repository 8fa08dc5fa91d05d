/*
 * Builds a full-screen popup listing SingleListEntity rows above a cancel control, with display
 * options passed through to ListPopAdapter. All setup happens once, at the end of the constructor
 * chain. After that, show methods only position the PopupWindow, and dismiss closes it at once,
 * with no content animation and no delayed close. Item and cancel clicks are forwarded to the
 * caller's listeners. The class calls dismiss itself only from a backdrop click, and only when
 * outside-touch cancelling is on.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class ListPop {
    private Context mContext;
    private List<SingleListEntity> entities;
    private PopupWindow popupWindow;
    private View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow.OnDismissListener dismissListener;
    private ListPopAdapter mAdapter;

    /**
     * These starting values never take effect. Every constructor ends in the ten-argument one,
     * which assigns all five flags before init reads them.
     */
    private boolean isTextShowSelected = true;
    private boolean isBgShowSelected = false;
    private boolean isImgShowSelected = false;
    private boolean isTextShowCenter = true;
    private boolean canCancelOnTouchOutSide = false;

    /**
     * Shortest form. Text and image selection markers are on, the background marker is off, text
     * is centred, and backdrop clicks cancel.
     */
    public ListPop(Context context, List<SingleListEntity> list,
                   AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener,
                   PopupWindow.OnDismissListener dismissListener) {
        this(context, list, true, false, true, true,
                true, itemClickListener, clickListener, dismissListener);
    }

    /**
     * Same display defaults as the shortest constructor, but the caller decides whether backdrop
     * clicks cancel.
     */
    public ListPop(Context context, List<SingleListEntity> list, boolean canCancelOnTouchOutSide,
                   AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener,
                   PopupWindow.OnDismissListener dismissListener) {
        this(context, list, true, false, true, true,
                canCancelOnTouchOutSide, itemClickListener, clickListener, dismissListener);
    }

    /**
     * The caller sets the three selection display flags, and text stays centred.
     */
    public ListPop(Context context, List<SingleListEntity> list, boolean isTextShowSelected, boolean isBgShowSelected, boolean isImgShowSelected,
                   boolean canCancelOnTouchOutSide,
                   AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener,
                   PopupWindow.OnDismissListener dismissListener) {
        this(context, list, isTextShowSelected, isBgShowSelected, isImgShowSelected, true,
                canCancelOnTouchOutSide, itemClickListener, clickListener, dismissListener);
    }

    /**
     * Keeps the default selection flags (text and image on, background off) and lets the caller
     * choose centring and backdrop cancelling.
     */
    public ListPop(Context context, List<SingleListEntity> list, boolean isTextShowCenter,
                   boolean canCancelOnTouchOutSide,
                   AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener,
                   PopupWindow.OnDismissListener dismissListener) {
        this(context, list, true, false, true, isTextShowCenter,
                canCancelOnTouchOutSide, itemClickListener, clickListener, dismissListener);
    }

    /**
     * The only place where fields are assigned. init reads all of them, so every assignment must
     * stay before the init call.
     */
    public ListPop(Context context, List<SingleListEntity> list, boolean isTextShowSelected, boolean isBgShowSelected, boolean isImgShowSelected,
                   boolean isTextShowCenter, boolean canCancelOnTouchOutSide,
                   AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener,
                   PopupWindow.OnDismissListener dismissListener) {
        this.mContext = context;
        this.entities = list;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.isTextShowCenter = isTextShowCenter;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.itemClickListener = itemClickListener;
        this.clickListener = clickListener;
        this.dismissListener = dismissListener;
        init();
    }

    /**
     * Runs once. If the inflater service is null, popupWindow stays null. Every show and dismiss
     * call then does nothing, and isShowing returns false.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.list_pop_layout, null);
            RelativeLayout rlAll = layout.findViewById(R.id.ryRoot);
            LinearLayout lyBottom = layout.findViewById(R.id.lyBottom);
            // Only the navigation bar height is used as the bottom margin of lyBottom here; no
            // default margin is added.
            if (StatusBarUtil.isShowNavBar(mContext)) {
                int navigationBarHeight = MeasureUtil.getNavigationBarHeight(mContext);
                MeasureUtil.setMargins(lyBottom, -1, -1, -1, navigationBarHeight);
            }
            SubTextView tvCancel = layout.findViewById(R.id.tvCancel);
            ListView lvList = layout.findViewById(R.id.lvList);
            // The adapter receives the four display flags. How rows use them is decided there.
            mAdapter = new ListPopAdapter(mContext, entities, isTextShowSelected, isBgShowSelected, isImgShowSelected,
                    isTextShowCenter);
            lvList.setAdapter(mAdapter);
            // Listeners are attached only when non-null. Neither a row click nor the cancel view
            // closes the popup, so the caller's listener must call dismiss.
            if (itemClickListener != null) {
                lvList.setOnItemClickListener(itemClickListener);
            }
            // Single choice mode lets the list keep one checked row.
            lvList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

            if (clickListener != null) {
                tvCancel.setOnClickListener(clickListener);
            }
            // Without this flag the ryRoot backdrop gets no click listener, so taps around the
            // list do not close the popup from this class.
            if (canCancelOnTouchOutSide) {
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            // Matching the parent both ways makes the window cover the whole screen, so ryRoot is
            // the area around the list that receives outside taps.
            popupWindow = new PopupWindow(layout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // With clipping off, the window may extend past the screen bounds, for example under
            // the navigation bar, which the bottom margin accounts for.
            popupWindow.setClippingEnabled(false);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_pop_bg);
            popupWindow.setBackgroundDrawable(drawable);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // No setAnimationStyle call is made for this window. The dismiss listener is attached
            // only when one was passed.
            if (dismissListener != null) {
                popupWindow.setOnDismissListener(dismissListener);
            }
            popupWindow.update();
        }
    }

    /**
     * Show methods here only place the window; no content animation runs.
     */
    public void showAsDropDown(View parent, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }

    /**
     * 当另一个视图在屏幕上的坐标位置将触发下拉列表锚视图
     *
     * @param anchor 锚视图
     */
    public void showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * 当视图父和特定组的屏幕上的坐标位置将触发弹出窗口从锚视图
     *
     * @param anchor 锚视图
     */
    public void showAtLocationTop(View anchor) {
        if (popupWindow != null) {
            // Places the full-height window so that its bottom edge meets the anchor's top. For
            // example, an anchor at y 1500 with a 2000 px root gives y −500.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                    location[1] - anchor.getRootView().getHeight());
        }
    }

    /**
     * 当视图父和特定组的屏幕上的坐标位置将触发弹出窗口从锚视图
     *
     * @param anchor 锚视图
     */
    public void showAtLocationLeft(View anchor) {
        if (popupWindow != null) {
            // The x offset subtracts the root width, so a full-width window ends at the anchor's
            // left edge. For example, an anchor at x 300 on a 1080 px root gives x −780.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - anchor.getRootView().getWidth(),
                    location[1]);
        }
    }

    /**
     * 当视图父和特定组的屏幕上的坐标位置将触发弹出窗口从锚视图
     *
     * @param anchor 锚视图
     */
    public void showAtLocationRight(View anchor) {
        if (popupWindow != null) {
            // Puts the window's left edge at the anchor's right edge. For example, an anchor at x
            // 100 that is 200 px wide gives x 300.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth(),
                    location[1]);
        }
    }

    /**
     * 在指定位置的窗口窗口
     *
     * @param parent
     * @param gravity the gravity 设置重力窗口
     * @param x
     * @param y
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * 一个对弹出窗口是否正在显示
     *
     * @return 如果弹出窗口是当前显示将true
     */
    public boolean isShowing() {
        // Returns false when init built no window, as well as when the window is hidden.
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 辞职弹出窗口
     */
    public void dismiss() {
        // Closes the window immediately. Any dismiss listener passed in is attached to the window
        // and is notified by PopupWindow.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


}
