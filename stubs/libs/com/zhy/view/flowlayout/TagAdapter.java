/*
 * Stand-in for the flow-layout library's tag adapter, which no registry serves. Written from the
 * callers: the items of a TagFlowLayout, the view of each, the callbacks for a tag the user
 * selects or unselects, and the selection to show (setSelectedList, which changes the selection
 * without calling those callbacks).
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Makes exactly these positions the selected ones (a copy of the set is kept). */
    public void setSelectedList(Set<Integer> positions) {
        checkedPositions.clear();
        if (positions != null) {
            checkedPositions.addAll(positions);
        }
        if (layout != null) {
            layout.showSelection(checkedPositions);
        }
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
