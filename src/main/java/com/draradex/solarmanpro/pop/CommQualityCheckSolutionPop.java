/*
 * Shows the result of a collector communication-quality check as a full-screen popup whose content
 * panel slides up from the bottom. The constructor stores every input and then calls init. init
 * inflates the layout, wires the close, re-check and customer-service buttons, and has
 * CommQualityCheckSolutionViewManager fill the solution list with cards built from the check
 * results. Each show method places the window and then plays the enter slide. dismiss plays the
 * exit slide and closes the window one animation duration later through a shared Runnable, and a
 * later show call cancels that pending close.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.listener.CommQualityCheckOnItemClickListener;
import com.draradex.solarmanpro.manager.CommQualityCheckSolutionViewManager;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckSolutionRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CommQualityCheckSolutionPop {
    private Context mContext;
    private PopupWindow popupWindow;
    private RelativeLayout rlContent;

    private CommQualityCheckSolutionViewManager checkSolutionViewManager;
    private CommQualityCheckOnItemClickListener mListener;

    private String collectorSn;
    private ScanCollectorActivity.ActionType actionType;
    private CommQualityCheckInfoRetBean checkInfoRetBean;
    private CommQualityCheckSolutionRetBean checkSolutionRetBean;

    /**
     * The constructor sets this from its argument before init reads it, so this initial value
     * never reaches the view manager.
     */
    private String checkResultType = "COMMUNICATE_MODE_NOT_FOUND"; //检测结果类型
    private boolean isWifiDevice = false;//该设备是否为WIFI设备
    private boolean isOrgBelong2China = false;
    private boolean canCancelOnTouchOutSide = false;// 点击空白处是否可以关闭
    /**
     * Length in milliseconds of both slides and of the delayed close. init replaces 300 with the
     * pop_duration integer resource.
     */
    private int duration = 300;
    /**
     * Created on the first dismiss, on that thread's Looper. Until a dismiss has happened,
     * loadEnterAnimation has nothing to cancel.
     */
    private Handler dismissHandler;
    /**
     * A single shared instance, so one removeCallbacks call in loadEnterAnimation cancels every
     * close that dismiss has posted. It closes the window directly, without another exit slide.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    public CommQualityCheckSolutionPop(Context mContext, String collectorSn, ScanCollectorActivity.ActionType actionType,
                                       String checkResultType, boolean isWifiDevice, boolean isOrgBelong2China,
                                       CommQualityCheckInfoRetBean checkInfoRetBean, CommQualityCheckSolutionRetBean checkSolutionRetBean,
                                       boolean canCancelOnTouchOutSide, CommQualityCheckOnItemClickListener mListener) {
        this.mContext = mContext;
        this.collectorSn = collectorSn;
        this.actionType = actionType;
        this.checkResultType = checkResultType;
        this.isWifiDevice = isWifiDevice;
        this.isOrgBelong2China = isOrgBelong2China;
        this.checkInfoRetBean = checkInfoRetBean;
        this.checkSolutionRetBean = checkSolutionRetBean;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.mListener = mListener;

        init();
    }

    private void init() {
        // This is read before the inflater check, so duration is set even when no window gets
        // built.
        duration = mContext.getResources().getInteger(R.integer.pop_duration);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, popupWindow and rlContent stay null. Every show method and dismiss
        // then do nothing, and isShowing returns false.
        if (inflater == null) return;
        View popupLayoutView = inflater.inflate(R.layout.comm_quality_check_solution_pop_layout, null);

        RelativeLayout rlAll = popupLayoutView.findViewById(R.id.rlAll);
        rlContent = popupLayoutView.findViewById(R.id.rlContent);
        // When a navigation bar is shown, the panel is inset from the bars. For example, a 72 px
        // status bar plus a 144 px title height gives a top margin of 216, and the bottom margin
        // equals the navigation bar height.
        if (StatusBarUtil.isShowNavBar(mContext)) {
            int top = MeasureUtil.getStatusBarHeight(mContext) + (int) mContext.getResources().getDimension(R.dimen.title_height);
            int bottom = MeasureUtil.getNavigationBarHeight(mContext);
            MeasureUtil.setMargins(rlContent, -1, top, -1, bottom);
        }
        RelativeLayout ryTitle = popupLayoutView.findViewById(R.id.ryTitle);
        SubTextView tvPopTitle = popupLayoutView.findViewById(R.id.tvPopTitle);
        SubImageButton btnClose = popupLayoutView.findViewById(R.id.btnClose);
        LinearLayout lySolutionList = popupLayoutView.findViewById(R.id.lySolutionList);
        LinearLayout lyBottom = popupLayoutView.findViewById(R.id.lyBottom);
        SubTextView tvReCheck = popupLayoutView.findViewById(R.id.tvReCheck);
        SubTextView tvCustomerService = popupLayoutView.findViewById(R.id.tvCustomerService);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both action buttons notify the listener first and then start the animated close, so the
        // callback runs while the popup is still on screen. A null listener still closes the
        // popup.
        tvReCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onReCheck();
                }
                dismiss();
            }
        });

        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onContactService();
                }
                dismiss();
            }
        });

        // Tapping the full-screen root closes the popup only when this flag is set. The
        // outside-touchable and background settings below are applied either way.
        if (canCancelOnTouchOutSide) {
            rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        lySolutionList.removeAllViews();
        checkSolutionViewManager = new CommQualityCheckSolutionViewManager(mContext, collectorSn, actionType, mListener);
        checkSolutionViewManager.manageCheckSolutionCard(lySolutionList, checkResultType, isWifiDevice,
                isOrgBelong2China, checkInfoRetBean, checkSolutionRetBean);

        // The window is MATCH_PARENT in both directions with clipping disabled, so it fills the
        // screen. That is why the panel needs the bar margins set above.
        popupWindow = new PopupWindow(popupLayoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//pop内容区域外部可点击
        popupWindow.setClippingEnabled(false);//实现全屏效果
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));//实现点击外部pop消失
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popuAlphaStyle);
        popupWindow.update();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
            loadEnterAnimation();
        }
    }

    public void showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
            loadEnterAnimation();
        }
    }

    public void showAtLocationTop(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Places the window one root-view height above the parent. A parent at (40, 800) with
            // a 1920 px tall root gives y = 800 - 1920 = -1120.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - parent.getRootView().getHeight());
            loadEnterAnimation();
        }
    }

    public void showAtLocationLeft(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Places the window one root width to the left of the parent. With x = 40 and a 1080
            // px wide root, x becomes -1040 and y stays the same.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - parent.getRootView().getWidth(), location[1]);
            loadEnterAnimation();
        }
    }

    public void showAtLocationRight(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Starts just right of the parent: x = 40 with width 200 gives 240.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth(), location[1]);
            loadEnterAnimation();
        }
    }

    /**
     * 显示在位置
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
            loadEnterAnimation();
        }
    }

    /**
     * 判断当前弹窗是否展示
     *
     * @return true，展示；false，不展示
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Closing happens in two stages. The exit slide starts now, and the window closes after
        // duration. Calling this twice posts the Runnable twice.
        if (popupWindow != null) {
            loadExitAnimation();
            if (dismissHandler == null) {
                dismissHandler = new Handler();
            }
            dismissHandler.postDelayed(dismissRunnable, duration);
        }
    }

    /**
     * 加载进场动画
     */
    private void loadEnterAnimation() {
        // Drops any close still pending from dismiss, so reopening during the exit slide is not
        // undone when the delay runs out.
        if (dismissHandler != null) {
            dismissHandler.removeCallbacks(dismissRunnable);
        }
        if (rlContent != null) {
            // Stops an exit slide that is still running. Toggling GONE and then VISIBLE within
            // this call leaves the panel visible for the new slide.
            rlContent.clearAnimation();
            rlContent.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_in_bottom_2_top);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(duration);
            rlContent.setVisibility(View.VISIBLE);
            rlContent.startAnimation(animation);
        }
    }

    /**
     * 加载出场动画
     */
    private void loadExitAnimation() {
        if (rlContent != null) {
            rlContent.clearAnimation();
            rlContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_out_top_2_bottom);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            // The panel ends up GONE, so it stays hidden for the rest of the delay before the
            // window closes.
            rlContent.setVisibility(View.GONE);
            rlContent.startAnimation(animation);
        }
    }
}
