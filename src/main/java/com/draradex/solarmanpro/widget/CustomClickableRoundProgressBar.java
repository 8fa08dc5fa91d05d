/*
 * Draws a ring of consecutive coloured arcs, one per CustomClickableProgressBean, over a plain or
 * dashed background circle, with centre text taken from the selected bean or from fixed strings.
 * Each arc sweeps its progress share of 360 degrees, starting where the previous arc ended. onDraw
 * both paints the arcs and records their boundary angles in radiusList. A single tap travels from
 * onTouch through the GestureDetector to onSingleTapUp, which turns the point into an angle and
 * matches it against the boundaries of the last draw. The chosen index goes into curSelected and
 * to the OnItemClickListener; most setters only store a value, while setProgress, setCurSelected
 * and setProgressBeans also post a redraw.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.draradex.solarmanpro.bean.CustomClickableProgressBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

//圆环 由多个圆弧组成
public class CustomClickableRoundProgressBar extends View implements View.OnTouchListener, GestureDetector.OnGestureListener {
    /**
     * Read from XML in the constructor with a default of true, which overrides this initial false;
     * it gates both the routing in onTouch and the handling in onSingleTapUp.
     */
    private boolean isEnableClick = false;
    /**
     * Created in init and fed every touch event by onTouch while clicks are enabled; this view is
     * its listener.
     */
    private GestureDetector mGestureDetector;
    private OnItemClickListener mListener;

    /**
     * paint strokes the background circle and every arc; paint1 to paint4 draw the top text,
     * bottom text, top value and bottom value in the centre.
     */
    private Paint paint, paint1, paint2, paint3, paint4;
    /**
     * progressPaint draws the progress text, linePaint the horizontal divider, and paintBig the
     * wider outer ring drawn only behind the selected arc.
     */
    private Paint progressPaint, linePaint, paintBig;
    private Rect measureTextRect;

    /**
     * Dash pattern applied to both background paints only in the no-data state.
     */
    private PathEffect effects;

    private int circleBgAlpha = 255;        //内圆弧透明度
    private int bigCircleBgAlpha = 125;     //外圆弧透明度
    /**
     * Index into progressBeans, or -1 for no selection; a tap on the unfilled gap sets it to
     * progressBeans.size(). The centre text reads the bean at max(curSelected, 0), so with no
     * selection the first bean's text shows.
     */
    private int curSelected = -1;           //当前点击的是哪个圆弧(默认没有)

    private int roundDefaultColor; //没数据时的显示圆弧颜色

    private int roundDefaultProgressColor;//窗体位置0开始的默认颜色，没有设置颜色时的颜色
    private int radius = 0; // 半径
    /**
     * Half the view width, used for both x and y of the centre here and in getAngleForPoint; the
     * view height is not consulted.
     */
    private int centre = 0; // 圆心的横坐标

    private String textTop; // 圆环中心内的文字
    private int textTopColor; // 中心文字的颜色
    private float textTopSize; // 中心文字的大小
    private boolean textTopIsBold; // 中心文字是否加粗，默认true

    private String textBottom; // 中心文字-底部
    private int textBottomColor; // 中心文字-底部
    private float textBottomSize; // 中心文字-底部
    private boolean textBottomIsBold; // 中心文字-底部

    private boolean textIsDisplayable; // 中心文字是否显示，默认true

    private String valueTop;
    private int valueTopColor;
    private float valueTopSize;
    private boolean valueTopIsBold;

    private String valueBottom;
    private int valueBottomColor;
    private float valueBottomSize;
    private boolean valueBottomIsBold;
    private boolean valueIsDisplayable;

    private String textProgress;            //中心显示当前进度文字

    private int textProgressColor;
    private float textProgressSize;
    private boolean textProgressIsBold;
    private boolean textProgressIsDisplayable;
    /**
     * Rebuilt by every onDraw: the first entry is startRadius % 360 and each later one adds
     * (counter-clockwise, subtracts) the next sweep without wrapping, so three beans give four
     * entries. getAngleIndex reads consecutive pairs plus the pair from the last entry back to the
     * first.
     */
    private List<Float> radiusList;     //把每个进度渐变条的结束半径加入链表，方便点击确定位置

    /**
     * A defaultMax of 0 marks the no-data state that selects the dashed background; both values
     * reach the ring only through the single bean built by init or setProgress.
     */
    private float defaultMax, defaultProgress; //最大进度，当前进度

    /**
     * STROKE draws arcs along the ring, FILL draws pie wedges to the centre; any other value draws
     * no arcs and leaves radiusList with only its start entry.
     */
    private int style; // 圆环的样式 （空心或者实心）
    private float roundWidth; // 圆弧的宽，这里也是圆环的宽度
    /**
     * Degrees in the Canvas convention, where 0 points right and angles grow clockwise, so the
     * default 270 starts the ring at the top.
     */
    private float startRadius;//开始渐变角度（起始角度）
    private boolean isClockwise = true;//是否正向顺时针渐变
    private boolean isStrokeCapRound = true;    //渐变条两端是否要圆弧处理
    private boolean isDrawBigCircle = true;     //是否画外部那种圆圈
    private boolean lineIsShow;
    private int lineColor;
    private float lineWidth;

    private boolean isDrawDashedCircle; // 是否画虚线圆弧背景，默认true
    /**
     * Bounding squares of the ring and of the selected arc's outer ring, allocated once in init
     * and reset on every draw.
     */
    RectF oval = null, ovalBig = null;


    /**
     * Segments of the ring in drawing order; null or empty leaves only the background circle.
     */
    private List<CustomClickableProgressBean> progressBeans;

    public CustomClickableRoundProgressBar(Context context) {
        this(context, null);
    }

    public CustomClickableRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Reads every styled attribute, recycles the TypedArray in finally so it is released even if a
     * read throws, and only then runs init, which needs the parsed defaultMax and defaultProgress.
     */
    public CustomClickableRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomClickableRoundProgressBar);
        try {
            // 按 styleable 中的下标读取属性
            roundDefaultColor = mTypedArray.getColor(R.styleable.CustomClickableRoundProgressBar_roundDefaultColor, Color.RED);
            roundDefaultProgressColor = mTypedArray.getColor(R.styleable.CustomClickableRoundProgressBar_roundDefaultProgressColor, Color.GREEN);
            textTop = mTypedArray.getString(R.styleable.CustomClickableRoundProgressBar_textTop);
            textTopColor = mTypedArray.getColor(R.styleable.CustomClickableRoundProgressBar_textTopColor, Color.GREEN);
            // Fallback sizes such as 13 here and 4 for roundWidth are raw pixels, since
            // getDimension returns its default unconverted.
            textTopSize = mTypedArray.getDimension(R.styleable.CustomClickableRoundProgressBar_textTopSize, 13);
            textTopIsBold = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_textTopIsBold, true);

            textBottom = mTypedArray.getString(R.styleable.CustomClickableRoundProgressBar_textBottom);
            textBottomColor = mTypedArray.getColor(R.styleable.CustomClickableRoundProgressBar_textBottomColor, Color.GREEN);
            textBottomSize = mTypedArray.getDimension(R.styleable.CustomClickableRoundProgressBar_textBottomSize, 13);
            textBottomIsBold = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_textBottomIsBold, true);
            textIsDisplayable = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_textIsDisplayable, true);

            valueTop = mTypedArray.getString(R.styleable.CustomClickableRoundProgressBar_valueTop);
            valueTopColor = mTypedArray.getColor(R.styleable.CustomClickableRoundProgressBar_valueTopColor, Color.GREEN);
            valueTopSize = mTypedArray.getDimension(R.styleable.CustomClickableRoundProgressBar_valueTopSize, 13);
            valueTopIsBold = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_valueTopIsBold, true);

            valueBottom = mTypedArray.getString(R.styleable.CustomClickableRoundProgressBar_valueBottom);
            valueBottomColor = mTypedArray.getColor(R.styleable.CustomClickableRoundProgressBar_valueBottomColor, Color.GREEN);
            valueBottomSize = mTypedArray.getDimension(R.styleable.CustomClickableRoundProgressBar_valueBottomSize, 13);
            valueBottomIsBold = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_valueBottomIsBold, true);
            valueIsDisplayable = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_valueIsDisplayable, false);

            textProgress = mTypedArray.getString(R.styleable.CustomClickableRoundProgressBar_textProgress);
            textProgressColor = mTypedArray.getColor(R.styleable.CustomClickableRoundProgressBar_textProgressColor, Color.GREEN);
            textProgressSize = mTypedArray.getDimension(R.styleable.CustomClickableRoundProgressBar_textProgressSize, 13);
            textProgressIsBold = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_textProgressIsBold, true);
            textProgressIsDisplayable = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_textProgressIsDisplayable, false);

            roundWidth = mTypedArray.getDimension(R.styleable.CustomClickableRoundProgressBar_roundWidth, 4);
            defaultProgress = mTypedArray.getFloat(R.styleable.CustomClickableRoundProgressBar_defaultProgress, 0);
            defaultMax = mTypedArray.getFloat(R.styleable.CustomClickableRoundProgressBar_defaultMax, 0);
            startRadius = mTypedArray.getFloat(R.styleable.CustomClickableRoundProgressBar_startRadius, 270);
            isDrawDashedCircle = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_isDrawDashedCircle, true);
            lineIsShow = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_lineIsShow, false);
            lineColor = mTypedArray.getColor(R.styleable.CustomClickableRoundProgressBar_lineColor, 0xff888888);
            lineWidth = mTypedArray.getDimension(R.styleable.CustomClickableRoundProgressBar_lineWidth, 1);
            isClockwise = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_isClockwise, true);
            // A non-negative XML value pre-selects that arc, highlighting it and showing its text.
            curSelected = mTypedArray.getInteger(R.styleable.CustomClickableRoundProgressBar_curSelected, -1);
            circleBgAlpha = mTypedArray.getInteger(R.styleable.CustomClickableRoundProgressBar_circleBgAlpha, 255);
            bigCircleBgAlpha = mTypedArray.getInteger(R.styleable.CustomClickableRoundProgressBar_bigCircleBgAlpha, 125);
            isEnableClick = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_isEnableClick, true);
            isDrawBigCircle = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_isDrawBigCircle, true);
            isStrokeCapRound = mTypedArray.getBoolean(R.styleable.CustomClickableRoundProgressBar_isStrokeCapRound, true);

            // 0 and 1 match the STROKE and FILL constants at the end of the class.
            style = mTypedArray.getInt(R.styleable.CustomClickableRoundProgressBar_roundStyle, 0);

        } finally {
            mTypedArray.recycle();
        }

        paint = new Paint();
        paintBig = new Paint();

        paint1 = new Paint();
        paint2 = new Paint();
        paint3 = new Paint();
        paint4 = new Paint();
        linePaint = new Paint();

        progressPaint = new Paint();

        init();
    }

    /**
     * Builds the helpers that do not depend on size and, when XML gave a positive defaultMax,
     * seeds progressBeans with one bean of ratio defaultProgress / defaultMax; for example 30 of
     * 120 gives 0.25, a quarter ring.
     */
    private void init() {
        // Dashes of 5 on and 5 off, used only for the no-data background.
        effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        measureTextRect = new Rect();
        oval = new RectF();
        ovalBig = new  RectF();

        mGestureDetector = new GestureDetector(getContext(), this);

        // The view is its own touch listener, so each event reaches the gesture detector before
        // the default handling.
        this.setOnTouchListener(this);
        // Being long-clickable makes the view's own touch handling consume the down event when
        // onTouch returns false for it, so the later up event still arrives and onSingleTapUp can
        // fire.
        this.setLongClickable(true);
        radiusList = new ArrayList<>();
        if ((progressBeans == null || progressBeans.isEmpty()) && defaultMax > 0 && defaultProgress >= 0) {
            if (progressBeans == null)
                progressBeans = new ArrayList<>();
            else
                progressBeans.clear();
            progressBeans.add(new CustomClickableProgressBean(defaultProgress, roundDefaultProgressColor, defaultMax, defaultProgress / defaultMax,
                    textTop, textTopColor, textBottom, textBottomColor));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Draws in layers: background circle, optional divider, the arcs while recording their
     * boundaries, then the centre text; the shared paints are reconfigured at each step because
     * earlier steps leave colour, style, cap and path effect set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的虚线大圆弧
         */
        centre = getWidth() / 2; // 获取圆心的x坐标
        // Taking off a whole roundWidth leaves room for the selected arc's outer ring: with width
        // 200 and roundWidth 20, centre is 100 and radius 80, and the outer ring at radius 90 with
        // stroke 10 reaches 95, inside the view.
        radius = (int) (centre - roundWidth / 2 - roundWidth / 2); // 圆环的半径
        // No maximum counts as no data, so the background is dashed when allowed and solid
        // otherwise; in both branches paintBig is only prepared here and is stroked later for the
        // selected arc.
        if ((defaultMax == 0) && isDrawDashedCircle) {
            paint.setColor(roundDefaultColor); // 虚线圈的颜色
            paint.setAlpha(circleBgAlpha);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(roundWidth); // 虚线圈宽度
            paint.setAntiAlias(true);
            paint.setPathEffect(effects);
            canvas.drawCircle(centre, centre, radius, paint); // 画出外面的虚线圆弧

            paintBig.setColor(roundDefaultColor); // 虚线圈的颜色
            paintBig.setAlpha(bigCircleBgAlpha);
            paintBig.setStyle(Paint.Style.STROKE);
            paintBig.setStrokeWidth(roundWidth / 2); // 虚线圈宽度
            paintBig.setAntiAlias(true);
            paintBig.setPathEffect(effects);

        } else {
            // 正常无渐变的圆圈背景色
            paint.setColor(roundDefaultColor); // 内圈的颜色
            paint.setAlpha(circleBgAlpha);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            paint.setAntiAlias(true); // 消除锯齿
            // Clearing the effect matters because paint still carries the dash from any earlier
            // no-data draw.
            paint.setPathEffect(null);
            canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

            paintBig.setColor(roundDefaultColor); // 内圈的颜色
            paintBig.setAlpha(bigCircleBgAlpha);
            paintBig.setStyle(Paint.Style.STROKE);
            paintBig.setStrokeWidth(roundWidth / 2); // 设置圆环的宽度
            paintBig.setAntiAlias(true); // 消除锯齿
            paintBig.setPathEffect(null);
        }

        /**
         * 画最外层的中间分隔线
         */
        if (lineIsShow) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setAntiAlias(true);
            if (isStrokeCapRound)
                linePaint.setStrokeCap(Paint.Cap.ROUND);
            else
                linePaint.setStrokeCap(Paint.Cap.BUTT);
            // Spans two thirds of the radius on each side of the centre, e.g. from 40 to 160 with
            // centre 100 and radius 90.
            canvas.drawLine(centre - radius / 3f * 2, centre, centre + radius / 3f * 2, centre, linePaint); // 画水平分隔线
        }

        /**
         * 圆弧的外接矩形范围
         */
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
        // oval :正方形
        ovalBig.set(centre - radius - roundWidth / 2, centre - radius - roundWidth / 2, centre + radius + roundWidth / 2, centre + radius + roundWidth / 2);

        /**
         * 根据不同进度条，画不同圆弧
         */
        if (radiusList != null)
            radiusList.clear();
        // radiusList has just been emptied, so getAngleIndex always sees the boundaries of the
        // latest draw.
        if (progressBeans != null && !progressBeans.isEmpty()) {
            paint.setStrokeWidth(roundWidth);
            // curStartRadius is where the next arc begins and is kept within one turn, while
            // radiusList stores the same boundaries unwrapped.
            float curStartRadius = startRadius;       //当前角度
            radiusList.add(curStartRadius % 360);
            for (int i = 0; i < progressBeans.size(); i++) {
                // Arcs meet flush with flat caps; only the last arc gets round caps when
                // isStrokeCapRound, rounding the ends of the ring.
                paint.setStrokeCap(Paint.Cap.BUTT);
                paintBig.setStrokeCap(Paint.Cap.BUTT);
                if (isStrokeCapRound && i == progressBeans.size() - 1) {
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paintBig.setStrokeCap(Paint.Cap.ROUND);
                }
                if (progressBeans.get(i) != null) {
                    paint.setColor(progressBeans.get(i).getColorRes());
                    // setAlpha has to follow setColor, because setColor also replaces the paint's
                    // alpha with that of the colour.
                    paint.setAlpha(circleBgAlpha);
                    paintBig.setColor(progressBeans.get(i).getColorRes());
                    paintBig.setAlpha(bigCircleBgAlpha);
                } else {
                    paint.setColor(roundDefaultProgressColor);//进度条透明
                    paint.setAlpha(circleBgAlpha);
                    paintBig.setColor(roundDefaultProgressColor);
                    paintBig.setAlpha(bigCircleBgAlpha);
                }
                // Sweep of this arc: a bean with progress 0.25 gives 90 degrees.
                float angle = BigDecimalUtil.multiplyFloat(360f, progressBeans.get(i).getProgress());
                // radiusList already holds i + 1 entries here, so this reads the unwrapped
                // boundary where arc i starts.
                float startAngle = (radiusList != null && radiusList.size() > i) ? (radiusList.get(i)) : startRadius;
                switch (style) {
                    case STROKE: {
                        paint.setStyle(Paint.Style.STROKE);
                        if (isClockwise) {       //全填充顺时针
                            // The selected arc first gets the half-width outer ring on ovalBig,
                            // then the normal arc drawn on top of it.
                            if (i == curSelected) {
                                if (isDrawBigCircle) {
                                    canvas.drawArc(ovalBig, curStartRadius, angle, false,
                                            paintBig);   //根据进度画当前圆弧
                                }
                                canvas.drawArc(oval, curStartRadius, angle, false,
                                        paint);   //根据进度画当前圆弧
                            } else {
                                canvas.drawArc(oval, curStartRadius, angle, false,
                                        paint);   //根据进度画当前圆弧
                            }

                            // Example: start 270 with beans 0.25 and 0.5 records 270, 360 and 540,
                            // while curStartRadius goes 270, 0 and 180.
                            radiusList.add(startAngle + angle);
                            curStartRadius += angle;       //结束半径
                            if (curStartRadius >= 360) {
                                curStartRadius = curStartRadius - 360;
                            }
                        } else {         //全填充逆时针
                            if (i == curSelected) {
                                if (isDrawBigCircle) {
                                    canvas.drawArc(ovalBig, curStartRadius, -angle, false,
                                            paintBig);   //根据进度画当前圆弧
                                }
                                canvas.drawArc(oval, curStartRadius, -angle, false,
                                        paint);   //根据进度画当前圆弧
                            } else {
                                canvas.drawArc(oval, curStartRadius, -angle, false,
                                        paint);   //根据进度画当前圆弧
                            }

                            // Counter-clockwise boundaries fall instead: start 270 with beans 0.25
                            // and 0.5 records 270, 180 and 0, and the arcs use negative sweeps.
                            radiusList.add(startAngle - angle);
                            curStartRadius -= angle;       //结束半径
                            // drawArc accepts negative start angles, so the value is only pulled
                            // back once it passes a full turn.
                            if (curStartRadius <= -360) {
                                curStartRadius = curStartRadius + 360;
                            }
                        }
                        break;
                    }
                    case FILL: {
                        // With useCenter true below, each arc becomes a pie wedge closed to the
                        // centre instead of a ring segment.
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        if (isClockwise) {            //内部填充顺时针
                            if (i == curSelected) {
                                if (isDrawBigCircle) {
                                    canvas.drawArc(ovalBig, curStartRadius, angle, true,
                                            paintBig);   //根据进度画当前圆弧
                                }
                                canvas.drawArc(oval, curStartRadius, angle, true,
                                        paint);   //根据进度画当前圆弧
                            } else {
                                canvas.drawArc(oval, curStartRadius, angle, true,
                                        paint);   //根据进度画当前圆弧
                            }

                            radiusList.add(startAngle + angle);
                            curStartRadius += angle;       //结束半径
                            if (curStartRadius >= 360) {
                                curStartRadius = curStartRadius - 360;
                            }
                        } else {          //内部填充逆时针
                            if (i == curSelected) {
                                if (isDrawBigCircle) {
                                    canvas.drawArc(ovalBig, curStartRadius, -angle, true,
                                            paintBig);   //根据进度画当前圆弧
                                }
                                canvas.drawArc(oval, curStartRadius, -angle, true,
                                        paint);   //根据进度画当前圆弧
                            } else {
                                canvas.drawArc(oval, curStartRadius, -angle, true,
                                        paint);   //根据进度画当前圆弧
                            }

                            radiusList.add(startAngle - angle);
                            curStartRadius -= angle;       //结束半径
                            if (curStartRadius <= -360) {
                                curStartRadius = curStartRadius + 360;
                            }
                        }
                        break;
                    }
                }
            }
        }
        /**
         * 中心文字描述
         */
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
        // Shows either the progress text alone or up to four lines: a top text with an optional
        // value above it, and a bottom text with an optional value between it and the centre.
        String str = "";
        if (textProgressIsDisplayable) {
            str = textProgress;
            progressPaint.setColor(textProgressColor);
            progressPaint.setStrokeWidth(0);
            progressPaint.setTextSize(textProgressSize);
            progressPaint.setAntiAlias(true);
            progressPaint.setFakeBoldText(textProgressIsBold);

            // With no explicit text the percentage comes from defaultProgress / defaultMax, and --
            // shows when there is no positive maximum.
            if (str == null) {
                if ((defaultProgress >= 0) && (defaultMax > 0))
                    str = FormatUtil.formatPercentNotKeepStr(BigDecimalUtil.divide(defaultProgress, defaultMax));
                else
                    str = "--";
            }
            float textWidth = progressPaint.measureText(str);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

            // Centred horizontally by half the measured width; adding half the text size lowers
            // the baseline so the text sits roughly on the vertical centre.
            canvas.drawText(str, oval.centerX() - textWidth / 2
                    , oval.centerY()
                            + textProgressSize / 2, progressPaint
            );           // 画出进度百分比
        } else {
            str = textTop;
            // Bean text wins over textTop when max(curSelected, 0) is a valid index; after a tap
            // on the gap, which sets curSelected to the bean count, textTop and textTopColor are
            // used.
            if (progressBeans != null && !progressBeans.isEmpty() && progressBeans.size() > Math.max(curSelected, 0)) {
                paint1.setColor(progressBeans.get(Math.max(curSelected, 0)).getColorTextTop());
                str = progressBeans.get(Math.max(curSelected, 0)).getTextTop();
            } else
                paint1.setColor(textTopColor);                                             // 设置圆环中字体的颜色

            paint1.setStrokeWidth(0);
            paint1.setTextSize(textTopSize);                                                // 设置中间字体的大小
            paint1.setAntiAlias(true);                                                      // 抗锯齿
            paint1.setFakeBoldText(textTopIsBold);                                          // 根据设置确定是否需要把中间的文字加粗
            paint3.setStrokeWidth(0);
            paint3.setTextSize(valueTopSize);
            paint3.setColor(valueTopColor);
            paint3.setAntiAlias(true);                                                      // 抗锯齿
            paint3.setFakeBoldText(valueTopIsBold);                                         // 根据设置确定是否需要把中间的文字加粗
            // A null top text, from a bean or from textTop, shows as 0%.
            if (str == null)
                str = "0%";
            String valueTopStr = valueTop;

            // With both text and value shown, the text baseline rises by textTopSize and the value
            // a further 1.5 valueTopSize; sizes 14 and 12 place them at centre minus 14 and minus
            // 32.
            if (textIsDisplayable && valueTopStr != null && valueIsDisplayable) {
                float textWidth = paint1.measureText(str);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                canvas.drawText(
                        str,
                        oval.centerX() - textWidth / 2,
                        oval.centerY() - textTopSize,
                        paint1); // 画出进度百分比
                float valueTopWidth = paint3.measureText(valueTopStr);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                canvas.drawText(
                        valueTopStr,
                        oval.centerX() - valueTopWidth / 2,
                        oval.centerY() - textTopSize - valueTopSize * 3 / 2,
                        paint3); // 画出进度百分比
            } else {
                // At most one of these two lines can be visible here, so both may use the centre
                // baseline without overlapping.
                if (textIsDisplayable) {
                    float textWidth = paint1.measureText(str);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                    canvas.drawText(
                            str,
                            oval.centerX() - textWidth / 2
                            , oval.centerY()
                            , paint1); // 画出进度百分比
                }
                if (valueTopStr != null && valueIsDisplayable) {
                    float valueTopWidth = paint3.measureText(valueTopStr);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                    canvas.drawText(
                            valueTopStr,
                            oval.centerX() - valueTopWidth / 2,
                            oval.centerY(),
                            paint3); // 画出进度百分比
                }
            }

            // The bottom line repeats the top line's bean index and fallback rule, with -- for a
            // null text.
            str = textBottom;
            if (progressBeans != null && !progressBeans.isEmpty() && progressBeans.size() > Math.max(curSelected, 0)) {
                paint2.setColor(progressBeans.get(Math.max(curSelected, 0)).getColorTextBottom());
                str = progressBeans.get(Math.max(curSelected, 0)).getTextBottom();
            } else
                paint2.setColor(textBottomColor);                                             // 设置圆环中字体的颜色
            paint2.setStrokeWidth(0);
            paint2.setTextSize(textBottomSize);                                                // 设置中间字体的大小
            paint2.setAntiAlias(true);                                                      // 抗锯齿
            paint2.setFakeBoldText(textBottomIsBold);                                          // 根据设置确定是否需要把中间的文字加粗
            paint4.setStrokeWidth(0);
            paint4.setTextSize(valueBottomSize);
            paint4.setColor(valueBottomColor);
            paint4.setAntiAlias(true);                                                      // 抗锯齿
            paint4.setFakeBoldText(valueBottomIsBold);                                         // 根据设置确定是否需要把中间的文字加粗
            if (str == null)
                str = "--";
            String valueBottomStr = valueBottom;

            // Here the value comes first, 1.5 valueBottomSize below the centre, and the text 1.5
            // textBottomSize below that; sizes 12 and 14 give centre plus 18 and plus 39.
            if (textIsDisplayable && valueBottomStr != null && valueIsDisplayable) {
                float valueBottomWidth = paint4.measureText(valueBottomStr);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                canvas.drawText(
                        valueBottomStr,
                        oval.centerX() - valueBottomWidth / 2,
                        oval.centerY() + valueBottomSize * 3 / 2,
                        paint4); // 画出进度百分比

                float textWidth = paint2.measureText(str);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                canvas.drawText(
                        str,
                        oval.centerX() - textWidth / 2,
                        oval.centerY() + valueBottomSize * 3 / 2 + textBottomSize * 3 / 2,
                        paint2); // 画出进度百分比
            } else {
                // On its own the bottom line sits 1.25 times its size below the centre, clear of
                // the top line on the centre baseline.
                if (textIsDisplayable) {
                    float textWidth = paint2.measureText(str);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                    canvas.drawText(
                            str,
                            oval.centerX() - textWidth / 2
                            , oval.centerY() + textBottomSize * 5 / 4
                            , paint2); // 画出进度百分比
                }
                if (valueBottomStr != null && valueIsDisplayable) {
                    float valueBottomWidth = paint4.measureText(valueBottomStr);                   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                    canvas.drawText(
                            valueBottomStr,
                            oval.centerX() - valueBottomWidth / 2,
                            oval.centerY() + valueBottomSize * 5 / 4,
                            paint4); // 画出进度百分比
                }
            }
        }
    }

    public float getMax() {
        return defaultMax;
    }

    /**
     * Rejects negative values but neither rebuilds progressBeans nor redraws, so a new maximum
     * reaches the ring only through a later setProgress.
     */
    public void setMax(float max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.defaultMax = max;
    }

    public float getProgress() {
        return defaultProgress;
    }

    /**
     * 设置进度，限制在 0 到最大进度之间，并用它重建默认进度列表后刷新界面。
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        // Clamping uses the current defaultMax, so setMax must come first: with max 200 a value of
        // 250 becomes 200, a full ring, and with max still 0 any value becomes 0.
        if (progress > defaultMax) {
            progress = defaultMax;
        }
        if (progress <= defaultMax) {
            defaultProgress = progress;
        }
        // Replaces any list given to setProgressBeans with one bean, copying textTop and the other
        // texts as they are now; later text setters reach this bean only when setProgress runs
        // again. The ratio is 0 when the maximum is 0.
        progressBeans = new ArrayList<CustomClickableProgressBean>();
        progressBeans.add(new CustomClickableProgressBean(defaultProgress, roundDefaultProgressColor, defaultMax, defaultMax > 0 ? defaultProgress / defaultMax : 0,
                textTop, textTopColor, textBottom, textBottomColor));
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    // 设置初始起点
    public void setStartRadius(int radius) {
        // Only values above 360 are reduced, so 450 becomes 90 while 360 and negatives are kept;
        // an int argument selects this overload rather than the float one, and neither redraws.
        if (radius > 360) {
            this.startRadius = radius % 360;
        } else {
            this.startRadius = radius;
        }
    }

    /**
     * 设置无数据时(没有进度列表时)默认显示的颜色
     *
     * @param circleColor
     */
    public void setCricleColor(int circleColor) {
        // Also colours the solid background circle under the arcs, not only the no-data ring;
        // takes effect on the next draw.
        this.roundDefaultColor = circleColor;
    }

    /**
     * 设置没有进度列表时默认圆环进度条的颜色
     *
     * @param circleProgressColor
     */
    public void setCricleProgressColor(int circleProgressColor) {
        // Read when init or setProgress builds its bean and when an entry of progressBeans is
        // null.
        this.roundDefaultProgressColor = circleProgressColor;
    }

    public String getTextTop() {
        return textTop;
    }

    /**
     * Shown only when no bean exists at max(curSelected, 0); otherwise the bean's own text is
     * drawn. No redraw is triggered.
     */
    public void setTextTop(String textTop) {
        this.textTop = textTop;
    }

    public String getTextBottom() {
        return textBottom;
    }

    public void setTextBottom(String textBottom) {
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

    /**
     * Drawn only when valueIsDisplayable, which is set only from XML.
     */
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

    /**
     * Changes radius and both bounding squares on the next draw, since all of them derive from it.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public boolean isLineIsShow() {
        return lineIsShow;
    }

    public void setLineIsShow(boolean lineIsShow) {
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

    /**
     * Stores the angle as given, unlike the int overload.
     */
    public void setStartRadius(float startRadius) {
        this.startRadius = startRadius;
    }

    public boolean isTextIsDisplayable() {
        return textIsDisplayable;
    }

    /**
     * Hides the top and bottom texts but not the values; it has no effect while
     * textProgressIsDisplayable is true, since that branch replaces all centre lines.
     */
    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public String getTextProgress() {
        return textProgress;
    }

    public void setTextProgress(String textProgress) {
        this.textProgress = textProgress;
    }

    public int getTextProgressColor() {
        return textProgressColor;
    }

    public void setTextProgressColor(int textProgressColor) {
        this.textProgressColor = textProgressColor;
    }

    public float getTextProgressSize() {
        return textProgressSize;
    }

    public void setTextProgressSize(float textProgressSize) {
        this.textProgressSize = textProgressSize;
    }

    public boolean isTextProgressIsBold() {
        return textProgressIsBold;
    }

    public void setTextProgressIsBold(boolean textProgressIsBold) {
        this.textProgressIsBold = textProgressIsBold;
    }

    public boolean isTextProgressIsDisplayable() {
        return textProgressIsDisplayable;
    }

    /**
     * When true, the progress text replaces all four centre lines.
     */
    public void setTextProgressIsDisplayable(boolean textProgressIsDisplayable) {
        this.textProgressIsDisplayable = textProgressIsDisplayable;
    }

    public int getCurSelected() {
        return curSelected;
    }

    /**
     * Any int is accepted: an index outside progressBeans highlights no arc and shows the fallback
     * texts, and -1 shows the first bean's text with no highlight.
     */
    public void setCurSelected(int curSelected) {
        this.curSelected = curSelected;
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public List<CustomClickableProgressBean> getProgressBeans() {
        return progressBeans;
    }

    /**
     * Stores the given list itself, so later changes to it appear on the next draw; curSelected is
     * kept and may now point past the end.
     */
    public void setProgressBeans(List<CustomClickableProgressBean> progressBeans) {
        this.progressBeans = progressBeans;
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Maps the tap to an arc index from the last draw, stores it, reports it and redraws; the
     * listener may also get progressBeans.size() for the unfilled gap, 0 before any arc is
     * recorded, or the previous selection when no span matches.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        if (isInterceptEvent(x, y) && isEnableClick) {
            int index = getAngleIndex(getAngleForPoint(x, y));
            curSelected = index;
            if (mListener != null)
                mListener.onItemClick(index);
            postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
            return true;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Returns the detector's result; with clicks disabled it returns false and leaves the event to
     * the view's default handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mGestureDetector != null&&isEnableClick)
            return mGestureDetector.onTouchEvent(event);
        else
            return false;
    }

    /**
     * Receives the index chosen by a tap, with the special values described at onSingleTapUp.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Converts a point to an angle in the drawArc convention: asin of vertical offset over
     * distance gives -90 to 90 degrees, positive below the centre since screen y grows downward;
     * the right half keeps it mod 360 and the left half mirrors it as 180 minus it. With centre
     * 100, (100, 20) gives 270, (20, 100) gives 180 and (100, 180) gives 90.
     */
    private float getAngleForPoint(float x, float y) {

        //center pie graph
        PointF c = new PointF(centre, centre);

        double right = x - c.x;
        double bottom = y - c.y;

        // A tap exactly on the centre makes this 0 and the angle NaN, which matches no span in
        // getAngleIndex.
        double radian = Math.sqrt(Math.pow(right, 2) + Math.pow(bottom, 2));
        double sinx = bottom / radian;
        double x1 = Math.asin(sinx);

        float tmp = (float) (Math.toDegrees(x1));

        float angle;

        if (x >= c.x)
            angle = (tmp + 360) % 360;
        else
            angle = 180 - tmp;
        if (angle > 360) {
            angle = angle - 360;
        }
        return angle;
    }

    /**
     * Returns the first pair of consecutive boundaries whose span holds the angle; the last pair
     * runs from the final boundary back to the first and stands for the unfilled gap, giving
     * progressBeans.size(). Bounds are inclusive, so a shared boundary goes to the earlier arc.
     * With 270, 360, 540: 300 gives 0, 90 gives 1, 200 gives 2.
     */
    private int getAngleIndex(float angle) {
        if (radiusList != null && !radiusList.isEmpty()) {
            for (int i = 0; i < radiusList.size(); i++) {
                float startRadius = radiusList.size() > i + 1 ? radiusList.get(i) : radiusList.get(i);
                float endRadius = radiusList.size() > i + 1 ? radiusList.get(i + 1) : radiusList.get(0);
                if (isClockwise) {
                    // 圆弧跨过 360 度时分两段判断
                    if (startRadius < 360 && endRadius > 360) {
                        if (angle <= formatAngle(endRadius) || angle >= formatAngle(startRadius)) {
                            return i;
                        }
                    } else {
                        float fromAngle = formatAngle(startRadius);
                        float toAngle = formatAngle(endRadius);
                        // A span whose folded start lies past its folded end wraps through 0, so
                        // either side matches.
                        if (fromAngle <= toAngle ? (angle >= fromAngle && angle <= toAngle) : (angle >= fromAngle || angle <= toAngle)) {
                            return i;
                        }
                    }
                } else {
                    // 圆弧跨过 0 度时分两段判断
                    if (startRadius > 0 && endRadius < 0) {
                        if (angle >= formatAngle(endRadius) || angle <= formatAngle(startRadius)) {
                            return i;
                        }
                    } else {
                        // Otherwise the span is the range between the two folded ends, e.g. 270
                        // and 90 cover 90 to 270.
                        float minAngle = Math.min(formatAngle(startRadius), formatAngle(endRadius));
                        float maxAngle = Math.max(formatAngle(startRadius), formatAngle(endRadius));
                        if (angle >= minAngle && angle <= maxAngle) {
                            return i;
                        }
                    }
                }
            }
            return curSelected;
        }
        return 0;
    }

    /**
     * Folds an angle into [0, 360): -60 becomes 300 and 540 becomes 180; Java's % keeps the
     * dividend's sign, hence the correction.
     */
    private float formatAngle(float angle) {
        angle = angle % 360;
        return angle < 0 ? angle + 360 : angle;
    }


    /**
     * Every position is accepted, so a tap anywhere on the view is resolved by its angle alone,
     * whatever its distance from the centre.
     */
    private boolean isInterceptEvent(float x, float y) {
        return true;
    }


    /**
     * Returning false only sets the detector's result for the down event; the detector still calls
     * onSingleTapUp on the matching up event.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Values of the roundStyle attribute and of style, choosing ring arcs or pie wedges in onDraw.
     */
    public static final int STROKE = 0; // 空心
    public static final int FILL = 1; // 实心

}
