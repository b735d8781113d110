/*
 * Plays WeChat and Alipay results through each product flavor's classes, loaded by name from the
 * FLAVORS package list. wx starts a flavor's WXEntryActivity with the extras a WeChat response
 * carries, then checks what it posts on the default EventBus, its toast and whether it finishes.
 * ali builds a flavor's AliHandler on the main looper, with a reflective proxy for its callback,
 * and records each callback made. Both tests repeat the same cases for every flavor, and each
 * failure message names the flavor.
 */
package vue.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vue.mouble.Bean.EventBean;

/** Over every flavor: WeChat's answer to wxapi.WXEntryActivity, Alipay's to ali_pay.AliHandler. */
@RunWith(RobolectricTestRunner.class)
public class FlavorResultHandlersTest {

    /**
     * Package names of the flavors. Each must hold wxapi.WXEntryActivity and ali_pay.AliHandler
     * classes.
     */
    private static final String[] FLAVORS = {
            "com.drarivo.oilforahandroid", "com.drarivo.oilforcnoocandroid", "com.drarivo.oilforgsandroid",
            "com.drarivo.oilforgzandroid", "com.drarivo.oilforhenanandroid", "com.drarivo.oilforhnandroid",
            "com.drarivo.oilforhubeiandroid", "com.drarivo.oilforhunanandroid", "com.drarivo.oilforjxandroid",
            "com.drarivo.oilforsportsandroid", "com.drarivo.oilforyunnanandroid", "com.drarivo.zm.guangzhouandroid",
            "com.cyvivik.prinoro.android", "com.prinoro.integralshop", "com.quadatia.android"};

    /**
     * Collects every EventBean posted while it is registered, in arrival order.
     */
    public static class Events {
        final List<EventBean<?>> got = new ArrayList<>();

        @Subscribe
        public void on(EventBean<?> bean) {
            got.add(bean);
        }
    }

    /** Starts the entry activity with WeChat's response; checks the one event posted, the toast and the finish. */
    private static void wx(String cls, int type, int err, int event, String message, String toast) throws Exception {
        Intent intent = new Intent().putExtra("wx_command_type", type).putExtra("wx_err_code", err)
                .putExtra("wx_auth_code", "C1").putExtra("wx_ext_msg", "{\"back\":1}");
        // Reset so an earlier call's toast cannot pass for this one. When no toast is shown the
        // latest text is null, which the mini program case expects.
        ShadowToast.reset();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
            String at = cls + " type " + type + " err " + err;
            // Exactly one event per response. The at prefix puts the class and the codes into any
            // failure message.
            assertEquals(at, 1, events.got.size());
            assertEquals(at, event, events.got.get(0).getType());
            assertEquals(at, message, events.got.get(0).getOtherMessage());
            assertEquals(at, toast, ShadowToast.getTextOfLatestToast());
            assertTrue(at, activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void weChatEntryOfEveryFlavor() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The application's own WXEntryActivity is expected to be an alias that targets the yunnan
        // flavor's class.
        ActivityInfo alias = pm.getActivityInfo(new ComponentName(app, app + ".wxapi.WXEntryActivity"), 0);
        assertEquals("com.drarivo.oilforyunnanandroid.wxapi.WXEntryActivity", alias.targetActivity);
        for (String flavor : FLAVORS) {
            String cls = flavor + ".wxapi.WXEntryActivity";
            // Throws NameNotFoundException if the manifest does not declare this flavor's entry
            // activity.
            pm.getActivityInfo(new ComponentName(app, cls), 0);
            // The stand-in delivers auth (1) and mini program (19) responses only, so there is no
            // non-auth success ("0") to play.
            wx(cls, 1, 0, 3, "C1", "授权成功");
            wx(cls, 1, -2, 3, "-1", "取消授权");
            wx(cls, 1, -4, 3, "-1", "授权失败");
            wx(cls, 1, -1, 3, "-1", "授权失败");
            // Type 19 posts event 103 carrying the ext message, and shows no toast.
            wx(cls, 19, -2, 103, "{\"back\":1}", null);
        }
    }

    /** Posts the messages to a new AliHandler of the flavor as the Alipay SDK does; returns the callbacks made. */
    private static List<String> ali(String flavor, Message... messages) throws Exception {
        Class<?> cb = Class.forName(flavor + ".ali_pay.AliHandler$AliCallBack");
        List<String> calls = new ArrayList<>();
        // Implements the flavor's AliCallBack interface. Each call is logged as its method name,
        // plus the first argument when there is one.
        Object callBack = Proxy.newProxyInstance(cb.getClassLoader(), new Class<?>[]{cb}, (p, m, args) -> {
            calls.add(args == null ? m.getName() : m.getName() + " " + args[0]);
            return null;
        });
        Handler handler = (Handler) Class.forName(flavor + ".ali_pay.AliHandler")
                .getConstructor(Looper.class, cb).newInstance(Looper.getMainLooper(), callBack);
        for (Message m : messages) {
            // A copy, because a message that has been sent cannot be sent again, and the same
            // message objects are reused across calls.
            handler.sendMessage(Message.obtain(m));
        }
        // Runs every queued message before the calls are returned.
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    private static Message msg(int what, String status, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        // obj is a map with resultStatus and result keys. These tests use what 1 for payment
        // results and 2 for auth results.
        return Message.obtain(null, what, map);
    }

    @Test
    public void alipayHandlerOfEveryFlavor() throws Exception {
        Message paid = msg(1, "9000", "");
        Message authorized = msg(2, "9000", "result_code=200&user_id=U&auth_code=A");
        for (String flavor : FLAVORS) {
            // Each handler is expected to make one callback at most. Messages after the first,
            // even another success, add none.
            assertEquals(flavor, Collections.singletonList("onPaySuccess"), ali(flavor, paid, paid, authorized));
            // Status 6001 gives onFail, and the later success is ignored.
            assertEquals(flavor, Collections.singletonList("onFail"), ali(flavor, msg(1, "6001", ""), paid));
            List<String> auth = ali(flavor, authorized, paid);
            assertEquals(flavor, 1, auth.size());
            assertTrue(flavor, auth.get(0).startsWith("onAuthSuccess "));
            // 14 is the length of "onAuthSuccess ", leaving the JSON argument, which must hold
            // only user_id and auth_code.
            Map<?, ?> json = new Gson().fromJson(auth.get(0).substring(14), Map.class);
            assertEquals(flavor, Map.of("user_id", "U", "auth_code", "A"), json);
            // An auth result_code other than 200 fails, even with status 9000.
            assertEquals(flavor, Collections.singletonList("onFail"),
                    ali(flavor, msg(2, "9000", "result_code=202&user_id=U&auth_code=A"), authorized));
        }
    }
}
