/*
 * Builds an anchored popup list of SingleListEntity items whose height fits its rows, capped by an
 * optional maximum. The constructor stores its arguments and calls init, which inflates the
 * layout, attaches an AdaptiveWidthImageListPopAdapter, measures every row to size the list and
 * creates the PopupWindow. The show methods then place that window relative to an anchor view, and
 * showAtLocationTop reads the height computed in init to lift the popup above the anchor. If no
 * inflater is available, popupWindow stays null, so the show and dismiss calls do nothing and
 * isShowing returns false.
 */
package com.draradex.richtextlib.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draradex.richtextlib.R;
import com.draradex.richtextlib.adapter.AdaptiveWidthImageListPopAdapter;
import com.draradex.richtextlib.bean.SingleListEntity;
import com.draradex.richtextlib.handle.Utils;

import java.util.List;

public class AdaptiveWidthImageListPop {

    private Context mContext;
    private PopupWindow popupWindow;
    private List<SingleListEntity> lists;
    /**
     * Limits in pixels; 0 or less means no limit, so the popup wraps its content in that
     * direction.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;
    /**
     * Sum of the measured row and divider heights from init, capped at maxHeight, plus a small
     * margin; read by showAtLocationTop.
     */
    private int height = 0;
    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow.OnDismissListener listener;
    private AdaptiveWidthImageListPopAdapter mAdapter;

    public AdaptiveWidthImageListPop(Context mContext, List<SingleListEntity> list, int maxWidth, int maxHeight, AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener listener) {
        this.mContext = mContext;
        this.lists = list;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.itemClickListener = itemClickListener;
        this.listener = listener;
        init();
    }

    public AdaptiveWidthImageListPop(Context mContext, List<SingleListEntity> list, AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener listener) {
        // Passes 0 for both limits, so the popup wraps its content width and never caps the list
        // height.
        this(mContext, list, 0, 0, itemClickListener, listener);
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (layoutInflater != null) {
            View contentView = layoutInflater.inflate(R.layout.adaptive_width_list_pop_layout, null);

            ListView listView = (ListView) contentView.findViewById(R.id.lvList);
            mAdapter = new AdaptiveWidthImageListPopAdapter(mContext, lists);
            listView.setAdapter(mAdapter);

            if (null != itemClickListener) {
                listView.setOnItemClickListener(itemClickListener);
            }

            // Lets the list keep a single checked item at a time.
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

            height = 0;
            // Builds each row with no recycled view and measures it unconstrained to get its
            // natural height; a row returned as null adds nothing.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View listItem = mAdapter.getView(i, null, listView);
                if (listItem != null) {
                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    height += listItem.getMeasuredHeight();
                }
            }
            // Adds one divider between each pair of rows; for example, three 40 px rows with a 2
            // px divider give 120 + 2 × 2 = 124.
            height = height + listView.getDividerHeight() * (mAdapter.getCount() - 1);

            // With maxHeight 100, the 124 from above is cut to 100 and the list scrolls inside it,
            // and the window is fixed at maxHeight instead of wrapping.
            if (maxHeight > 0 && height > maxHeight) {
                height = maxHeight;
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = height;
                listView.setLayoutParams(params);
                listView.requestLayout();
                popupWindow = new PopupWindow(contentView, maxWidth > 0 ? maxWidth : ViewGroup.LayoutParams.WRAP_CONTENT, maxHeight);
            } else {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = height;
                listView.setLayoutParams(params);
                listView.requestLayout();
                popupWindow = new PopupWindow(contentView, maxWidth > 0 ? maxWidth : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Focus plus outside touch with a background drawable lets a tap outside the popup or
            // the back key dismiss it; disabling clipping lets the popup extend past the screen
            // edges.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
            if (null != listener) {
                popupWindow.setOnDismissListener(listener);
            }
            // Applies the settings just changed to the window.
            popupWindow.update();

            // Added only after the window is sized, so this margin enlarges the upward shift in
            // showAtLocationTop but not the window itself.
            height += Utils.dip2px(mContext, 3.0F);
        }
    }

    public void showAsDropDown(View view, int xOff, int yOff) {
        if (null != popupWindow) {
            popupWindow.showAsDropDown(view, xOff, yOff);
        }
    }

    public void showAsDropDown(View view) {
        if (null != popupWindow) {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * Puts the popup's top-left corner at the anchor's left edge, raised by height so the popup
     * sits above the anchor; uses the window's own height when height is not positive.
     */
    public void showAtLocationTop(View view) {
        if (null != popupWindow) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, location[0], location[1] - (height > 0 ? height : popupWindow.getHeight()));
        }
    }

    public void showAtLocationLeft(View view) {
        if (null != popupWindow) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Shifts left by the width given at construction, or by the measured content width
            // when none was given, so the popup's right edge meets the anchor's left edge.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - Utils.popupWidth(popupWindow), location[1]);
        }
    }

    /**
     * Puts the popup's top-left corner at the anchor's top-right corner, in window coordinates
     * because NO_GRAVITY adds no gravity offset.
     */
    public void showAtLocationRight(View view) {
        if (null != popupWindow) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1]);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (null != popupWindow) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * False when init could not create the window.
     */
    public boolean isShowing() {
        return null != popupWindow && popupWindow.isShowing();
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

}
