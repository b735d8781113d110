package vue.tools;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

public class DeviceUtil {
    /**
     * Where a rooted Android phone keeps its su binary.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/vendor/bin/su"
    };

    public static int getDeviceWidth(Context context) {
        return AppUtils.getWithDisplay(context);
    }

    public static int getDeviceHeight(Context context) {
        return AppUtils.getheightDisplay(context);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * A build signed with test keys, or an su binary in one of Android's su locations, means root.
     */
    public static boolean isRoot() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the network goes through an HTTP proxy set on the phone.
     */
    public static boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
