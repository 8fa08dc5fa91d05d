/*
 * Renders the suggested fixes returned for a communication-quality check as one styled text block.
 * init stores the type and sets the line spacing. update clears the text, then handles each
 * non-null entry in the bean's common list. For each one it appends a numbered heading followed by
 * that entry's solution lines, through appendSolution. One SpanUtils builder is passed through
 * every call and returned each time.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckSolutionRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class CommQualityCheckSolutionView extends AbsFrameLayout {

    @BindView(R.id.lySolution)
    LinearLayout lySolution;

    @BindView(R.id.lyType)
    LinearLayout lyType;


    @BindView(R.id.tvSolution)
    SubTextView tvSolution;

    @BindView(R.id.lySolutionInfo)
    LinearLayout lySolutionInfo;



    private int viewType;

    private int mWidth = 0;

    private String collectorSn;

    public CommQualityCheckSolutionView(Context context) {
        super(context,null,R.layout.comm_quality_check_solution_view_layout);
    }



    public void init(String collectorSn, int qualityType) {
        this.collectorSn = collectorSn;
        this.viewType = qualityType;
        this.mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity,20);
        tvSolution.setLineSpacing(mPActivity.getResources().getDimension(R.dimen.text_view_line_space_21),0);
    }


    public void update(CommQualityCheckSolutionRetBean solutionRetBean){
        // Cleared first, so a null or empty result leaves the view blank rather than showing the
        // previous check's solutions.
        tvSolution.setText("");
        if(solutionRetBean != null &&  solutionRetBean.getCommon() != null && !solutionRetBean.getCommon().isEmpty()){
            SpanUtils spanUtils = new SpanUtils(mPActivity);
            for (int i = 0; i < solutionRetBean.getCommon().size();i++) {
                if(solutionRetBean.getCommon().get(i) != null) {
                    // The heading number comes from the list index, not from a running count: for
                    // entries [A, null, B] the headings read 1 and 3.
                    spanUtils = appendSolution(spanUtils, i, solutionRetBean.getCommon().get(i).getSolutions());
                }
            }
            tvSolution.setText(spanUtils.create());

        }
    }

    private SpanUtils appendSolution(SpanUtils spanUtils,int index,List<String> solutionList){
        // Creates a builder when given null, so the method also works on its own; update always
        // passes one.
        if (spanUtils == null){
            spanUtils = new SpanUtils(mPActivity);
        }
        // index + 1 turns the 0-based position into the 1-based number shown in the heading; for
        // example, index 0 gives heading 1.
        String title = String.format(getResources().getString(R.string.comm_quality_check_solution_text2),index + 1);
        spanUtils.appendLine(title)
                .setForegroundColor(ContextCompat.getColor(mAppContext,R.color.text_title_color))
                .setFontSize(15,true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext,20));
        // An entry with no solutions still gets its heading, but no solution lines and no trailing
        // gap.
        if (solutionList != null && !solutionList.isEmpty()){
            for (String solution:solutionList){
                spanUtils.appendLine(solution).setForegroundColor(ContextCompat.getColor(mAppContext,R.color.text_content_color))
                                    .setFontSize(13,true)
                                    .setLineHeight(MeasureUtil.dip2px(mAppContext,20));
            }
            // An empty 10 dp line separates this entry's block from the next heading.
            spanUtils.appendLine().setLineHeight(MeasureUtil.dip2px(mAppContext,10));
        }

        return spanUtils;
    }



}
