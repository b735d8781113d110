/*
 * Empty Activity subclass with no behaviour of its own.
 */
package com.drarivo.oilforhubeiandroid.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {
}
