/*
 * Empty Activity subclass that declares no members.
 */
package com.drarivo.oilforhnandroid.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {}
