package vue.tools;

import android.app.Activity;

/**
 * Tracks whether a screen of the app is in front: Vue_BaseActivity reports each resume and pause.
 */
public class AtyModule {
    private static AtyModule instance;
    private boolean foreground;

    public static synchronized AtyModule getinstance() {
        if (instance == null) {
            instance = new AtyModule();
        }
        return instance;
    }

    public void onResume() {
        foreground = true;
    }

    public void onPause(Activity activity) {
        foreground = false;
    }
}
