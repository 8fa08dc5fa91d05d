/*
 * A ProgressBar that paints two labels over the bar: text1 near the left edge and text2 against
 * the right edge. Each label is vertically centered and uses its own color and size from styled
 * attributes. The labels are never null, because the constructor and setText both turn null into
 * "". Text bounds are measured again on every draw, so a new label or size is placed correctly on
 * the next frame.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.sunbeatsolar.business.R;

public class DoubleTextProgressBar extends ProgressBar {

    private String text1 = "";
    private String text2 = "";
    private int textColor1;
    private int textColor2;
    private float textSize1;
    private float textSize2;
    private Paint mPaint1;
    private Paint mPaint2;
    private Rect rect1;
    private Rect rect2;

    public DoubleTextProgressBar(Context context) {
        this(context, null);
    }

    public DoubleTextProgressBar(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to ProgressBar.
        this(context, attrs, -1);
    }

    public DoubleTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextProgressBar);
        try {
            text1 = type.getString(R.styleable.DoubleTextProgressBar_text1);
            text2 = type.getString(R.styleable.DoubleTextProgressBar_text2);
            textColor1 = type.getColor(R.styleable.DoubleTextProgressBar_textColor1, Color.WHITE);
            textColor2 = type.getColor(R.styleable.DoubleTextProgressBar_textColor2, Color.WHITE);
            // getDimension returns a default unchanged, so without the attribute the size is 13
            // raw pixels, not 13 sp.
            textSize1 = type.getDimension(R.styleable.DoubleTextProgressBar_textSize1, 13);
            textSize2 = type.getDimension(R.styleable.DoubleTextProgressBar_textSize2, 13);
        } finally {
            type.recycle();
        }
        initText();
    }

    private void initText() {
        if (text1 == null) {
            text1 = "";
        }
        if (text2 == null) {
            text2 = "";
        }
        mPaint1 = new Paint();
        mPaint2 = new Paint();
        rect1 = new Rect();
        rect2 = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //1.初始参数
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();


        mPaint1.setColor(textColor1);
        mPaint1.setTextSize(textSize1);
        mPaint2.setColor(textColor2);
        mPaint2.setTextSize(textSize2);

        // Bounds are measured relative to the baseline, so rect.top is negative for glyphs that
        // rise above it.
        mPaint1.getTextBounds(text1, 0, text1.length(), rect1);
        mPaint2.getTextBounds(text2, 0, text2.length(), rect2);

        // Indents text1 from the left padding by half its text size; a 26 px size gives a 13 px
        // indent.
        int drawX1 = paddingLeft + (int) textSize1 / 2;
        // Subtracting the bounds' center, which is negative, moves the baseline down so the glyphs
        // sit centered. With height 40, no padding and bounds from -20 to 0, y = 20 - (-10) = 30.
        int drawY1 = (height - paddingTop - paddingBottom) / 2 - rect1.centerY();
        // Right-aligns text2 to the full view width using its measured right edge, again inset by
        // half its text size.
        int drawX2 = width - rect2.right - (int) textSize2 / 2;
        int drawY2 = (height - paddingTop - paddingBottom) / 2 - rect2.centerY();

        canvas.drawText(text1, drawX1, drawY1, mPaint1);
        canvas.drawText(text2, drawX2, drawY2, mPaint2);

    }


    public void setText(String text1, String text2) {
        this.text1 = text1 == null ? "" : text1;
        this.text2 = text2 == null ? "" : text2;
        // postInvalidate can be called off the UI thread, so labels can be updated from background
        // work.
        postInvalidate();
    }
}
