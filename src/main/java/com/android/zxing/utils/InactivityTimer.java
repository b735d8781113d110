package com.android.zxing.utils;

import android.app.Activity;

public class InactivityTimer {
    public InactivityTimer(Activity activity) {
    }

    public void onActivity() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void shutdown() {
    }
}
