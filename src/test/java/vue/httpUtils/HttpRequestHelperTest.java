package vue.httpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import vue.LocalServer;
import vue.application.Contants;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {

    /**
     * Values of the shared static settings before any change, put back in tearDown.
     */
    private final String host = Contants.URL_Host;
    private final String apiHostZS = Contants.URL_ApiHostZS;
    private final String apiHostCS = Contants.URL_ApiHostCS;
    private final boolean debug = Contants.ISDEBUG;
    private LocalServer server;
    /**
     * One-element array so the anonymous callback can write to it. null means no answer has
     * arrived yet.
     */
    private final String[] outcome = new String[1];
    private final RequestCallBack<HttpResponseBeanUp> callBack = new RequestCallBack<HttpResponseBeanUp>() {
        @Override
        public void onSuccess(ResponseInfo<HttpResponseBeanUp> responseInfo) {
            // The raw body text, held in the ResponseInfo nested inside the HttpResponseBeanUp
            // result.
            outcome[0] = responseInfo.result.responseInfo.result;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            outcome[0] = "failure";
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.close();
        Contants.URL_Host = host;
        Contants.URL_ApiHostZS = apiHostZS;
        Contants.URL_ApiHostCS = apiHostCS;
        Contants.ISDEBUG = debug;
    }

    @Test
    public void adRequestGoesToTheApiHostOfTheCurrentHostWithItsReferer() {
        server.answer("/app/json/home/getOpenAd", 200, "{\"data\":[]}");
        // The production API host answers. The test API host points at port 1, so a request sent
        // to the wrong host would fail instead.
        Contants.URL_ApiHostZS = server.url();
        Contants.URL_ApiHostCS = "http://127.0.0.1:1";
        // Form values, Chinese text included, are expected to arrive as given, with the referer
        // equal to the API host that was used.
        LocalServer.Request request = send(() -> HttpRequestHelper.postGetAdData("广西", "南宁", "1080*1920", callBack));
        assertEquals("{\"data\":[]}", outcome[0]);
        assertEquals("POST", request.method);
        assertEquals("/app/json/home/getOpenAd", request.path);
        assertEquals(server.url(), request.header("referer"));
        assertEquals(Map.of("provinceName", "广西", "cityName", "南宁", "adImgRatio", "1080*1920"), request.form());

        // On the test host, the test API host and its referer.
        Contants.URL_Host = Contants.URL_HostCS;
        Contants.URL_ApiHostZS = "http://127.0.0.1:1";
        Contants.URL_ApiHostCS = server.url();
        request = send(() -> HttpRequestHelper.postGetAdData("全国", "", "", callBack));
        assertEquals("/app/json/home/getOpenAd", request.path);
        assertEquals(server.url(), request.header("referer"));

        // Any other host: the bare path goes nowhere and fails.
        Contants.URL_Host = "http://127.0.0.1:1/";
        // Cleared by hand because send is not used here: this request reaches no server, so the
        // request count would not grow.
        outcome[0] = null;
        HttpRequestHelper.postGetAdData("全国", "", "", callBack);
        LocalServer.waitFor(() -> outcome[0] != null);
        assertEquals("failure", outcome[0]);
    }

    @Test
    public void liveAndShopPostsGoOutWithoutCertificates() {
        Contants.URL_ApiHostZS = server.url();
        // Neither certificate is among the assets.
        assertNull(HttpRequestUtils.getSslCer());
        Contants.ISDEBUG = true;
        // With debug on, the result is still null.
        assertNull(HttpRequestUtils.getSslCer());

        LocalServer.Request request = send(() -> HttpRequestHelper.postLiveDta("c1", "tk", "lb1", callBack));
        assertEquals("/system/json/live_broadcast/dynamicDetail", request.path);
        assertEquals(Map.of("commentId", "c1", "token", "tk", "lbId", "lb1"), request.form());
        // The server received the post, yet the callback is expected to report failure for it.
        assertEquals("failure", outcome[0]);

        request = send(() -> HttpRequestHelper.postUpShopData("tk", "room9", "1,2", callBack));
        assertEquals("/system/json/live_broadcast/setMainPushPro", request.path);
        assertEquals(Map.of("token", "tk", "roomId", "room9", "ids", "1,2"), request.form());
        // The referer is expected to be the production API host here as well.
        assertEquals(server.url(), request.header("referer"));
    }

    @Test
    public void adRequestGivesUpAfterThreeSeconds() throws Exception {
        // Takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // A server socket with backlog 1 that never accepts or replies. The connection is
            // queued but no response comes, so only the client timeout can end the request.
            Contants.URL_ApiHostZS = "http://127.0.0.1:" + silent.getLocalPort();
            long start = System.currentTimeMillis();
            HttpRequestHelper.postGetAdData("全国", "", "", callBack);
            LocalServer.waitFor(() -> outcome[0] != null);
            long took = System.currentTimeMillis() - start;
            assertEquals("failure", outcome[0]);
            // Expects a timeout near three seconds: at least 2900 ms, and under 5000 ms to allow
            // for scheduling delays.
            assertTrue("took " + took, took >= 2900 && took < 5000);
        }
    }

    /**
     * Sends a request and returns it as the server saw it once its callback ran.
     */
    private LocalServer.Request send(Runnable request) {
        outcome[0] = null;
        // The count is taken first, so the new request is the one at that index. The assertion
        // fails if the call sent no request or more than one.
        int count = server.requests.size();
        request.run();
        LocalServer.waitFor(() -> outcome[0] != null);
        assertEquals(count + 1, server.requests.size());
        return server.requests.get(count);
    }
}
