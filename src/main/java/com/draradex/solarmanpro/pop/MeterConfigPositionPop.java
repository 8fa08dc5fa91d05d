/*
 * Builds a full-screen popup listing SingleListEntity positions, where a tap marks only the tapped
 * entry selected. The newly selected entry is reported through OnItemCheckedConfirmListener. The
 * constructor inflates and configures everything once. Show methods place the window and slide the
 * content panel in. dismiss slides the panel out and closes the window after the same duration via
 * dismissHandler. Selection state lives in the caller's list objects, which the item click handler
 * changes in place. Choosing an item does not close the popup; the class calls dismiss only from a
 * backdrop click when outside-touch cancelling is on.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draradex.solarmanpro.adapter.MeterConfigPositionPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.sunbeatsolar.business.R;

import java.util.List;

public class MeterConfigPositionPop {
    /**
     * Length of both content animations and the close delay, in ms. init replaces this starting
     * value with the pop_duration integer resource.
     */
    private int duration = 300;
    /**
     * Bound to the constructing thread's Looper, so construction needs a thread with a Looper.
     * Only the delayed close runnables are posted to it.
     */
    private final Handler dismissHandler = new Handler();
    private Context mContext;
    /**
     * The caller's own list. Item clicks rewrite the selected flag on its elements, so the caller
     * sees the new selection without reading it back.
     */
    private List<SingleListEntity> lists;
    /**
     * Receives the entry just chosen. Tapping the entry that is already selected never reaches it.
     */
    private OnItemCheckedConfirmListener clickListener;
    private PopupWindow.OnDismissListener dismissListener;
    private PopupWindow popupWindow;
    private LinearLayout lyContent;
    private ListView listView;
    private MeterConfigPositionPopAdapter mAdapter;
    private boolean canCancelOnTouchOutSide = false;

    public MeterConfigPositionPop(Context context, List<SingleListEntity> list,
                             boolean canCancelOnTouchOutSide, OnItemCheckedConfirmListener clickListener,
                             PopupWindow.OnDismissListener dismissListener) {
        this.mContext = context;
        this.lists = list;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.clickListener = clickListener;
        this.dismissListener = dismissListener;
        init();
    }

    private void init() {
        // Runs once. If the inflater service is null, popupWindow stays null and every show and
        // dismiss call does nothing.
        duration = mContext.getResources().getInteger(R.integer.pop_duration);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.meter_config_position_pop_layout, null);
            RelativeLayout rlAll = layout.findViewById(R.id.rlAll);
            // The content panel is looked up with an id from the rxwidget library's R class, not
            // this app's R.
            lyContent = layout.findViewById(com.draradex.rxwidget.R.id.lyContent);
            // With a navigation bar shown, the panel's bottom margin is set to the bar height so
            // the panel sits above the bar.
            if (StatusBarUtil.isShowNavBar(mContext)) {
                int navigationBarHeight = MeasureUtil.getNavigationBarHeight(mContext);
                MeasureUtil.setMargins(lyContent, -1, -1, -1, navigationBarHeight);
            }
            listView = layout.findViewById(R.id.lvList);
            if (canCancelOnTouchOutSide) {
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            // Picks one entry per tap. For example, with three entries and entry 0 selected,
            // tapping entry 2 sets the flags to false, false, true and reports entry 2. Tapping
            // entry 0 again does nothing.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores the tap when the list is null or the position falls outside it.
                    if (lists != null && lists.size() > position) {
                        SingleListEntity listEntity = lists.get(position);
                        // A re-tap on the current selection returns before any flags change or
                        // callback fires.
                        if (listEntity.isSelected()) {
                            return;
                        }
                        // Sets every flag, not only the tapped one, so any previous selection is
                        // cleared in the same pass.
                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).setSelected((position == i));
                        }
                        if (mAdapter != null) {
                            // Hands the updated list to the adapter so the rows can show the new
                            // marks.
                            mAdapter.setDatas(lists);
                        }
                        // The callback is driven by the adapter's data rather than by the tapped
                        // position. It is called once for each selected entry found there.
                        if (mAdapter != null && clickListener != null) {
                            List<SingleListEntity> datas = mAdapter.getDatas();
                            if (datas != null && !datas.isEmpty()) {
                                for (SingleListEntity entity: datas) {
                                    if (entity != null && entity.isSelected()) {
                                        clickListener.onItemClick(entity);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // The adapter is created after the click listener is registered. The listener reads
            // mAdapter only when a tap arrives, by which time the field is set.
            mAdapter = new MeterConfigPositionPopAdapter(mContext, lists);
            listView.setAdapter(mAdapter);
            // Single choice mode lets the list keep one checked row, alongside the selected flags
            // on the entities.
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            // Matching the parent both ways makes the window cover the whole screen, so rlAll is
            // the area around the panel that receives outside taps.
            popupWindow = new PopupWindow(layout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            // This popup uses a transparent background drawable, unlike the shape_pop_bg used by
            // the grid and list popups.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_pop_transparent_bg);
            popupWindow.setBackgroundDrawable(drawable);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.popuAlphaStyle);
            if (dismissListener != null) {
                popupWindow.setOnDismissListener(dismissListener);
            }
            popupWindow.update();
        }
    }

    /**
     * Every show method places the window first and starts the enter animation after it, so the
     * panel animates inside an attached window.
     */
    public void showAsDropDown(View parent, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(parent, xoff, yoff);
            loadEnterAnimation();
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
            loadEnterAnimation();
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
            loadEnterAnimation();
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
            // left edge.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - anchor.getRootView().getWidth(),
                    location[1]);
            loadEnterAnimation();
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
            loadEnterAnimation();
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
            loadEnterAnimation();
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
        // The exit animation plays first, and the window closes after duration ms, on the thread
        // that constructed this popup. Repeated calls each post their own close; showing again
        // cancels them.
        if (popupWindow != null) {
            // The exit animation starts before the delayed close, so it plays while the window is
            // attached. Because the delay equals the animation length, the close lands as the
            // animation ends.
            loadExitAnimation();
            dismissHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }, duration);
        }
    }


    /**
     * 加载进入动画
     */
    private void loadEnterAnimation() {
        if (lyContent != null) {
            // Passing null removes every close runnable queued on dismissHandler, which is the
            // only work posted to it.
            dismissHandler.removeCallbacksAndMessages(null);
            // Clearing the old animation and toggling from GONE to VISIBLE restarts the panel from
            // the enter animation's first frame, even if an exit animation was midway.
            lyContent.clearAnimation();
            lyContent.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    R.anim.set_view_translate_in_bottom_2_top);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(duration);
            lyContent.setVisibility(View.VISIBLE);
            lyContent.startAnimation(animation);
        }
    }

    /**
     * 加载退出动画
     */
    private void loadExitAnimation() {
        if (lyContent != null) {
            lyContent.clearAnimation();
            lyContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    R.anim.set_view_translate_out_top_2_bottom);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            // The panel is left GONE, so after the animation it stays hidden until the next enter
            // animation makes it VISIBLE again.
            lyContent.setVisibility(View.GONE);
            lyContent.startAnimation(animation);
        }
    }

    /**
     * Callback for the item click handler. It is called after the flags on the list are updated,
     * with the selected entry found in the adapter's data.
     */
    public interface OnItemCheckedConfirmListener{
        void onItemClick(SingleListEntity entity);
    }
}
