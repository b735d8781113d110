package vue.liuhaiping;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

public class NotchManager {
    /**
     * Once the screen is laid out, a screen with a notch lets the window use the area beside it.
     */
    public static void initNotchListener(final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = decorView.getRootWindowInsets();
                if (insets != null && insets.getDisplayCutout() != null) {
                    NotchJudgementUtil.setAndroidPDisplayCutoutMode(activity.getWindow(),
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                }
            }
        });
    }
}
