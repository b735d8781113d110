/*
 * Empty Activity with no behaviour beyond the platform defaults.
 */
package com.cyvivik.prinoro.android.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {

}
