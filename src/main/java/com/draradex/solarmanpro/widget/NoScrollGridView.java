/*
 * A GridView that measures tall enough for all of its items so it can sit inside a scroll
 * container. It also reports taps that land on empty space, where there is no item, to a single
 * optional listener.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * Describe：放在ScrollView里的GridView,高度展开为全部条目;点到没有条目的空白处时回调
 */

public class NoScrollGridView extends GridView {

    private OnTouchBlankListener onTouchBlankListener;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same trick as the list version: the largest size that fits in a MeasureSpec,
        // with AT_MOST, so the grid measures every item.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void addOnTouchBlankListener(OnTouchBlankListener listener) {
        // Holds only one listener; each call replaces the previous one, and passing null turns the
        // callback off.
        this.onTouchBlankListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fires on finger-up when the point maps to no item position. The event is still passed to
        // the grid afterwards, so normal touch handling goes on.
        if (onTouchBlankListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            onTouchBlankListener.OnTouchBlank();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 点到空白处的回调
     */
    public interface OnTouchBlankListener {
        void OnTouchBlank();
    }
}
