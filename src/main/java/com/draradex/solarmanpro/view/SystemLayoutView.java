/*
 * Draws a grid of tiles, one per layout entity, each a tinted copy of a mipmap bitmap with faint
 * white grid lines and the entity's value text in the centre, and supports pinch zoom, drag
 * panning and tapping a tile. The field `matrix` holds the user's pan and zoom: drawItem reads its
 * scale and translation to place each tile at column x and flipped row maxY - y, and the tap
 * handler rebuilds the same rectangles from the same matrix. The first draw that finds an entity
 * beyond column 0 centres the layout horizontally, and also vertically when a view height was
 * given, zooming out first if asked. Data arrives through updateSystemLayoutInfo, and touches
 * reach the gesture detectors only while isCanTouch is set.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.draradex.solarmanpro.bean.PlantSystemLayoutItemEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

import java.util.List;

public class SystemLayoutView extends View {

    private OnSystemLayoutItemClickListener mItemClickListener;


    /**
     * A non-null listener also turns touch handling on. Passing null clears the listener but
     * leaves isCanTouch as it was.
     */
    public void addOnSystemLayoutItemClickListener(OnSystemLayoutItemClickListener listener) {
        if (listener != null) {
            isCanTouch = true;
        }
        mItemClickListener = listener;
    }

    /**
     * Sets the touch flag explicitly, then drops the listener, so taps can still pan and zoom
     * without reporting clicks.
     */
    public void removeOnSystemLayoutItemClickListenerAndTouch(boolean isCanTouch) {
        this.isCanTouch = isCanTouch;
        removeOnSystemLayoutItemClickListener();
    }

    public void removeOnSystemLayoutItemClickListener() {
        mItemClickListener = null;
    }

    public SystemLayoutView(Context context) {
        this(context, null);
    }

    public SystemLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, and init decodes the tile bitmap, so resources must be
     * available at construction.
     */
    public SystemLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 盒子最大缩放级别
     */
    private float scaleMax = 1.5f;
    /**
     * 盒子最小缩放级别
     */
    private float scaleMin = 0.5f;
    /** 缩放滚动倍率 */
    private float zoomScale = 0.1f;

    /**
     * scale1 is derived from defItemWidth alone and applied to both axes, so tiles keep the
     * bitmap's aspect ratio.
     */
    private float defItemWidth = 128f;
    private float defItemHeight = 128f;
    /**
     * Grid bounds are recomputed on every draw. The min fields start at Integer.MAX_VALUE so the
     * first entity sets them.
     */
    private int maxX = 0;
    private int maxY = 0;
    private int maxRealY = 0;
    private int minX = 0;
    private int minY = 0;
    private int minRealY = 0;
    /**
     * Number of interior lines per tile. N lines split the tile into N + 1 equal bands, and 0
     * draws none.
     */
    private int horizontalLineNum = 2;
    private int verticalLineNum = 2;
    private float lineWidth = 4f;

    private int mViewHeight = 0;

    /**
     * matrix persists the pan and zoom between frames, while tempMatrix is rebuilt for each tile.
     */
    Matrix matrix;
    Matrix tempMatrix;
    /**
     * Scratch array that each getter refills from matrix before reading one entry.
     */
    float[] viewValues = new float[9];
    private Bitmap bitmap;
    private Paint textPaint;
    private Paint linePaint;
    private float textValueSize;
    private boolean isCanTouch = false;
    /** 是否需要根据实际项目的宽度来修改初始缩放级别 */
    private boolean isNeedInitZoom = false;
    private Context mContext;

    private void init() {

        matrix = new Matrix(); //模板矩阵
        tempMatrix = new Matrix();//绘制矩阵,每次都改变
        viewValues = new float[9];

        textValueSize = MeasureUtil.sp2px(getContext(), 13);

        textPaint = createTextPaint();
        linePaint = createLinePaint();

        // Tile size comes from the bitmap's pixel size, e.g. a 256 px wide bitmap gives scale1 =
        // 128 / 256 = 0.5.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_system_layout);
        itemWidth = bitmap.getWidth();
        itemHeight = bitmap.getHeight();
        scale1 = defItemWidth / bitmap.getWidth();//位图缩放到默认宽度的比例
        // The gap between tiles is 2 dp, e.g. 6 px at density 3. The initial shift by one gap
        // keeps column 0 off the left edge.
        mSpaceX = 2 * (getResources().getDisplayMetrics().density);
        mSpaceY = 2 * (getResources().getDisplayMetrics().density);
        matrix.postTranslate(mSpaceX, 0);

    }

    public void updateSystemLayoutInfo(boolean canTouch, boolean isNeedInitZoom, List<PlantSystemLayoutItemEntity> entities) {
        // Passes a height of 0, so the first centring moves only horizontally.
        updateSystemLayoutInfo(canTouch, isNeedInitZoom, 0, entities);
    }

    /**
     * @param viewHeight 用于初始时垂直居中的高度,为0时不做垂直移动
     */
    public void updateSystemLayoutInfo(boolean canTouch, boolean isNeedInitZoom, int viewHeight, List<PlantSystemLayoutItemEntity> entities) {
        // The list is kept by reference. isInit is not reset here, so later updates keep the
        // current pan and zoom.
        this.isCanTouch = canTouch;
        this.isNeedInitZoom = isNeedInitZoom;
        this.mViewHeight = viewHeight;
        this.entities = entities;
        postInvalidate();
    }

    public void setZoomBigMore() {
        // With the default zoomScale of 0.1 this multiplies the scale by 1.1, and the
        // setZoomSmallMore path below multiplies it by 0.9. zoom still clamps the result.
        zoom(1 + zoomScale);
    }

    public void setZoomSmallMore() {
        zoom(1 - zoomScale);
    }

    public void setZoomMaximum() {
        // Dividing by the current scale makes the post-scaled value land exactly on the limit,
        // e.g. at 0.75 the factor is 2 and the result is 1.5.
        zoom(scaleMax / getMatrixScaleY());
    }

    public void setZoomMinimum() {
        zoom(scaleMin / getMatrixScaleY());
    }

    private List<PlantSystemLayoutItemEntity> entities;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawItem(canvas);
    }

    /**
     * Two passes are needed because getRealY depends on maxY, which is known only after every
     * entity has been scanned.
     */
    private void drawItem(Canvas canvas) {
        scale2 = getMatrixScaleX();
        translateX = getTranslateX();
        translateY = getTranslateY();
        maxX = 0;
        maxY = 0;
        maxRealY = 0;
        minX = Integer.MAX_VALUE;
        minY = Integer.MAX_VALUE;
        minRealY = Integer.MAX_VALUE;
        if (null != entities && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                PlantSystemLayoutItemEntity entity = entities.get(i);
                if (null != entity) {
                    int x = StringUtil.getIntValue(entity.getX());
                    int y = StringUtil.getIntValue(entity.getY());
                    if (maxX < x) maxX = x;
                    if (maxY < y) maxY = y;

                    if (minX > x) minX = x;
                    if (minY > y) minY = y;
                }
            }
            for (int i = 0; i < entities.size(); i++) {
                PlantSystemLayoutItemEntity entity = entities.get(i);
                if (null != entity) {

                    // Replaces the bitmap field with a copy tinted in this entity's colour and
                    // carrying its value text, and that copy is what gets drawn.
                    bitmap = changeBitmap(bitmap, entity.getColorRes(), entity.getValue());
                    int x = StringUtil.getIntValue(entity.getX());
                    //获取对应的真实到显示的矩阵坐标
                    int realY = getRealY(StringUtil.getIntValue(entity.getY()));
                    if (maxRealY < realY) maxRealY = realY;

                    if (minRealY > realY) minRealY = realY;

                    // Grid index times the scaled tile size plus the gaps, all times zoom, plus
                    // pan. Example: x=2, itemWidth 256, scale1 0.5, scale2 1, gap 6, pan 6 gives
                    // 256 + 12 + 6 = 274.
                    float translateX = x * itemWidth * scale1 * scale2 + (x * mSpaceX) * scale2 + this.translateX;
                    float translateY = realY * itemHeight * scale1 * scale2 + (realY * mSpaceY) * scale2 + this.translateY;
                    // Translating and then scaling about that same point keeps the tile's top-left
                    // corner fixed while its size becomes scale1 * scale2.
                    tempMatrix.setTranslate(translateX, translateY);
                    tempMatrix.postScale(scale1, scale1, translateX, translateY); //设置缩放比例
                    tempMatrix.postScale(scale2, scale2, translateX, translateY); //设置缩放比例
                    tempMatrix.setTranslate(translateX, translateY);
                    tempMatrix.postScale(scale1, scale1, translateX, translateY); //设置缩放比例
                    tempMatrix.postScale(scale2, scale2, translateX, translateY); //设置缩放比例
                    canvas.drawBitmap(bitmap, tempMatrix, null);
                }
            }
            // Needs an entity in some column above 0. When every entity is in column 0, no
            // centring happens and isInit stays true.
            if (isInit && maxX > 0) {
                translate2CenterPoint();
                isInit = false;
            }
        }
    }

    /**
     * scale1 maps bitmap pixels to the default tile width. scale2 is a snapshot of the user zoom
     * taken from matrix.
     */
    private float scale1, scale2;
    private float mSpaceX, mSpaceY;

    private void translate2CenterPoint() {
        int viewWidth = getMeasuredWidth();
        scale2 = getMatrixScaleX();
        translateX = getTranslateX();
        translateY = getTranslateY();
        // Spans from the left edge of the leftmost column to the right edge of the rightmost,
        // hence (maxX + 1) tile widths but only maxX gaps.
        float minScaleStartX = minX * itemWidth * scale1 * scale2 + (minX * mSpaceX) * scale2 + translateX;
        float maxScaleEndX = (maxX + 1) * itemWidth * scale1 * scale2 + (maxX * mSpaceX) * scale2 + translateX;
        if (isNeedInitZoom) {
            // When the span exceeds three quarters of the view width, zoom by their ratio, e.g.
            // width 1000 and span 1000 give a factor of 0.75. zoom still clamps to scaleMin.
            if (maxScaleEndX - minScaleStartX > viewWidth - viewWidth / 4) {
                zoom((viewWidth - viewWidth / 4) / (maxScaleEndX - minScaleStartX));
            }
        }
        // Rereads the matrix because zoom scales about the origin, which changes the translation
        // as well as the scale.
        scale2 = getMatrixScaleX();
        translateX = getTranslateX();
        translateY = getTranslateY();
        minScaleStartX = minX * itemWidth * scale1 * scale2 + (minX * mSpaceX) * scale2 + translateX;
        maxScaleEndX = (maxX + 1) * itemWidth * scale1 * scale2 + (maxX * mSpaceX) * scale2 + translateX;
        float minScaleStartY = minRealY * itemHeight * scale1 * scale2 + (minRealY * mSpaceY) * scale2 + translateY;
        float maxScaleEndY = (maxRealY + 1) * itemHeight * scale1 * scale2 + (maxRealY * mSpaceY) * scale2 + translateY;

        // Difference between the span's centre and the view's centre. Example: span 100 to 500 in
        // a 1000 px view gives moveX = 300 - 500 = -200, so the content shifts right by 200.
        int moveX = (int) ((maxScaleEndX - minScaleStartX) / 2f + minScaleStartX - viewWidth / 2);
        int moveY = mViewHeight > 0 ? (int) ((maxScaleEndY - minScaleStartY) / 2f + minScaleStartY - mViewHeight / 2) : 0;
        matrix.postTranslate(-moveX, -moveY);
    }

    private boolean isInit = true;


    private int itemWidth;
    private int itemHeight;

    /**
     * 根据传入的值,获取对应的真实y坐标值
     */
    private int getRealY(int y) {
        // Maps y to maxY - y, floored at 0. With maxY 3, y=3 becomes row 0 and y=0 becomes row 3.
        return maxY - y < 0 ? 0 : maxY - y;
    }

    private float translateX, translateY;

    private float getTranslateX() {
        matrix.getValues(viewValues);
        return viewValues[Matrix.MTRANS_X];//获取移动的X
    }

    private float getTranslateY() {
        matrix.getValues(viewValues);
        return viewValues[Matrix.MTRANS_Y];//获取移动的Y
    }

    private float getMatrixScaleY() {
        matrix.getValues(viewValues);
        return viewValues[Matrix.MSCALE_Y];
    }

    private float getMatrixScaleX() {
        matrix.getValues(viewValues);
        return viewValues[Matrix.MSCALE_X];
    }

    private void setMatrixScale(float scale) {
        viewValues[Matrix.MSCALE_X] = scale;
        viewValues[Matrix.MSCALE_Y] = scale;
    }

    // 给位图着色,并添加分割线和文字
    private Bitmap changeBitmap(Bitmap src, int colorRes, String text) {
        // A null source yields null, and drawBitmap is then handed that null.
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // 创建一个新的和SRC长度宽度一样的位图
        Bitmap newb = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas cv = new Canvas(newb);
        Paint paint = new Paint();
        // SRC_IN keeps the bitmap's alpha shape and fills it with colorRes, which is used directly
        // as an ARGB colour value.
        paint.setColorFilter(new PorterDuffColorFilter(colorRes,PorterDuff.Mode.SRC_IN));
        cv.drawBitmap(src, 0, 0, paint);// 在 0，0坐标开始画入src
        if (horizontalLineNum > 0) {//画横线
            if (linePaint == null) {
                linePaint = createLinePaint();
            }
            // Integer spacing, e.g. h 256 with 2 lines gives 85, so lines are drawn at 85 and 170.
            int vSpace = h / (horizontalLineNum + 1);
            for (int i = 0; i < horizontalLineNum; i++) {
                cv.drawLine(0, vSpace * (i + 1), w, vSpace * (i + 1), linePaint);
            }
        }
        if (verticalLineNum > 0) {//画竖线
            if (linePaint == null) {
                linePaint = createLinePaint();
            }
            int hSpace = w / (verticalLineNum + 1);
            for (int i = 0; i < verticalLineNum; i++) {
                cv.drawLine(hSpace * (i + 1), 0, hSpace * (i + 1), h, linePaint);
            }
        }
        if (textPaint == null) {
            textPaint = createTextPaint();
        }

        // 加入文字
        String drawText = text == null ? "" : text;
        float textLength = textPaint.measureText(drawText);
        // Centres the text horizontally. The baseline at (h + textSize) / 2 sits half a text size
        // below the middle, e.g. (256 + 39) / 2 = 147.5.
        float textX = (w - textLength) / 2;
        float textY = (h + textValueSize) / 2;
        cv.drawText(drawText, textX, textY, textPaint);

        return newb;
    }


    /**
     * Clamps the factor so the resulting scale stays within [scaleMin, scaleMax], e.g. at 1.4 a
     * factor of 1.2 becomes 1.5 / 1.4. postScale pivots on (0,0), so the content also moves
     * relative to the top-left.
     */
    private void zoom(float scale) {
        if (getMatrixScaleY() * scale > scaleMax) {
            scale = scaleMax / getMatrixScaleY();
        }
        if (getMatrixScaleY() * scale < scaleMin) {
            scale = scaleMin / getMatrixScaleY();
        }

        //各个方向上的缩放比例
        matrix.postScale(scale, scale);

        postInvalidate();
    }

    /**
     * Field initialisers run after super() returns, so getContext() is already valid here.
     */
    ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, so successive calls compose into
            // the overall pinch.
            float scale = detector.getScaleFactor();
            zoom(scale);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    });

    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are old position minus new position, so negating them makes the
            // content follow the finger.
            matrix.postTranslate(-distanceX, -distanceY);
            postInvalidate();

            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Hit-tests every entity with the same geometry as drawItem, using inclusive bounds.
            // Every matching entity gets a callback, and the rows come from the maxY of the last
            // draw.
            int x = (int) e.getX();
            int y = (int) e.getY();

            translateX = getTranslateX();
            translateY = getTranslateY();
            if (null != entities && !entities.isEmpty()) {
                for (int i = 0; i < entities.size(); i++) {
                    PlantSystemLayoutItemEntity entity = entities.get(i);
                    if (null != entity) {
                        int currentItemX = StringUtil.getIntValue(entity.getX());
                        int currentItemY = StringUtil.getIntValue(entity.getY());
                        int realY = getRealY(currentItemY);
                        int left = (int) ((currentItemX * itemWidth * scale1 + (currentItemX * mSpaceX)) * getMatrixScaleX() + translateX);
                        int right = (int) (left + itemWidth * scale1 * getMatrixScaleX());
                        int top = (int) ((realY * itemHeight * scale1 + (realY * mSpaceY)) * getMatrixScaleY() + translateY);
                        int bottom = (int) (top + itemHeight * scale1 * getMatrixScaleY());

                        if (x >= left && x <= right && y >= top && y <= bottom) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(i, entity);
                            }
                        }
                    }
                }
            }

            return super.onSingleTapConfirmed(e);
        }
    });


    private Paint createTextPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setFakeBoldText(true);
        paint.setTextSize(textValueSize);
        return paint;
    }

    private Paint createLinePaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        // setColor resets alpha to that of the colour, so setAlpha must come after it. 50 out of
        // 255 makes the lines faint.
        paint.setAlpha(50);
        return paint;
    }

    /**
     * Rebuilds the paint so the new size takes effect on the next draw.
     */
    public synchronized void setTextValueSize(float textValueSize) {
        this.textValueSize = textValueSize;
        textPaint = createTextPaint();
        postInvalidate();
    }

    public synchronized void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        linePaint = createLinePaint();
        postInvalidate();
    }

    public interface OnSystemLayoutItemClickListener {

        void onItemClick(int position, PlantSystemLayoutItemEntity systemLayoutItemEntity);
    }

    public float getScaleMax() {
        return scaleMax;
    }

    /**
     * The current zoom is not adjusted. The new limit applies at the next zoom call.
     */
    public synchronized void setScaleMax(float maxScale) {
        this.scaleMax = maxScale;
        postInvalidate();
    }

    public float getScaleMin() {
        return scaleMin;
    }

    public synchronized void setScaleMin(float minScale) {
        this.scaleMin = minScale;
        postInvalidate();
    }

    public synchronized void setHorizontalLineNum(int horizontalLineNum) {
        this.horizontalLineNum = horizontalLineNum;
        postInvalidate();
    }

    public synchronized void setVerticalLineNum(int verticalLineNum) {
        this.verticalLineNum = verticalLineNum;
        postInvalidate();
    }

    public boolean isCanTouch() {
        return isCanTouch;
    }

    public void setCanTouch(boolean canTouch) {
        isCanTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true claims the gesture so that later move and
        // up events arrive.
        if (isCanTouch) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置每次缩放的倍率
     *
     * @param zoomScale 如:0.5 等于缩小或放大50%
     */
    public void setZoomScale(float zoomScale) {
        // A fraction of the current scale, applied by setZoomBigMore and setZoomSmallMore.
        this.zoomScale = zoomScale;
    }
}
