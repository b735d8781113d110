package vue.liuhaiping;

import android.view.Window;
import android.view.WindowManager;

public class NotchJudgementUtil {
    /**
     * Sets how the window lays out around a display cutout (one of the
     * WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_* values; Android P and later).
     */
    public static void setAndroidPDisplayCutoutMode(Window window, int mode) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = mode;
        window.setAttributes(lp);
    }
}
