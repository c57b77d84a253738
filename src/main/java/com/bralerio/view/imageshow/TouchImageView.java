/*
 * Shows a drawable scaled to fit the view and centred, and lets the user zoom between 1x and 3x of
 * that fit by pinch or double tap and drag the image while zoomed. The scale detector, the
 * double-tap detector and the move handling all change the shared saveScale, transX and transY,
 * and each change ends in apply(). apply() clamps the offsets, refreshes onLeftSide and
 * onRightSide, and installs the matrix. fit() resets the zoom whenever the drawable or the view
 * size changes.
 */
package com.bralerio.view.imageshow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放（双指或双击）和拖动的图片视图
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	/** 放大后的图片是否已到左边缘 */
	public boolean onLeftSide = true;
	/** 放大后的图片是否已到右边缘 */
	public boolean onRightSide = true;

	private final Matrix matrix = new Matrix();
	private final PointF last = new PointF();
	/** 相对于适应视图大小的缩放倍数，1为未缩放 */
	private float saveScale = 1f;
	/**
	 * Scale that fits the whole drawable inside the view; the matrix scale is fitScale *
	 * saveScale.
	 */
	private float fitScale = 1f;
	/**
	 * Offset of the scaled image's top-left corner in view pixels, kept in range by apply().
	 */
	private float transX, transY;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Without MATRIX scale type the view ignores setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(saveScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above 1 goes back to 1; otherwise it zooms to 2x around the tapped
				// point.
				zoom(saveScale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
				return true;
			}
		});
	}

	/**
	 * 未缩放时ViewPager可以翻页
	 */
	public boolean pagerCanScroll() {
		return saveScale == 1f;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning is skipped during a pinch, so the moving focus point is not applied twice,
			// and skipped when unzoomed.
			if (!scaleDetector.isInProgress() && saveScale > 1f) {
				transX += event.getX() - last.x;
				transY += event.getY() - last.y;
				apply();
			}
			// Updated even when not panning, so a drag that begins after a pinch does not jump.
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一根手指后，从剩下的手指继续拖动
			int index = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(index), event.getY(index));
			break;
		}
		// Returning true keeps the rest of the gesture coming to both detectors.
		return true;
	}

	/** 图片适应视图大小并居中 */
	private void fit() {
		Drawable d = getDrawable();
		// Waits until both the drawable and the layout size are known; the other caller retries
		// later.
		if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// Example: a 1000x500 drawable in a 500x500 view gives min(0.5, 1.0) = 0.5, so 500x250 on
		// screen.
		fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		saveScale = 1f;
		apply();
	}

	private void zoom(float scale, float focusX, float focusY) {
		scale = Math.max(1f, Math.min(MAX_SCALE, scale));
		float factor = scale / saveScale;
		// Keeps the point under the focus fixed. Example: transX 0, focus 100, zoom 1 to 2 gives
		// factor 2 and transX = 100 - 100*2 = -100.
		transX = focusX - (focusX - transX) * factor;
		transY = focusY - (focusY - transY) * factor;
		saveScale = scale;
		apply();
	}

	/** 限制平移使图片不离开视图，更新边缘状态和矩阵 */
	private void apply() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		float scale = fitScale * saveScale;
		float imageWidth = d.getIntrinsicWidth() * scale;
		float imageHeight = d.getIntrinsicHeight() * scale;
		transX = limit(transX, getWidth(), imageWidth);
		transY = limit(transY, getHeight(), imageHeight);
		// Half a pixel of slack absorbs float rounding at the edges.
		onLeftSide = transX >= -0.5f;
		onRightSide = transX + imageWidth <= getWidth() + 0.5f;
		matrix.setScale(scale, scale);
		matrix.postTranslate(transX, transY);
		setImageMatrix(matrix);
	}

	private static float limit(float trans, float viewSize, float imageSize) {
		if (imageSize <= viewSize) {
			// An image no larger than the view is centred, whatever the offset.
			return (viewSize - imageSize) / 2;
		}
		// Example: view 500 and image 1000 keep the offset within -500..0, so no gap shows at
		// either edge.
		return Math.max(viewSize - imageSize, Math.min(0, trans));
	}
}
