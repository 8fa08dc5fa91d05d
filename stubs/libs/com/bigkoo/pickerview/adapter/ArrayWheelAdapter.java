/*
 * Stand-in for the picker library, which no registry serves: the items a WheelView shows, taken
 * from a list; each item is shown by its toString(). Written from the callers.
 */
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
