package com.draradex.solarmanpro.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draradex.solarmanpro.adapter.TopRightAddPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.sunbeatsolar.business.R;

import java.util.List;

/**
 * Description：右上角添加 popup
 * <p>
 * The "add" menu under a title bar's add button: one row per entity, with its icon unless
 * isShowImg is false. Clicks go to the caller's listener, which also dismisses the popup.
 */
public class TopRightAddPop {
    private NPopupWindow popupWindow;

    public TopRightAddPop(Activity activity, List<SingleListEntity> entities, int width,
                          AdapterView.OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        this(activity, entities, width, true, clickListener, dismissListener);
    }

    public TopRightAddPop(Activity activity, List<SingleListEntity> entities, int width, boolean isShowImg,
                          AdapterView.OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.top_right_add_pop_layout, null);
        ListView lvList = (ListView) rootView.findViewById(R.id.lvList);
        lvList.setAdapter(new TopRightAddPopAdapter(activity, entities, isShowImg));
        lvList.setOnItemClickListener(clickListener);
        popupWindow = new NPopupWindow(rootView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is needed for a touch outside to close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
