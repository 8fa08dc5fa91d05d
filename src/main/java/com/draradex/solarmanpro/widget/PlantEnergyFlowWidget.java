/*
 * Draws an animated energy-flow diagram in which up to six dashed lines run from item positions at
 * the view's edges to a bitmap in its center, each optionally tipped with an arrow bitmap.
 * updateFlowStatus stores one FlowStatus per line and requests a layout. onLayout fixes the anchor
 * points on its first pass and then calls updateUI, which builds the line paths and hands off to
 * updateArrow for the arrow matrices. UpdateRunnable reposts itself every 100 ms, shifting each
 * line's dash phase and colour by status and invalidating, and onDraw paints whatever paths,
 * paints and matrices are non-null. The path, paint, phase, matrix and status arrays all share one
 * slot index.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draradex.commonutil.viewutil.SizeUtils;
import com.sunbeatsolar.business.R;

/**
 * Slot order in every array is top-left, top-right, bottom-left, bottom-right, top, bottom; hiding
 * slot 1 or slot 2 switches the remaining side lines to a different geometry, as laid out in
 * updateUI.
 */
public class PlantEnergyFlowWidget extends View {

    /**
     * IN and OUT animate the dashes in opposite directions and place an arrow at the center end or
     * the outer end; STATIC keeps the flow colour with frozen dashes, DISABLE uses the disable
     * colour, and neither draws an arrow; HIDE drops the line's paint so it is not drawn.
     */
    public enum FlowStatus {
        IN, OUT, STATIC, DISABLE, HIDE;
    }

    /**
     * Rebuilt by updateUI on each layout; an entry is set to null when its line is hidden or
     * unused in the current geometry, and is recreated on the next rebuild.
     */
    private Path[] mPaths = new Path[6];
    private Paint[] mPathPaints = new Paint[6];//左上，右上，左下，右下，上，下
    /**
     * Only IN and OUT move these values, by whole pixels each tick; STATIC and DISABLE reuse the
     * stored phase, so a line that stops animating keeps its dashes where they were.
     */
    private int[] mPathPhases = new int[6];//路径的相位
    /**
     * Drawn through a per-slot Matrix; the half sizes let each matrix center the bitmap on an
     * anchor point.
     */
    private Bitmap mArrowBitmap;
    private float mArrowHalfWith;
    private float mArrowHalfHeight;

    /**
     * Null where no arrow is drawn; otherwise a translate that centers the arrow on an anchor,
     * followed for some lines by a rotation of 90, 180 or 270 degrees about that anchor.
     */
    private Matrix[] mArrowMatrices = new Matrix[6];//左上，右上，左下，右下，上，下

    /**
     * For each corner, point 1 is the outer end one item height in from the top or bottom, point 2
     * is where the line turns on the side edge at the center image's level, and point 3 is the
     * inner end beside the center image.
     */
    private PointF mPTL1, mPTL2, mPTL3;//plant top left 1
    private PointF mPTR1, mPTR2, mPTR3;//plant top right 1
    /**
     * The plain point sits on the top or bottom padding edge, the P point one item height inward
     * from it, and the N point just outside the center image on the vertical center line.
     */
    private PointF mTCenter, mTCenterP, mTCenterN;//top center
    private PointF mPBL1, mPBL2, mPBL3;//plant bottom left 1
    private PointF mPBR1, mPBR2, mPBR3;//plant bottom right 1
    private PointF mBCenter, mBCenterP, mBCenterN;//bottom center
    /**
     * Edge points at mid height and their inner ends beside the center image, used when slot 1 or
     * slot 2 is hidden and the side lines bend at mid height instead.
     */
    private PointF mLCenter, mLCenterN;
    private PointF mRCenter, mRCenterN;

    private Bitmap mCenterBitmap;
    private float mCenterRadius;

    private Paint mArrowPaint;

    /**
     * Six non-null entries once set through updateFlowStatus; null before that, which makes
     * updateUI and updateArrow return at once.
     */
    private FlowStatus[] mFlowStatuses;

    /**
     * Rounds the turns of the side lines; one instance is shared by every paint and composed under
     * each dash effect.
     */
    private final CornerPathEffect cornerPathEffect;
    private final int POINT_PADDING;
    /**
     * Offset applied to arrow positions at inner ends, along their line; zero on newer API levels,
     * where arrows sit exactly on the anchor points.
     */
    private final int PATH_CORNER_RADIUS;
    private final int FLOW_COLOR;
    private final int DISABLE_COLOR;
    private final int DASH_ON;
    private final float DASH_OFF;
    private final int STROKE_WIDTH;

    private final int PADDING;
    /**
     * Distance in pixels from the top or bottom padding edge to where the outer lines start, read
     * from a dimension resource.
     */
    private final float ITEM_HEIGHT;

    private int mWidth;
    private int mHeight;

    public PlantEnergyFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Above API 22, line ends stop 3 dp short of the center image's edge and arrows sit on
        // them; otherwise POINT_PADDING is negative, pushing ends 5 dp past that edge, and inner
        // arrows are drawn 10 dp back along the line, the same as the corner rounding.
        if (Build.VERSION.SDK_INT > 22) {
            POINT_PADDING = SizeUtils.dip2px(context, 3);
            PATH_CORNER_RADIUS = 0;
            cornerPathEffect = new CornerPathEffect(SizeUtils.dip2px(context, 10));
        } else {
            POINT_PADDING = SizeUtils.dip2px(context, -5);
            PATH_CORNER_RADIUS = SizeUtils.dip2px(context, 10);
            cornerPathEffect = new CornerPathEffect(PATH_CORNER_RADIUS);
        }

        FLOW_COLOR = ContextCompat.getColor(context, R.color.plant_real_time_flow_color);
        DISABLE_COLOR = ContextCompat.getColor(context, R.color.plant_real_time_flow_disable_color);
        DASH_ON = SizeUtils.dip2px(context, 2);
        DASH_OFF = SizeUtils.dip2px(context, 1);
        STROKE_WIDTH = SizeUtils.dip2px(context, 1);

        ITEM_HEIGHT = getResources().getDimension(R.dimen.plant_flow_item_view_size);
        PADDING = SizeUtils.dip2px(context, 2);
        mArrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_flow_arrow);
        mArrowHalfWith = mArrowBitmap.getWidth() / 2f;
        mArrowHalfHeight = mArrowBitmap.getHeight() / 2f;

        mCenterBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_plant_flow_center);
        mCenterRadius = mCenterBitmap.getWidth() / 2f;

        mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < mPathPaints.length; i++) {
            mPathPaints[i] = createPathPaint();
        }
        // Created here but posted only by updateFlowStatus, so no animation runs until statuses
        // are set.
        mUpdateRunnable = new UpdateRunnable();
    }

    /**
     * Each slot gets its own paint so its dash phase and colour can change independently; the
     * starting phase is 0.
     */
    private Paint createPathPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setColor(FLOW_COLOR);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, 0);

        // ComposePathEffect applies the inner corner effect first and then dashes the rounded
        // outline, so dashes follow the curved turns.
        paint.setPathEffect(new ComposePathEffect(dashPathEffect, cornerPathEffect));
        return paint;
    }

    /**
     * Anchor points are computed only on the first layout, from the measured size at that time;
     * every later layout reuses them but still rebuilds paths and arrows, which is how new
     * statuses reach the drawing.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mPTL1 == null) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();

            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();

            // Worked example with width 400, no padding, POINT_PADDING 6 and mCenterRadius 40:
            // halfWidth is 200 and topRightRight 154, so left inner ends sit at x 154 and right
            // ones at 246, 6 px outside the image spanning 160 to 240.
            float halfWidth = (mWidth - paddingLeft - paddingRight) / 2f;
            float topRightRight = halfWidth - POINT_PADDING - mCenterRadius;
            // The two horizontal levels straddle the middle by half a radius, then shift up by
            // PADDING. Example: height 400, radius 40 and PADDING 4 give centerTop 176 and
            // centerBottom 216, both inside the image's vertical span of 160 to 240.
            float centerTop = (mHeight - mCenterRadius) / 2 - PADDING;
            float centerBottom = (mHeight + mCenterRadius) / 2 - PADDING;

            mPTL1 = new PointF(paddingLeft, paddingTop + ITEM_HEIGHT);
            mPTL2 = new PointF(paddingLeft, centerTop);
            mPTL3 = new PointF(paddingLeft + topRightRight, centerTop);

            mPTR1 = new PointF(mWidth - paddingRight, paddingTop + ITEM_HEIGHT);
            mPTR2 = new PointF(mWidth - paddingRight, centerTop);
            mPTR3 = new PointF(mWidth - topRightRight - paddingRight, centerTop);

            mTCenter = new PointF(mWidth / 2f, paddingTop);
            mTCenterP = new PointF(mWidth / 2f, paddingTop + ITEM_HEIGHT);
            // Same example: 200 - 40 - 6 - 4 puts the top inner end at y 150, 10 px above the
            // image top; mBCenterN mirrors it at 250.
            mTCenterN = new PointF(mWidth / 2f, mHeight / 2f - mCenterRadius - POINT_PADDING - PADDING);

            mPBL1 = new PointF(paddingLeft, mHeight - paddingBottom - ITEM_HEIGHT);
            mPBL2 = new PointF(paddingLeft, centerBottom);
            mPBL3 = new PointF(paddingLeft + topRightRight, centerBottom);

            mPBR1 = new PointF(mWidth - paddingRight, mHeight - paddingBottom - ITEM_HEIGHT);
            mPBR2 = new PointF(mWidth - paddingRight, centerBottom);
            mPBR3 = new PointF(mWidth - topRightRight - paddingRight, centerBottom);

            mBCenter = new PointF(mWidth / 2f, mHeight - paddingBottom);
            mBCenterP = new PointF(mWidth / 2f, mHeight - paddingBottom - ITEM_HEIGHT);
            mBCenterN = new PointF(mWidth / 2f, mHeight / 2f + mCenterRadius + POINT_PADDING + PADDING);

            mLCenter = new PointF(paddingLeft, mHeight / 2f);
            mLCenterN = new PointF(paddingLeft + topRightRight, mHeight / 2f);

            mRCenter = new PointF(mWidth - paddingRight, mHeight / 2f);
            mRCenterN = new PointF(mWidth - topRightRight - paddingRight, mHeight / 2f);

        }
        updateUI();
    }

    /**
     * Reads the anchor points, so it must run after onLayout has set them; it is called only from
     * onLayout. Paths are reused through reset rather than reallocated, except where an earlier
     * pass set them to null.
     */
    private void updateUI() {
        if (mFlowStatuses == null) return;

        for (int i = 0; i < mPaths.length; i++) {
            if (mPaths[i] == null) {
                mPaths[i] = new Path();
            } else {
                mPaths[i].reset();
            }
        }
        // Slot 1 hidden is checked first, so it decides the geometry when slots 1 and 2 are both
        // hidden. In this shape slot 0 becomes a vertical line from below the top item down to the
        // center, and slots 2 and 3 rise from the bottom corners to mid height and turn inward.
        if (mFlowStatuses[1] == FlowStatus.HIDE) {
            mPaths[0].moveTo(mTCenterP.x, mTCenterP.y);
            mPaths[0].lineTo(mTCenterN.x, mTCenterN.y);
            mPaths[1] = null;

            mPaths[2].moveTo(mPBL1.x, mPBL1.y);
            mPaths[2].lineTo(mLCenter.x, mLCenter.y);
            mPaths[2].lineTo(mLCenterN.x, mLCenterN.y);

            mPaths[3].moveTo(mPBR1.x, mPBR1.y);
            mPaths[3].lineTo(mRCenter.x, mRCenter.y);
            mPaths[3].lineTo(mRCenterN.x, mRCenterN.y);

        } else if (mFlowStatuses[2] == FlowStatus.HIDE) {
            // With slot 2 hidden, slots 0 and 1 drop from the top corners to mid height and turn
            // inward, and slot 3 becomes a vertical line from above the bottom item up to the
            // center.
            mPaths[0].moveTo(mPTL1.x, mPTL1.y);
            mPaths[0].lineTo(mLCenter.x, mLCenter.y);
            mPaths[0].lineTo(mLCenterN.x, mLCenterN.y);
            mPaths[2] = null;

            mPaths[1].moveTo(mPTR1.x, mPTR1.y);
            mPaths[1].lineTo(mRCenter.x, mRCenter.y);
            mPaths[1].lineTo(mRCenterN.x, mRCenterN.y);

            mPaths[3].moveTo(mBCenterP.x, mBCenterP.y);
            mPaths[3].lineTo(mBCenterN.x, mBCenterN.y);
        } else {
            // Default shape: four L-shaped lines, the top pair turning at centerTop and the bottom
            // pair at centerBottom. Every path starts at its outer point, which sets the direction
            // in which a changing dash phase moves the dashes.
            mPaths[0].moveTo(mPTL1.x, mPTL1.y);
            mPaths[0].lineTo(mPTL2.x, mPTL2.y);
            mPaths[0].lineTo(mPTL3.x, mPTL3.y);

            mPaths[1].moveTo(mPTR1.x, mPTR1.y);
            mPaths[1].lineTo(mPTR2.x, mPTR2.y);
            mPaths[1].lineTo(mPTR3.x, mPTR3.y);

            mPaths[2].moveTo(mPBL1.x, mPBL1.y);
            mPaths[2].lineTo(mPBL2.x, mPBL2.y);
            mPaths[2].lineTo(mPBL3.x, mPBL3.y);

            mPaths[3].moveTo(mPBR1.x, mPBR1.y);
            mPaths[3].lineTo(mPBR2.x, mPBR2.y);
            mPaths[3].lineTo(mPBR3.x, mPBR3.y);
        }

        // Slots 4 and 5 run straight between the top or bottom edge and the center whatever the
        // other slots hold; in the slot-1-hidden shape, slot 0 covers the lower part of this same
        // line.
        if(mFlowStatuses[4] != FlowStatus.HIDE) {
            mPaths[4].moveTo(mTCenter.x, mTCenter.y);
            mPaths[4].lineTo(mTCenterN.x, mTCenterN.y);
        }else{
            mPaths[4] = null;
        }

        if(mFlowStatuses[5] != FlowStatus.HIDE) {
            mPaths[5].moveTo(mBCenter.x, mBCenter.y);
            mPaths[5].lineTo(mBCenterN.x, mBCenterN.y);
        }else{
            mPaths[5] = null;
        }
        updateArrow();
    }

    /**
     * Chooses, per slot and status, where that slot's arrow sits; positions must match the shape
     * updateUI just built, so it repeats the slot 1 and slot 2 hidden checks.
     */
    private void updateArrow() {
        if (mFlowStatuses == null) return;

        for (int i = 0; i < mArrowMatrices.length; i++) {
            if (mArrowMatrices[i] == null) {
                mArrowMatrices[i] = new Matrix();
            } else {
                mArrowMatrices[i].reset();
            }
        }

        for (int i = 0; i < mFlowStatuses.length; i++) {
            switch (mFlowStatuses[i]) {
                // IN puts the arrow at the inner end, beside the center image, rotated 90 degrees
                // on left inner ends, 270 on right ones, 180 on the top vertical line and not at
                // all on the bottom one.
                case IN:
                    if (i == 0) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            // Translating by the anchor minus half the bitmap size centers the
                            // arrow on the anchor; rotating about that same point then turns it in
                            // place. Here the anchor is lifted by PATH_CORNER_RADIUS along the
                            // vertical line.
                            mArrowMatrices[i].postTranslate(mTCenterN.x - mArrowHalfWith, mTCenterN.y - mArrowHalfHeight - PATH_CORNER_RADIUS);
                            mArrowMatrices[i].postRotate(180, mTCenterN.x, mTCenterN.y - PATH_CORNER_RADIUS);
                        } else if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrices[i].postTranslate(mLCenterN.x - PATH_CORNER_RADIUS - mArrowHalfWith, mLCenterN.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(90, mLCenterN.x - PATH_CORNER_RADIUS, mLCenterN.y);
                        } else {
                            mArrowMatrices[i].postTranslate(mPTL3.x - PATH_CORNER_RADIUS - mArrowHalfWith, mPTL3.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(90, mPTL3.x - PATH_CORNER_RADIUS, mPTL3.y);
                        }
                    } else if (i == 1) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE || mFlowStatuses[2] == FlowStatus.HIDE) {
                            if (mFlowStatuses[2] == FlowStatus.HIDE) {
                                mArrowMatrices[i].postTranslate(mRCenterN.x + PATH_CORNER_RADIUS - mArrowHalfWith, mRCenterN.y - mArrowHalfHeight);
                                mArrowMatrices[i].postRotate(270, mRCenterN.x + PATH_CORNER_RADIUS, mRCenterN.y);
                            } else {
                                mArrowMatrices[i] = null;
                            }
                        } else {
                            mArrowMatrices[i].postTranslate(mPTR3.x + PATH_CORNER_RADIUS - mArrowHalfWith, mPTR3.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(270, mPTR3.x + PATH_CORNER_RADIUS, mPTR3.y);
                        }
                    } else if (i == 2) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrices[i] = null;
                        } else if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrices[i].postTranslate(mLCenterN.x - PATH_CORNER_RADIUS - mArrowHalfWith, mLCenterN.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(90, mLCenterN.x - PATH_CORNER_RADIUS, mLCenterN.y);
                        } else {
                            mArrowMatrices[i].postTranslate(mPBL3.x - PATH_CORNER_RADIUS - mArrowHalfWith, mPBL3.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(90, mPBL3.x - PATH_CORNER_RADIUS, mPBL3.y);
                        }
                    } else if (i == 3) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrices[i].postTranslate(mBCenterN.x - mArrowHalfWith, mBCenterN.y - mArrowHalfHeight + PATH_CORNER_RADIUS);

                        } else if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrices[i].postTranslate(mRCenterN.x + PATH_CORNER_RADIUS - mArrowHalfWith, mRCenterN.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(270, mRCenterN.x + PATH_CORNER_RADIUS, mRCenterN.y);
                        } else {
                            mArrowMatrices[i].postTranslate(mPBR3.x + PATH_CORNER_RADIUS - mArrowHalfWith, mPBR3.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(270, mPBR3.x + PATH_CORNER_RADIUS, mPBR3.y);
                        }
                    }else if(i == 4){
                        mArrowMatrices[i].postTranslate(mTCenterN.x - mArrowHalfWith, mTCenterN.y - mArrowHalfHeight - PATH_CORNER_RADIUS);
                        mArrowMatrices[i].postRotate(180, mTCenterN.x, mTCenterN.y);
                    }else if(i == 5){
                        mArrowMatrices[i].postTranslate(mBCenterN.x - mArrowHalfWith, mBCenterN.y - mArrowHalfHeight + PATH_CORNER_RADIUS);
                    }
                    break;
                // OUT puts the arrow at the outer end where the line starts, with no offset:
                // unrotated at the top-left, top-right and top edge starts, turned 180 degrees at
                // the bottom-left, bottom-right and bottom edge starts.
                case OUT:
                    mArrowMatrices[i] = new Matrix();
                    if (i == 0) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            // With slot 1 hidden, slot 0's line starts below the top item, so its
                            // outward arrow goes there instead of the top-left corner.
                            mArrowMatrices[i].postTranslate(mTCenterP.x - mArrowHalfWith, mTCenterP.y - mArrowHalfHeight);
                        } else {
                            mArrowMatrices[i].postTranslate(mPTL1.x - mArrowHalfWith, mPTL1.y - mArrowHalfHeight);
                        }
                    } else if (i == 1) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrices[i].postTranslate(mBCenterP.x - mArrowHalfWith, mBCenterP.y - mArrowHalfHeight);
                        } else {
                            mArrowMatrices[i].postTranslate(mPTR1.x - mArrowHalfWith, mPTR1.y - mArrowHalfHeight);
                        }
                    } else if (i == 2) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrices[i] = null;
                        } else {
                            mArrowMatrices[i].postTranslate(mPBL1.x - mArrowHalfWith, mPBL1.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(180, mPBL1.x, mPBL1.y);
                        }
                    } else if (i == 3) {
                        // With slot 2 hidden, slot 3's line starts above the bottom item, so its
                        // arrow goes there, turned 180 degrees.
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrices[i].postTranslate(mBCenterP.x - mArrowHalfWith, mBCenterP.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(180, mBCenterP.x, mBCenterP.y);
                        } else {
                            mArrowMatrices[i].postTranslate(mPBR1.x - mArrowHalfWith, mPBR1.y - mArrowHalfHeight);
                            mArrowMatrices[i].postRotate(180, mPBR1.x, mPBR1.y);
                        }
                    } else if (i == 4) {
                        mArrowMatrices[i].postTranslate(mTCenter.x - mArrowHalfWith, mTCenter.y - mArrowHalfHeight);
                    } else if (i == 5) {
                        mArrowMatrices[i].postTranslate(mBCenter.x - mArrowHalfWith, mBCenter.y - mArrowHalfHeight);
                        mArrowMatrices[i].postRotate(180, mBCenter.x, mBCenter.y);
                    }
                    break;
                // These statuses clear the slot's matrix, so onDraw draws no arrow for it.
                case STATIC:
                case HIDE:
                case DISABLE:
                    mArrowMatrices[i] = null;
                    break;
            }

        }
    }

    /**
     * Accepts exactly six non-null statuses in slot order and throws IllegalArgumentException
     * otherwise, leaving the previous statuses in place.
     */
    public void updateFlowStatus(FlowStatus... statuses) throws IllegalArgumentException {
        if (statuses == null || statuses.length != 6)
            throw new IllegalArgumentException("flow status is error");
        for (FlowStatus status : statuses) {
            if (status == null)
                throw new IllegalArgumentException("flow status is error");
        }

        // The array is kept by reference, so a caller that passes its own array and later changes
        // it changes what the next tick and layout read.
        mFlowStatuses = statuses;
        // requestLayout leads to onLayout, which rebuilds paths and arrows from the new statuses;
        // the runnable then restyles the paints every 100 ms. A loop already running is taken off
        // first, so new statuses restart the one loop instead of adding another.
        requestLayout();
        removeCallbacks(mUpdateRunnable);
        post(mUpdateRunnable);
    }

    /**
     * Before the first statuses arrive every path and matrix is null, so only the center image is
     * drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mPathPaints.length; i++) {
            if (mPathPaints[i] != null && mPaths[i] != null) {
                canvas.drawPath(mPaths[i], mPathPaints[i]);
            }
            if (mArrowMatrices[i] != null) {
                canvas.drawBitmap(mArrowBitmap, mArrowMatrices[i], mArrowPaint);
            }
            // This draw sits inside the loop, so the center image is drawn once per slot at the
            // same spot; the last one lands above all six lines and arrows.
            canvas.drawBitmap(mCenterBitmap, mWidth / 2f - mCenterRadius, mHeight / 2f - mCenterRadius, mArrowPaint);

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private UpdateRunnable mUpdateRunnable;

    /**
     * One animation tick: restyles each slot's paint from its status, invalidates the whole view,
     * and schedules itself again 100 ms later, about ten ticks a second. It reads mFlowStatuses
     * without a null check; it is posted only from updateFlowStatus and from itself, both after
     * that array is set.
     */
    public class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            if(mPaths == null){
                postDelayed(mUpdateRunnable, 100);
                return;
            }
            // Paths start at the outer end, and the dash phase is an offset into the pattern, so a
            // falling phase slides dashes toward the center and a rising one toward the outer end.
            for (int i = 0; i < mPathPhases.length; i++) {
                switch (mFlowStatuses[i]) {
                    case IN:
                        // IN lowers the dash phase and OUT raises it, so the dashes move in
                        // opposite directions along the same path. The step is a quarter of
                        // DASH_ON in whole pixels, and 1 px where that is 0, so short dashes still
                        // move. Example: DASH_ON of 4 px gives a step of 1 px per 100 ms tick.
                        mPathPhases[i] -= DASH_ON / 4 == 0 ? 1 : DASH_ON / 4;
                        DashPathEffect in = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhases[i]);
                        // A HIDE tick nulls the paint, so a slot coming back from HIDE gets a
                        // fresh paint here before its colour and dash are set.
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(FLOW_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(in, cornerPathEffect));

                        break;
                    case OUT:
                        mPathPhases[i] += DASH_ON / 4 == 0 ? 1 : DASH_ON / 4;
                        DashPathEffect out = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhases[i]);

                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(FLOW_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(out, cornerPathEffect));
                        break;
                    // The dash is rebuilt with the stored phase unchanged, so the dashes stay
                    // still in the flow colour.
                    case STATIC:
                        DashPathEffect static_effect = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhases[i]);
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(FLOW_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(static_effect, cornerPathEffect));
                        break;
                    // Same as STATIC except that the line takes the disable colour.
                    case DISABLE:
                        DashPathEffect disable = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhases[i]);
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(DISABLE_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(disable, cornerPathEffect));
                        break;
                    // A null paint makes onDraw skip the line even where updateUI still built a
                    // path for it, as it does for slots 0 and 3.
                    case HIDE:
                        mPathPaints[i] = null;
                        break;
                }
            }
            // Invalidating on every tick also redraws still lines, so a colour change from a new
            // status shows on the next tick.
            postInvalidate(0, 0, mWidth, mHeight);
            postDelayed(mUpdateRunnable, 100);
        }
    }


}
