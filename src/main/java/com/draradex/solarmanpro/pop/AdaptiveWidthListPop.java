/*
 * Wraps a PopupWindow around a single-choice list of SingleListEntity items, sized either to its
 * content or to a fixed width. Every constructor ends in init(), which inflates the layout,
 * attaches an AdaptiveWidthListPopAdapter and the caller's listeners, and builds the window. The
 * show methods differ only in how they compute screen coordinates from an anchor view.
 * measureContent() gives them a content size before the window has been laid out. If no inflater
 * is available, popupWindow stays null: every show and dismiss call then does nothing, and
 * isShowing() returns false.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.draradex.solarmanpro.adapter.AdaptiveWidthListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.sunbeatsolar.business.R;

import java.util.List;

public class AdaptiveWidthListPop {

    /**
     * Handed to the adapter as is; this class never reads or changes it itself.
     */
    private List<SingleListEntity> lists;
    private Context mContext;
    private PopupWindow popupWindow;
    /**
     * A value of 0 or less means the window takes the width of its content. A value above 0 is a
     * fixed width in pixels.
     */
    private int maxWidth = 0;
    private AdaptiveWidthListPopAdapter mAdapter;
    private OnItemClickListener itemClickListener;
    private OnDismissListener listener;
    private boolean isTextShowSelected = true;//是否支持Text显示Selected效果
    private boolean isBgShowSelected = false;//是否支持背景显示Selected效果
    private boolean isImgShowSelected = false;//是否支持图片显示Selected效果

    public AdaptiveWidthListPop(Context context , List<SingleListEntity> lists , OnItemClickListener itemClickListener , OnDismissListener onDismissListener){
      // Defaults: full content width, text and image selection effects on, background selection
      // effect off.
      this(context,lists,0,true,false,true,itemClickListener,onDismissListener);
    }

    public  AdaptiveWidthListPop (Context context , List<SingleListEntity> lists , int maxWidth , OnItemClickListener itemClickListener , OnDismissListener onDismissListener){
      this(context,lists,maxWidth,true,false,true,itemClickListener,onDismissListener);
    }

    public AdaptiveWidthListPop(Context context , List<SingleListEntity> lists, int maxWidth , boolean isTextShowSelected, boolean isBgShowSelected, boolean isImgShowSelected , OnItemClickListener itemClickListener , OnDismissListener onDismissListener){
        this.mContext = context;
        this.lists = lists;
        this.maxWidth = maxWidth;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.itemClickListener = itemClickListener;
        this.listener = onDismissListener;
        // Must run last, because it reads every field assigned above.
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null){
            View contentView = inflater.inflate(R.layout.adaptive_width_list_pop_layout, null);
            ListView lv = (ListView) contentView.findViewById(R.id.lvList);
            mAdapter = new AdaptiveWidthListPopAdapter(mContext,lists,isTextShowSelected,isBgShowSelected,isImgShowSelected);
            lv.setAdapter(mAdapter);
            if(itemClickListener!=null){
                lv.setOnItemClickListener(itemClickListener);
            }
            lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            // For example, maxWidth 0 gives WRAP_CONTENT and maxWidth 300 gives a 300-pixel
            // window. Either way the height follows the list.
            if(maxWidth<=0) {
                popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }else{
                popupWindow = new PopupWindow(contentView,
                        maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // With focus, outside touches and a background drawable all set, a touch outside the
            // window dismisses it, and the dismiss listener runs.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // With clipping off, the window can extend past the screen edges. The top and left
            // placements can compute coordinates that land partly off screen.
            popupWindow.setClippingEnabled(false);
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.popuRightAddStyle);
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
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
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
            // The window is not shown yet, so the content view has no measured height until it is
            // measured here.
            measureContent();
            // Lifts the window by its own height so its bottom edge meets the parent's top edge.
            // Example: a parent at y=800 with content 240 pixels tall gives y=560.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,location[0], location[1] - popupWindow.getContentView().getMeasuredHeight());
        }
    }

    public void showAtLocationLeft(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Returns the width passed at construction. That is a positive maxWidth, or
            // WRAP_CONTENT, which is negative, so content-sized windows fall through to measuring.
            int width = popupWindow.getWidth();
            if (width <= 0) {
                measureContent();
                width = popupWindow.getContentView().getMeasuredWidth();
            }
            // Puts the window's right edge at the parent's left edge. Example: a 300-pixel window
            // beside a parent at x=500 opens at x=200.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] - width, location[1]);
        }
    }

    private void measureContent() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // AT_MOST caps the measured size at the display size but still lets the list report a
        // smaller one.
        popupWindow.getContentView().measure(
                View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
    }

    public void showAtLocationRight(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Aligns the window's top with the parent's top and its left edge with the parent's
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
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
