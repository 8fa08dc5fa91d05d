/*
 * Shows the recommended next step for one communication-quality problem type: a titled header with
 * an optional icon, a description and an action label, all taken from CommQualityCheckHelper by
 * type. init stores the type and the click listener, then draws once. update redraws from the
 * stored type. Tapping the action label reports that type back through the listener. init must run
 * before the view is useful, because until then the type is 0 and no listener is set.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.CommQualityCheckHelper;
import com.draradex.solarmanpro.listener.CommQualityCheckOnItemClickListener;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CommQualityCheckNextActionView extends AbsFrameLayout{

    @BindView(R.id.lyNext)
    LinearLayout lyNext;

    @BindView(R.id.tvTypeTitle)
    SubTextView tvTypeTitle;

    @BindView(R.id.lyType)
    LinearLayout lyType;

    @BindView(R.id.tvTypeDesc)
    SubTextView tvTypeDesc;


    @BindView(R.id.tvNextAction)
    SubTextView tvNextAction;


    /**
     * The problem type that selects every text and icon; it is also the value sent on click.
     */
    private int viewType;

    private int mWidth = 0;

    private String collectorSn;

    private CommQualityCheckOnItemClickListener mListener;


    public CommQualityCheckNextActionView(Context context) {
        super(context,null,R.layout.comm_quality_check_next_action_view_layout);
    }



    public void init(String collectorSn, int qualityType, CommQualityCheckOnItemClickListener listener) {
        this.collectorSn = collectorSn;
        this.viewType = qualityType;
        this.mListener = listener;
        this.mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity,20);
        // With a multiplier of 0, the TextView line height becomes the dimension value alone, so
        // each description line is spaced by that resource.
        tvTypeDesc.setLineSpacing(mPActivity.getResources().getDimension(R.dimen.text_view_line_space_21),0);
        updateUI();

    }


    public void update(CommQualityCheckInfoRetBean retBean){
        updateUI();
    }


    private void updateUI(){
        //更新下一步处理方案UI
        int titleDrawableRes = CommQualityCheckHelper.parseCommCheckNextActionTitleDrawableRes(viewType);
        // -1 is the helper's no-icon value; in that case the title keeps whatever icon it already
        // had.
        if(titleDrawableRes != -1) {
            Drawable drawable = getResources().getDrawable(titleDrawableRes);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are sized to
            // the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTypeTitle.setCompoundDrawables(drawable, null, null, null);
            tvTypeTitle.setCompoundDrawablePadding(MeasureUtil.dip2px(mPActivity, 5));
        }
        tvTypeTitle.setText(StringUtil.formatStr(CommQualityCheckHelper.parseCommCheckNextActionTitleStr(mPActivity,viewType)));

        tvTypeDesc.setText(StringUtil.formatStr(CommQualityCheckHelper.parseCommCheckNextActionDescStr(mPActivity,viewType)));

        tvNextAction.setText(StringUtil.formatStr(CommQualityCheckHelper.parseCommCheckNextActionStr(mPActivity,viewType)));

    }

    @OnClick({R.id.tvNextAction})
    void onNext(){
        // Clicks that come before init, or while the listener is null, are ignored.
        if(mListener != null){
            mListener.onNextClick(viewType);
        }
    }

}
