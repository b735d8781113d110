package com.android.zxing.utils;

import android.os.Handler;

import com.android.zxing.activity.CaptureActivity;
import com.android.zxing.camera.CameraManager;

public class CaptureActivityHandler extends Handler {
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
    }

    public void quitSynchronously() {
    }
}
