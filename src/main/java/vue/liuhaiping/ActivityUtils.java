/*
 * Reports whether an Activity can no longer be used: it returns true for null, for a destroyed
 * activity (checked only on API 17 and later, where isDestroyed exists) and for one that is
 * finishing.
 */
package vue.liuhaiping;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;

public class ActivityUtils {
    public static boolean assertActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        WeakReference<Activity> mWeakReference = new WeakReference<>(activity);
        activity = mWeakReference.get();
        if (activity == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return true;
        }
        return activity.isFinishing();
    }
}
