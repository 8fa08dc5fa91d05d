/*
 * Draws one chart legend entry: the constructor inflates a layout holding an icon and a label, and
 * updateUI paints both from a ChartLegendEntity. The icon background is a private copy of the
 * entity's shape drawable, either filled with the entity colour or, with the circle option, filled
 * white and outlined in that colour. The entity's checked flag is mirrored as the selected state
 * of both icon and label.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class ChartLegendItemView extends LinearLayout {

    /**
     * Context given to the constructor, used in updateUI for drawable, colour and dimension
     * lookups.
     */
    private Context mContext;

    private ImageView ivLegend;

    private SubTextView tvLegend;

    private LinearLayout lyItem;

    /**
     * Last entity passed to updateUI; may be null.
     */
    private ChartLegendEntity bean;

    public ChartLegendItemView(Context context) {
        this(context, null);
    }

    public ChartLegendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChartLegendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is returned, the child fields stay null and updateUI skips the views.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.chart_legend_item_view_layout, this, true);
            ivLegend = view.findViewById(R.id.ivLegend);
            tvLegend = view.findViewById(R.id.tvLegend);
            lyItem = view.findViewById(R.id.lyItem);
        }
    }

    /**
     * A null bean is stored but leaves the icon and label unchanged.
     */
    public void updateUI(ChartLegendEntity bean) {
        this.bean = bean;
        if (bean != null) {
            if (ivLegend != null) {
                ivLegend.setBackgroundResource(bean.getResId());
                ivLegend.setSelected(this.bean.isChecked());
                // The cast requires getResId to name a shape drawable; any other drawable type
                // throws ClassCastException here.
                GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(mContext, this.bean.getResId());
                if (gradientDrawable != null) {
                    // mutate gives this copy its own state, so setting colours does not change
                    // other drawables loaded from the same resource, such as other legend items.
                    gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
                    // With circle enabled the icon becomes a white fill ringed by a stroke of
                    // chart_legend_oval_stroke_size in the entity colour; otherwise the whole
                    // shape is filled with that colour.
                    if (this.bean.isEnableCircle()) {
                        gradientDrawable.setColor(ContextCompat.getColor(mContext, com.draradex.rxwidget.R.color.white));
                        gradientDrawable.setStroke(((int) mContext.getResources().getDimension(R.dimen.chart_legend_oval_stroke_size)), ContextCompat.getColor(mContext, bean.getColorRes()));
                    } else {
                        gradientDrawable.setColor(ContextCompat.getColor(mContext, bean.getColorRes()));
                    }

                    // setBackground exists from API 16, so older versions fall back to
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT > 15) {
                        ivLegend.setBackground(gradientDrawable);
                    } else {
                        ivLegend.setBackgroundDrawable(gradientDrawable);
                    }
                }
            }
            if (tvLegend != null) {
                tvLegend.setText(StringUtil.formatStr(bean.getText()));
                tvLegend.setSelected(this.bean.isChecked());
            }
        }
    }
}
