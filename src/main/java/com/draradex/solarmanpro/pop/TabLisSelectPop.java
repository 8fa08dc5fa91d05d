/*
 * Shows a list of SingleListEntity items as selectable tags in a TagFlowLayout inside a
 * full-screen NPopupWindow. The constructor stores the maximum selection count, the entities and
 * the listener, and then init builds the views. Entities whose isSelected() is true are
 * pre-selected when the adapter is attached. A tag click reports only the tag's index through
 * OnItemSelectedListener.onItemClick(int). The close button dismisses the popup. Like the other
 * pop classes, every show and dismiss method does nothing when the popup could not be built.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description：弹窗选择器，标签形式
 *
 */
public class TabLisSelectPop {
    private NPopupWindow popupWindow;
    /**
     * Only the int position overload is called from this class.
     */
    private OnItemSelectedListener mListener;
    private List<SingleListEntity> entities;
    private Context mContext;
    private ListPopAdapter mAdapter;
    /**
     * Replaced by the constructor's maxNum before init passes it to the flow layout.
     */
    private int chooseMaxNum = 1;
    private TagAdapter mTagAdapter;

    public interface OnItemSelectedListener {
        void onItemClick(SingleListEntity entity);
        void onItemClick(int position);
    }

    public TabLisSelectPop(Context context, int maxNum, List<SingleListEntity> entities, OnItemSelectedListener listener) {
        this.mContext = context;
        this.chooseMaxNum = maxNum;
        this.entities = entities;
        this.mListener = listener;
        // init reads chooseMaxNum, entities and mListener, so it must come after those
        // assignments.
        init();
    }

    private void init() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (null != inflate) {
            View rootView = inflate.inflate(R.layout.tab_list_select_pop_layout, null);
            LinearLayout lyRoot = (LinearLayout) rootView.findViewById(R.id.lyRoot);
            SubImageButton btnClose = (SubImageButton) rootView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            TagFlowLayout flowLayout = (TagFlowLayout) rootView.findViewById(R.id.flowLayout);
            // Limits how many tags can be selected at once, using the value given at construction.
            flowLayout.setMaxSelectCount(chooseMaxNum);
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mTagAdapter = new TagAdapter<SingleListEntity>(entities) {

                @Override
                public View getView(FlowLayout parent, int position, SingleListEntity entity) {

                    SubTextView tv = null;
                    // If the inflater is missing, no tag view is created and null is returned for
                    // that position.
                    if (null != mInflater) {
                        tv = (SubTextView) mInflater.inflate(R.layout.choose_legend_tag_item_layout,
                                parent, false);

                        // The entity text goes through StringUtil.formatStr before display.
                        tv.setText(StringUtil.formatStr(entity.getText()));
                    } else {
                        return null;
                    }

                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);

                }
            };
            // Collects the indices of pre-selected entities. Example: entities 0 and 2 with
            // isSelected() true give {0, 2}. A null or empty list leaves the set empty.
            Set<Integer> set = new HashSet<>();
            if(null!=entities&&!entities.isEmpty()) {

                for (int i=0;i<entities.size();i++) {
                    SingleListEntity entity=entities.get(i);
                    if(entity.isSelected()){
                        set.add(i);
                    }
                }
            }
            if(!set.isEmpty()){
                // Set only when something is pre-selected, and before setAdapter, so the selection
                // is already in place when the layout binds the tags.
                mTagAdapter.setSelectedList(set);
            }
            flowLayout.setAdapter(mTagAdapter);
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The bounds and null checks drop clicks on positions outside the current list
                    // and clicks made when no listener was given.
                    if (null != entities && entities.size() > position&&null!=mListener) {
                        mListener.onItemClick(position);
                    }
                    return false;
                }
            });
            // Full-screen size. The same window setup as the other pop classes follows, except
            // that no dismiss listener is attached here.
            popupWindow = new NPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            //设置背景
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
            //防止虚拟软键盘被弹出菜单遮住
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.update();

        }
    }


    public void showAsDropDown(View view, int n, int m) {
        // Zero offsets use the plain drop-down; otherwise, on API 24+, the offsets are ignored in
        // favour of showAtLocationTop.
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
            // The popup's top-left is placed at the anchor's bottom-left on screen.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
        }
    }

    public void showAtLocationLeft(View view) {
        if (null != popupWindow) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Always shifts left by the full root view width, whatever the popup's width. Example:
            // anchor x 300, root width 1080 gives x = -780.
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
