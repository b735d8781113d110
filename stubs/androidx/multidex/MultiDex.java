package androidx.multidex;

import android.content.Context;

/**
 * Stand-in for androidx MultiDex.
 */
public final class MultiDex {

    private MultiDex() {
    }

    /**
     * Nothing to do: a modern runtime (ART, API 21+) loads every dex file of the APK itself.
     */
    public static void install(Context context) {
    }
}
