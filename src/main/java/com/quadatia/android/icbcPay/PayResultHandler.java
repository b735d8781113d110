/*
 * An Activity with no behavior of its own; it overrides nothing.
 */
package com.quadatia.android.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {
}
