package com.draradex.basecomponent.adapterview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * One list row: inflates its layout into itself and binds the views of the subclass. The list
 * adapters call updateUi for each position; subclasses call super first, then fill their views
 * from {@link #entity}.
 *
 * @param <T> the row's data
 * @param <A> the host activity
 */
public abstract class AbsLvItemView<T, A extends Activity> extends FrameLayout {

    protected T entity;

    protected A mPActivity;

    protected Context mAppContext;

    @SuppressWarnings("unchecked")
    public AbsLvItemView(Context context, int layoutId) {
        super(context);
        this.mPActivity = (A) context;
        this.mAppContext = MyApplication.getAppContext();
        LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Takes the row at position as {@link #entity}.
     */
    public void updateUi(int position, List<? extends T> entities) {
        this.entity = entities.get(position);
    }

    /**
     * Creates a row view of the given class through its (Context, int) constructor; null when the
     * class has no such constructor.
     */
    public static <V extends AbsLvItemView> V build(Activity activity, Class<V> clazz, int layoutId) {
        try {
            Constructor<V> constructor = clazz.getDeclaredConstructor(Context.class, int.class);
            constructor.setAccessible(true);
            return constructor.newInstance(activity, layoutId);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }
}
