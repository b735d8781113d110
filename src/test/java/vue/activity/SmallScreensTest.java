/*
 * Smoke-checks screens with little logic. The network tips screen must show its tip text, and each
 * of the three address fields on SettingIp must be sent by its own button. Each listed activity
 * class must resolve through the package manager and stay open after setup.
 */
package vue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.axota.yiygx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void netTipsShowsItsTips() {
        Activity tips = Robolectric.buildActivity(Activity_Net_Tips.class).setup().get();
        ViewGroup content = tips.findViewById(R.id.fl_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        // Only checks that the first child's text contains 网络; the rest of the wording is left
        // free.
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("网络"));
    }

    @Test
    public void eachStreamButtonSendsItsOwnAddress() {
        Activity settings = Robolectric.buildActivity(SettingIp.class).setup().get();
        // Each row pairs an input field id with the button that should send it; the row index also
        // fixes the expected address, ending /live/ plus the index.
        int[][] pairs = {{R.id.editText, R.id.button}, {R.id.editText1, R.id.button1}, {R.id.editText2, R.id.button2}};
        for (int i = 0; i < pairs.length; i++) {
            ((EditText) settings.findViewById(pairs[i][0])).setText("rtmp://127.0.0.1/live/" + i);
        }
        for (int i = pairs.length - 1; i >= 0; i--) {
            // Each click is checked straight after it, so the started intent belongs to that
            // button and its url extra must end with that row's index.
            settings.findViewById(pairs[i][1]).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TxLiveAnchorActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("rtmp://127.0.0.1/live/" + i, started.getStringExtra("url"));
        }
    }

    @Test
    public void declaredEmptyScreensOpen() throws Exception {
        // Each package name below yields one PayResultHandler class name; resolving it requires
        // that class to be declared as an activity for the app.
        String[] flavors = {"com.drarivo.oilforahandroid", "com.drarivo.oilforcnoocandroid", "com.drarivo.oilforgsandroid",
                "com.drarivo.oilforgzandroid", "com.drarivo.oilforhenanandroid", "com.drarivo.oilforhnandroid",
                "com.drarivo.oilforhubeiandroid", "com.drarivo.oilforhunanandroid", "com.drarivo.oilforjxandroid",
                "com.drarivo.oilforsportsandroid", "com.drarivo.oilforyunnanandroid", "com.drarivo.zm.guangzhouandroid",
                "com.cyvivik.prinoro.android", "com.prinoro.integralshop", "com.quadatia.android"};
        // Copied into an ArrayList so the per-package names can be appended to the fixed entries.
        List<String> screens = new ArrayList<>(Arrays.asList(
                TxLiveAnchorActivity.class.getName(), TxLivePlayerActivity.class.getName(),
                "com.android.ttad.test.TtadActivity", "com.android.ttad.test.DpVideoActivity"));
        for (String flavor : flavors) {
            screens.add(flavor + ".icbcPay.PayResultHandler");
        }
        for (String screen : screens) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen);
            // resolveActivity returns null when no declared activity matches, so this fails with
            // the class name as its message.
            assertNotNull(screen, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
            // Class.forName needs the class on the test classpath, and asSubclass throws if a name
            // is not an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
            // Not finishing after setup shows the screen did not close itself while starting.
            assertFalse(screen, activity.isFinishing());
        }
    }
}
