/*
 * A ViewPager that can size its height to the current page and reports taps to a listener. When
 * isNeedExactly is set (styled attribute or setter), onMeasure measures children with an
 * unspecified height, caches the heights in childrenHeights, and passes the current page's height
 * to super as an EXACTLY spec. Otherwise measuring is left to ViewPager. onTouchEvent stops the
 * parent from intercepting while there is more than one child. A touch that never strays 5 px from
 * its down point calls onSingleTouch, which forwards to the registered listener.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sunbeatsolar.business.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 增加了OnSingleTouch事件
 */
public class CustomViewPager extends ViewPager {

	PointF downPoint = new PointF();
	/**
	 * Set during ACTION_MOVE once the finger has been 5 px or more from the down point, so a
	 * gesture that wanders away and comes back is not treated as a tap.
	 */
	private boolean movedAway = false;
	private boolean isNeedExactly = false;// 是否需要精确ViewPager的大小 ,即跟着所包含内容的大小

	public CustomViewPager(Context context) {
		this(context, null);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.CustomViewPager);
		try {
			isNeedExactly = type.getBoolean(R.styleable.CustomViewPager_isNeedExactly, false);
		} finally {
			type.recycle();
		}

	}

	/**
	 * Measured heights keyed by child index and looked up with getCurrentItem(). The map is
	 * rebuilt whenever the current item has no entry, and an entry is only ever raised, never
	 * lowered.
	 */
	private HashMap<Integer, Integer> childrenHeights = new LinkedHashMap<>();

	/**
	 * 需要精确高度时，以当前页的高度作为ViewPager的高度，各页高度缓存在childrenHeights中
	 * 
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int currentItem = getCurrentItem();
		int childCount = getChildCount();
		int exactlyHeight = 0;
		if (isNeedExactly) {
			// Full re-measure pass: exactlyHeight ends as the tallest child here, but it is
			// replaced below by the current page's own height whenever the current item is found.
			if (childrenHeights == null || !childrenHeights.containsKey(currentItem)) {
				this.childrenHeights = new LinkedHashMap<>();
				for (int i = 0; i < childCount; i++) {
					View childrenView = getChildAt(i);
					// An UNSPECIFIED height lets each child report its natural height, unbounded
					// by the pager's own height limit.
					childrenView.measure(widthMeasureSpec,
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					int childrenHeight = childrenView.getMeasuredHeight();
					childrenHeights.put(i, childrenHeight);
					if (childrenHeight > exactlyHeight) {
						exactlyHeight = childrenHeight;
					}
				}
			}

			if (childrenHeights != null && childrenHeights.containsKey(currentItem)) {
				// 用当前页的实际高度，缓存中保留较大值
				int itemHeight = childrenHeights.get(currentItem);
				// Bounds check before getChildAt, since the current item index can exceed the
				// number of attached children.
				if (childCount > currentItem) {
					View childrenView = getChildAt(currentItem);
					if (childrenView != null) {
						childrenView.measure(widthMeasureSpec,
								MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
						int childrenHeight = childrenView.getMeasuredHeight();
						// The pager takes the current page's fresh height even when the cached
						// value is larger; e.g. cached 400 and measured 350 gives a 350 px pager,
						// and the cache keeps 400.
						exactlyHeight = childrenHeight;

						if (childrenHeight > itemHeight) {
							childrenHeights.put(currentItem, childrenHeight);
						}

					}
				}
			}
			// With no children or no matching entry, exactlyHeight stays 0 and the pager is
			// measured 0 px tall.
			int hightSize = MeasureSpec.makeMeasureSpec(exactlyHeight, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, hightSize);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 多于一页时阻止父布局拦截滑动，轻点时触发OnSingleTouch
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downPoint.x = event.getX();
				downPoint.y = event.getY();
				movedAway = false;
				if (getChildCount() > 1) {
					// Keeps an enclosing scrolling parent from stealing horizontal swipes; with a
					// single child the parent may intercept as usual.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (PointF.length(event.getX() - downPoint.x, event.getY() - downPoint.y) >= 5) {
					movedAway = true;
				}
				if (getChildCount() > 1) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				float distance = PointF.length(event.getX() - downPoint.x, event.getY() - downPoint.y);
				// Staying within 5 px of the down point for the whole gesture counts as a tap.
				// Super still receives the UP.
				if (distance < 5 && !movedAway) {
					super.onTouchEvent(event);
					onSingleTouch(this);
					return true;
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Optional; onSingleTouch does nothing while it is null.
	 */
	OnSingleTouchListener onSingleTouchListener;

	public void onSingleTouch(View v) {
		if (onSingleTouchListener != null) {
			onSingleTouchListener.onSingleTouch(v);
		}
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	public interface OnSingleTouchListener {
		public void onSingleTouch(View v);
	}

	public boolean isNeedExactly() {
		return isNeedExactly;
	}

	/**
	 * Only read in onMeasure, so the change shows at the next layout pass.
	 */
	public void setNeedExactly(boolean isNeedExactly) {
		this.isNeedExactly = isNeedExactly;
	}

}
