/*
 * A plain Activity subclass with no code of its own, only framework defaults.
 */
package com.android.ttad.test;

import android.app.Activity;

public class TtadActivity extends Activity {
}
