/*
 * Checks the stack of activities tracked by AppManager. Each test adds created activities through
 * add, so the last one added becomes currentActivity. It then calls the finish methods and checks
 * which activities are finishing and which is on top afterwards. clear empties the manager before
 * and after each test.
 */
package vue.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * A second Activity class so finishing by class can tell screens apart.
     */
    public static class Other extends Activity {
    }

    /**
     * clear runs before and after each test so activities tracked elsewhere do not affect these
     * checks.
     */
    private final AppManager manager = AppManager.getAppManager();

    @Before
    @After
    public void clear() {
        manager.finishAllActivity();
    }

    private Activity add(Class<? extends Activity> cls) {
        // Only create is run; addActivity, not the lifecycle, does the tracking here.
        Activity activity = Robolectric.buildActivity(cls).create().get();
        manager.addActivity(activity);
        return activity;
    }

    @Test
    public void turnBackFinishesTheTopTwo() {
        Activity bottom = add(Activity.class);
        Activity middle = add(Activity.class);
        Activity second = add(Activity.class);
        Activity top = add(Activity.class);
        assertSame(top, manager.currentActivity());
        // With four tracked, canBack is true; once only bottom is left, it turns false.
        assertTrue(manager.canBack());

        // The index arrives as the string "-2" and finishes the top two, top and second.
        manager.turnBackForIndex("-2");
        assertTrue(top.isFinishing() && second.isFinishing());
        assertSame(middle, manager.currentActivity());

        // Without an argument, the current top, middle, is finished.
        manager.finishActivity();
        assertTrue(middle.isFinishing());
        assertSame(bottom, manager.currentActivity());
        assertFalse(bottom.isFinishing());
        assertFalse(manager.canBack());
    }

    @Test
    public void finishByClassTakesTheLowestOfThatClass() {
        add(Activity.class);
        Activity low = add(Other.class);
        Activity high = add(Other.class);
        // Of the two Other screens, the one added first (lower) is finished, leaving the later one
        // on top.
        manager.finishActivity(Other.class);
        assertTrue(low.isFinishing());
        assertFalse(high.isFinishing());
        assertSame(high, manager.currentActivity());
    }

    @Test
    public void finishUpActivityNeedsMoreThanTwo() {
        Activity bottom = add(Activity.class);
        Activity below = add(Activity.class);
        // With only two tracked, nothing is finished.
        manager.finishUpActivity();
        assertFalse(bottom.isFinishing() || below.isFinishing());

        Activity top = add(Activity.class);
        // With three, only the one directly below the top is finished, while top and bottom stay.
        manager.finishUpActivity();
        assertTrue(below.isFinishing());
        assertFalse(bottom.isFinishing() || top.isFinishing());
        assertSame(top, manager.currentActivity());
    }

    @Test
    public void finishForIndexForBottomAndAll() {
        Activity bottom = add(Activity.class);
        Activity one = add(Activity.class);
        Activity two = add(Activity.class);
        Activity three = add(Activity.class);
        // The integer form of the same count: -2 finishes three and two.
        manager.finishActivityForIndex(-2);
        assertTrue(three.isFinishing() && two.isFinishing());
        assertSame(one, manager.currentActivity());

        Activity four = add(Activity.class);
        // Everything above the bottom screen goes, here one and four.
        manager.finishActivityForBottom();
        assertTrue(one.isFinishing() && four.isFinishing());
        assertFalse(bottom.isFinishing());
        assertSame(bottom, manager.currentActivity());

        manager.finishAllActivity();
        assertTrue(bottom.isFinishing());
        assertNull(manager.currentActivity());

        // More screens than are tracked: all of them go, and no more.
        Activity last = add(Activity.class);
        // Asking for three when only one is tracked finishes that one and raises no error.
        manager.finishActivityForIndex(-3);
        assertTrue(last.isFinishing());
        assertNull(manager.currentActivity());
    }
}
