/*
 * Drives MyApplication.onCreate under Robolectric and checks its side effects. It reads screen
 * size and lognum into static fields and makes a key pair. It removes the app folder on external
 * storage once per version, installs CrashHandler once the agreement flag is stored, and sends
 * broadcasts as the app goes to the background and back. Each test stores preferences through
 * SPUtil before calling onCreate again, so the order of steps within a test matters.
 */
package vue.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vue.activity.Activity_Net_Tips;
import vue.tools.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * The handler in place before the test, so a test that changes the default crash handler is
     * undone in restoreCrashHandler.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void initReadsScreenLognumAndMakesKeyPair() {
        assertTrue(MyApplication.SCREEN_WIDTH > 0 && MyApplication.SCREEN_WIDTH <= MyApplication.SCREEN_HEIGHT);
        // -1 is lognum while nothing is stored. After "7" is stored, a second onCreate reads it
        // back as the int 7.
        assertEquals(-1, MyApplication.lognum);
        SPUtil.put(app, "lognum", "7");
        app.onCreate();
        assertEquals(7, MyApplication.lognum);
        assertNotNull(app.geetKeyPair().get("RSAPublicKey"));
    }

    @Test
    public void appFolderIsDeletedOncePerVersion() throws Exception {
        File folder = new File(Contants.SD_APP_PATH);
        // An older stored version makes onCreate delete the whole folder and store 1.0.4. The
        // second onCreate, with 1.0.4 already stored, leaves the new folder in place.
        SPUtil.put(app, "app_version", "1.0.3");
        assertTrue(new File(folder, "old").mkdirs());
        app.onCreate();
        assertFalse(folder.exists());
        assertEquals("1.0.4", SPUtil.get(app, "app_version", "0"));

        assertTrue(new File(folder, "new").mkdirs());
        app.onCreate();
        assertTrue(folder.exists());
    }

    @Test
    public void crashHandlerOnlyAfterTheAgreement() throws Exception {
        // Without the agreement flag, the application as Robolectric started it must not have
        // installed CrashHandler.
        assertNotSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> handedOn = new ArrayList<>();
        // Set before onCreate. The assertions below expect CrashHandler to write one file under
        // the external crash folder and then hand the same exception on to this handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        SPUtil.put(app, Contants.AgreementTip, "true");
        app.onCreate();
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        RuntimeException crash = new RuntimeException("boom");
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, new File(app.getExternalFilesDir(null), "crash").list().length);
        assertSame(crash, handedOn.get(0));
    }

    @Test
    public void backgroundAndForegroundAreBroadcast() {
        ActivityController<Activity_Net_Tips> screen = Robolectric.buildActivity(Activity_Net_Tips.class).setup();
        assertTrue(actions().isEmpty());
        // Stopping the only started activity is expected to broadcast willhide. Restarting it is
        // expected to broadcast willshow as the second intent.
        screen.pause().stop();
        assertEquals("willhide", actions().get(0));
        screen.restart().start();
        assertEquals("willshow", actions().get(1));
    }

    /**
     * Actions of every broadcast the application has sent so far, in send order.
     */
    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }
}
