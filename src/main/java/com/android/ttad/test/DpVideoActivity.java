/*
 * An empty FragmentActivity subclass that adds nothing to the framework defaults.
 */
package com.android.ttad.test;

import androidx.fragment.app.FragmentActivity;

public class DpVideoActivity extends FragmentActivity{
}
