package com.android.zxing.utils;

import android.app.Activity;

public class BeepManager {
    public BeepManager(Activity activity) {
    }

    public void playBeepSoundAndVibrate() {
    }

    public void close() {
    }
}
