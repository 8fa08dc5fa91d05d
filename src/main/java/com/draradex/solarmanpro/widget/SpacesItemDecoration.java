/*
 * Gives every RecyclerView item the same horizontal and vertical offset on all sides. As a result,
 * outer edges get the space once and neighbouring items get it twice; for example, a vertical
 * space of 8 leaves 16px between rows.
 */
package com.draradex.solarmanpro.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe：RecyclerView条目间距,每个条目四周留出给定的距离(相邻条目之间为两倍)
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
        outRect.top = verticalSpace;
        outRect.bottom = verticalSpace;
    }
}
