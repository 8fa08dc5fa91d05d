/*
 * Hands each image source a UrlDrawable at once, sized to a placeholder, and starts an
 * asynchronous Glide bitmap load for it. When the bitmap arrives, the same UrlDrawable object
 * takes a scaled BitmapDrawable, and relayout finds the ImageSpan holding it in the view's current
 * text. Both sizes are bounded by maxWidth, read from the TextView.
 */
package com.draradex.richtextlib.handle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draradex.richtextlib.R;

/**
 * The images of the rich text, by their URLs: each one shows a grey box the width of the text at
 * once, and the picture, scaled to that width, when Glide has loaded it; the text is then laid out
 * again around it.
 */
public class RichEditImageGetter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;

    public RichEditImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Read once per request and captured by the callback, so a later resize of the view does
        // not change the scale used.
        final int maxWidth = maxWidth();
        final UrlDrawable urlDrawable = new UrlDrawable();
        Drawable placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.image_border_gray));
        // The placeholder is half as tall as it is wide, e.g. 1000 px wide gives a 1000x500 box.
        urlDrawable.setDrawable(placeholder, maxWidth, maxWidth / 2);

        Glide.with(context.getApplicationContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // With maxWidth 1000, a 2000x1500 bitmap becomes 1000 wide and 1500*1000/2000 =
                // 750 tall. A 400x300 bitmap stays 400x300, never scaled up. The zero-width check
                // avoids dividing by zero.
                int width = Math.min(maxWidth, bitmap.getWidth());
                int height = bitmap.getWidth() == 0 ? 0 : bitmap.getHeight() * width / bitmap.getWidth();
                urlDrawable.setDrawable(new BitmapDrawable(context.getResources(), bitmap), width, height);
                // The span measured the placeholder's bounds, so the line must be measured again
                // for the new size.
                relayout(urlDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    private int maxWidth() {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // The width is 0 before the view is laid out. Then the screen width minus 32dp is used,
        // e.g. 1080 px at density 3 gives 1080 - 96 = 984.
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(context, 32);
        }
        return width;
    }

    /**
     * Sets the image's span again, which makes the text lay its line out anew at the new size.
     */
    private void relayout(Drawable drawable) {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            for (ImageSpan span : spannable.getSpans(0, spannable.length(), ImageSpan.class)) {
                // Identity comparison picks only the span built around this request's drawable.
                if (span.getDrawable() == drawable) {
                    int start = spannable.getSpanStart(span);
                    int end = spannable.getSpanEnd(span);
                    int flags = spannable.getSpanFlags(span);
                    // Start, end and flags are read before removal, since a removed span no longer
                    // has them. Removing and setting it again notifies the text's watchers, so the
                    // layout re-measures it.
                    spannable.removeSpan(span);
                    spannable.setSpan(span, start, end, flags);
                }
            }
        }
        // Runs even when no span matched or the text is not Spannable.
        textView.requestLayout();
        textView.invalidate();
    }

    /**
     * A drawable standing for an image that may not be loaded yet: it draws what it holds.
     */
    static class UrlDrawable extends Drawable {

        private Drawable drawable;

        void setDrawable(Drawable drawable, int width, int height) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, width, height);
            // ImageSpan measures the outer bounds, while the inner bounds decide where the held
            // drawable draws, so both must match.
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
