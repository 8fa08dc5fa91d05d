/*
 * Stand-in for the picker library, which no registry serves: told the index a WheelView has
 * turned to. Written from the callers.
 */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
