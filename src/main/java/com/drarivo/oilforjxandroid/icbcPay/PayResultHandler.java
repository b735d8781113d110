/*
 * Declares an Activity that adds no behavior of its own.
 */
package com.drarivo.oilforjxandroid.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {
}
