/*
 * Keeps its own Matrix as the single source of the image's position. resetMatrix fits the drawable
 * in the middle whenever the drawable or the view size changes. zoomBy scales around a focus
 * point, held between the fitted scale and MAX_SCALE times it. keepInBounds re-centres the image
 * or closes gaps at its edges after every scale or pan. Once enabled, the pinch detector sees
 * every event first, and taps, long presses and scrolls reach the gesture detector only while no
 * pinch is in progress.
 */
package com.draradex.solarmanpro.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片
 * <p>
 * An ImageView showing its picture fitted in the middle. After enable() it zooms by pinch or
 * double tap (up to MAX_SCALE times the fitted size) and pans while zoomed; single taps and long
 * presses still reach the click and long-click listeners.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private Matrix matrix = new Matrix();
    /**
     * Scale at which the whole drawable fits the view. It is set by resetMatrix and is the lowest
     * zoom zoomBy allows.
     */
    private float fitScale = 1f;
    private boolean isEnable = false;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            // fitScale * 1.01 is the "zoomed" test here and in onTouchEvent, so a scale within 1%
            // of the fit, as float rounding can leave it, counts as not zoomed.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between the fitted size and twice that.
                if (getCurrentScale() > fitScale * 1.01f) {
                    resetMatrix();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y is the old position minus the new one, so it is negated to move the
                // image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                // Clamping before the matrix is applied means a pan never shows empty space past
                // the edge of an image larger than the view.
                keepInBounds();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    //开启缩放
    public void enable() {
        isEnable = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a drawable before this class's fields exist.
        if (matrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so any resize discards the current zoom and pan.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            // Until enable() is called, the view handles touches as a plain ImageView, including
            // normal clicks.
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps two-finger movement from also being
        // read as a scroll or a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // While zoomed the view keeps the gesture, so a pager around it does not take the pan.
        getParent().requestDisallowInterceptTouchEvent(getCurrentScale() > fitScale * 1.01f);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float cur = getCurrentScale();
        // The factor is cut so the result stays within [fitScale, fitScale*MAX_SCALE]. With
        // fitScale 0.5 and a current scale of 1.8, a factor of 2 would give 3.6, above 2.0, so the
        // factor becomes 2.0/1.8 ≈ 1.11.
        if (cur * factor > fitScale * MAX_SCALE) factor = fitScale * MAX_SCALE / cur;
        if (cur * factor < fitScale) factor = fitScale / cur;
        matrix.postScale(factor, factor, focusX, focusY);
        keepInBounds();
        setImageMatrix(matrix);
    }

    /**
     * Reading only the X scale is enough, because every postScale here uses the same factor on
     * both axes and nothing rotates.
     */
    private float getCurrentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    //适应view大小并居中
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        matrix.reset();
        // Without a drawable, a laid-out view or a known intrinsic size, the matrix stays identity
        // and fitScale keeps its last value.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
            // A 2000x1000 image in a 1000x1000 view gives min(0.5, 1.0) = 0.5. It is drawn
            // 1000x500 and moved down (1000-500)/2 = 250.
            fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
            matrix.postScale(fitScale, fitScale);
            matrix.postTranslate((getWidth() - dw * fitScale) / 2f, (getHeight() - dh * fitScale) / 2f);
        }
        setImageMatrix(matrix);
    }

    //图片小于view时居中, 大于view时不留空白
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix, which gives its rectangle on screen.
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        // Each axis is handled the same way: a side no larger than the view is centred, and a
        // larger side pulls in whichever edge shows a gap. For example, a left edge at 30 gives dx
        // = -30.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // Only the matrix changes here; each caller applies it with setImageMatrix afterwards.
        matrix.postTranslate(dx, dy);
    }
}
