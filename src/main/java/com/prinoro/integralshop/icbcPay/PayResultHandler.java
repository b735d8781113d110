/*
 * An Activity subclass with no members of its own.
 */
package com.prinoro.integralshop.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {
}
