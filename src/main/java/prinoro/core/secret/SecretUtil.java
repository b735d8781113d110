/*
 * Loads the native library prinoro-lib when the class is first initialized and exposes three
 * static native methods implemented there, plus one lazily created shared instance.
 */
package prinoro.core.secret;

import android.content.Context;

public class SecretUtil {

    static {
        System.loadLibrary("prinoro-lib");
    }

    private static SecretUtil secretUtil;
    private SecretUtil() {

    }
    public static SecretUtil getInstance() {
        if(secretUtil == null) {
            secretUtil = new SecretUtil();
        }
        return secretUtil;
    }
    public native static String encode(Context context, String signl,boolean isDebug) throws Exception;
    public native static String signal();
    public native static void setStackLevel(int level);
}
