package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for androidx AppCompatActivity: the app uses it only as a plain Activity base.
 */
public class AppCompatActivity extends FragmentActivity {
}
