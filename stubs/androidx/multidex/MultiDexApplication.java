package androidx.multidex;

import android.app.Application;

/**
 * Stand-in for androidx MultiDexApplication: a plain Application (see {@link MultiDex}).
 */
public class MultiDexApplication extends Application {
}
