/*
 * Declares an Activity subclass with no members, so it acts as a plain Activity.
 */
package com.drarivo.oilforgsandroid.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {
}
