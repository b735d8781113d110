/*
 * Checks behaviour shared by the app's screens through Activity_Net_Tips and SettingIp. Covered
 * are the title back button, the back press on the last screen, swapping content and error views,
 * and the permission flow with its app-settings fallback. clear empties AppManager's tracked
 * screens before and after each test, so the screens a test builds are the only tracked ones.
 */
package vue.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.axota.yiygx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vue.LocalServer;
import vue.application.AppManager;
import vue.application.Contants;
import vue.tools.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class Vue_BaseActivityTest {

    /**
     * Placed on both hooks so screens left by a failed test are still finished.
     */
    @Before
    @After
    public void clear() {
        AppManager.getAppManager().finishAllActivity();
    }

    @Test
    public void titleBackFinishesTheTopAndTheLastScreenAsksAgain() {
        Activity_Net_Tips first = Robolectric.buildActivity(Activity_Net_Tips.class).setup().get();
        ActivityController<SettingIp> second = Robolectric.buildActivity(SettingIp.class).setup();
        // The first screen hides its title back icon, while the second shows it.
        assertEquals(View.GONE, first.findViewById(R.id.iv_titleLeft).getVisibility());
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.iv_titleLeft).getVisibility());

        second.get().findViewById(R.id.rl_titleLeft).performClick();
        assertTrue(second.get().isFinishing());
        // Drives the second screen to destroyed so the back key below lands on the first screen as
        // the one left.
        second.pause().stop().destroy();

        // The first back key on the last screen only warns; a second one would end the process.
        assertTrue(first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        // The screen is still open after the first press.
        assertFalse(first.isFinishing());
    }

    @Test
    public void errorViewTakesThePlaceOfTheContent() {
        Activity_Net_Tips screen = Robolectric.buildActivity(Activity_Net_Tips.class).setup().get();
        View content = screen.findViewById(R.id.fl_content);
        View error = screen.findViewById(R.id.ll_errer);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // The two calls toggle content and error views in opposite directions, VISIBLE against
        // GONE.
        screen.showErrorView();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        screen.showSucceedView();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aPermissionRefusedBeforeIsAskedForAgain() {
        Activity_Net_Tips screen = Robolectric.buildActivity(Activity_Net_Tips.class).setup().get();
        // Only CAMERA is marked as refused before; RECORD_AUDIO is not.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        screen.getPersimmions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Both permissions are requested together, in the order passed, including the one refused
        // before.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusedPermissionOffersTheAppSettings() throws Exception {
        // Saved here and restored in finally, because this class has no setUp or tearDown to put
        // the static host back.
        String saved = Contants.URL_Host_Updata;
        // try-with-resources closes the server when the test ends, whether it passed or failed.
        try (LocalServer server = new LocalServer()) {
            // A newer version with no downloadUrl is enough to bring up the update dialog.
            server.answer("/version", 200, "{\"status\":0,\"data\":{\"appVersion\":\"9.0.0\",\"upgrade\":0}}");
            Contants.URL_Host_Updata = server.url() + "/version";
            Activity_Net_Tips screen = Robolectric.buildActivity(Activity_Net_Tips.class).setup().get();
            SPUtil.put(screen, "agreement_tip_user_select", "true");
            screen.checkVersionUpdate(false);
            LocalServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

            // The system refuses the storage permission the update asked for.
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            // Answers the exact request the screen made, with its own request code, marking the
            // permission as refused.
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            Dialog tips = ShadowDialog.getLatestDialog();
            // The tips message must mention 存储.
            assertTrue(((TextView) tips.findViewById(R.id.tv_message)).getText().toString().contains("存储"));
            tips.findViewById(R.id.bt_confirm).performClick();

            Intent settings = shadowOf(screen).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // The data must be "package:" followed by the package name, the Uri form that points
            // the settings screen at this app.
            assertEquals("package:" + screen.getPackageName(), settings.getDataString());
        } finally {
            Contants.URL_Host_Updata = saved;
        }
    }
}
