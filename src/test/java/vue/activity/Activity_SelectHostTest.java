/*
 * Checks the host picker. With the production host, it opens the web screen and finishes at once.
 * With any other host, it switches to debug mode, preselects the first test host and waits for a
 * choice confirmed with tv_sure. Host and debug settings are static fields of Contants, so the
 * tests set them directly and reset them after each test.
 */
package vue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.axota.yiygx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vue.application.Contants;

@RunWith(RobolectricTestRunner.class)
public class Activity_SelectHostTest {

    @After
    public void resetHost() {
        // Without this reset, a host changed by one test would carry over to later tests in the
        // same process.
        Contants.URL_Host = Contants.URL_HostZS;
        Contants.URL_Host_Updata = Contants.URL_Host_UpdataZS;
        Contants.ISDEBUG = false;
    }

    @Test
    public void productionHostOpensTheWebScreenAtOnce() {
        Activity_SelectHost picker = Robolectric.buildActivity(Activity_SelectHost.class).setup().get();
        assertTrue(picker.isFinishing());
        assertFalse(Contants.ISDEBUG);
        assertEquals(Activity_WebJS.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void otherHostShowsThePickerWithTheFirstTestServer() {
        // Any value other than the production host keeps the picker open.
        Contants.URL_Host = "https://other.example/";
        Activity_SelectHost picker = Robolectric.buildActivity(Activity_SelectHost.class).setup().get();
        assertFalse(picker.isFinishing());
        assertTrue(Contants.ISDEBUG);
        assertEquals(Contants.URL_HostCS, Contants.URL_Host);
        assertEquals(Contants.URL_Host_UpdataCS, Contants.URL_Host_Updata);
        // The second test host row is hidden, but performClick still fires its listener, which is
        // how the test selects it below.
        assertEquals(View.GONE, picker.findViewById(R.id.rl_ceshi2).getVisibility());
        assertEquals(R.drawable.iv_select, drawableOf(picker, R.id.iv_ceshi));
        assertEquals(R.drawable.iv_unselect, drawableOf(picker, R.id.iv_zhengshi));

        // The second test host has no scheme: "sure" refuses it and the picker stays.
        picker.findViewById(R.id.rl_ceshi2).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // getNextStartedActivity removes the intent it returns, so null here means the refused
        // confirmation started no screen.
        assertNull(nextStarted());

        picker.findViewById(R.id.rl_zhengshi).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals(Contants.URL_HostZS, Contants.URL_Host);
        assertEquals(Activity_WebJS.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    private static int drawableOf(Activity_SelectHost picker, int id) {
        // getCreatedFromResId gives the drawable resource behind the image, so the selection state
        // is checked by resource id.
        return shadowOf(((ImageView) picker.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
