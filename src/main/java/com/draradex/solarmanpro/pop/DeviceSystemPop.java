/*
 * Lets the user pick one SingleListEntity from a list in a full-screen popup whose bottom panel
 * slides in and out. The caller's list is shared with DeviceSystemPopAdapter. Tapping a row marks
 * only that entity as selected and passes the list back to the adapter. The confirm button reports
 * to OnItemCheckedConfirmListener each entity the adapter holds as selected. Showing plays the
 * enter slide; dismiss plays the exit slide and closes the window after the animation duration
 * through a Handler that the next show clears.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draradex.solarmanpro.adapter.DeviceSystemPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class DeviceSystemPop {
    private Context mContext;
    /**
     * Owned by the caller and also handed to the adapter. Row taps change the selected flags on
     * these entities in place, so the caller's objects change too.
     */
    private List<SingleListEntity> lists;
    private PopupWindow popupWindow;
    private LinearLayout lyContent;

    private DeviceSystemPopAdapter mAdapter;
    private OnItemCheckedConfirmListener clickListener;
    /**
     * Attached only when non-null. It fires when the window itself closes, which after dismiss is
     * one duration later.
     */
    private PopupWindow.OnDismissListener dismissListener;
    private boolean canCancelOnTouchOutSide = false;// 点击空白处是否可以关闭
    /**
     * Overwritten in init by the pop_duration integer resource. Used as the slide length and the
     * close delay, in milliseconds.
     */
    private int duration = 300;

    private String titleText;   //标题文本
    private String confirmText;   //确认文本

    private ListView listView;

    /**
     * All dismiss posts go through this one Handler, so loadEnterAnimation can cancel every
     * pending close with a single call.
     */
    private final Handler dismissHandler = new Handler();

    public DeviceSystemPop(Context mContext, List<SingleListEntity> lists, boolean canCancelOnTouchOutSide,
                           OnItemCheckedConfirmListener clickListener, PopupWindow.OnDismissListener dismissListener,
                           String titleText, String confirmText) {
        this.mContext = mContext;
        this.lists = lists;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.clickListener = clickListener;
        this.dismissListener = dismissListener;
        this.titleText = titleText;
        this.confirmText = confirmText;

        init();
    }

    private void init() {
        // Read before the inflater check. With no inflater, popupWindow stays null, the show
        // methods and dismiss do nothing, and isShowing returns false.
        duration = mContext.getResources().getInteger(R.integer.pop_duration);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View popupLayoutView = inflater.inflate(R.layout.device_system_pop_layout, null);

        RelativeLayout rlAll = popupLayoutView.findViewById(R.id.rlAll);
        // lyContent and tvTitle are looked up with ids from the rxwidget R class; the other views
        // use the app's R.
        lyContent = popupLayoutView.findViewById(com.draradex.rxwidget.R.id.lyContent);
        // Only the bottom margin is set, to the navigation bar height, so the panel's lower edge
        // sits above the bar.
        if (StatusBarUtil.isShowNavBar(mContext)) {
            int bottom = MeasureUtil.getNavigationBarHeight(mContext);
            MeasureUtil.setMargins(lyContent, -1, -1, -1, bottom);
        }
        SubTextView tvTitle = popupLayoutView.findViewById(com.draradex.rxwidget.R.id.tvTitle);
        SubTextView tvConfirm = popupLayoutView.findViewById(R.id.tvConfirm);
        listView = popupLayoutView.findViewById(R.id.lvList);

        if (canCancelOnTouchOutSide) {
            rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        tvTitle.setText(StringUtil.formatStr(titleText, mContext.getResources().getString(R.string.device_system_pop_text1)));
        tvConfirm.setText(StringUtil.formatStr(confirmText, mContext.getResources().getString(R.string.device_system_pop_text2)));

        // Confirm does not close the popup. It calls onItemClick once for each selected entity in
        // the adapter's data. That means no call when nothing is selected, and several calls if
        // the list arrived with more than one selected.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null && clickListener != null) {
                    List<SingleListEntity> temp = mAdapter.getDatas();
                    if (temp != null && !temp.isEmpty()) {
                        for (SingleListEntity entity : temp) {
                            if (entity != null && entity.isSelected()) {
                                clickListener.onItemClick(entity);
                            }
                        }
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A null list or an out-of-range position is ignored. Tapping the row that is
                // already selected returns early and does not refresh the adapter.
                if (lists != null && lists.size() > position) {
                    boolean isSelected = lists.get(position).isSelected();
                    if (isSelected)
                        return;

                    // Keeps a single selection in the entities. With 3 items and a tap at position
                    // 2, items 0 and 1 are cleared and item 2 is selected.
                    for (int i = 0; i < lists.size(); i++) {
                        if (i == position) {
                            lists.get(i).setSelected(true);
                        } else {
                            lists.get(i).setSelected(false);
                        }
                    }
                    if (mAdapter != null)
                        mAdapter.setDatas(lists);
                }
            }
        });
        // The adapter is built after the row listener is set but reads the same list object, so
        // setDatas hands it the entities that were just changed.
        mAdapter = new DeviceSystemPopAdapter(mContext, lists);
        listView.setAdapter(mAdapter);
        // ListView's single-choice mode is set too, but confirm reads the entities' selected
        // flags, not the ListView's checked state.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        popupWindow = new PopupWindow(popupLayoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//pop内容区域外部可点击
        popupWindow.setClippingEnabled(false);//实现全屏效果
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_transparent_bg));//实现点击外部pop消失
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popuAlphaStyle);
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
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
            // Places the window one root height above the parent. A parent at y = 800 with a 1920
            // px root gives y = -1120.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - parent.getRootView().getHeight());
            loadEnterAnimation();
        }
    }

    public void showAtLocationLeft(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // A parent at x = 40 with a 1080 px wide root gives x = -1040, one full width to the
            // left.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - parent.getRootView().getWidth(), location[1]);
            loadEnterAnimation();
        }
    }

    public void showAtLocationRight(View parent) {
        if (popupWindow != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Starts at the parent's right edge: x = 40 with width 200 gives 240, at the same y.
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
     * 判断当前选择菜单是否展示
     *
     * @return true，展示；false，不展示
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 关闭菜单
     */
    public void dismiss() {
        // The window closes only after the exit slide, one duration later. Calling again before
        // then restarts the slide and posts a second dismiss. The Handler runs on the thread that
        // constructed this popup.
        if (popupWindow != null) {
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
     * 加载进场动画
     */
    private void loadEnterAnimation() {
        if (lyContent != null) {
            // Cancels every delayed close still pending, so showing again during the exit slide
            // keeps the window open. This is skipped when lyContent is null.
            dismissHandler.removeCallbacksAndMessages(null);
            // Stops a running exit slide. Toggling GONE and then VISIBLE within this call leaves
            // the panel visible for the new slide.
            lyContent.clearAnimation();
            lyContent.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_in_bottom_2_top);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(duration);
            lyContent.setVisibility(View.VISIBLE);
            lyContent.startAnimation(animation);
        }
    }

    /**
     * 加载出场动画
     */
    private void loadExitAnimation() {
        if (lyContent != null) {
            lyContent.clearAnimation();
            lyContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_out_top_2_bottom);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            // The panel ends up GONE, so it stays hidden for the rest of the delay before the
            // window closes.
            lyContent.setVisibility(View.GONE);
            lyContent.startAnimation(animation);
        }
    }

    /**
     * Receives one call per selected entity when confirm is tapped. The popup stays open afterward
     * unless the callback closes it.
     */
    public interface OnItemCheckedConfirmListener {
        void onItemClick(SingleListEntity info);
    }
}
