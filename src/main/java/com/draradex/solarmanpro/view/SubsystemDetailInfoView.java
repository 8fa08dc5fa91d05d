/*
 * Shows a subsystem's basic details: its name, a readable form of its function type and its
 * installed capacity. The capacity row is hidden for consumption subsystems. update() fills
 * everything from one response object, and a null object leaves the current text unchanged.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.SubsystemHelper;
import com.draradex.solarmanpro.okhttp.retBean.SubsystemBasicInfoRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemDetailInfoView extends AbsFrameLayout<AbstractAppCompatActivity> {
    @BindView(R.id.tvSubsystemName)
    SubTextView tvSubsystemName;
    @BindView(R.id.tvSubsystemType)
    SubTextView tvSubsystemType;
    @BindView(R.id.tvSubsystemCapacity)
    SubTextView tvSubsystemCapacity;
    @BindView(R.id.lySubsystemCapacity)
    LinearLayout lySubsystemCapacity;


    public SubsystemDetailInfoView(Context context) {
        super(context, null, R.layout.subsystem_detail_info_view_layout);
    }

    /**
     * The type string picks both the type label and whether capacity applies; for example,
     * "CONSUMPTION" shows "--" and hides the row, and any other value shows the formatted
     * capacity.
     */
    public void update(SubsystemBasicInfoRetBean retBean, String currency) {
        if (retBean == null)
            return;
        String functionType = retBean.getFunctionType();

        tvSubsystemName.setText(StringUtil.formatStr(retBean.getName()));

        tvSubsystemType.setText(StringUtil.formatStr(SubsystemHelper.parseSubsystemTypeStr(mPActivity, functionType)));

        // The constant comes first in the comparison, so a null function type falls into the
        // capacity branch without throwing.
        if ("CONSUMPTION".equals(functionType)) {
            tvSubsystemCapacity.setText("--");
            lySubsystemCapacity.setVisibility(View.GONE);
        } else {
            tvSubsystemCapacity.setText(PlantHelper.parseCapacityStr(mPActivity, retBean.getInstalledCapacity()));
            lySubsystemCapacity.setVisibility(View.VISIBLE);
        }
    }


}
