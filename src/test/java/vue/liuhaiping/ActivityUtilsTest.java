/*
 * Checks that ActivityUtils.assertActivityDestroyed gives true for null, for a finishing activity
 * and for a destroyed one, and false only for an activity that is set up and still running.
 */
package vue.liuhaiping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void onlyALiveActivityIsNotDestroyed() {
        assertTrue(ActivityUtils.assertActivityDestroyed(null));
        ActivityController<Activity> live = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(ActivityUtils.assertActivityDestroyed(live.get()));
        live.get().finish();
        assertTrue(ActivityUtils.assertActivityDestroyed(live.get()));
        // Taken through pause, stop and destroy, the order Android uses to tear an activity down.
        ActivityController<Activity> destroyed = Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertTrue(ActivityUtils.assertActivityDestroyed(destroyed.get()));
    }
}
