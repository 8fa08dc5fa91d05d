/*
 * Lays out visible children in a single row from left to right, shifting each one after the first
 * left by a fixed overlap. Because children draw in index order, each later child covers part of
 * the one before it. Measuring and layout apply the same overlap rule, so the measured width
 * matches what onLayout places. The layout-params overrides make every child carry
 * MarginLayoutParams, which keeps the casts in both passes valid.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Describe：子View从左到右叠放,后一个压住前一个的一部分(例如多个头像)
 */

public class PileLayout extends ViewGroup {

    /**
     * 相邻子View重叠的宽度(dp)
     */
    private static final int PILE_OVERLAP_DP = 8;

    private int pileOverlap;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the dp overlap to pixels with rounding; for example, 8dp at a density of 1.5
        // gives 12.5, which truncates to 12px.
        pileOverlap = (int) (PILE_OVERLAP_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int visibleCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // The overlap is subtracted only between neighbours: three 40px children with a 16px
            // overlap measure 120 - 32 = 88px plus padding.
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin - (visibleCount > 0 ? pileOverlap : 0);
            // The height is the tallest child including its vertical margins; children are all
            // placed at the top, not centered.
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            visibleCount++;
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize caps the natural size to the parent's limit, but onLayout still places
        // children at their full measured widths.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // The next child starts at this child's right edge plus its right margin, minus the
            // overlap.
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin - pileOverlap;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for plain LayoutParams makes the ViewGroup convert them through
        // generateLayoutParams when a child is added.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
