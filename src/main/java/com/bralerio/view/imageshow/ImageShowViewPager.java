/*
 * A ViewPager that lets a swipe change pages only when the current TouchImageView allows it:
 * either pagerCanScroll returns true, or the image is at an edge and the drag moves away from that
 * edge. handleMotionEvent stores the touch-down point in last and returns the displacement on move
 * and up. Both touch handlers share that state and use the same decision chain, and mCurrentView
 * must be set before any touch arrives.
 */
package com.bralerio.view.imageshow;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImageShowViewPager extends ViewPager {

	/**
	 * Where the current gesture started, from the first pointer; set on ACTION_DOWN and read on
	 * move and up.
	 */
	PointF last;
	/**
	 * ImageShowViewPager所显示的图片视图，TouchImageView为自定义控件
	 * 
	 */
	public TouchImageView mCurrentView;

	public ImageShowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageShowViewPager(Context context) {
		super(context);
	}

	/**
	 * 根据触摸状态，获取触摸动作当前位置相对初始位置的位移
	 * 
	 * @param event MotionEvent
	 * @return float[] 0:x轴位移，1：y轴位移；按下或其他动作时为null
	 */
	private float[] handleMotionEvent(MotionEvent event) {
		float[] results = null;
		// Masking drops the pointer-index bits; actions other than down, move and up return null.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			last = new PointF(event.getX(0), event.getY(0));
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			PointF curr = new PointF(event.getX(0), event.getY(0));
			// For example, a down at (100,50) and a move to (60,55) give {-40, 5}, a drag to the
			// left.
			results = new float[] { curr.x - last.x, curr.y - last.y };
		}
		return results;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An up always reaches the pager so it can finish or settle a drag even when the chain
		// below rejects the event; an accepted up is passed twice.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onTouchEvent(event);
		}

		boolean result = false;
		float[] results = handleMotionEvent(event);
		if (mCurrentView.pagerCanScroll()) {
			result = super.onTouchEvent(event);
		} else if (results != null && mCurrentView.onRightSide && results[0] < 0) {
			result = super.onTouchEvent(event);
		} else if (results != null && mCurrentView.onLeftSide && results[0] > 0) {
			result = super.onTouchEvent(event);
		} else if (results == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
			return super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Applies the same edge and direction rules to decide whether the pager takes the gesture
		// from its child.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onInterceptTouchEvent(event);
		}

		boolean result = false;
		float[] results = handleMotionEvent(event);
		if (mCurrentView.pagerCanScroll()) {
			result = super.onInterceptTouchEvent(event);
		} else if (results != null && mCurrentView.onRightSide && results[0] < 0) {
			result = super.onInterceptTouchEvent(event);
		} else if (results != null && mCurrentView.onLeftSide && results[0] > 0) {
			result = super.onInterceptTouchEvent(event);
		} else if (results == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
			return super.onInterceptTouchEvent(event);
		}

		return result;
	}

}
