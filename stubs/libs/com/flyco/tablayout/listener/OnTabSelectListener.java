/*
 * Stand-in for the tab-layout library, which no registry serves: told when a tab of a
 * SlidingTabLayout is tapped, or tapped again while selected. Written from the callers.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
