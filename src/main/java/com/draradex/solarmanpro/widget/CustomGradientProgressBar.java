/*
 * Draws a horizontal bar: a full-size background shape, then a fill from the left edge whose
 * length follows progress relative to max, in a solid color or a left-to-right gradient. The
 * constructor reads colors, corner flags, progress, max and corner radius from XML attributes, and
 * public setters change them afterwards. Only setProgress and setBgGradient request a redraw, so
 * changes through the other setters appear on the next draw triggered elsewhere. setMax should
 * come before setProgress, because setProgress clamps against the max already stored.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.sunbeatsolar.business.R;

public class CustomGradientProgressBar extends View {

    private Context mContext;

    private int mBarBgColor;//进度条背景色
    private int mBarProgressColor; //进度条颜色
    private int mProgressStartColor;
    private int mProgressEndColor;

    private boolean isBgStrokeCapRound;
    private boolean isProgressStrokeCapRound;
    private boolean isBgGradient;

    /**
     * Kept between 0 and max by setProgress; onDraw also caps it at max in case max shrank
     * afterwards.
     */
    private float progress;
    /**
     * Defaults to 0, in which case onDraw draws only the background.
     */
    private float max;

    /**
     * Corner radius for both background and fill; a value of 0 or less is replaced by half the
     * height on the first draw, and that value then sticks even if the height later changes.
     */
    private float defaultCapRoundRadius; //两端半圆的默认半径

    private Paint bgPaint;
    private Paint progressPaint;


    public CustomGradientProgressBar(Context context) {
        this(context, null);
    }

    public CustomGradientProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomGradientProgressBar);

        try {
            mBarBgColor = ta.getColor(R.styleable.CustomGradientProgressBar_barBgColor,
                    ContextCompat.getColor(context, R.color.power_normalized_progress_bg_color));
            // This flag decides whether the progress fill uses the start/end gradient; the
            // background is always the solid mBarBgColor. It defaults to true.
            isBgGradient = ta.getBoolean(R.styleable.CustomGradientProgressBar_isBgGradient, true);
            mBarProgressColor = ta.getColor(R.styleable.CustomGradientProgressBar_barProgressColor,
                    ContextCompat.getColor(context, com.draradex.configlib.R.color.title_bg_color));
            mProgressStartColor = ta.getColor(R.styleable.CustomGradientProgressBar_progressStartColor,
                    ContextCompat.getColor(context, R.color.power_normalized_progress_start_color));
            mProgressEndColor = ta.getColor(R.styleable.CustomGradientProgressBar_progressEndColor,
                    ContextCompat.getColor(context, R.color.power_normalized_progress_end_color));
            isBgStrokeCapRound = ta.getBoolean(R.styleable.CustomGradientProgressBar_isBgStrokeCapRound, true);
            isProgressStrokeCapRound = ta.getBoolean(R.styleable.CustomGradientProgressBar_isProgressStrokeCapRound, true);
            progress = ta.getFloat(R.styleable.CustomGradientProgressBar_barProgress, 0);
            max = ta.getFloat(R.styleable.CustomGradientProgressBar_barMax, 0);
            defaultCapRoundRadius = ta.getDimension(R.styleable.CustomGradientProgressBar_capRoundRadius, 0);
        } finally {
            ta.recycle();
        }

        mContext = context;

        bgPaint = new Paint();
        progressPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddedWidth = getWidth();
        int paddedHeight = getHeight();

        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(mBarBgColor);

        // With a 24 px tall bar and no radius attribute the radius becomes 12, which gives fully
        // round ends.
        if (defaultCapRoundRadius <= 0) {
            defaultCapRoundRadius = paddedHeight / 2f;
        }

        // The float drawRoundRect overload needs API 21; older versions draw square corners.
        if (isBgStrokeCapRound && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0, 0, paddedWidth, paddedHeight, defaultCapRoundRadius,
                    defaultCapRoundRadius, bgPaint);
        } else {
            canvas.drawRect(0, 0, paddedWidth, paddedHeight, bgPaint);
        }

        // Nothing is filled while max or progress is zero or negative, which also keeps the ratio
        // below from dividing by zero.
        if (max > 0 && progress > 0) {
            if (progress > max) {
                progress = max;
            }
            progressPaint.setStyle(Paint.Style.FILL);
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(mBarProgressColor);

            float left = 0;
            float top = 0;
            // The right edge is derived from the view width and the progress/max ratio through
            // BigDecimalUtil helpers; the left edge is always 0.
            float right = BigDecimalUtil.multiplyFloat(paddedWidth, BigDecimalUtil.divide(progress, max));
            float bottom = paddedHeight;

            if (isBgGradient) {
                // The gradient spans only the filled part, from its left to its right edge, so the
                // whole start-to-end color range shows at any progress.
                LinearGradient linearGradient = new LinearGradient(left, top, right, 0, mProgressStartColor,
                        mProgressEndColor, Shader.TileMode.REPEAT);
                progressPaint.setShader(linearGradient);
            } else {
                // Clearing the shader matters because the same Paint is reused across draws; a
                // gradient left from an earlier draw would otherwise hide mBarProgressColor.
                progressPaint.setShader(null);
            }

            if (isProgressStrokeCapRound && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(left, top, right, bottom, defaultCapRoundRadius,
                        defaultCapRoundRadius, progressPaint);
            } else {
                canvas.drawRect(left, top, right, bottom, progressPaint);
            }
        }
    }

    public void setBarBgColor(int color) {
        this.mBarBgColor = color;
    }

    public void setProgressStartColor(int color) {
        this.mProgressStartColor = color;
    }

    public void setProgressEndColor(int color) {
        this.mProgressEndColor = color;
    }

    public void setBgGradient(boolean bgGradient) {
        isBgGradient = bgGradient;
        // postInvalidate can be called from any thread; it queues a redraw of the measured area.
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setBarProgressColor(int color) {
        this.mBarProgressColor = color;
    }

    public boolean isBgStrokeCapRound() {
        return isBgStrokeCapRound;
    }

    public void setBgStrokeCapRound(boolean bgStrokeCapRound) {
        isBgStrokeCapRound = bgStrokeCapRound;
    }

    public boolean isProgressStrokeCapRound() {
        return isProgressStrokeCapRound;
    }

    public void setProgressStrokeCapRound(boolean progressStrokeCapRound) {
        isProgressStrokeCapRound = progressStrokeCapRound;
    }

    public void setProgress(float progress) {
        progress = progress < 0 ? 0 : progress;
        // While max is still 0, any positive value becomes 0 here, so the bar stays empty until
        // setMax is called and progress is set again.
        this.progress = progress > max ? max : progress;//保证传进来的pogress小于max
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setMax(float max) {
        // Neither redraws nor re-clamps the current progress; onDraw caps progress at draw time.
        this.max = max;
    }

    public void setDefaultCapRoundRadius(float radius) {
        this.defaultCapRoundRadius = radius;
    }

}
