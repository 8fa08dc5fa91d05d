package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draradex.solarmanpro.util.ExceptionUtil;

/**
 * A view made of one layout: inflates it into itself and binds the views of the subclass.
 *
 * @param <A> the host activity
 */
public abstract class AbsFrameLayout<A extends Activity> extends FrameLayout {

    protected A mPActivity;

    protected Context mAppContext;

    @SuppressWarnings("unchecked")
    public AbsFrameLayout(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        this.mPActivity = (A) context;
        this.mAppContext = MyApplication.getAppContext();
        LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Creates a view of the given class through its (Context) constructor; null when it has none.
     */
    public static <T> T build(Context context, Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }
}
