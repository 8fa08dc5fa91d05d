/*
 * Stand-in for the pull-to-refresh library's list, which no registry serves. Written from the
 * app's callers: a PullToRefreshBase around a ListView. The list's first row is the pull header's
 * place (an empty, unselectable header row), so item positions start at 1, as the callers'
 * "position - 1" expects. An empty view, whether set here or on the list itself, is placed over
 * the list.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context);
        FrameLayout headerRow = new FrameLayout(context);
        headerRow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(headerRow, null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Shows the view over the list while the adapter is empty; it replaces an earlier one. */
    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }

    /** The list, which puts its empty view into the frame around it. */
    private class InternalListView extends ListView {

        InternalListView(Context context) {
            super(context);
        }

        @Override
        public void setEmptyView(View emptyView) {
            FrameLayout wrapper = getRefreshableViewWrapper();
            View previous = getEmptyView();
            if (previous != null && previous.getParent() == wrapper) {
                wrapper.removeView(previous);
            }
            if (emptyView != null) {
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                wrapper.addView(emptyView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            super.setEmptyView(emptyView);
        }
    }
}
