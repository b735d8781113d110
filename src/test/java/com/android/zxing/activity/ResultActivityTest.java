/*
 * Runs the manual entry screen against a LocalServer that is started before and closed after each
 * test, giving it JSON with a web URL and an optional check URL on that server. A committed number
 * either comes back as one type-1 event carrying a BridgeBean on the default EventBus, or is
 * refused with a toast while the screen stays open. The test's own subscriber collects the events.
 */
package com.android.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.axota.yiygx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vue.LocalServer;
import vue.mouble.Bean.BridgeBean;
import vue.mouble.Bean.EventBean;

/**
 * The terminal number typed by hand, checked by a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private LocalServer server;
    private final List<EventBean<?>> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBean<?> event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.close();
    }

    /**
     * With a null path the requesturl key is left out entirely, which makes the screen accept a
     * non-empty number without asking the server.
     */
    private String jsonData(String requestPath) {
        return "{\"weburl\":\"http://web.test/charge\"" + (requestPath == null ? "" : ",\"requesturl\":\"" + server.url() + requestPath + "\"") + "}";
    }

    private ResultActivity open(String jsonData) {
        return Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("jsonData", jsonData)).setup().get();
    }

    /** Types the number and taps the commit button, as wired in activity_result. */
    private static void commit(ResultActivity activity, String number) {
        // The helper finds the commit button as the entry's second sibling in the same parent, so
        // reordering that layout breaks it.
        EditText entry = activity.findViewById(R.id.et_content);
        entry.setText(number);
        ((ViewGroup) entry.getParent()).getChildAt(1).performClick();
    }

    private void assertResult(ResultActivity activity) {
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).getType());
        assertEquals("http://web.test/charge?code=T01", ((BridgeBean) events.get(0).getBean()).getWeburl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedNumberIsPostedAsTheResult() {
        server.answer("/check", 200, "{\"status\":\"0\"}");
        ResultActivity activity = open(jsonData("/check"));
        // Surrounding spaces are trimmed before sending: the server sees a POST whose form field
        // stakeNo is T01.
        commit(activity, " T01 ");
        LocalServer.waitFor(() -> !events.isEmpty());
        assertEquals("POST", server.requests.get(0).method);
        assertEquals("T01", server.requests.get(0).form().get("stakeNo"));
        assertResult(activity);
    }

    @Test
    public void withoutRequestUrlTheResultComesAtOnceButNotForAnEmptyEntry() {
        ResultActivity activity = open(jsonData(null));
        // Whitespace alone counts as empty: the screen shows a toast and posts no event.
        commit(activity, "  ");
        assertEquals("终端号为空", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
        commit(activity, "T01");
        assertResult(activity);
    }

    @Test
    public void refusedOrUnreadableCheckToastsAndStays() {
        // A status other than "0" shows the server's info text as the toast, and a body that is
        // not JSON shows a generic failure toast; neither posts an event or closes the screen.
        server.answer("/check", 200, "{\"status\":\"1\",\"info\":\"无此终端\"}");
        server.answer("/bad", 200, "<html>");
        ResultActivity activity = open(jsonData("/check"));
        commit(activity, "T01");
        LocalServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("无此终端", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the wait below can only be ended by the second screen's toast.
        ShadowToast.reset();
        activity = open(jsonData("/bad"));
        commit(activity, "T01");
        LocalServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证终端号失败", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backReturnsToTheScanner() {
        String json = jsonData("/check");
        ResultActivity activity = open(json);
        // Back does not simply close: it starts CaptureActivity again with the same jsonData and
        // then finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals(json, scanner.getStringExtra("jsonData"));
        assertTrue(activity.isFinishing());
    }
}
