/*
 * Checks how MyApplication.getAppType fetches a system type over HTTP from a LocalServer, stores
 * it in the static systype and sysmessage fields, and announces success on the default EventBus.
 * setUp registers this object so onEvent collects the type of each event. tearDown unregisters it,
 * closes the server and resets both static fields, because they outlive each test.
 */
package vue.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vue.LocalServer;
import vue.mouble.Bean.EventBean;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationAppTypeTest {

    /**
     * Copy-on-write, because onEvent may run on the thread that posts the event while the test
     * thread reads the list in waitFor.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private LocalServer server;
    private MyApplication app;

    @Subscribe
    public void onEvent(EventBean<?> event) {
        events.add(event.getType());
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.close();
        MyApplication.systype = "-1";
        MyApplication.sysmessage = "";
    }

    @Test
    public void systemTypeIsReadAndAnnounced() {
        server.answer("/systype", 200, "{\"systemtype\":\"2\",\"info\":\"x\"}");
        long before = System.currentTimeMillis();
        app.getAppType(server.url() + "/systype");
        LocalServer.waitFor(() -> !events.isEmpty());
        // A usable answer is expected to post exactly one event, of type 100.
        assertEquals(List.of(100), events);
        assertEquals("2", MyApplication.systype);
        assertEquals("x", MyApplication.sysmessage);
        LocalServer.Request request = server.requests.get(0);
        assertEquals("GET", request.method);
        // The query is expected to be exactly var= plus a millisecond timestamp taken during the
        // call, so it must lie between before and the current time.
        long var = Long.parseLong(request.query.substring("var=".length()));
        assertTrue(var >= before && var <= System.currentTimeMillis());
    }

    @Test
    public void noUsableTypeGivesMinusOne() {
        // Three answers: an empty systemtype, an empty body and a server error. Each must reset
        // systype to -1 and post no event.
        for (Object[] answer : new Object[][]{{200, "{\"systemtype\":\"\",\"info\":\"x\"}"}, {200, ""}, {500, "{\"systemtype\":\"2\"}"}}) {
            // Set to 2 before each round, so the wait below ends only once this round's request
            // has reset it.
            MyApplication.systype = "2";
            server.answer("/systype", (Integer) answer[0], (String) answer[1]);
            app.getAppType(server.url() + "/systype");
            LocalServer.waitFor(() -> MyApplication.systype.equals("-1"));
        }
        assertEquals(3, server.requests.size());
        assertTrue(events.isEmpty());
    }
}
