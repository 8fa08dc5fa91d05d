/*
 * Draws a horizontal time axis with eight fixed labels, a filled bar for each time offset, and
 * reports the time under a touch. setOriginalTimes keeps offsets in seconds and buckets each into
 * a slot index, offset / intervalSecond. onDraw splits the inner width (width minus 2 * paddingH)
 * into totalSecond / intervalSecond slots and fills each listed slot. On down or move,
 * checkClickIndex finds the slot under x. It adds startTime to the raw offset, formats it as
 * HH:mm:ss in timeZone and calls OnItemClick; bars that miss trigger OnCancel.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

public class DistributionHorizontalChartView extends View implements View.OnTouchListener{

    private int width = 0;
    private int height = 0;
    private float itemWidth = 0;

    private OnDistributionItemClickListener mListener;

    /**
     * Slot count, recomputed on each draw; with the default attributes 86400 / 300 = 288 slots.
     */
    private int interval = 0; //总间隔单位数
    private float intervalWidth = 0;
    private int intervalSecond = 0; //间隔秒数
    private int totalSecond = 0; //总秒数
    private String[] xLabels = {"00:00","03:00","06:00","09:00","12:00","15:00","18:00","21:00"};
    private long[] originalTimes = null;// 原值的纵坐标值
    /**
     * Slot indexes parallel to originalTimes: the same length and order, or null when there are no
     * times.
     */
    private long[] times = null; //处理过单位间隔的纵坐标值
    private long startTime = 0;
    private TimeZone timeZone = TimeZone.getDefault();

    private Paint linePaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint chartPaint = new Paint();
    private int labelLineColor;
    private float labelLineWidth;
    private int labelTextColor;
    private float labelTextSize;
    float paddingV = 0;
    float paddingH = 0;
    private int chartColor;
    private RectF oval = null;
    private RectF ovalBar = null;

    public DistributionHorizontalChartView(Context context) {
        this(context,null);
    }

    public DistributionHorizontalChartView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public void addOnDistributionItemClickListener(OnDistributionItemClickListener listener){
        mListener = listener;
    }

    public interface OnDistributionItemClickListener{
        void OnItemClick(float x,float y,String timeStr);
        void OnCancel();
    }

    public DistributionHorizontalChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own touch listener; being long-clickable lets it keep receiving the move
        // events that follow a down.
        setOnTouchListener(this);
        setLongClickable(true);
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.DistributionHorizontalChartView);
        try {
            paddingV = type.getDimension(R.styleable.DistributionHorizontalChartView_chartPaddingV, MeasureUtil.dip2px(getContext(),20));
            paddingH = type.getDimension(R.styleable.DistributionHorizontalChartView_chartPaddingH, MeasureUtil.dip2px(getContext(),10));
            labelLineColor = type.getColor(R.styleable.DistributionHorizontalChartView_labelLineColor, Color.GRAY);
            labelLineWidth = type.getDimension(R.styleable.DistributionHorizontalChartView_labelLineWidth,MeasureUtil.dip2px(getContext(),0.5f));
            labelTextColor = type.getColor(R.styleable.DistributionHorizontalChartView_labelTextColor, Color.GRAY);
            labelTextSize = type.getDimension(R.styleable.DistributionHorizontalChartView_labelTextSize, MeasureUtil.dip2px(getContext(),9));

            chartColor = type.getColor(R.styleable.DistributionHorizontalChartView_chartColor, Color.GRAY);
            // intervalSecond divides in onDraw and setOriginalTimes, so it must not be 0 or those
            // integer divisions throw ArithmeticException.
            intervalSecond = type.getInteger(R.styleable.DistributionHorizontalChartView_intervalSecond, 300);
            totalSecond = type.getInteger(R.styleable.DistributionHorizontalChartView_totalSecond, 86400);
        }finally {
            type.recycle();
        }

        oval = new RectF();
        ovalBar  = new RectF();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1.初始参数
        width = getWidth();
        height = getHeight();
        // Despite the names, top is the x coordinate of the chart's left edge (paddingH) and left
        // becomes the right edge x (width - paddingH); bottom is the baseline y.
        float top = 0+paddingH;
        float left = this.width;
        float bottom = this.height-paddingV;
        left = left - paddingH;


        interval = totalSecond/intervalSecond;
        // e.g. width 1080 and paddingH 30 give 1020 / 8 = 127.5 px per label and 1020 / 288 ≈ 3.54
        // px per slot.
        itemWidth = (this.width - paddingH*2)/xLabels.length;
        intervalWidth = (this.width - paddingH*2)/interval;

        //2.画底下线
        linePaint.setColor(labelLineColor);
        linePaint.setStrokeWidth(labelLineWidth);
        linePaint.setAntiAlias(true);
        canvas.drawLine(top, bottom, left, bottom, linePaint);

        //3.画起点线
        canvas.drawLine(top, bottom, top, 0, linePaint);

        //4.画标签值
        //4.1初始标签值的画笔
        textPaint.setColor(labelTextColor);
        textPaint.setStrokeWidth(0);
        textPaint.setTextSize(labelTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        float labelWidth;
        for(int i = 0;i<xLabels.length;i++){
            String label = xLabels[i];
            labelWidth = textPaint.measureText(label);//获取当前label的显示宽度
            // The label cell spans from the baseline to the view's bottom, so centerY is the
            // middle of the bottom padding band; for i = 2 with the figures above, its left edge
            // is 255 - 15 = 240.
            oval.set(itemWidth*i-paddingH/2, height, itemWidth*(i+1)-paddingH/2,  bottom);
            canvas.drawText(label, oval.left+labelWidth/2, oval.centerY()+labelTextSize/2, textPaint);
        }

        //5.画柱状图
        chartPaint.setColor(chartColor);
        chartPaint.setStrokeWidth(intervalWidth);
        chartPaint.setAntiAlias(true);

        if(times != null && times.length>0){
            for(int j = 0; j<times.length; j++){
                // Each bar fills one slot horizontally and leaves 2 * paddingV above and below it;
                // an offset of 3600 s is slot 12, starting at 30 + 12 * 3.54 ≈ 72.5 px.
                ovalBar.set(0+paddingH+times[j]*intervalWidth,paddingV*2,0+paddingH+(times[j]+1)*intervalWidth,bottom-paddingV*2);
                canvas.drawRect(ovalBar,chartPaint);
            }
        }
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        if(timeZone == null){
            this.timeZone = TimeZone.getDefault();
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long[] getOriginalTimes() {return originalTimes;}

    public void setOriginalTimes(long[] originalTimes) {
        this.originalTimes = originalTimes;
        this.times = null;
        if(originalTimes != null && originalTimes.length>0) {
            this.times = new long[originalTimes.length];
            for(int j = 0; j<this.times.length; j++) {
                // Integer division floors to the slot start, so 3599 s lands in slot 11 and 3600 s
                // in slot 12. intervalSecond is read here, at call time.
                this.times[j] = (long)originalTimes[j]/(long)intervalSecond;
            }
        }
        // Requests a redraw of the measured area so the new bars appear; it may be called from any
        // thread.
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Measures with UNSPECIFIED specs, so the result is the view's natural size, not its laid-out
     * size.
     */
    private int getViewWidth(View view) {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    private int getViewHeight(View view) {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    //touch事件处理
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event != null) {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            // Only down and move hit-test; lifting the finger sends neither OnItemClick nor
            // OnCancel.
            if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                checkClickIndex(x,y);
            }
        }
        // Hands the event on to View's own handling, which processes the click and long-click
        // state.
        return super.onTouchEvent(event);
    }

    private void checkClickIndex(float x,float y){
        String timeStr = "";
        if(times != null && times.length>0) {
            // Bars are checked in array order, and each miss before a hit calls OnCancel. With
            // times {1, 5} and x inside slot 5, the listener gets OnCancel and then OnItemClick;
            // with no hit it gets one OnCancel per bar.
            for(int j = 0; j<times.length; j++){
                float leftBounds = 0+paddingH+times[j]*intervalWidth;
                float rightBounds = 0+paddingH+(times[j]+1)*intervalWidth;
                // Both bounds are inclusive, so an x exactly on the edge shared by two slots
                // matches whichever entry comes first in the array.
                if(x>=leftBounds && x<=rightBounds){
                    if(originalTimes != null && originalTimes.length > j){
                        // Uses the raw offset, not its slot, so the reported time is the exact
                        // stored second rather than the slot start.
                        long currentTime = BigDecimalUtil.add(startTime,originalTimes[j]);
                        timeStr = DateTimeUtil.parseSecond2DateStr(currentTime,"HH:mm:ss",timeZone);
                        if(mListener != null){
                            mListener.OnItemClick(x,y,timeStr);
                        }
                    }
                    return;
                }else {
                    if(mListener != null){
                        mListener.OnCancel();
                    }
                }
            }
        }
    }


}
