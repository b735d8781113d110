/*
 * Calls checkImgUpdate on a live Activity_Net_Tips with a server URL, a JSON array of image
 * strings and a callback that collects answers, then waits for the first answer; an accepted
 * upload must answer "1" and any other outcome "0".
 */
package vue.activity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vue.LocalServer;

/**
 * checkImgUpdate posts the images to the given url and answers "1" or "0".
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {

    private LocalServer server;
    private Activity_Net_Tips activity;
    /**
     * Holds every value the callback delivers; upload clears it first so each call reads only its
     * own answer.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        activity = Robolectric.buildActivity(Activity_Net_Tips.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Object upload(String path) {
        answers.clear();
        // The images go as one JSON array string, which the server's form must hold unchanged
        // under imgs.
        activity.checkImgUpdate(server.url() + path, "[\"aGk=\"]", answers::add);
        LocalServer.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void acceptedUploadAnswersOne() {
        server.answer("/up", 200, "{\"resultcode\":0,\"succesnum\":1}");
        assertEquals("1", upload("/up"));
        assertEquals("POST", server.requests.get(0).method);
        assertEquals("[\"aGk=\"]", server.requests.get(0).form().get("imgs"));
    }

    @Test
    public void refusedBadOrFailedUploadAnswersZero() {
        server.answer("/up", 200, "{\"resultcode\":1}");
        server.answer("/bad", 200, "<html>");
        assertEquals("0", upload("/up"));
        assertEquals("0", upload("/bad"));
        // No answer is scripted for /missing, so this case covers a request that fails.
        assertEquals("0", upload("/missing"));
    }
}
