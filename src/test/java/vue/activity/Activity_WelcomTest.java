/*
 * Checks the launch screen end to end. Each test points the API host at a LocalServer and scripts
 * its answers for the open-ad path and image paths. It then builds Activity_Welcom with a launcher
 * or deep-link intent and inspects the started activity, the requests the server received, the
 * image file under the downloads folder and the shared preference entries. assertOpensSelectHost
 * is the common driver: it notes how many requests came before the launch, so it can check that
 * the first new request went to the ad path. It polls for the next started activity rather than
 * reading it once. setUp swaps the static host field and tearDown restores it, so no test leaves
 * its host behind.
 */
package vue.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import vue.LocalServer;
import vue.application.Contants;
import vue.mouble.Bean.QDADInfo;
import vue.tools.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class Activity_WelcomTest {

    /**
     * Path of the open-ad request; assertOpensSelectHost expects it as the first request of every
     * launch it drives.
     */
    private static final String AD_PATH = "/app/json/home/getOpenAd";
    /**
     * Read when the test instance is built, before setUp overwrites the static field, so tearDown
     * can put the real host back.
     */
    private final String apiHostZS = Contants.URL_ApiHostZS;
    private LocalServer server;
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        Contants.URL_ApiHostZS = server.url();
        // Opened by SPUtil.FILE_NAME so the test can seed and read the "advertising" and
        // "appjumpU" entries the screen is expected to store.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // As an @After method this runs even when a test fails, so the host is restored and the
        // server closed either way.
        server.close();
        Contants.URL_ApiHostZS = apiHostZS;
    }

    @Test
    public void launchCachesTheAdImageStoresTheAdAndOpensSelectHost() throws Exception {
        // A 4x4 red bitmap encoded as PNG is a small, real image that can be decoded; since a JPEG
        // is expected on disk, a PNG source shows the image was re-encoded rather than copied.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String imageUrl = server.url() + "/img/ad.png";
        // answer returns the server, so both paths are scripted in one chain; the JSON sends
        // showTime as the number 3 and isnativetop as 1, which the stored QDADInfo must hold as
        // the strings "3" and "1".
        server.answer("/img/ad.png", 200, png.toByteArray())
                .answer(AD_PATH, 200, "{\"status\":0,\"data\":[{\"imageUrl\":\"" + imageUrl
                        + "\",\"isSkip\":\"1\",\"showTime\":3,\"linkUrl\":\"http://link\",\"isnativetop\":1}]}");

        assertOpensSelectHost(launcher());
        // This machine is neither rooted nor behind a proxy: no warning.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Decoded and saved again as JPEG.
        byte[] jpg = Files.readAllBytes(cached(imageUrl, ".jpg").toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so these two bytes show the cached file is
        // JPEG and not the PNG that was served.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpg[0], jpg[1]});
        // The stored ad is parsed back from JSON; isOpen is expected as "1" even though the server
        // sent no such field.
        QDADInfo ad = new Gson().fromJson(sp.getString("advertising", null), QDADInfo.class);
        assertEquals(imageUrl, ad.getAdImgUrl());
        assertEquals("1", ad.getIsOpen());
        assertEquals("1", ad.getIsSkip());
        assertEquals("3", ad.getShowTime());
        assertEquals("http://link", ad.getWeburl());
        assertEquals("1", ad.getIsnativetop());

        // The image is on disk now: the next launch does not fetch it again.
        sp.edit().remove("advertising").commit();
        // Only the preference entry was removed, not the file, so this launch must rebuild the
        // entry from the ad answer alone.
        assertOpensSelectHost(launcher());
        // Counts image requests over both launches: exactly one means the second launch used the
        // file already on disk.
        assertEquals(1, server.requests.stream().filter(r -> r.path.equals("/img/ad.png")).count());
        assertEquals(imageUrl, new Gson().fromJson(sp.getString("advertising", null), QDADInfo.class).getAdImgUrl());
    }

    @Test
    public void gifAdIsCopiedAsServed() throws Exception {
        // These bytes are not a decodable image, so finding them unchanged on disk shows that a
        // .gif URL is copied as served, not decoded and re-encoded.
        byte[] gif = "GIF89a-bytes".getBytes(StandardCharsets.US_ASCII);
        String imageUrl = server.url() + "/img/ad.gif";
        server.answer("/img/ad.gif", 200, gif)
                .answer(AD_PATH, 200, "{\"data\":[{\"imageUrl\":\"" + imageUrl + "\"}]}");

        assertOpensSelectHost(launcher());
        assertArrayEquals(gif, Files.readAllBytes(cached(imageUrl, ".gif").toPath()));
        // Only the URL is looked for in the stored JSON, because this answer carries none of the
        // other ad fields.
        assertTrue(sp.getString("advertising", "").contains(imageUrl));
    }

    @Test
    public void noAdOrAFailedRequestStillOpensSelectHost() {
        // Seeded with "old" so the test can tell a cleared entry from a kept one.
        sp.edit().putString("advertising", "old").commit();
        server.answer(AD_PATH, 200, "{\"data\":[]}");
        assertOpensSelectHost(launcher());
        // An empty data array clears the stored ad to the empty string instead of leaving "old".
        assertEquals("", sp.getString("advertising", null));

        sp.edit().putString("advertising", "old").commit();
        // The entry is not reseeded after this 500 answer, so the final "old" check covers both
        // this failure and the missing image.
        server.answer(AD_PATH, 500, "");
        assertOpensSelectHost(launcher());
        // An image the server does not have moves on as well, leaving the stored ad as it was.
        server.answer(AD_PATH, 200, "{\"data\":[{\"imageUrl\":\"" + server.url() + "/img/none.png\"}]}");
        assertOpensSelectHost(launcher());
        assertEquals("old", sp.getString("advertising", null));
    }

    @Test
    public void deepLinkStoresItsParameter() {
        server.answer(AD_PATH, 200, "{\"data\":[]}");
        // The value after para= is stored as it stands, slash included.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jumpguangxiapp://open?para=goods/12"));
        assertOpensSelectHost(link);
        assertEquals("goods/12", sp.getString("appjumpU", null));
    }

    @Test
    public void deepLinkIntoTheRunningAppTellsItsWebScreen() {
        // A running screen supplies the ActivityManager whose shadow then reports a single task
        // with Activity_WebJS on top.
        Activity_Net_Tips running = Robolectric.buildActivity(Activity_Net_Tips.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(running, Activity_WebJS.class);
        ActivityManager am = (ActivityManager) running.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));

        // Built directly rather than through assertOpensSelectHost, because this path must finish
        // without opening Activity_SelectHost and without any request.
        Activity_Welcom welcom = Robolectric.buildActivity(Activity_Welcom.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("jumpguangxiapp://open?para=goods/12"))).setup().get();
        assertEquals("goods/12", sp.getString("appjumpU", null));
        assertTrue(welcom.isFinishing());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked; it must carry the appjumpCallBack action.
        assertEquals("appjumpCallBack", broadcasts.get(broadcasts.size() - 1).getAction());
        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_WebJS.class.getName(), top.getComponent().getClassName());
        // FLAG_ACTIVITY_SINGLE_TOP lets the Activity_WebJS already on top receive the intent
        // instead of a new instance being started.
        assertTrue((top.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // An empty request list shows the ad fetch is skipped on this path.
        assertTrue(server.requests.isEmpty());
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Starts the launch screen with the intent and waits for the screen it opens.
     */
    private void assertOpensSelectHost(Intent intent) {
        // The count before the launch doubles as the index of the first request this launch makes.
        int requests = server.requests.size();
        Robolectric.buildActivity(Activity_Welcom.class, intent).setup();
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        LocalServer.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Activity_SelectHost.class.getName(), next[0].getComponent().getClassName());
        // It is the first new request, not merely some later one, that must be the ad path.
        assertTrue(server.requests.size() > requests && server.requests.get(requests).path.equals(AD_PATH));
    }

    private static File cached(String url, String extension) throws Exception {
        // BigInteger(1, digest) reads the 16 MD5 bytes as a positive number; if the digest began
        // with a zero byte, plain toString(16) would drop the leading zeros, so %032x pads the hex
        // back to 32 digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))));
        // Expected location: the public Downloads folder, subfolder yingxiao, named by the URL's
        // MD5 plus the given extension.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yingxiao/" + md5 + extension);
        assertTrue(file.getPath(), file.exists());
        return file;
    }
}
