package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;

/**
 * List row of the app's adapters; the row itself is the basecomponent one.
 *
 * @param <T> the row's data
 * @param <A> the host activity
 */
public abstract class AbsLvItemView<T, A extends Activity>
        extends com.draradex.basecomponent.adapterview.AbsLvItemView<T, A> {

    public AbsLvItemView(Context context, int layoutId) {
        super(context, layoutId);
    }
}
