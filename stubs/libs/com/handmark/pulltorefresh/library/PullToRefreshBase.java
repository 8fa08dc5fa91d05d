/*
 * Stand-in for the pull-to-refresh library, which no registry serves. Written from the app's
 * callers: a vertical LinearLayout that holds a refreshable view between a header and a footer
 * indicator. Dragging down while the view is at its top (or up while it is at its bottom) past a
 * threshold starts a refresh and calls the listener; setRefreshing() does the same from code.
 * Subclasses create the refreshable view in createRefreshableView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which directions may be pulled. */
    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The indicator follows the finger at half its speed. */
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final FrameLayout refreshableWrapper;
    private final FrameLayout header;
    private final FrameLayout footer;
    private final int touchSlop;
    private final int threshold;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean built;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private int refreshCount;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private float lastDownY;
    private boolean dragging;
    private Mode dragDirection;
    private int pulled;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (56 * context.getResources().getDisplayMetrics().density);

        header = createIndicator(context);
        footer = createIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableWrapper = new FrameLayout(context);
        refreshableWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        super.addView(header, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        built = true;
    }

    /** Creates the view that is pulled and refreshed; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** The frame around the refreshable view, where subclasses may place an empty view. */
    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableWrapper;
    }

    /** Children declared in a layout go into the refreshable view, as the layouts expect. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!built) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable view does not take children");
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
        if (this.mode.permitsStart() || !this.mode.permitsEnd()) {
            currentMode = Mode.PULL_FROM_START;
        } else {
            currentMode = Mode.PULL_FROM_END;
        }
    }

    public Mode getMode() {
        return mode;
    }

    /** Sets the direction that the next setRefreshing() refreshes in. */
    public void setCurrentMode(Mode currentMode) {
        if (currentMode == Mode.PULL_FROM_START || currentMode == Mode.PULL_FROM_END) {
            this.currentMode = currentMode;
        }
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the indicator of the current direction and calls the listener, as a pull would. */
    public void setRefreshing() {
        if (!refreshing) {
            startRefresh(currentMode);
        }
    }

    /**
     * Shrinks both indicators at once, even when no refresh is running, unlike the library, which
     * acts only while refreshing and scrolls the header back smoothly.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setIndicatorHeight(header, 0);
        setIndicatorHeight(footer, 0);
    }

    /**
     * This stub gives a default check based on canScrollVertically, while in the library this
     * method is abstract and each subclass supplies its own.
     */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mode == Mode.DISABLED || refreshing) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                }
                if (dragging) {
                    float distance = (ev.getY() - lastDownY) / FRICTION;
                    if (dragDirection == Mode.PULL_FROM_END) {
                        distance = -distance;
                    }
                    pulled = Math.max(0, (int) distance);
                    // A pull grows the indicator's height here, while the library scrolls the
                    // whole layout to reveal its header or footer.
                    setIndicatorHeight(dragDirection == Mode.PULL_FROM_START ? header : footer, pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold) {
                        startRefresh(dragDirection);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private void startDragIfPulled(float y) {
        float dy = y - lastDownY;
        if (dy > touchSlop && mode.permitsStart() && isReadyForPullStart()) {
            dragDirection = Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode.permitsEnd() && isReadyForPullEnd()) {
            dragDirection = Mode.PULL_FROM_END;
        } else {
            return;
        }
        dragging = true;
        pulled = 0;
        lastDownY = y;
    }

    private void startRefresh(final Mode direction) {
        refreshing = true;
        currentMode = direction;
        setIndicatorHeight(direction == Mode.PULL_FROM_END ? footer : header, threshold);
        setIndicatorHeight(direction == Mode.PULL_FROM_END ? header : footer, 0);
        final int count = ++refreshCount;
        // The listener runs on the next turn of the main loop, as after the indicator has shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && count == refreshCount) {
                    callRefreshListener(direction);
                }
            }
        });
    }

    private void callRefreshListener(Mode direction) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (direction == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * The indicator is only a spinning progress bar, while the library shows a loading layout with
     * an image and pull and release labels.
     */
    private static FrameLayout createIndicator(Context context) {
        FrameLayout indicator = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        indicator.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return indicator;
    }

    private static void setIndicatorHeight(View indicator, int height) {
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            indicator.setLayoutParams(params);
        }
    }
}
