/*
 * Keeps one Matrix that maps the picture onto the view, holding only a uniform scale and a
 * translation. Loading a picture or setting the radius posts a reset that scales the picture's
 * short side to the window diameter and centres it. Pinch and drag gestures then post-multiply
 * that same matrix, and each one is followed by a shift that keeps the window covered. onDraw
 * paints the picture through the matrix and then an even-odd mask that leaves the circle clear,
 * and clip() replays the matrix onto an offscreen bitmap.
 */
package com.draradex.solarmanpro.cropimage;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 仿QQ头像裁剪
 * <p>
 * Shows a picture behind a dimmed frame with a round window of the given radius in the middle.
 * The picture is dragged and pinched (from covering the window up to maxScale times that) and
 * clip() returns the square around the window. The setBitmapForSize methods may be called off
 * the main thread; the picture is shown on the next main-thread pass.
 */
public class LikeQQCropView extends View {
    private Bitmap bitmap;
    /**
     * Picture-to-view transform with no rotation or skew, so MSCALE_X alone gives the current
     * zoom.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Zero or less draws no mask, and resetMatrix then fits the picture's short side to the view's
     * short side instead.
     */
    private float radius;
    /**
     * A multiplier on minScale, not an absolute scale.
     */
    private float maxScale = 4f;
    /**
     * The fitting scale set by resetMatrix; pinching never zooms below it.
     */
    private float minScale = 1f;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public LikeQQCropView(Context context) {
        this(context, null);
    }

    public LikeQQCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamp the factor so the result stays within minScale and maxScale*minScale; e.g.
                // minScale 0.4, maxScale 4, current 1.5, factor 1.2: 1.8 exceeds 1.6, so factor
                // becomes 1.6/1.5 ≈ 1.067. The lower clamp runs last and wins if the bounds cross.
                float cur = getCurrentScale();
                float factor = detector.getScaleFactor();
                if (cur * factor > maxScale * minScale) factor = maxScale * minScale / cur;
                if (cur * factor < minScale) factor = minScale / cur;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Zooming out around a focus point away from the centre can pull an edge inside
                // the window; the shift undoes that.
                keepWindowCovered();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y are the last move reversed, hence the negation.
                matrix.postTranslate(-distanceX, -distanceY);
                keepWindowCovered();
                invalidate();
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Posted so the reset runs on the main thread with the view's current size.
        post(new Runnable() {
            @Override
            public void run() {
                resetMatrix();
                invalidate();
            }
        });
    }

    public void setBitmapForSize(Uri uri, ContentResolver cr, Rect outPadding, int size) {
        showBitmap(CropViewUtils.compressBitmapForSize(uri, cr, outPadding, size));
    }

    public void setBitmapForSize(String path, int size) {
        showBitmap(CropViewUtils.compressBitmapForSize(path, size));
    }

    /**
     * Decoding happens on the caller's thread; only the swap and the reset are posted, so bitmap
     * and matrix change on the main thread.
     */
    private void showBitmap(final Bitmap newBitmap) {
        post(new Runnable() {
            @Override
            public void run() {
                bitmap = newBitmap;
                resetMatrix();
                invalidate();
            }
        });
    }

    /**
     * 裁剪: the square around the round window, at the picture's own resolution
     */
    public Bitmap clip() {
        if (bitmap == null || radius <= 0) {
            return null;
        }
        float scale = getCurrentScale();
        // Window diameter in picture pixels; e.g. radius 300 at scale 0.4 gives 1500, and never
        // less than 1.
        int side = Math.max(1, Math.round(2 * radius / scale));
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix m = new Matrix(matrix);
        // Move the window's top-left corner to the origin, then undo the zoom so one picture pixel
        // lands on one output pixel; e.g. a 1080-wide view with radius 300 shifts x by 300 − 540 =
        // −240.
        m.postTranslate(radius - getWidth() / 2f, radius - getHeight() / 2f);
        m.postScale(1f / scale, 1f / scale);
        canvas.drawBitmap(bitmap, m, bitmapPaint);
        return out;
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    //图片短边正好盖住圆形窗口, 居中
    private void resetMatrix() {
        matrix.reset();
        // Before layout the matrix stays identity; onSizeChanged calls this again once sizes
        // exist.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float window = radius > 0 ? 2 * radius : Math.min(getWidth(), getHeight());
        // Example: a 2000×1500 picture with radius 300 gives 600/1500 = 0.4, so it is drawn
        // 800×600 and centred at (140, 660) in a 1080×1920 view.
        minScale = window / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.postScale(minScale, minScale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2f, (getHeight() - bitmap.getHeight() * minScale) / 2f);
    }

    //拖动后图片不能露出窗口
    private void keepWindowCovered() {
        if (bitmap == null) {
            return;
        }
        // Picture bounds in view coordinates, compared with the window's bounding square.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float dx = 0, dy = 0;
        // Each axis needs at most one shift, because a scale of at least minScale makes the
        // picture at least as large as the window; e.g. left at 300 with the window's left at 240
        // gives dx = −60.
        if (rect.left > cx - radius) dx = cx - radius - rect.left;
        if (rect.right < cx + radius) dx = cx + radius - rect.right;
        if (rect.top > cy - radius) dy = cy - radius - rect.top;
        if (rect.bottom < cy + radius) dy = cy + radius - rect.bottom;
        matrix.postTranslate(dx, dy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Panning pauses during a pinch so two-finger moves don't also translate.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always claims the event so the whole gesture stream keeps arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        if (radius > 0) {
            maskPath.reset();
            // An even-odd fill makes the circle inside the rectangle a hole, so only the area
            // outside the window is dimmed.
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            maskPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
