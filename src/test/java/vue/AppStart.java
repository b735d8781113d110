package vue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import vue.application.Contants;

/**
 * Starts the app as Android would, with Robolectric as the host: the application is built from the
 * manifest, the launcher intent goes to the launcher activity, the main looper runs, and each activity
 * the app starts is started in turn. Prints each screen reached and the URL its web view loads.
 * Run by the README's start command; left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The API host is a setting: here it points at a closed port of this machine, so the ad request
        // fails at once, as with no ad server, and the app moves on.
        Contants.URL_ApiHostZS = "http://127.0.0.1:1";
        Contants.URL_ApiHostCS = "http://127.0.0.1:1";

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
            Class<? extends Activity> screen = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
            WebView webView = findWebView(activity.getWindow().getDecorView());
            if (webView != null) {
                System.out.println("  web view loads: " + shadowOf(webView).getLastLoadedUrl());
            }
            intent = nextStartedActivity();
        }
    }

    /**
     * Runs the main looper until the app starts another activity, or for at most ten seconds.
     */
    private static Intent nextStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
