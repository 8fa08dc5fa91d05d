/*
 * Shows a full-screen popup whose bottom panel holds a ListView of SingleListEntity rows and a
 * cancel text. Every constructor forwards to the ten-argument one, which fills in any omitted
 * flags and calls init. init recolors the entities, binds ListPopAdapter with the four display
 * flags, and configures the PopupWindow. Row taps and cancel clicks go straight to the caller's
 * listeners without closing anything, so the caller decides when to call dismiss. Show methods
 * open the window and slide rlContent up. dismiss slides it down and closes the window after
 * duration ms on a Handler it creates on first use.
 */
package com.draradex.solarmanpro.pop;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class BottomListPop {
    private Context mContext;
    private PopupWindow popupWindow;
    private RelativeLayout rlContent;
    private LinearLayout lyCancel;

    /**
     * These four flags are only passed to the ListPopAdapter during init. Every constructor
     * overwrites the defaults shown here.
     */
    private boolean isTextShowSelected = true;
    private boolean isBgShowSelected = false;
    private boolean isImgShowSelected = true;
    private boolean isTextShowCenter = true;
    /**
     * Read only in init. When true, a click that reaches the root layout ryRoot calls dismiss.
     */
    private boolean canCancelOnTouchOutSide = false;
    /**
     * Replaced in init by the pop_duration integer resource. It serves as the animation length and
     * as the close delay.
     */
    private int duration = 300;
    private AdapterView.OnItemClickListener itemClickListener;
    private View.OnClickListener clickListener;
    private PopupWindow.OnDismissListener dismissListener;

    private ListView lvList;
    private ListPopAdapter mAdapter;

    private List<SingleListEntity> entities;

    /**
     * Stays null until the first dismiss call, so loadEnterAnimation must check it before clearing
     * pending messages.
     */
    private Handler dismissHandler;

    public BottomListPop(Context context,
                         List<SingleListEntity> entities,
                         boolean isTextShowSelected,
                         boolean isBgShowSelected,
                         boolean isImgShowSelected,
                         boolean isTextShowCenter,
                         boolean canCancelOnTouchOutSide,
                         AdapterView.OnItemClickListener itemClickListener,
                         View.OnClickListener clickListener,
                         PopupWindow.OnDismissListener dismissListener) {
        this.mContext = context;
        this.entities = entities;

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
     * Uses these defaults: text and image show the selection, the background does not, text is
     * centered, and an outside tap dismisses.
     */
    public BottomListPop(Context context,
                         List<SingleListEntity> entities,
                         AdapterView.OnItemClickListener itemClickListener,
                         View.OnClickListener clickListener,
                         PopupWindow.OnDismissListener dismissListener) {
        this(context, entities, true, false, true, true, true, itemClickListener, clickListener, dismissListener);
    }

    /**
     * Same defaults as the shortest constructor, but the caller chooses whether an outside tap
     * dismisses.
     */
    public BottomListPop(Context context,
                         List<SingleListEntity> entities,
                         boolean canCancelOnTouchOutSide,
                         AdapterView.OnItemClickListener itemClickListener,
                         View.OnClickListener clickListener,
                         PopupWindow.OnDismissListener dismissListener) {
        this(context, entities, true, false, true, true, canCancelOnTouchOutSide, itemClickListener, clickListener, dismissListener);
    }

    /**
     * Lets the caller choose text centering and outside-tap dismissal, and keeps the default
     * selection styling.
     */
    public BottomListPop(Context context,
                         List<SingleListEntity> entities,
                         boolean isTextShowCenter,
                         boolean canCancelOnTouchOutSide,
                         AdapterView.OnItemClickListener itemClickListener,
                         View.OnClickListener clickListener,
                         PopupWindow.OnDismissListener dismissListener) {
        this(context, entities, true, false, true, isTextShowCenter, canCancelOnTouchOutSide, itemClickListener, clickListener, dismissListener);
    }

    /**
     * Lets the caller choose the three selection-display flags and outside-tap dismissal, with
     * text always centered.
     */
    public BottomListPop(Context context, List<SingleListEntity> entities, boolean isTextShowSelected, boolean isBgShowSelected,
                         boolean isImgShowSelected, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener itemClickListener,
                         View.OnClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        this(context, entities, isTextShowSelected, isBgShowSelected, isImgShowSelected, true, canCancelOnTouchOutSide, itemClickListener, clickListener, dismissListener);
    }

    @SuppressLint("CutPasteId")
    private void init() {
        duration = mContext.getResources().getInteger(R.integer.pop_duration);

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSystemService may return null. Then nothing is built, popupWindow stays null, and
        // every public method does nothing.
        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.bottom_list_pop_layout, null);
            RelativeLayout allLayout = view.findViewById(R.id.ryRoot);
            rlContent = view.findViewById(R.id.rlContent);
            lyCancel = view.findViewById(R.id.lyCancel);
            SubTextView cancelText = view.findViewById(R.id.tvCancel);
            cancelText.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme_color));

            if (canCancelOnTouchOutSide) {
                allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            lvList = view.findViewById(R.id.lvList);

            // 当前屏幕有底部虚拟键时，内容底部留出虚拟键高度的边距，保证所有的Panel出现位置一致
            if (StatusBarUtil.isShowNavBar(mContext)) {
                int height = MeasureUtil.getNavigationBarHeight(mContext);
                MeasureUtil.setMargins(rlContent, -1, -1, -1, height);
            }

            if (clickListener != null) {
                // Without a clickListener the cancel text does nothing at all. Even when one is
                // supplied, the popup does not dismiss itself on cancel, so the listener has to
                // call dismiss.
                cancelText.setOnClickListener(clickListener);
            }

            // Overwrites the text color of every entity in the caller's list, replacing any color
            // set before construction. The value passed is a color resource id, not a resolved
            // color.
            if (entities != null) {
                for (SingleListEntity e : entities) {
                    e.setTextColor(R.color.text_theme_color);
                }
            }

            mAdapter = new ListPopAdapter(mContext, entities, isTextShowSelected, isBgShowSelected, isImgShowSelected, isTextShowCenter);
            lvList.setAdapter(mAdapter);
            // When itemClickListener is null, row taps have no effect, and a tap never closes the
            // popup by itself.
            lvList.setOnItemClickListener(itemClickListener);
            lvList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

            // The window fills the parent, so ryRoot spans the screen and can receive taps around
            // the content panel.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Clipping is disabled so the window may extend beyond the screen edges.
            popupWindow.setClippingEnabled(false);
            // Because the window is focusable, a back press closes it through PopupWindow
            // directly. That path skips the exit animation and delayed close done by dismiss().
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.popuAlphaStyle);
            if (dismissListener != null) {
                // The listener fires only when the window really closes, which after dismiss() is
                // duration ms later.
                popupWindow.setOnDismissListener(dismissListener);
            }
            popupWindow.update();
        }
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
            loadEnterAnimation();
        }
    }

    public void showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
            loadEnterAnimation();
        }
    }

    public void showAtLocationTop(View anchor) {
        if (popupWindow != null) {
            int[] arr = new int[2];
            anchor.getLocationOnScreen(arr);
            // Offsets the window by the display height rather than a view height. For an anchor at
            // y=600 on a 1920-pixel-tall display, y becomes 600-1920=-1320.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, arr[0], arr[1] - mContext.getResources().getDisplayMetrics().heightPixels);
            loadEnterAnimation();
        }
    }

    public void showAtLocationLeft(View anchor) {
        if (popupWindow != null) {
            int[] arr = new int[2];
            anchor.getLocationOnScreen(arr);
            // Offsets the window by the display width. For an anchor at x=200 on a 1080-pixel-wide
            // display, x becomes 200-1080=-880.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, arr[0] - mContext.getResources().getDisplayMetrics().widthPixels, arr[1]);
            loadEnterAnimation();
        }
    }

    public void showAtLocationRight(View anchor) {
        if (popupWindow != null) {
            int[] arr = new int[2];
            anchor.getLocationOnScreen(arr);
            // Places the window's left edge at the anchor's right edge, aligned with the anchor's
            // top.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, arr[0] + anchor.getWidth(), arr[1]);
            loadEnterAnimation();
        }
    }

    public void showAtLocation(View anchor, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(anchor, gravity, x, y);
            loadEnterAnimation();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Plays the exit animation, then dismisses after duration ms, during which isShowing() is
     * still true. Each call posts its own dismiss, and the Handler is bound to the Looper of the
     * thread that first calls it. Showing again cancels any pending dismiss.
     */
    public void dismiss() {
        if (popupWindow != null) {
            loadExitAnimation();
            // The handler is created on first use, so it binds to the Looper of whichever thread
            // first calls dismiss.
            if (dismissHandler == null) {
                dismissHandler = new Handler();
            }
            dismissHandler.postDelayed(new Runnable() {
                public void run() {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }, duration);
        }
    }

    private void loadEnterAnimation() {
        // Before the first dismiss there is no handler and nothing is pending. Afterwards, every
        // queued close runnable is removed, so a reopened popup is not closed by an earlier
        // dismiss.
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
        if (rlContent != null) {
            rlContent.clearAnimation();
            // Resets the panel after clearAnimation so the slide-in restarts cleanly, even if it
            // interrupts a running exit animation.
            rlContent.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_in_bottom_2_top);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(duration);
            rlContent.setVisibility(View.VISIBLE);
            rlContent.startAnimation(animation);
        }
    }

    private void loadExitAnimation() {
        if (rlContent != null) {
            rlContent.clearAnimation();
            rlContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_out_top_2_bottom);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            // Sets the panel to GONE before the animation starts, so it remains hidden after the
            // slide-out until the next show makes it visible again.
            rlContent.setVisibility(View.GONE);
            rlContent.startAnimation(animation);
        }
    }
}
