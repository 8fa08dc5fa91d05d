/*
 * A pull-to-refresh container whose refreshable view is a nested scroll view: PullToRefreshBase
 * asks the subclass for that inner view through createRefreshableView.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

/**
 * Describe：可下拉刷新的滚动视图,布局中的子View放在内部的RefreshInnerNestedScrollView里
 */

public class SubScrollView extends PullToRefreshBase<RefreshInnerNestedScrollView> {

    public SubScrollView(Context context) {
        super(context);
    }

    public SubScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RefreshInnerNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        RefreshInnerNestedScrollView scrollView = new RefreshInnerNestedScrollView(context);
        // Fill-viewport stretches the scroll view's child to at least the view's height when the
        // content is shorter, so a short page still fills the screen.
        scrollView.setFillViewport(true);
        return scrollView;
    }
}
