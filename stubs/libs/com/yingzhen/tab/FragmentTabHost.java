/*
 * Stand-in for the tab-host library, which no registry serves. Written from MainActivity: a
 * content frame above a bar of TabViews. Each tab shows one fragment, added under the tag of its
 * index when first shown; tapping a TabView shows its fragment, hides (or, when not kept,
 * detaches) the previous one, marks the tab selected and tells the listener.
 */
package com.yingzhen.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabHost extends LinearLayout {

    public interface OnTabChangedListener {
        void onTabChanged(int oldIndex, int newIndex);
    }

    private static class Tab {
        final int index;
        final Class<? extends Fragment> fragmentClass;
        final TabView tabView;
        final boolean keep;
        final Bundle args;

        Tab(int index, Class<? extends Fragment> fragmentClass, TabView tabView, boolean keep, Bundle args) {
            this.index = index;
            this.fragmentClass = fragmentClass;
            this.tabView = tabView;
            this.keep = keep;
            this.args = args;
        }
    }

    private final FrameLayout content;
    private final LinearLayout tabBar;
    private final List<Tab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private Tab currentTab;
    private OnTabChangedListener listener;

    public FragmentTabHost(Context context) {
        this(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setup(Context context, FragmentManager manager) {
        fragmentManager = manager;
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a tab whose fragment is made from fragmentClass with args. A kept fragment is hidden
     * when another tab is shown, otherwise detached. The first tab added is shown at once.
     */
    public void addFragment(int index, Class<? extends Fragment> fragmentClass, TabView tabView, boolean keep, Bundle args) {
        final Tab tab = new Tab(index, fragmentClass, tabView, keep, args);
        tabs.add(tab);
        tabBar.addView(tabView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        if (currentTab == null) {
            showTab(tab);
        }
    }

    private void selectTab(Tab tab) {
        if (tab == currentTab) {
            return;
        }
        int oldIndex = currentTab == null ? -1 : currentTab.index;
        showTab(tab);
        if (listener != null) {
            listener.onTabChanged(oldIndex, tab.index);
        }
    }

    private void showTab(Tab tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentTab != null) {
            Fragment previous = fragmentManager.findFragmentByTag(String.valueOf(currentTab.index));
            if (previous != null) {
                if (currentTab.keep) {
                    transaction.hide(previous);
                } else {
                    transaction.detach(previous);
                }
            }
        }
        String tag = String.valueOf(tab.index);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(
                    getContext().getClassLoader(), tab.fragmentClass.getName());
            fragment.setArguments(tab.args);
            transaction.add(content.getId(), fragment, tag);
        } else if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        for (Tab each : tabs) {
            each.tabView.setSelected(each == tab);
        }
    }
}
