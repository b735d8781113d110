package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for androidx ContextCompat: asks the Context whether this process holds the permission.
 */
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
