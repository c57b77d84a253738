/*
 * Extends SwipeRefreshLayout with constructors and a listener interface whose callback receives a
 * direction value; all other refresh behavior is inherited.
 */
package com.bralerio.lib;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 可从头部或底部刷新的SwipeRefreshLayout
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

	public interface OnRefreshListener {
		void onRefresh(SwipyRefreshLayoutDirection direction);
	}

	public SwipyRefreshLayout(Context context) {
		super(context);
	}

	public SwipyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
