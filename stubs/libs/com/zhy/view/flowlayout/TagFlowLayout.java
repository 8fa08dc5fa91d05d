/*
 * Stand-in for the flow-layout library's tag layout, which no registry serves. Written from the
 * callers: a FlowLayout of the views a TagAdapter makes. A tap toggles the tag's selection
 * (with a maximum of 1 it moves the selection; at another maximum further tags stay unselected;
 * -1 means no maximum), tells the adapter and the OnSelectListener, and then the
 * OnTagClickListener. Selected tags are setSelected(true).
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one view per adapter item and keeps the selected positions in a set mirrored onto each
 * view's selected state; a tap applies the maximum-selection rule, then tells the adapter and the
 * listeners. Unlike the library, which wraps each tag in its own container view, this stub adds
 * the adapter's views directly.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private final List<View> tagViews = new ArrayList<>();
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> tagAdapter) {
        adapter = tagAdapter;
        tagAdapter.attach(this);
        removeAllViews();
        tagViews.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final View view = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            tagViews.add(view);
            if (view == null) {
                continue;
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(position, view);
                }
            });
            addView(view);
        }
        showSelection(tagAdapter.getPreCheckedList());
    }

    void showSelection(Set<Integer> positions) {
        selected.clear();
        for (int i = 0; i < tagViews.size(); i++) {
            View view = tagViews.get(i);
            boolean isSelected = positions.contains(i);
            if (isSelected) {
                selected.add(i);
            }
            if (view != null) {
                view.setSelected(isSelected);
            }
        }
    }

    private void onTagTapped(int position, View view) {
        boolean changed = false;
        if (selected.contains(position)) {
            unselect(position);
            changed = true;
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            unselect(selected.iterator().next());
            select(position);
            changed = true;
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            select(position);
            changed = true;
        }
        if (changed && onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    private void select(int position) {
        View view = tagViews.get(position);
        selected.add(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }

    private void unselect(int position) {
        View view = tagViews.get(position);
        selected.remove(position);
        view.setSelected(false);
        adapter.unSelected(position, view);
    }
}
