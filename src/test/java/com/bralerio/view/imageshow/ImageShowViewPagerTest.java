package com.bralerio.view.imageshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageShowViewPagerTest {
    private ImageShowViewPager pager;
    private final TouchImageView[] pages = new TouchImageView[3];
    private long time;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new ImageShowViewPager(activity);
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new TouchImageView(activity);
            pages[i].setImageBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // the image screen shows the current page's image as mCurrentView
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pager.mCurrentView = pages[position];
            }
        });
        pager.mCurrentView = pages[0];
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        time = SystemClock.uptimeMillis();
    }

    private void touch(int action, float x) {
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 200, 0));
    }

    /** An event of the fingers with the given ids, at the given x (all at y 200). */
    private void touch(int action, int[] ids, float... xs) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, action, xs.length, ids, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    private float translationX() {
        float[] values = new float[9];
        pages[0].getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** One finger from fromX to toX, in steps, then lifted. */
    private void drag(float fromX, float toX) {
        touch(MotionEvent.ACTION_DOWN, fromX);
        float step = (toX - fromX) / 10;
        for (int i = 1; i <= 10; i++) {
            time += 16;
            touch(MotionEvent.ACTION_MOVE, fromX + step * i);
        }
        time += 16;
        touch(MotionEvent.ACTION_UP, toX);
        time += 500;
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void doubleTapCentre() {
        float x = pager.getWidth() / 2f;
        touch(MotionEvent.ACTION_DOWN, x);
        time += 50;
        touch(MotionEvent.ACTION_UP, x);
        time += 100;
        touch(MotionEvent.ACTION_DOWN, x);
        time += 50;
        touch(MotionEvent.ACTION_UP, x);
        time += 500;
    }

    @Test
    public void notZoomedDragPages() {
        assertTrue(pages[0].pagerCanScroll());
        drag(pager.getWidth() * 0.8f, pager.getWidth() * 0.2f);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void zoomedImagePansAndPagesOnlyFromItsEdge() {
        doubleTapCentre();
        assertFalse(pages[0].pagerCanScroll());
        assertFalse(pages[0].onLeftSide);
        assertFalse(pages[0].onRightSide);

        drag(pager.getWidth() * 0.6f, pager.getWidth() * 0.5f);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(pages[0].onRightSide);

        drag(pager.getWidth() * 0.8f, pager.getWidth() * 0.2f);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pages[0].onRightSide);

        drag(pager.getWidth() * 0.8f, pager.getWidth() * 0.2f);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void zoomedImageFollowsTheFingerLeftAfterAPinch() {
        doubleTapCentre();
        float before = translationX();
        touch(MotionEvent.ACTION_DOWN, new int[] {0}, 60);
        time += 16;
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new int[] {0, 1}, 60, 260);
        time += 16;
        touch(MotionEvent.ACTION_POINTER_UP, new int[] {0, 1}, 60, 260);
        time += 16;
        touch(MotionEvent.ACTION_MOVE, new int[] {1}, 250);
        assertEquals(before - 10, translationX(), 0.5f);
    }
}
