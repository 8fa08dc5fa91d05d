/*
 * Clips an image to a rounded rectangle whose four corners can each have their own radius. init
 * reads a shared radius and four per-corner radii from XML attributes, onLayout stores the view
 * size, and onDraw builds a clip path from those values before the image draws, so the image is
 * painted only inside the path.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sunbeatsolar.business.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Serves both as the attribute default and as the marker for an unset corner.
     */
    private int defaultRadius = 0;
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    private float width, height;
    private Path path;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundAngleImageView);
        try {
            //px
            radius = ta.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_roundImg_radius, defaultRadius);
            // Any corner left at 0 falls back to the shared radius below, so an explicit 0 on one
            // corner cannot override a non-zero shared radius; with radius 16 and leftTop 8 the
            // corners become 8, 16, 16, 16.
            leftTopRadius = ta.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_roundImg_leftTop, defaultRadius);
            rightTopRadius = ta.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_roundImg_rightTop, defaultRadius);
            rightBottomRadius = ta.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_roundImg_rightBottom, defaultRadius);
            leftBottomRadius = ta.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_roundImg_leftBottom, defaultRadius);
            //单个方向未设置radius时使用统一的radius
            if (defaultRadius == leftTopRadius) {
                leftTopRadius = radius;
            }
            if (defaultRadius == rightTopRadius) {
                rightTopRadius = radius;
            }
            if (defaultRadius == rightBottomRadius) {
                rightBottomRadius = radius;
            }
            if (defaultRadius == leftBottomRadius) {
                leftBottomRadius = radius;
            }
        } finally {
            ta.recycle();
        }
        path = new Path();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is captured after each layout, and onDraw reads these fields, so clipping relies on
        // a layout having run.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //min是为了控制图片的圆角空间需要大于直径
        int widthMin = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        // Each side must fit the larger corner at each of its ends: with leftTop 8 and the other
        // corners 16, widthMin is max(8,16)+max(16,16)=32 and heightMin is
        // max(8,16)+max(16,16)=32.
        int heightMin = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        // Clipping is skipped when the corners do not fit. With all radii 16, width must be at
        // least 32 and height at least 32; otherwise the image draws with square corners.
        if (width >= widthMin && height >= heightMin) {
            // Resetting matters because the same Path is reused every draw; without it each frame
            // would append another outline. Each corner is a quadratic curve whose control point
            // is the corner itself, joining the two edge points one radius away from it.
            path.reset();
            //左上角
            path.moveTo(leftTopRadius, 0);
            //顶部横线
            //链接右上角
            path.lineTo(width - rightTopRadius, 0);
            //画右上角
            path.quadTo(width, 0, width, rightTopRadius);
            //链接右下角
            path.lineTo(width, height - rightBottomRadius);
            //画右下角
            path.quadTo(width, height, width - rightBottomRadius, height);
            //链接左下角
            path.lineTo(leftBottomRadius, height);
            //画左下角
            path.quadTo(0, height, 0, height - leftBottomRadius);
            //左侧直线
            path.lineTo(0, leftTopRadius);
            //画左上角
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping must come before super.onDraw so the image pixels are limited to the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
