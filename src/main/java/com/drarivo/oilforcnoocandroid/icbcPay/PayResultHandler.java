/*
 * Empty Activity subclass that declares nothing beyond Activity.
 */
package com.drarivo.oilforcnoocandroid.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {
}
