/*
 * Shows a full-screen popup with a title, a single-choice list of SingleListEntity rows and Cancel
 * and Confirm actions. The constructor stores its arguments and calls init. init inflates the
 * layout, wires the click handlers, binds the adapter to the caller's list and configures the
 * PopupWindow. If no LayoutInflater is available, popupWindow stays null and every show and
 * dismiss method does nothing. Each show method opens the window and then slides lyContent up from
 * the bottom. dismiss slides it down and closes the window later on dismissHandler, so the show
 * and dismiss paths share that handler and the duration value.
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

import com.draradex.solarmanpro.adapter.AssociateRelationTypePopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

/**
 * 关联模式弹框
 **/
public class AssociateRelationTypePop {
    private Context mContext;
    private PopupWindow popupWindow;
    private LinearLayout lyContent;

    /**
     * Read only inside init, so it must be set before construction finishes. When true, a click
     * that reaches the root layout rlAll dismisses the popup with its animation.
     */
    private boolean canCancelOnTouchOutSide = false;
    /**
     * The 300 default never takes effect, because init replaces it with the pop_duration integer
     * resource. It is used both as the length of each slide animation and as the delay before the
     * window really closes.
     */
    private int duration = 300;
    private final Handler dismissHandler = new Handler();
    private OnItemCheckedConfirmListener clickListener;
    private PopupWindow.OnDismissListener dismissListener;

    private ListView listView;
    private AssociateRelationTypePopAdapter mAdapter;

    /**
     * The caller's own list, which is also given to the adapter. Row taps rewrite the selected
     * flags of its entities in place, so the caller can read the final selection from it.
     */
    private List<SingleListEntity> lists;
    private String titleText;

    public AssociateRelationTypePop(Context context,
                                    List<SingleListEntity> lists,
                                    boolean canCancelOnTouchOutSide,
                                    OnItemCheckedConfirmListener listener,
                                    PopupWindow.OnDismissListener dismissListener,
                                    String titleText) {
        this.mContext = context;
        this.lists = lists;
        this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
        this.clickListener = listener;
        this.dismissListener = dismissListener;
        this.titleText = titleText;

        init();
    }

    @SuppressLint("CutPasteId")
    private void init() {
        duration = mContext.getResources().getInteger(R.integer.pop_duration);

        // getSystemService may return null. In that case nothing is inflated, popupWindow stays
        // null, and the public methods become no-ops.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.associate_relation_type_pop_layout, null);
            RelativeLayout allLayout = view.findViewById(R.id.rlAll);
            // lyContent is the panel that slides in and out. Both animation methods skip their
            // work when it is null.
            lyContent = view.findViewById(com.draradex.rxwidget.R.id.lyContent);

            // 当前屏幕有底部虚拟键时，内容底部留出虚拟键高度的边距，保证所有的Panel出现位置一致
            if (StatusBarUtil.isShowNavBar(mContext)) {
                int height = MeasureUtil.getNavigationBarHeight(mContext);
                MeasureUtil.setMargins(lyContent, -1, -1, -1, height);
            }

            SubTextView cancelText = view.findViewById(R.id.tvCancel);
            SubTextView titleTv = view.findViewById(com.draradex.rxwidget.R.id.tvTitle);
            SubTextView confirmText = view.findViewById(R.id.tvConfirm);
            listView = view.findViewById(R.id.lvList);

            if (canCancelOnTouchOutSide) {
                allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // The confirm listener is set up before mAdapter is assigned further down, which is
            // why its click handler checks mAdapter for null.
            titleTv.setText(StringUtil.formatStr(titleText,mContext.getResources().getString(R.string.associate_relation_type_pop_text2)));
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the listener once for each selected entity in the adapter's data, in
                    // list order. Nothing is reported when no entity is selected or the data is
                    // empty. Confirm does not dismiss the popup, so the listener must do that if
                    // needed.
                    if (mAdapter != null && clickListener != null) {
                        List<SingleListEntity> datas = mAdapter.getDatas();
                        if (datas != null && !datas.isEmpty()) {
                            for (SingleListEntity entity : datas) {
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
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores positions that fall outside the list, such as taps on header or
                    // footer rows or taps after the list has shrunk.
                    if (lists == null || lists.size() <= position) {
                        return;
                    }
                    SingleListEntity entity = lists.get(position);
                    // Tapping the row that is already selected changes nothing and skips the
                    // adapter refresh.
                    if(entity.isSelected()){
                        return;
                    }

                    // Makes the choice exclusive. For example, tapping position 2 in a four-item
                    // list leaves only entity 2 selected and clears entities 0, 1 and 3.
                    for (int i = 0; i < lists.size(); i++) {
                        SingleListEntity e = lists.get(i);
                        e.setSelected(position == i);
                    }

                    if (mAdapter != null) {
                        // Passes the mutated list back to the adapter so the rows reflect the new
                        // selection flags.
                        mAdapter.setDatas(lists);
                    }
                }
            });

            mAdapter = new AssociateRelationTypePopAdapter(mContext, lists);
            listView.setAdapter(mAdapter);
            // The selection drawn on the rows comes from each entity's selected flag, which the
            // row handler maintains, alongside the ListView's own single-choice mode.
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);


            // The window fills the parent, so the root layout covers the screen and can catch taps
            // around the content panel.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // With clipping disabled, the window may extend past the screen edges, for example
            // under a navigation bar.
            popupWindow.setClippingEnabled(false);
            // Because the window is focusable, a back press closes it through PopupWindow
            // directly. That path skips the exit animation and delay that dismiss() adds.
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_transparent_bg));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.popuAlphaStyle);
            if (dismissListener != null) {
                // The listener fires when the window really closes, which after dismiss() is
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
            // Shows the window one root-view height above the anchor's top. For an anchor at y=800
            // with a root height of 1920, y becomes 800-1920=-1120.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, arr[0], arr[1] - anchor.getRootView().getHeight());
            loadEnterAnimation();
        }
    }

    public void showAtLocationLeft(View anchor) {
        if (popupWindow != null) {
            int[] arr = new int[2];
            anchor.getLocationOnScreen(arr);
            // Shows the window one root-view width to the left of the anchor. For an anchor at
            // x=100 with a root width of 1080, x becomes 100-1080=-980.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, arr[0] - anchor.getRootView().getWidth(), arr[1]);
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
     * Plays the exit animation first and dismisses only after duration ms. Until then isShowing()
     * still returns true. The Handler is bound to the Looper of the thread that constructed this
     * popup. Showing again cancels a pending dismiss.
     */
    public void dismiss() {
        if (popupWindow != null) {
            loadExitAnimation();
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
        if (lyContent != null) {
            // Drops every pending runnable on the handler, including several queued by repeated
            // dismiss calls. Otherwise a popup reopened within duration ms would be closed by the
            // older runnable.
            dismissHandler.removeCallbacksAndMessages(null);
            lyContent.clearAnimation();
            // Resets the panel after clearAnimation so the slide-in starts from a fresh state,
            // even if an exit animation was still running.
            lyContent.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_in_bottom_2_top);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(duration);
            lyContent.setVisibility(View.VISIBLE);
            lyContent.startAnimation(animation);
        }
    }

    private void loadExitAnimation() {
        if (lyContent != null) {
            lyContent.clearAnimation();
            lyContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_view_translate_out_top_2_bottom);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            // Sets the panel to GONE before the animation starts, so it stays hidden once the
            // animation ends and until the next show resets it.
            lyContent.setVisibility(View.GONE);
            lyContent.startAnimation(animation);
        }
    }

    /**
     * Receives the selected entity from the confirm button, once per entity whose selected flag is
     * set.
     */
    public interface OnItemCheckedConfirmListener {
        void onItemClick(SingleListEntity e);
    }
}
