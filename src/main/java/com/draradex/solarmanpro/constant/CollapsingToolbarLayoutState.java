package com.draradex.solarmanpro.constant;

/**
 * State of a CollapsingToolbarLayout as its AppBarLayout scrolls: fully open, fully closed, or in
 * between.
 */
public enum CollapsingToolbarLayoutState {
    EXPANDED,
    COLLAPSED,
    INTERMEDIATE
}
