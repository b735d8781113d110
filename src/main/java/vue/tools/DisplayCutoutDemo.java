/*
 * Puts the activity's window into full screen with the system bars hidden and content laid out
 * beneath them. On Android P and later it also lets content fill the short-edge notch area.
 */
package vue.tools;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen mode that also uses the display area beside a notch (Android P and later).
 */
public class DisplayCutoutDemo {
    private final Activity mActivity;

    public DisplayCutoutDemo(Activity activity) {
        mActivity = activity;
    }

    public void openFullScreenModel() {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cutout mode field exists only from Android P, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content under the status bar without layout
        // jumps when bars show, and FULLSCREEN hides the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
