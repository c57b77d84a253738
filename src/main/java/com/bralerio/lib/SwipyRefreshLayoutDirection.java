/*
 * Refresh directions for a swipe layout, each tied to an integer code.
 */
package com.bralerio.lib;

public enum SwipyRefreshLayoutDirection {

	TOP(0), // 头部
	BOTTOM(1), // 底部
	BOTH(2); // 头部和底部都可以刷新

	private int mValue = 0;

	// 外面不能调用构造方法
	private SwipyRefreshLayoutDirection(int value) {
		this.mValue = value;
	}

	/**
	 * Unmatched codes, such as 5, fall back to BOTH.
	 */
	public static SwipyRefreshLayoutDirection getFromInt(int value) {
		for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
			if (direction.mValue == value) {
				return direction;
			}
		}
		return BOTH;
	}
}
