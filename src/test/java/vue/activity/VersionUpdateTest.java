/*
 * Checks the version check and update flow of Activity_Net_Tips, with Contants.URL_Host_Updata
 * pointed at a local server. answerVersion scripts the JSON reporting a version, download URL,
 * tips and upgrade flag. Tests call checkVersionUpdate either silently (false) or as from settings
 * (true), then inspect the latest dialog, toasts, preferences and the files written. Setting
 * agreement_tip_user_select to "true" is what lets the check send a request, as the first test
 * shows with one call before it is set and a single request seen.
 */
package vue.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.axota.yiygx.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vue.LocalServer;
import vue.application.Contants;
import vue.tools.SPUtil;
import vue.view.ProgressHUD;
import vue.view.VersionUpdateProgressDialog;

/**
 * The version check of any screen, answered by a local server; the app is 1.0.4.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    /**
     * Read before setUp replaces the static field, so tearDown can restore it.
     */
    private final String updataHost = Contants.URL_Host_Updata;
    private LocalServer server;
    private Activity_Net_Tips activity;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        Contants.URL_Host_Updata = server.url() + "/version";
        activity = Robolectric.buildActivity(Activity_Net_Tips.class).setup().get();
    }

    @After
    public void tearDown() {
        Contants.URL_Host_Updata = updataHost;
        server.close();
    }

    /**
     * upgrade 1 marks a forced update; downloadPath is joined to the server URL so the download
     * also goes to this server.
     */
    private void answerVersion(String version, int upgrade, String downloadPath) {
        server.answer("/version", 200, "{\"status\":0,\"data\":{\"appVersion\":\"" + version + "\",\"downloadUrl\":\""
                + server.url() + downloadPath + "\",\"tips\":\"fixes\",\"upgrade\":" + upgrade + "}}");
    }

    /** Asks from settings and waits for the answer, which closes the spinner. */
    private void checkFromSettings() {
        activity.checkVersionUpdate(true);
        // The dialog shown right after the call is taken as the spinner, and its hiding marks the
        // answer as handled.
        Dialog hud = ShadowDialog.getLatestDialog();
        LocalServer.waitFor(() -> !hud.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A known 200,000-byte body so the saved file can be compared byte for byte.
        byte[] apk = new byte[200_000];
        Arrays.fill(apk, (byte) 7);
        server.answer("/app.apk", 200, apk);
        answerVersion("9.9.9", 0, "/app.apk");

        // This call comes before the agreement preference is set; the single request asserted
        // below shows it sent nothing.
        activity.checkVersionUpdate(false);
        SPUtil.put(activity, "agreement_tip_user_select", "true");
        activity.checkVersionUpdate(false);
        LocalServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, server.requests.size());
        LocalServer.Request request = server.requests.get(0);
        assertEquals("POST", request.method);
        // Map equality needs exactly these keys, so the form carries appType=1 and appSysType=2
        // and nothing more.
        assertEquals(Map.of("appType", "1", "appSysType", "2"), request.form());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新版本v9.9.9", text(dialog, R.id.tv_title));
        // A non-forced update shows ll_select; the forced case in the next test expects it GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_select).getVisibility());
        // Storage permission is granted before the tap, so the download starts without a
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.tv_sure).performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof VersionUpdateProgressDialog);
        TextView message = progress.findViewById(R.id.tv_message);
        // LinkedHashSet keeps the first-seen order of distinct messages and drops repeats, so a
        // message set many times during the download counts once.
        Set<String> states = new LinkedHashSet<>();
        // The text already showing before the listener is attached is recorded by hand, or the
        // first state would be missed.
        states.add(message.getText().toString());
        message.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                states.add(s.toString());
            }
        });
        // The download goes to app-specific external storage under File_download; the finished
        // name joins the app name and the version.
        File dir = activity.getExternalFilesDir("File_download");
        String name = activity.getString(R.string.app_name);
        File done = new File(dir, name + "_down_success_9.9.9.apk");
        LocalServer.waitFor(done::exists);
        assertEquals(Arrays.asList("请求下载中，请等待", "下载中", "下载完成，请更新"), new ArrayList<>(states));
        // Two decimals: completion reads 100.00%.
        assertEquals("100.00%", text(progress, R.id.tv_pb));
        assertArrayEquals(apk, Files.readAllBytes(done.toPath()));
        // By the time the final file exists, the in-progress file name must be gone.
        assertFalse(new File(dir, name + "_down_ing.apk").exists());

        // The installer intent uses ACTION_VIEW, the APK MIME type and a file Uri of the saved
        // file.
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(done), install.getData());
    }

    @Test
    public void dialogOnlyForANewerVersionNotDismissedUnlessForced() {
        SPUtil.put(activity, "agreement_tip_user_select", "true");
        answerVersion("1.0.4", 0, "/app.apk");
        // Same version as the app: the latest dialog is still the spinner, so no update dialog was
        // shown.
        checkFromSettings();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressHUD);

        // Compared number by number: 1.0.10 is newer than 1.0.4.
        answerVersion("1.0.10", 0, "/app.apk");
        // Compared as text, "1.0.10" sorts before "1.0.4", so only a numeric comparison yields
        // this dialog.
        checkFromSettings();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新版本v1.0.10", text(dialog, R.id.tv_title));
        ((CheckBox) dialog.findViewById(R.id.cb_select)).setChecked(true);
        // With the box checked, cancelling stores the skipped version under version_updatedata,
        // and the next check of that same version shows no dialog.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals("1.0.10", SPUtil.get(activity, "version_updatedata", ""));
        checkFromSettings();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressHUD);

        // A forced upgrade shows the dialog all the same, without the box; a failing download shows state 3.
        answerVersion("1.0.10", 1, "/missing.apk");
        // The same skipped version, but with upgrade 1, must bring up the dialog despite the
        // stored version_updatedata.
        checkFromSettings();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_select).getVisibility());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.tv_sure).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // No answer is scripted for /missing.apk; the message must reach the failure text, after
        // which tv_redownload is shown.
        LocalServer.waitFor(() -> text(progress, R.id.tv_message).equals("下载失败，请重试"));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.tv_redownload).getVisibility());
    }

    @Test
    public void badAnswersToastOnlyWhenAskedFromSettings() throws InterruptedException {
        SPUtil.put(activity, "agreement_tip_user_select", "true");
        // The expected toast text comes from the app's own string resource rather than a literal.
        String failed = activity.getString(R.string.httprequestfailedtips);
        // A status of 1 must be treated as a failed answer.
        server.answer("/version", 200, "{\"status\":1}");
        activity.checkVersionUpdate(false);
        LocalServer.waitFor(() -> server.requests.size() == 1);
        // A request arriving does not mean its answer was handled; the sleep and main-looper idle
        // give any toast time to post before checking that none did.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        checkFromSettings();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // Reset between cases so each assertion sees only the toast from its own check.
        ShadowToast.reset();
        // A body that is not JSON, and then an HTTP 500, must each end in the same toast.
        server.answer("/version", 200, "not json");
        checkFromSettings();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        server.answer("/version", 500, "");
        checkFromSettings();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }
}
