/*
 * Shows one subsystem row with its name and device count and reports taps on the row to a
 * listener. update stores the item and listener that pickGroup later uses, so a tap reports the
 * item most recently passed to update.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.retBean.SubsystemStructureRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantSubsystemHeadItemView extends AbsFrameLayout<AbstractAppCompatActivity> {

    @BindView(R.id.tvSubsystemName)
    SubTextView tvSubsystemName;
    @BindView(R.id.tvSubsystemNum)
    SubTextView tvSubsystemNum;
    @BindView(R.id.lySubsystemItem)
    RelativeLayout lySubsystemItem;
    @BindView(R.id.divideLine)
    View divideLine;
    @BindView(R.id.lyItem)
    LinearLayout lyItem;

    public PlantSubsystemHeadItemView(Context context) {
        super(context, null, R.layout.plant_subsystem_head_view_lv_item_layout);
    }

    /**
     * Written by update and read by pickGroup.
     */
    private SubsystemStructureRetBean.ChildrenBean subSystemInfo;
    private PlantSubsystemHeadView.OnSubsystemItemClickListener mListener;

    public void update(SubsystemStructureRetBean.ChildrenBean item, PlantSubsystemHeadView.OnSubsystemItemClickListener listener, boolean showDividerLine) {
        subSystemInfo = item;
        mListener = listener;
        if (item != null) {
            tvSubsystemName.setText(StringUtil.formatStr(item.getName()));
            tvSubsystemNum.setText(String.valueOf(item.getDeviceNum()));
            // Divider visibility is set only for a non-null item; the null branch leaves it as it
            // was.
            divideLine.setVisibility(showDividerLine ? VISIBLE : GONE);
        } else {
            tvSubsystemName.setText("--");
            // A null item shows "--" and "0", and because subSystemInfo is then null, taps on the
            // row are ignored.
            tvSubsystemNum.setText("0");
        }
    }

    @OnClick(R.id.lyItem)
    void pickGroup(){
        // Both must have been set by an earlier update call; otherwise the tap does nothing.
        if (subSystemInfo != null && mListener != null) {
            mListener.OnItemClick(subSystemInfo);
        }
    }
}
