/*
 * Stand-in for the pull-to-refresh library's inner scroll view, which no registry serves: the
 * NestedScrollView that widget.SubScrollView pulls and refreshes. PullToRefreshBase reads its
 * scroll position through canScrollVertically, so it needs nothing of its own.
 */
package com.handmark.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class RefreshInnerNestedScrollView extends NestedScrollView {

    public RefreshInnerNestedScrollView(Context context) {
        super(context);
    }

    public RefreshInnerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
