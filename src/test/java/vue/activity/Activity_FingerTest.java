/*
 * Checks the result codes of the fingerprint screen, whether it is still listening afterwards, and
 * the application-level check that every fingerprint precondition holds. setUp turns on each
 * condition through Robolectric's shadows: the hardware feature, the permission, detected
 * hardware, one enrolled fingerprint and a secure keyguard. Each test then drives the fingerprint
 * shadow or switches one condition off. Whether the screen still listens is read from the shadow's
 * pending callback.
 */
package vue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.axota.yiygx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;

import vue.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class Activity_FingerTest {

    private Application app;
    private ShadowFingerprintManager finger;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        // One default fingerprint makes enrollment true. Later steps also call this to turn
        // enrollment back on.
        finger.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
    }

    /** The callback the screen's authenticate call left with the fingerprint service; null once cancelled. */
    private static FingerprintManager.AuthenticationCallback listening() throws Exception {
        // pendingCallback is a static field of the shadow, hence get(null). It holds the callback
        // of the last authenticate call.
        Field f = ShadowFingerprintManager.class.getDeclaredField("pendingCallback");
        f.setAccessible(true);
        return (FingerprintManager.AuthenticationCallback) f.get(null);
    }

    @Test
    public void matchReturns100AndStopsListening() throws Exception {
        Activity_Finger activity = Robolectric.buildActivity(Activity_Finger.class).setup().get();
        // Delivers success to the pending callback. The screen should then set 100, finish and
        // leave no callback behind.
        finger.authenticationSucceeds();
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(listening());
    }

    @Test
    public void closeReturnsMinus100AndStopsListening() throws Exception {
        Activity_Finger activity = Robolectric.buildActivity(Activity_Finger.class).setup().get();
        // The close control ends the screen with -100 instead of a match.
        activity.findViewById(R.id.close_finger).performClick();
        assertEquals(-100, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(listening());
    }

    @Test
    public void leavingTheScreenStopsListening() throws Exception {
        // Runs the full teardown with no match and no close, so only the lifecycle can have
        // cancelled the request.
        Robolectric.buildActivity(Activity_Finger.class).setup().pause().stop().destroy();
        assertNull(listening());
    }

    @Test
    public void failedMatchAsksAgainAndLockoutReturnsMinus200() throws Exception {
        Activity_Finger activity = Robolectric.buildActivity(Activity_Finger.class).setup().get();
        // A non-matching finger keeps the screen open and only changes the prompt text in
        // finger_flag.
        finger.authenticationFails();
        assertEquals("再试一次", ((TextView) activity.findViewById(R.id.finger_flag)).getText().toString());
        // A cancel error is not treated as a failure, so the screen stays open.
        listening().onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "canceled");
        assertFalse(activity.isFinishing());

        // The lockout error ends the screen: it sets -200, shows a toast, finishes and leaves no
        // listener.
        listening().onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "lockout");
        assertEquals(-200, shadowOf(activity).getResultCode());
        assertEquals("验证失败的次数过多，请稍后尝试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(listening());
    }

    @Test
    public void noEnrolledFingerReturnsMinus200AtOnce() throws Exception {
        // Enrollment is switched off before the screen is built, so the screen gives up during
        // setup without ever listening.
        finger.setHasEnrolledFingerprints(false);
        Activity_Finger activity = Robolectric.buildActivity(Activity_Finger.class).setup().get();
        assertEquals(-200, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(listening());
    }

    @Test
    public void applicationIsFingerNeedsEveryCheck() {
        MyApplication application = (MyApplication) app;
        // Starts with every condition from setUp true. Each step turns one condition off and
        // restores it before the next step, so each false result comes from that single condition.
        assertTrue(application.isFinger());
        finger.setIsHardwareDetected(false);
        assertFalse(application.isFinger());
        finger.setIsHardwareDetected(true);
        finger.setHasEnrolledFingerprints(false);
        assertFalse(application.isFinger());
        // Enrolling one default fingerprint undoes setHasEnrolledFingerprints(false).
        finger.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(false);
        assertFalse(application.isFinger());
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app).denyPermissions(Manifest.permission.USE_FINGERPRINT);
        assertFalse(application.isFinger());
    }
}
