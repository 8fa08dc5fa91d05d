/*
 * Builds a full-screen popup that shows a grid of GridPopEntity items, slides its content panel in
 * from the bottom when shown, and slides it out when dismissed. The constructor inflates the
 * layout and sets up the PopupWindow once. Each show method places that window and then starts the
 * enter animation. dismiss starts the exit animation and closes the window after the same duration
 * through the shared dismissHandler. Grid item and cancel clicks go straight to the caller's
 * listeners. The class calls dismiss itself only from a backdrop click, and only when
 * outside-touch cancelling is enabled.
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
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draradex.solarmanpro.adapter.GridPopAdapter;
import com.draradex.solarmanpro.bean.pop.GridPopEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class GridPop {
    /**
     * Length of both content animations and the close delay, in ms. init replaces this starting
     * value with the pop_duration integer resource.
     */
    private int duration = 300;
    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper. The
     * popup must therefore be built on a thread with a Looper, normally the main thread. Only the
     * delayed close runnables are ever posted to it.
     */
    private final Handler dismissHandler = new Handler();
    private Context mContext;
    private List<GridPopEntity> gridPopEntities;
    private View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow.OnDismissListener dismissListener;
    private PopupWindow popupWindow;
    private RelativeLayout rlContent;
    private GridPopAdapter mAdapter;
    /**
     * Starting selected position handed to the adapter. Later clicks do not update this field.
     */
    private int selected;
    /**
     * When true, a click on the full-screen rlAll backdrop runs dismiss with the exit animation.
     * When false, the backdrop gets no click listener here.
     */
    private boolean canCancelOnTouchOutSide = false;

    public GridPop(Context context, List<GridPopEntity> list, int selected, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        this.mContext = context;
        this.gridPopEntities = list;
        this.selected = selected;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.itemClickListener = itemClickListener;
        this.clickListener = clickListener;
        this.dismissListener = dismissListener;
        init();
    }

    /**
     * Runs once, from the constructor. If the inflater service is null, no window is built and
     * popupWindow stays null. Every show and dismiss call then does nothing, and isShowing returns
     * false.
     */
    private void init() {
        duration = mContext.getResources().getInteger(R.integer.pop_duration);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.grid_view_pop_layout, null);
            RelativeLayout rlAll = layout.findViewById(R.id.rlAll);
            rlContent = layout.findViewById(R.id.rlContent);
            SubTextView tvCancel = layout.findViewById(R.id.tvCancel);
            // With a navigation bar shown, the panel's bottom margin becomes bar height plus the
            // default margin, so the panel sits above the bar. For example, a 48 px bar and a 16
            // px default give 64 px.
            if (StatusBarUtil.isShowNavBar(mContext)) {
                int navigationBarHeight = MeasureUtil.getNavigationBarHeight(mContext);
                int defaultMarginBottom = (int) mContext.getResources().getDimension(R.dimen.pop_margin_bottom_default);
                int margin = navigationBarHeight + defaultMarginBottom;
                MeasureUtil.setMargins(rlContent, -1, -1, -1, margin);
            }

            GridView gvList = layout.findViewById(R.id.gvList);
            mAdapter = new GridPopAdapter(mContext, gridPopEntities, selected);
            gvList.setAdapter(mAdapter);
            // Listeners are attached only when non-null. Neither a grid item click nor the cancel
            // view closes the popup by itself, so the caller's listener has to call dismiss.
            if (itemClickListener != null) {
                gvList.setOnItemClickListener(itemClickListener);
            }
            // Single choice mode lets the grid keep one checked position.
            gvList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

            if (clickListener != null) {
                tvCancel.setOnClickListener(clickListener);
            }

            if (canCancelOnTouchOutSide) {
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            // Matching the parent in both directions makes the window cover the whole screen.
            // rlAll is then the backdrop around rlContent, which is what makes the outside-touch
            // click possible.
            popupWindow = new PopupWindow(layout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // With clipping off, the window may extend past the screen bounds, for example under
            // the navigation bar. This is why the bottom margin was added above.
            popupWindow.setClippingEnabled(false);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_pop_bg);
            popupWindow.setBackgroundDrawable(drawable);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // This window-level style applies alongside the content translate animations that the
            // show and dismiss methods start.
            popupWindow.setAnimationStyle(R.style.popuAlphaStyle);
            if (dismissListener != null) {
                popupWindow.setOnDismissListener(dismissListener);
            }
            popupWindow.update();
        }
    }

    /**
     * Every show method places the window first and starts the enter animation after it, so the
     * panel animates inside a window that is already attached.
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
            // example, an anchor at y 1500 with a 2000 px root gives y −500, and the bottom lands
            // at −500 + 2000 = 1500.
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
            // left edge. For example, an anchor at x 300 on a 1080 px root gives x −780.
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
        // The exit animation plays first, and the window closes only after duration ms, on the
        // thread that constructed this popup. Calling it again before the delay ends posts a
        // second close; showing again cancels them.
        if (popupWindow != null) {
            // The exit animation starts before the delayed close, so it plays while the window is
            // still attached. Closing at once would cut it off. Because the delay equals the
            // animation length, the window closes just as the animation ends.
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
        // Passing null removes every queued close runnable on dismissHandler. This stops an
        // earlier dismiss from closing the window that is now being shown.
        if (rlContent != null) {
            dismissHandler.removeCallbacksAndMessages(null);
            // Clearing the old animation and toggling from GONE to VISIBLE restarts the panel from
            // the enter animation's first frame, even if an exit animation was midway.
            rlContent.clearAnimation();
            rlContent.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    R.anim.set_view_translate_in_bottom_2_top);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(duration);
            rlContent.setVisibility(View.VISIBLE);
            rlContent.startAnimation(animation);
        }
    }

    /**
     * 加载退出动画
     */
    private void loadExitAnimation() {
        if (rlContent != null) {
            rlContent.clearAnimation();
            rlContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    R.anim.set_view_translate_out_top_2_bottom);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            // The panel is left GONE, so after the animation it stays hidden until the next enter
            // animation makes it VISIBLE again.
            rlContent.setVisibility(View.GONE);
            rlContent.startAnimation(animation);
        }
    }


}
