/*
 * Paints a filled background whose upper part is a rectangle and whose bottom edge bows downward
 * as a curve, in one flat color or a left-to-right gradient. The constructor reads the arc height,
 * the colors and the gradient flag from XML attributes once. onMeasure stores the size in mWidth
 * and mHeight, and onDraw draws from those fields, so drawing relies on a measure pass having run
 * first. Both shapes share one Paint, so when the gradient is on it covers the rectangle and the
 * curve alike.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sunbeatsolar.business.R;

/**
 * 圆弧渐变的背景View
 */
public class ArcGradientView extends View {

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Pixel height of the band below the rectangle that holds the curve; 0 makes the curve flat,
     * so only the rectangle shows.
     */
    private int mArcHeight;
    private Rect rect;
    private Path path;
    private boolean isGradient = false; //是否设置渐变色彩
    private int mBgColor; //背景颜色
    private int mStartBgColor;
    private int mEndBgColor;
    private Context mContext;


    public ArcGradientView(Context context) {
        this(context, null);
    }

    public ArcGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcGradientView);

        try {
            mArcHeight = ta.getDimensionPixelSize(R.styleable.ArcGradientView_background_arcHeight, 0);
            mBgColor = ta.getColor(R.styleable.ArcGradientView_background_color,
                    ContextCompat.getColor(context, com.draradex.configlib.R.color.title_bg_color));
            mStartBgColor = ta.getColor(R.styleable.ArcGradientView_background_startColor,
                    ContextCompat.getColor(context, R.color.title_bg_color_40));
            mEndBgColor = ta.getColor(R.styleable.ArcGradientView_background_endColor,
                    ContextCompat.getColor(context, com.draradex.configlib.R.color.title_bg_color));
            isGradient = ta.getBoolean(R.styleable.ArcGradientView_background_isGradient, false);
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            ta.recycle();
        }

        mContext = context;

        mPaint = new Paint();
        rect = new Rect();
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        if (isGradient) {
            // The gradient runs along x from 0 to the stored width, so the color changes only
            // horizontally.
            LinearGradient linearGradient = new LinearGradient(0, 0, mWidth, 0, mStartBgColor,
                    mEndBgColor, Shader.TileMode.REPEAT);
            mPaint.setShader(linearGradient);
        }
        mPaint.setAntiAlias(true);
        // When a shader is set it supplies the fill colors, so mBgColor only shows when isGradient
        // is false.
        mPaint.setColor(mBgColor);
        // The rectangle covers everything above the arc band.
        rect.set(0, 0, mWidth, mHeight - mArcHeight);
        canvas.drawRect(rect, mPaint);
        path.reset();
        path.moveTo(0, mHeight - mArcHeight);
        // The control point sits at the bottom centre, so the curve's deepest point is only
        // halfway into the band: with height 200 and arc height 40 the curve starts and ends at y
        // 160 and dips to 180 at the centre. Filling the open path closes it along y 160, joining
        // it to the rectangle.
        path.quadTo(mWidth / 2f, mHeight, mWidth, mHeight - mArcHeight);
        canvas.drawPath(path, mPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取宽-测量规则的模式和大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // 获取高-测量规则的模式和大小
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only exact specs (a fixed size or match_parent) update the stored size; under any other
        // mode mWidth and mHeight keep their previous values, which start at 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            // 当布局参数设置为match_parent或者具体值时，设置传入的宽/ 高的测量值
            mWidth = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            // 当布局高设置为match_parent或者具体值时，设置传入的宽/ 高的测量值
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
