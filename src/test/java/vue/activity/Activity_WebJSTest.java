/*
 * Drives the main web screen in Robolectric and checks its splash ad, its error view and each
 * native handler the page can call. A page call is simulated by posting a bridge message to the
 * web view's JavaScript interface. Native answers are read back as the last JavaScript the shadow
 * web view evaluated. Results from other screens arrive through EventBus posts, broadcasts,
 * activity results and a LocalServer for network calls. Contants holds process-wide static
 * settings, so they are saved before each test and restored after it, together with destroying
 * every screen the test opened.
 */
package vue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.zxing.activity.CaptureActivity;
import com.android.zxing.activity.ResultActivity;
import com.axota.yiygx.R;
import com.google.gson.Gson;
import com.gzsll.jsbridge.WVJBWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vue.LocalServer;
import vue.application.Contants;
import vue.mouble.Bean.EventBean;
import vue.mouble.Bean.QDADInfo;
import vue.picture.CustomConstants;
import vue.picture.ImageBucketChooseActivity;
import vue.picture.ImageItem;
import vue.tools.AppUtils;
import vue.tools.SPUtil;

/**
 * The main web screen and its bridge joins: the page is played through the bridge's
 * JavaScript interface, and what native code sends back is read from the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class Activity_WebJSTest {
    /**
     * The shadow web view records loaded URLs, so tests compare this address only as text.
     */
    private static final String PAGE = "http://127.0.0.1:1/page";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by open and destroyed in resetStatics, so every screen's destroy runs before the next
     * test.
     */
    private final List<ActivityController<Activity_WebJS>> screens = new ArrayList<>();
    private String host, hostUpdata, upimgurl;
    private boolean debug;
    private List<ImageItem> dataList;

    @Before
    public void keepStatics() {
        host = Contants.URL_Host;
        hostUpdata = Contants.URL_Host_Updata;
        upimgurl = Contants.upimgurl;
        debug = Contants.ISDEBUG;
        dataList = Contants.mDataList;
    }

    @After
    public void resetStatics() {
        for (ActivityController<Activity_WebJS> screen : screens) {
            screen.destroy();
        }
        Contants.URL_Host = host;
        Contants.URL_Host_Updata = hostUpdata;
        Contants.upimgurl = upimgurl;
        Contants.ISDEBUG = debug;
        Contants.mDataList = dataList;
        Contants.wxCallback = null;
    }

    private Activity_WebJS open(String path, String isnativetop) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("isnativetop", isnativetop);
        // setup runs create, start and resume with the extras. A null path or isnativetop is
        // stored as a null extra, which is how the main screen is opened.
        screens.add(Robolectric.buildActivity(Activity_WebJS.class, intent).setup());
        return screens.get(screens.size() - 1).get();
    }

    /** The page calls a native handler, with callback id "<handler>_cb". */
    private static void call(Activity_WebJS screen, String handler, String data) throws Exception {
        // The callback id built here is what assertAnswer expects back as responseId.
        JSONObject message = new JSONObject().put("handlerName", handler).put("callbackId", handler + "_cb");
        // org.json removes a key that is put with null, so a call without data sends no data
        // field.
        message.put("data", data == null ? null : new JSONObject(data));
        ((WVJBWebView.BridgeInterface) shadowOf(screen.mWebView).getJavascriptInterface("WVJBInterface"))
                .postMessage(message.toString());
        // Idling runs any main-thread work the message queued, so the handler's effects are
        // visible when call returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message native code sent to the page. */
    private static JSONObject toPage(Activity_WebJS screen) throws Exception {
        // Native messages go out as WVJBBridge._handleMessageFromNative(<json>). The JSON is cut
        // from after the first ( to the last character, which drops the closing ). Only the latest
        // script is kept, so any newer message hides an older answer.
        String js = shadowOf(screen.mWebView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WVJBBridge._handleMessageFromNative("));
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 1));
    }

    private static void assertAnswer(Activity_WebJS screen, String handler, Object answer) throws Exception {
        JSONObject message = toPage(screen);
        assertEquals(handler + "_cb", message.getString("responseId"));
        // equals is strict about type, so an answer of the string "-1" does not match the number
        // -1.
        assertEquals(answer, message.get("responseData"));
    }

    private Intent next(Class<?> screen) {
        // Takes and removes the next started intent. If there is none, the intent is null and
        // getComponent throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // The screen

    /** Records the process-wide switch for WebView debugging. */
    @Implements(WebView.class)
    public static class DebuggingSwitch extends ShadowWebView {
        /**
         * Static because the shadowed setter is static. The test sets it to false first, so a
         * value left by another test cannot decide the result.
         */
        static boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    @Test
    @Config(shadows = DebuggingSwitch.class)
    public void aReleaseBuildLeavesWebDebuggingOff() {
        DebuggingSwitch.enabled = false;
        open(PAGE, "0");
        assertFalse(DebuggingSwitch.enabled);
    }

    @Test
    public void loadsHostOrPathWithNativeTitleAndDebugButtonsOnlyWhenAsked() {
        // With a null path, the screen loads Contants.URL_Host. A null isnativetop with ISDEBUG
        // off hides the title bar and both debug buttons.
        Contants.URL_Host = "http://127.0.0.1:1/app/";
        Activity_WebJS main = open(null, null);
        assertEquals(Contants.URL_Host, shadowOf(main.mWebView).getLastLoadedUrl());
        assertEquals(View.GONE, main.layout_title.getVisibility());
        assertEquals(View.GONE, main.playBtn.getVisibility());
        assertEquals(View.GONE, main.zhuboBtn.getVisibility());

        // The second screen opens with ISDEBUG on and isnativetop "1", which shows the native
        // title and the debug buttons. Their clicks open the player screen and the IP settings
        // screen.
        Contants.ISDEBUG = true;
        Activity_WebJS page = open(PAGE, "1");
        assertEquals(PAGE, shadowOf(page.mWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.layout_title.getVisibility());
        assertEquals(View.VISIBLE, page.playBtn.getVisibility());
        page.playBtn.performClick();
        next(TxLivePlayerActivity.class);
        page.zhuboBtn.performClick();
        next(SettingIp.class);
    }

    private Activity_WebJS openWithAd(String isSkip, String imageUrl, String showTime) throws Exception {
        QDADInfo ad = new QDADInfo();
        ad.setIsSkip(isSkip);
        ad.setShowTime(showTime);
        ad.setAdImgUrl(imageUrl);
        ad.setWeburl("http://127.0.0.1:1/ad");
        ad.setIsnativetop("1");
        // The ad settings are stored as JSON under the key advertising, and the screen reads them
        // when it opens.
        SPUtil.put(app, "advertising", new Gson().toJson(ad));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yingxiao");
        dir.mkdirs();
        // The image file is placed at Downloads/yingxiao/<MD5 of the URL>, with .gif or .jpg
        // chosen by the URL's ending. The bytes are a 4×4 JPEG even under a .gif name. Each ad in
        // the test uses a distinct URL and so a distinct file.
        String name = AppUtils.encodeMD5(imageUrl) + (imageUrl.endsWith("gif") ? ".gif" : ".jpg");
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity_WebJS screen = open(null, null);
        assertEquals(View.VISIBLE, screen.mLayout_ad.getVisibility());
        assertNotNull(screen.imageAd.getDrawable());
        return screen;
    }

    @Test
    public void splashAdCountsDownSkipsOnlyWhenAllowedAndOpensItsPage() throws Exception {
        // With isSkip "0", the timer shows the seconds left, "2s" for showTime 2, and tapping it
        // does nothing.
        Activity_WebJS fixed = openWithAd("0", "http://127.0.0.1:1/ad.jpg", "2");
        assertEquals("2s", fixed.tvTimer.getText().toString());
        fixed.tvTimer.performClick();
        assertEquals(View.VISIBLE, fixed.mLayout_ad.getVisibility());
        // Each idleFor moves the looper's clock by one second and runs one countdown tick: 2s,
        // then 1s, then the ad closes at zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1s", fixed.tvTimer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, fixed.mLayout_ad.getVisibility());

        // With isSkip "1", the timer shows the skip label with the count, and a tap closes the ad
        // at once.
        Activity_WebJS skippable = openWithAd("1", "http://127.0.0.1:1/ad.gif", "3");
        assertEquals("跳过 3", skippable.tvTimer.getText().toString());
        skippable.tvTimer.performClick();
        assertEquals(View.GONE, skippable.mLayout_ad.getVisibility());

        Activity_WebJS tapped = openWithAd("0", "http://127.0.0.1:1/ad2.jpg", "3");
        // Tapping the image opens a new web screen with the ad's weburl and isnativetop and closes
        // the ad.
        tapped.imageAd.performClick();
        Intent intent = next(Activity_WebJS.class);
        assertEquals("http://127.0.0.1:1/ad", intent.getStringExtra("path"));
        assertEquals("1", intent.getStringExtra("isnativetop"));
        assertEquals(View.GONE, tapped.mLayout_ad.getVisibility());
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // Every method of the proxy returns mainFrame, so only boolean methods such as
        // isForMainFrame can be called on it.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void failedPageShowsNoNetworkViewThatReloadsOrOpensTips() {
        Activity_WebJS screen = open(PAGE, null);
        WebViewClient client = shadowOf(screen.mWebView).getWebViewClient();
        client.onPageStarted(screen.mWebView, PAGE, null);
        // An error on a sub-resource leaves the page usable, so the no-network view stays hidden
        // after the page finishes.
        client.onReceivedError(screen.mWebView, request(false), null);
        client.onPageFinished(screen.mWebView, PAGE);
        assertEquals(View.GONE, screen.rl_root_nonet.getVisibility());

        client.onPageStarted(screen.mWebView, PAGE, null);
        // A main-frame error shows the no-network view once the page finishes. Its tips control
        // opens Activity_Net_Tips, and roadweb hides the view and reloads exactly once.
        client.onReceivedError(screen.mWebView, request(true), null);
        client.onPageFinished(screen.mWebView, PAGE);
        assertEquals(View.VISIBLE, screen.rl_root_nonet.getVisibility());
        screen.rl_root_nonet_got_net.performClick();
        next(Activity_Net_Tips.class);
        screen.roadweb.performClick();
        assertEquals(View.GONE, screen.rl_root_nonet.getVisibility());
        assertEquals(1, shadowOf(screen.mWebView).getReloadInvocations());
    }

    // The bridge joins

    @Test
    public void qrscanAndScangoodsAnswerTheScannedText() throws Exception {
        Activity_WebJS screen = open(PAGE, null);
        // qrscan opens the scanner with type "01" and passes the page's data through unchanged as
        // jsonData.
        call(screen, "qrscan", "{\"title\":\"scan\"}");
        Intent intent = next(CaptureActivity.class);
        assertEquals("01", intent.getStringExtra("type"));
        assertEquals("{\"title\":\"scan\"}", intent.getStringExtra("jsonData"));
        // An EventBean with code 1 carries the scanned text back, and the pending qrscan call is
        // answered with it.
        EventBean<String> scanned = new EventBean<>(1);
        scanned.setBean("CODE-1");
        EventBus.getDefault().post(scanned);
        assertAnswer(screen, "qrscan", "CODE-1");
        scanned.setBean("CODE-X"); // a call is answered once
        EventBus.getDefault().post(scanned);
        // The last script is still the first answer, which shows that the second post sent
        // nothing.
        assertAnswer(screen, "qrscan", "CODE-1");

        // scangoods takes its scanner type from the data, "02" here, and is answered by the same
        // event.
        call(screen, "scangoods", "{\"type\":\"02\"}");
        assertEquals("02", next(CaptureActivity.class).getStringExtra("type"));
        scanned.setBean("CODE-2");
        EventBus.getDefault().post(scanned);
        assertAnswer(screen, "scangoods", "CODE-2");
    }

    @Test
    public void startscanLoadsTheWeburlOfTheEnteredTerminalInTheAskingScreenOnly() throws Exception {
        // Two screens are open, and only the one that called startscan may react to the entered
        // terminal.
        Activity_WebJS below = open(PAGE, null);
        Activity_WebJS screen = open(PAGE + "2", null);
        String json = "{\"weburl\":\"http://127.0.0.1:1/charge\"}";
        call(screen, "startscan", json);
        Intent intent = next(ResultActivity.class);
        assertEquals("http://127.0.0.1:1/charge", new JSONObject(intent.getStringExtra("jsonData")).getString("weburl"));

        // ResultActivity is built from the started intent, so it receives the jsonData with
        // weburl. Committing T1 loads weburl?code=T1 in the asking screen, while the lower screen
        // keeps PAGE.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        ((TextView) result.findViewById(R.id.et_content)).setText("T1");
        result.commitClick(null);
        assertEquals("http://127.0.0.1:1/charge?code=T1", shadowOf(screen.mWebView).getLastLoadedUrl());
        assertEquals(PAGE, shadowOf(below.mWebView).getLastLoadedUrl());
    }

    @Test
    public void fingerprintAnswersTheResultCode() throws Exception {
        Activity_WebJS screen = open(PAGE, null);
        call(screen, "fingerprint", null);
        // fingerprint starts its screen for a result, and the result code -100 is answered as the
        // string "-100".
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Activity_Finger.class.getName(), intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(intent, -100, null);
        assertAnswer(screen, "fingerprint", "-100");
    }

    private List<ImageItem> chooseImages(byte[]... images) throws Exception {
        List<ImageItem> items = new ArrayList<>();
        for (byte[] image : images) {
            File file = File.createTempFile("img", ".jpg");
            Files.write(file.toPath(), image);
            ImageItem item = new ImageItem();
            item.sourcePath = file.getPath();
            items.add(item);
        }
        // The picker's reply is simulated with an image_list broadcast carrying the items. Idling
        // runs the receiver, which stores the list in Contants.mDataList.
        app.sendBroadcast(new Intent("image_list").putExtra("image_list", new ArrayList<>(items)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(items, Contants.mDataList);
        return items;
    }

    @Test
    public void getphotoWithoutUrlAnswersTheImagesAsBase64() throws Exception {
        Activity_WebJS screen = open(PAGE, null);
        // maxnum 3 becomes the picker's can_add_image_size.
        call(screen, "getphoto", "{\"maxnum\":3}");
        assertEquals(3, next(ImageBucketChooseActivity.class).getIntExtra("can_add_image_size", 0));
        byte[] a = {1, 2, 3}, b = {4, 5};
        chooseImages(a, b);
        // Without url, the answer is a JSON array of each file's bytes in Base64 without line
        // breaks, in pick order. {1,2,3} gives AQID and {4,5} gives BAU=.
        JSONArray answer = (JSONArray) toPage(screen).get("responseData");
        assertEquals(Arrays.asList(Base64.encodeToString(a, Base64.NO_WRAP), Base64.encodeToString(b, Base64.NO_WRAP)),
                Arrays.asList(answer.getString(0), answer.getString(1)));
        String answered = shadowOf(screen.mWebView).getLastEvaluatedJavascript();
        chooseImages(new byte[]{9}); // a call is answered once
        assertEquals(answered, shadowOf(screen.mWebView).getLastEvaluatedJavascript());
    }

    @Test
    public void getphotoWithUrlUploadsAndAnswersByResultcode() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/ok", 200, "{\"resultcode\":0}").answer("/bad", 200, "{\"resultcode\":1}");
            Activity_WebJS screen = open(PAGE, null);
            call(screen, "getphoto", "{\"url\":\"" + server.url() + "/ok\"}");
            // Without maxnum, the picker limit falls back to CustomConstants.MAX_IMAGE_SIZE.
            assertEquals(CustomConstants.MAX_IMAGE_SIZE, next(ImageBucketChooseActivity.class).getIntExtra("can_add_image_size", 0));
            chooseImages(new byte[]{7});
            // The upload runs off the main thread, so the test waits until an answer script
            // appears.
            LocalServer.waitFor(() -> shadowOf(screen.mWebView).getLastEvaluatedJavascript() != null);
            // resultcode 0 is answered as "1". The images are posted in a form field named imgs
            // that holds a JSON array of Base64 strings.
            assertAnswer(screen, "getphoto", "1");
            assertEquals("[\"" + Base64.encodeToString(new byte[]{7}, Base64.NO_WRAP) + "\"]", server.requests.get(0).form().get("imgs"));

            call(screen, "getphoto", "{\"url\":\"" + server.url() + "/bad\",\"maxnum\":1}");
            chooseImages(new byte[]{8});
            // The earlier answer "1" is still the last script, so waiting only for a non-null
            // script would return at once. The wait needs the second request and an answer
            // containing "0", which is what resultcode 1 gives.
            LocalServer.waitFor(() -> server.requests.size() == 2 && shadowOf(screen.mWebView).getLastEvaluatedJavascript().contains("\"0\""));
            assertAnswer(screen, "getphoto", "0");
        }
    }

    @Test
    public void checkAppVersionShowsTheUpdateDialogForANewerVersion() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/same", 200, "{\"status\":0,\"data\":{\"appVersion\":\"1.0.4\"}}")
                    .answer("/newer", 200, "{\"status\":0,\"data\":{\"appVersion\":\"9.9.9\",\"tips\":\"t\"}}");
            // With AgreementTip set to "true", opening the screen checks the version once, against
            // /same.
            Contants.URL_Host_Updata = server.url() + "/same";
            SPUtil.put(app, Contants.AgreementTip, "true");
            Activity_WebJS screen = open(PAGE, null);
            LocalServer.waitFor(() -> server.requests.size() == 1);

            Contants.URL_Host_Updata = server.url() + "/newer";
            // checkAppVersion queries the update host again, now /newer. The dialog is awaited by
            // polling until it shows with a title view.
            call(screen, "checkAppVersion", null);
            LocalServer.waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_title) != null;
            });
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
            // The title carries the version from the response, and the second recorded request
            // went to /newer.
            assertEquals("有新版本v9.9.9", title.getText().toString());
            assertEquals("/newer", server.requests.get(1).path);
        }
    }

    @Test
    public void wechatCallsAnswerMinusOneWithoutWechatAndLaterTheEntryActivityResult() throws Exception {
        Activity_WebJS screen = open(PAGE, null);
        // wechatauth is answered "-1" straight away. The later WXEntryActivity with command type 1
        // answers the same callback id again with its auth code.
        call(screen, "wechatauth", null);
        assertAnswer(screen, "wechatauth", "-1");
        Robolectric.buildActivity(com.drarivo.oilforyunnanandroid.wxapi.WXEntryActivity.class,
                new Intent().putExtra("wx_command_type", 1).putExtra("wx_auth_code", "AUTH")).setup();
        assertAnswer(screen, "wechatauth", "AUTH");

        // miniprogram works the same way, with command type 19 delivering wx_ext_msg as the later
        // answer.
        call(screen, "miniprogram", "{\"originalId\":\"gh_1\",\"path\":\"/p\"}");
        assertAnswer(screen, "miniprogram", "-1");
        Robolectric.buildActivity(com.drarivo.oilforyunnanandroid.wxapi.WXEntryActivity.class,
                new Intent().putExtra("wx_command_type", 19).putExtra("wx_ext_msg", "EXT")).setup();
        assertAnswer(screen, "miniprogram", "EXT");
    }

    @Test
    public void reloadwebOpensTheEmptyScreenWithPathAndTitle() throws Exception {
        Activity_WebJS screen = open(PAGE, null);
        // reloadweb opens Activity_Empty with the page's path and isnativetop.
        call(screen, "reloadweb", "{\"path\":\"http://127.0.0.1:1/home\",\"isnativetop\":\"1\"}");
        Intent intent = next(Activity_Empty.class);
        assertEquals("http://127.0.0.1:1/home", intent.getStringExtra("path"));
        assertEquals("1", intent.getStringExtra("isnativetop"));
    }

    @Test
    public void turnbackFinishesThatManyScreens() throws Exception {
        Activity_WebJS bottom = open(PAGE, null);
        Activity_WebJS middle = open(PAGE, null);
        Activity_WebJS top = open(PAGE, null);
        // index "-2" finishes two screens counting the caller: top and middle go, and bottom
        // stays.
        call(top, "turnback", "{\"index\":\"-2\"}");
        assertTrue(top.isFinishing());
        assertTrue(middle.isFinishing());
        assertFalse(bottom.isFinishing());
    }

    @Test
    public void broadcastsReachThePageHandlerOfTheirName() throws Exception {
        Activity_WebJS screen = open(PAGE, null);
        // appjumpCallBack sends the stored appjumpU value as data. willshow and willhide send
        // none, so opt returns null for them.
        SPUtil.put(app, "appjumpU", "X1");
        for (String action : new String[]{"willshow", "willhide", "appjumpCallBack"}) {
            // Each broadcast action calls the page handler with the same name.
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject message = toPage(screen);
            assertEquals(action, message.getString("handlerName"));
            assertEquals(action.equals("appjumpCallBack") ? "X1" : null, message.opt("data"));
        }
    }
}
