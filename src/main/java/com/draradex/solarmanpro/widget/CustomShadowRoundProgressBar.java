/*
 * Draws a circular ring chart split into coloured arcs, one per progress bean, with up to four
 * lines of centred text inside. The constructor reads the XML attributes once, and init turns
 * defaultProgress and defaultMax into two beans: the completed part and the remaining part. Each
 * onDraw recomputes the geometry from the view width, then draws the background ring (dashed when
 * the max is 0), an optional horizontal line, the arcs chained from startRadius, and the texts.
 * The arc at curSelected is drawn wider and translucent, and the texts come from that bean, or
 * from the first bean when nothing is selected. setProgress, setProgressBeans and setCurSelected
 * request a redraw; the other setters only store values for the next draw.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.solarmanpro.bean.CustomClickableProgressBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class CustomShadowRoundProgressBar extends View {

    /**
     * Index into progressBeans of the arc drawn enlarged; -1 enlarges no arc, but the centre texts
     * still come from bean 0.
     */
    private int curSelected = -1;
    /**
     * Alpha from 0 to 255 for paintBig, reapplied after every setColor because setColor also
     * replaces the paint's alpha.
     */
    private int selectedBgAlpha = 125; // 选中时背景透明度
    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * Used only to draw the selected arc, wider and translucent, on ovalBig.
     */
    private Paint paintBig;
    /**
     * Paints for the top text, bottom text, top value and bottom value respectively, reconfigured
     * on every draw.
     */
    private Paint paint1, paint2, paint3, paint4;
    private Paint linePaint;

    /**
     * 非进度圆环显示颜色
     */
    private int roundDefaultColor;

    /**
     * 进度圆环显示颜色
     */
    private int roundDefaultProgressColor;

    /**
     * 描述内容
     */
    private String textTop;
    private int textTopColor;
    private float textTopSize;
    private boolean textTopIsBold;

    private String textBottom;
    private int textBottomColor;
    private float textBottomSize;
    private boolean textBottomIsBold;

    /**
     * Hides textTop and textBottom only when they are non-null; the "0.0%" and "--" placeholders
     * for null text are drawn regardless.
     */
    private boolean textIsDisplayable;

    /**
     * 数据
     */
    private String valueTop;
    private int valueTopColor;
    private float valueTopSize;
    private boolean valueTopIsBold;

    private String valueBottom;
    private int valueBottomColor;
    private float valueBottomSize;
    private boolean valueBottomIsBold;

    /**
     * Off by default; when on, it also pushes the bottom text one line lower to make room for
     * valueBottom.
     */
    private boolean valueIsDisplayable;

    /**
     * 圆环宽度
     */
    private float roundWidth;

    /**
     * 最大进度
     */

    private float defaultMax;
    /**
     * 当前进度
     */

    private float defaultProgress;

    /**
     * 起始角度
     */
    private float startRadius;

    /**
     * 圆的半径
     */
    private int radius = 0;

    /**
     * Half the view width, recomputed in each onDraw and used as both the x and the y of the
     * ring's centre.
     */
    private int centre = 0;

    /**
     * 是否显示内部虚线圆
     */
    private boolean isDrawDashedCircle;

    /**
     * Dash pattern of 5 px drawn and 5 px skipped, with phase 1, used for the placeholder ring
     * when the max is 0.
     */
    private PathEffect effects;

    /**
     * 直线是否显示
     */
    private boolean lineIsShow;
    private int lineColor;
    private float lineWidth;

    /**
     * Bounding square of the normal ring; ovalBig is the slightly larger square for the selected
     * arc.
     */
    RectF oval;
    RectF ovalBig;
    /**
     * 是否为顺时针
     */
    private boolean isClockwise;

    /**
     * Rebuilt on each draw; it holds the cumulative start angle of each segment, not wrapped into
     * 0 to 360.
     */
    private List<Float> radiusList;

    public static final int STROKE = 0;
    public static final int FILL = 1;

    private boolean isShowShadow;
    private int shadowDefaultStartColor;
    private int shadowDefaultEndColor;
    private int shadowProgressStartColor;
    private int shadowProgressEndColor;

    /**
     * Segments in drawing order; each bean's getProgress is a fraction of the full circle, so 0.25
     * gives a 90 degree arc.
     */
    private List<CustomClickableProgressBean> progressBeans;

    public CustomShadowRoundProgressBar(Context context) {
        this(context, null);
    }

    public CustomShadowRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShadowRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        paintBig = new Paint();
        // Attributes are read inside try so the TypedArray is recycled even if a lookup throws.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomShadowRoundProgressBar);

        try {
            //获取自定义属性和默认值
            roundDefaultColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_roundDefaultColor, Color.RED);
            roundDefaultProgressColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_roundDefaultProgressColor, Color.GREEN);
            textTop = mTypedArray.getString(R.styleable.CustomShadowRoundProgressBar_textTop);
            textTopColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_textTopColor, Color.GREEN);
            textTopSize = mTypedArray.getDimension(R.styleable.CustomShadowRoundProgressBar_textTopSize, 13);
            textTopIsBold = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_textTopIsBold, true);
            textBottom = mTypedArray.getString(R.styleable.CustomShadowRoundProgressBar_textBottom);
            textBottomColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_textBottomColor, Color.GREEN);
            textBottomSize = mTypedArray.getDimension(R.styleable.CustomShadowRoundProgressBar_textBottomSize, 13);
            textBottomIsBold = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_textBottomIsBold, true);
            textIsDisplayable = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_textIsDisplayable, true);

            valueTop = mTypedArray.getString(R.styleable.CustomShadowRoundProgressBar_valueTop);
            valueTopColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_valueTopColor, Color.GREEN);
            valueTopSize = mTypedArray.getDimension(R.styleable.CustomShadowRoundProgressBar_valueTopSize, 13);
            valueTopIsBold = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_valueTopIsBold, true);
            valueBottom = mTypedArray.getString(R.styleable.CustomShadowRoundProgressBar_valueBottom);
            valueBottomColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_valueBottomColor, Color.GREEN);
            valueBottomSize = mTypedArray.getDimension(R.styleable.CustomShadowRoundProgressBar_valueBottomSize, 13);
            valueBottomIsBold = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_valueBottomIsBold, true);
            valueIsDisplayable = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_valueIsDisplayable, false);

            roundWidth = mTypedArray.getDimension(R.styleable.CustomShadowRoundProgressBar_roundWidth, 4);
            defaultProgress = mTypedArray.getFloat(R.styleable.CustomShadowRoundProgressBar_defaultProgress, 0);
            // A default of 0 means init builds no beans and onDraw shows the dashed placeholder
            // ring.
            defaultMax = mTypedArray.getFloat(R.styleable.CustomShadowRoundProgressBar_defaultMax, 0);
            // Canvas angles start at 3 o'clock and grow clockwise, so the default 270 starts the
            // first arc at 12 o'clock.
            startRadius = mTypedArray.getFloat(R.styleable.CustomShadowRoundProgressBar_startRadius, 270);
            isDrawDashedCircle = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_isDrawDashedCircle, true);
            lineIsShow = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_lineIsShow, false);
            lineColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_lineColor, Color.GRAY);
            lineWidth = mTypedArray.getDimension(R.styleable.CustomShadowRoundProgressBar_lineWidth, 1);
            isClockwise = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_isClockwise, true);
            curSelected = mTypedArray.getInteger(R.styleable.CustomShadowRoundProgressBar_curSelected, -1);
            selectedBgAlpha = mTypedArray.getInteger(R.styleable.CustomShadowRoundProgressBar_selectedBgAlpha, 125);

            isShowShadow = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_isShowShadow, true);
            shadowDefaultStartColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_shadowDefaultStartColor, Color.BLACK);
            shadowDefaultEndColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_shadowDefaultEndColor, Color.WHITE);
            shadowProgressStartColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_shadowProgressStartColor, Color.BLACK);
            shadowProgressEndColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_shadowProgressEndColor, Color.WHITE);

        } finally {
            mTypedArray.recycle();
        }
        // Must run after the attributes are read, because it builds the default beans from
        // defaultMax, defaultProgress and the colours.
        init();
    }

    private void init() {
        paint1 = new Paint();
        paint2 = new Paint();
        paint3 = new Paint();
        paint4 = new Paint();
        linePaint = new Paint();

        effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);

        oval = new RectF();
        ovalBig = new RectF();


        // Builds a progress bean and a remainder bean from the XML values; for example, max 200
        // and progress 50 give fractions 0.25 and 0.75, that is, arcs of 90 and 270 degrees.
        if (progressBeans == null || progressBeans.isEmpty()) {
            if (defaultMax > 0 && defaultProgress >= 0) {
                progressBeans = new ArrayList<>();
                progressBeans.clear();
                progressBeans.add(new CustomClickableProgressBean(defaultProgress, roundDefaultProgressColor, defaultMax, defaultProgress / defaultMax, textTop, textTopColor, textBottom, textBottomColor));
                progressBeans.add(new CustomClickableProgressBean((defaultMax - defaultProgress), roundDefaultColor, defaultMax, (defaultMax - defaultProgress) / defaultMax, textTop, textTopColor, textBottom, textBottomColor));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        centre = getWidth() / 2;
        // Leaves a full roundWidth of margin: with width 200 and roundWidth 10, centre is 100 and
        // radius 90, so the enlarged selected arc reaches exactly to the view edge.
        radius = (int) (centre - roundWidth / 2 - roundWidth / 2);

        /**
         * 	画虚线圆
         */
        if (defaultMax == 0 && isDrawDashedCircle) {
            if (isShowShadow)
                paint.setShader(new RadialGradient(centre, centre, radius, new int[]{shadowDefaultStartColor, shadowDefaultEndColor}, new float[]{0.1f, 1.0f}, Shader.TileMode.MIRROR));
            //设置画笔相关属性
            paint.setColor(roundDefaultColor); //设置圆环的颜色
            paint.setStyle(Style.STROKE); //设置空心
            paint.setStrokeWidth(roundWidth); //设置圆环的宽度
            paint.setAntiAlias(true);  //消除锯齿
            paint.setPathEffect(effects); //虚线圆
            canvas.drawCircle(centre, centre, radius, paint); //画虚线圆

            if (isShowShadow)
                paintBig.setShader(new RadialGradient(centre, centre, radius, new int[]{shadowProgressStartColor, shadowProgressEndColor}, new float[]{0.1f, 1.0f}, Shader.TileMode.MIRROR));
            //设置画笔相关属性
            paintBig.setColor(roundDefaultColor); //设置圆环的颜色
            // Applied after setColor, which would otherwise reset the alpha to that of
            // roundDefaultColor.
            paintBig.setAlpha(selectedBgAlpha); //设置透明度
            paintBig.setStyle(Style.STROKE); //设置空心
            paintBig.setStrokeWidth(roundWidth + roundWidth / 2); //设置圆环的宽度
            paintBig.setAntiAlias(true);  //消除锯齿
            paintBig.setPathEffect(effects); //虚线圆
        } else {
            if (isShowShadow)
                paint.setShader(new RadialGradient(centre, centre, radius, new int[]{shadowDefaultStartColor, shadowDefaultEndColor}, new float[]{0.1f, 1.0f}, Shader.TileMode.MIRROR));
            /**
             * 画圆圈
             */
            //设置画笔相关属性
            paint.setColor(roundDefaultColor); //设置圆环的颜色
            paint.setStyle(Style.STROKE); //设置空心
            paint.setStrokeWidth(roundWidth); //设置圆环的宽度
            paint.setAntiAlias(true);  //消除锯齿
            // Clears a dash effect left on the paint by an earlier frame drawn while the max was
            // 0.
            paint.setPathEffect(null);
            canvas.drawCircle(centre, centre, radius, paint); //画出圆环


            if (isShowShadow)
                paintBig.setShader(new RadialGradient(centre, centre, radius, new int[]{shadowProgressStartColor, shadowProgressEndColor}, new float[]{0.1f, 1.0f}, Shader.TileMode.MIRROR));
            //设置画笔相关属性
            paintBig.setColor(roundDefaultColor); //设置圆环的颜色
            paintBig.setAlpha(selectedBgAlpha); //设置透明度
            paintBig.setStyle(Style.STROKE); //设置空心
            paintBig.setStrokeWidth(roundWidth + roundWidth / 2); //设置圆环的宽度
            paintBig.setAntiAlias(true);  //消除锯齿
            paintBig.setPathEffect(null);
        }

        /**
         * 	画线
         */
        if (lineIsShow) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setAntiAlias(true);
            // The line spans two thirds of the radius on each side of the centre: radius 90 draws
            // it from centre - 60 to centre + 60.
            canvas.drawLine(centre - radius / 3f * 2, centre, centre + radius / 3f * 2, centre, linePaint);

        }


        /**
         * 画圆弧
         */
        //确定圆弧形状的矩形（正方形）
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
        // With a stroke of 1.5 × roundWidth centred a quarter width outward, the selected arc
        // keeps the normal inner edge and grows outward only: radius 90 and width 10 give 85 to
        // 100 instead of 85 to 95.
        ovalBig.set(centre - radius - roundWidth / 4, centre - radius - roundWidth / 4, centre + radius + roundWidth / 4, centre + radius + roundWidth / 4);

        //每个信息所对应的角度
        radiusList = new ArrayList<>();
        if (progressBeans != null && !progressBeans.isEmpty()) {
            paint.setStrokeWidth(roundWidth);
            // The shadow shades the full ring only; the segments are drawn in their beans' colours.
            paint.setShader(null);
            paintBig.setShader(null);

            // Running start angle of the next arc, wrapped after each segment; radiusList keeps
            // the unwrapped values instead.
            Float temStartRadius = startRadius;

            // Seeds the list with the first segment's start, so radiusList.get(i) exists for every
            // i in the loop.
            radiusList.add(temStartRadius % 360);

            for (int i = 0; i < progressBeans.size(); i++) {
                if (progressBeans.get(i) != null) {
                    paint.setColor(progressBeans.get(i).getColorRes());
                    paintBig.setColor(progressBeans.get(i).getColorRes());
                    paintBig.setAlpha(selectedBgAlpha);
                } else {
                    paint.setColor(roundDefaultProgressColor);
                    paintBig.setColor(roundDefaultProgressColor);
                    paintBig.setAlpha(selectedBgAlpha);
                }
                // Converts the bean's fraction to a sweep in degrees: 0.3 becomes 108; a null bean
                // gets sweep 0 and so draws nothing.
                float progress = progressBeans.get(i) != null ? BigDecimalUtil.multiplyFloat(360f, progressBeans.get(i).getProgress()) : 0;

                float radiu = startRadius;

                // Always true in this loop, since each pass adds one entry before the next index
                // is read.
                if (radiusList != null && radiusList.size() > i) {
                    radiu = radiusList.get(i);
                }

                //画圆环
                paint.setStyle(Style.STROKE); //设置空心

                if (isClockwise) { // 设置顺时针还是逆时针
                    // The selected segment uses the enlarged rectangle and translucent paint; all
                    // others use the normal ring.
                    if (i == curSelected) {
                        canvas.drawArc(ovalBig, temStartRadius, progress, false, paintBig);
                    } else {
                        canvas.drawArc(oval, temStartRadius, progress, false, paint);
                    }
                    radiusList.add(radiu + progress);
                    temStartRadius = temStartRadius + progress; //下一段圆弧的起始角度

                    // Keeps the start angle below 360: start 270 plus a 120 degree sweep gives
                    // 390, which becomes 30.
                    if (temStartRadius >= 360.0) {
                        temStartRadius = temStartRadius - 360;
                    }
                } else {
                    if (i == curSelected) {
                        // Counterclockwise arcs use a negative sweep from the same start, so they
                        // grow from startRadius in the other direction.
                        canvas.drawArc(ovalBig, temStartRadius, -progress, false, paintBig);
                    } else {
                        canvas.drawArc(oval, temStartRadius, -progress, false, paint); //根据进度画圆弧
                    }

                    radiusList.add(radiu - progress);
                    temStartRadius = temStartRadius - progress; //下一段圆弧的起始角度

                    // Mirrors the clockwise wrap: -300 minus 90 gives -390, which becomes -30.
                    if (temStartRadius <= -360.0) {
                        temStartRadius = temStartRadius + 360;
                    }
                }

            }
        }

        // All texts below are centred horizontally and placed relative to the ring centre,
        // (centre, centre).
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);

        /*
         * 画中间文字 设置画笔相关属性
         */
        String textTopStr = textTop;

        // Takes the text from the selected bean, or from bean 0 when curSelected is -1; if the
        // list is too short for that index, the view's own textTop and colour are used.
        if (progressBeans != null && !progressBeans.isEmpty() && progressBeans.size() > Math.max(curSelected, 0)) {
            paint1.setColor(progressBeans.get(Math.max(curSelected, 0)).getColorTextTop());
            textTopStr = progressBeans.get(Math.max(curSelected, 0)).getTextTop();
        } else {
            paint1.setColor(textTopColor);
        }
        paint1.setStrokeWidth(0);
        paint1.setTextSize(textTopSize);
        paint1.setAntiAlias(true);  //消除锯齿
        paint1.setFakeBoldText(textTopIsBold); //设置正粗体或者常规体

        // A null top text is replaced by "0.0%", drawn even when textIsDisplayable is false.
        if (textTopStr != null) {
            float textWidth = paint1.measureText(textTopStr);

            if (textIsDisplayable) {
                // The baseline sits half a text size above the centre, so the top text ends just
                // above the middle.
                canvas.drawText(textTopStr, oval.centerX() - (textWidth / 2), oval.centerY() - textTopSize / 2, paint1);
            }

        } else {
            float textWidth = paint1.measureText("0.0%");
            canvas.drawText("0.0%", oval.centerX() - (textWidth / 2), oval.centerY() - textTopSize / 2, paint1);
        }

        //画上方数据文字
        paint3.setStrokeWidth(0);
        paint3.setTextSize(valueTopSize);
        paint3.setColor(valueTopColor);
        paint3.setAntiAlias(true);  //消除锯齿
        paint3.setFakeBoldText(valueTopIsBold); //设置正粗体或者常规体

        String valueTopStr = valueTop;
        if (valueTopStr != null) {
            if (valueIsDisplayable) {
                float textWidth = paint3.measureText(valueTop);
                // Placed one top-text size plus half its own size above the centre, stacking it
                // over the top text.
                canvas.drawText(valueTopStr, oval.centerX() - (textWidth / 2), oval.centerY() - textTopSize - valueTopSize / 2, paint3);
            }
        }

        String textBottomStr = textBottom;
        if (progressBeans != null && !progressBeans.isEmpty() && progressBeans.size() > Math.max(curSelected, 0)) {
            paint2.setColor(progressBeans.get(Math.max(curSelected, 0)).getColorTextBottom());
            textBottomStr = progressBeans.get(Math.max(curSelected, 0)).getTextBottom();
        } else {
            paint2.setColor(textBottomColor);
        }
        paint2.setStrokeWidth(0);
        paint2.setTextSize(textBottomSize);
        paint2.setAntiAlias(true);  //消除锯齿
        paint2.setFakeBoldText(textBottomIsBold); //设置正粗体或者常规体

        //画描述文字
        paint4.setStrokeWidth(0);
        paint4.setTextSize(valueBottomSize);
        paint4.setColor(valueBottomColor);
        paint4.setAntiAlias(true);  //消除锯齿
        paint4.setFakeBoldText(valueBottomIsBold); //设置正粗体或者常规体

        String valueBottomStr = valueBottom;

        // When the bottom value is shown it takes the first line below the centre, and the bottom
        // text moves down by 1.5 × textBottomSize more.
        if (valueBottomStr != null && valueIsDisplayable) {
            float valueWidth = paint4.measureText(valueBottomStr);
            canvas.drawText(valueBottomStr, oval.centerX() - (valueWidth / 2), oval.centerY() + valueBottomSize * 3 / 2, paint4); //画描述文字

            if (textBottomStr != null) {
                float textWidth = paint2.measureText(textBottomStr);
                if (textIsDisplayable) {
                    canvas.drawText(textBottomStr, oval.centerX() - (textWidth / 2), oval.centerY() + valueBottomSize * 3 / 2 + textBottomSize * 3 / 2, paint2); //画描述文字
                }
            } else {
                // A null bottom text shows "--" in its slot, whatever textIsDisplayable says.
                float textWidth = paint2.measureText("--");
                canvas.drawText("--", oval.centerX() - (textWidth / 2), oval.centerY() + valueBottomSize * 3 / 2 + textBottomSize * 3 / 2, paint2); //画描述文字
            }
        } else {
            if (textBottomStr != null) {
                float textWidth = paint2.measureText(textBottomStr);
                if (textIsDisplayable) {
                    canvas.drawText(textBottomStr, oval.centerX() - (textWidth / 2), oval.centerY() + textBottomSize * 3 / 2, paint2); //画描述文字
                }
            } else {
                float textWidth = paint2.measureText("--");
                canvas.drawText("--", oval.centerX() - (textWidth / 2), oval.centerY() + textBottomSize * 3 / 2, paint2); //画描述文字
            }
        }
    }

    public float getMax() {
        return defaultMax;
    }

    /**
     * 设置进度的最大值
     */
    public void setMax(float max) {
        // Only stores the value: it neither rebuilds the beans nor redraws, so call it before
        // setProgress, which clamps against it.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.defaultMax = max;
    }

    /**
     * 获取进度
     */
    public float getProgress() {
        return defaultProgress;
    }

    /**
     * 设置进度，刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public void setProgress(float progress) {
        // Clamps the value into 0 to defaultMax: with max 100, an input of 150 becomes 100 and
        // gives fractions 1.0 and 0.0; with max 0, every input becomes 0.
        if (progress < 0) {
            progress = 0;
        }

        defaultProgress = progress > defaultMax ? defaultMax : progress;

        // Replaces any list given to setProgressBeans with the two-segment progress and remainder
        // pair.
        progressBeans = new ArrayList<>();

        progressBeans.clear();

        // Guards against division by zero: with max 0 both fractions are 0, so no arcs appear and
        // onDraw shows the dashed ring.
        progressBeans.add(new CustomClickableProgressBean(defaultProgress, roundDefaultProgressColor, defaultMax, defaultMax > 0 ? defaultProgress / defaultMax : 0, textTop, textTopColor, textBottom, textBottomColor));

        progressBeans.add(new CustomClickableProgressBean((defaultMax - defaultProgress), roundDefaultColor, defaultMax, defaultMax > 0 ? (defaultMax - defaultProgress) / defaultMax : 0, textTop, textTopColor, textBottom, textBottomColor));

        // Invalidates the whole measured area of the view.
        postInvalidate(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());

    }

    public void setStartRadius(int mRadius) {
        // Only values above 360 are reduced: 450 becomes 90, while 360 and negative angles are
        // kept as they are.
        if (mRadius > 360) {
            startRadius = mRadius % 360;
        } else {
            startRadius = mRadius;
        }
    }

    public void setCricleColor(int cricleColor) {
        // Colours the background ring and the remainder bean built by later setProgress calls;
        // existing beans keep the colour they were created with.
        roundDefaultColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        // Used by beans built later and as the colour of null beans; it takes effect without a
        // redraw only on the next draw.
        this.roundDefaultProgressColor = cricleProgressColor;
    }

    public String getTextTop() {
        return textTop;
    }

    public void setTextTop(String textTop) {
        // Drawn only when no bean covers the text index; beans carry copies of the text captured
        // when they were created.
        this.textTop = textTop;
    }

    public String getTextBottom() {
        return textBottom;
    }

    public void setTextBottom(String textBottom) {
        // Like textTop, it is overridden by the text of the bean at the selected index or index 0.
        this.textBottom = textBottom;
    }

    public int getTextTopColor() {
        return textTopColor;
    }

    public void setTextTopColor(int textTopColor) {
        this.textTopColor = textTopColor;
    }

    public float getTextTopSize() {
        return textTopSize;
    }

    public void setTextTopSize(float textTopSize) {
        this.textTopSize = textTopSize;
    }

    public int getTextBottomColor() {
        return textBottomColor;
    }

    public void setTextBottomColor(int textBottomColor) {
        this.textBottomColor = textBottomColor;
    }

    public float getTextBottomSize() {
        return textBottomSize;
    }

    public void setTextBottomSize(float textBottomSize) {
        this.textBottomSize = textBottomSize;
    }

    public String getValueTop() {
        return valueTop;
    }

    public void setValueTop(String valueTop) {
        this.valueTop = valueTop;
    }

    public String getValueBottom() {
        return valueBottom;
    }

    public void setValueBottom(String valueBottom) {
        this.valueBottom = valueBottom;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        // radius and both ovals are derived from this on the next onDraw; no redraw is requested
        // here.
        this.roundWidth = roundWidth;
    }

    public boolean isLineIsShow() {
        return lineIsShow;
    }

    public void setLineIsShow(boolean lineIsShow) {
        // Takes effect on the next draw; the line colour and width are reapplied to linePaint each
        // frame.
        this.lineIsShow = lineIsShow;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getStartRadius() {
        return startRadius;
    }

    public void setStartRadius(float startRadius) {
        // Unlike the int overload, it stores the angle without any reduction; an int argument
        // selects the other overload.
        this.startRadius = startRadius;
    }

    public boolean isTextIsDisplayable() {
        return textIsDisplayable;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public int getCurSelected() {
        return curSelected;
    }

    public void setCurSelected(int curSelected) {
        // An index beyond the list enlarges no arc and makes the texts fall back to the view's own
        // fields.
        this.curSelected = curSelected;
        postInvalidate(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    public List<CustomClickableProgressBean> getProgressBeans() {
        return progressBeans;
    }

    public void setProgressBeans(List<CustomClickableProgressBean> progressBeans) {
        // Stores the given list itself, so later changes to it by the caller show on the next
        // draw; null or empty lists draw only the background ring and the fallback texts.
        this.progressBeans = progressBeans;
        postInvalidate(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }
}
