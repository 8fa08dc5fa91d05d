package com.draradex.solarmanpro.base;

import android.app.Activity;

/**
 * Single-row-type adapter of the app's lists; the adapter itself is the basecomponent one.
 *
 * @param <T> the row's data
 * @param <A> the host activity
 */
public abstract class AbsSingleTypeLvAdapter<T, A extends Activity>
        extends com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter<T, A> {

    public AbsSingleTypeLvAdapter(Activity activity,
                                  Class<? extends com.draradex.basecomponent.adapterview.AbsLvItemView> itemViewClass,
                                  int layoutId) {
        super(activity, itemViewClass, layoutId);
    }
}
