package com.draradex.richtextlib.handle;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colour helpers of the rich-text views.
 */
public class ColorUtil {

    /**
     * The drawable drawn in one colour. It is mutated first, so other drawables of the same
     * resource keep their colour.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
