/*
 * Stand-in for the tab-host library's tab, which no registry serves: the layout of one tab of a
 * FragmentTabHost (the app inflates it from its own layout); a tap on it selects its tab.
 */
package com.yingzhen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TabView extends RelativeLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
