/*
 * Placeholder view for an empty list, built from the listview_empty_layout resource: a tip text
 * plus an image, with calls to set the message, show or hide it, and swap the image.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class ListEmptyView extends AbsFrameLayout<AbstractActivity> {

    @BindView(R.id.tvTip)
    SubTextView tvTip;
    @BindView(R.id.ivTip)
    ImageView ivTip;

    public ListEmptyView(Context context) {
        super(context, null, R.layout.listview_empty_layout);
    }

    /**
     * Setting a message always makes the tip visible again, even after an earlier
     * setTvVisibility(GONE).
     */
    public void updateTv(String msg){
        tvTip.setText(msg);
        tvTip.setVisibility(VISIBLE);
    }

    public void setTvVisibility(int visibility){
        tvTip.setVisibility(visibility);
    }

    public void setBgRes(int res){
        ivTip.setImageResource(res);
    }
}
