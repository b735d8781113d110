/*
 * Checks that NoScrollerViewPager ignores finger drags and changes page without a scrolling
 * animation, by running the same gesture and page changes on a plain ViewPager beside it. Both
 * pagers get three empty pages and a fixed 480x800 layout, so every page offset asserted is a
 * multiple of 480.
 */
package com.android.ttad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoScrollerViewPagerTest {

    /**
     * An exact 480x800 measure and layout gives the pager a 480 px width, which the scroll offsets
     * asserted below rely on.
     */
    private static <T extends ViewPager> T threePages(T pager) {
        for (int i = 0; i < 3; i++) {
            pager.addView(new View(pager.getContext()));
        }
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        return pager;
    }

    /** A drag from right to left over most of the width. */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {400, 300, 200, 100};
        // Sends five events 10 ms apart: a DOWN at x=400, MOVEs at 300, 200 and 100, then an UP
        // that reuses the last x through Math.min.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent ev = MotionEvent.obtain(t, t + i * 10, action, xs[Math.min(i, xs.length - 1)], 400, 0);
            pager.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    @Test
    public void swipesDoNotPageAndPageChangesDoNotAnimate() {
        ViewPager plain = threePages(new ViewPager(RuntimeEnvironment.getApplication()));
        NoScrollerViewPager pager = threePages(new NoScrollerViewPager(RuntimeEnvironment.getApplication()));

        swipeLeft(plain);
        swipeLeft(pager);
        // The plain pager moves one page on the 300 px drag, showing that the gesture alone is
        // enough to page; the tested pager stays on page 0 with no scroll at all.
        assertEquals(1, plain.getCurrentItem());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pager.getScrollX());

        plain.setCurrentItem(2);
        pager.setCurrentItem(2);
        // A plain pager animates, so right after setCurrentItem(2) it has not reached 2*480=960,
        // while the tested pager is already there.
        assertNotEquals(960, plain.getScrollX());
        assertEquals(960, pager.getScrollX());
        // Even when a smooth scroll is asked for, the pager jumps straight to 1*480=480.
        pager.setCurrentItem(1, true);
        assertEquals(480, pager.getScrollX());
    }
}
