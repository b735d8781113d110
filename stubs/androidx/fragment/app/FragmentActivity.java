package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx FragmentActivity: the app uses it only as a plain Activity base.
 */
public class FragmentActivity extends Activity {
}
