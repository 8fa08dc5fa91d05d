/*
 * Shows a ListView of SingleListEntity options in a full-screen NPopupWindow. The display flags
 * decide how ListPopAdapter marks and aligns the rows. The constructors all lead to the
 * nine-argument one, which stores its arguments and calls init. init reads the animation duration
 * resource, inflates the layout, and attaches the adapter. The caller's item-click listener goes
 * on the list and the dismiss listener on the popup, so selection handling stays with the caller.
 * The show and dismiss methods check for a popup that init could not create.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.sunbeatsolar.business.R;

import java.util.List;

/**
 * Description：列表选项 popup
 */
public class TopListPop {
    private NPopupWindow popupWindow;
    private AdapterView.OnItemClickListener clickListener;
    private PopupWindow.OnDismissListener dismissListener;

    private Context mContext;
    private ListPopAdapter mAdapter;
    private ListView lvList;
    private List<SingleListEntity> entities;
    //控制字体单独显示颜色还是选择后全显示
    private boolean isTextShowSelected = true;
    private boolean isBgShowSelected = false;
    private boolean isImgShowSelected = true;
    private boolean isTextShowCenter = true;
    /**
     * The field default is false, but the shortest constructor passes true.
     */
    private boolean canCancelOnTouchOutSide = false;
    /**
     * Overwritten in init with the R.integer.pop_duration resource.
     */
    private int duration = 300;//默认300ms

    public TopListPop(Context context, List<SingleListEntity> entities, AdapterView.OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        // Defaults: text and image selection shown, no selected background, centred text, and
        // tapping outside the list dismisses.
        this(context, entities, true, false, true, true, true, clickListener, dismissListener);
    }

    public TopListPop(Context context, List<SingleListEntity> entities, boolean isTextShowCenter, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        // Keeps the text, background and image defaults of the shortest constructor but takes
        // centring and outside cancel from the caller.
        this(context, entities, true, false, true, isTextShowCenter, canCancelOnTouchOutSide, clickListener, dismissListener);
    }

    public TopListPop(Context context, List<SingleListEntity> entities, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        this(context, entities, true, false, true, true, canCancelOnTouchOutSide, clickListener, dismissListener);
    }

    public TopListPop(Context context, List<SingleListEntity> entities, boolean isTextShowSelected, boolean isTextShowCenter, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        // Only the background and image flags are fixed here, to false and true.
        this(context, entities, isTextShowSelected, false, true, isTextShowCenter, canCancelOnTouchOutSide, clickListener, dismissListener);
    }

    public TopListPop(Context context, List<SingleListEntity> entities, boolean isTextShowSelected, boolean isBgShowSelected, boolean isImgShowSelected, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        // Text centring is fixed to true; the other flags come from the caller.
        this(context, entities, isTextShowSelected, isBgShowSelected, isImgShowSelected, true, canCancelOnTouchOutSide, clickListener, dismissListener);
    }

    public TopListPop(Context context, List<SingleListEntity> entities, boolean isTextShowSelected, boolean isBgShowSelected, boolean isImgShowSelected,
                      boolean isTextShowCenter, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        this.mContext = context;
        this.entities = entities;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.isTextShowCenter = isTextShowCenter;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.clickListener = clickListener;
        this.dismissListener = dismissListener;
        // init reads every field set above, so it has to run last.
        init();
    }


    private void init() {
        // Reads the resource even when the inflater is missing.
        duration = mContext.getResources().getInteger(R.integer.pop_duration);
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (null != inflate) {
            View rootView = inflate.inflate(R.layout.top_list_pop_layout, null);
            RelativeLayout ryRoot = (RelativeLayout) rootView.findViewById(R.id.ryRoot);
            // The root click listener that dismisses is registered only when the flag is set.
            if (canCancelOnTouchOutSide) {
                ryRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            lvList = (ListView) rootView.findViewById(R.id.lvList);
            mAdapter = new ListPopAdapter(mContext, entities, isTextShowSelected, isBgShowSelected, isImgShowSelected, isTextShowCenter);
            lvList.setAdapter(mAdapter);
            // The caller's listener receives the adapter position, and the popup stays open unless
            // that listener dismisses it.
            lvList.setOnItemClickListener(clickListener);
            // Single-choice mode lets the ListView keep one checked row.
            lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Full-screen size; on API 24+ a drop-down show replaces the height through
            // NPopupWindow.
            popupWindow = new NPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            //设置背景
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
            //防止虚拟软键盘被弹出菜单遮住
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The dismiss listener is attached only if one was supplied.
            if (null != dismissListener) {
                popupWindow.setOnDismissListener(dismissListener);
            }

            popupWindow.update();

        }
    }


    public void showAsDropDown(View view, int n, int m) {
        // Zero offsets use the plain drop-down; on API 24+ non-zero offsets are ignored and
        // showAtLocationTop is used.
        if (0 == n && 0 == m) {
            showAsDropDown(view);
        } else {
            if (null != popupWindow) {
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
            // Example: anchor at (0, 150) with height 100 puts the popup's top at y = 250.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
        }
    }

    public void showAtLocationLeft(View view) {
        if (null != popupWindow) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Shifts left by the root view width regardless of the popup width. Example: anchor x
            // 200, root width 1080 gives x = -880.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - view.getRootView().getWidth(), location[1]);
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
        // False when the popup was never created or is hidden.
        return null != popupWindow && popupWindow.isShowing();
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
}
