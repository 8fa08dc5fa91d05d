/*
 * Shows a full-screen overlay with a single-choice list and a cancel view. The inner content panel
 * slides up from the bottom when shown and slides back down before the window closes. dismiss()
 * plays the exit animation and closes the window only after the animation duration has passed,
 * using a Handler. Every show path calls loadEnterAnimation(), which first cancels any close still
 * pending. This lets a quick dismiss-then-show keep the new popup open. The item click listener
 * and the cancel click listener come from the caller.
 */
package com.draradex.solarmanpro.pop;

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

public class AddImagePop {

    private Context mContext;
    private PopupWindow popupWindow;
    private RelativeLayout rlContent;
    private ListPopAdapter mAdapter;
    private AdapterView.OnItemClickListener  itemClickListener;
    private View.OnClickListener clickListener;
    private List<SingleListEntity> entities;
    private boolean isTextShowSelected = true;//是否支持Text显示Selected效果
    private boolean isBgShowSelected = false;//是否支持背景显示Selected效果
    private boolean isImgShowSelected = false;//是否支持图片显示Selected效果
    private boolean isTextShowCenter = true;//文字是否居中展示
    private boolean canCancelOnTouchOutSide = false;//是否可以在外部点击时关闭
    /**
     * Fallback only; init() replaces it with the pop_duration resource. The same value times the
     * enter animation, the exit animation and the delayed close.
     */
    private int duration = 300;
    /**
     * Set only by dismiss(). They hold the one close that may still be pending, so that
     * cancelPendingDismiss() can withdraw it.
     */
    private Handler dismissHandler;
    private Runnable dismissRunnable;


    public AddImagePop(Context context, List<SingleListEntity> entities, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        // This shortest form lets a tap outside the content close the popup. The other
        // constructors leave that choice to the caller.
        this(context, entities, true, itemClickListener, clickListener);
    }

    public AddImagePop(Context context, List<SingleListEntity> entities, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        // Defaults: text selection effect on, background and image effects off, text centred.
        this(context, entities, true, false, false, true, canCancelOnTouchOutSide, itemClickListener, clickListener);
    }

    public AddImagePop(Context context, List<SingleListEntity> entities, boolean isTextShowCenter, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        // Unlike the constructor above, this one turns the image selection effect on.
        this(context, entities, true, false, true, isTextShowCenter, canCancelOnTouchOutSide, itemClickListener, clickListener);
    }

    public AddImagePop(Context context, List<SingleListEntity> entities, boolean isTextShowSelected, boolean isBgShowSelected, boolean isImgShowSelected, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        this(context, entities, isTextShowSelected, isBgShowSelected, isImgShowSelected, true, canCancelOnTouchOutSide, itemClickListener, clickListener);
    }

    public AddImagePop(Context context, List<SingleListEntity> entities, boolean isTextShowSelected, boolean isBgShowSelected, boolean isImgShowSelected, boolean isTextShowCenter, boolean canCancelOnTouchOutSide, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        this.mContext = context;
        this.entities = entities;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.isTextShowCenter = isTextShowCenter;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.itemClickListener = itemClickListener;
        this.clickListener = clickListener;
        // Must run after all fields are set, because init() reads them.
        init();
    }

    private void init() {
        duration = mContext.getResources().getInteger(R.integer.pop_duration);
        LayoutInflater inflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null){
            View contentView = inflater.inflate(R.layout.add_image_pop_layout, null);
            RelativeLayout rlAll = (RelativeLayout) contentView.findViewById(R.id.rlAll);
            rlContent = (RelativeLayout) contentView.findViewById(R.id.rlContent);
            SubTextView tvCancel = (SubTextView) contentView.findViewById(R.id.tvCancel);
            tvCancel.setTextColor(ContextCompat.getColor(mContext,R.color.text_theme_color));
            ListView lv = (ListView) contentView.findViewById(R.id.lvList);
            // Adds a bottom margin equal to the navigation bar height, so the list and cancel view
            // sit above the navigation bar.
            if(StatusBarUtil.isShowNavBar(mContext)){
                int navHeight = MeasureUtil.getNavigationBarHeight(mContext);
                MeasureUtil.setMargins(rlContent,-1,-1,-1,navHeight);
            }
            if(entities!=null){
                // Changes the caller's entities in place: after this, every item uses the theme
                // text colour, whatever colour it had before.
                for (SingleListEntity entity:entities){
                    entity.setTextColor(R.color.text_theme_color);
                }
            }
            mAdapter = new ListPopAdapter(mContext,entities,isTextShowSelected,isBgShowSelected,isImgShowSelected,isTextShowCenter);
            lv.setAdapter(mAdapter);
            if(itemClickListener!=null){
                lv.setOnItemClickListener(itemClickListener);
            }
            lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            if(clickListener!=null){
                // The cancel view runs only the caller's listener. Closing the popup is up to that
                // listener, for example by calling dismiss().
                tvCancel.setOnClickListener(clickListener);
            }
            if(canCancelOnTouchOutSide) {
                // The root fills the whole window, so taps that reach it rather than the list
                // close the popup through the animated dismiss().
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
            // Fills the parent, so the anchor-based show methods only decide where this
            // full-screen overlay is placed.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // This window-level fade runs alongside the slide animation that loadEnterAnimation()
            // and loadExitAnimation() play on rlContent.
            popupWindow.setAnimationStyle(R.style.popuAlphaStyle);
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
            //动画效果
            loadEnterAnimation();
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
            //动画效果
            loadEnterAnimation();
        }
    }

    public void showAtLocationTop(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Moves the window up by the full root-view height from the parent's top. Example: a
            // parent at y=1500 in a 1920-pixel root gives y=-420. With clipping off, that
            // placement is not clamped.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,location[0], location[1] - parent.getRootView().getHeight());
            //动画效果
            loadEnterAnimation();
        }
    }

    public void showAtLocationLeft(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Shifts the window left by the full root-view width from the parent's left edge.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] - parent.getRootView().getWidth(), location[1]);
            //动画效果
            loadEnterAnimation();
        }
    }

    public void showAtLocationRight(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] + parent.getWidth(), location[1]);
            //动画效果
            loadEnterAnimation();
        }
    }

    public void showAtLocation(View parent, int gravity, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, xoff, yoff);
            //动画效果
            loadEnterAnimation();
        }
    }

    private void loadEnterAnimation(){
        // Without this, a dismiss() made shortly before this show would still close the newly
        // shown window once its delay ran out.
        cancelPendingDismiss();
        if(rlContent!=null) {
            // Stops any exit animation still running, so it cannot play over the slide-in.
            rlContent.clearAnimation();
            rlContent.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_in_bottom_2_top);
            DecelerateInterpolator decInterp = new DecelerateInterpolator();//减速
            // Replaces the interpolator and the duration set in the animation resource, so enter
            // and exit use the same timing.
            animation.setInterpolator(decInterp);
            animation.setDuration(duration);
            // rlContent ends VISIBLE, which undoes the GONE state that loadExitAnimation() leaves
            // behind.
            rlContent.setVisibility(View.VISIBLE);
            rlContent.startAnimation(animation);
        }
    }

    public boolean isShowing(){
        return popupWindow!=null&& popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            //动画效果
            loadExitAnimation();
            // Drops any close queued by an earlier dismiss(), so repeated calls keep only one
            // pending close and the delay restarts.
            cancelPendingDismiss();
            // This Handler binds to the calling thread's Looper, so dismiss() needs a thread that
            // has one, such as the UI thread.
            dismissHandler = new Handler();
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            };
            // The window stays attached, and isShowing() stays true, for one duration while the
            // exit animation plays, and only then closes.
            dismissHandler.postDelayed(dismissRunnable,duration);
        }
    }

    private void cancelPendingDismiss(){
        if(dismissHandler!=null&&dismissRunnable!=null){
            dismissHandler.removeCallbacks(dismissRunnable);
        }
    }

    private void loadExitAnimation(){
        if(rlContent!=null) {
            rlContent.clearAnimation();
            rlContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_out_top_2_bottom);
            AccelerateInterpolator accInterp = new AccelerateInterpolator();//加速
            animation.setInterpolator(accInterp);
            animation.setDuration(duration);
            // Leaves rlContent GONE once the slide-out starts. The next loadEnterAnimation() makes
            // it visible again.
            rlContent.setVisibility(View.GONE);
            rlContent.startAnimation(animation);
        }
    }
}
