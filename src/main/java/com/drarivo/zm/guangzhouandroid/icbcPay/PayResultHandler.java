/*
 * Empty Activity subclass; all behavior comes from Activity itself.
 */
package com.drarivo.zm.guangzhouandroid.icbcPay;

import android.app.Activity;

public class PayResultHandler extends Activity {}
