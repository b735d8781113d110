package androidx.multidex;

import android.app.Application;

/**
 * Stand-in for androidx MultiDexApplication: a plain Application (see {@link a_2}).
 */
public class MultiDexApplication extends Application {
}
